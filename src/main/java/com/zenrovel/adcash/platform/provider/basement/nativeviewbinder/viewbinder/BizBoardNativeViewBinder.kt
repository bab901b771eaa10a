/*
 * Holds a native ad's layout resource ID and ad view ID, which Builder.build() copies into a
 * binder that cannot be changed afterwards.
 */
package com.zenrovel.adcash.platform.provider.basement.nativeviewbinder.viewbinder

class BizBoardNativeViewBinder private constructor(private val builder: Builder) {
    val nativeAdLayoutId: Int = builder.nativeAdLayoutId
    val nativeAdViewId: Int = builder.nativeAdViewId

    class Builder(val nativeAdLayoutId: Int, val nativeAdViewId: Int) {
        fun build(): BizBoardNativeViewBinder {
            return BizBoardNativeViewBinder(builder = this)
        }
    }
}
