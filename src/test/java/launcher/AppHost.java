package launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The host's part, shared by the launcher and the tests: the stand-in server with the app pointed at it
 * (`server.url`), the main looper and the background work run as the host would, and the activities the app starts
 * built for it.
 */
public abstract class AppHost {
    /**
     * One server per JVM, started when this class first loads, so every test sees the same server
     * and the same request and log lists.
     */
    public static final ApiServer server = startServer();

    static ApiServer startServer() {
        try {
            ApiServer started = new ApiServer();
            // Set before any test body runs, since the static initializer completes first.
            System.setProperty("server.url", started.url);
            return started;
        } catch (Exception e) {
            // A failed start makes class initialisation fail, so every test that uses this class
            // errors.
            throw new IllegalStateException(e);
        }
    }

    static final List<Activity> activities = new ArrayList<>();

    @Before
    public void trackActivities() {
        // Activities are only added on creation and never removed on destroy, so users of the list
        // skip destroyed ones themselves.
        activities.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * Glide and FileProvider keep static state (FileProvider its roots, in the test's temporary folders); the test's
     * image requests are cleared and its screens taken off the window manager first, so that no late layout pass of
     * a stale screen runs in the next test (on a torn-down Glide, or over AppState lists that test replaced).
     */
    @After
    public void tearDownStatics() throws Exception {
        for (Activity activity : activities) {
            // Glide.with throws for a destroyed activity.
            if (activity.isDestroyed()) continue;
            Glide.with(activity).onDestroy();
            View decor = activity.getWindow().getDecorView();
            // Removing a view that is not attached to the window manager throws
            // IllegalArgumentException.
            if (decor.isAttachedToWindow()) activity.getWindowManager().removeViewImmediate(decor);
        }
        // Requests started with the application context belong to this manager, not to any
        // activity's.
        Glide.with(RuntimeEnvironment.getApplication()).onDestroy();
        // This runs after the managers are destroyed, and the next Glide use builds a fresh
        // singleton.
        Glide.tearDown();
        // This is a private static field of FileProvider. If it is absent, getDeclaredField throws
        // NoSuchFieldException and every teardown fails.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Lets the main looper and the background threads (loaders, Glide) run for rounds x 100 ms. */
    public static void run(int rounds) {
        // For example, run(5) gives 500 ms of main-looper time and about 100 ms of real time. Zero
        // or negative rounds do nothing.
        for (int i = 0; i < rounds; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Real time for the background threads, which the looper clock does not drive.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs until the condition holds, at most rounds x 100 ms; returns whether it holds. */
    public static boolean runUntil(BooleanSupplier condition, int rounds) {
        // The condition is checked before each round, so one that already holds costs no time.
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) run(1);
        return condition.getAsBoolean();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Removes the intent it returns from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs until the app starts an activity of the class, stops the screens it covers, builds it; else fails. */
    public static <T extends Activity> T startedActivity(Class<T> activityClass, int rounds) {
        // A one-element array, so the lambda can set it.
        Intent[] found = new Intent[1];
        runUntil(() -> {
            // Intents for other classes are consumed here and lost to later nextStarted calls.
            // Draining stops at the first match.
            for (Intent next; found[0] == null && (next = nextStarted()) != null; ) {
                // Intents with no component never match.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activityClass.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, rounds);
        assertNotNull(activityClass.getSimpleName() + " was not started; server requests: " + server.requests
                + "; error logs: " + server.errorLogs, found[0]);
        // Called before the build, so only the screens it covers are paused, not the new one.
        stopScreens();
        // The found intent is passed so its extras reach the activity. setup runs create through
        // resume.
        T activity = Robolectric.buildActivity(activityClass, found[0]).setup().get();
        run(5);
        return activity;
    }

    /** Pauses the screens' image loads, as their stop would once covered (a late one may set AppState.slideItems). */
    public static void stopScreens() {
        for (Activity activity : activities) if (!activity.isDestroyed()) Glide.with(activity).onStop();
    }

    /** Starts the launcher activity and runs the app until its main screen, which it returns. */
    public static NavigationDrawerMain startToMain() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        // 600 rounds give up to 60 s of looper time.
        return startedActivity(NavigationDrawerMain.class, 600);
    }

    /** Taps the image of grid cell pos (a CategoryAdapter or ImageAdapter cell). */
    public static void tapCell(RecyclerView grid, int pos) {
        // A position that is not laid out has no view holder, and the lookup below would return
        // null.
        grid.scrollToPosition(pos);
        run(3);
        grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.item).performClick();
        run(3);
    }

    /** Taps the continue button of the VIP reward dialog that is showing and lets the reward flow finish. */
    public static void takeReward() {
        // Null if no dialog was ever shown, and then assertTrue throws NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button).performClick();
        run(20);
    }

    /** Whether the stand-in server has received an error log with these fields. */
    public static boolean hasLog(String act, String vod, String info) {
        // A writer that locks the same list cannot change it mid-scan. Null arguments throw, and
        // logs missing a key never match.
        synchronized (server.errorLogs) {
            return server.errorLogs.stream().anyMatch(l -> act.equals(l.get("act")) && vod.equals(l.get("vod")) && info.equals(l.get("info")));
        }
    }

    /** Runs the action with System.exit trapped; returns "exit <status>" if the app ended the process, else null. */
    public static String exitStatus(Runnable action) {
        // Newer JVMs refuse setSecurityManager unless started with java.security.manager=allow.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, including the restore of the previous manager in the
            // finally block.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return null;
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            // Restored on every path, including other exceptions.
            System.setSecurityManager(before);
        }
    }
}
