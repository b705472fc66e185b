package managers;

import android.content.Context;

/**
 * Process-wide object bound to the screen lifecycle: started on create/resume, stopped on
 * pause/destroy.
 */
public final class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    /**
     * Starts true, so the object counts as stopped until start is first called.
     */
    public boolean stopped = true;

    public void start(Context c) {
        stopped = false;
    }

    public void stop() {
        stopped = true;
    }
}
