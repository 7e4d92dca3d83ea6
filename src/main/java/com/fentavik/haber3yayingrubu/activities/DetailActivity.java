/*
 * Abstract base for an article detail screen. onCreate reads a Feed, an Article and an entity name
 * from the intent, binds the detail views, applies the stored font size and loads top, bottom and
 * interstitial ads; initExtraViews is left to subclasses. Scroll effects are wired by measuring
 * the image or the title before its first draw and attaching a DetailScrollListener with that
 * height. That listener updates mAlpha and calls updateActionBarTitle. The menu offers share,
 * comments and font size. A font size preference change is picked up while the activity is between
 * onResume and onPause, and resizes the content text.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.util.PreferenceUtils;
import com.fentavik.haber3yayingrubu.util.ShareUtils;
import com.fentavik.haber3yayingrubu.model.Article;
import com.fentavik.haber3yayingrubu.model.Feed;
import com.fentavik.haber3yayingrubu.view.FontSizeDialog;
import com.fentavik.seamless.util.AdCategory.AdCategories;
import com.fentavik.seamless.view.SeamlessMMAView;

public abstract class DetailActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected Feed feed;
    protected Article article;

    protected ImageView detailImage;
    protected TextView titleView;
    protected TextView spotView;
    protected TextView timeView;
    protected TextView contentView;
    protected ObservableScrollView scrollView;

    /**
     * Scroll progress from 0 to 1, written by DetailScrollListener; the toolbar title appears only
     * when it is exactly 1.
     */
    protected float mAlpha;
    /**
     * Text size in sp, used as the fallback when no font preference is stored.
     */
    protected int fontSize = 16;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_details);

        // Either extra may be absent, leaving feed or article null; the share handler and
        // onPrepareOptionsMenu check for this.
        feed = getIntent().getParcelableExtra("feed_object");
        article = getIntent().getParcelableExtra("article_object");
        entity = getIntent().getStringExtra("entity");
        setupToolbar();

        scrollView = (ObservableScrollView) findViewById(R.id.news_detail_scroll_view);
        detailImage = (ImageView) findViewById(R.id.news_detail_image);
        titleView = (TextView) findViewById(R.id.news_detail_title);
        spotView = (TextView) findViewById(R.id.news_detail_spot);
        timeView = (TextView) findViewById(R.id.news_detail_time);
        contentView = (TextView) findViewById(R.id.news_detail_content_text_view);

        // Falls back to this field's 16, whereas onSharedPreferenceChanged falls back to the
        // default_font_size resource.
        fontSize = PreferenceUtils.getInt(this, getString(R.string.font_size_preference_key), fontSize);
        contentView.setTextSize(fontSize);

        SeamlessMMAView adView = (SeamlessMMAView) findViewById(R.id.ad_view);
        SeamlessMMAView mreView = (SeamlessMMAView) findViewById(R.id.mre_view);
        // Runs after every view above is bound, so subclasses can use them and call the
        // measure-listener setups.
        initExtraViews();
        loadTopBanner(mreView, getSectionName(), AdCategories.News);
        loadBottomBanner(adView, getSectionName(), AdCategories.News);
        loadInterstitial();
    }

    @Override
    protected String getSectionName() {
        return entity + " - Haber Detay";
    }

    protected abstract void initExtraViews();

    protected final void updateActionBarTitle() {
        // An exact comparison is enough because DetailScrollListener clamps with Math.min(1F,
        // ...). For example, a height of 200 with scrollY 250 gives exactly 1, and scrollY 100
        // gives 0.5, which clears the title.
        if (mAlpha == 1)
            toolbar.setTitle(titleView.getText().toString());
        else
            toolbar.setTitle("");
    }

    protected final void setTitleTopMargin(int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // Converts the dp argument to pixels with the system display metrics; for example, 16 dp
        // at density 2.0 gives 32 px.
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, Resources.getSystem().getDisplayMetrics());
        layoutParams.setMargins(0, topMargin, 0, 0);
    }

    protected final void setupImageMeasureListener() {
        // The pre-draw callback runs after measurement, so the image height is known. The listener
        // removes itself first, so the scroll callbacks are installed once rather than on every
        // frame.
        detailImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                detailImage.getViewTreeObserver().removeOnPreDrawListener(this);
                final int height = detailImage.getMeasuredHeight();
                scrollView.setScrollViewCallbacks(new DetailScrollListener(DetailActivity.this, height));
                // Returning true lets the current draw proceed.
                return true;
            }
        });
    }

    protected final void setupTitleMeasureListener() {
        titleView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                final int height = titleView.getMeasuredHeight();
                // Same as the image variant, but uses the title's height as the scroll distance at
                // which the toolbar title appears.
                scrollView.setScrollViewCallbacks(new DetailScrollListener(DetailActivity.this, height));
                return true;
            }
        });
    }

    @Override
    protected final void setupToolbar() {
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow with an empty title; updateActionBarTitle fills it in once scrolled
        // far enough.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        MenuItem comments = menu.findItem(R.id.action_comments);
        // && binds tighter than ||, so comments are hidden when there is no feed or when a
        // non-empty count parses to 0. For example, "0" hides the item, while "3" or an empty
        // count keeps it. A non-numeric count makes parseInt throw NumberFormatException.
        if (feed == null || !TextUtils.isEmpty(feed.getCommentCount()) && Integer.parseInt(feed.getCommentCount()) == 0) {
            comments.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: {
                // The two checks are independent, so with both a feed and an article present,
                // share is called twice.
                if (feed != null)
                    ShareUtils.share(this, feed.getTitle(), feed.getLink());
                if (article != null)
                    ShareUtils.share(this, article.getTitle(), article.getLink());
                break;
            }
            case R.id.action_comments: {
                // The item is visible only when feed is non-null, because onPrepareOptionsMenu
                // hides it otherwise.
                UserCommentsActivity.start(this, feed.getId());
                break;
            }
            case R.id.action_font_size: {
                FontSizeDialog.show(this);
                break;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
        // Marks the three handled items as consumed; other ids go to the superclass.
        return true;
    }

    // ////////////////////////////////////////////////////////////////////////
    // Font Change Dialog Handler
    // ////////////////////////////////////////////////////////////////////////

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // The listener is on the default SharedPreferences, so the key is compared to react only
        // to font size changes.
        if (TextUtils.equals(key, getString(R.string.font_size_preference_key))) {
            contentView.setTextSize(PreferenceUtils.getInt(this, getString(R.string.font_size_preference_key), getResources().getInteger(R.integer.default_font_size)));
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // Pause / Resume
    // ////////////////////////////////////////////////////////////////////////

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed; the matching unregister in onPause stops updates when the
        // activity leaves the foreground.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}
