/*
 * Holds the layout and view ids for a native ad, filled through a chained Builder, and converts
 * them into a FacebookNativeViewBinder in of(). The layout id and root view id are required at
 * Builder construction. The eight other ids are optional, stay null until set, and are forwarded
 * to the binder builder only when non-null. A built adapter keeps the values it copied at
 * construction.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.FacebookNativeViewBinder

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class FacebookNativeViewAdapter private constructor(private val builder: Builder) {
    private val nativeAdLayoutId = builder.nativeAdLayoutId
    private val nativeAdViewId = builder.nativeAdViewId
    private val titleId = builder.titleId
    private val bodyId = builder.bodyId
    private val mediaViewId = builder.mediaViewId
    private val adIconViewId = builder.adIconViewId
    private val callToActionId = builder.callToActionId
    private val adChoiceViewId = builder.adChoiceViewId
    private val sponsoredViewId = builder.sponsoredViewId
    private val socialContextViewId = builder.socialContextViewId

    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int,
    ) {
        /**
         * Null marks an id the caller never set, and of() skips such ids instead of passing a
         * placeholder.
         */
        internal var titleId: Int? = null
        internal var bodyId: Int? = null
        internal var mediaViewId: Int? = null
        internal var adIconViewId: Int? = null
        internal var callToActionId: Int? = null
        internal var adChoiceViewId: Int? = null
        internal var sponsoredViewId: Int? = null
        internal var socialContextViewId: Int? = null
        /**
         * Setters return the Builder so calls can be chained, and the last value set for an id
         * wins.
         */
        fun setTitleId(viewId: Int) = apply {
            this.titleId = viewId
        }

        fun setBodyId(viewId: Int) = apply {
            this.bodyId = viewId
        }

        fun setMediaViewId(viewId: Int) = apply {
            this.mediaViewId = viewId
        }

        fun setAdIconViewId(viewId: Int) = apply {
            this.adIconViewId = viewId
        }

        fun setCallToActionId(viewId: Int) = apply {
            this.callToActionId = viewId
        }

        fun setAdChoiceViewId(viewId: Int) = apply {
            this.adChoiceViewId = viewId
        }

        fun setSponsoredViewId(viewId: Int) = apply {
            this.sponsoredViewId = viewId
        }

        fun setSocialContextViewId(viewId: Int) = apply {
            this.socialContextViewId = viewId
        }

        /**
         * Each build() reads the Builder's current values, so building again after more setters
         * gives an adapter with different ids.
         */
        fun build() = FacebookNativeViewAdapter(this)
    }

    /**
     * Example: Builder(layout, root).setTitleId(t).setAdChoiceViewId(c).build().of() calls
     * setTitleId(t) and setAdChoiceViewId(c) on the binder builder. The other six optional ids get
     * no call before build().
     */
    internal fun of(): FacebookNativeViewBinder {
        return FacebookNativeViewBinder.Builder(this.nativeAdLayoutId, this.nativeAdViewId).apply {
            this@FacebookNativeViewAdapter.titleId?.let {
                setTitleId(it)
            }
            this@FacebookNativeViewAdapter.bodyId?.let {
                setBodyId(it)
            }
            this@FacebookNativeViewAdapter.mediaViewId?.let {
                setMediaViewId(it)
            }
            this@FacebookNativeViewAdapter.adIconViewId?.let {
                setAdIconViewId(it)
            }
            this@FacebookNativeViewAdapter.callToActionId?.let {
                setCallToActionId(it)
            }
            this@FacebookNativeViewAdapter.adChoiceViewId?.let {
                setAdChoiceViewId(it)
            }
            this@FacebookNativeViewAdapter.sponsoredViewId?.let {
                setSponsoredViewId(it)
            }
            this@FacebookNativeViewAdapter.socialContextViewId?.let {
                setSocialContextViewId(it)
            }
        }.build()
    }
}
