package com.skplanet.imageloader

import android.graphics.Bitmap

/**
 * @property imageOptions [ImageOptions]
 * @property cacheOptions [CacheOptions]
 * @property priority ImageLoader 이미지 요청 우선 순위 입니다.
 * @property imageLoaderListener [ImageLoaderListener]
 *
 * @see CacheOptions
 * @see ImageOptions
 * @see ImageLoaderListener
 */
data class Options(
    var cacheOptions: CacheOptions = CacheOptions(),
    var imageOptions: ImageOptions = ImageOptions(),
    var priority: ImageLoader.Priority? = null,
    var imageLoaderListener: ImageLoaderListener? = null
) {

    /** Building [cacheOptions] */
    fun cacheOptions(block: CacheOptions.() -> Unit) {
        // Replaces the whole cacheOptions with a new instance, so values from the constructor or
        // an earlier call are dropped; fields the block leaves alone stay null.
        this.cacheOptions = CacheOptions().also(block)
    }

    /** Building [imageOptions] */
    fun imageOptions(block: ImageOptions.() -> Unit) {
        // Like cacheOptions, this discards the previous ImageOptions, so earlier settings must be
        // set again in this block.
        this.imageOptions = ImageOptions().also(block)
    }

    /**
     * @property isMemoryCached 메모리 캐시 사용 여부 입니다.
     * @property isDiskCached 디스크 캐시 사용 여부 입니다.
     *
     * @see CacheOptions
     */
    data class CacheOptions(
        var isMemoryCached: Boolean? = null,
        var isDiskCached: Boolean? = null
    )

    /**
     * @property loadingImageResourceId 로딩 이미지 resource id 입니다.
     * @property errorImageResourceId  에러 이미지 resource id 입니다.
     * @property emptyUrlImageResourceId URL이 Empty 일 경우 사용할 이미지 resource id 입니다.
     * @property bitmapConfig Bitmap Config 입니다.
     *
     * @see BitmapProcessor
     */
    data class ImageOptions(
        var loadingImageResourceId: Int? = null,
        var errorImageResourceId: Int? = null,
        var emptyUrlImageResourceId: Int? = null,
        var bitmapConfig: Bitmap.Config? = null,
        var bitmapProcessor: BitmapProcessor? = null,
        var bitmapProcessorKey: String? = null
    )

    /**
     * @method onStart ImageLoader 시작 Callback 입니다.
     * @method onSuccess ImageLoader 성공 Callback 입니다.
     * @method onError ImageLoader 에러 Callback 입니다.
     */
    interface ImageLoaderListener {
        fun onStart()
        fun onSuccess()
        fun onError(exception: Exception)
    }

    /**
     * @method process 이미지 프로세서 Callback interface입니다.
     */
    interface BitmapProcessor {
        fun process(bitmap: Bitmap): Bitmap
    }
}

/** Building [Options] */
fun imageLoaderOptions(block: Options.() -> Unit): Options {
    // The block runs on a fresh Options, where priority and listener start null and both option
    // groups start with all fields null.
    return Options().also(block)
}
