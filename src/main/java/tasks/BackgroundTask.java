package tasks;

import android.os.Handler;
import android.os.Looper;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.bumptech.glide.Glide;

/**
 * Kind 0: clears Glide's disk cache on this background thread, then runs the exit action on the
 * main thread.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final MyApplication app;
    public final Runnable exitAction;

    public BackgroundTask(int kind, MyApplication app, com.app.utils.ExitAction exitAction) {
        this.kind = kind;
        this.app = app;
        this.exitAction = exitAction;
    }

    @Override
    public void run() {
        // Any other kind does nothing, and the exit action then never runs.
        if (kind == 0) {
            // Glide only allows clearDiskCache off the main thread.
            Glide.get(app).clearDiskCache();
            // Posted to the main looper, so the exit action runs on the UI thread after the cache
            // is cleared.
            new Handler(Looper.getMainLooper()).post(exitAction);
        }
    }
}
