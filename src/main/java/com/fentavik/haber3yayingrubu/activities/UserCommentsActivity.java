/*
 * Shows user comments for one news item whose id arrives in the "newsid" extra. onCreate binds a
 * CommentAdapter to commentList, sets up the toolbar and requests the comments. onResponse appends
 * what arrives, and reload clears the list before requesting again. Unlike ProvinceNewsActivity, it
 * notifies its own commentAdapter, not getAdapter.
 */
package com.fentavik.haber3yayingrubu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.adapter.CommentAdapter;
import com.fentavik.haber3yayingrubu.model.Comment;
import com.fentavik.haber3yayingrubu.model.CommentResponseModel;
import com.fentavik.haber3yayingrubu.network.NetworkManager;
import com.fentavik.haber3yayingrubu.util.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

public class UserCommentsActivity extends ArticleListActivity {

    private String newsId;
    private CommentAdapter commentAdapter;
    private List<Comment> commentList;

    public static void start(Context context, String newsId) {
        Intent i = new Intent(context, UserCommentsActivity.class);
        i.putExtra("newsid", newsId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        newsId = getIntent().getStringExtra("newsid");

        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, commentList);
        // commentAdapter wraps commentList itself, so appends in onResponse only appear after
        // notifyDataSetChanged.
        listView.setAdapter(commentAdapter);

        setupToolbar();
        // load comments
        loadComments();
    }

    private void loadComments() {
        NetworkManager.getInstance(this)
                .getComments("comment.php?type=1&id=" + newsId, this, this);
    }

    @Override
    protected final void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onResponse(Object response) {
        CommentResponseModel responseModel = (CommentResponseModel) response;
        // A null or empty comment list adds nothing, and the adapter is still notified.
        if (responseModel.getCommentList() != null
                && responseModel.getCommentList().size() != 0) {
            commentList.addAll(responseModel.getCommentList());
        }

        commentAdapter.notifyDataSetChanged();

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        showError(error);
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        super.onDestroy();
    }

    @Override
    public final void reload() {
        refreshEnabled = true;
        if (commentList.size() > 0) {
            // Cleared first so the reload does not append the same comments a second time.
            commentList.clear();
            commentAdapter.notifyDataSetChanged();
        }

        loadComments();
    }

    @Override
    protected final String getTitleText() {
        // This title is fixed, so setupToolbar always sets it, whatever the intent holds.
        return getString(R.string.comments);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsManager.getInstance(this).trackScreen(getString(R.string.comments));
    }

}
