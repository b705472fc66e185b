package android.app.wallpaper;

/**
 * Host fix, tests only: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35's android-all
 * lacks, so WallpaperManager could not even load. Nothing uses it.
 */
public final class WallpaperDescription {
}
