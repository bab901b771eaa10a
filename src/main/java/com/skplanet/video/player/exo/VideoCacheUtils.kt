/*
 * Builds ExoPlayer CacheDataSource factories that all share one lazily created, LRU-evicted
 * SimpleCache on disk. makeCacheDataSourceFactory creates the cache on its first call, in a
 * directory chosen by resolveStorageDir and created by getVideoCacheDir, then wraps a default
 * upstream source with it.
 */
package com.skplanet.video.player.exo

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

internal object VideoCacheUtils {

    /**
     * Shared by every factory built here; volatile so the double-checked creation below sees a
     * write made by another thread.
     */
    @Volatile
    private var cache: SimpleCache? = null

    private fun resolveCacheDir(
        context: Context,
        subDir: String?
    ): File? {
        return context.cacheDir?.let { dir ->
            subDir?.let { File(dir, it) } ?: dir
        }
    }

    private fun resolveStorageDir(
        context: Context,
        subDir: String?,
        useExternal: Boolean
    ): File? {
        val internalDir = resolveCacheDir(context, subDir)
        // Only an internal subdirectory that already exists wins outright; e.g. on a first run
        // with useExternal true and a writable external cache, the external subdirectory is
        // returned instead.
        if (internalDir != null && internalDir.exists()) {
            // Found the storage directory
            return internalDir
        }

        // Fall back to the external cache only when the caller opts in.
        if (!useExternal) {
            return internalDir
        }

        // SDカードの使用可能チェック
        context.externalCacheDir?.let { extDir ->
            if (extDir.canWrite()) {
                return subDir?.let { File(extDir, it) } ?: extDir
            }
        }

        return internalDir
    }

    private fun getVideoCacheDir(
        context: Context,
        useExternal: Boolean,
    ): File = resolveStorageDir(
        context = context,
        subDir = "skpadbenefit-videos",
        useExternal = useExternal
    )!!.also { dir ->
        if (dir.exists().not()) dir.mkdir()
    }

    fun makeCacheDataSourceFactory(context: Context): CacheDataSource.Factory {
        val appContext = context.applicationContext
        val databaseProvider = DefaultBandwidthMeter.Builder(appContext).build()
        val dataSourceFactory = Util.getUserAgent(appContext, appContext.packageName)
            .let { userAgent ->
                DefaultDataSourceFactory(appContext, userAgent, databaseProvider)
            }


        // Double-checked locking: the outer test skips the lock once the cache exists, and the
        // inner test stops two threads from each opening a SimpleCache on the same directory,
        // which SimpleCache does not allow.
        if (cache == null) {
            synchronized(VideoCacheUtils::class.java) {
                if (cache == null) {
                    cache = SimpleCache(
                        getVideoCacheDir(appContext, true),
                        // 50 MB
                        LeastRecentlyUsedCacheEvictor(52428800L)
                    )
                }
            }
        }

        return CacheDataSource.Factory().apply {
            setUpstreamDataSourceFactory(dataSourceFactory)
            // Waits on a cache span locked by another reader instead of bypassing it, and reads
            // straight from upstream once a cache error occurs.
            setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            this@VideoCacheUtils.cache?.let {
                setCache(it)
            }
        }
    }
}
