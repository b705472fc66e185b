// Stand-in for Glide's BitmapResource.obtain, used only by the dead transcoder copy in MultiModeWrapper.
package bitmap;

import android.graphics.Bitmap;

import engine.ResourceHolder;
import pool.BitmapRecycler;

public final class BitmapTransformUtils {
    public static ResourceHolder obtain(Bitmap bitmap, BitmapRecycler recycler) {
        return bitmap == null ? null : () -> bitmap;
    }
}
