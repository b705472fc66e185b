// Stand-in for the crop view of the Android-Image-Cropper library (com.theartofdev.edmodo.cropper.CropImageView),
// which no registry serves in a form that builds here: it shows a bitmap and returns it whole as the cropped image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    public Bitmap getCroppedImage() {
        return bitmap;
    }
}
