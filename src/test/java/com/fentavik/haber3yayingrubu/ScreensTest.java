/*
 * Robolectric tests that drive the main screen through the settings, about and section flows, and
 * follow each flow into the in-app browser or the news detail screen it starts. Each test gets a
 * freshly built MainActivity after NewsServer.ensureRunning, and presses buttons or list rows much
 * as a user would. Work posted to the main looper is run by explicit idle calls, and list data is
 * awaited by polling with NewsServer.waitFor. Started activities are caught from the shadow's
 * started-intent queue and built again from that same intent, so the receiving screen sees exactly
 * what the sender put in.
 */
package com.fentavik.haber3yayingrubu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.InAppBrowserActivity;
import com.fentavik.haber3yayingrubu.activities.MainActivity;
import com.fentavik.haber3yayingrubu.activities.NewsDetailActivity;
import com.fentavik.haber3yayingrubu.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private MainActivity main;

    /**
     * The news server is made ready before the activity is built, so any loading done during setup
     * has something to reach.
     */
    @Before
    public void setUp() throws Exception {
        NewsServer.ensureRunning();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void settingsStoreTheNotificationsFlagAndTheFontSizeAndShowThemAgain() {
        main.findViewById(R.id.settingsBtn).performClick();
        // Runs the work the settings click posted to the main looper, so the settings views exist
        // before they are looked up.
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.notifications_container).performClick();
        ((SeekBar) main.findViewById(R.id.font_size_seek_bar)).setProgress(45);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);
        int defaultSize = main.getResources().getInteger(R.integer.default_font_size);
        assertFalse(preferences.getBoolean(main.getString(R.string.notifications_preference_key), true));
        // A seek bar progress of 45 is expected to store the default font size plus 2.
        assertEquals(defaultSize + 2, preferences.getInt(main.getString(R.string.font_size_preference_key), 0));

        // Switching to the info screen and back makes the settings views be shown again, so the
        // checks below read what was stored rather than what was just clicked.
        main.findViewById(R.id.infoBtn).performClick();
        main.findViewById(R.id.settingsBtn).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(((CheckBox) main.findViewById(R.id.notifications_check_box)).isChecked());
        // The reopened bar reads 40, not the 45 that was set, so the shown position comes from the
        // stored size.
        assertEquals(40, ((SeekBar) main.findViewById(R.id.font_size_seek_bar)).getProgress());
    }

    @Test
    public void aboutOpensTheSiteInTheBrowserWhichSharesTheFinishedPageAndCloses() {
        main.findViewById(R.id.infoBtn).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.about_site).performClick();
        // The about row only starts an intent; the browser activity is built from it by hand
        // below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.site_url), intent.getStringExtra("link"));

        InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, intent).setup().get();
        WebView webView = (WebView) browser.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Each page is pushed into the history and then finished, so after the loop c is current,
        // with a and b behind it.
        for (String page : Arrays.asList("a", "b", "c")) {
            shadowOf(webView).pushEntryToHistory("http://www.news-site.example/" + page);
            finishLoading(webView, client);
        }
        browser.findViewById(R.id.share_btn).performClick();
        assertEquals("http://www.news-site.example/c", NewsServer.chosen(browser).getStringExtra(Intent.EXTRA_TEXT));

        // From c, back twice gives b then a, and next twice gives b then c again; shown[i] is the
        // URL expected after buttons[i].
        int[] buttons = {R.id.back_btn, R.id.back_btn, R.id.next_btn, R.id.next_btn};
        String[] shown = {"b", "a", "b", "c"};
        for (int i = 0; i < buttons.length; i++) {
            browser.findViewById(buttons[i]).performClick();
            finishLoading(webView, client);
            assertEquals("http://www.news-site.example/" + shown[i], webView.getUrl());
        }

        browser.findViewById(R.id.close_btn).performClick();
        assertTrue(browser.isFinishing());
    }

    /**
     * The shadowed WebView loads nothing itself, so this calls the client's start and finish
     * callbacks with the current URL, as a real page load would.
     */
    private static void finishLoading(WebView webView, WebViewClient client) {
        client.onPageStarted(webView, webView.getUrl(), null);
        client.onPageFinished(webView, webView.getUrl());
    }

    @Test
    public void aSectionShowsItsFeedAndAnExtraArticleOpensItsDetail() throws Exception {
        // Menu entry 2 is expected to list three rows; the wait is needed because the rows arrive
        // after the selection returns.
        main.selectItem(2);
        shadowOf(getMainLooper()).idle();
        final ListView sections = (ListView) main.findViewById(R.id.homePageListview);
        NewsServer.waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getCount() == 3);
        sections.performItemClick(null, 1, 1);
        // Clicking row 1 is expected to leave feeds 102, 105 and 108 on display.
        assertEquals(Arrays.asList("102", "105", "108"), NewsServer.shownFeedIds(main));

        main.selectItem(7);
        shadowOf(getMainLooper()).idle();
        final ListView articles = (ListView) main.findViewById(R.id.homePageListview);
        NewsServer.waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 2);
        // Clicking row 0 starts the detail screen with the Article parcelled under
        // "article_object".
        articles.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Article article = intent.getParcelableExtra("article_object");
        assertEquals("Sehirlerin gelecegi", article.getTitle());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Sehirlerin gelecegi", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        // This article has no comments entry in the toolbar menu.
        assertFalse(detail.getToolbar().getMenu().findItem(R.id.action_comments).isVisible());
        shadowOf(detail).clickMenuItem(R.id.share);
        assertEquals("http://localhost/article/1", NewsServer.chosen(detail).getStringExtra(Intent.EXTRA_TEXT));
    }
}
