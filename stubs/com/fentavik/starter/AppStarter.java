/*
 * Stand-in for the app start library (it can't be had here): the prepare, configure and start chain
 * on the activity, doing nothing more.
 */
package com.fentavik.starter;

import android.app.Activity;

public class AppStarter {

    public AppStarter(Activity activity) {
    }

    public AppStarter prepare() {
        return this;
    }

    public AppStarter configure() {
        return this;
    }

    public void start() {
    }
}
