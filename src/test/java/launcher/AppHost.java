package launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.bumptech.glide.Glide;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The host's part, shared by the launcher and the tests: the stand-in server with the app pointed at it
 * (`server.url`), the main looper and the background work run as the host would, and the activities the app starts
 * built for it.
 */
public abstract class AppHost {
    public static final ApiServer server = startServer();

    static ApiServer startServer() {
        try {
            ApiServer started = new ApiServer();
            System.setProperty("server.url", started.url);
            return started;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /** Lets the main looper and the background threads (loaders, Glide) run for rounds x 100 ms. */
    public static void run(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs until the condition holds, at most rounds x 100 ms; returns whether it holds. */
    public static boolean runUntil(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) run(1);
        return condition.getAsBoolean();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs until the app starts an activity of the class, and builds it as the host would; fails if none starts. */
    public static <T extends Activity> T startedActivity(Class<T> activityClass, int rounds) {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            for (Intent next; found[0] == null && (next = nextStarted()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activityClass.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, rounds);
        assertNotNull(activityClass.getSimpleName() + " was not started; server requests: " + server.requests
                + "; error logs: " + server.errorLogs, found[0]);
        T activity = Robolectric.buildActivity(activityClass, found[0]).setup().get();
        run(5);
        return activity;
    }

    /** Starts the launcher activity and runs the app until its main screen, which it returns. */
    public static NavigationDrawerMain startToMain() {
        Robolectric.buildActivity(Activity_Splash.class).setup();
        return startedActivity(NavigationDrawerMain.class, 600);
    }
}
