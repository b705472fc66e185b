/*
 * Zooms an ImageView by 0.1 per click, applying the same value to X and Y scale, computed from the
 * current X scale.
 */
package app.wallpaper.listeners;

import android.view.View;
import android.widget.ImageView;

// mode 0 zooms in (up to 5x); any other mode zooms out (down to 1x).
public final class ZoomClickListener implements View.OnClickListener {
    public final ImageView image;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // E.g. from 4.95 one click gives min(5.05, 5.0) = 5.0, and further clicks stay at
                // 5.0.
                float coerceAtMost = Math.min(this.image.getScaleX() + 0.1f, 5.0f);
                this.image.setScaleX(coerceAtMost);
                this.image.setScaleY(coerceAtMost);
                return;
            default:
                // From 1.05 one click gives max(0.95, 1.0) = 1.0. Y is always set from X, so a Y
                // scale that differs is brought back into line on the next click.
                float coerceAtLeast = Math.max(this.image.getScaleX() - 0.1f, 1.0f);
                this.image.setScaleX(coerceAtLeast);
                this.image.setScaleY(coerceAtLeast);
                return;
        }
    }

    public ZoomClickListener(ImageView imageView, int i) {
        this.mode = i;
        this.image = imageView;
    }
}
