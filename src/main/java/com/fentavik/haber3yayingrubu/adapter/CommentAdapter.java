/*
 * Shows each Comment in a two-line platform row, with a heading over the comment text.
 */
package com.fentavik.haber3yayingrubu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fentavik.haber3yayingrubu.model.Comment;

import java.util.List;

/**
 * Comment rows: the name and date, then the text.
 */
public final class CommentAdapter extends ArrayAdapter<Comment> {

    public CommentAdapter(Context context, List<Comment> comments) {
        // Naming text1 as the text view lets super.getView inflate and recycle the row; the
        // toString text it puts there is replaced below.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, comments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The heading joins name and date as "name - date".
        Comment comment = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(comment.getName() + " - " + comment.getDate());
        ((TextView) view.findViewById(android.R.id.text2)).setText(comment.getText());
        return view;
    }
}
