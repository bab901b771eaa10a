package com.skplanet.imageloader

import android.widget.ImageView

/**
 * Loads images into views through the given adapter.
 */
open class ImageLoader(private val adapter: ImageLoaderAdapter) {

    /**
     * Thread priority of the image requests.
     */
    enum class Priority {
        HIGH,
        MEDIUM,
        LOW
    }

    fun displayImage(url: String?, imageView: ImageView) {
        adapter.displayImage(url, imageView)
    }

    fun displayImage(url: String?, imageView: ImageView, options: Options) {
        adapter.displayImage(url, imageView, options)
    }

    fun preloadImage(url: String?) {
        adapter.preloadImage(url)
    }

    fun destroy() {
        adapter.destroy()
    }
}
