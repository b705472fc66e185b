package callbacks;

/**
 * The ad step for action type at position is finished (shown, skipped or failed); onAdComplete
 * performs the action.
 */
public interface ActionCallback {
    /**
     * Called before the ad step for the action begins.
     */
    void onStart();

    void onAdComplete(int position, String type);
}
