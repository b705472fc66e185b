/*
 * Holds the same banner and text views as ImageViewHolder, plus a VIP badge. The image is looked
 * up under the id item rather than img_item. CategoryImageListener hands these views to AdHelper
 * to overlay auto text on a loaded category image.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

public final class VipImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image, vipBadge;
    public final LinearLayout autoLayout, autoTopLayout, autoBottomLayout;
    public final TextView headline, headlineTop, headlineBottom;
    public final TextView message, messageTop, messageBottom;

    public VipImageViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.item);
        // findViewById returns null when the inflated layout lacks an id, so the layout must
        // contain ivVIP for the badge to be usable.
        this.vipBadge = view.findViewById(R.id.ivVIP);

        TextView textAd = view.findViewById(R.id.tv_test);

        // Custom headings and message banners
        autoLayout = view.findViewById(R.id.ll_auto);
        autoTopLayout = view.findViewById(R.id.ll_autoTop);
        autoBottomLayout = view.findViewById(R.id.ll_autoBottom);

        // The six text views pair with the center, top and bottom layouts in the order
        // setAutoTextOnImage expects.
        headline = view.findViewById(R.id.img_headline);
        message = view.findViewById(R.id.img_mesg);
        headlineTop = view.findViewById(R.id.img_headlineTop);
        messageTop = view.findViewById(R.id.img_mesgTop);
        headlineBottom = view.findViewById(R.id.img_headlineBottom);
        messageBottom = view.findViewById(R.id.img_mesgBottom);
    }
}
