/*
 * Shows the items of one category in a grid and opens a slide viewer when one is picked. onCreate
 * sets up the grid with three columns for content type "P" and two otherwise. When isCatItem is
 * true, it also clears AppState.categoryItems, builds the category URL and starts a
 * WallpaperLoadTask with a CategoryItemCallback. setAdapterToListview binds whatever is in the
 * shared AppState.categoryItems list, and onResume calls it again when that list already exists.
 * openItem passes the same list on through AppState.slideItems, so grid and slider share one item
 * order.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.safedk.android.utils.Logger;

import app.wallpaper.gallery.CategoryAdapter;

import app.wallpaper.listeners.CategoryItemCallback;
import app.wallpaper.listeners.HeaderSpanSizeLookup;

import loader.WallpaperLoadTask;

import java.util.ArrayList;

/**
 *  Shows the items of one category in a grid.
 */
public class Activity_CategoryItem extends AppCompatActivity {
    public int lockType = 0;
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public AdHelper adHelper;
    public String categoryName;
    public String itemImage;
    /**
     * True unless the starting intent passes IS_CATITEM as false; only when true does onCreate
     * build the URL and start a load.
     */
    public boolean isCatItem;
    public ProgressBar progressBar;

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layout_item_by_category);
        // onCreateOptionsMenu reads this flag, so the exit item stays hidden on this screen.
        AppState.showExitMenu = false;
        // Progress Bar
        progressBar = findViewById(R.id.progressBar1);
        // The spinner is only hidden in setAdapterToListview, on both the success path and the
        // empty-list path.
        progressBar.setVisibility(View.VISIBLE);

        adHelper = new AdHelper(this, new CategoryItemCallback(this, 0));

        // A separate banner is shown only when ads are not mixed into the grid; with grid ads on,
        // the span lookup below is installed instead.
        if (!AppState.gridAdsEnabled) {
            LinearLayout adView = findViewById(R.id.adView);
            FrameLayout fl_adPlaceholder = findViewById(R.id.fl_adplaceholder);
            adHelper.showBannerAds(adView, fl_adPlaceholder);
        }

        setTitle(AppState.categoryTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        new ArrayList<>();

        Context context = getApplicationContext();

        int spn_span;
        int spn_count;

        // Layout manager for the recycler view
        if (AppState.contentType.equals("P")) {
            // Content type "P" gets three columns with span values 9 and 3; any other type gets
            // two columns with 6 and 2. Both pairs only reach HeaderSpanSizeLookup when grid ads
            // are on.
            layoutManager = new GridLayoutManager(this, 3);
            spn_span = 9;
            spn_count = 3;
        } else {
            layoutManager = new GridLayoutManager(this, 2);
            spn_span = 6;
            spn_count = 2;
        }

        if( AppState.gridAdsEnabled )
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new HeaderSpanSizeLookup(spn_span, spn_count));

        isCatItem = getIntent().getBooleanExtra("IS_CATITEM", true);
        // Recycler View
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        if(isCatItem) {
            // For example, with category id 7 and content type P, the URL is the base URL, API
            // path and query followed by "&cat_id=7&ctype=P&vip&auto".
            AppState.categoryItemUrl = AppState.baseUrl + AppState.apiPath + AppState.apiQuery + "&cat_id=" + AppState.selectedCategoryId;
            String str_ctype = "&ctype=" + AppState.contentType;
            String str_vip = "&vip";
            String str_auto = "&auto";
            AppState.categoryItemUrl = AppState.categoryItemUrl + str_ctype + str_vip + str_auto;
            // The previous category's items are dropped, so the grid waits for this category's.
            AppState.categoryItems = null;
            // Uses CategoryItemCallback mode 1 for the load result, apart from mode 0 for ad
            // events and mode 2 for the adapter's clicks.
            WallpaperLoadTask wallpaperLoadTask = new WallpaperLoadTask(this, new CategoryItemCallback(this, 1), 0);
            wallpaperLoadTask.execute(AppState.categoryItemUrl);
        }


    }

//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-
//    Setup the recycler view for category item
//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    public final void setAdapterToListview() {
        // A null or empty list is sent to the error log and ends loading with no adapter, so the
        // grid stays empty.
        if ( AppState.categoryItems == null || AppState.categoryItems.isEmpty() ) {
            adHelper.sendErrorLog(  "Activity_CategoryItem",
                                        "setAdapterToListview",
                                            "CATITEM_ALL_IMAGE is null or empty" );
            Log.w("Error:", "Activity_CategoryItem: CATITEM_ALL_IMAGE is null or empty");
            progressBar.setVisibility(View.GONE);
            return;
        }

        try {
            // End Loading Now
            progressBar.setVisibility(View.GONE);

            // Create Adapter Now
            boolean hasStoragePermission = adHelper.hasStoragePermission();
            // Each call builds a new adapter, so a call from onResume replaces any adapter set
            // before.
            adapter = new CategoryAdapter(this, AppState.categoryItems);

            adapter.listener = new CategoryItemCallback(this, 2);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Log.e("Error:", "Activity_CategoryItem: recyclerView is null");
            }
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; it is reported both through adHelper
            // and to logcat.
            adHelper.sendErrorLog(  "Activity_CategoryItem",
                                        "setAdapterToListview",
                                            e.getMessage() );
            Log.e("Error:", "Activity_CategoryItem: Failed to create adapter: " + e.getMessage());
        }
    }

    //-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    // Inflate the menu; this adds items to the action bar if it is present.
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item_exit = menu.findItem(R.id.menu_exit);
        // The exit item follows AppState.showExitMenu, which onCreate set to false; the home item
        // is always hidden on this screen.
        item_exit.setVisible(AppState.showExitMenu);
        MenuItem item_home = menu.findItem(R.id.menu_home);
        item_home.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Destroys the adapter's ad view and clears the field, so a later pass does not destroy it
        // a second time.
        if(adapter != null) {
            CategoryAdapter catAdapter = this.adapter;
            if(catAdapter.adView != null){
                catAdapter.adView.destroy();
                catAdapter.adView = null;
            }
        }
    }


    //-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//-------//
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_shareapp:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The shared text is the share_app string, then the app name in quotes, then the
                // store link, each on its own line.
                String shareBody = getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppState.storeWebUrl;
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivitySafely(this, Intent.createChooser(sendIntent, "Share link!"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While the list is null, as onCreate leaves it during a fresh load, nothing is bound
        // here.
        if( AppState.categoryItems != null )
            setAdapterToListview();
    }

    public static void openItem(Activity_CategoryItem activityCategoryItem, int position) {

        // Passes the grid's list on so that POSITION_ID points at the same item in the slider.
        AppState.slideItems = AppState.categoryItems;
        Intent _intent;
        // Picture content ("P") opens the image slider; every other type opens the message slider.
        if (AppState.contentType.equals("P")) {
            _intent = new Intent(activityCategoryItem, SlideImageActivity.class);
        } else {
            _intent = new Intent(activityCategoryItem, SlideMesgActivity.class);
        }
        _intent.putExtra("POSITION_ID", position);
        startActivitySafely(activityCategoryItem, _intent);
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void startActivitySafely(Context context, Intent intent) {
        // Logs the call before the null check, so it is logged even when no activity is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
