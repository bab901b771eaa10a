package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a NAM native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class NamNativeViewBinder private constructor(
    val nativeAdLayoutId: Int,
    val nativeAdViewId: Int,
) {
    class Builder(
        private val nativeAdLayoutId: Int,
        private val nativeAdViewId: Int
    ) {

        fun build(): NamNativeViewBinder = NamNativeViewBinder(
            nativeAdLayoutId = nativeAdLayoutId,
            nativeAdViewId = nativeAdViewId
        )
    }
}
