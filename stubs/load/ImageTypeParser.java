// Stand-in for Glide's ImageHeaderParser, used only by the dead ImageReader copy in MultiModeWrapper.
package load;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType parseType(InputStream is) throws IOException;
}
