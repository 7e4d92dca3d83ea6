/*
 * Tests MainActivity's drawer and back handling against the stub server. setUp builds the activity
 * and waits until the drawer has an adapter. The tests check the drawer's rows, a category row's
 * feed, the sister-app row's store intent, the drawer without a server, and that back first closes
 * an open drawer and only then asks before finishing.
 */
package com.fentavik.haber3yayingrubu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import menu.MenuSection;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView drawerList;

    @Before
    public void setUp() throws Exception {
        NewsServer.ensureRunning();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawerList = (ListView) activity.findViewById(R.id.left_drawer_list);
        NewsServer.waitFor(() -> drawerList.getAdapter() != null);
    }

    @Test
    public void drawerListsTheSectionsThenTheServedCategories() {
        // The drawer must hold every MenuSection title in enum order, followed by the three served
        // category names.
        List<String> expected = new ArrayList<>();
        for (MenuSection section : MenuSection.values()) {
            expected.add(activity.getString(section.getTitleResId()));
        }
        expected.addAll(Arrays.asList("Gundem", "Spor", "Ekonomi"));
        ListAdapter rows = drawerList.getAdapter();
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            shown.add(rows.getItem(i));
        }
        assertEquals(expected, shown);
    }

    @Test
    public void aCategoryRowShowsItsFeedAndTheSisterAppRowOpensItsMarketPage() throws Exception {
        // Position 8 is the first row after the eight fixed sections, the first served category;
        // performItemClick with a null view still reaches the list's item click listener.
        drawerList.performItemClick(null, 8, 8);
        // Category 1 only, newest first.
        assertEquals(Arrays.asList("104", "107", "101"), NewsServer.shownFeedIds(activity));

        // Row 5 is SISTER_APP; it must start a store view intent rather than change the content.
        activity.selectItem(5);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.haber3.phone", market.getDataString());
        // A second tap must give the same uri, and the checked drawer row must stay on the
        // category at 8, so this row does not become the checked one.
        activity.selectItem(5);
        assertEquals(market.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(8, drawerList.getCheckedItemPosition());
    }

    @Test
    public void withoutTheServerTheDrawerStillListsTheSections() throws Exception {
        // With the base url on an unused port the categories fail to load, and the drawer must
        // hold just the MenuSection rows.
        NewsServer.pointAt("http://localhost:1/");
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView rows = (ListView) offline.findViewById(R.id.left_drawer_list);
        NewsServer.waitFor(() -> rows.getAdapter() != null);
        assertEquals(MenuSection.values().length, rows.getAdapter().getCount());
    }

    @Test
    public void backClosesAnOpenDrawerElseAsksBeforeLeaving() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Closing animates, so the loop advances the clock in 16 ms frames and drives the scroller
        // with computeScroll, for at most 100 frames, until the drawer reports closed.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Closing the drawer must not also have shown the exit dialog.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is the exit's yes; after idling, the activity must be finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
