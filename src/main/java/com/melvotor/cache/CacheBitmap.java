/*
 * Caches bitmaps decoded from resource ids in an LRU cache keyed by the id's decimal text, each
 * held through a weak reference in a BitmapEntry. get() lazily creates one shared instance;
 * get(res, id) returns a live cached bitmap or decodes and stores a new one.
 */
package com.melvotor.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.lang.ref.WeakReference;

import unnamed.BitmapEntry;
import unnamed.BitmapLruCache;

public class CacheBitmap {
	private static CacheBitmap instance;
    private LruCache<String, BitmapEntry> cache;
	public static CacheBitmap get() {
		if (instance == null){
			synchronized(CacheBitmap.class) {
				if (instance == null){
					instance = new CacheBitmap();
				}
			}
		}
		return instance;
	}

	public CacheBitmap() {
		// Cache size is the heap limit in KiB divided by 32; a 256 MiB heap gives 262144 / 32 =
		// 8192.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = maxMemory / 32;
        cache = new BitmapLruCache(this, cacheSize);
	}
	
	public Bitmap get(Resources res, int id) {
		if(cache != null) {
			String key = String.format("%d", id);
			boolean putSuccess = true;
			BitmapEntry entry = cache.get(key);			
			if(entry != null) {
				WeakReference<Bitmap> reference = entry.reference;
				// A cleared or recycled bitmap counts as a miss and is decoded again.
				if((reference != null) && (reference.get() != null) && !(reference.get().isRecycled()))
					return reference.get();
			}
			if(cache != null) {
				Bitmap b = BitmapFactory.decodeResource(res, id);
		    	if(b != null) {
		    		key = String.format("%d", id);
		    		BitmapEntry prevEntry = cache.put(key, new BitmapEntry(this, b));		    		
		    		// Null is returned when decoding fails or when the replaced entry held no
		    		// reference.
		    		if((prevEntry != null) && (prevEntry.reference == null))
		    			putSuccess = false;		    		
		    	} else
		    		putSuccess = false;
			} else
				putSuccess = false;
			return putSuccess ? cache.get(key).reference.get() : null;
		} else
			return null;
	}	
}
