package com.app.utils;

import android.app.Activity;

/**
 * The app's exit action: finishes the activity and ends the process.
 */
public final class ExitAction implements Runnable {
    public final Activity activity;

    public ExitAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }
}
