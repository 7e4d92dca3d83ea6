/*
 * Saves the notifications check box state to the default shared preferences each time it changes,
 * under the same key the settings screen reads.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.haber3.sporphone.R;

final class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment settingsFragment;

    NotificationCheckListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Activity activity = settingsFragment.getActivity();
        String notificationKey = settingsFragment.getString(R.string.notifications_preference_key);
        // apply writes asynchronously, so the call returns at once without waiting on disk.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                         .putBoolean(notificationKey, isChecked)
                         .apply();
    }
}
