/*
 * Home screen activity that fills itself from lists held in shared static state (static import of
 * AppState) rather than from its own data. onCreate places three ad banners, wires every button to
 * onClick, shows a "today" card when a today list exists, binds each horizontal row through the
 * three bind methods, and then runs a launch-counting rating prompt backed by SharedPreferences.
 * Row taps reach openPosition or openCategory through listener objects that get this activity;
 * both static methods write shared fields first and then start the next activity, which reads
 * them. onClick and the options menu hand navigation to AdHelper with a destination tag.
 */
package com.app.wallpaper.greetings.Activity;

import static com.app.utils.AppState.*;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.WallpaperAdListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import app.wallpaper.listeners.MultiModeListener;

import app.wallpaper.gallery.ContentAdapter;
import app.wallpaper.gallery.WallpaperAdapter;

import actions.ActionRunnable;

import app.wallpaper.listeners.MultiModeWrapper;
import app.wallpaper.listeners.HomeImageLoadListener;
import app.wallpaper.listeners.HomeTodayClickListener;

import java.util.ArrayList;

import model.WallpaperItem;

import rating.RatingDialog;

@SuppressWarnings({"unused"})
public class Activity_Home extends AppCompatActivity implements View.OnClickListener {

    // Created in onCreate before any other use. onBackPressed, onClick, the bind methods' error
    // paths and the exit menu item all dereference it, so none of them may run before onCreate has
    // assigned it.
    public AdHelper adManager;
    public Button galleryButton;
    public Button messageButton;
    public Button wallpaperButton;
    public Button moreWallButton;
    public Button moreGalleryButton;
    public Button moreHolidayButton;
    public Button moreHrecGalleryButton;
    public Button moreHrecMesgButton;
    public Button moreMesgButton;
    public Button moreMesgFestButton;
    public Button moreLifestyleButton;
    public Button moreGifButton;
    public Button moreGmButton;
    public Button moreGaButton;
    public Button moreGeButton;
    public Button moreGnButton;
    public Button gifButton;
    public RelativeLayout todayLayout;
    public ProgressBar todayProgress;
    // Each container holds the matching RecyclerView below. The bind methods show or hide the
    // container, never the RecyclerView alone.
    public LinearLayout llHomeGallery, llHrecGallery, llHomeMesg, llHrecMesg, llHomeMesgFest, llHomeWall, llHomeHoliday, llHomeLifestyle, llHomeGif;
    public RecyclerView rvHomeGallery, rvHrecGallery, rvRecGn, rvRecGm, rvRecGa, rvRecGe,rvHomeMesg, rvHrecMesg, rvHomeMesgFest, rvHomeWall, rvHomeGif, rvHomeLifestyle, rvHomeHoliday;
    public boolean Hidemesg = false;
    public int selection;
    public CardView cardRecWish;
    public TextView todayText;
    public final ArrayList<Object> items = new ArrayList<>();
    public String label, caption;
    public int lockType;
    public String itemPath, itemImage, rowTag;
    public boolean isUnlocked;
    // Equals View.VISIBLE, so its value is a visibility constant rather than an adapter mode.
    public static final int DEFAULT_MODE = View.VISIBLE;

