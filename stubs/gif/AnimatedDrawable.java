// Stand-in for Glide's GifDrawable, used only by the dead transcoder copy in MultiModeWrapper.
package gif;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
}
