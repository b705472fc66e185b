package util;

import java.util.concurrent.atomic.AtomicReference;

// Stand-in for the buffer reference of Glide's ByteBufferUtil, read only by the dead ImageReader copy in MultiModeWrapper.
public final class BufferHolder {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();
}
