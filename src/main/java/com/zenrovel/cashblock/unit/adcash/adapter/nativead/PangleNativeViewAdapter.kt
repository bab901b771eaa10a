/*
 * Holds the view ids for a native ad layout and converts them into a PangleNativeViewBinder. The
 * nested Builder takes the layout id and root view id up front and seven optional ids through
 * chained setters. build() copies them into an adapter, and of() forwards only the ids that were
 * set to PangleNativeViewBinder.Builder before building it.
 */
package com.zenrovel.cashblock.unit.adcash.adapter.nativead

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.PangleNativeViewBinder

class PangleNativeViewAdapter private constructor(private val builder: Builder) {
    private val nativeAdLayoutId: Int
    private val nativeAdViewId: Int
    private val titleViewId: Int?
    private val descriptionViewId: Int?
    private val iconViewId: Int?
    private val dislikeViewId: Int?
    private val creativeButtonViewId: Int?
    private val logoViewId: Int?
    private val mediaViewId: Int?

    init {
        // Copying at construction keeps the adapter unaffected by later changes to the builder.
        nativeAdLayoutId = builder.nativeAdLayoutId
        nativeAdViewId = builder.nativeAdViewId
        titleViewId = builder.titleViewId
        descriptionViewId = builder.descriptionViewId
        iconViewId = builder.iconViewId
        dislikeViewId = builder.dislikeViewId
        creativeButtonViewId = builder.creativeButtonViewId
        logoViewId = builder.logoViewId
        mediaViewId = builder.mediaViewId
    }

    /**
     * For example, Builder(layout, root).setDislikeViewId(d).setMediaViewId(m).build().of() calls
     * only setDislikeViewId(d) and setMediaViewId(m) on the binder builder, in the order listed
     * here, and returns its build().
     */
    internal fun of(): PangleNativeViewBinder {
        with(PangleNativeViewBinder.Builder(nativeAdLayoutId, nativeAdViewId)) {
            // The with() receiver is searched before this class, so adding a same-named property
            // to the binder builder would make these unqualified reads pick it up.
            // GAMNativeViewAdapter uses a this@ label to avoid that.
            titleViewId?.let { setTitleViewId(it) }
            descriptionViewId?.let { setDescriptionViewId(it) }
            iconViewId?.let { setIconViewId(it) }
            dislikeViewId?.let { setDislikeViewId(it) }
            creativeButtonViewId?.let { setCreativeButtonViewId(it) }
            logoViewId?.let { setLogoViewId(it) }
            mediaViewId?.let { setMediaViewId(it) }
            return build()
        }
    }


    class Builder(
        val nativeAdLayoutId: Int,
        val nativeAdViewId: Int
    ) {
        /**
         * Each optional id stays null until its setter runs; the private setter keeps writes
         * inside the builder, and the last call wins.
         */
        internal var titleViewId: Int? = null
            private set
        internal var descriptionViewId: Int? = null
            private set
        internal var iconViewId: Int? = null
            private set
        internal var dislikeViewId: Int? = null
            private set
        internal var creativeButtonViewId: Int? = null
            private set
        internal var logoViewId: Int? = null
            private set
        internal var mediaViewId: Int? = null
            private set

        fun setTitleViewId(viewId: Int): Builder {
            titleViewId = viewId
            return this
        }

        fun setDescriptionViewId(viewId: Int): Builder {
            descriptionViewId = viewId
            return this
        }

        fun setIconViewId(viewId: Int): Builder {
            iconViewId = viewId
            return this
        }

        fun setDislikeViewId(viewId: Int): Builder {
            dislikeViewId = viewId
            return this
        }

        fun setCreativeButtonViewId(viewId: Int): Builder {
            creativeButtonViewId = viewId
            return this
        }

        fun setLogoViewId(viewId: Int): Builder {
            logoViewId = viewId
            return this
        }

        fun setMediaViewId(viewId: Int): Builder {
            mediaViewId = viewId
            return this
        }

        /**
         * Each build() returns a new adapter, so one builder can produce several adapters with
         * different later settings.
         */
        fun build(): PangleNativeViewAdapter {
            return PangleNativeViewAdapter(this)
        }
    }
}
