package com.app.wallpaper.wall4k.Utils;

import android.content.SharedPreferences;
import android.graphics.Movie;
import android.service.wallpaper.WallpaperService;

import com.app.utils.AppState;

import java.io.File;

import livewallpaper.GifEngine;

/**
 * The live wallpaper that plays the GIF saved by AdHelper.saveGifWallpaper.
 */
public class SetGIFAsWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        // The saved path outlives the app process; AppState only holds it while the app runs.
        SharedPreferences prefs = getSharedPreferences("status_app", MODE_PRIVATE);
        String path = prefs.getString("path", AppState.gifPath);
        String name = prefs.getString("gif_name", AppState.gifName);
        Movie movie = Movie.decodeFile(new File(path, name).getAbsolutePath());
        return new GifEngine(this, movie);
    }
}
