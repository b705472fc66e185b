// Stand-in for Glide's InputStreamRewinder and ParcelFileDescriptorRewinder, used only by the dead ImageReader copies
// in MultiModeWrapper.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

public final class n_2 {
    public Object b;
    public ParcelFileDescriptor fileDescriptor;

    public n_2(InputStream stream, ArrayPool pool) {
    }

    public n_2(ParcelFileDescriptor fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    public ParcelFileDescriptor a() {
        return fileDescriptor;
    }
}
