package callbacks;

/**
 * Start and result of a list load.
 */
public interface ItemSelectCallback {
    void onStart();

    /**
     * Implementations unbox success, so a null value throws.
     */
    void onLoadResult(Boolean success);
}