    @Override
    public final void onBackPressed() {
        // The formatted cache size is not kept. The visible effect of Back is the exit dialog, and
        // super.onBackPressed is not called, so the activity is never finished here directly.
        final MyApplication app = (MyApplication) this.getApplication();
        Formatter.formatFileSize(app, app.getDiskCacheSize());
        adManager.showExitDialog();

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Each case starts one destination through AdHelper.showAdWithLoading. Ids with no case do
        // nothing, so a newly wired button needs a case here too.
        int resource = v.getId();
        switch (resource) {
            case R.id.button_share:
                // Plain-text share of the app name and store link. Unlike the menu share in
                // onOptionsItemSelected, this intent also adds
                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // The text has three lines: the share_app string, the app name in double quotes,
                // and storeWebUrl from shared state.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "\n" + "\"" + getResources().getString(R.string.app_name) + "\"" + "\n" +storeWebUrl);
                startActivity(Intent.createChooser(share, "Share link!"));
                break;
            case R.id.button_gallery:
                // The gallery and message buttons pass the same "gallery" tag. The contentType
                // written just before the call, "P" here and "M" for messages, is the only
                // difference between them, so it must be set before showAdWithLoading.
                contentType ="P";
                adManager.showAdWithLoading(0, "gallery", true, false, adFlag);
                break;

            // Unlike the gallery and message cases, this case leaves contentType unchanged, so it
            // still holds whatever the last click or openPosition wrote.
            case R.id.button_wallpaper:
                adManager.showAdWithLoading(0, "4kwall", true, false, adFlag);
                break;
            case R.id.button_message:
                contentType ="M";
                adManager.showAdWithLoading(0, "gallery", true, false, adFlag);
                break;

            case R.id.button_gif:
                // The GIF entries are the only ones that pass 1 as the first argument. They share
                // the "4kwall" tag with the wallpaper entries, which pass 0.
                adManager.showAdWithLoading(1, "4kwall", true, false, adFlag);
                break;

            case R.id.button_more_wall:
                adManager.showAdWithLoading(0, "4kwall", true, false, adFlag);
                break;

            case R.id.button_more_gallery:
                contentType ="P";
                adManager.showAdWithLoading(0, "gallery", true, false, adFlag);
                break;
            case R.id.button_more_holiday:
                // Each "more" button for a specific row has its own tag string, which is passed
                // unchanged as the second argument.
                adManager.showAdWithLoading(0, "imgHoliday", true, false, adFlag);
                break;
            case R.id.button_more_hrec_gallery:
                adManager.showAdWithLoading(0, "imgRec", true, false, adFlag);
                break;
            case R.id.button_more_lifestyle:
                adManager.showAdWithLoading(0, "imgLifestyle", true, false, adFlag);
                break;
            case R.id.button_more_mesgfest:
                adManager.showAdWithLoading(0, "msgHoliday", true, false, adFlag);
                break;
            case R.id.button_more_hrec_mesg:
                adManager.showAdWithLoading(0, "msgRec", true, false, adFlag);
                break;
            case R.id.button_more_gm:
                adManager.showAdWithLoading(0, "imgRecGM", true, false, adFlag);
                break;
            case R.id.button_more_ga:
                adManager.showAdWithLoading(0, "imgRecGA", true, false, adFlag);
                break;
            case R.id.button_more_ge:
                adManager.showAdWithLoading(0, "imgRecGE", true, false, adFlag);
                break;
            case R.id.button_more_gn:
                adManager.showAdWithLoading(0, "imgRecGN", true, false, adFlag);
                break;
            case R.id.button_more_mesg:
                contentType ="M";
                adManager.showAdWithLoading(0, "gallery", true, false, adFlag);
                break;
            case R.id.button_more_gif:
                adManager.showAdWithLoading(1, "4kwall", true, false, adFlag);
                break;

        }
    }

