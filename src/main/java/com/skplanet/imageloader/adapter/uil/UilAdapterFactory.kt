/*
 * Builds the UIL-backed adapter, initializing UIL's process-wide singleton on first use from a
 * default Config. That Config becomes an ImageLoaderConfiguration with four parts: default caching
 * and bitmap-format options, a disk cache, a thread priority, and a downloader with the configured
 * timeouts. The disk cache is made through a chain of fallbacks, so an I/O failure still leaves a
 * usable cache. Adapters made by the no-argument create() all share that one singleton.
 */
package com.skplanet.imageloader.adapter.uil

import android.content.Context

import com.skplanet.imageloader.Config
import com.skplanet.imageloader.ImageLoader
import com.skplanet.imageloader.ImageLoaderAdapter
import com.skplanet.imageloader.ImageLoaderAdapterFactory
import com.skplanet.imageloader.imageLoaderConfig
import com.skplanet.lib.SKPAdLog
import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader as UilImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.nostra13.universalimageloader.utils.StorageUtils

import java.io.File
import java.io.IOException

internal class UilAdapterFactory(private val context: Context) : ImageLoaderAdapterFactory {

    override fun create(): ImageLoaderAdapter {
        // An empty block yields the library's default Config; the same object seeds both the UIL
        // configuration and the adapter's per-call fallbacks.
        val config = imageLoaderConfig {}

        // UIL's singleton takes a single configuration, so repeated create() calls reuse the first
        // one and later Config changes never reach an already initialized UIL.
        if(!UilImageLoader.getInstance().isInited) {
            UilImageLoader.getInstance().init(createConfiguration(config))
        }

        return create(
            uilImageLoader = UilImageLoader.getInstance(),
            config = config
        )
    }

    /**
     * The passed config is ignored; the result is exactly that of create().
     */
    @Deprecated(message = "Use Default create()", replaceWith = ReplaceWith("create()"))
    override fun create(config: Config): ImageLoaderAdapter = create()

    /**
     * Lets a caller supply its own UIL instance; no init happens here, so that instance must
     * already be configured.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun create(uilImageLoader: UilImageLoader, config: Config): ImageLoaderAdapter = UilAdapter(uilImageLoader, config)

    private fun createConfiguration(config: Config): ImageLoaderConfiguration {
        val builder = ImageLoaderConfiguration.Builder(context)

        builder.defaultDisplayImageOptions(
            DisplayImageOptions
                .Builder()
                .cacheInMemory(config.cacheConfig.isMemoryCached)
                .cacheOnDisk(config.cacheConfig.isDiskCached)
                .bitmapConfig(config.bitmapConfig)
                .build()
        )
        builder.diskCache(createDiskCache(config))
        // Maps the three library priorities onto Java thread priorities: HIGH to 10, MEDIUM to 5,
        // LOW to 1.
        builder.threadPriority(
            when (config.priority) {
                ImageLoader.Priority.HIGH -> Thread.MAX_PRIORITY
                ImageLoader.Priority.MEDIUM -> Thread.NORM_PRIORITY
                ImageLoader.Priority.LOW -> Thread.MIN_PRIORITY
            }
        )
        // UIL's downloader takes int timeouts, so the configured limits are narrowed with toInt().
        builder.imageDownloader(
            BaseImageDownloader(
                context,
                config.timeoutConfig.connectTimeoutLimit.toInt(),
                config.timeoutConfig.readTimeoutLimit.toInt()
            )
        )

        return builder.build()
    }

    /**
     * First choice is an LRU cache in a named per-app cache subdirectory resolved by UIL's
     * StorageUtils, capped at maxCacheSize.
     */
    private fun createDiskCache(config: Config): DiskCache = try {
        LruDiskCache(
            StorageUtils.getIndividualCacheDirectory(context, config.cacheConfig.cacheDirectoryName),
            DefaultConfigurationFactory.createFileNameGenerator(),
            config.cacheConfig.maxCacheSize
        )
    } catch (e: IOException) {
        // Second attempt puts the same directory name under the app cache directory with external
        // storage not preferred.
        SKPAdLog.e(TAG, e)
        try {
            LruDiskCache(
                File(StorageUtils.getCacheDirectory(context, false), config.cacheConfig.cacheDirectoryName),
                DefaultConfigurationFactory.createFileNameGenerator(),
                config.cacheConfig.maxCacheSize
            )
        } catch (e: IOException) {
            SKPAdLog.e(TAG, e)
            // Last resort has no size limit and no reserve directory, and its constructor needs no
            // IOException handling, so this method ends with some disk cache in every case.
            UnlimitedDiskCache(
                StorageUtils.getCacheDirectory(context),
                null,
                DefaultConfigurationFactory.createFileNameGenerator()
            )
        }
    }

    companion object {
        private const val TAG = "com.skplanet.imageloader.adapter.uil.UilAdapterFactory"
    }
}
