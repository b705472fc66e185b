/*
 * Drags an ImageView through its translation: touch down records the pointer position and the
 * view's starting translation, and each move sets the translation to that start plus the pointer's
 * offset from the down point.
 */
package app.wallpaper.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class DragTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    public float startTranslationX;
    public float startTranslationY;
    public final ImageView image;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Other actions leave the image where it is.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.startTranslationX = this.image.getTranslationX();
                this.startTranslationY = this.image.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                // E.g. down at (100, 200) with start translation (10, 0), then a move to (130,
                // 190), gives translation (40, -10).
                float x = event.getX() - this.downX;
                float y = event.getY() - this.downY;
                this.image.setTranslationX(this.startTranslationX + x);
                this.image.setTranslationY(this.startTranslationY + y);
                break;
        }
        // Returning true consumes every event, so the view keeps receiving the move stream that
        // follows a down.
        return true;
    }

    public DragTouchListener(ImageView imageView) {
        this.image = imageView;
    }
}