    // Static, and takes the activity as a parameter. It rewrites the shared AppState fields
    // contentType, slideItems and suggestList before starting the slide viewer.
    public static void openPosition(Activity_Home home, int position, String listName) {
        Intent intentimage;
        // This flag goes into the intent only on the message path. The three message lists set it
        // to true, and every image list leaves it false.
        boolean hideSuggest = false;
        switch (listName) {
            case "today":
                contentType ="P";
                slideItems = todayList;
                suggestList = defaultSuggestList;
                break;
            case "RVgallery":
                contentType ="P";
                slideItems = galleryList;
                suggestList = defaultSuggestList;
                break;
            case "RVHrecgallery":
                contentType ="P";
                slideItems = recentGalleryList;
                suggestList = recentGallerySuggestList;
                break;
            case "RVholiday":
                contentType ="P";
                slideItems = holidayList;
                suggestList = holidaySuggestList;
                break;
            case "RVlifestyle":
                contentType ="P";
                slideItems = lifestyleList;
                suggestList = lifestyleSuggestList;
                break;
            case "RVHrecMesg":
                contentType ="M";
                // Message cases leave suggestList untouched, so it keeps the value from an earlier
                // call. The message viewer gets HIDE_SUGGEST=true for them instead.
                slideItems = recentMessageList;
                hideSuggest = true;

                break;
            case "RVMesg":
                contentType ="M";
                slideItems = messageList;
                hideSuggest = true;
                break;
            case "RVMesgFest":
                contentType ="M";
                hideSuggest = true;
                slideItems = festMessageList;
                break;
            case "RVRecGM":
                contentType ="P";
                slideItems = morningList;
                suggestList = morningSuggestList;
                break;
            case "RVRecGA":
                contentType ="P";
                slideItems = afternoonList;
                suggestList = afternoonSuggestList;
                break;
            case "RVRecGE":
                contentType ="P";
                slideItems = eveningList;
                suggestList = eveningSuggestList;
                break;
            case "RVRecGN":
                contentType ="P";
                slideItems = nightList;
                suggestList = nightSuggestList;
                break;

        }


        // contentType is read only after the switch. An unknown listName assigns nothing, so this
        // opens whichever viewer the contentType, slideItems and suggestList left by an earlier
        // call point to.
        if (contentType.equals("P")) {
            intentimage = new Intent(home, SlideImageActivity.class);
        } else {
            intentimage = new Intent(home, SlideMesgActivity.class);
            intentimage.putExtra("HIDE_SUGGEST", hideSuggest);

        }
        // Only the position goes into the intent. The list it indexes is the static slideItems
        // assigned above, so that assignment has to come before startActivity.
        intentimage.putExtra("POSITION_ID", position);
        home.startActivity(intentimage);

    }

    // This follows the same pattern as openPosition: the shared fields are the real payload, and
    // the intent carries only a flag. The type string is copied into contentType as given, with no
    // check.
    public static void openCategory(Activity_Home home,String type,String name, ArrayList items,ArrayList suggest){
        contentType=type;
        categoryTitle=name;
        categoryItems=items;
        suggestList =suggest;
        Intent intentimage = new Intent(home, Activity_CategoryItem.class);
        // IS_CATITEM is always false from the home screen. Whether true changes anything is up to
        // the code that reads the extra.
        intentimage.putExtra("IS_CATITEM", false);
        home.startActivity(intentimage);



    }

    // Shows the row only when the list has at least one item. It hides it when the list is null or
    // empty, so a row whose list arrives later stays hidden until this method runs again.
    public final void bindGalleryRow(LinearLayout rowContainer, RecyclerView rv, ArrayList list, String viewTag) {
        if (list != null && list.size() > 0) {
            rowContainer.setVisibility(View.VISIBLE);
            try {
                // The viewTag passed to the wrapper matches a case name in openPosition, such as
                // "RVgallery". A tag that matches no case opens the viewer with whatever shared
                // state an earlier call left.
                ContentAdapter adapter = new ContentAdapter(this, "gallery", list, new MultiModeWrapper(this, list, viewTag));
                // The container is already visible at this point. A null RecyclerView is only
                // logged, so the row header can show with no content.
                if (rv != null) rv.setAdapter(adapter);
                else Log.e("Error:", "setAdapterImageRV: recyclerView is null");
            } catch (IllegalArgumentException e) {
                adManager.sendErrorLog("Activity_Home","setAdapterImageRV",e.getMessage());
                Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
            }
        } else rowContainer.setVisibility(View.GONE);
    }

    // A true hide flag wins over any list contents. For example, bindMessageRow(true, ...) keeps
    // the row gone even when messageList holds ten items.
    public final void bindMessageRow(boolean hide, LinearLayout rowContainer, RecyclerView rv, ArrayList list, String viewTag) {
        if (hide || list == null || list.size() <= 0) rowContainer.setVisibility(View.GONE);
        else {
            rowContainer.setVisibility(View.VISIBLE);
            try {
                // The message rows pass 2 and the view tag to MultiModeListener, while gallery
                // rows use MultiModeWrapper with the list. Both route taps back to this activity.
                ContentAdapter adapter = new ContentAdapter(this, "message", list, new MultiModeListener(2, this, viewTag));
                if (rv != null) rv.setAdapter(adapter);
                else Log.e("Error:", "setAdapterMesgRV: recyclerView is null");
            } catch (IllegalArgumentException e) {
                adManager.sendErrorLog("Activity_Home","setAdapterMesgRV",e.getMessage());
                Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
            }
        }
    }

