/*
 * Holds a wallpaper row's image, VIP badge and text overlay views, each looked up once by id.
 * FavoriteImageListener passes them to setAutoTextOnImage to place an item's text on the image.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

/**
 * A ViewHolder describes an item view and metadata about its place
 * within the RecyclerView.
 *
 * @see RecyclerView.Adapter
 *
 */
public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final ImageView vipBadge;
    /**
     * FavoriteImageListener passes the image and these overlay views by position to
     * setAutoTextOnImage in declaration order. Views of the same type can be swapped there without
     * a compile error, which would put text in the wrong view.
     */
    public final LinearLayout autoLayout;
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    public final TextView headline;
    public final TextView mesg;
    public final TextView headlineTop;
    public final TextView mesgTop;
    public final TextView headlineBottom;
    public final TextView mesgBottom;


    /**
     * A missing id leaves its field null rather than failing here, so a layout that lacks an
     * overlay shows up only when that field is used.
     */
    public WallpaperViewHolder(View itemView) {
        super(itemView);

        // Common & grid
        image = itemView.findViewById(R.id.item);
        vipBadge = itemView.findViewById(R.id.ivVIP);

        TextView tv_test =itemView.findViewById(R.id.tv_test);

        autoLayout = itemView.findViewById(R.id.ll_auto);
        autoTopLayout = itemView.findViewById(R.id.ll_autoTop);
        autoBottomLayout = itemView.findViewById(R.id.ll_autoBottom);
        headline = itemView.findViewById(R.id.img_headline);
        mesg = itemView.findViewById(R.id.img_mesg);
        headlineTop = itemView.findViewById(R.id.img_headlineTop);
        mesgTop = itemView.findViewById(R.id.img_mesgTop);
        headlineBottom = itemView.findViewById(R.id.img_headlineBottom);
        mesgBottom = itemView.findViewById(R.id.img_mesgBottom);
    }
}
