/*
 * Binds a list of Feed to item_feed rows and gives each row a click that routes by content. A feed
 * with at least one gallery image opens GalleryActivity. Any other feed opens NewsDetailActivity
 * with the entity set at construction. NewsFeedFactory shares its feeds list with this adapter, so
 * refilling that list and calling notifyDataSetChanged redraws the rows.
 */
package com.fentavik.haber3yayingrubu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.GalleryActivity;
import com.fentavik.haber3yayingrubu.activities.NewsDetailActivity;
import com.fentavik.haber3yayingrubu.model.Feed;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Feed rows: image, title and spot. A click opens the gallery of a feed with gallery images, and
 * the detail screen of any other, passing entity on.
 */
public final class ArticleAdapter extends ArrayAdapter<Feed> {

    /**
     * Passed to every detail screen opened from these rows; NewsFeedFactory sets it to its
     * subtitle.
     */
    private final String entity;

    public ArticleAdapter(Context context, List<Feed> feeds, String entity) {
        super(context, R.layout.item_feed, feeds);
        this.entity = entity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; otherwise inflates without attaching, since the
        // list attaches the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_feed, parent, false);
        final Feed feed = getItem(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.feed_image);
        // Visibility is set in both branches because a recycled row may still be hidden from an
        // earlier feed without an image.
        if (TextUtils.isEmpty(feed.getImage())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(feed.getImage()).into(imageView);
        }
        ((TextView) view.findViewById(R.id.feed_title)).setText(feed.getTitle());
        ((TextView) view.findViewById(R.id.feed_spot)).setText(feed.getSpot());
        // A new listener on each bind, so the click captures this position's feed, not the one the
        // recycled row showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feed.getGallery() != null && !feed.getGallery().isEmpty()) {
                    GalleryActivity.start(getContext(), feed);
                } else {
                    NewsDetailActivity.start(getContext(), feed, entity);
                }
            }
        });
        return view;
    }
}
