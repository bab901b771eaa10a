package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import tws.air.bitmapCache.LruCacheManager;
import tws.air.bitmapCache.RecyclingBitmapDrawable;

/**
 * LRU cache of CCTV images, sized in bytes. An entry leaving the cache is marked as no longer cached, so
 * the drawable can recycle its bitmap once it is not displayed.
 */
public class CctvBitmapLruCache extends LruCache<String, RecyclingBitmapDrawable> {

    private final LruCacheManager manager;

    public CctvBitmapLruCache(LruCacheManager manager, int maxSizeBytes) {
        super(maxSizeBytes);
        this.manager = manager;
    }

    @Override
    protected int sizeOf(String key, RecyclingBitmapDrawable value) {
        Bitmap bitmap = value.getBitmap();
        return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount());
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, RecyclingBitmapDrawable oldValue, RecyclingBitmapDrawable newValue) {
        oldValue.SetIsCached(false);
    }
}
