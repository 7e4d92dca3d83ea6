/*
 * Shows a single-choice list of six font sizes that starts at the default_font_size integer and
 * rises by one per row, with the stored size preselected. Picking a row stores that size under the
 * preference key and closes the dialog.
 */
package com.fentavik.haber3yayingrubu.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.util.PreferenceUtils;

/**
 * Lets the user pick the content font size, from the default size up in the settings slider's six
 * steps, and stores the choice under font_size_preference_key.
 */
public final class FontSizeDialog {

    private static final int STEPS = 6;

    private FontSizeDialog() {
    }

    public static void show(final Activity activity) {
        final String key = activity.getString(R.string.font_size_preference_key);
        final int minFontSize = activity.getResources().getInteger(R.integer.default_font_size);
        String[] sizes = new String[STEPS];
        for (int i = 0; i < STEPS; i++) {
            sizes[i] = String.valueOf(minFontSize + i);
        }
        // Turns the stored size back into a row index: if the default were 14 and 16 were stored,
        // row 2 would be checked; a key never written yields the default and so row 0.
        int checked = PreferenceUtils.getInt(activity, key, minFontSize) - minFontSize;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.font_size)
                .setSingleChoiceItems(sizes, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the chosen row's index, so adding it to the minimum gives back
                        // the size shown on that row.
                        PreferenceUtils.setInt(activity, key, minFontSize + which);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
