// Stand-in for Glide's RecyclableBufferedInputStream, used only by the dead ImageReader copies in MultiModeWrapper.
package bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public class RecyclableStream extends BufferedInputStream {
    public RecyclableStream(InputStream in, ArrayPool pool) {
        super(in);
    }

    @Override
    public synchronized void reset() {
        // Without a mark this does nothing, whereas Glide's throws IOException.
        if (markpos >= 0) pos = markpos;
    }
}
