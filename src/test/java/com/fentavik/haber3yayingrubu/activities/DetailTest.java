/*
 * Robolectric tests of the news detail screen, reached from rows on the home list. Each test
 * builds MainActivity, and open() clicks the row of a given feed id, catches the intent it starts
 * and builds NewsDetailActivity from it. The tests then check the title, body, sharing, comments
 * and font size menu items, and how the toolbar title follows scrolling.
 */
package com.fentavik.haber3yayingrubu.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        NewsServer.ensureRunning();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the home row of the given feed id and opens the detail screen that it starts. */
    private NewsDetailActivity open(String id) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.homePageListview);
        // The row index is the feed id's position in NewsServer.shownFeedIds; an id that is not
        // shown gives -1 here. The row view itself is clicked, so its own click handling starts
        // the detail screen.
        list.getAdapter().getView(NewsServer.shownFeedIds(main).indexOf(id), null, list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Lets the detail screen finish the work it posted while starting, before the tests read
        // its views.
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    private static String text(NewsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void aServedFeedShowsItselfSharesItsLinkAndOpensItsComments() throws Exception {
        NewsDetailActivity detail = open("101");
        assertEquals("Kopru trafigi yeniden duzenlendi", text(detail, R.id.news_detail_title));
        assertFalse(text(detail, R.id.news_detail_spot).isEmpty());
        assertFalse(text(detail, R.id.news_detail_content_text_view).isEmpty());

        shadowOf(detail).clickMenuItem(R.id.share);
        Intent shared = NewsServer.chosen(detail);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Kopru trafigi yeniden duzenlendi", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://localhost/news/101", shared.getStringExtra(Intent.EXTRA_TEXT));

        // Feed 101 offers comments, which open UserCommentsActivity with the feed id under
        // "newsid"; feed 109 below does not offer them.
        assertTrue(detail.getToolbar().getMenu().findItem(R.id.action_comments).isVisible());
        shadowOf(detail).clickMenuItem(R.id.action_comments);
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserCommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("101", comments.getStringExtra("newsid"));

        assertFalse(open("109").getToolbar().getMenu().findItem(R.id.action_comments).isVisible());
    }

    @Test
    public void aPickedFontSizeResizesTheOpenContent() throws Exception {
        NewsDetailActivity detail = open("101");
        shadowOf(detail).clickMenuItem(R.id.action_font_size);
        ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking entry 3 of the size dialog is expected to set the default font size plus 3.
        sizes.performItemClick(sizes.getAdapter().getView(3, null, sizes), 3, 3);
        shadowOf(getMainLooper()).idle();

        int expected = detail.getResources().getInteger(R.integer.default_font_size) + 3;
        float scaled = detail.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize is in pixels, so the expected size in sp is multiplied by scaledDensity; for
        // example, 18 sp at a scaledDensity of 1.5 gives 27 px.
        assertEquals(expected * scaled, ((TextView) detail.findViewById(R.id.news_detail_content_text_view)).getTextSize(), 0.01);
    }

    @Test
    public void theTitleShowsInTheToolbarOnlyOnceTheMeasuredHeightIsScrolled() throws Exception {
        NewsDetailActivity detail = open("101");
        // The listener is given 200 as the height to scroll past before the title shows.
        DetailScrollListener listener = new DetailScrollListener(detail, 200);
        listener.onScrollChanged(199, false, true);
        assertEquals("", detail.getToolbar().getTitle().toString());
        // At 199, one short of that height, the title stays empty and the image is moved down by
        // 99.
        assertEquals(99f, detail.detailImage.getTranslationY(), 0);

        // At exactly 200 the title appears, so reaching the height is enough.
        listener.onScrollChanged(200, false, true);
        assertEquals("Kopru trafigi yeniden duzenlendi", detail.getToolbar().getTitle().toString());
    }
}
