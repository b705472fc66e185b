package models;

/**
 * An unlocked (folder, file) pair.
 */
public final class FavoriteEntry {
    /**
     * first is the folder (path) and second the file (image); lookups depend on this order.
     */
    public final String first, second;

    public FavoriteEntry(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
