/*
 * A frame layout that inflates an error view, made of a text and a retry button, and adds it
 * hidden next to its content children; setViewState then shows either the error view alone or
 * every other child. The retry button calls the registered Reloadable's showContent, so
 * setReloadable must have been called before that button can be tapped.
 */
package com.fentavik.haber3yayingrubu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.haber3.sporphone.R;

/**
 * Shows either its content child or an error text with a retry button, which hands over to the
 * reloadable's showContent.
 */
public class MultiStateView extends FrameLayout {

    private final View errorView;
    private final TextView errorText;
    private Reloadable reloadable;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        errorView = inflate(context, R.layout.view_state_error, null);
        errorText = (TextView) errorView.findViewById(R.id.error_text);
        errorView.findViewById(R.id.retry_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadable.showContent();
            }
        });
        errorView.setVisibility(GONE);
        addView(errorView);
    }

    public void setReloadable(Reloadable reloadable) {
        this.reloadable = reloadable;
    }

    public void setViewState(ContentState state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child is visible exactly when being the error view matches the state being ERROR:
            // in ERROR only errorView shows, and in CONTENT every child except errorView shows.
            child.setVisibility((child == errorView) == (state == ContentState.ERROR) ? VISIBLE : GONE);
        }
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }
}
