/*
 * Holds the layout and view ids an AdFit native ad needs and turns them into an
 * AdFitNativeViewBinder. The Builder takes the layout id and root view id up front. The six
 * element ids and the test-mode flag are optional and are set through chained setters, and build()
 * copies them into a new adapter's private fields. of() then creates the binder's own Builder from
 * the two required ids, forwards only the element ids that were set, always forwards the test-mode
 * flag, and builds the binder.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.AdFitNativeViewBinder

class AdFitNativeViewAdapter private constructor(private val builder: Builder) {

    private val nativeAdLayoutId: Int = builder.nativeAdLayoutId
    private val nativeAdViewId: Int = builder.nativeAdViewId

    private val titleViewId: Int? = builder.titleViewId
    private val bodyViewId: Int? = builder.bodyViewId
    private val callToActionButtonId: Int? = builder.callToActionButtonId
    private val profileNameViewId: Int? = builder.profileNameViewId
    private val profileIconViewId: Int? = builder.profileIconViewId
    private val mediaViewId: Int? = builder.mediaViewId

    private val useTestMode: Boolean = builder.useTestMode

    /**
     * Example: an adapter built with only setTitleViewId(t) forwards the two required ids, t as
     * the title id and false as test mode, and never calls the other five optional setters on the
     * binder builder. The this@ label makes each read come from this adapter rather than from the
     * apply receiver.
     */
    internal fun of(): AdFitNativeViewBinder {
        return AdFitNativeViewBinder.Builder(
            nativeAdLayoutId = this.nativeAdLayoutId,
            nativeAdViewId = this.nativeAdViewId
        ).apply {
            this@AdFitNativeViewAdapter.titleViewId?.let { setTitleViewId(titleViewId = it) }
            this@AdFitNativeViewAdapter.bodyViewId?.let { setBodyViewId(bodyViewId = it) }
            this@AdFitNativeViewAdapter.callToActionButtonId?.let { setCallToActionButtonId(viewId = it) }

            this@AdFitNativeViewAdapter.profileNameViewId?.let { setProfileNameViewId(viewId = it) }
            this@AdFitNativeViewAdapter.profileIconViewId?.let { setProfileIconViewId(viewId = it) }

            this@AdFitNativeViewAdapter.mediaViewId?.let { setMediaViewId(viewId = it) }

            setUseTestMode(use = this@AdFitNativeViewAdapter.useTestMode)
        }.build()
    }

    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int,
    ) {
        internal var titleViewId: Int? = null
            private set
        internal var bodyViewId: Int? = null
            private set
        internal var callToActionButtonId: Int? = null
            private set
        internal var profileNameViewId: Int? = null
            private set
        internal var profileIconViewId: Int? = null
            private set
        internal var mediaViewId: Int? = null
            private set
        /**
         * Defaults to false, so test mode stays off unless setUseTestMode(true) is called.
         */
        internal var useTestMode: Boolean = false
            private set

        fun setTitleViewId(viewId: Int) = apply {
            titleViewId = viewId
        }

        fun setBodyViewId(viewId: Int) = apply {
            bodyViewId = viewId
        }

        fun setCallToActionButtonId(viewId: Int) = apply {
            callToActionButtonId = viewId
        }

        fun setProfileNameViewId(viewId: Int) = apply {
            profileNameViewId = viewId
        }

        fun setProfileIconViewId(viewId: Int) = apply {
            profileIconViewId = viewId
        }

        fun setMediaViewId(viewId: Int) = apply {
            mediaViewId = viewId
        }

        fun setUseTestMode(use: Boolean) = apply {
            useTestMode = use
        }

        fun build(): AdFitNativeViewAdapter = AdFitNativeViewAdapter(builder = this)
    }

}