    // Uses the same visibility rule as bindMessageRow, but builds a WallpaperAdapter. The listener
    // is attached to it after construction and before it is set on the RecyclerView.
    public final void bindWallpaperRow(boolean hide, LinearLayout rowContainer, RecyclerView rv, ArrayList list, String wallpaperType, int wallpaperMode) {
        if (hide || list == null || list.size() <= 0) rowContainer.setVisibility(View.GONE);
        else {
            rowContainer.setVisibility(View.VISIBLE);
            try {
                WallpaperAdapter adapter = new WallpaperAdapter(this, list, wallpaperMode);
                // wallpaperType and wallpaperMode go to both the adapter and the listener, so the
                // two always agree for one row: "photo" with 0, or "live" with 1.
                adapter.listener = new WallpaperAdListener(this, wallpaperType, wallpaperMode);
                if (rv != null) rv.setAdapter(adapter);
                else Log.e("Error:", "setAdapterWallRV: recyclerView is null");
            } catch (IllegalArgumentException e) {
                adManager.sendErrorLog("Activity_Home","setAdapterWallRV",e.getMessage());
                Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
            }

        }
    }




    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables", "RestrictedApi"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because every findViewById below relies on it.
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // AdHelper is built with an ActionRunnable over this activity and the number 3. It exists
        // before the banner calls below and before any click can reach onClick.
        adManager = new AdHelper(this, new ActionRunnable(this, 3));
        LinearLayout adView = findViewById(R.id.adView);
        LinearLayout adViewBottom = findViewById(R.id.adViewBottom);
        LinearLayout adViewMiddle = findViewById(R.id.adViewMiddle);
        FrameLayout flAdContainer = findViewById(R.id.fl_adplaceholder);

        FrameLayout flBottom = findViewById(R.id.fl_bottom);
        FrameLayout flMiddle = findViewById(R.id.fl_middle);
        // Three ad slots: the top one through showBannerAds, and the middle and bottom ones as
        // MEDIUM_RECTANGLE banners.
        adManager.showBannerAds(adView, flAdContainer);
        adManager.showAdmobBanner(this, adViewMiddle, flMiddle, AdSize.MEDIUM_RECTANGLE);
        adManager.showAdmobBanner(this, adViewBottom, flBottom, AdSize.MEDIUM_RECTANGLE);

        // random images buttons
        galleryButton = findViewById(R.id.button_gallery);
        wallpaperButton = findViewById(R.id.button_wallpaper);
        messageButton = findViewById(R.id.button_message);
        gifButton = findViewById(R.id.button_gif);


        galleryButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
        gifButton.setOnClickListener(this);

        LinearLayout ll=findViewById(R.id.ll_button_live);
        // The live button row is hidden unconditionally, so the GIF button inside it is wired but
        // not shown.
        ll.setVisibility(View.GONE);
        galleryButton.setBackground(getDrawable(R.drawable.img_photo4));
        messageButton.setBackground(getDrawable(R.drawable.img_mesg4));
        wallpaperButton.setBackground(getDrawable(R.drawable.img_wallpaper4));


        llHomeGallery = findViewById(R.id.ll_home_gallery);
        rvHomeGallery = findViewById(R.id.rv_home_gallery);
        // Each content row repeats the same setup: a fixed-size RecyclerView with its own
        // horizontal, non-reversed LinearLayoutManager. A layout manager instance cannot be shared
        // between RecyclerViews, which is why each row gets a new one.
        rvHomeGallery.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHomeGallery.setLayoutManager(mLayoutManager);

        llHrecGallery = findViewById(R.id.ll_hrec_gallery);
        rvHrecGallery = findViewById(R.id.rv_hrec_gallery);
        rvHrecGallery.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerHrecimg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHrecGallery.setLayoutManager(mLayoutManagerHrecimg);

        llHomeHoliday = findViewById(R.id.ll_home_holiday);
        rvHomeHoliday = findViewById(R.id.rv_home_holiday);
        rvHomeHoliday.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerholiday = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHomeHoliday.setLayoutManager(mLayoutManagerholiday);

