/*
 * Drives the app to the activity returned by startToMain, closes its drawer, calls run(100), then
 * prints the screen's title, its visible texts and the server's request count and error logs, and
 * saves the decor view as a PNG. find and printTexts both walk the view tree depth first, visiting
 * children in index order.
 */
package launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app from its launcher activity to its main screen under Robolectric, prints that screen's
 * visible texts and writes a picture of it to target/StartApp.png. Not part of the default test run (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        NavigationDrawerMain activity = startToMain();
        View root = activity.getWindow().getDecorView();
        DrawerLayout drawer = find(root, DrawerLayout.class);
        // A layout without a drawer gives null and is skipped; false closes the drawer without
        // animation.
        if (drawer != null) drawer.closeDrawer(android.view.Gravity.START, false);
        run(100);
        System.out.println("Screen reached: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        printTexts(root);
        System.out.println("Server requests: " + server.requests.size() + "; error logs: " + server.errorLogs);
        // Uses the decor view's laid-out size; createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so opening the stream throws if the
        // target folder is missing.
        File file = new File("target/StartApp.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Pre-order: the view is checked before its children, so the first match met wins; null
        // when there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void printTexts(View view) {
        // Returning here skips the whole subtree, because no child of a hidden view is shown.
        if (!view.isShown()) return;
        // Only non-empty TextViews and their subclasses print; getGlobalVisibleRect is false when
        // the view is fully clipped off screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
