package com.fentavik.haber3yayingrubu.activities;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.fentavik.haber3yayingrubu.model.Article;
import com.fentavik.haber3yayingrubu.model.Feed;
import com.squareup.picasso.Picasso;

/**
 * The detail of a news feed or of an Extra article.
 */
public class NewsDetailActivity extends DetailActivity {

    public static void start(Context context, Feed feed, String entity) {
        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra("feed_object", feed);
        i.putExtra("entity", entity);
        context.startActivity(i);
    }

    public static void start(Context context, Article article, String entity) {
        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra("article_object", article);
        i.putExtra("entity", entity);
        context.startActivity(i);
    }

    @Override
    protected void initExtraViews() {
        String image;
        if (feed != null) {
            titleView.setText(feed.getTitle());
            spotView.setText(feed.getSpot());
            timeView.setText(feed.getDate());
            contentView.setText(Html.fromHtml(feed.getContent()));
            image = feed.getImage();
        } else {
            titleView.setText(article.getTitle());
            spotView.setText(article.getSpot());
            timeView.setText(article.getDate());
            contentView.setText(Html.fromHtml(article.getContent()));
            image = article.getImage();
        }

        if (!TextUtils.isEmpty(image)) {
            Picasso.with(this).load(image).into(detailImage);
            setupImageMeasureListener();
        } else {
            detailImage.setVisibility(View.GONE);
            setTitleTopMargin(16);
            setupTitleMeasureListener();
        }
    }
}
