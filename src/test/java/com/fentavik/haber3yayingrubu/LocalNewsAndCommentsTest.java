/*
 * Tests three screens against the stub server. The comments of item 103 appear once each in the
 * served order, and a refresh empties the list and refills it with the same four names. The local
 * news section lists three provinces, keeps that count after a swipe refresh, and opening Ankara
 * passes its id and title and lists only its items. A province screen with no server shows the
 * no-connection error with the swipe disabled until a retry reaches the server.
 */
package com.fentavik.haber3yayingrubu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.MainActivity;
import com.fentavik.haber3yayingrubu.activities.ProvinceNewsActivity;
import com.fentavik.haber3yayingrubu.activities.UserCommentsActivity;
import com.fentavik.haber3yayingrubu.model.Comment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNewsAndCommentsTest {

    @Before
    public void setUp() throws Exception {
        NewsServer.ensureRunning();
    }

    /**
     * Maps each row to its commenter's name in row order, so a wrong order or a duplicate both
     * fail the comparison.
     */
    private static List<String> commenters(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Comment) adapter.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void commentsListExactlyTheItemsCommentsAndARefreshDoesNotDuplicateThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCommentsActivity.class)
                .putExtra("newsid", "103");
        UserCommentsActivity activity = Robolectric.buildActivity(UserCommentsActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.homePageListview);
        NewsServer.waitFor(() -> list.getAdapter().getCount() > 0);
        List<String> expected = Arrays.asList("Ayse", "Can", "Elif", "Deniz");
        assertEquals(expected, commenters(list.getAdapter()));

        activity.onRefresh();
        // Lays the list out again one pixel taller after the direct onRefresh call; the adapter
        // must then be empty until the new answer comes, and afterwards it must hold the same four
        // names, not eight.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
        assertEquals(0, list.getAdapter().getCount());
        NewsServer.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(expected, commenters(list.getAdapter()));
    }

    @Test
    public void localNewsListsTheProvincesAndAProvinceListsOnlyItsNews() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 6 is LOCAL_NEWS in MenuSection's order, counted from 0.
        main.selectItem(6);
        NewsServer.waitFor(() -> ((ListView) main.findViewById(R.id.homePageListview)).getAdapter().getCount() == 3);
        ListView provinces = (ListView) main.findViewById(R.id.homePageListview);
        // getView builds row 1's view; the test keeps it so it can click the same row later.
        TextView ankara = (TextView) provinces.getAdapter().getView(1, null, provinces);
        assertEquals("Ankara", ankara.getText().toString());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        // The spinner is set by hand and the fragment's onRefresh called directly, so the wait
        // ends only when the reload turns the spinner off; the count must still be three, not six.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).onRefresh();
        NewsServer.waitFor(() -> !swipe.isRefreshing());
        assertEquals(3, provinces.getAdapter().getCount());

        // Clicking the kept row view starts ProvinceNewsActivity with the province's id and title
        // as extras.
        ankara.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("6", intent.getStringExtra("pid"));
        assertEquals("Ankara", intent.getStringExtra("title"));
        // Building the activity from that intent must show only the province's items, 102 and 106,
        // out of the nine served.
        ProvinceNewsActivity province = Robolectric.buildActivity(ProvinceNewsActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("102", "106"), NewsServer.shownFeedIds(province));
    }

    @Test
    public void anUnreachableServerShowsNoConnectionAndDisablesTheSwipeUntilARetry() throws Exception {
        // Nothing listens on port 1, so the first load fails with no connection.
        NewsServer.pointAt("http://localhost:1/");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProvinceNewsActivity.class)
                .putExtra("pid", "34").putExtra("title", "Istanbul");
        ProvinceNewsActivity province = Robolectric.buildActivity(ProvinceNewsActivity.class, intent).setup().get();
        final TextView errorText = (TextView) province.findViewById(R.id.error_text);
        // isShown is true only once the error view and all its ancestors are visible.
        NewsServer.waitFor(errorText::isShown);
        assertEquals(province.getString(R.string.error_no_connection), errorText.getText().toString());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) province.findViewById(R.id.swipe_refresh_layout);
        assertFalse(swipe.isEnabled());

        // ensureRunning also points the manager back at the live port, so the retry below reaches
        // the server.
        NewsServer.ensureRunning();
        province.findViewById(R.id.retry_button).performClick();
        assertEquals(Arrays.asList("109", "101", "105"), NewsServer.shownFeedIds(province));
        assertTrue(swipe.isEnabled());

        // A refresh after the retry must replace the list rather than append to it: the same three
        // ids, not six.
        province.onRefresh();
        ListView list = (ListView) province.findViewById(R.id.homePageListview);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
        assertEquals(Arrays.asList("109", "101", "105"), NewsServer.shownFeedIds(province));
    }
}
