/*
 * Binds ImageItem wallpapers into a RecyclerView and, when AppState.showListAds is on, inserts an
 * ad row after every six images. getItemViewType, getItemCount and onBindViewHolder share this
 * every-seventh-row rule and must change together. Image rows load baseUrl plus the file name with
 * Glide and set the live and VIP badges. Ad rows either show one AdMob medium-rectangle banner
 * that is kept in adView and moved between ad rows, or start a fresh AppLovin MAX native load.
 * onViewRecycled pauses or destroys the shared banner.
 */
package app.wallpaper.gallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import model.ImageItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a RecyclerView that displays a list of wallpapers with ads.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List items;
    public final AdHelper helper;
    public ItemClickListener listener;
    public MaxAd nativeAd;
    /**
     * Replaced on each MAX ad-row bind, so only the latest loader stays referenced.
     */
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * One banner serves all ad rows: built on the first AdMob ad-row bind, moved to whichever ad
     * row binds next, and cleared only when destroyed on recycle.
     */
    public AdView adView ;

    /**
     * Constructor for the WallpaperAdapter.
     *
     * @param context   The context from which the adapter is being used. Must not be null.
     * @param wlItems   The list of ImageItem objects representing wallpapers.
     * @param adPos     Not used.
     */
    public WallpaperAdapter(Context context, ArrayList wlItems, int adPos) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.context = context;
        this.items = wlItems;
        this.helper = new AdHelper(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 6, 13, 20 and so on are ads, one after each run of six images.
        if (AppState.showListAds && position % 7 == 6) {
            return 1; // this is ad Type
        } else {
            return 0; // this is normal type
        }
    }

    /**
     * position is an item index already mapped from the adapter position; an out-of-range index
     * only logs and leaves the recycled row unchanged.
     */
    public void bindImageItem(RecyclerView.ViewHolder holder, int position) {

        if (items != null && !items.isEmpty() && position >= 0 && position < items.size()) {
            ImageItem wallpaperItem = (ImageItem) items.get(position);

            // Load image using Glide
            ImageRowHolder imageRowHolder = (ImageRowHolder) holder;

            String strName = "";
            if (AppState.useAltImage) {
                strName = ((ImageItem) items.get(position)).fileName;
            }
            else {
                strName = ((ImageItem) items.get(position)).fileName;
            }
            String strUrl = AppState.baseUrl + strName;

            Glide.with(context).load(strUrl).centerInside().placeholder(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(new ImageLoadListener(this, strName, imageRowHolder)).into(imageRowHolder.image);

            // Set the title for the wallpaper
            String itemName = ((ImageItem) items.get(position)).title;
            imageRowHolder.title.setText(itemName);

            // Set VIP and live icons based on item properties
            int vipFlag = ((ImageItem) items.get(position)).vip;
            String liveFlag = ((ImageItem) items.get(position)).type;
            // Any type other than "image" shows the live icon; a null type throws.
            if (liveFlag.equals("image")) {
                imageRowHolder.liveIcon.setVisibility(View.GONE);
            } else {
                imageRowHolder.liveIcon.setImageResource(R.drawable.ic_live);
                imageRowHolder.liveIcon.setVisibility(View.VISIBLE);
            }

            if (vipFlag == 1) {
                // For VIP items the badge follows the item's unlocked flag, switching to inactive
                // once the item is unlocked.
                if (wallpaperItem.unlocked) {
                    imageRowHolder.vipBadge.setImageResource(R.drawable.ic_vip_inactive);
                }
                else {
                    imageRowHolder.vipBadge.setImageResource(R.drawable.ic_vip);
                }

                imageRowHolder.vipBadge.setVisibility(View.VISIBLE);
            } else {
                imageRowHolder.vipBadge.setVisibility(View.GONE);
            }

            // Set item click listener
            ImageClickListener imageClickListener = new ImageClickListener(this, position);
            // The listener receives the mapped item index, not the adapter row position.
            imageRowHolder.image.setOnClickListener(imageClickListener);
        }
        else {
            Log.e("Error:", "ShowRecycleviewImage: Invalid position or wallpaperList list is null");
        }
    }

    @Override
    public int getItemCount() {
        if (AppState.showListAds) {
            int size = items.size();
            // Adds one row per full six items: 12 items give 14 rows with ads at 6 and 13, while 5
            // items give no ad row.
            return size + (size / 6);
        } else {
            return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // compactGrid picks the compact or the big wallpaper card layout for image rows.
            View view = AppState.compactGrid
                    ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_4kwallpaper_rv, parent, false)
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_4kwallpaper_big, parent, false);
            holder = new ImageRowHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsv_item_adview, parent, false);
            holder =  new AdViewHolder(view);
        }
        return holder;
    }

    // Bind data to the viewholder at this position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // We first check for the View Type
        int viewType = getItemViewType(position);

        int calculatedPosition = getItemCount();
        if (viewType == 0) {
            if (AppState.showListAds) {
                // Subtracts the ad rows above: row 7 binds item 6 and row 14 binds item 12. Below
                // row 6, val is 0, so both branches give the same index.
                int val = (position / 7);
                if (position >= 6) {
                    bindImageItem(holder, position - val);
                }
                else {
                    bindImageItem(holder, position);
                }
            }
            else {
                bindImageItem(holder, position);
            }
        } else {
            // Create Ad Item
            AdViewHolder adRowHolder = (AdViewHolder) holder;

            // With MAX native ads off, the row's container is emptied and then filled with the
            // shared banner.
            if (!AppState.useMaxNativeAds) {
                adRowHolder.adContainer.removeAllViews();

                if (adView == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // loadAd runs only here, on creation; later ad rows reuse the banner that is
                    // already loaded.
                    adView = new AdView(context);
                    adView.setAdUnitId(AppState.admobBannerId);

                    AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                    adView.setAdSize(adSize);
                    adRowHolder.adContainer.addView(adView);
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdRowListener(this, adRowHolder));
                } else {
                    // A View can have only one parent, so the banner is detached from its previous
                    // ad row before addView, which would otherwise throw IllegalStateException.
                    ViewGroup adViewParent = (ViewGroup) adView.getParent();
                    if (adViewParent != null) {
                        adViewParent.removeView(adView);
                    }
                    // Resumes the banner, which onViewRecycled pauses when destroyAdsOnRecycle is
                    // off.
                    adView.resume();
                    adRowHolder.adContainer.addView(adView);
                }
            }
            else {
                FrameLayout mainContainer = adRowHolder.adContainer;
                // Every bind of a MAX ad row starts a new load into its container, passing kind 0
                // where AdLoadListener passes 1.
                nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, context);
                nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, mainContainer, 0));
                nativeAdLoader.loadAd();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof AdViewHolder) {
            // True only when the banner sits in another ad row's container; a detached banner, or
            // one still in this row, is paused or destroyed here.
            boolean movedOn = adView != null && adView.getParent() != null && adView.getParent() != ((AdViewHolder) holder).adContainer;
            ((AdViewHolder) holder).adContainer.removeAllViews();

        if (adView != null && !movedOn) {
                // Depending on the flag the shared banner is paused for reuse or destroyed and
                // dropped, so the next ad row builds a new one; a banner that has moved on to
                // another ad row is left to that row.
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
