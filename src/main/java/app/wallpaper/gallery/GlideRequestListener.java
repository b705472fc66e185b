/*
 * Serves as one Glide listener for two callers, switching on kind. Because owner and extra are
 * untyped, each caller must pass the types that its kind casts them to.
 */
package app.wallpaper.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

// Kind 0 logs failed category thumbnails; any other kind hides the ProgressBar given as extra.
public final class GlideRequestListener implements request.GlideRequestListener {
    public final int kind;
    public final Object owner;
    public final Object extra;
    
    public GlideRequestListener(
            int kind,
            Object owner,
            Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onLoadFailed(GlideException e) {
        // Kinds other than 0 ignore failures, so their ProgressBar stays visible after a failed
        // load.
        switch (kind) {
            // Requires owner to be a CategoryAdapter2 and extra the escaped thumbnail name; other
            // types throw ClassCastException.
            case 0:
                ((CategoryAdapter2) owner).helper.sendErrorLog("AdapterCategory", "getView", "Glide_onLoadFailed:" + (String) extra);
                break;
        }

    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target dataTarget, DataSource dataSource, boolean firstResource) {
        Drawable drawable = (Drawable) resource;
        switch (kind) {
            case 0:
                return false;
            // extra must be a ProgressBar here; every branch returns false.
            default:
                ((ProgressBar) extra).setVisibility(View.GONE);
                return false;
        }
    }
}
