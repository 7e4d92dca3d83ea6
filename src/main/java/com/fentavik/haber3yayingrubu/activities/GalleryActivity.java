/*
 * Pages through the images of one feed's gallery, reading the Feed back from the intent extra that
 * start puts in. A FragmentStatePagerAdapter builds one GalleryImageFragment per GalleryDetail on
 * demand. Both the page count and each page read feed.getGallery(), so the pager always mirrors
 * that list. ArticleAdapter opens this screen only for feeds whose gallery is non-empty.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.fragment.GalleryImageFragment;
import com.fentavik.haber3yayingrubu.model.Feed;

/**
 * Pages through a gallery feed's images, one GalleryImageFragment each. The share item of its menu
 * is handled by the shown page.
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Assigned in onCreate before the adapter is set; getTitleText and the adapter both
     * dereference it.
     */
    private Feed feed;

    public static void start(Context context, Feed feed) {
        Intent i = new Intent(context, GalleryActivity.class);
        // The key must match the one onCreate reads; Feed is Parcelable, so it travels parceled
        // inside the intent.
        i.putExtra("feed_object", feed);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        feed = getIntent().getParcelableExtra("feed_object");
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager pager = (ViewPager) findViewById(R.id.gallery_pager);
        // FragmentStatePagerAdapter destroys fragments of pages out of view and keeps only their
        // saved state, so a long gallery does not keep every image fragment alive.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GalleryImageFragment.newInstance(feed.getGallery().get(position));
            }

            @Override
            public int getCount() {
                return feed.getGallery().size();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No click handling is added here; returning true makes the menu show.
        menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.share_str);
        return true;
    }

    @Override
    protected String getTitleText() {
        return feed.getTitle();
    }
}
