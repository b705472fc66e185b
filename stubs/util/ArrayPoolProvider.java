package util;

// Stand-in for the stream given to Glide's InputStreamRewinder, used only by the dead ImageReader copy in MultiModeWrapper.
public interface ArrayPoolProvider {
}
