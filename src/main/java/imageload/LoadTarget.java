package imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// The app's bitmap target: subclasses get the bitmap through onResourceReady(Object); no subclass keeps it.
public abstract class LoadTarget extends CustomTarget<Bitmap> {
    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
