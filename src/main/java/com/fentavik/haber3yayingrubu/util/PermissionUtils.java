/*
 * Holds the storage permission to request and checks a result array, which counts as granted only
 * when it is non-empty and every entry is PERMISSION_GRANTED.
 */
package com.fentavik.haber3yayingrubu.util;

import android.Manifest;
import android.content.pm.PackageManager;

public final class PermissionUtils {

    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionUtils() {
    }

    /** False for an empty array, which is what a cancelled request returns. */
    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // A single refusal decides the result: {GRANTED, DENIED} returns false at the second
        // entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
