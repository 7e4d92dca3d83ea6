/*
 * Builds and shows a yes/no dialog with the exit_message text and hands each button's click to the
 * matching listener the caller passes, so the caller's listeners decide what each answer does.
 */
package com.fentavik.haber3yayingrubu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.haber3.sporphone.R;

public final class DialogUtils {

    private DialogUtils() {
    }

    /** Asks whether to leave the app; yes and no receive the two answers. */
    public static void showExitDialog(Context context, DialogInterface.OnClickListener yes,
                                      DialogInterface.OnClickListener no) {
        // show() builds and displays the dialog in one step, so the context has to be one that can
        // host a dialog window, such as an Activity.
        new AlertDialog.Builder(context)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, yes)
                .setNegativeButton(R.string.no, no)
                .show();
    }
}
