/*
 * Carries only the required layout and root view ids through a Builder. In of(), it passes them
 * unchanged to a BizBoardNativeViewBinder builder with no optional settings.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.adcash.platform.provider.basement.nativeviewbinder.viewbinder.BizBoardNativeViewBinder

class BizBoardNativeViewAdapter private constructor(private val builder: Builder) {
    private val nativeAdLayoutId = builder.nativeAdLayoutId
    private val nativeAdViewId = builder.nativeAdViewId

    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int,
    ) {
        fun build() = BizBoardNativeViewAdapter(this)
    }

    internal fun of(): BizBoardNativeViewBinder {
        return BizBoardNativeViewBinder.Builder(this.nativeAdLayoutId, this.nativeAdViewId).build()
    }
}
