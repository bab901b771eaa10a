package com.eltetec.offerwall.contact;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded images by url, kept in memory up to an eighth of the heap; the least recently used go
 * first.
 */
public class MemoryImageCache {

    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public Bitmap get(String url) {
        return cache.get(url);
    }

    public void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
