package insets;

/**
 * Styleable of the scrim drawer container; index 0 is insetForeground.
 */
public final class ScrimInsetsStyleable {
    public static final int[] attrs = com.google.android.material.R.styleable.ScrimInsetsFrameLayout;
}
