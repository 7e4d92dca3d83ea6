/*
 * Checks the lists MainActivity shows against the stub server's order: the home feed newest first,
 * most read in its own order and a category's subset. It also checks that with no server the
 * no-connection error shows until a retry loads the home feed, and that a tap on the top logo
 * scrolls the home list back to its first row.
 */
package com.fentavik.haber3yayingrubu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    /**
     * The nine item ids in the order the server returns the home feed; both the first load and a
     * retry must match it.
     */
    private static final List<String> NEWEST_FIRST =
            Arrays.asList("109", "104", "102", "106", "107", "101", "103", "105", "108");

    @Before
    public void setUp() throws Exception {
        NewsServer.ensureRunning();
    }

    @Test
    public void homeMostReadAndACategoryShowTheServersOrder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(NEWEST_FIRST, NewsServer.shownFeedIds(activity));

        // Row 3 is MOST_READ, which must show the same nine ids in a different order.
        activity.selectItem(3);
        assertEquals(Arrays.asList("105", "102", "107", "104", "108", "101", "106", "103", "109"),
                NewsServer.shownFeedIds(activity));

        // Category rows exist only once the drawer's adapter is set, so the test waits for it
        // before selecting row 9, the second served category.
        NewsServer.waitFor(() -> ((ListView) activity.findViewById(R.id.left_drawer_list)).getAdapter() != null);
        activity.selectItem(9);
        assertEquals(Arrays.asList("102", "105", "108"), NewsServer.shownFeedIds(activity));
    }

    @Test
    public void anUnreachableServerShowsNoConnectionUntilARetryReachesIt() throws Exception {
        NewsServer.pointAt("http://localhost:1/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView errorText = (TextView) activity.findViewById(R.id.error_text);
        NewsServer.waitFor(errorText::isShown);
        assertEquals(activity.getString(R.string.error_no_connection), errorText.getText().toString());

        NewsServer.ensureRunning();
        activity.findViewById(R.id.retry_button).performClick();
        assertEquals(NEWEST_FIRST, NewsServer.shownFeedIds(activity));
        assertTrue(activity.findViewById(R.id.homePageListview).isShown());
    }

    @Test
    public void aLogoTapScrollsTheHomeListToItsTop() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called only for its waiting, so that the home list has rows before it is scrolled.
        NewsServer.shownFeedIds(activity);
        ListView list = (ListView) activity.findViewById(R.id.homePageListview);
        // Selecting 5 puts the sixth row at the top; idling lets the list lay that out before the
        // check.
        list.setSelection(5);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5, list.getFirstVisiblePosition());

        assertTrue(activity.findViewById(R.id.topLogo).isShown());
        // The logo has to be on screen for the tap; afterwards the first visible row must be 0
        // again.
        activity.findViewById(R.id.topLogo).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getFirstVisiblePosition());
    }
}
