// Stand-in for Glide's ResourceTranscoder, implemented only by the dead transcoder copy in MultiModeWrapper.
package transcode;

import engine.ResourceHolder;
import load.LoadOptions;

public interface ResourceTransformer {
    ResourceHolder transform(ResourceHolder resource, LoadOptions options);
}
