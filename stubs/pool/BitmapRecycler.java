package pool;

// Stand-in for Glide's BitmapPool, used only by the dead transcoder copy in MultiModeWrapper.
public interface BitmapRecycler {
}
