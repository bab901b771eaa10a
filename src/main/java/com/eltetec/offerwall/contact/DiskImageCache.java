package com.eltetec.offerwall.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloaded images by url, kept as PNG files in the app's cache directory (the system may clear
 * them); a file is named by the url's hash.
 */
public class DiskImageCache {

    private static final String TAG = "DiskImageCache";
    private final File directory;

    public DiskImageCache(Context context) {
        directory = new File(context.getCacheDir(), "eltetec_images");
    }

    private File fileFor(String url) {
        return new File(directory, Integer.toHexString(url.hashCode()) + ".png");
    }

    /**
     * Null when the image is not on disk or cannot be decoded.
     */
    public Bitmap get(String url) {
        File file = fileFor(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void put(String url, Bitmap bitmap) {
        if (!directory.exists() && !directory.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileFor(url))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.log(TAG, "save error: " + e.getMessage());
        }
    }
}
