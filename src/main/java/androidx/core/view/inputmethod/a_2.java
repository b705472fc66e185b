package androidx.core.view.inputmethod;

import android.app.Activity;

/**
 * The app's exit action: finishes the activity and ends the process.
 */
public final class a_2 implements Runnable {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        System.exit(0);
    }
}
