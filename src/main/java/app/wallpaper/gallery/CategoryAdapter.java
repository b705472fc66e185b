/*
 * Maps adapter positions onto a list of WallpaperItem entries and inserts an ad cell at a fixed
 * interval when AppState.gridAdsEnabled is set. getItemCount, getItemViewType and onBindViewHolder
 * all derive from the same period, so positions and item indices stay in step. bindImage and
 * bindMessage attach listeners that carry the item index. bindAd either loads a MAX native ad or
 * moves one shared AdMob banner, and onViewRecycled pauses or destroys that banner. Counts and
 * types follow the current AppState flags, so a change to contentType or gridAdsEnabled needs a
 * full refresh.
 */
package app.wallpaper.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import model.WallpaperItem;

import java.util.ArrayList;

/**
 * Grid of the latest or category items: photo cells for content type "P", message cells
 * otherwise, with an ad cell after every 9 photos or 6 messages when grid ads are enabled.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Holds WallpaperItem entries indexed by item index, not by adapter position.
     */
    public final ArrayList items;
    public final AdHelper utils;
    public ItemClickListener listener;
    /**
     * Created on the first AdMob ad bind and reused by every later ad cell; null again after a
     * destroy on recycle.
     */
    public AdView adView;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * Replaced by NativeAdLoadListener kind 2, which destroys the previous ad through
     * nativeAdLoader first.
     */
    public MaxAd nativeAd;

    public CategoryAdapter(Activity activity, ArrayList items) {
        // The activity feeds AdHelper, Glide and the ad views, so a null value fails here instead
        // of at bind time.
        if (activity == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.activity = activity;
        this.items = items;
        utils = new AdHelper(activity);
    }

    // The ad period: every 10th cell for photos (3 columns), every 7th for messages (2 columns).
    private int period() {
        return AppState.contentType.equals("P") ? 10 : 7;
    }

    @Override
    public int getItemViewType(int position) {
        // With photos, position % 10 == 9 gives ad cells at 9, 19, 29 and so on; with messages
        // they fall at 6, 13, 20.
        if (AppState.gridAdsEnabled && position % period() == period() - 1) {
            return 2;
        }
        return AppState.contentType.equals("P") ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // One ad per full block of items: 20 photos give 20 + 20/9 = 22 cells with ads at 9 and
        // 19, and 12 messages give 12 + 12/6 = 14 cells with ads at 6 and 13.
        return AppState.gridAdsEnabled ? items.size() + items.size() / (period() - 1) : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new VipImageViewHolder(inflater.inflate(R.layout.lsv_item_recycle_image_small, parent, false));
        } else if (viewType == 1) {
            return new MessageViewHolder(inflater.inflate(R.layout.lsv_item_home_rv_mesg, parent, false));
        }
        return new AdViewHolder(inflater.inflate(R.layout.lsv_item_adview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item index skips the ad cells before this position.
        int index = AppState.gridAdsEnabled ? position - position / period() : position;
        if (holder instanceof VipImageViewHolder) {
            bindImage((VipImageViewHolder) holder, index);
        } else if (holder instanceof MessageViewHolder) {
            bindMessage((MessageViewHolder) holder, index);
        } else {
            bindAd((AdViewHolder) holder);
        }
    }

    public void bindImage(VipImageViewHolder holder, int index) {
        WallpaperItem item = (WallpaperItem) items.get(index);
        // Only spaces are percent-encoded before the names go into the URL.
        String folder = item.path.replace(" ", "%20");
        String file = item.image.replace(" ", "%20");
        // Only items with vip == 1 show the badge; the inactive icon is used when
        // AdHelper.containsPair holds for this path and image.
        if (item.vip == 1) {
            holder.vipBadge.setImageResource(AdHelper.containsPair(item.path, item.image)
                    ? R.drawable.ic_vip_inactive : R.drawable.ic_vip);
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }
        String imageUrl;
        // "N" uses the plain image path; any other value uses the auto path with autoThumbPath
        // between folder and file.
        if (item.autoImg.equals("N")) {
            holder.autoLayout.setVisibility(View.GONE);
            holder.autoTopLayout.setVisibility(View.GONE);
            holder.autoBottomLayout.setVisibility(View.GONE);
            imageUrl = AppState.baseUrl + AppState.imagePath + folder + "/" + file;
        } else {
            imageUrl = AppState.baseUrl + AppState.autoImagePath + folder + AppState.autoThumbPath + file;
        }
        // The 0.1 thumbnail loads a tenth-size preview first, and the listener gets the encoded
        // file name, autoImg and the item index.
        Glide.with(activity)
                .load(imageUrl)
                .thumbnail(0.1f)
                .centerInside()
                .placeholder(R.drawable.placeholder_wall)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new CategoryImageListener(this, file, item.autoImg, index, holder))
                .into(holder.image);
        // The item index is captured now, so the click reports the item bound here.
        holder.image.setOnClickListener(new CategoryClickListener(this, index));
    }

    public void bindMessage(MessageViewHolder holder, int index) {
        WallpaperItem item = (WallpaperItem) items.get(index);
        String author = item.author;
        // Messages longer than 50 characters are cut, so a 60-character text shows its first 50
        // characters followed by " ...".
        String message = item.message.length() > 50
                ? "❝ " + item.message.substring(0, 50) + " ...❞" : "❝ " + item.message + " ❞";
        holder.messageBackground.setBackgroundColor(item.color);
        holder.messageText.setText(message);
        // Both the literal text "null" and an empty author show "— Anonymous".
        holder.author.setText(author.equals("null") || author.equals("") ? "— Anonymous" : "— " + author);
        holder.messageBox.setOnClickListener(new CategoryTapListener(this, index));
    }

    public void bindAd(AdViewHolder holder) {
        // The MAX path makes a new loader on every bind, and the listener fills the container when
        // the ad arrives.
        if (AppState.useMaxNativeAds) {
            nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, activity);
            nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, holder.adContainer, 2));
            nativeAdLoader.loadAd();
            return;
        }
        holder.adContainer.removeAllViews();
        // One banner is shared by all ad cells and moved to the cell being bound.
        if (adView == null) {
            adView = new AdView(activity);
            adView.setAdUnitId(AppState.admobBannerId);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            holder.adContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
            // The failure listener gets this holder so it can act on the cell that first showed
            // the banner.
            adView.setAdListener(new AdFailedListener(this, holder));
        } else {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView.resume();
            holder.adContainer.addView(adView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AdViewHolder) {
            // A banner that has moved on to another ad cell is left to that cell.
            boolean movedOn = adView != null && adView.getParent() != null && adView.getParent() != ((AdViewHolder) holder).adContainer;
            ((AdViewHolder) holder).adContainer.removeAllViews();
            if (adView != null && !movedOn) {
                // When destroyAdsOnRecycle is off, the banner is paused and kept for the next ad
                // cell; when it is on, the banner is destroyed and nulled so the next bind builds
                // and loads a new one.
                if (!AppState.destroyAdsOnRecycle) {
                    adView.pause();
                } else {
                    adView.destroy();
                    adView = null;
                }
            }
        }
    }
}
