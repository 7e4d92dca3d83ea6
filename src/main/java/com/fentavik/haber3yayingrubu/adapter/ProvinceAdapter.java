/*
 * Shows each Province's name in a one-line row; a tap opens ProvinceNewsActivity with that
 * province's id and name.
 */
package com.fentavik.haber3yayingrubu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fentavik.haber3yayingrubu.activities.ProvinceNewsActivity;
import com.fentavik.haber3yayingrubu.model.Province;

import java.util.List;

/**
 * Province rows; a click opens that province's news.
 */
public final class ProvinceAdapter extends ArrayAdapter<Province> {

    public ProvinceAdapter(Context context, List<Province> provinces) {
        super(context, android.R.layout.simple_list_item_1, provinces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is itself the TextView, so the cast holds; super handles
        // recycling and sets toString text, which the name then replaces.
        TextView view = (TextView) super.getView(position, convertView, parent);
        final Province province = getItem(position);
        view.setText(province.getName());
        // Reset on each bind, so a recycled row opens its current province.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceNewsActivity.start(getContext(), province.getId(), province.getName());
            }
        });
        return view;
    }
}
