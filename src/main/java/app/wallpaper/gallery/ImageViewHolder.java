/*
 * Caches the views of a gallery image cell, each found once by id. These are the ImageView that
 * Glide loads into, plus three banner layouts for auto text in the center, top and bottom
 * positions. Each banner has its own headline and message TextView. ContentAdapter hides the three
 * layouts for non-auto items, and ContentImageListener passes them all to
 * AdHelper.setAutoTextOnImage.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public final LinearLayout autoLayout, autoTopLayout, autoBottomLayout;
    public final TextView headline, headlineTop, headlineBottom;
    public final TextView message, messageTop, messageBottom;

    public ImageViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.img_item);
        // Custom headings and message banners
        autoLayout = view.findViewById(R.id.ll_auto);
        autoTopLayout = view.findViewById(R.id.ll_autoTop);
        autoBottomLayout = view.findViewById(R.id.ll_autoBottom);

        // The headline and message pairs belong to autoLayout, autoTopLayout and autoBottomLayout
        // in that order. This matches the argument order of setAutoTextOnImage.
        headline = view.findViewById(R.id.img_headline);
        message = view.findViewById(R.id.img_mesg);
        headlineTop = view.findViewById(R.id.img_headlineTop);
        messageTop = view.findViewById(R.id.img_mesgTop);
        headlineBottom = view.findViewById(R.id.img_headlineBottom);
        messageBottom = view.findViewById(R.id.img_mesgBottom);
    }
}
