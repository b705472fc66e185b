/*
 * Application class that installs MultiDex, tracks whether an activity is in front, and can
 * measure the image disk cache. onCreate logs through SafeDK and calls DexBridge before
 * performOnCreate runs the framework onCreate and registers this object for activity lifecycle
 * events. isForeground is set true on create and resume and false on pause. Between one activity
 * pausing and the next one resuming, it therefore reads false.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so any class can read it without a reference to the application.
     */
    public static boolean isForeground;

    public static void performOnCreate(MyApplication application) {
        // Registration comes after the framework onCreate, so lifecycle events are tracked from
        // then on.
        application.superOnCreate();
        application.registerActivityLifecycleCallbacks(application);
    }

    //region Disk Cache Size
    public final long getDiskCacheSize() {

        //region cacheSize
        long cacheSize;

        // Sums the byte sizes of plain files directly inside cache/image_manager_disk_cache,
        // creating the folder if it is missing; files in subfolders are not counted.
        File diskCacheDir = null;
        File cacheDir = this.getCacheDir();
        if (cacheDir != null) {
            diskCacheDir = new File(cacheDir, "image_manager_disk_cache");
            if (!diskCacheDir.isDirectory()) {
                if (!diskCacheDir.mkdirs()) {
                    diskCacheDir = null;
                }
            }
        } else {
            if (Log.isLoggable("Glide", Log.ERROR)) {
                Log.e("Glide", "default disk cache dir is null");
            }
        }

        File cacheDirFile = diskCacheDir;
        File[] files = new File(cacheDirFile.getPath()).listFiles();
        long size = 0L;
        // listFiles gives null on an I/O error or when the path is not a directory, and the size
        // then stays 0.
        if(files != null) {
            for (File file : files) {
                if (file.isFile())
                    size += file.length();
            }
        }
        //endregion cacheSize

        cacheSize = size;
        return cacheSize;
    }
    //endregion Disk Cache Size

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/app/wallpaper/greetings/Activity/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        performOnCreate(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached and before onCreate, so classes from
        // secondary dex files can load.
        MultiDex.install(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Marked true on creation as well as on resume.
        isForeground = true;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        isForeground = true;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        isForeground = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

}
