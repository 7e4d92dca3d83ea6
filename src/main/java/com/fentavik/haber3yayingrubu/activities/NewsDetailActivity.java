/*
 * Fills the inherited detail views from one Article: title, spot and date as text, the content
 * rendered from HTML, and the header image when there is one, otherwise a layout without it.
 */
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

    /** A Feed travels as feed_object, any other Article as article_object. */
    public static void start(Context context, Article article, String entity) {
        Intent i = new Intent(context, NewsDetailActivity.class);
        // Extra articles are parsed by Gson as plain Article, so they take article_object; feed
        // rows pass a Feed under feed_object.
        i.putExtra(article instanceof Feed ? "feed_object" : "article_object", article);
        i.putExtra("entity", entity);
        context.startActivity(i);
    }

    @Override
    protected void initExtraViews() {
        // A feed extra wins when both are set.
        Article shown = feed != null ? feed : article;
        titleView.setText(shown.getTitle());
        spotView.setText(shown.getSpot());
        timeView.setText(shown.getDate());
        contentView.setText(Html.fromHtml(shown.getContent()));

        if (!TextUtils.isEmpty(shown.getImage())) {
            Picasso.with(this).load(shown.getImage()).into(detailImage);
            setupImageMeasureListener();
        } else {
            // With no image, the image view leaves the layout and the title instead gets a top
            // margin of 16.
            detailImage.setVisibility(View.GONE);
            setTitleTopMargin(16);
            setupTitleMeasureListener();
        }
    }
}
