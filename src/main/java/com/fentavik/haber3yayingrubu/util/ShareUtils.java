package com.fentavik.haber3yayingrubu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.haber3.sporphone.R;

/**
 * Offers a text or an image to other apps through a chooser titled share_str.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void share(Context context, String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        startChooser(context, intent);
    }

    /** Shows error_share_image instead of the chooser when the image could not be saved. */
    public static void shareImage(Activity activity, Uri uri) {
        if (uri == null) {
            Toast.makeText(activity, activity.getString(R.string.error_share_image), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startChooser(activity, intent);
    }

    private static void startChooser(Context context, Intent intent) {
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_str)));
    }
}
