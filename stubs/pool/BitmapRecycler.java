// Stand-in for Glide's BitmapPool, used only by the dead transcoder copy in MultiModeWrapper.
package pool;
public interface BitmapRecycler {
}
