/*
 * Shows suggested items in a RecyclerView in one of two modes picked by the global
 * AppState.displayMode: "P" shows images, and any other value shows quoted message cards. Image
 * mode builds either a plain image URL or, for auto-text items, a thumbnail URL. It then lays the
 * item's headline and message over the image in one of three overlay groups chosen by layoutId,
 * and sizes the image from the screen width. Both modes share SuggestItemHolder.
 */
package app.wallpaper.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;
import callbacks.SlideListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import model.WallpaperItem;

import java.util.ArrayList;
import java.util.Objects;

public final class SuggestAdapter extends RecyclerView.Adapter {
    public final ArrayList items;
    public final Context context;
    public final AdHelper helper;
    /**
     * Overwritten by each bind, so after scrolling it holds the last item bound, not the one
     * tapped or on screen.
     */
    public WallpaperItem currentItem;
    public final SlideListener listener;

    public SuggestAdapter(
            Context context,
            ArrayList items,
            SlideListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.helper = new AdHelper(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null mode defaults to image mode here; onBindViewHolder reads the mode without this
        // check, so it relies on a holder having been created first.
        if (AppState.displayMode == null) {
            AppState.displayMode = "P";
        }

        // The mode is read per created holder, so changing it later leaves existing holders with
        // the other layout.
        View view = AppState.displayMode.equals("P")
                ? LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_suggest, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_suggest_mesg, parent, false);

        return new SuggestItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (AppState.displayMode.equals("P")) {
            bindImageItem((SuggestItemHolder) holder, position);
        } else {
            bindMesgItem((SuggestItemHolder) holder, position);
        }
    }

