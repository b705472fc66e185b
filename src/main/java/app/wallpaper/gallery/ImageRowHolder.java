/*
 * View holder for a 4K or GIF wallpaper cell that keeps references to its image, title, live icon
 * and VIP badge.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

/**
 * 4K or GIF wallpaper cell: image, title, live icon and VIP badge.
 */
public final class ImageRowHolder extends RecyclerView.ViewHolder {
    public final ImageView image, liveIcon, vipBadge;
    public final TextView title;

    /**
     * Each view is looked up once when the holder is created, so later binds reuse these
     * references.
     */
    public ImageRowHolder(View view) {
        super(view);
        image = view.findViewById(R.id.item);
        vipBadge = view.findViewById(R.id.ivVIP);
        title = view.findViewById(R.id.tvTitle);
        liveIcon = view.findViewById(R.id.ivLive);
    }
}
