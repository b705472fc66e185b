/*
 * Chooses, loads and shows banner, native, interstitial, app-open and rewarded ads from the AdMob
 * and AppLovin MAX SDKs for one screen, with in-app house ads as a fallback. It also styles quote
 * cards, shows exit and message dialogs, saves GIF wallpapers and reports errors to the server.
 * Many instance methods read the context through getActivityContext and return early when the
 * screen is gone, sometimes reporting through sendErrorLog. Settings and shared state live in
 * static AppState fields: ad unit ids, modes, counters, preloaded ads, the base URL and item
 * lists. Full-screen paths start in showAdWithLoading, which shows a loader and calls
 * showFullScreenAd; branches that show no ad call callback.onAdComplete so the caller can go on.
 */
package com.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.wallpaper.gallery.NativeAdLoadListener;
import callbacks.ActionCallback;
import app.wallpaper.listeners.SplashInitListener;
import models.FavoriteEntry;
import models.MessageItem;
import model.WallpaperItem;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.wall4k.Activity.Activity4KWallpaper;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.app.wallpaper.wall4k.Utils.SetGIFAsWallpaperService;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.wallpaper.listeners.MultiModeListener;
import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.internal.special.SpecialsBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one screen's context only weakly, so the helper does not keep a closed activity in memory.
 */
public final class AdHelper {
    /**
     * Non-cancelable loader created by showAdWithLoading; the interstitial paths dismiss it
     * through dismissDialog before or instead of showing an ad.
     */
    public ProgressDialog interstitialDialog;
    /**
     * Loader for the rewarded path; showMaxRewardedAd dismisses it before loading, and
     * dismissDialog tolerates it being null.
     */
    public ProgressDialog rewardedDialog;
    public JsonClient errorReport;
    public int counter = 0;
    public AppOpenAd appOpenAd = null;
    /**
     * Weak, so getActivityContext can return null once the screen is collected, and every caller
     * has to handle that.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Receives onStart and onAdComplete from the full-screen ad paths. It stays null with the
     * single-argument constructor, so those paths need one of the other constructors.
     */
    public ActionCallback callback;
    public SplashInitListener fallbackCallback;

    public AdHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public AdHelper(Context context, ActionCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    /**
     * A SplashInitListener is stored in the ActionCallback field, which compiles only because it
     * is assignable to that type; the second listener is kept only in fallbackCallback.
     */
    public AdHelper(Context context, SplashInitListener callback, SplashInitListener fallbackCallback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.fallbackCallback = fallbackCallback;
    }

    /* Returns the held context, or null when it is an activity that is finishing or destroyed */
    public Context getActivityContext() {
        Context context = contextRef.get();
        // A plain non-activity context is returned as is; only an activity that is closing is
        // filtered out, so methods that cast to Activity still need the helper to have been built
        // with one.
        return (context instanceof Activity activity && (activity.isFinishing() || activity.isDestroyed()))
                ? null : context;
    }

    /**
     * The null and attachment check runs on the calling thread, but the snackbar itself is built
     * and shown on the main thread.
     */
    public static void showSnackBar(CoordinatorLayout coordinateLayout, String message) {
        if (coordinateLayout == null || !coordinateLayout.isAttachedToWindow()) {
            Log.e("SnackBarError", "The view is not attached to a window or is null.");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Snackbar snackBar = Snackbar.make(coordinateLayout, message, Snackbar.LENGTH_LONG)
                    .setTextColor(Color.WHITE)
                    .setDuration(3_000)
                    .setBackgroundTint(Color.BLACK);
            snackBar.show();
        });

    }

