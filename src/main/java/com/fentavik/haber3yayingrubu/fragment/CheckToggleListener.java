/*
 * Flips a check box when its host view is clicked, letting a whole row act as the box's touch
 * target.
 */
package com.fentavik.haber3yayingrubu.fragment;

import android.view.View;
import android.widget.CheckBox;

final class CheckToggleListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;
    final CheckBox checkBox;

    CheckToggleListener(SettingsFragment settingsFragment, CheckBox checkBox) {
        this.settingsFragment = settingsFragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        // Going through setChecked fires the box's own change listener as well.
        this.checkBox.setChecked(!this.checkBox.isChecked());
    }
}
