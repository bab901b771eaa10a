package com.melvotor.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.Nullable;

/**
 * Memory cache for bitmaps decoded from resources, keyed by resource id.
 * Entries only hold weak references; bitmaps are decoded again when they are not in the cache.
 */
public class BitmapCache
{
    public static volatile BitmapCache instance = null;
    public LruCache<String, CacheEntry> memoryCache;

    /**
     * Holds the approximate size (in kbytes) and a weak java reference on a cached bitmap.
     */
    public class CacheEntry
    {
        public int size;
        public WeakReference<Bitmap> bitmapRef;

        public CacheEntry(Bitmap bitmap)
        {
            if(bitmap != null)
            {
                int rowBytes   = bitmap.getRowBytes();
                // Approximate size in KB, rounded down. For example, a 100x100 ARGB_8888 bitmap
                // has 400 row bytes, so 400*100/1024 = 39.
                size     = (rowBytes * bitmap.getHeight())/1024;
                bitmapRef = new WeakReference<Bitmap>(bitmap);
            }
        }
    }

    /**
     * Constructor; use getInstance() for the shared instance.
     */
    public BitmapCache()
    {
        // Retrieve the maximal available memory, expressed in kbytes.
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/32th of the available memory for this cache.
        final int MEMORY_RATIO = 32;
        // For example, a 256 MB heap gives 262144 KB / 32 = 8192 KB of cache budget.
        final int cacheSize = maxMemory / MEMORY_RATIO;

        memoryCache = new LruCache<String, CacheEntry>(cacheSize)
        {
            @Override
            public int sizeOf(String key, CacheEntry entry)
            {
                // Sizes are in KB to match cacheSize. A negative size counts as 0.
                if(entry.size < 0) return 0;
                // Bitmaps under 1 KB, and entries with no bitmap, still count as 1 so they use
                // some of the budget.
                if(entry.size == 0) return 1;
                return entry.size;
            }

            @Override
            public void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue)
            {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Return the instance of the BitmapCache, or create it if needed.
     * @return The single instance of the BitmapCache.
     */
    public static BitmapCache getInstance()
    {
        if(instance == null)
        {
            synchronized (BitmapCache.class)
            {
                if(instance == null)
                    instance = new BitmapCache();
            }
        }

        return instance;
    }

    /**
     * This method returns the bitmap associated to a resource, decoding it if it is not cached.
     * @param resources  The resource entity of the application
     * @param resId      The identifier of the resource.
     * @return The bitmap associated to this resource, or null if it cannot be loaded.
     */
    @Nullable
    public Bitmap getBitmap(Resources resources, int resId)
    {
        if(memoryCache != null)
        {
            {
                CacheEntry cacheEntry = null;
                String key = String.format("%d", resId);
                cacheEntry = memoryCache.get(key);

                // Decode again when the entry is missing, its bitmap was collected, or its bitmap
                // was recycled.
                if(cacheEntry == null || cacheEntry.bitmapRef == null || cacheEntry.bitmapRef.get() == null || cacheEntry.bitmapRef.get().isRecycled())
                {
                    if(loadIntoCache(resources, resId) == false)
                        return null;

                    cacheEntry = memoryCache.get(key);

                    // Can be null if the new entry was evicted at once, for example because it is
                    // larger than the whole cache.
                    if (cacheEntry == null)
                        return null;
                }

                // The bitmap is only weakly held, so this can still be null after a reload.
                // Callers must check.
                Bitmap bm = cacheEntry.bitmapRef.get();
                return bm;
            }
        }
        return null;
    }

    /**
     * This method decodes the bitmap of the given resource and puts it into the cache.
     * @param resources  The resource entity of the application
     * @param resId The identifier of the resource to load into the cache.
     * @return True if the loading succeeds, false otherwise.
     */
    public final boolean loadIntoCache(Resources resources, int resId)
    {
        if(memoryCache != null)
        {
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeResource(resources, resId);
            if (bitmap == null)
                return false;


            String key = String.format("%d", resId);
            CacheEntry cacheEntry = new CacheEntry(bitmap);


            // Replaces any entry already stored under this key.
            CacheEntry previousValue = memoryCache.put(key, cacheEntry);

            // Returns false when the replaced entry had no bitmap reference. The new entry stays
            // cached either way.
            if(previousValue != null && previousValue.bitmapRef == null)
                return false;
        }
        else
            return false;

        return true;
    }
}