        llHomeLifestyle = findViewById(R.id.ll_home_lifestyle);
        rvHomeLifestyle = findViewById(R.id.rv_home_lifestyle);
        rvHomeLifestyle.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerLifestyle = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHomeLifestyle.setLayoutManager(mLayoutManagerLifestyle);


        // The GM/GA/GE/GN containers are only local variables here, and no bind call below targets
        // those four RecyclerViews. Their visibility follows the layout and cardRecWish, which is
        // hidden later.
        cardRecWish=findViewById(R.id.cv_rec_wish);
        LinearLayout llHRecGm = findViewById(R.id.ll_rec_gm);
        rvRecGm = findViewById(R.id.rv_rec_gm);
        rvRecGm.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerHRecGm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecGm.setLayoutManager(mLayoutManagerHRecGm);

        LinearLayout llHRecGa = findViewById(R.id.ll_rec_ga);
        rvRecGa = findViewById(R.id.rv_rec_ga);
        rvRecGa.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerHRecGa = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecGa.setLayoutManager(mLayoutManagerHRecGa);

        LinearLayout llHRecGe = findViewById(R.id.ll_rec_ge);
        rvRecGe = findViewById(R.id.rv_rec_ge);
        rvRecGe.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerHRecGe = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecGe.setLayoutManager(mLayoutManagerHRecGe);

        LinearLayout llHRecGn = findViewById(R.id.ll_rec_gn);
        rvRecGn = findViewById(R.id.rv_rec_gn);
        rvRecGn.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerHRecGn = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecGn.setLayoutManager(mLayoutManagerHRecGn);

        llHomeMesg = findViewById(R.id.ll_home_mesg);
        rvHomeMesg = findViewById(R.id.rv_home_mesg);
        rvHomeMesg.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagermesg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHomeMesg.setLayoutManager(mLayoutManagermesg);

        llHrecMesg = findViewById(R.id.ll_hrec_mesg);
        rvHrecMesg = findViewById(R.id.rv_hrec_mesg);
        rvHrecMesg.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerrecmesg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHrecMesg.setLayoutManager(mLayoutManagerrecmesg);

        llHomeMesgFest = findViewById(R.id.ll_home_mesgfest);
        rvHomeMesgFest = findViewById(R.id.rv_home_mesgfest);
        rvHomeMesgFest.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerfestmesg = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHomeMesgFest.setLayoutManager(mLayoutManagerfestmesg);


        llHomeWall = findViewById(R.id.ll_home_wall);
        rvHomeWall = findViewById(R.id.rv_home_wall);
        rvHomeWall.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager6 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHomeWall.setLayoutManager(mLayoutManager6);

        llHomeGif = findViewById(R.id.ll_home_gif);
        rvHomeGif = findViewById(R.id.rv_home_gif);
        rvHomeGif.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager7 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvHomeGif.setLayoutManager(mLayoutManager7);



        // more buttons
        moreHrecGalleryButton = findViewById(R.id.button_more_hrec_gallery);
        moreHolidayButton = findViewById(R.id.button_more_holiday);
        moreGalleryButton = findViewById(R.id.button_more_gallery);
        moreLifestyleButton = findViewById(R.id.button_more_lifestyle);


        moreHrecGalleryButton.setOnClickListener(this);
        moreHolidayButton.setOnClickListener(this);
        moreGalleryButton.setOnClickListener(this);
        moreLifestyleButton.setOnClickListener(this);

        moreGmButton = findViewById(R.id.button_more_gm);
        moreGaButton = findViewById(R.id.button_more_ga);
        moreGeButton = findViewById(R.id.button_more_ge);
        moreGnButton = findViewById(R.id.button_more_gn);


        moreGmButton.setOnClickListener(this);
        moreGaButton.setOnClickListener(this);
        moreGeButton.setOnClickListener(this);
        moreGnButton.setOnClickListener(this);



        moreHrecMesgButton = findViewById(R.id.button_more_hrec_mesg);
        moreMesgFestButton = findViewById(R.id.button_more_mesgfest);
        moreMesgButton = findViewById(R.id.button_more_mesg);

