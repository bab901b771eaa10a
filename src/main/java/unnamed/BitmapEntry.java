package unnamed;

import android.graphics.Bitmap;

import com.melvotor.cache.CacheBitmap;

import java.lang.ref.WeakReference;

/**
 * A cached resource bitmap, weakly held, with its size in KiB taken when it was stored.
 */
public class BitmapEntry {

    private final CacheBitmap cache;
    public WeakReference<Bitmap> reference;
    public final int sizeKiB;

    public BitmapEntry(CacheBitmap cache, Bitmap bitmap) {
        this.cache = cache;
        this.reference = new WeakReference<>(bitmap);
        this.sizeKiB = Math.max(1, bitmap.getByteCount() / 1024);
    }
}
