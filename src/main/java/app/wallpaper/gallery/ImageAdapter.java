package app.wallpaper.gallery;

import android.app.Activity;
import android.util.Log;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import model.WallpaperItem;
import app.fragments.FavoriteActionCallback;

import java.util.ArrayList;

/**
 * Grid adapter that mixes wallpaper cells (view type 0) with ad cells (view type 1) when inline
 * ads are enabled.
 */
public final class ImageAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final ArrayList items;
    public FavoriteActionCallback itemListener;

    public AdView adView;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    /**
     * Created once per adapter; holds the favorite-pair lookup used to pick the VIP badge icon.
     */
    public final AdHelper utils;

    /**
     * The activity is required; items is stored as given and may be null, which bindImage checks
     * for.
     */
    public ImageAdapter(Activity activity, ArrayList items) {
        if (activity == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.activity = activity;

        this.items = items;

        utils = new AdHelper(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Every tenth slot holds an ad when inline ads are enabled
        if (AppState.gridAdsEnabled && position % 10 == 9) {
            // Positions 9, 19, 29 and so on become ad cells, so every run of nine images is
            // followed by one ad.
            return 1;  // Return a different view type for ad items
        } else {
            return 0;  // Return the default view type for image items
        }
    }

    @Override
    public int getItemCount() {
        int count;

        if (items == null) {
            count = 0;
        } else if (AppState.gridAdsEnabled) {
            // One extra slot for every nine items, used for ads
            count = items.size() + (items.size() / 9);
        } else {
            count = items.size();
        }

        return count;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only the ad holder owns anything beyond views, namely the single banner that all ad
        // cells share.
        super.onViewRecycled(holder);
        if (holder instanceof AdCardHolder) {
            // Detach the shared banner, then pause or destroy it, unless it has already moved to
            // another ad cell that is still showing
            boolean movedOn = adView != null && adView.getParent() != null && adView.getParent() != ((AdCardHolder) holder).adContainer;
            ((AdCardHolder) holder).adContainer.removeAllViews();
            if (adView != null && !movedOn) {
                // When the flag is off the banner is kept paused so a later bind can resume it
                // instead of reloading; destroying it clears the field so the next bind builds a
                // new one.
                if (!AppState.destroyAdsOnRecycle) {
                    adView.pause();
                } else {
                    adView.destroy();
                    adView = null;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Any view type other than 0 gets the ad layout.
        if (viewType == 0) {
            // Inflate the layout for the image item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lsv_item_recycle_image_small, parent, false);
            holder = new WallpaperViewHolder(view);
        } else {
            // Inflate the layout for the ad item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lsv_item_adview, parent, false);
            holder = new AdCardHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int gridPosition) {
        // Check the view type of the holder and set data accordingly
        int viewType = getItemViewType(gridPosition);
        if (viewType == 0) {
            int adsBefore = 0;
            if (AppState.gridAdsEnabled) {
                // Example: grid position 23 has two ad slots before it (at 9 and 19), so it maps
                // to item 21.
                adsBefore = (gridPosition / 10); // number of ad slots before this position
            }

            // Bind data for image item
            if (holder instanceof WallpaperViewHolder) {
                // Below 9 no ad precedes the cell, so grid and item positions match.
                int position = (gridPosition >= 9) ?
                        (gridPosition - adsBefore) : // Adjusted position for non-ad items
                        gridPosition;

                bindImage(holder, position);
            }
        } else {
            // Bind data for ad item
            // AppLovin
            if (AppState.useMaxNativeAds) {
                // Each ad bind starts a new native loader and replaces the previous one held in
                // the field.
                nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, activity);
                nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(
                        this, ((AdCardHolder) holder).adContainer, 1));
                nativeAdLoader.loadAd();
            } else {
                var adContainer = ((AdCardHolder) holder).adContainer;
                // Clearing first keeps a recycled container from showing a stale ad next to the
                // new one.
                adContainer.removeAllViews();
                if (adView == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    adView = new AdView(activity);
                    adView.setAdUnitId(AppState.admobBannerId);

                    // Medium rectangle size in dp, matching the ad cell layout.
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adContainer.addView(adView);
                    adView.loadAd(adRequest);
                    // The listener is attached after loadAd, so it only sees events raised after
                    // this call.
                    adView.setAdListener(new AdLoadListener(this, ((AdCardHolder) holder)));
                } else {
                    // The shared banner may still be attached to another container
                    ViewGroup parentView = (ViewGroup) adView.getParent();
                    if (parentView != null) {
                        // A view can have only one parent; adding it while still attached
                        // elsewhere throws.
                        parentView.removeView(adView);
                    }
                    adView.resume();
                    adContainer.addView(adView);
                }
            }
        }
    }

    /**
     * Binds one wallpaper cell; position is an index into items, already shifted past ad slots.
     */
    public final void bindImage(RecyclerView.ViewHolder holder, int position) {
        var viewHolder = ((WallpaperViewHolder) holder);
        // Check that the list is not empty and position is within range
        // this check is to mitigate index out of bound exception
        if (items == null ||
                items.isEmpty() ||
                position < 0 ||
                position >= items.size()) {
            Log.e("Error:", "ShowRecycleviewImage: Invalid position or itemsFav list is null");
            return;
        }

        // Extracting data directly
        WallpaperItem item = (WallpaperItem) items.get(position);

        // Loading category
        String autoImg = item.autoImg;
        // Spaces are percent-encoded because the names are joined straight into the request URL.
        var folder = item.path.replace(" ", "%20");
        var file = item.image.replace(" ", "%20");
        var imageRoot = "";
        var thumbDir = "";

        if (item.vip == 1) {
            // The badge shows the inactive icon when the helper already holds this folder/file
            // pair.
            var containsPair = utils.containsPair(item.path, item.image);
            viewHolder.vipBadge.setImageResource(containsPair ?
                    R.drawable.ic_vip_inactive : R.drawable.ic_vip);
            viewHolder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vipBadge.setVisibility(View.GONE);
        }

        // Category "N" images use the plain path and a literal "/" separator and have no text
        // overlay; other categories use the auto paths.
        if (autoImg.equals("N")) {
            imageRoot = AppState.imagePath;
            thumbDir = "/";
            // hide the headline and message banners
            viewHolder.autoLayout.setVisibility(View.GONE);
            viewHolder.autoTopLayout.setVisibility(View.GONE);
            viewHolder.autoBottomLayout.setVisibility(View.GONE);
        } else {
            imageRoot = AppState.autoImagePath;
            thumbDir = AppState.autoThumbPath;
        }
        var imageUrl = AppState.baseUrl + imageRoot + folder + thumbDir + file;
        com.bumptech.glide.Glide.with(activity)
                .load(imageUrl)
                .thumbnail(0.1f)
                .centerInside()
                .placeholder(R.drawable.placeholder_wall)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new FavoriteImageListener(this, file,
                        autoImg, position, viewHolder)).into(viewHolder.image);

        // The listener captures the item index, not the grid position.
        var itemListener = new SlideOpenListener(this, position);
        viewHolder.image.setOnClickListener(itemListener);
    }
}
