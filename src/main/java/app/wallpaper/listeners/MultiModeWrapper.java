/*
 * Packs several unrelated roles into one class: a home-screen suggestion click handler, a config
 * supplier, a token builder, a drawable transcoder, a cloneable list holder, and an image source
 * that can detect its type and decode a bitmap. The kind field and the constructor used decide
 * what the three untyped slots hold. Each method casts the slots to the layout it expects, so
 * calling a method meant for another layout throws ClassCastException. The slot order differs
 * between layouts: kind 2 keeps the array pool in secondary, while kind 3 keeps it in primary.
 */
package app.wallpaper.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;

import auth.TokenEntry;
import auth.TokenInfo;
import bitmap.RecyclableStream;
import callbacks.SlideListener;
import com.app.utils.AdHelper;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;
import config.CompositeConfig;
import config.SettingsMetadata;
import config.SourceInfo;
import config.SupplierWrapper;
import config.ValueSupplier;
import config.ValueSupplierBase;
import model.WallpaperItem;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class MultiModeWrapper implements SlideListener, ResourceTranscoder, ValueSupplierBase {
    public final int kind;

    public Object primary;

    public Object secondary;

    public Object tertiary;

    /**
     * Only mode 8 fills the slots here, with two fresh objects and an empty list; any other mode
     * leaves all three null.
     */
    public MultiModeWrapper(int mode) {
        this.kind = mode;
        if (mode != 8) {
            return;
        }
        this.primary = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.secondary = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.tertiary = new ArrayList<>();
    }

    @Override // callbacks.SlideListener
    public final void onItemClick(int position) {
        ((Activity_Home) this.tertiary).lockType = ((WallpaperItem) ((ArrayList) this.primary).get(position)).vip;
        ((Activity_Home) this.tertiary).itemPath = ((WallpaperItem) ((ArrayList) this.primary).get(position)).path;
        ((Activity_Home) this.tertiary).itemImage = ((WallpaperItem) ((ArrayList) this.primary).get(position)).image;
        // The suggestion's lock data is stored on the home activity first, because openPosition and
        // the reward dialog read it from there.
        Activity_Home home = (Activity_Home) this.tertiary;
        AdHelper adHelper = home.adManager;
        String str = home.itemPath;
        String str2 = home.itemImage;
        adHelper.getClass();
        home.isUnlocked = AdHelper.containsPair(str, str2);
        Activity_Home home2 = (Activity_Home) this.tertiary;
        // Only lockType 1 with no stored unlock goes to the reward dialog under the reward_suggest
        // flow, after the row tag from secondary is saved on the activity. Every other case opens
        // the position straight away with that tag.
        if (home2.lockType != 1 || home2.isUnlocked) {
            Activity_Home.openPosition(home2, position, (String) this.secondary);
        } else {
            home2.rowTag = (String) this.secondary;
            home2.adManager.showVipRewardDialog(position, "reward_suggest");
        }
    }

    /**
     * Stores the three objects in the slots in argument order for the given mode. get treats them
     * as three value suppliers; transcode treats them as a bitmap pool, a bitmap transcoder and a
     * GIF transcoder.
     */
    public MultiModeWrapper(Object settingsPrototype, Object contextPrototype, Object applicationPrototype, int mode) {
        this.kind = mode;
        this.primary = settingsPrototype;
        this.secondary = contextPrototype;
        this.tertiary = applicationPrototype;
    }

    @Override // config.ValueSupplierBase
    public final Object get() {
        // Each call asks all three suppliers again, so every call builds a new CompositeConfig.
        return new CompositeConfig((SettingsMetadata) ((ValueSupplier) this.primary).get(), ((SupplierWrapper) ((ValueSupplier) this.secondary)).get(), (SourceInfo) ((ValueSupplier) this.tertiary).get());
    }

    /**
     * The token goes in secondary and the expiry in primary, the reverse of the argument order;
     * build reads them in that layout.
     */
    public MultiModeWrapper(String accessToken, Long expiresAt, TokenEntry requiredPolicies) {
        this.kind = 5;
        this.secondary = accessToken;
        this.primary = expiresAt;
        this.tertiary = requiredPolicies;
    }

    @Override // ResourceTranscoder
    public final Resource transcode(Resource resource, Options options) {
        // A BitmapDrawable is unwrapped, its bitmap is wrapped in a resource tied to the pool, and
        // that resource is handed to the secondary transcoder. A GifDrawable goes unchanged to the
        // tertiary transcoder. Any other drawable gives null.
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.secondary).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.primary), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.tertiary).transcode(resource, options);
        }
        return null;
    }

    public MultiModeWrapper(com.google.android.gms.internal.measurement.b_2 initialPrototype) {
        this.kind = 8;
        this.primary = initialPrototype;
        // The second slot holds a clone of the prototype rather than the same object, and the list
        // starts empty.
        this.secondary = initialPrototype.clone();
        this.tertiary = new ArrayList<>();
    }

    public MultiModeWrapper(ArrayPool arrayPool, InputStream inputStream, List list) {
        this.kind = 2;
        // Glide's Preconditions reject a null pool or list with an exception before that slot is
        // set; the input stream itself is not checked.
        Preconditions.checkNotNull(arrayPool);
        this.secondary = arrayPool;
        Preconditions.checkNotNull(list);
        this.tertiary = (List) list;
        this.primary = new com.bumptech.glide.load.data.n_2(inputStream, arrayPool);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 8:
                // The copy is built from a clone of primary, so its secondary is a fresh clone of
                // that clone rather than of this instance's secondary. Each list entry is cloned
                // in turn, so the two lists share no entry.
                MultiModeWrapper copy = new MultiModeWrapper(((com.google.android.gms.internal.measurement.b_2) this.primary).clone());
                for (com.google.android.gms.internal.measurement.b_2 entry : (List<com.google.android.gms.internal.measurement.b_2>) this.tertiary) {
                    ((List) copy.tertiary).add(entry.clone());
                }
                return copy;
            default:
                return super.clone();
        }
    }

    public final Bitmap decodeBitmap(BitmapFactory.Options opts) {
        Bitmap decodeFileDescriptor;
        switch (this.kind) {
            case 1: {
                ByteBuffer buffer = (ByteBuffer) this.primary;
                // The buffer is rewound to position 0 before every decode, so an earlier header
                // read does not cut off the start.
                decodeFileDescriptor = BitmapFactory.decodeStream(ByteBufferUtil.toStream((ByteBuffer) ((Buffer) buffer).position(0)), null, opts);
                break;
            }
            case 2: {
                RecyclableStream recyclableStream = (RecyclableStream) ((com.bumptech.glide.load.data.n_2) this.primary).b;
                // The stream is reset before decoding so that bytes a type check already consumed
                // are read again.
                recyclableStream.reset();
                decodeFileDescriptor = BitmapFactory.decodeStream(recyclableStream, null, opts);
                break;
            }
            default:
                // Every kind other than 1 and 2 reads a descriptor holder from tertiary, the slot
                // the kind 3 constructor fills.
                decodeFileDescriptor = BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.n_2) this.tertiary).a().getFileDescriptor(), null, opts);
                break;
        }
        return decodeFileDescriptor;
    }

    public MultiModeWrapper(ParcelFileDescriptor fileDescriptor, List list, ArrayPool arrayPool) {
        this.kind = 3;
        Preconditions.checkNotNull(arrayPool);
        this.primary = arrayPool;
        Preconditions.checkNotNull(list);
        this.secondary = (List) list;
        this.tertiary = new com.bumptech.glide.load.data.n_2(fileDescriptor);
    }

    public MultiModeWrapper(Activity_Home activity_Home, ArrayList arrayList, String str) {
        this.kind = 0;
        this.tertiary = activity_Home;
        this.primary = arrayList;
        this.secondary = str;
    }

    public final TokenInfo build() {
        // Only the expiry is required. A null primary throws IllegalStateException naming
        // tokenExpirationTimestamp, while a null token or a null policy entry is passed through.
        String missing = ((Long) this.primary) == null ? " tokenExpirationTimestamp" : "";
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TokenInfo((String) this.secondary, (Long) this.primary, (TokenEntry) this.tertiary);
    }

    public final ImageType getImageType() throws IOException {
        int i = 0;
        switch (this.kind) {
            case 1: {
                List list = (List) this.secondary;
                ByteBuffer buffer = (ByteBuffer) this.primary;
                // Kind 1 reads the parser list from secondary and rewinds the buffer before the
                // check.
                return ImageHeaderParserUtils.getType(list, (ByteBuffer) ((Buffer) buffer).position(0));
            }
            case 2: {
                List list = (List) this.tertiary;
                RecyclableStream recyclableStream = (RecyclableStream) ((com.bumptech.glide.load.data.n_2) this.primary).b;
                // Kind 2 resets the stream so the type check starts from the first byte.
                recyclableStream.reset();
                return ImageHeaderParserUtils.getType(list, recyclableStream, (ArrayPool) this.secondary);
            }
            default: {
                List list = (List) this.secondary;
                com.bumptech.glide.load.data.n_2 rewinder = (com.bumptech.glide.load.data.n_2) this.tertiary;
                ArrayPool arrayPool = (ArrayPool) this.primary;
                // Each parser gets its own stream opened on the descriptor. That stream is closed,
                // followed by a call to rewinder.a(), whether the parser returns or throws, and a
                // throw ends the search. The first type other than UNKNOWN wins; an empty list, or
                // UNKNOWN from every parser, gives UNKNOWN.
                int size = list.size();
                while (true) {
                    ImageType type;
                    if (i >= size) {
                        type = ImageType.UNKNOWN;
                        return type;
                    }
                    ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
                    RecyclableStream recyclableStream = null;
                    try {
                        recyclableStream = new RecyclableStream(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
                        type = parser.getType(recyclableStream);
                    } catch (Throwable th) {
                        if (recyclableStream != null) {
                            try {
                                recyclableStream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        rewinder.a();
                        throw th;
                    }
                    try {
                        recyclableStream.close();
                    } catch (IOException ignored) {
                    }
                    rewinder.a();
                    if (type != ImageType.UNKNOWN) {
                        return type;
                    }
                    i++;
                }
            }
        }
    }
}
