// Stand-in for Glide's engine Resource, used only by the dead transcoder copy in MultiModeWrapper.
package engine;
public interface ResourceHolder {
    Object get();
}
