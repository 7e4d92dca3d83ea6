/*
 * Maps seek bar progress to a font size, previews it on an info text view and saves it, writing
 * only when the whole size changes.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.util.PreferenceUtils;

final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment settingsFragment;
    final int defaultFontSize;
    final TextView fontSizeInfo;

    FontSizeSeekListener(SettingsFragment settingsFragment, int defaultFontSize, TextView fontSizeInfo) {
        this.settingsFragment = settingsFragment;
        this.defaultFontSize = defaultFontSize;
        this.fontSizeInfo = fontSizeInfo;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every 20 progress steps add one size unit: with progress 45 and a default of 14, 45/20
        // is 2, giving 16.
        int newFontSize = (progress / 20) + this.defaultFontSize;
        // The size is kept on the fragment, so moving within the same 20-step band causes no
        // preview or preference write.
        if (settingsFragment.fontSize != newFontSize) {
            settingsFragment.fontSize = newFontSize;
            fontSizeInfo.setTextSize(newFontSize);
            PreferenceUtils.setInt(settingsFragment.getActivity(),
                settingsFragment.getString(R.string.font_size_preference_key), newFontSize);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
