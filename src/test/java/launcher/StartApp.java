package launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/**
 * Starts the app as its host would: the stand-in server, then the launcher activity, until the main screen; prints
 * that screen's visible texts and writes a picture of it to target/StartApp.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        System.setProperty("server.url", server.url);
        try {
            Robolectric.buildActivity(Activity_Splash.class).setup();
            Intent main = null;
            for (long end = System.currentTimeMillis() + 60_000; main == null && System.currentTimeMillis() < end; ) {
                run(10);
                for (Intent next; main == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(NavigationDrawerMain.class.getName())) main = next;
                    else System.out.println("Started on the way: " + next);
                }
            }
            assertNotNull("The splash did not start NavigationDrawerMain; server requests: " + server.requests
                    + "; error logs: " + server.errorLogs, main);
            Activity activity = Robolectric.buildActivity(NavigationDrawerMain.class, main).setup().get();
            run(100);
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen reached: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
            printTexts(root);
            System.out.println("Server requests: " + server.requests.size() + "; error logs: " + server.errorLogs);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/StartApp.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } finally {
            Glide.tearDown();
            server.stop();
        }
    }

    /** Lets the main looper and the background threads (loaders, Glide) run for a while. */
    static void run(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
