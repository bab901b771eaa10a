/*
 * Creates image loader adapters, either with default settings or from a given Config.
 */
package com.skplanet.imageloader;

import org.jetbrains.annotations.NotNull;

public interface ImageLoaderAdapterFactory {
    @NotNull
    ImageLoaderAdapter create();
    @NotNull
    ImageLoaderAdapter create(@NotNull Config config);
}
