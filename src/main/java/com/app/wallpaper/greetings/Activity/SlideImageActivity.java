/*
 * Shows the items of AppState.slideItems in a ViewPager, starting at the intent's POSITION_ID, and
 * runs per-page toolbar actions. Zoom, share, save and wallpaper store an action key in pending
 * and go through checkStoragePermission to loadImage. loadImage builds the image URL and loads the
 * bitmap with Glide into an ImageSaveCallback, together with the page's views and a
 * MultiModeListener that carries the key. Favourite taps read and write the Favorite table through
 * dbHelper. The fields currentpos, currentItem, imageUrl, CatNam and VIP are shared between
 * methods, and updateMenuItems reads them. Auto play posts an ActionRunnable to the handler, and
 * the accelerometer listener is active only between onResume and onPause.
 */
package com.app.wallpaper.greetings.Activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.wallpaper.listeners.MultiModeListener;

import managers.AdManager;
import data.FavoriteLoader;


import app.wallpaper.listeners.SlideActionListener;
import app.wallpaper.listeners.ActionRunnable;
import app.wallpaper.listeners.ImageSaveCallback;
import listeners.SlidePagerAdapter;
import app.wallpaper.listeners.PageChangeListener;

import model.WallpaperItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * This is a full-screen pager over AppState.slideItems. It offers favourite, share, save, wallpaper
 * and zoom actions, auto play, and shake-to-advance through the accelerometer.
 */
