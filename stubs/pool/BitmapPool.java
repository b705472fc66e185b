// Stand-in for Glide's ArrayPool, used only by the dead ImageReader copies in MultiModeWrapper.
package pool;
public interface BitmapPool {
}