    /**
     * The context is read once on the calling thread and captured by the posted lambda.
     */
    public void showToast(String message) {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        // Ensure the Toast is shown on the UI thread
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        );
    }

    /**
     * Acts only in MAX mode, loading an adaptive-size banner ("A") into the screen's own adView
     * container and fl_adplaceholder; in AdMob mode nothing is loaded.
     */
    public void loadPlaceholderBanner() {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        // Requires the held context to be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        if (AppState.useMaxAds) {
            LinearLayout adContainerView = activity.findViewById(R.id.adView);
            FrameLayout adplaceholder = activity.findViewById(R.id.fl_adplaceholder);
            loadMaxBannerAd(adplaceholder, adContainerView, "A");
        }
    }

    /**
     * With a non-empty AdMob native id and native mode 1, MAX mode loads a MAX banner and AdMob
     * mode a native ad. Without one, MAX mode again loads a MAX banner and AdMob mode an anchored
     * adaptive banner sized to the screen width.
     */
    public void showBannerAds(LinearLayout adContainerView, FrameLayout adplaceholder) {

        Context context = getActivityContext();
        if (context == null) {
            sendErrorLog("Methods", "ChooseDisplayBannerAds", "Context NULL");
            return;
        }

        boolean adm_native = (AppState.admobNativeId != null && !AppState.admobNativeId.isEmpty()
                && AppState.admobNativeMode == 1);
        boolean Max = AppState.useMaxAds;

        if (adm_native) {
            if (Max) {
                loadMaxBannerAd(adplaceholder, adContainerView, "A");
            } else {
                loadAdmobNativeAd(adplaceholder, adContainerView, "A");
            }
        } else {
            if (Max) {
                loadMaxBannerAd(adplaceholder, adContainerView, "A");
            } else {
                AdSize adSize;
                Activity activityContext = (Activity) context;
                Context currentActivityContext = getActivityContext();
                if (currentActivityContext == null) {
                    // Falls back to the fixed 320x50 banner if the screen closed between the two
                    // context reads.
                    adSize = AdSize.BANNER;
                } else {
                    Display display = ((Activity) currentActivityContext).getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    // Converts the width to density-independent pixels, as the adaptive size
                    // expects; for example 1080 px at density 2.75 gives 392 dp.
                    int adWidth = (int) (widthPixels / density);

                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(currentActivityContext, adWidth);
                }
                showAdmobBanner(activityContext, adContainerView, adplaceholder, adSize);
            }
        }
    }

    /**
     * Styles one quote card for the item at position in AppState.slideItems: it picks which of the
     * three text groups shows the item, sizes the text boxes and sets the image height from the
     * item's aspect type.
     */
    public void setAutoTextOnImage(boolean isGridLayout, int position, ImageView iv_image, LinearLayout ll_text_content_1,
                                   LinearLayout ll_text_content_2, LinearLayout ll_text_content_3, TextView tv_heading_1,
                                   TextView tv_quote_1, TextView tv_heading_2, TextView tv_quote_2,
                                   TextView tv_heading_3, TextView tv_quote_3) {
        // An out-of-range position, including any position in an empty list, is logged and leaves
        // the views unchanged.
        if (position < 0 || position >= AppState.slideItems.size()) {
            Log.e("Error:", "SetAutoTextonImage: Invalid position: " + position);
            return;
        }

        WallpaperItem item = (WallpaperItem) AppState.slideItems.get(position);
        int layoutId = item.layoutId;

        // Apply style to the text views that belong to the item's layout
        if (layoutId == 1) {
            // Layout 1 uses text group 1, layouts 2, 3, 6 and 7 group 2, every other id group 3.
            // The containers are passed as first = ll_text_content_2, second = ll_text_content_3,
            // third = ll_text_content_1, matching how applyLayoutStyle shows them.
            applyLayoutStyle(item, tv_heading_1, tv_quote_1, layoutId, ll_text_content_2, ll_text_content_3, ll_text_content_1);
        } else if (layoutId != 2 && layoutId != 3 && layoutId != 6 && layoutId != 7) {
            applyLayoutStyle(item, tv_heading_3, tv_quote_3, layoutId, ll_text_content_2, ll_text_content_3, ll_text_content_1);
        } else {
            applyLayoutStyle(item, tv_heading_2, tv_quote_2, layoutId, ll_text_content_2, ll_text_content_3, ll_text_content_1);
        }

        // Calculate image dimensions
        int width = getScreenWidth();
        // For a 1080 px screen a grid cell gives (1080/3)*8/10 = 288 px and a full-width card
        // 1080*8/10 = 864 px; integer division truncates at each step.
        int finalWidth = isGridLayout ? (width / 3) * 8 / 10 : (width * 8 / 10);

        int height;
        // Height follows the full screen width, not finalWidth: with 1080 px, "L" gives 720, "P"
        // gives 1440 and anything else 1080. Items built by parseMessageList carry type "Q" and so
        // come out square.
        switch (item.type) {
            case "L" -> height = (width * 2) / 3;
            case "P" -> height = (width * 4) / 3;
            default -> height = width; // Square image
        }

        // Adjust layout based on view type
        if (layoutId > 1) {
            // Only text groups 2 and 3 are narrowed; group 1, used by layout 1, keeps the width
            // its layout gives it.
            ll_text_content_2.getLayoutParams().width = finalWidth;
            ll_text_content_3.getLayoutParams().width = finalWidth;
        }

        // Adjust text visibility
        tv_quote_2.setVisibility(layoutId == 6 || layoutId == 7 ? View.GONE : View.VISIBLE);
        // Layouts 6 and 7 show only a heading in group 2, layouts 8 and 9 only a heading in group
        // 3.
        tv_quote_3.setVisibility(layoutId == 8 || layoutId == 9 ? View.GONE : View.VISIBLE);

        // Set image height
        iv_image.getLayoutParams().height = height;
    }

    /**
     * Shows the text group that matches layoutId, fills the heading and quote with the item's
     * text, colors and asset fonts, and sets alignment per layout. Both container layout params
     * are cast to RelativeLayout.LayoutParams, so those containers must sit in a RelativeLayout.
     */
    public void applyLayoutStyle(WallpaperItem item, TextView tv_heading, TextView tv_quote, int layoutId,
                                 LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {

        Context context = getActivityContext();
        if (context == null) return;

        // Fonts come from the app's assets, so item.headerFont and item.bodyFont must be asset
        // paths such as those from pickFontPath; createFromAsset throws when the font cannot be
        // found.
        AssetManager am = context.getAssets();

        // Determine the layout visibility
        if (layoutId == 1) {
            // After these branches exactly one of the three containers is visible.
            thirdLayout.setVisibility(View.VISIBLE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
        } else if (layoutId == 2 || layoutId == 3 || layoutId == 6 || layoutId == 7) {
            thirdLayout.setVisibility(View.GONE);
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
        } else {
            thirdLayout.setVisibility(View.GONE);
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.VISIBLE);
        }

        // Adjust layout parameters
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) firstLayout.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) secondLayout.getLayoutParams();

        // Apply random text styling
        int header_color = item.headerColor;
        int quote_color = item.quoteColor;
        // A 1 in 2 draw made on every bind, so the same item can gain or lose its shadow when it
        // is bound again.
        int shadow = randomInRange(1, 2);

        Typeface tf_header = Typeface.createFromAsset(am, item.headerFont);
        Typeface tf_quote = Typeface.createFromAsset(am, item.bodyFont);


        tv_heading.setText(item.headline);
        tv_heading.setTextColor(header_color);
        tv_heading.setTypeface(tf_header);

        tv_quote.setText(item.message);
        tv_quote.setTextColor(quote_color);
        tv_quote.setTypeface(tf_quote);

        // -1 is Color.WHITE (0xFFFFFFFF) as an int, so white quotes get a dark shadow every time;
        // other colors get one only when the draw is 1, and any earlier shadow is removed
        // otherwise.
        if (quote_color == -1 || shadow == 1) { // White color
            tv_quote.setShadowLayer(1.6f, 1.5f, 1.3f, Color.BLACK);
        } else {
            tv_quote.setShadowLayer(0f, 0f, 0f, 0);
        }

        // A reused view may have been right-aligned by an earlier layout, so the rule is cleared
        // before the layout's own rules are added.
        params1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Layout 1 has no case, so its views keep whatever gravity they already have; a container
        // is right-aligned only for layouts 3, 5, 7 and 9.
        switch (layoutId) {
            case 2, 4 -> {
                tv_heading.setGravity(Gravity.START);
                tv_quote.setGravity(Gravity.START);
            }
            case 9 -> {
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                secondLayout.setLayoutParams(params2);
                tv_heading.setGravity(Gravity.END);
            }
            case 3 -> {
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                firstLayout.setLayoutParams(params1);
                tv_heading.setGravity(Gravity.END);
                tv_quote.setGravity(Gravity.END);
            }
            case 7 -> {
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                firstLayout.setLayoutParams(params1);
                tv_heading.setGravity(Gravity.END);
            }
            case 5 -> {
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                secondLayout.setLayoutParams(params2);
                tv_heading.setGravity(Gravity.END);
                tv_quote.setGravity(Gravity.END);
            }
            case 6 -> tv_heading.setGravity(Gravity.START);
            case 8 -> tv_heading.setGravity(Gravity.START);
        }
    }

    /**
     * Maps a screen key to an activity; an unknown key is logged and reported to the server
     * instead of throwing.
     */
    public void openScreen(String screen) {
        Context context = getActivityContext();
        if (context == null) return;

        switch (screen) {
            case "privacy" -> context.startActivity(new Intent(context, Activity_Privacy.class));
            case "gallery" -> context.startActivity(new Intent(context, NavigationDrawerMain.class));
            case "act_4kwall" -> context.startActivity(new Intent(context, Activity4KWallpaper.class));
            case "settings" -> context.startActivity(new Intent(context, Activity_Settings.class));
            default -> {
                Log.w("Methods", "Unknown activity name: " + screen);
                sendErrorLog("Methods", "CallIntentActivity", "Unknown activity name: " + screen);
            }
        }
    }

    /**
     * Returns false when no context is held or no connected network is active; sendErrorLog relies
     * on it to decide whether to send at all.
     */
    public boolean isNetworkAvailable() {
        // Any held context can tell, also that of a finishing screen that reports an error.
        Context context = contextRef.get();
        if (context == null) return false;
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns FALSE when the screen is gone, otherwise whether the external-storage write
     * permission is granted.
     */
    public Boolean hasStoragePermission() {
        Context context = getActivityContext();
        if (context == null) {
            return Boolean.FALSE;
        }
        boolean granted = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return granted;
    }

    /**
     * Builds a custom exit dialog from one of two layouts: mode 1 forces the layout with a house
     * ad card, mode 2 the one with a MAX native ad, and any other mode picks one at random, 1 in
     * 2.
     */
    public void showExitDialog() {

        Context context = getActivityContext();
        if (context == null) {
            sendErrorLog("Methods", "onCustomExit", "Context NULL");
            return;
        }

        boolean showAffiliate = AppState.exitDialogMode == 1;
        boolean showBanner = AppState.exitDialogMode == 2;

        int layoutId;
        if (showAffiliate) {
            layoutId = R.layout.custom_exit_dialog_aff; // Show Affiliate
        } else if (showBanner) {
            layoutId = R.layout.custom_exit_dialog_banner; //Show Banner Ad
        } else {
            int randomIntAB = randomInRange(1, 2);
            layoutId = (randomIntAB == 1) ? R.layout.custom_exit_dialog_aff : R.layout.custom_exit_dialog_banner;
        }

        Dialog exitDialog = new Dialog(context);
        exitDialog.setContentView(layoutId);

        // The branch follows the resulting layout id, so the random pick above leads into the same
        // two branches.
        if (layoutId == R.layout.custom_exit_dialog_aff) {

            ConstraintLayout constraintLayout = exitDialog.findViewById(R.id.ad_section);

            // With exit ads on, the card is filled from a random entry of AppState.affiliateList;
            // with them off the whole ad section is hidden.
            if (AppState.exitAdEnabled) {
                TextView ad_headline = exitDialog.findViewById(R.id.ad_headline);
                TextView ad_advertiser = exitDialog.findViewById(R.id.ad_advertiser);
                TextView ad_body = exitDialog.findViewById(R.id.ad_body);
                ImageView ad_media = exitDialog.findViewById(R.id.ad_media);
                bindHouseAd(constraintLayout, ad_headline, ad_advertiser, ad_body, ad_media);
            } else {
                constraintLayout.setVisibility(View.GONE);
            }
        } else {
            ConstraintLayout constraintLayout = exitDialog.findViewById(R.id.ad_section);
            FrameLayout fl_adplaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);

            if (AppState.exitAdEnabled) {
                Context currentContext = getActivityContext();
                if (currentContext != null) {
                    // Loads a MAX native ad into fl_adplaceholder with listener mode 3, the same
                    // mode loadMaxBannerAd uses for its medium size.
                    MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, currentContext);
                    nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, fl_adplaceholder, 3));
                    nativeAdLoader.loadAd();
                }
            } else {
                constraintLayout.setVisibility(View.GONE);
            }
        }

        // The yes handler is given the screen context and the no handler the dialog itself, each
        // with its own mode number.
        Button yesButton = exitDialog.findViewById(R.id.button_yes);
        Button noButton = exitDialog.findViewById(R.id.button_no);
        yesButton.setOnClickListener(new ClickHandler(context, 0));
        noButton.setOnClickListener(new ClickHandler(exitDialog, 1));
        exitDialog.show();
    }

    /**
     * Static, so the owning helper is passed in: the MAX banner is destroyed, removed and its
     * container hidden, then the placeholder is shown with an adaptive-size house ad in its place.
     */
    public static void destroyMaxBanner(AdHelper helper, MaxAdView adView, LinearLayout adContainer, FrameLayout adPlaceholder) {
        SpecialsBridge.maxAdViewDestroy(adView);
        adContainer.removeView(adView);
        adContainer.setVisibility(View.GONE);
        adView.stopAutoRefresh();

        adPlaceholder.setVisibility(View.VISIBLE);
        helper.showNativeHouseAd(adPlaceholder, "A");
    }

    /**
     * A missing or already hidden dialog is left alone, so any ad path can call this without
     * tracking whether the loader was ever shown.
     */
    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Fills an ad card with one random house ad. The section is hidden when the list is null or
     * empty or the picked entry is null, and shown otherwise.
     */
    public void bindHouseAd(ConstraintLayout constraintLayout, TextView ad_headline, TextView ad_advertiser,
                            TextView ad_body, ImageView ad_media) {

        Context context = getActivityContext();
        if (context == null) {
            sendErrorLog("Methods", "viewHouseAds", "Context NULL");
            return;
        }

        ArrayList<MessageItem> onAppdata = AppState.affiliateList;

        if (onAppdata != null && !onAppdata.isEmpty()) {
            // Both bounds are inclusive, so with 4 entries the index is 0 to 3; the empty check
            // above keeps size - 1 from going negative.
            int index = randomInRange(0, onAppdata.size() - 1);
            MessageItem item = onAppdata.get(index);

            constraintLayout.setVisibility(View.VISIBLE);

            if (item != null) {
                String headlineResp = item.headline;
                String messageResp = item.body;
                String advertiserResp = item.advertiser;
                String imageUrl = item.imageUrl;

                // Set data to the ad card views
                ad_headline.setText(headlineResp);
                ad_body.setText(messageResp);
                ad_advertiser.setText(advertiserResp);

                // Load image using Glide
                String finalUrl = AppState.baseUrl + imageUrl;
                // finalUrl is built before this check but used only when imageUrl is set;
                // otherwise the placeholder drawable is shown. DATA caching keeps the downloaded
                // source on disk rather than resized copies.
                if (imageUrl != null) {
                    Glide.with(context)
                            .load(finalUrl)
                            .placeholder(R.drawable.placeholder)
                            .centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(ad_media);
                } else {
                    ad_media.setImageResource(R.drawable.placeholder);
                }


                // The click listener receives the picked item, so the click belongs to the entry
                // this card shows.
                constraintLayout.setOnClickListener(new HouseAdClickListener(context, item));

            } else {
                constraintLayout.setVisibility(View.GONE);
            }
        } else {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces whatever the placeholder holds with an inflated house ad card, size "M" choosing
     * the medium layout and any other code the standard one; with house ads off the placeholder is
     * hidden.
     */
    public void showNativeHouseAd(FrameLayout adPlaceholderbanner, String sizeCode) {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        if (AppState.houseAdsEnabled) {
            boolean chkPos = sizeCode.equals("M");
            int layoutId = chkPos ? R.layout.adv_native_house_ad_medium : R.layout.adv_native_house_ad;

            adPlaceholderbanner.setVisibility(View.VISIBLE);
            // optional height tweak for ConstraintLayout:
            if (adPlaceholderbanner.getParent() instanceof ConstraintLayout) {
                // Inside a ConstraintLayout the placeholder height is set to WRAP_CONTENT so it
                // takes the card's height.
                ConstraintLayout.LayoutParams cp = (ConstraintLayout.LayoutParams) adPlaceholderbanner.getLayoutParams();
                cp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                adPlaceholderbanner.setLayoutParams(cp);
            }
            View adView = LayoutInflater.from(context).inflate(layoutId, null);
            bindHouseAd(
                    adView.findViewById(R.id.ad_section),
                    adView.findViewById(R.id.ad_headline),
                    adView.findViewById(R.id.ad_advertiser),
                    adView.findViewById(R.id.ad_body),
                    adView.findViewById(R.id.ad_media)
            );

            // Old views are removed first so repeated calls do not stack cards.
            adPlaceholderbanner.removeAllViews();
            adPlaceholderbanner.addView(adView);
        } else {
            adPlaceholderbanner.setVisibility(View.GONE);
        }

    }

    /**
     * Entry point for a full-screen ad before an action. With the app in the foreground, a loader
     * requested and the screen alive, it shows a non-cancelable loader and then either shows an ad
     * or completes at once.
     */
    public void showAdWithLoading(int position, String type, boolean isFromWallpaper, boolean useSecondaryCounter, boolean showLoader) {
        Context currentActivityContext = getActivityContext();

        if (MyApplication.isForeground && showLoader && currentActivityContext != null) {
            // onStart is called only on this path; the immediate-complete branch at the end skips
            // it.
            callback.onStart();
            interstitialDialog = new ProgressDialog(currentActivityContext, R.style.ProgressDialogStyle);
            interstitialDialog.setIndeterminate(true);
            interstitialDialog.setCancelable(false);
            interstitialDialog.show();

            if (isFromWallpaper) {
                // Show the ad only on every n-th call of the selected counter
                if (useSecondaryCounter) {
                    // Wallpaper actions count on the primary or the secondary counter; both are
                    // static in AppState, so the count carries over between screens.
                    AppState.secondaryAdCounter++;
                } else {
                    AppState.primaryAdCounter++;
                }
                int count = useSecondaryCounter ? AppState.secondaryAdCounter : AppState.primaryAdCounter;
                int interval = useSecondaryCounter ? AppState.secondaryAdInterval : AppState.primaryAdInterval;

                // With an interval of 3 the counter reaches 1, 2, 3 over three calls and only the
                // third shows an ad. The interval must be nonzero, since % by 0 throws
                // ArithmeticException.
                if ((count % interval == 0)) {
                    showFullScreenAd(position, type);
                } else {
                    // Every path that skips the ad must dismiss the loader and call onAdComplete,
                    // or the non-cancelable dialog stays up and the action never finishes.
                    dismissDialog(interstitialDialog);
                    callback.onAdComplete(position, type);
                }
            } else {
                showFullScreenAd(position, type);
            }
        } else {
            // Background calls, calls without a loader and calls from a closed screen skip both
            // the ad and the counter.
            callback.onAdComplete(position, type);
        }
    }

    /**
     * Shows the VIP reward prompt: the dismiss icon gets listener mode 0 and the continue button
     * an AdShowClickListener carrying position and type. A BadTokenException from a dead window is
     * caught and logged.
     */
    public void showVipRewardDialog(int position, String type) {
        Context context = getActivityContext();

        if (context == null || !(context instanceof Activity)) {
            Log.e("DialogError", "Invalid context");
            return;
        }

        Activity activity = (Activity) context;

        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.e("DialogError", "Activity is finishing or destroyed");
            return;
        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.vip_reward_dialog, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();

            ImageView dismissIcon = dialogView.findViewById(R.id.dismiss_icon);
            dismissIcon.setOnClickListener(new DialogActionClickListener(0, this, dialog));
            Button continueButton = dialogView.findViewById(R.id.dialog_button);
            continueButton.setOnClickListener(new AdShowClickListener(this, dialog, position, type));

            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("DialogRWError", "Failed to show dialog: " + e.getMessage());
        }
    }

    /**
     * Starts an AdMob interstitial load when an id is set; the result goes to
     * InterstitialAdLoadListener, and exceptions from starting the load are swallowed.
     */
    public void loadAdmobInterstitial() {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        String adUnitId = AppState.admobInterstitialId;
        if (adUnitId != null && !adUnitId.isEmpty()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            try {
                InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadListener(this));
            } catch (Exception e) {
            }
        } else {
            Log.e("Methods", "loadAdmobInter Ad ID is null or empty");
        }
    }

    public void loadAdmobRewarded() {
        Context context = getActivityContext();
        if (context == null) {
            sendErrorLog("Methods", "loadAdmobRewardAd", "Context NULL");
            return;
        }

        String adUnitId = AppState.admobRewardedId;
        if (adUnitId == null || adUnitId.isEmpty()) {
            Log.e("Methods", "loadAdmobRewardAd: Ad ID is null or empty");
            return;
        }

        // Loads only while AppState.rewardedAd is empty, so a repeat call while an ad is held does
        // not start a second load.
        if (AppState.rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            try {
                RewardedAd.load(context, adUnitId, adRequest, new RewardedAdLoadListener(this));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Size "M" loads a MAX native ad into the placeholder; any other code creates a MAX banner of
     * height banner_height, adds it to the container, loads it and hands container, view and
     * placeholder to BannerAdListener.
     */
    public void loadMaxBannerAd(FrameLayout adPlaceholder, LinearLayout adContainer, String sizeCode) {
        boolean chkPos = sizeCode.equals("M");
        if (chkPos) {
            Context context = getActivityContext();
            if (context != null) {
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppState.maxNativeId, context);
                nativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, adPlaceholder, 3));
                nativeAdLoader.loadAd();
            }
        } else {
            Context context = getActivityContext();
            if (context != null) {
                MaxAdView adView = new MaxAdView(AppState.maxBannerId, context);
                int heightPx = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
                adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                adContainer.addView(adView);
                adView.loadAd();

                adView.setListener(new BannerAdListener(this, adContainer, adView, adPlaceholder));
            }
        }
    }

    /**
     * Loads an AdMob native ad. NativeAdBinder is given the medium layout for "M" or the standard
     * one otherwise, along with the placeholder, and AdViewLoadListener receives the container and
     * size code.
     */
    public void loadAdmobNativeAd(FrameLayout adPlaceholderbanner, LinearLayout adContainerView, String sizeCode) {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        boolean chkPos = sizeCode.equals("M");
        String adID =  AppState.admobNativeId;
        int layoutId = chkPos ? R.layout.adv_native_medium : R.layout.adv_native_adview;

        // The placeholder is made visible before the result arrives.
        adPlaceholderbanner.setVisibility(View.VISIBLE);
        AdLoader adLoader = new AdLoader.Builder(context, adID)
                .forNativeAd(new NativeAdBinder(this, context, layoutId, adPlaceholderbanner))
                .withAdListener(new AdViewLoadListener(adPlaceholderbanner, adContainerView, this, sizeCode))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Places an AdMob banner in the container, or falls back when no banner id is set. Problems
     * are collected into one message and sent with a single sendErrorLog call at the end.
     */
    public void showAdmobBanner(Activity activity, LinearLayout adContainerView, FrameLayout adPlaceholderbanner, AdSize adSize) {
        Context context = getActivityContext();
        if (context == null) {
            sendErrorLog("Methods", "showAdView", "Context NULL");
            return;
        }

        // Cleared on every call and set only on the missing-id path, so it reflects this call
        // alone.
        AppState.bannerFallback = false;
        StringBuilder errorMessages = new StringBuilder();
        if (adSize == null) {
            adSize = AdSize.BANNER;
            errorMessages.append("adSize is null then AdSize.BANNER.");
        }

        String admobBanner = AppState.admobBannerId;

        // Only MEDIUM_RECTANGLE maps to "M"; the anchored adaptive sizes from showBannerAds map to
        // "A".
        boolean chkAdSize = adSize == AdSize.MEDIUM_RECTANGLE;
        String adSizeString = chkAdSize ? "M" : "A";

        // Without a banner id, the AdMob native ad is tried when its id is non-null and MAX
        // otherwise, with the same size code.
        if (admobBanner == null) {
            errorMessages.append(errorMessages.length() > 0 ? " " : "")
                    .append("BannerID is null.");
            adContainerView.setVisibility(View.GONE);
            AppState.bannerFallback = true;

            if (AppState.admobNativeId != null) {
                loadAdmobNativeAd(adPlaceholderbanner, adContainerView, adSizeString);
            } else {
                loadMaxBannerAd(adPlaceholderbanner, adContainerView, adSizeString);
            }
        } else {
            // The container stays hidden in this method, and BannerAdLoadListener is handed the
            // container, view and placeholder.
            adContainerView.setVisibility(View.GONE);
            AdView adView = new AdView(context);
            adView.setAdUnitId(admobBanner);
            adView.setAdSize(adSize);
            adContainerView.addView(adView);

            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new BannerAdLoadListener(this, adContainerView, adSizeString, adView, adPlaceholderbanner));
            // On a FragmentActivity an observer holding the container and view is added to the
            // screen's lifecycle.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getLifecycle().addObserver(new BannerLifecycleObserver(adContainerView, adView));
            }
        }
        if (errorMessages.length() > 0) {
            sendErrorLog("Methods", "showAdView", errorMessages.toString());
        }
    }


    /**
     * Routes to the network in use. MAX mode shows a MAX interstitial only when maxFallback is set
     * and otherwise completes. AdMob mode loads an app-open ad for type "open", loads and then
     * shows an interstitial when loadInterstitialOnShow is set, or shows the preloaded one.
     */
    public void showFullScreenAd(int position, String type) {
        boolean isMax = AppState.useMaxAds;

        if (isMax) {
            boolean isMaxFallback = AppState.maxFallback;
            if (isMaxFallback) {
                showMaxInterstitial(position, type);
            } else {
                dismissDialog(interstitialDialog);
                callback.onAdComplete(position, type);
            }
        } else {
            if (type.equals("open")) {
                Context context = getActivityContext();
                if (context == null) {
                    sendErrorLog("Methods", "showAppOpenAd", "Context NULL");
                    callback.onAdComplete(position, type);
                    return;
                }
                String appOpenId = AppState.appOpenAdId;
                boolean appShow = AppState.maxFallback;
                AdRequest appRequest = new AdRequest.Builder().build();
                // The ad is requested in portrait orientation; AppOpenLoadCallback receives
                // maxFallback as appShow along with position, type and context.
                AppOpenAd.load(context, appOpenId, appRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        new AppOpenLoadCallback(this, position, type, appShow, context));
            } else {
                if (AppState.loadInterstitialOnShow) {
                    Context context = getActivityContext();
                    if (context == null) {
                        sendErrorLog("Methods", "loadShowAdmobInter", "Context NULL");
                        callback.onAdComplete(position, type);
                        return;
                    }
                    boolean appShow = AppState.maxFallback;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    String adID = AppState.admobInterstitialId;
                    InterstitialAd.load(
                            context, adID, adRequest, new InterstitialLoadCallback(this, position, type, appShow, context)
                    );
                } else {
                    showAdmobInterstitial(position, type);
                }
            }
        }
    }

    /**
     * Shows the interstitial preloaded into AppState.interstitialAd while the app is in the
     * foreground, with FullScreenAdListener mode 1 set on it; the loader is not dismissed on this
     * path.
     */
    public void showAdmobInterstitial(int position, String type) {
        Context context = getActivityContext();
        if (context == null) {
            sendErrorLog("Methods", "showAdmobInter", "Context NULL");
            callback.onAdComplete(position, type);
            return;
        }

        boolean isMaxFallback = AppState.maxFallback;
        if (AppState.interstitialAd != null && MyApplication.isForeground) {
            AppState.interstitialAd.setFullScreenContentCallback(
                    new FullScreenAdListener(this, position, type, 1)
            );
            AppState.interstitialAd.show((Activity) context);
        } else {
            // A load is started for a later call, while this call goes straight to MAX or
            // completes, so the user does not wait for the reload.
            loadAdmobInterstitial(); // Reload the ad if it is not available
            if (isMaxFallback) {
                showMaxInterstitial(position, type);
            } else {
                dismissDialog(interstitialDialog);
                callback.onAdComplete(position, type);
            }
        }
    }

    /**
     * Preloads a MAX interstitial with MultiModeListener mode 1; the context must be an Activity
     * for the cast.
     */
    public void loadMaxInterstitial() {
        Context context = getActivityContext();
        if (context == null) {
            return;
        }
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(AppState.maxInterstitialId, (Activity) context);
        interstitialAd.setListener(new MultiModeListener(1, this, interstitialAd));
        interstitialAd.loadAd();
    }

    /**
     * Dismisses the loader first, then shows AppState.maxInterstitialAd with a WallpaperAdListener
     * if one is preloaded; otherwise it creates and loads one with a MaxInterstitialShowListener
     * holding position and type.
     */
    public void showMaxInterstitial(int position, String type) {
        dismissDialog(interstitialDialog);
        Context context = getActivityContext();
        if (context == null) {
            callback.onAdComplete(position, type);
            return;
        }
        MaxInterstitialAd interstitialAd = AppState.maxInterstitialAd;
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(AppState.maxInterstitialId, (Activity) context);
            interstitialAd.setListener(new MaxInterstitialShowListener(this, interstitialAd, position, type));
            interstitialAd.loadAd();
        } else {
            interstitialAd.setListener(new WallpaperAdListener(this, type, position));
            AppState.maxInterstitialAd.showAd();
        }
    }

    public void showMaxRewardedAd(int position, String type) {
        dismissDialog(rewardedDialog);

        Context context = getActivityContext();
        if (context == null) {
            callback.onAdComplete(position, type);
            return;
        }
        // getInstance returns the SDK's instance for this ad unit, and a new listener with this
        // call's position and type replaces any earlier one before loading.
        MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(AppState.maxRewardedId, (Activity) context);
        rewardedAd.setListener(new RewardedAdShowListener(this, rewardedAd, position, type));
        rewardedAd.loadAd();
    }

    /* Reports an error to the server's error endpoint when a network is available */
    public void sendErrorLog(String CLASS_NAME, String methodName, String errorMessage) {
        // Produces a GET URL of the form base + "/inserr.php?uid=...&pk=...&info=..."; only the
        // message is URL-encoded, so the other values must not contain reserved URL characters.
        String uidQuery = "?uid=" + AppState.userId;
        String pkQuery = "&pk=" + AppState.packageName;
        String vcQuery = "&vc=" + AppState.versionCode;
        String vnQuery = "&vn=" + AppState.versionName;
        String adlQuery = "&adl=" + AppState.adLevel;
        String actQuery = "&act=" + CLASS_NAME;
        String vodQuery = "&vod=" + methodName;
        String infoQuery = "&info=" + Uri.encode(errorMessage);

        String errorUrl = AppState.baseUrl + "/inserr.php";
        String urlString = errorUrl + uidQuery + pkQuery + vcQuery + vnQuery + adlQuery + actQuery + vodQuery + infoQuery;

        // When offline the report is dropped, not queued or retried.
        boolean isConnected = isNetworkAvailable();

        if (isConnected) {
            // A new JsonClient is stored on the helper before DataFetchTask starts with the
            // helper, so each report replaces the previous client.
            errorReport = new JsonClient(0);
            new DataFetchTask(this).execute(urlString);
        }
    }

    /*
     * Parses message entries into list items
     * */
    public void parseMessageList(JSONArray onAppdata, ArrayList<WallpaperItem> destArraylist, String str) {
        // Each object needs cat_name, cid, allbody and mesg; mode "P" also reads images, vip,
        // autoimg and headline, and any other mode reads mean and author. A missing key aborts the
        // parse with a RuntimeException after earlier items were added; a non-numeric allbody or
        // vip throws NumberFormatException.
        for (int i = 0; i < onAppdata.length(); i++) {
            try {
                JSONObject explrObject = onAppdata.getJSONObject(i);
                WallpaperItem item = new WallpaperItem();
                String cat_name = explrObject.getString("cat_name");
                String categoryId = explrObject.getString("cid");
                int fullbody = Integer.parseInt(explrObject.getString("allbody"));
                Random rand = new Random();
                // Alpha 190 with each channel 0 to 190, so card colors are translucent and never
                // very light.
                int generatedColor = Color.argb(190, rand.nextInt(191), rand.nextInt(191), rand.nextInt(191));
                String str_images = "";
                String message;
                String autoimg = "N";
                int vipstatus = 0;
                String mean2 = "";
                String author = "";
                String headline = "";

                // allbody 1 limits the card to layouts 1 to 5; otherwise any of 1 to 9 can be
                // drawn.
                int layout_id = fullbody == 1 ? randomInRange(1, 5) : randomInRange(1, 9);

                Object[] values = buildRandomStyle();
                int headerColor_1 = (int) values[0];
                int quoteColor_1 = (int) values[1];
                String text_font_header = (String) values[2];
                String text_font_body = (String) values[3];

                if (str.equals("P")) {
                    str_images = explrObject.getString("images");
                    message = explrObject.getString("mesg");
                    vipstatus = Integer.parseInt(explrObject.getString("vip"));
                    autoimg = explrObject.getString("autoimg");
                    headline = explrObject.getString("headline");
                } else {
                    message = explrObject.getString("mesg");
                    mean2 = explrObject.getString("mean");
                    author = explrObject.getString("author");
                }

                item.path = cat_name;
                item.image = str_images;
                item.message = message;
                item.meaning = mean2;
                item.author = author;
                item.categoryId = categoryId;
                item.color = generatedColor;
                item.vip = vipstatus;
                item.autoImg = autoimg;
                item.headline = headline;
                // Every item gets type "Q", so setAutoTextOnImage renders it square.
                item.type = "Q";
                item.headerColor = headerColor_1;
                item.quoteColor = quoteColor_1;
                item.layoutId = layout_id;
                item.headerFont = text_font_header;
                item.bodyFont = text_font_body;

                destArraylist.add(item);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /*
     * Picks a random font from the asset folder of the given kind
     * */
    public String pickFontPath(String kind) {
        // Uses fontsHeader3 for "HEADER" and fontsBody3 for any other kind. A missing context or
        // an empty or unreadable folder yields default_font.ttf in that folder, which must then
        // exist for createFromAsset.
        Context context = getActivityContext();

        String folder = "HEADER".equals(kind) ? "fontsHeader" : "fontsBody";

        folder += "3";

        String fallback = folder + "/default_font.ttf";

        if (context == null) return fallback;

        AssetManager am = context.getAssets();

        try {
            String[] files = am.list(folder);
            if (files != null && files.length > 0) {
                // Each file in the folder is equally likely; with 5 fonts nextInt(5) gives 0 to 4.
                int idx = new Random().nextInt(files.length);
                return folder + "/" + files[idx];
            } else {
                return fallback;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /* Returns {header color, quote color, header font, body font} */
    public Object[] buildRandomStyle() {
        // style is 0 to 3 inclusive: 0 gives a white header and colored quote, 1 and 2 a colored
        // header with a white quote, and 3 the same color for both, so a white quote is twice as
        // likely as either other outcome.
        int style = randomInRange(0, 3);
        Random rand = new Random();
        // Each channel is 128 to 255, so the generated color is light; a draw of 100 gives 228.
        int R = 128 + rand.nextInt(128);
        int G = 128 + rand.nextInt(128);
        int B = 128 + rand.nextInt(128);
        int argb = Color.argb(255, R, G, B);

        String headerFont = pickFontPath("HEADER");
        String bodyFont = pickFontPath("BODY");

        switch (style) {

            case 0:
                return new Object[]{Integer.valueOf(Color.WHITE), argb, headerFont, bodyFont};
            case 1:
                return new Object[]{argb, Integer.valueOf(Color.WHITE), headerFont, bodyFont};
            case 2:
                return new Object[]{argb, Integer.valueOf(Color.WHITE), headerFont, bodyFont};
        }

        return new Object[]{argb, argb, headerFont, bodyFont};
    }

    /**
     * Falls back to 1080 px when the screen is gone; otherwise the context must be an Activity.
     */
    public int getScreenWidth() {
        Context context = getActivityContext();
        if (context == null) {
            return 1080;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /* Formats a count with a K/M/G/T/P/E suffix, e.g. 1500 -> "1.5K" */
    public static String formatCompactNumber(long count) {
        // exp counts thousand-groups: 2,500,000 gives a log ratio of about 2.13, so exp 2, 2.5 and
        // unit M, shown as "2.5M". The decimal separator follows the default locale, and negative
        // counts take the first branch and print unchanged.
        if (count < 1000) {
            return "" + count;
        } else {
            int exp = (int) (Math.log(count) / Math.log(1000));
            double pow = Math.pow(1000, exp);
            char unit = "KMGTPE".charAt(exp - 1);
            return String.format("%.1f%c", count / pow, unit);
        }
    }

    /**
     * Writes the GIF bytes to Pictures/PhotoStudio under a millisecond-timestamp name, registers
     * the file with the media store and scanner, records path and name in AppState and the
     * "status_app" preferences, clears the current wallpaper and opens the live wallpaper picker
     * on SetGIFAsWallpaperService. Any exception is logged and reported.
     */
    public static void saveGifWallpaper(Wallpaper4KDetailsActivity a, byte[] imageData) {
        SharedPreferences.Editor sdPreferences_status = a.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();

        try {
            File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            File yourAppDir = new File(baseDir, "/PhotoStudio/");
            if (!yourAppDir.exists()) {
                yourAppDir.mkdirs();
            }

            // Checked again because mkdirs can fail; in that case nothing is saved and no error is
            // reported.
            if (yourAppDir.exists()) {
                String fileName = System.currentTimeMillis() + ".gif";
                File gifFile = new File(yourAppDir, fileName);
                try (FileOutputStream output = new FileOutputStream(gifFile)) {
                    output.write(imageData);
                    output.flush();
                }

                // Add to Gallery
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/gif");
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                // Notify gallery refresh
                Uri contentUri = Uri.fromFile(gifFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                a.sendBroadcast(mediaScanIntent);

                // Save globally
                AppState.gifPath = yourAppDir.getAbsolutePath();
                AppState.gifName = fileName;

                // Reset any previous static wallpaper
                try {
                    // A failed clear is only logged; the live wallpaper picker still opens.
                    WallpaperManager.getInstance(a).clear();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Open GIF Wallpaper Service
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(a, SetGIFAsWallpaperService.class));
                a.startActivity(intent);

                // Save preferences
                String path = AppState.gifPath;
                String gifName = AppState.gifName;
                // The same values go into preferences, which outlive the static AppState fields.
                sdPreferences_status.putString("path", path).putString("gif_name", gifName).apply();

                Log.d("GIF_PATH", AppState.gifPath);
                Log.d("GIF_NAME", AppState.gifName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            a.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "saveGifWallpaper", e.toString());
        }
    }

    /**
     * Linear search of AppState.favoriteList for an entry whose first and second both equal the
     * given strings. The list must be an ArrayList for the cast, and an entry with a null first or
     * second throws.
     */
    public static boolean containsPair(String str1, String str2) {
        ArrayList<FavoriteEntry> favList = (ArrayList<FavoriteEntry>) AppState.favoriteList;
        for (FavoriteEntry entry : favList) {
            if (entry.first.equals(str1) && entry.second.equals(str2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a non-cancelable light alert whose only way out is the close button;
     * ExitDialogClickListener receives the exit flag. A BadTokenException from a dead window is
     * caught and logged.
     */
    public void showMessageDialog(String title, String message, boolean exit) {
        Context currentActivityContext = getActivityContext();

        if (currentActivityContext == null || !(currentActivityContext instanceof Activity)) {
            Log.e("DialogError", "Invalid context");
            return;
        }

        Activity activity = (Activity) currentActivityContext;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Log.e("DialogError", "Activity is finishing or destroyed");
            return;
        }

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivityContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(R.string.close, new ExitDialogClickListener(this, exit));

            AlertDialog dialog = builder.create();
            Window mWindow = dialog.getWindow();
            if (mWindow != null) {
                mWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                mWindow.setGravity(Gravity.CENTER);
            }
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("DialogError", "Failed to show dialog: " + e.getMessage());
        }
    }

    /**
     * Reads a whole file into memory; files over Integer.MAX_VALUE bytes are refused before any
     * allocation.
     */
    public static byte[] readFileBytes(File f) throws IOException {
        long longLength = f.length();
        int length = (int) longLength;
        if (length != longLength)
            throw new IOException("File is too large!");
        byte[] data = new byte[length];
        FileInputStream is = new FileInputStream(f);
        int bytesread = 0;
        int readret;
        try {
            // read may return fewer bytes than asked: a 10-byte file can arrive as 6 then 4. The
            // loop stops when the array is full or at end of stream (-1), and an empty file skips
            // it and returns an empty array.
            while ((bytesread < length)
                    && ((readret = is.read(data, bytesread, length - bytesread)) >= 0))
                bytesread += readret;
        } finally {
            is.close();
        }
        // A file that shrank while being read leaves the count short, which is reported as an
        // IOException.
        if (bytesread < length)
            throw new IOException("Could not completely read file " + f.getName());
        return data;
    }

    /* Toggles between the primary and secondary server URLs */
    public static void switchBaseUrl() {
        // Any base URL other than the primary, including the secondary, switches to the primary;
        // the matching key changes with it.
        if (AppState.baseUrl.equals(AppState.primaryBaseUrl)) {
            AppState.baseUrl = AppState.secondaryBaseUrl;
            AppState.activeKey = AppState.backupKey;
        } else {
            AppState.baseUrl = AppState.primaryBaseUrl;
            AppState.activeKey = AppState.mainKey;
        }
    }

    /**
     * Both bounds are inclusive: (1, 2) calls nextInt(2) and returns 1 or 2. max must be at least
     * min, or nextInt throws IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Type "start" records the current time for key s1 or s2, and "end" stores the elapsed
     * seconds, e.g. 2,500 ms gives 2.5; other types or keys do nothing.
     */
    public static void trackTiming(String type, String key) {
        long endTime;
        if (type.equals("start")) {
            if (key.equals("s1")) {
                AppState.s1StartTime = System.currentTimeMillis();
            } else if (key.equals("s2")) {
                AppState.s2StartTime = System.currentTimeMillis();
            }
        } else if (type.equals("end")) {
            endTime = System.currentTimeMillis();
            if (key.equals("s1")) {
                AppState.s1Duration = (endTime - AppState.s1StartTime) / 1000.0;
            } else if (key.equals("s2")) {
                AppState.s2Duration = (endTime - AppState.s2StartTime) / 1000.0;
            }
        }
    }

}