        moreHrecMesgButton.setOnClickListener(this);
        moreMesgFestButton.setOnClickListener(this);
        moreMesgButton.setOnClickListener(this);

        moreWallButton = findViewById(R.id.button_more_wall);
        moreGifButton = findViewById(R.id.button_more_gif);
        moreWallButton.setOnClickListener(this);
        moreGifButton.setOnClickListener(this);


        // The banner image and the today card take the same slot. The branch below hides exactly
        // one of them.
        ImageView bannerImage = findViewById(R.id.banner);
        todayLayout = findViewById(R.id.rl_today);
        todayProgress = findViewById(R.id.pb_today);


        // The today card needs hasToday and a non-empty todayList. Otherwise the card and its
        // spinner stay hidden, and the banner image stays visible.
        if (!hasToday || todayList == null || todayList.isEmpty()) {
            todayLayout.setVisibility(View.GONE);
            todayProgress.setVisibility(View.GONE);
        } else {
            bannerImage.setVisibility(View.GONE);
            this.todayText = findViewById(R.id.tv_today);

            // todayMode 1 picks a greeting by time of day in portrait. Any other mode, or
            // landscape, shows "Today Selection".
            if (todayMode == 1) {
                Context context = adManager.getActivityContext();
                // Orientation is read from AdHelper's activity context. If that context is null,
                // the view counts as portrait and the hourly greeting is used.
                boolean isLandscape = context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

                if (isLandscape) {
                    this.todayText.setText("Today Selection");
                } else {
                    // greeting picked by the hour of the day
                    int stringId;
                    // For example, hourOfDay 9 fails the outer test and gives today_gm. 14 gives
                    // today_ga. 18 falls through to the last branch and gives today_ge. Both 3 and
                    // 21 give today_gn.
                    if (hourOfDay < 5 || hourOfDay >= 12) {
                        if (hourOfDay >= 12 && hourOfDay < 17) {
                            stringId = R.string.today_ga;
                        } else if (hourOfDay < 17 || hourOfDay >= 20) {
                            stringId = R.string.today_gn;
                        } else {
                            stringId = R.string.today_ge;
                        }
                    } else
                        stringId = R.string.today_gm;
                    this.todayText.setText(stringId);
                }
            } else {
                this.todayText.setText("Today Selection");
            }

            // The spinner is shown here and is left for HomeImageLoadListener, which gets the same
            // views, to handle when the load finishes.
            todayProgress.setVisibility(View.VISIBLE);

            LinearLayout llAutoImg = findViewById(R.id.ll_auto);
            final TextView headlineText = findViewById(R.id.img_headline);
            final TextView msgText = findViewById(R.id.img_mesg);
            LinearLayout llAutoTop = findViewById(R.id.ll_autoTop);
            final TextView headlineTextTop = findViewById(R.id.img_headlineTop);
            final TextView msgTextTop = findViewById(R.id.img_mesgTop);
            LinearLayout llAutoBottom = findViewById(R.id.ll_autoBottom);
            final TextView headlineTextBottom = findViewById(R.id.img_headlineBottom);
            final TextView msgTextBottom = findViewById(R.id.img_mesgBottom);


            // Only the first entry of todayList is shown, so the non-empty check above guards this
            // get(0). Every entry is cast to WallpaperItem.
            String todayAutoImg = ((WallpaperItem) todayList.get(0)).autoImg;
            String todayPath = ((WallpaperItem) todayList.get(0)).path;
            String todayFile = ((WallpaperItem) todayList.get(0)).image;


            ImageView todayImage = findViewById(R.id.iv_today);
            todayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String imageUrl;
            // Type "N" is a plain image from imagePath with all three text overlays hidden. Any
            // other type is loaded from autoImagePath and keeps its overlays, which are passed
            // to HomeImageLoadListener.
            if (todayAutoImg.equals("N")) {
                llAutoImg.setVisibility(View.GONE);
                llAutoTop.setVisibility(View.GONE);
                llAutoBottom.setVisibility(View.GONE);
                // The URL is built as baseUrl + base path + item path + "/" + file name, with no
                // separators added between the first three parts. Only "N" uses imagePath, while
                // every other autoImg value uses autoImagePath.
                imageUrl = baseUrl + imagePath + todayPath + "/" + todayFile;
            } else {
                imageUrl = baseUrl + autoImagePath + todayPath + "/" + todayFile;
            }


            // The image stays disabled here. The click listener is attached below, so enabling it
            // is left to the load listener.
            todayImage.setEnabled(false);


            // dontAnimate stops Glide's transition. The listener gets the image view, the autoImg
            // type and all three overlay layouts with their headline and message views, so it can
            // fill or show them once the load ends.
            Glide.with(this)
                    .load(imageUrl)
                    .dontAnimate()
                    .listener(new HomeImageLoadListener(this, todayImage, todayAutoImg, llAutoImg, llAutoTop, llAutoBottom, headlineText, msgText, headlineTextTop, msgTextTop, headlineTextBottom, msgTextBottom))
                    .into(todayImage);


            todayImage.setOnClickListener(new HomeTodayClickListener(this));

        }