    private void bindMesgItem(SuggestItemHolder holder, int position) {
        // Out-of-range positions only log, leaving a recycled holder with its previous content.
        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            currentItem = (WallpaperItem) items.get(position);
            String name = currentItem.author;
            int color = currentItem.color;
            // A 55-character message shows its first 40 characters followed by " ..." inside the
            // quote characters; messages of 40 or fewer are quoted whole.
            String sMessage = currentItem.message.length() > 40 ? "\u275D " + currentItem.message.substring(0, 40) + " ...\u275E" : "\u275D " + currentItem.message + " \u275E";
            // Both the literal text "null" and an empty name give "— Anonymous"; an actual null
            // author throws here.
            String sUsername = (name.equals("null") || name.equals("")) ? "\u2014 Anonymous" : "\u2014 " + name;
            holder.message.setText(sMessage);
            holder.author.setText(sUsername);
            holder.messageBg.setBackgroundColor(color);

            holder.messageBg.setOnClickListener(new MessageClickListener(this, position));
        } else {
            Log.e("Error:", "ShowRecycleviewMesg: Invalid position or itemSuggest list is null");
        }
    }

    private void bindImageItem(SuggestItemHolder holder, int position) {
        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            currentItem = (WallpaperItem) items.get(position);
            String iLayout = currentItem.layoutId + "";
            String orientation = currentItem.type;

            String autoImg = currentItem.autoImg;

            // Only spaces are escaped, and only for the URL; containsPair below receives the raw
            // path.
            String folder = currentItem.path.replace(" ", "%20");
            String strName = currentItem.image;
            int iVIP = currentItem.vip;
            String strImg = "";

            // A VIP item shows the inactive badge once helper.containsPair records its path and
            // image, and the active badge before that.
            if (iVIP == 1) {
                if(helper.containsPair(currentItem.path, strName)) {
                    holder.vipBadge.setImageResource(R.drawable.ic_vip_inactive);
                }
                else {
                    holder.vipBadge.setImageResource(R.drawable.ic_vip);
                }

                holder.vipBadge.setVisibility(View.VISIBLE);
            } else {
                holder.vipBadge.setVisibility(View.GONE);
            }

            // Any autoImg other than "N" takes the auto thumbnail URL, but only "Y" runs the
            // overlay block below, so "X" gets that URL with no overlay setup.
            if (autoImg.equals("N")) {
                strImg = AppState.baseUrl + AppState.imagePath + folder + "/" + strName;
                // A recycled holder may still carry an auto-text item's height.
                holder.imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.autoLayout.setVisibility(View.GONE);
                holder.autoTopLayout.setVisibility(View.GONE);
                holder.autoBottomLayout.setVisibility(View.GONE);
            }
            else {
                strImg = AppState.baseUrl + AppState.autoImagePath + folder + AppState.autoThumbPath + strName;
            }

            Glide.with(context).load(strImg).thumbnail(0.1f).placeholder(R.drawable.placeholder_wall).centerInside().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new ImageLoadCallback(this, strName)).into(holder.imageView);

            if (autoImg.equals("Y")) {
                // iLayout comes from an int, so parseInt always succeeds. Layout 1 fills the
                // center pair, 2, 3, 6 and 7 the top pair, and every other value the bottom pair.
                switch (iLayout) {
                    case "1": {
                        helper.applyLayoutStyle(currentItem, holder.headline, holder.mesg, Integer.parseInt(iLayout),
                                holder.autoTopLayout, holder.autoBottomLayout, holder.autoLayout);
                        break;
                    }
                    case "2":
                    case "3":
                    case "6":
                    case "7": {
                        helper.applyLayoutStyle(currentItem, holder.headlineTop, holder.mesgTop, Integer.parseInt(iLayout),
                                holder.autoTopLayout, holder.autoBottomLayout,holder.autoLayout);
                        break;
                    }
                    default: {
                        helper.applyLayoutStyle(currentItem, holder.headlineBottom, holder.mesgBottom, Integer.parseInt(iLayout),
                                holder.autoTopLayout, holder.autoBottomLayout,holder.autoLayout);
                        break;
                    }
                }

                int itemHeight = 0;
                int displayWidth = helper.getScreenWidth();
                // On a 1080-pixel screen the overlays get width 864, and the image height is 720
                // for "L", 1440 for "P" and 1080 otherwise; a null type throws.
                int itemWidth = displayWidth * 8 / 10;

                switch (orientation) {
                    case "L":
                        itemHeight = displayWidth * 2 / 3;
                        break;
                    case "P": {
                        itemHeight = displayWidth * 4 / 3;
                        break;
                    }
                    default: {
                        itemHeight = displayWidth;
                        break;
                    }
                }

                // Layouts above 1 set both groups to 80 percent of the screen width; layout 1
                // leaves them as they were.
                if (Integer.parseInt(iLayout) > 1) {
                    View autoTopWidth = holder.autoTopLayout;
                    autoTopWidth.getLayoutParams().width = itemWidth;
                    View autoBottomWidth = holder.autoBottomLayout;
                    autoBottomWidth.getLayoutParams().width = itemWidth;
                }

                // Both visibilities are set in every case because recycled holders may carry the
                // other state: 6 and 7 hide the top message, and 8 and 9 hide the bottom one.
                if (Objects.equals(iLayout, "6") || Objects.equals(iLayout, "7")) {
                    holder.mesgTop.setVisibility(View.GONE);
                } else {
                    holder.mesgTop.setVisibility(View.VISIBLE);
                }

                if (Objects.equals(iLayout, "8") || Objects.equals(iLayout, "9")) {
                    holder.mesgBottom.setVisibility(View.GONE);
                } else {
                    holder.mesgBottom.setVisibility(View.VISIBLE);
                }

                // Writes into the existing layout params, replacing the MATCH_PARENT that a plain
                // item sets.
                ViewGroup.LayoutParams itemParams = holder.imageView.getLayoutParams();
                itemParams.height = itemHeight;
            }

            // onClick listener for the suggested image
            holder.imageView.setOnClickListener(new ItemTapListener(this, holder));
        } else {
            Log.e("Error:", "ShowRecycleviewImage: Invalid position or itemSuggest list is null");
        }
    }

    @Override
    public int getItemCount() {
        // Throws if items is null.
        return items.size();
    }
}
