// Stand-in for the buffer reference of Glide's ByteBufferUtil, read only by the dead ImageReader copy in MultiModeWrapper.
package util;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferHolder {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();
}
