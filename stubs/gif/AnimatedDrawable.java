package gif;

import android.graphics.drawable.Drawable;

// Stand-in for Glide's GifDrawable, used only by the dead transcoder copy in MultiModeWrapper.
public abstract class AnimatedDrawable extends Drawable {
}
