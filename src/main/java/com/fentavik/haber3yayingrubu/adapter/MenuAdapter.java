/*
 * Flattens section labels and item titles into one list of strings for activated-state rows.
 */
package com.fentavik.haber3yayingrubu.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.fentavik.haber3yayingrubu.model.MenuItem;

import java.util.List;

import menu.MenuSection;

/**
 * Drawer rows: the section labels, then the item titles.
 */
public final class MenuAdapter extends ArrayAdapter<String> {

    public MenuAdapter(Context context, List<MenuSection> sections, List<MenuItem> items) {
        super(context, android.R.layout.simple_list_item_activated_1);
        // Sections come first, so item i sits at position sections.size() + i; with no sections,
        // positions equal item indexes.
        for (MenuSection section : sections) {
            add(context.getString(section.getTitleResId()));
        }
        for (MenuItem item : items) {
            add(item.getTitle());
        }
    }
}
