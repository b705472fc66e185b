package livewallpaper;

import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.wallpaper.listeners.ActionRunnable;

/**
 * Draws the GIF movie scaled to fill the screen; ActionRunnable kind 5 draws each frame while the
 * wallpaper is visible.
 */
public final class GifEngine extends WallpaperService.Engine {
    /**
     * Supplied by the caller; its width and height divide the surface size, so neither may be
     * zero.
     */
    public final Movie movie;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionRunnable drawRunnable = new ActionRunnable(this, 5);
    public SurfaceHolder surfaceHolder;
    public boolean visible;
    // left and top are in movie coordinates, because the canvas is scaled before drawing.
    public float scale = 1f, left, top;

    public GifEngine(WallpaperService service, Movie movie) {
        service.super();
        this.movie = movie;
    }

    @Override
    public void onCreate(SurfaceHolder holder) {
        super.onCreate(holder);
        surfaceHolder = holder;
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        // The larger ratio makes the movie cover the whole screen. A 540x540 movie on 1080x1920
        // gives max(2, 3.56) = 3.56, and the sides are cropped.
        scale = Math.max((float) width / movie.width(), (float) height / movie.height());
        // Negative when the scaled movie is wider than the screen. With the numbers above, (1080 /
        // 3.56 - 540) / 2 is about -118, which centres the crop.
        left = (width / scale - movie.width()) / 2f;
        top = (height / scale - movie.height()) / 2f;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (visible) {
            handler.post(drawRunnable);
        } else {
            // Drops any queued draw so nothing is drawn while the wallpaper is hidden.
            handler.removeCallbacks(drawRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A draw still queued on the main handler would otherwise run after the engine is gone.
        handler.removeCallbacks(drawRunnable);
    }
}
