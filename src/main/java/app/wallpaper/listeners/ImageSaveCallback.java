/*
 * Takes a loaded bitmap, saves it with SlideImageActivity.saveBitmap, and passes the boolean
 * result to an optional MultiModeListener. When autoImg is "Y", the bitmap is first shown in the
 * image view and the text overlay is applied; the rl_container layout inside container is then
 * rendered to a bitmap, and that bitmap is saved instead, so the saved file includes the text. A
 * failed load only goes to the error log, and the listener is not called.
 */
package app.wallpaper.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;

import imageload.LoadTarget;

public final class ImageSaveCallback extends LoadTarget {
    public final SlideImageActivity activity;
    /**
     * Compared to "Y" exactly; any other value, lowercase included, saves the raw bitmap without
     * the overlay.
     */
    public final String autoImg;
    public final ImageView imageView;
    public final int position;
    public final LinearLayout autoLayout;
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    public final TextView headline;
    public final TextView message;
    public final TextView headlineTop;
    public final TextView messageTop;
    public final TextView headlineBottom;
    public final TextView messageBottom;
    public final View container;
    /**
     * May be null; both save paths check before calling it.
     */
    public final MultiModeListener callback;

    public ImageSaveCallback(SlideImageActivity slideImageActivity, String autoImg, ImageView imageView, int i, LinearLayout autoLayout, LinearLayout autoTopLayout, LinearLayout autoBottomLayout, TextView headline, TextView message, TextView headlineTop, TextView messageTop, TextView headlineBottom, TextView messageBottom, View view, String str2, MultiModeListener saveCallback) {
        this.activity = slideImageActivity;
        this.autoImg = autoImg;
        this.imageView = imageView;
        this.position = i;
        this.autoLayout = autoLayout;
        this.autoTopLayout = autoTopLayout;
        this.autoBottomLayout = autoBottomLayout;
        this.headline = headline;
        this.message = message;
        this.headlineTop = headlineTop;
        this.messageTop = messageTop;
        this.headlineBottom = headlineBottom;
        this.messageBottom = messageBottom;
        this.container = view;
        this.callback = saveCallback;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        MultiModeListener saveCallback = this.callback;
        SlideImageActivity slideImageActivity = this.activity;
        if (this.autoImg.equals("Y")) {
            // Render the text overlay and save the whole container as one bitmap
            this.imageView.setImageBitmap(bitmap);
            // The overlay has to be applied before the drawing cache is built, otherwise the
            // captured bitmap would lack the text.
            slideImageActivity.utils.setAutoTextOnImage(false, this.position, this.imageView, this.autoLayout, this.autoTopLayout, this.autoBottomLayout, this.headline, this.message, this.headlineTop, this.messageTop, this.headlineBottom, this.messageBottom);
            RelativeLayout relativeLayout = (RelativeLayout) this.container.findViewById(R.id.rl_container);
            // Enabling and building the drawing cache produces a bitmap of the layout; the layout
            // is then drawn once more into that same bitmap before it is saved.
            relativeLayout.setDrawingCacheEnabled(true);
            relativeLayout.buildDrawingCache();
            Bitmap drawingCache = relativeLayout.getDrawingCache();
            relativeLayout.draw(new Canvas(drawingCache));
            boolean saved = SlideImageActivity.saveBitmap(slideImageActivity, drawingCache);
            if (saveCallback != null) {
                saveCallback.onImageSaved(saved);
            }
        } else {
            boolean saved = SlideImageActivity.saveBitmap(slideImageActivity, bitmap);
            if (saveCallback != null) {
                saveCallback.onImageSaved(saved);
            }
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // With no drawable the logged message is "Unknown error".
        String message = drawable != null ? drawable.toString() : "Unknown error";
        this.activity.utils.sendErrorLog("SlideImageActivity", "savefileAutoImg", message);
    }
}
