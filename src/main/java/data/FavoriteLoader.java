/*
 * SQLite helper for the favorite.db file, which holds one Favorite table. Both read methods go
 * through query, which walks the cursor in ascending id order and copies each row's twelve data
 * columns into a new WallpaperItem. An empty result gives an empty list rather than null. Each
 * call opens the database for reading and closes the cursor after the loop.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.WallpaperItem;

import java.util.ArrayList;

/**
 * The favourites database: one Favorite row per saved item, with the columns SlideImageActivity
 * writes.
 */
public final class FavoriteLoader extends SQLiteOpenHelper {

    /**
     * The int argument is ignored; the schema version is fixed at 1, so onUpgrade runs only if
     * that number is raised.
     */
    public FavoriteLoader(Context context, int unused) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising, so ordering by id returns rows in insertion order.
        db.execSQL("CREATE TABLE Favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, imagecatname TEXT, imageurl TEXT,"
                + " imagevip INTEGER, imgstyle TEXT, imgpatern INTEGER, imgautoimg TEXT, imgheadline TEXT, imgmesg TEXT,"
                + " imghlcolor INTEGER, imgbdcolor INTEGER, imghlfont TEXT, imgbdfont TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every saved favourite and recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS Favorite");
        onCreate(db);
    }

    public ArrayList<WallpaperItem> loadAll() {
        return query(null, null);
    }

    public ArrayList<WallpaperItem> getFavorites(String imageUrl) {
        // Matches on imageurl alone, so rows with the same imageurl but a different imagecatname
        // all match; the bound argument keeps quotes in the value from breaking the SQL.
        return query("imageurl = ?", new String[]{imageUrl});
    }

    private ArrayList<WallpaperItem> query(String where, String[] args) {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // A null column list selects every column, and getColumnIndexOrThrow below throws if any
        // expected column is absent.
        Cursor c = db.query("Favorite", null, where, args, null, null, "id");
        while (c.moveToNext()) {
            WallpaperItem item = new WallpaperItem();
            // The column names differ from the field names: imagecatname fills path, imageurl
            // fills image, imgpatern fills layoutId, and imghlcolor and imgbdcolor fill
            // headerColor and quoteColor.
            item.path = c.getString(c.getColumnIndexOrThrow("imagecatname"));
            item.image = c.getString(c.getColumnIndexOrThrow("imageurl"));
            item.vip = c.getInt(c.getColumnIndexOrThrow("imagevip"));
            item.type = c.getString(c.getColumnIndexOrThrow("imgstyle"));
            item.layoutId = c.getInt(c.getColumnIndexOrThrow("imgpatern"));
            item.autoImg = c.getString(c.getColumnIndexOrThrow("imgautoimg"));
            item.headline = c.getString(c.getColumnIndexOrThrow("imgheadline"));
            item.message = c.getString(c.getColumnIndexOrThrow("imgmesg"));
            item.headerColor = c.getInt(c.getColumnIndexOrThrow("imghlcolor"));
            item.quoteColor = c.getInt(c.getColumnIndexOrThrow("imgbdcolor"));
            item.headerFont = c.getString(c.getColumnIndexOrThrow("imghlfont"));
            item.bodyFont = c.getString(c.getColumnIndexOrThrow("imgbdfont"));
            list.add(item);
        }
        c.close();
        return list;
    }
}
