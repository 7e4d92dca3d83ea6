/*
 * Stand-in for the Gemius audience measurement service (its SDK can't be had here): it takes the
 * GemiusIdentifier extra and does nothing else.
 */
package com.gemius.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MobilePlugin extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
