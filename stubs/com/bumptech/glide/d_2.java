// Stand-in for Glide's ImageHeaderParserUtils.getType, called only by the dead ImageReader copies in MultiModeWrapper.
package com.bumptech.glide;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.BitmapPool;

public final class d_2 {
    public static ImageType i(List parsers, ByteBuffer buffer) {
        return ImageType.UNKNOWN;
    }

    public static ImageType j(BitmapPool pool, InputStream is, List parsers) {
        return ImageType.UNKNOWN;
    }
}
