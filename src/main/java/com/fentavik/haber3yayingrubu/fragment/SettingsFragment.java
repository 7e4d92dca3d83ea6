/*
 * Builds the settings screen: a notifications check box and a font size seek bar, both set from
 * stored preferences and then wired to listeners that write changes back. FontSizeSeekListener
 * reads and updates the fontSize field.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.util.PreferenceUtils;

public final class SettingsFragment extends BaseFragment {

    /**
     * Current font size, which FontSizeSeekListener compares against to skip redundant writes.
     */
    int fontSize;

    public SettingsFragment() {
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        LinearLayout notificationsContainer = (LinearLayout) view.findViewById(R.id.notifications_container);
        CheckBox notificationCheckBox = (CheckBox) view.findViewById(R.id.notifications_check_box);

        TextView fontSizeInfo = (TextView) view.findViewById(R.id.font_size_info);
        SeekBar fontSizeSeekBar = (SeekBar) view.findViewById(R.id.font_size_seek_bar);

        // Tapping anywhere on the row toggles the box, which in turn fires the listener that saves
        // it.
        notificationsContainer.setOnClickListener(new CheckToggleListener(this, notificationCheckBox));

        Activity activity = getActivity();
        String notificationKey = getString(R.string.notifications_preference_key);
        boolean checked = PreferenceManager.getDefaultSharedPreferences(activity)
                                           .getBoolean(notificationKey, true);
        notificationCheckBox.setChecked(checked);
        // The listener is attached after the initial setChecked, so loading the stored value does
        // not write it back.
        notificationCheckBox.setOnCheckedChangeListener(new NotificationCheckListener(this));

        // init font size and set listener
        fontSize = PreferenceUtils.getInt(getActivity(), getString(R.string.font_size_preference_key),
            getResources().getInteger(R.integer.default_font_size));

        final int minFontSize = getResources().getInteger(R.integer.default_font_size);
        // Inverse of the listener's mapping: a stored size 3 above the minimum gives progress 60,
        // and 60/20 maps back to 3.
        final int progress = (fontSize - minFontSize) * 20;

        fontSizeSeekBar.setProgress(progress);
        // Attached after setProgress, so the initial position does not trigger a save.
        fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this, minFontSize, fontSizeInfo));

        // Set font size for info.
        fontSizeInfo.setTextSize(fontSize);

        return view;
    }

    @Override
    protected int getIconResId() {
        return R.drawable.img_logo;
    }
}
