// Stand-in for the stream given to Glide's InputStreamRewinder, used only by the dead ImageReader copy in MultiModeWrapper.
package util;
public interface ArrayPoolProvider {
}
