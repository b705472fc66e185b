/*
 * Shows a swipeable detail screen for the wallpaper list passed in the launching intent, with
 * buttons to apply, share and download the current item and a bottom sheet for its details.
 * onCreate reads the extras, fills the pager and attaches listener objects that are constructed
 * with this activity, so the public fields (position, url, id, vip state, dialogs) are reachable
 * from them. showApplyOptions either asks which screen to set, loads a bitmap directly, or
 * downloads the file through Glide, and each action reports a counter to the server through
 * sendCount. The static helpers write image bytes into a Pictures subfolder, have the media
 * scanner index the file and, for sharing, open a chooser.
 */
package com.app.wallpaper.wall4k.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.AngleApp.FathersDayWishesMessages.R;
import com.app.utils.AdHelper;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Utils.ClickableViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.safedk.android.utils.Logger;



import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import actions.ActionRunnable;

import app.wallpaper.details.ActionClickListener;
import app.wallpaper.details.ScreenChoiceListener;
import app.wallpaper.details.GifResultTarget;
import app.wallpaper.details.ImagePagerAdapter;
import app.wallpaper.details.PageChangeListener;
import app.wallpaper.details.UpdateStatsTask;
import app.wallpaper.details.WallpaperActionTarget;

import model.ImageItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Wallpaper4KDetailsActivity extends AppCompatActivity {

    public ClickableViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Index into items of the page being shown; it starts from the "POSITION" extra.
     */
    public int position = 0;
    public ProgressDialog progressDialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public static final int DEFAULT_CHOICE = 0;
    public String imageUrl, wallpaperId, imageType;
    /**
     * setSingleChoiceItems reports the clicked row by index, so 0 is home, 1 is lock and 2 is
     * both, in this order.
     */
    public final CharSequence[] choiceItems = {" Home Screen ", " Lock Screen ", " Both Screen "};
    public ArrayList<ImageItem> items;
    /**
     * A value of 1 marks a VIP item, which updateButtons locks unless it is unlocked.
     */
    public int vipState = 0;
    /**
     * Written by updateButtons from the global opened-wallpaper lists.
     */
    public boolean isUnlocked;

    public ImageView previewImage;
    public ImageButton applyButton;
    public ImageView shareButton, downloadButton, infoButton, vipBadge;
    public TextView viewsText, downloadsText, setsText;
    public AlertDialog dialog;

    public AdHelper appHelper;
    public TextView shareText;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so the back ad rule also applies to it;
        // returning true marks the item as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // When the back ad is on, super.onBackPressed is not called here, so closing the screen is
        // left to the ad helper.
        if (AppState.showBackAd) {
            appHelper.showAdWithLoading(0, "back", true, false, AppState.backAdOption);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4kwallpaper_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("");
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getApplicationContext();
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen edges, under the system
        // bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        appHelper = new AdHelper(this, new ActionRunnable(this, 10));
        getSharedPreferences("status_app", MODE_PRIVATE).edit();
        viewPager = findViewById(R.id.viewPager);
        RelativeLayout rootLayout = findViewById(R.id.rootLayout);
        ImageView imageView = findViewById(R.id.ivImageView);
        LinearLayout actionBar = findViewById(R.id.lyt_action);
        applyButton = findViewById(R.id.tvApply);
        shareButton = findViewById(R.id.btnShare);
        downloadButton = findViewById(R.id.btnDownload);
        infoButton = findViewById(R.id.btnInfo);
        viewsText = findViewById(R.id.tvWallpaperViews);
        downloadsText = findViewById(R.id.tvWallpaperDownloads);
        setsText = findViewById(R.id.tvWallpaperSets);
        shareText = findViewById(R.id.tvWallpaperShare);
        RelativeLayout shareLayout = findViewById(R.id.shareLayout);
        RelativeLayout rlDownload2 = findViewById(R.id.downloadLayout);
        vipBadge = findViewById(R.id.ivVIP);

        Intent intent = getIntent();
        position = intent.getIntExtra("POSITION", 0);
        imageType = intent.getStringExtra("imgType");
        // The extra is cast to a raw ArrayList without checking its element type; a wrong element
        // type fails later at the ImageItem casts.
        items =  (ArrayList) intent.getSerializableExtra("array");

        // items is read from the "array" extra without a null check, so starting this screen
        // without that extra fails here.
        pagerAdapter = new ImagePagerAdapter(this, this, items);
        // position comes from the "POSITION" extra and defaults to 0; it must be a valid index
        // into items, or get() throws before the pager is set up.
        imageUrl = AppState.baseUrl + ((ImageItem) items.get(position)).imagePath;
        wallpaperId = ((ImageItem) items.get(position)).id;
        vipState = ((ImageItem) items.get(position)).vip;


        viewPager.setAdapter(pagerAdapter);
        // Smooth scrolling to the starting page; the current-item fields above were already read
        // for this same position.
        viewPager.setCurrentItem(position, true);
        viewPager.setOffscreenPageLimit(0);
        pagerAdapter.notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // The number passed to ActionClickListener picks the action; this file uses 0 for expand,
        // 1 for info, 2 for apply, 3 for share and 4 for download.
        applyButton.setOnClickListener(new ActionClickListener(this, 2));
        shareButton.setOnClickListener(new ActionClickListener(this, 3));
        downloadButton.setOnClickListener(new ActionClickListener(this, 4));
        // Must run after vipState and imageType are set, since it reads both.
        updateButtons();

        // Finds the bottom sheet behavior by hand and throws if the layout does not wrap the sheet
        // in a CoordinatorLayout with a BottomSheetBehavior.
        View sheet = findViewById(R.id.bottom_sheet);
        ViewGroup.LayoutParams p = sheet.getLayoutParams();
        if (p instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior b = ((CoordinatorLayout.LayoutParams) p).getBehavior();
            if (b instanceof BottomSheetBehavior) {
                bottomSheetBehavior = ((BottomSheetBehavior) b);
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        findViewById(R.id.lyt_expand).setOnClickListener(new ActionClickListener(this, 0));
        infoButton.setOnClickListener(new ActionClickListener(this, 1));
        // One view is counted per opening of this screen, for the starting page.
        sendCount(position, "view");
    }

    // VIP wallpapers that are not unlocked cannot be downloaded or shared.
    public final void updateButtons() {
        // The unlocked flag is read from the global photo or other list at the pager position, not
        // from items; both lists must share the same order and be at least as long as items.
        isUnlocked = imageType.equals("photo")
                ? AppState.openedPhotoWallpapers != null && ((ImageItem) AppState.openedPhotoWallpapers.get(position)).unlocked
                : AppState.openedLiveWallpapers != null && ((ImageItem) AppState.openedLiveWallpapers.get(position)).unlocked;
        // Only a VIP item (vip 1) that is not unlocked gets the badge and disabled buttons;
        // every other case re-enables them, so this must run again after each page change or
        // unlock.
        if (vipState == 1 && !isUnlocked) {
            vipBadge.setVisibility(View.VISIBLE);
            downloadButton.setEnabled(false);
            downloadButton.setAlpha(0.3f);
            shareButton.setEnabled(false);
            shareButton.setAlpha(0.3f);
        } else {
            vipBadge.setVisibility(View.GONE);
            downloadButton.setEnabled(true);
            downloadButton.setAlpha(1.0f);
            shareButton.setEnabled(true);
            shareButton.setAlpha(1.0f);
        }
    }

    /**
     * A new non-cancelable progress dialog is built on every call, but it is only shown on the
     * pre-API-24 path.
     */
    public final void showApplyOptions() {
        progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);


        // Items of type "image" are set as a bitmap; any other type is downloaded as a file and
        // handed to GifResultTarget.
        if (((ImageItem) items.get(position)).type.equals("image")) {
            // The choice dialog is shown only from API 24 up; older devices go straight to
            // setWallpaperToHomeScreen() with the progress dialog showing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                SpannableString s = new SpannableString("Choose:");
                // The span covers the whole "Choose:" title.
                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setTitle(s);
                // -1 leaves no row preselected, so nothing happens until the user taps a screen.
                builder.setSingleChoiceItems(choiceItems, -1, new ScreenChoiceListener(this));
                dialog = builder.create();
                dialog.show();
            } else {
                progressDialog.show();
                setWallpaperToHomeScreen();
            }
        } else {
            appHelper.showToast("Processing...");
            String imageUrlNew = this.imageUrl;
            // Spaces are encoded as %20 only for this download; setWallpaperToHomeScreen loads
            // imageUrl unchanged. submit() runs the download off the main thread and the listener
            // receives the result.
            RequestBuilder request = Glide.with(this).download(imageUrlNew.replace(" ", "%20")).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false)
                    .listener(new GifResultTarget(this, imageUrlNew, 2));
            request.submit();
        }
        // The set counter is sent as soon as the options start, before the user chooses a screen
        // or the load finishes.
        sendCount(position, "sets");
    }

    /**
     * The bitmap load runs asynchronously, so the progress dialog is dismissed right after the
     * request starts rather than when WallpaperActionTarget receives the image.
     */
    public final void setWallpaperToHomeScreen() {
        RequestBuilder downloadRequest = Glide.with(this)
                .asBitmap()
                .load(imageUrl);
        downloadRequest.into(new WallpaperActionTarget(this, 3));
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Reports a view, set, share or download of the current wallpaper to the server.
    public final void sendCount(int pos, String type) {
        // Appends an action and the current wallpaperId; for example "view" with id 42 gives the
        // base URL plus "&4k&act=count_view&id=42". An unknown type sends the base URL with no
        // action.
        String url = AppState.baseUrl + AppState.apiPath + AppState.apiQuery;

        switch (type) {
            case "sets":
                url = new StringBuilder(url).append("&4k&act=count_set&id=").append(wallpaperId).toString();
                break;
            case "view":
                url = new StringBuilder(url).append("&4k&act=count_view&id=").append(wallpaperId).toString();
                break;
            case "share":
                url = new StringBuilder(url).append("&4k&act=count_share&id=").append(wallpaperId).toString();
                break;
            case "download":
                url = new StringBuilder(url).append("&4k&act=count_download&id=").append(wallpaperId).toString();
                break;
            default:
                break;
        }

        // Without a network connection the count is dropped, not queued; pos is passed to the task
        // as text.
        if (appHelper.isNetworkAvailable()) {
            new UpdateStatsTask(this).execute(url, String.valueOf(pos));
        }
    }

    /**
     * On API 30 and up it returns true with no check; below that it returns true if the permission
     * is granted. On API 23 to 29 without the grant it requests it with code 102 and returns
     * false, so the caller must not write yet. Below API 23 it returns true because permissions
     * are granted at install.
     */
    public final Boolean checkWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
            return false;
        }

        return true;
    }

    /**
     * Writes the bytes to Pictures/ExampleStudio/filename, replacing any file of the same name;
     * the result of mkdirs is not checked, so a failed directory shows up as an exception from the
     * stream. Any exception is printed and reported through the ad helper's error log, not
     * rethrown.
     */
    public static void saveImageToStorage(Wallpaper4KDetailsActivity activity, byte[] imageBytes, String filename) {
        try {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File storageDir = new File(picturesDir, "/ExampleStudio/");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            File imageFile = new File(storageDir, filename);
            try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                fos.write(imageBytes);
                fos.flush();
            }
            // The media scanner broadcast makes the new file visible to gallery apps.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
        } catch (Exception e) {
            e.printStackTrace();
            activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "savefileToStorage", e.toString());
        }
    }

    /**
     * Writes the file the same way as saveImageToStorage, then shares it through a content URI;
     * errors are logged and reported, not rethrown.
     */
    public static void shareImage(Wallpaper4KDetailsActivity activity, byte[] imageBytes, String filename) {
        try {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File shareDir = new File(picturesDir, "/ExampleStudio/");
            if (!shareDir.exists()) {
                shareDir.mkdirs();
            }
            File shareFile = new File(shareDir, filename);
            try (FileOutputStream fos = new FileOutputStream(shareFile)) {
                fos.write(imageBytes);
                fos.flush();
            }
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(shareFile)));
            // The authority must match a FileProvider declared for this package, and the file path
            // must be covered by that provider's paths, or getUriForFile throws into the catch
            // below.
            Uri shareUri = FileProvider.getUriForFile(activity, "com.AngleApp.FathersDayWishesMessages.provider", shareFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            Intent chooser = Intent.createChooser(shareIntent, "Share Image");
            // Grants read and write access on the URI to each package that resolves the chooser
            // intent with MATCH_DEFAULT_ONLY.
            for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName, shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityWithLog(activity, chooser);
        } catch (Exception e) {
            e.printStackTrace();
            activity.appHelper.sendErrorLog("Wallpaper4KDetailsActivity", "shareImage", e.toString());
        }
    }

    // Logs the call through SafeDK before starting the activity; a null intent is ignored.
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log line is written even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
