package app.wallpaper.gallery;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder class for efficiently recycling views in the ListView.
 */
public final class CategoryHolder {

    /**
     * Filled in on every getView call, not only when the view is inflated.
     */
    public ImageView image;
    public TextView title;
}
