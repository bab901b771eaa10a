/*
 * Wraps the only two ids a NamNativeViewBinder gets here: the Builder takes the layout id and the
 * root view id, and of() passes both straight to NamNativeViewBinder.Builder with no optional
 * views.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.NamNativeViewBinder

class NamNativeViewAdapter private constructor(private val builder: Builder) {
    val nativeAdLayoutId: Int
    val nativeAdViewId: Int

    init {
        nativeAdLayoutId = builder.nativeAdLayoutId
        nativeAdViewId = builder.nativeAdViewId
    }

    internal fun of(): NamNativeViewBinder = NamNativeViewBinder.Builder(nativeAdLayoutId, nativeAdViewId).build()

    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int
    ) {
        fun build(): NamNativeViewAdapter = NamNativeViewAdapter(this)
    }
}