        // Set here and again in onResume, so the shared flag is true whenever this screen has been
        // created or brought back to the front.
        homeOpened = true;

        // Row tags here match openPosition case names, so a tap in a row opens the viewer over the
        // same shared list that was bound.
        bindGalleryRow(llHomeGallery, rvHomeGallery, galleryList, "RVgallery");
        bindGalleryRow(llHrecGallery, rvHrecGallery, recentGalleryList, "RVHrecgallery");
        bindGalleryRow(llHomeHoliday, rvHomeHoliday, holidayList, "RVholiday");
        bindGalleryRow(llHomeLifestyle, rvHomeLifestyle, lifestyleList, "RVlifestyle");
        // The recommended-wish card is always hidden, along with the GM/GA/GE/GN rows inside it.
        cardRecWish.setVisibility(View.GONE);
        // A hide flag of true means this row is always gone, whatever messageList holds. The same
        // applies to the live wallpaper row below.
        bindMessageRow(true, llHomeMesg, rvHomeMesg, messageList, "RVMesg");
        bindMessageRow(false, llHrecMesg, rvHrecMesg, recentMessageList, "RVHrecMesg");
        bindMessageRow(false, llHomeMesgFest, rvHomeMesgFest, festMessageList, "RVMesgFest");
        bindWallpaperRow(false, llHomeWall, rvHomeWall, wallpaperList, "photo", 0);
        bindWallpaperRow(true, llHomeGif, rvHomeGif, liveWallpaperList, "live", 1);

        // Rating state lives in a private preferences file named after the package plus
        // ".appirater", so it is separate from the default preferences.
        final SharedPreferences sharedPrefs = getSharedPreferences(this.getPackageName() + ".appirater", Context.MODE_PRIVATE);
        boolean testMode_ = this.getResources().getBoolean(R.bool.appirator_test_mode);
        boolean dontshow = sharedPrefs.getBoolean("dontshow", false);
        Log.i("AppiRater DONT_SHOW", String.valueOf(dontshow));

        boolean rateclicked = sharedPrefs.getBoolean("rateclicked", false);
        Log.i("AppiRater RATE_CLICKED", String.valueOf(rateclicked));

