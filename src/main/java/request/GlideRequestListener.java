package request;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// The app's Glide listener: implementers see only the exception of a failed load, which is never reported as handled.
@SuppressWarnings("rawtypes")
public interface GlideRequestListener extends RequestListener {
    /**
     * Glide may pass a null exception here.
     */
    void onLoadFailed(GlideException e);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        onLoadFailed(e);
        // Returning false lets Glide go on and notify the target, so it can still show an error
        // placeholder.
        return false;
    }
}
