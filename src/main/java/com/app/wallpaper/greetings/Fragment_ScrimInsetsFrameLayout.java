/*
 * Frame layout that paints a foreground drawable over the system window insets in four strips. The
 * top and bottom strips span the full width, and the left and right strips fill the height between
 * them. fitSystemWindows stores the insets and requests a redraw, and draw paints the strips after
 * the children so they lie on top. The drawable comes from the insetForeground style attribute and
 * is linked to this view for invalidation only while it is attached to a window.
 */
package com.app.wallpaper.greetings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.R;

import insets.OnInsetsCallback;

/**
 * FrameLayout which draws a scrim drawable over the system window insets.
 */
public class Fragment_ScrimInsetsFrameLayout extends FrameLayout {
    public Drawable insetForeground;

    public Rect insets;

    /**
     * Reused for every strip, so draw allocates no rectangles.
     */
    public final Rect tempRect = new Rect();

    public Fragment_ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ScrimInsetsFrameLayout,
                0, 0);
        if (typedArray != null) {
            insetForeground = typedArray.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);
            typedArray.recycle();
            // Drawing stays off until insets arrive; fitSystemWindows turns it on only when a
            // drawable exists.
            setWillNotDraw(true);
        }
    }

    // The callback is ignored.
    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Nothing is painted until fitSystemWindows has supplied insets.
        if (insets != null && insetForeground != null) {
            int sc = canvas.save();
            // Shifts by the scroll offset so the strips stay on the view's visible edges when it
            // scrolls.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            tempRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Bottom
            tempRect.set(0, height - insets.bottom, width, height);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Left
            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            // Right
            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            // For example, in a 1080x1920 view with insets top 60, bottom 120 and right 40, the
            // right strip spans x 1040 to 1080 and y 60 to 1800.
            insetForeground.setBounds(tempRect);
            insetForeground.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    public final boolean fitSystemWindows(Rect insets) {
        // Copies the insets so later changes to the caller's Rect don't affect drawing.
        this.insets = new Rect(insets);
        setWillNotDraw(insetForeground == null);
        ViewCompat.postInvalidateOnAnimation(this);
        // Returning true marks the insets as consumed, so they are not passed on to the children.
        return true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetForeground != null) {
            // Lets the drawable ask this view to redraw while attached; the callback is cleared on
            // detach so it stops invalidating this view.
            insetForeground.setCallback(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetForeground != null) {
            insetForeground.setCallback(null);
        }
    }
}
