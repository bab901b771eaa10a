/*
 * Keeps CacheBitmap's entries in an LruCache whose size counts kibibytes. Older entries are
 * evicted once the total passes the limit.
 */
package unnamed;

import android.util.LruCache;

import com.melvotor.cache.CacheBitmap;

/**
 * CacheBitmap's LRU map, sized in KiB.
 */
public class BitmapLruCache extends LruCache<String, BitmapEntry> {

    private final CacheBitmap cache;

    public BitmapLruCache(CacheBitmap cache, int maxSizeKiB) {
        super(maxSizeKiB);
        this.cache = cache;
    }

    @Override
    protected int sizeOf(String key, BitmapEntry value) {
        // Each entry counts its own stored KiB, at least 1. So a 400 KiB bitmap uses 400 of
        // maxSizeKiB.
        return value.sizeKiB;
    }
}
