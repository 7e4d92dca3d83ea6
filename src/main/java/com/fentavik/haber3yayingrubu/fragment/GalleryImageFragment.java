/*
 * Shows one gallery image in a zoomable view, with an optional HTML description in a sliding
 * panel, and lets the user share the image. The detail comes from fragment arguments, is read in
 * onCreate, and then drives the image load and the description in onCreateView. Taps on the photo,
 * and any GalleryTapEvent posted on the default EventBus while the fragment is started, toggle the
 * description. Sharing first saves the shown bitmap to MediaStore, asking for storage permission
 * on Android M and above and finishing the share in the permission callback.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.util.PermissionUtils;
import com.fentavik.haber3yayingrubu.util.ShareUtils;
import com.fentavik.haber3yayingrubu.model.GalleryDetail;
import com.fentavik.haber3yayingrubu.model.GalleryTapEvent;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public final class GalleryImageFragment extends BaseFragment {

    private PhotoView photoView;
    private GalleryDetail galleryDetail;

    TextView descriptionView;
    ScrollView scrollView;
    SlidingUpPanelLayout slidingPanel;

    /**
     * The detail travels as a Parcelable under the key that onCreate reads back, so the fragment
     * can be rebuilt from its arguments.
     */
    public static GalleryImageFragment newInstance(GalleryDetail galleryDetail) {
        GalleryImageFragment fragment = new GalleryImageFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("gallery_feed_object",
            galleryDetail);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_gallery_image, container, false);
        photoView = (PhotoView) view.findViewById(R.id.gallery_image);
        descriptionView = (TextView) view.findViewById(R.id.gallery_image_description);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // The layout's root is itself the sliding panel, so the inflated view is cast directly.
        slidingPanel = (SlidingUpPanelLayout) view;
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Calls the handler directly, so a photo tap toggles the description without going
                // through the EventBus.
                onEvent(new GalleryTapEvent());
            }
        });

        Activity activity = getActivity();
        // Skips the image load once the activity is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            Picasso.with(getActivity())
                .load(galleryDetail.getImageUrl())
                .into(photoView);
        }


        // if description is not empty use sliding panel to show description
        if (!TextUtils.isEmpty(galleryDetail.getDescription())) {
            Spanned spanned = Html.fromHtml(galleryDetail.getDescription());
            descriptionView.setText(spanned);
            // Passing true scrolls the description back to its start before the panel is anchored.
            layoutDescription(true);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Waits for the next layout pass, when the description has been measured, then after 250 ms
     * optionally scrolls to the top and anchors the panel.
     */
    private void layoutDescription(final boolean shouldScrollTop) {
        descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                // Removing itself at once makes this a one-shot listener; otherwise every later
                // layout pass would anchor the panel again.
                descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (shouldScrollTop) {
                            scrollView.scrollTo(0, 0);
                        }
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                    }
                }, 250);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The lifecycle runs onCreate before onCreateView, so the detail is ready when the view is
        // built; this relies on the arguments set by newInstance.
        galleryDetail = getArguments().getParcelable("gallery_feed_object");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.share:
                result = true;
                // From Android M on, write permission is granted at runtime; if it is missing, the
                // share resumes in onRequestPermissionsResult under request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(PermissionUtils.STORAGE_PERMISSIONS, 1);
                    } else {
                        ShareUtils.shareImage(getActivity(), saveImageUri(photoView));
                    }
                } else {
                    // Below M the permission is granted at install time, so the share goes ahead
                    // directly.
                    ShareUtils.shareImage(getActivity(), saveImageUri(photoView));
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 matches the request made from the share menu item.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (PermissionUtils.hasAllPermissionsGranted(grantResults)) {
                    ShareUtils.shareImage(getActivity(), saveImageUri(photoView));
                } else {
                    Toast.makeText(getContext(), getString(R.string.error_toast_share),
                        Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Inserts the displayed bitmap into MediaStore, titled with the image URL, and returns its
     * URI. It returns null when there is no drawable or bitmap, or when the insert fails. The cast
     * assumes a BitmapDrawable.
     */
    private Uri saveImageUri(ImageView iv) {
        // extract Bitmap from ImageView drawable
        Drawable drawable = iv.getDrawable();
        Bitmap bmp = null;
        if (drawable == null) {
            return null;
        } else {
            bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp == null) {
                return null;
            }
        }
        String url = MediaStore.Images.Media.insertImage(
            getActivity().getContentResolver(), bmp, galleryDetail.getImageUrl(), null);
        return url == null ? null : Uri.parse(url);
    }

    @Override
    protected int getIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so tap events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The greenrobot EventBus used here finds subscriber methods by the name onEvent and the
     * event's parameter type.
     */
    public void onEvent(GalleryTapEvent event) {
        // A visible description is hidden. A hidden one is shown again only if it has text, so an
        // image without a description never reveals an empty view.
        if (descriptionView.getVisibility() == View.VISIBLE) {
            descriptionView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(descriptionView.getText())) {
                descriptionView.setVisibility(View.VISIBLE);
                // False keeps the current scroll position when the description reappears.
                layoutDescription(false);
            }
        }
    }
}
