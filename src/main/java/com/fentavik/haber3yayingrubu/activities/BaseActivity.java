/*
 * Shared base for the app's screens. On create it colours the status bar and starts the
 * MobilePlugin service with a Gemius identifier. It builds the toolbar and creates the top, bottom
 * and interstitial ads, and it destroys their managers in onDestroy. Subclasses call setupToolbar
 * after setContentView and override getTitleText and getSectionName to supply the toolbar title
 * and the interstitial section name. It also records whether the activity is paused, readable
 * through isPaused.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gemius.sdk.MobilePlugin;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.model.TopLogoClickEvent;
import com.fentavik.haber3yayingrubu.util.FeedManagerFactory;
import com.fentavik.seamless.BannerManager;
import com.fentavik.seamless.InterstitialManager;
import com.fentavik.seamless.adapter.SeamlessAdapter;
import com.fentavik.seamless.util.AdCategory;
import com.fentavik.seamless.view.SeamlessMMAView;

import de.greenrobot.event.EventBus;

/**
 * Base Activity
 * contains banner ad references
 */

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    protected Toolbar toolbar;
    /**
     * Starts false, and is true only between onPause and the next onResume.
     */
    private boolean paused;
    protected String entity;
    private ImageView topLogo;
    protected SeamlessAdapter seamlessAdapter;

    private BannerManager topBanner;
    private BannerManager bottomBanner;
    private InterstitialManager interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStatusBarColor(getResources().getColor(R.color.primary_color_dark));

        // init gemius
        Intent intent = new Intent(this, MobilePlugin.class);
        // The identifier comes from gemius_others_identifier, so every screen deriving from this
        // class sends that same value.
        intent.putExtra("GemiusIdentifier", getString(R.string.gemius_others_identifier));
        startService(intent);

    }

    protected void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // When the layout has no toolbar view, the method leaves toolbar null and skips the logo,
        // action bar and title setup.
        if (toolbar == null) {
            return;
        }

        topLogo = (ImageView) toolbar.findViewById(R.id.topLogo);

        if (topLogo != null) {
            topLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click builds a new TopLogoClickEvent and passes it to
                    // EventBus.getDefault().post. The logo does nothing else itself.
                    EventBus.getDefault().post(new TopLogoClickEvent());
                }
            });
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);

        // The base getTitleText returns null, so the title is only set when a subclass supplies
        // non-empty text.
        if (!TextUtils.isEmpty(getTitleText())) {
            actionBar.setTitle(getTitleText());
        }
        // hide logo by default
        setLogoVisibility(View.GONE);
    }

    public final void setLogoVisibility(int visibility) {
        if (topLogo != null) {
            topLogo.setVisibility(visibility);
        }
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    protected String getTitleText() {
        return null;
    }

    protected String getSectionName() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button is handled like the back key, and the method still
                // returns the superclass result.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected final void setStatusBarColor(int color) {
        // Below Lollipop this does nothing. The draw flag is added and the translucent flag
        // cleared so that the window draws the colour given here behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    public final void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();

    }

    protected final void loadTopBanner(SeamlessMMAView adTopPlaceHolder, String adId, AdCategory.AdCategories categoryId) {
        // The returned manager is kept in topBanner so onDestroy can release it. The size string
        // "300x250" is passed along with the seamless_mre label.
        topBanner = FeedManagerFactory.createMreBanner(this,
                adTopPlaceHolder,
                adId,
                getString(R.string.seamless_mre),
                categoryId,
                "300x250");
    }

    protected final void loadBottomBanner(SeamlessMMAView adBottomPlaceHolder, String adId, AdCategory.AdCategories categoryId) {

        bottomBanner = FeedManagerFactory.createBanner(this,
                adBottomPlaceHolder,
                adId,
                categoryId);

    }

    protected final void loadInterstitial() {
        // Uses getSectionName, which is null unless a subclass overrides it. The category is
        // always News.
        interstitial = FeedManagerFactory.createInterstitial(this,
                getSectionName(),
                AdCategory.AdCategories.News);

    }

    @Override
    public void onDestroy() {

        // Each ad is released only if it was created, and all of them before super.onDestroy runs.
        if (topBanner != null)
            topBanner.destroyAd();

        if (bottomBanner != null)
            bottomBanner.destroyAd();

        if (interstitial != null)
            interstitial.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    public final boolean isPaused() {
        return paused;
    }

}
