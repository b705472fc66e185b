// Stand-in for Glide's Options, used only by the dead transcoder copy in MultiModeWrapper.
package load;
public interface LoadOptions {
}
