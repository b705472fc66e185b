/*
 * Holds every view either suggestion layout may use, each looked up once by id. Both layouts share
 * this holder, so any id missing from the inflated layout leaves its field null. Each bind path
 * must therefore touch only the views of its own mode.
 */
package app.wallpaper.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;

public final class SuggestItemHolder extends RecyclerView.ViewHolder {

    // Common fields
    public final ImageView imageView;          // For grid card
    /**
     * Gets the quoted, possibly truncated message in message mode.
     */
    public final TextView message;             // Message text

    // Message-mode fields
    public final RelativeLayout messageBg;
    /**
     * Shows the author with a dash prefix, or Anonymous.
     */
    public final TextView author;

    // Visibility/shared
    public final ImageView vipBadge;

    // Text-on-image overlays
    public final LinearLayout autoLayout;
    /**
     * The top and bottom groups are narrowed to 80 percent of the screen width for layouts above
     * 1.
     */
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    /**
     * This pair serves layout 1.
     */
    public final TextView headline;
    public final TextView mesg;
    /**
     * The top pair serves layouts 2, 3, 6 and 7; the bottom pair serves any other layout.
     */
    public final TextView headlineTop;
    /**
     * Hidden for layouts 6 and 7.
     */
    public final TextView mesgTop;
    public final TextView headlineBottom;
    /**
     * Hidden for layouts 8 and 9.
     */
    public final TextView mesgBottom;

    public SuggestItemHolder(View itemView) {
        super(itemView);

        // Common & grid
        imageView = itemView.findViewById(R.id.img_item);
        message = itemView.findViewById(R.id.mesg_item);

        // Message layout
        messageBg = itemView.findViewById(R.id.mesg_bg);
        author = itemView.findViewById(R.id.mesg_author);

        // Common shared
        vipBadge = itemView.findViewById(R.id.ivVIP);

        // Overlays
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
