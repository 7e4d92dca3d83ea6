/*
 * Tests the gallery screen reached by tapping the home feed's item 106. setUp opens MainActivity,
 * clicks that row and builds GalleryActivity from the intent MainActivity started. One test checks
 * the page count, the first page's description and that photo taps hide and show it; the other
 * follows sharing through the storage permission, the chooser's image intent and the toast shown
 * when the media store gives no file to write to.
 */
package com.fentavik.haber3yayingrubu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.GalleryActivity;
import com.fentavik.haber3yayingrubu.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private GalleryActivity gallery;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        NewsServer.ensureRunning();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.homePageListview);
        // The row is found by item 106's position in the served order rather than a fixed index;
        // getView builds a row view for that position, and its click is what starts the gallery.
        list.getAdapter().getView(NewsServer.shownFeedIds(main).indexOf("106"), null, list).performClick();
        // getNextStartedActivity hands over the intent MainActivity recorded, so the gallery is
        // built with the same extras a real start would carry.
        gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pager = (ViewPager) gallery.findViewById(R.id.gallery_pager);
        // Idling lets the pager create and attach its first pages before any test reads them.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Switches pages without animation, idles so the fragment is attached, then returns the view
     * of the fragment whose user-visible hint is true, which the pager sets for the current page.
     */
    private View page(int position) {
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        for (Fragment fragment : gallery.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void eachImageIsAPageAndATapTogglesItsDescription() {
        // The served gallery holds three images, one page each.
        assertEquals(3, pager.getAdapter().getCount());
        View first = page(0);
        TextView description = (TextView) first.findViewById(R.id.gallery_image_description);
        assertEquals("First photo of the day", description.getText().toString());

        PhotoView photo = (PhotoView) first.findViewById(R.id.gallery_image);
        // The tap listener is called directly with the photo's centre, which avoids building a
        // touch gesture; a second call must show the description again.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertEquals(View.GONE, description.getVisibility());
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, description.getVisibility());

        // Page 2's description starts hidden, even though page 0's is visible again.
        assertEquals(View.GONE, page(2).findViewById(R.id.gallery_image_description).getVisibility());
    }

    @Test
    public void shareSendsTheImageWithThePermissionAndToastsWhenItIsRefused() throws Exception {
        final PhotoView photo = (PhotoView) page(0).findViewById(R.id.gallery_image);
        // Sharing works on the loaded image, so the test waits until the photo has a drawable.
        NewsServer.waitFor(() -> photo.getDrawable() != null);

        shadowOf(gallery).clickMenuItem(R.id.share);
        // The first share only asks for the permission; the recorded request is answered with a
        // denial through onRequestPermissionsResult, which must show error_toast_share.
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(gallery.getString(R.string.error_toast_share), ShadowToast.getTextOfLatestToast());

        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(gallery).clickMenuItem(R.id.share);
        Intent shared = NewsServer.chosen(gallery);
        assertEquals("image/*", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));

        // A media store that takes the row but has no file to write the image to, as with no storage.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
            @Override public String getType(Uri uri) { return null; }
            // insert returns a row uri, so saving gets as far as writing, which has no file behind
            // it; the test then expects error_share_image, the toast ShareUtils shows for a null
            // uri, and no chooser.
            @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
            @Override public int delete(Uri uri, String where, String[] args) { return 1; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        // Drops the chooser started by the previous share, so the null check below sees only what
        // this click starts.
        shadowOf(gallery).clearNextStartedActivities();
        shadowOf(gallery).clickMenuItem(R.id.share);
        assertEquals(gallery.getString(R.string.error_share_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }
}
