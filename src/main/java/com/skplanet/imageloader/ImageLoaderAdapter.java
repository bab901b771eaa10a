/*
 * Declares how callers load an image from a possibly null URL into an ImageView, with or without
 * Options, preload one, and release the loader.
 */
package com.skplanet.imageloader;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageLoaderAdapter {
    void displayImage(@Nullable String url, @NotNull ImageView imageView, @NotNull Options options);
    void displayImage(@Nullable String url, @NotNull ImageView imageView);
    void preloadImage(@Nullable String url);
    void destroy();
}
