// Stand-in for the crop view of the Android-Image-Cropper library (com.theartofdev.edmodo.cropper.CropImageView),
// which no registry serves in a form that builds here: it shows a bitmap and returns the selected region of it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    public Bitmap bitmap;
    // The selected region in bitmap pixels; null selects the whole bitmap.
    public Rect cropRect;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        cropRect = null;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect == null) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }
}
