/*
 * Data holder filled once through the constructor. Every field stays public and mutable, and
 * unlocked starts false because the constructor does not set it.
 */
package model;

import java.io.Serializable;

/**
 * One 4K or GIF wallpaper; serializable because whole lists travel as an Intent extra.
 */
public class ImageItem implements Serializable {
    public String id, title, imagePath, fileName, type;
    public int viewCount, downloadCount, setCount, shareCount, vip;
    public boolean unlocked;

    public ImageItem(String id, String title, String imagePath, String fileName, String type,
                     int viewCount, int downloadCount, int setCount, int shareCount, int vip) {
        this.id = id;
        this.title = title;
        this.imagePath = imagePath;
        this.fileName = fileName;
        this.type = type;
        this.viewCount = viewCount;
        this.downloadCount = downloadCount;
        this.setCount = setCount;
        this.shareCount = shareCount;
        this.vip = vip;
    }
}
