package com.skplanet.imageloader

import android.graphics.Bitmap

/**
 * Settings of the shared image loader: caching, bitmap format, thread priority and network
 * timeouts (milliseconds).
 */
data class Config(
    var cacheConfig: CacheConfig = CacheConfig(),
    var bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
    var priority: ImageLoader.Priority = ImageLoader.Priority.MEDIUM,
    var timeoutConfig: TimeoutConfig = TimeoutConfig()
) {
    /**
     * maxCacheSize is the disk cache limit in bytes.
     */
    data class CacheConfig(
        var isMemoryCached: Boolean = true,
        var isDiskCached: Boolean = true,
        var cacheDirectoryName: String = "skpad-image-cache",
        var maxCacheSize: Long = 50L * 1024 * 1024
    )

    data class TimeoutConfig(
        var connectTimeoutLimit: Long = 5_000L,
        var readTimeoutLimit: Long = 20_000L
    )
}

fun imageLoaderConfig(block: Config.() -> Unit): Config {
    return Config().also(block)
}
