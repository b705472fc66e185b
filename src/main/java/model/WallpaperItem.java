package model;

/**
 * One photo or message entry of the catalogue; path and image are the folder and file that make up
 * the unlock pair.
 */
public class WallpaperItem {
    /**
     * The tests treat autoImg "Y" as an item that gets the text overlay.
     */
    public String path, image, autoImg, type, headline, message, author, meaning, categoryId, headerFont, bodyFont;
    public int vip, color, layoutId, headerColor, quoteColor;
}
