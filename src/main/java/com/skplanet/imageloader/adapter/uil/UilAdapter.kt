/*
 * Bridges the library's ImageLoaderAdapter interface onto one Universal Image Loader instance and
 * a Config of defaults. The plain calls go straight to UIL. The Options overload builds a fresh
 * DisplayImageOptions for each call. It takes each per-call image and cache setting when present,
 * falls back to the Config value otherwise, and wraps the optional listener. Preloading and
 * destroy also go to the same UIL instance.
 */
package com.skplanet.imageloader.adapter.uil

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.skplanet.imageloader.Config
import com.skplanet.imageloader.ImageLoaderAdapter
import com.skplanet.imageloader.Options
import com.skplanet.lib.SKPAdLog
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

internal class UilAdapter(private val uil: ImageLoader, private val config: Config) : ImageLoaderAdapter {

    /**
     * Returns null when no listener was given, so UIL runs without callbacks; otherwise start,
     * failure and completion events are forwarded to the library listener.
     */
    private fun createUilListener(listener: Options.ImageLoaderListener?) =
        listener?.let {
            object : ImageLoadingListener {
                override fun onLoadingStarted(imageUri: String?, view: View?) {
                    listener.onStart()
                }

                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                    // When UIL reports a failure with a null reason, no onError call is made;
                    // otherwise the reason's type and cause are joined into one exception message.
                    failReason?.let {
                        listener.onError(Exception("${failReason.type}: ${failReason.cause}"))
                    }
                }

                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) = listener.onSuccess()

                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                    // TODO : 로딩 캔슬되었을 때도 인터페이스에서 지원이 되었으면 좋겠음
                }
            }
        }

    override fun displayImage(url: String?, view: ImageView) {
        uil.displayImage(url, view)
    }

    override fun displayImage(
        url: String?,
        view: ImageView,
        options: Options
    ) {
        // A per-call priority is only logged: UIL's thread priority is fixed in its configuration
        // when it is initialized, so it cannot change per request.
        options.priority?.run {
            SKPAdLog.d(TAG, "UIL cannot loading priority after initialization")
        }

        val builder = DisplayImageOptions.Builder()

        options.imageOptions.loadingImageResourceId?.let {
            builder.showImageOnLoading(it.toInt())
        }

        options.imageOptions.errorImageResourceId?.let {
            builder.showImageOnFail(it.toInt())
        }

        options.imageOptions.emptyUrlImageResourceId?.let {
            builder.showImageForEmptyUri(it.toInt())
        }

        options.imageOptions.bitmapProcessor?.let {
            builder.postProcessor { bitmap -> it.process(bitmap!!) }
        }

        // The per-call value wins and null falls back to the Config default; for example, a null
        // bitmapConfig with a Config bitmapConfig of RGB_565 gives RGB_565.
        options.imageOptions.bitmapConfig
            ?.run {
                builder.bitmapConfig(this)
            } ?: run {
            builder.bitmapConfig(config.bitmapConfig)
        }

        // Same fallback rule as bitmapConfig: a null per-call flag uses the Config's memory-cache
        // flag.
        options.cacheOptions.isMemoryCached
            ?.run {
                builder.cacheInMemory(this)
            } ?: run {
            builder.cacheInMemory(config.cacheConfig.isMemoryCached)
        }

        options.cacheOptions.isDiskCached
            ?.run {
                builder.cacheOnDisk(this)
            } ?: run {
            builder.cacheOnDisk(config.cacheConfig.isDiskCached)
        }

        uil.displayImage(url, view, builder.build(), createUilListener(options.imageLoaderListener))
    }

    /**
     * Loads with no target view and no listener, so the result only lands in the caches enabled by
     * UIL's default display options.
     */
    override fun preloadImage(url: String?) {
        uil.loadImage(url, null)
    }

    override fun destroy() {
        uil.destroy()
    }

    companion object {
        private const val TAG = "com.skplanet.imageloader.adapter.uil.UilAdapter"
    }
}