        // Test mode skips every check. Otherwise nothing runs once "dontshow" or "rateclicked" is
        // true, so counters stop changing after either flag is set.
        if (testMode_ || (dontshow == false && rateclicked == false)) {
            final SharedPreferences.Editor preferencesEditor = sharedPrefs.edit();

            Uri marketUri = Uri.parse(String.format(this.getString(R.string.appirator_market_url), this.getPackageName()));
            Log.i("AppiRater MARKET_URL", marketUri + "");

            String appName = this.getString(R.string.app_name);
            Log.i("AppiRater APP_NAME", appName);


            if (testMode_) { //if in testMode, show dialog always...

                // In test mode the editor goes to the dialog with nothing written here. No launch
                // is counted and nothing is committed on this path.
                RatingDialog.show(this, preferencesEditor);
            } else {

                //if not in test mode, check if should show rating dialog yet...
                long launch_count = sharedPrefs.getLong("launch_count", 0);
                Log.i("AppiRater COUNT", String.valueOf(launch_count));

                // A stored 0 means no first launch has been recorded yet. The block below replaces
                // it with the current time.
                long date_firstLaunch = sharedPrefs.getLong("date_firstlaunch", 0);
                long event_count = sharedPrefs.getLong("event_count", 0);
                long date_reminder_pressed = sharedPrefs.getLong("date_reminder_pressed", 0);


                int versionCode;
                try {
                    // PackageInfo.versionCode is the plain int version code. If the lookup throws,
                    // the catch below skips both the reset and the versioncode write.
                    versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
                    Log.i("AppiRater VERSIONCODE", String.valueOf(versionCode));

                    //check if version has changed, if so reset launch_count
                    if (sharedPrefs.getInt("versioncode", 0) != versionCode) {
                        // On a version change, both counters restart. Only event_count is written
                        // here, because launch_count is written after the increment below, so it
                        // is stored as 1.
                        launch_count = 0;
                        event_count = 0;
                        preferencesEditor.putLong("event_count", event_count);
                    }
                    preferencesEditor.putInt("versioncode", versionCode);
                } catch (Exception e) {
                    // version unknown: counters are kept as stored
                }
                // This launch is counted before the threshold test. With a launches-until-prompt
                // value of 5, the fifth launch is the first that can pass.
                launch_count++;
                preferencesEditor.putLong("launch_count", launch_count);

                //if first time
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    preferencesEditor.putLong("date_firstlaunch", date_firstLaunch);
                }

                // Wait for LAUNCHES_UNTIL_PROMPT
                if (launch_count >= this.getResources().getInteger(R.integer.appirator_launches_until_prompt)) {
                    Log.i("AppiRater LAUNCH", String.valueOf(this.getResources().getInteger(R.integer.appirator_launches_until_prompt)));
                    // The multiplication groups left to right: days*24*60*60 is computed in int
                    // and only the final *1000L widens to long. For example, 3 days gives 259200
                    // seconds, which is 259,200,000 ms.
                    final long launchUntilPromptMillis = this.getResources().getInteger(R.integer.appirator_days_until_prompt) * 24 * 60 * 60 * 1000L;
                    // Once enough launches are counted, either enough elapsed days or enough
                    // recorded events is sufficient to reach the reminder check.
                    if ((System.currentTimeMillis() >= date_firstLaunch + launchUntilPromptMillis) ||
                            event_count >= this.getResources().getInteger(R.integer.appirator_events_until_prompt)) {

                        // A zero reminder time means no reminder is stored in these preferences,
                        // so the dialog shows at once. Otherwise it waits a set number of days
                        // after that time.
                        if (date_reminder_pressed == 0) {
                            RatingDialog.show(this, preferencesEditor);
                        } else {
                            final long remindMillis = this.getResources().getInteger(R.integer.appirator_days_before_reminding) * 24 * 60 * 60 * 1000L;
                            if (System.currentTimeMillis() >= date_reminder_pressed + remindMillis) {
                                RatingDialog.show(this, preferencesEditor);
                            }
                        }
                    }
                }

                // commit writes every put from this branch in one synchronous call, including when
                // no dialog was shown. Removing it would drop the launch count and first-launch
                // time.
                preferencesEditor.commit();
            }
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        android.view.MenuItem item = menu.findItem(R.id.menu_home);
        // The home entry is hidden because this screen is itself home. This assumes R.menu.main
        // contains menu_home, since findItem would return null otherwise.
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Share and exit are handled here. Every other item goes to the superclass, which returns
        // its own result.
        switch (item.getItemId()) {

            case R.id.menu_shareapp:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "\n" + "\"" + getResources().getString(R.string.app_name) + "\"" + "\n" + storeWebUrl);
                startActivity(Intent.createChooser(share, "Share link!"));
                return true;
            case R.id.menu_exit:
                // Exit uses the same exit dialog as onBackPressed, so the menu item and the Back
                // key behave the same way.
                adManager.showExitDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs again each time the activity returns to the front, so this restores the
        // flag after anything else has cleared it in the meantime.
        homeOpened = true;
    }


}
