/*
 * Shows remote images in ImageViews by trying three sources in turn: the memory cache, then the
 * disk cache, then a download on a new thread. A successful download fills both caches and then
 * posts the bitmap to the main thread. The view's tag holds the last url asked for, so a result
 * that comes back for an older request is dropped.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader2 {

    private static final String TAG = "r1";
    private final MemoryImageCache memoryCache = new MemoryImageCache();
    private final DiskImageCache diskCache;

    public ImageLoader2(Context context) {
        diskCache = new DiskImageCache(context);
    }

    public void display(String url, ImageView target) {
        // A null or empty url returns before the tag is set, so the view keeps its earlier tag and
        // image.
        if (TextUtils.isEmpty(url)) return;
        // The tag is set before any lookup, so a download still running for this view's previous
        // url fails the match in setBitmapIfTagMatches.
        target.setTag(url);

        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            target.setImageBitmap(cached);
            return;
        }

        Bitmap diskCached = diskCache.get(url);
        if (diskCached != null) {
            // A disk hit is copied into the memory cache, so the next display of this url stops at
            // the first lookup.
            memoryCache.put(url, diskCached);
            target.setImageBitmap(diskCached);
            return;
        }

        new Thread(() -> downloadImage(url, target)).start();
    }

    private void downloadImage(String urlStr, ImageView target) {
        try (InputStream in = new URL(urlStr).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // An undecodable stream gives a null bitmap. Nothing is cached or shown then, and
            // nothing is logged.
            if (bitmap != null) {
                memoryCache.put(urlStr, bitmap);
                diskCache.put(urlStr, bitmap);

                // The ImageView may only be changed on the main thread, so the result is posted to
                // the main Looper instead of set from the download thread.
                new Handler(Looper.getMainLooper()).post(() ->
                        setBitmapIfTagMatches(urlStr, target, bitmap));
            }
        } catch (Exception e) {
            Logger.log(TAG, "load error: " + e.getMessage());
        }
    }

    // The view may have been recycled for another url while downloading
    private static void setBitmapIfTagMatches(String urlStr, ImageView target, Bitmap bitmap) {
        if (urlStr.equals(target.getTag())) {
            target.setImageBitmap(bitmap);
        }
    }
}