public class SlideImageActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Set by saveBitmap to the Uri of the written image: a MediaStore Uri on Android 10 and later,
     * a file Uri before that. loadImage resets it to null before each load.
     */
    public Uri saveUri = null;

    public ViewPager pager;
    public FrameLayout helpLayout;
    public CoordinatorLayout bgLayout;
    public LinearLayout suggestLayout;

    /**
     * currentpos is re-read from the pager by loadImage, the favourite action and shake handling.
     * imgCount is the list size taken in onCreate and is used to refuse auto play on the last
     * page.
     */
    public int currentpos, imgCount;

    public Menu menu;
    public Handler handler;
    public ActionRunnable runnable;

    /**
     * Time in milliseconds of the last accepted shake, starting at creation time. Shakes less than
     * 200 ms after it are ignored.
     */
    public long time;
    public int lockType = 0;
    public AdHelper utils;
    public FavoriteLoader dbHelper;
    public SlidePagerAdapter adapter;
    public AdManager adManager;
    public WallpaperItem currentItem;

    /**
     * These mirror the current item for updateMenuItems. Besides onCreate, only the favourite add
     * branch refreshes all three.
     */
    public String imageUrl, CatNam;
    public int VIP;
    public boolean play = false;
    public boolean help = false;
    public boolean show_suggest;
    /**
     * Kept in a field because the permission result arrives later, in onRequestPermissionsResult,
     * which must resume the same action.
     */
    public String pending;
    public String itemPath;
    public String itemImage;

    //Shake
    public boolean reverse = false;
    public SensorManager sensorManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_slider);
        // Created first because the early-exit branch below logs through it.
        utils = new AdHelper(this, new SlideActionListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns non-null here because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");

        bgLayout = findViewById(R.id.bgLayout);
        suggestLayout = findViewById(R.id.ll_suggest);
        show_suggest = AppState.showSuggestions;
        // The layout starts hidden whatever show_suggest holds; only the menu_suggest toggle
        // changes its visibility afterwards.
        suggestLayout.setVisibility(View.GONE);

        LinearLayout bannerContainer = findViewById(R.id.adView);
        FrameLayout adplaceholder = findViewById(R.id.fl_adplaceholder);
        utils.showBannerAds(bannerContainer, adplaceholder);//banner ad

        dbHelper = new FavoriteLoader(SlideImageActivity.this, 0);

        adManager = AdManager.INSTANCE;
        adManager.start(this.getApplicationContext());

        // Everything below reads AppState.slideItems, so without a list the screen is closed before
        // any view or adapter is set up.
        if (AppState.slideItems == null || AppState.slideItems.isEmpty()) {
            utils.sendErrorLog("SlideImageActivity", "onCreate", "OBJITEM_ALL_IMAGEURL_NULL");
            finish();
            return;
        }

        adapter = new SlidePagerAdapter(this);
        pager = findViewById(R.id.image_slider);
        pager.setAdapter(adapter);

        // Defaults to 0 when the extra is absent. Out-of-range values fall back to the first page:
        // with 10 items, 12 or -1 becomes 0.
        int pos = getIntent().getIntExtra("POSITION_ID", 0);
        if (pos < 0 || pos >= AppState.slideItems.size()) {
            pos = 0;
        }
        currentpos = pos;
        pager.setCurrentItem(pos);

        // Seeds the mirrored fields from the starting item, so updateMenuItems has values before
        // any page change.
        currentItem = AppState.slideItems.get(pos);
        imageUrl = currentItem.image;
        CatNam = currentItem.path;
        VIP = currentItem.vip;
        imgCount = AppState.slideItems.size();

        // Created in onCreate on the main thread, so auto-play runnables posted to it run on the
        // UI thread.
        handler = new Handler();

        // Only fetched here. The accelerometer listener is registered in onResume and removed in
        // onPause.
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        time = System.currentTimeMillis();
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_menu, menu);
        this.menu = menu;
        // Hidden until updateMenuItems decides from VIP and play.
        menu.findItem(R.id.menu_vip).setVisible(false);

        boolean suggestionFeature = AppState.suggestionEnabled;
        menu.findItem(R.id.menu_suggest).setVisible(suggestionFeature);

        int position = pager.getCurrentItem();
        String curimgurl = AppState.slideItems.get(position).image;
        ArrayList<WallpaperItem> favImageArray = dbHelper.getFavorites(curimgurl);
        // An empty result means the icon shows "not favourite" (_0). _1 is set only when the first
        // returned row's image equals the URL; otherwise the inflated icon stays.
        if (favImageArray.size() == 0) {
            menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_favorite_border_white_24dp_0);
        } else {
            if (favImageArray.get(0).image.equals(curimgurl)) {
                menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_favorite_border_white_24dp_1);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Dereferences this.menu, so it may run only after onCreateOptionsMenu. Example: VIP 1 with
     * the pair absent shows VIP and hides save, share, wallpaper and overflow. VIP 0 with play
     * true hides VIP and those four as well.
     */
    public final void updateMenuItems() {
        boolean isInFavorites = utils.containsPair(CatNam, imageUrl);
        boolean showVip = (VIP == 1) && !isInFavorites;
        this.menu.findItem(R.id.menu_vip).setVisible(showVip);
        boolean isVisibleOthers = !showVip && !play;
        this.menu.findItem(R.id.menu_save).setVisible(isVisibleOthers);
        this.menu.findItem(R.id.menu_share).setVisible(isVisibleOthers);
        this.menu.findItem(R.id.menu_setaswallaper).setVisible(isVisibleOthers);
        this.menu.findItem(R.id.menu_overflow).setVisible(isVisibleOthers);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up button goes through onBackPressed, so it follows the same back-ad path.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.menu_suggest: {
                // Ends with break, not return true, so this case returns
                // super.onOptionsItemSelected's result.
                show_suggest = !show_suggest;
                if (show_suggest) {
                    suggestLayout.setVisibility(View.VISIBLE);
                } else {
                    suggestLayout.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.menu_help: {
                // help records whether the help layout was added to fl_help; the next tap removes
                // every child of that container.
                if (!help) {
                    helpLayout = findViewById(R.id.fl_help);
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    LinearLayout addView = (LinearLayout) inflater.inflate(R.layout.fragment_help, null);
                    helpLayout.addView(addView);
                    help = true;
                } else {
                    helpLayout.removeAllViews();
                    help = false;
                }
                return true;
            }
            case R.id.menu_vip: {
                // Stops auto play before the reward dialog opens: the callbacks are removed, the
                // play icon is restored and menu visibility is recomputed.
                if (play) {
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                    menu.findItem(R.id.menu_play).setIcon(R.drawable.ic_play_arrow_white_24dp);
                    play = false;
                    updateMenuItems();
                }
                utils.showVipRewardDialog(currentpos, "reward");
                return true;
            }

            case R.id.menu_play: {
                if (!play) {
                    // Example: with imgCount 10, page 9 is the last one, so auto play refuses to
                    // start there.
                    if (pager.getCurrentItem() == imgCount - 1) {
                        utils.showSnackBar(bgLayout, "Currently Last Image!! Not Start Auto Play");
                    } else {
                        // The previous ActionRunnable is removed before a new one is posted, so
                        // repeated starts do not queue several. The first run comes 5000 ms later.
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                        }
                        runnable = new ActionRunnable(this, 0);
                        handler.postDelayed(runnable, 5 * 1000);
                        item.setIcon(getResources().getDrawable(R.drawable.ic_pause_white_24dp));
                        play = true;
                    }
                } else {
                    item.setIcon(getResources().getDrawable(R.drawable.ic_play_arrow_white_24dp));
                    play = false;
                    if (handler != null) {
                        handler.removeCallbacks(runnable);
                    }
                    utils.showSnackBar(bgLayout, "Auto Play Stopped");
                }
                // Runs in both branches, so the four actions hide while playing and come back once
                // stopped.
                updateMenuItems();
                return true;
            }
            case R.id.menu_zoom: {
                pending = "zoom";
                checkStoragePermission();
                return true;
            }
            case R.id.menu_fav: {
                // The position is re-read from the pager because swipes change the page without a
                // menu call.
                currentpos = pager.getCurrentItem();
                imageUrl = AppState.slideItems.get(currentpos).image;
                ArrayList<WallpaperItem> favImageArray = dbHelper.getFavorites(imageUrl);
                if (favImageArray.size() == 0) {
                    // The add branch copies twelve of the item's fields into one Favorite row. It
                    // also refreshes CatNam, imageUrl and VIP, which updateMenuItems reads.
                    currentItem = AppState.slideItems.get(currentpos);
                    String categoryKey = currentItem.categoryId;
                    CatNam = currentItem.path;
                    imageUrl = currentItem.image;
                    String imgMesg = currentItem.message;
                    VIP = currentItem.vip;
                    String imgAutoImgMesg = currentItem.autoImg;
                    String imgHeadline = currentItem.headline;
                    String imgStyle = currentItem.type;
                    int imgPattern = currentItem.layoutId;
                    int imgHLcolor = currentItem.headerColor;
                    int imgBDcolor = currentItem.quoteColor;
                    String imgHLFont = currentItem.headerFont;
                    String imgBDFont = currentItem.bodyFont;

                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("imagecatname", CatNam);
                    contentValues.put("imageurl", imageUrl);
                    contentValues.put("imagevip", VIP);
                    contentValues.put("imgstyle", imgStyle);
                    contentValues.put("imgpatern", imgPattern);
                    contentValues.put("imgautoimg", imgAutoImgMesg);
                    contentValues.put("imgheadline", imgHeadline);
                    contentValues.put("imgmesg", imgMesg);
                    contentValues.put("imghlcolor", imgHLcolor);
                    contentValues.put("imgbdcolor", imgBDcolor);
                    contentValues.put("imghlfont", imgHLFont);
                    contentValues.put("imgbdfont", imgBDFont);
                    db.insert("Favorite", null, contentValues);
                    // The database is opened and closed for each single write.
                    db.close();
                    utils.showSnackBar(bgLayout, "Added to Favorite");
                    menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_favorite_border_white_24dp_1);
                } else {
                    // Removes every row whose imageurl equals the current URL. If the first
                    // returned row does not match, nothing changes.
                    if (favImageArray.get(0).image.equals(imageUrl)) {
                        imageUrl = AppState.slideItems.get(currentpos).image;
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.delete("Favorite", "imageurl = ?", new String[]{imageUrl});
                        db.close();
                        utils.showSnackBar(bgLayout, "Removed from Favorite");
                        menu.findItem(R.id.menu_fav).setIcon(R.drawable.ic_favorite_border_white_24dp_0);
                    }
                }
                return true;
            }
            case R.id.menu_share: {
                // Share, save, wallpaper and zoom share one path: pending names the action, and
                // checkStoragePermission loads the image for it.
                pending = "share";
                checkStoragePermission();
                return true;
            }
            case R.id.menu_save: {
                pending = "save";
                checkStoragePermission();
                return true;
            }
            case R.id.menu_setaswallaper: {
                pending = "setwall";
                checkStoragePermission();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The result reaches ImageSaveCallback, along with the page's overlay views and a
     * MultiModeListener built with funcName.
     */
    public final void loadImage(String funcName) {
        currentpos = pager.getCurrentItem();
        currentItem = AppState.slideItems.get(currentpos);
        String catname = currentItem.path;
        String imagename = currentItem.image;
        String autoImgName = currentItem.autoImg;
        String path;
        // autoImg must be non-null, since equals is called on it. Example: autoImg "N", path
        // "flowers", image "a.jpg" gives baseUrl + imagePath + "flowers/a.jpg"; any other value
        // uses autoImagePath instead.
        if (autoImgName.equals("N")) {
            path = AppState.baseUrl + AppState.imagePath + catname + "/" + imagename;
        } else {
            path = AppState.baseUrl + AppState.autoImagePath + catname + "/" + imagename;
        }

        int position = currentpos;

        MultiModeListener actionHandler = new MultiModeListener(3, this, funcName);
        // Cleared before the load starts.
        saveUri = null;

        // Page views are found by their tag, the autoboxed Integer position. The view for the
        // current page must be attached to the pager for this lookup to return it.
        View imageViewx = pager.findViewWithTag(position);
        ImageView imageView = imageViewx.findViewById(R.id.image);
        LinearLayout ll_auto = imageViewx.findViewById(R.id.ll_auto);
        TextView img_headline = imageViewx.findViewById(R.id.img_headline);
        TextView img_mesg = imageViewx.findViewById(R.id.img_mesg);
        LinearLayout ll_autoTop = imageViewx.findViewById(R.id.ll_autoTop);
        TextView img_headlineTop = imageViewx.findViewById(R.id.img_headlineTop);
        TextView img_mesgTop = imageViewx.findViewById(R.id.img_mesgTop);
        LinearLayout ll_autoBottom = imageViewx.findViewById(R.id.ll_autoBottom);
        TextView img_headlineBottom = imageViewx.findViewById(R.id.img_headlineBottom);
        TextView img_mesgBottom = imageViewx.findViewById(R.id.img_mesgBottom);
        // centerInside scales the bitmap to fit without cropping; disk and memory caching stay on,
        // so repeated actions on one image can reuse it.
        RequestBuilder request = Glide.with(this)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .centerInside();

        request.into(new ImageSaveCallback(SlideImageActivity.this, autoImgName, imageView,
                position, ll_auto, ll_autoTop, ll_autoBottom, img_headline, img_mesg,
                img_headlineTop, img_mesgTop, img_headlineBottom, img_mesgBottom, imageViewx, path, actionHandler));
    }

    // Loads the image for the pending action, asking for storage permission first where needed
    public final void checkStoragePermission() {
        // From Android 11 on, no runtime write permission is requested and the image loads
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loadImage(pending);
        } else {
            if (ContextCompat.checkSelfPermission(SlideImageActivity.this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Between M and R, the request uses code 102 and onRequestPermissionsResult
                // resumes pending. Below M the permission is granted at install, so loading goes
                // ahead directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    loadImage(pending);
                }
            } else {
                loadImage(pending);
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under Pictures, named with a millisecond timestamp
     * plus ".jpg". Returns true only when compress ran without an IOException.
     */
    public static boolean saveBitmap(SlideImageActivity activity, Bitmap bitmap) {
        String fileName = System.currentTimeMillis() + ".jpg";
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // DATE_ADDED takes seconds, so milliseconds are divided by 1000; DATE_TAKEN is given
            // in milliseconds.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // RELATIVE_PATH places the file under Pictures on shared storage without a file-system
            // path.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            ContentResolver resolver = activity.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    success = true;
                } catch (IOException e) {
                    // On a write failure the inserted row is deleted. saveUri is still set
                    // whenever insert returned a Uri, so only the return value tells whether the
                    // bytes were written.
                    resolver.delete(uri, null, null);
                }
                activity.saveUri = uri;
            }
        } else {
            // Below Android 10 the file is written directly in the public Pictures directory, and
            // saveUri is set even when writing failed.
            String folder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString();
            File image = new File(folder, fileName);
            try (OutputStream outputStream = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                success = true;
            } catch (IOException ignored) {
            }
            activity.saveUri = Uri.fromFile(image);
        }
        return success;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null manager is fetched again. Otherwise it is restarted only when its stopped flag is
        // set.
        if (adManager == null) {
            adManager = AdManager.INSTANCE;
            adManager.start(this.getApplicationContext());
        } else if (adManager.stopped) {
            adManager.start(this.getApplicationContext());
        }
        // This registration is undone in onPause, so shakes are read only while the screen is
        // resumed.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The ad manager is stopped only if it is not already stopped, and onResume starts it
        // again once stopped is set.
        if (!adManager.stopped) {
            adManager.stop();
        }
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These null checks matter when onCreate returned early after finish(), since handler and
        // sensorManager are assigned only after that return. Removing callbacks stops queued
        // auto-play runnables from firing after destroy.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (adManager != null) {
            adManager.stop();
        }
    }

    @Override
    public final void onBackPressed() {
        // When the flag is set, the back action is handed to the ad helper and super.onBackPressed
        // is not called here.
        boolean isInterShow = AppState.showBackAd;
        if (isInterShow) {
            utils.showAdWithLoading(0, "back", true, false, AppState.backAdOption);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            // Squared magnitude over g squared, which avoids a square root. At rest (0, 0, 9.81)
            // this gives 1.0; the threshold of 2 needs a total of at least about 1.41 g.
            float gForceSquared = (x * x + y * y + z * z) / (SensorManager.STANDARD_GRAVITY * SensorManager.STANDARD_GRAVITY);
            long now = System.currentTimeMillis();
            if (gForceSquared >= 2) {
                // Accepted shakes are at least 200 ms apart.
                if ((now - time) >= 200) {
                    time = now;
                    // Accepted shakes alternate: one moves a page forward, the next re-applies the
                    // current page so the pager stays put. From page 3, three shakes give 4, 4,
                    // then 5. ViewPager clamps an index past the end, so shaking on the last page
                    // stays there.
                    if (reverse) {
                        currentpos = pager.getCurrentItem();
                        pager.setCurrentItem(currentpos);
                    } else {
                        currentpos = pager.getCurrentItem() + 1;
                        pager.setCurrentItem(currentpos);
                    }
                    reverse = !reverse;
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 102 matches the code used in checkStoragePermission. Only the first result is checked
        // because only one permission is requested.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImage(pending);
            } else {
                String msg = getResources().getString(R.string.no_permission);
                utils.showSnackBar(bgLayout, msg);
            }
        }
    }
}
