/*
 * Collects resource ids for a Pangle native ad in a mutable builder and freezes them into a
 * read-only binder. The layout id and the container id are required constructor arguments. The
 * seven part ids are optional and set through setters that each return the same builder, so calls
 * chain before build().
 */
package com.zenrovel.cashblock.ad.plus.basement.viewbinder

/**
 * The layout of a Pangle native ad and the ids of its parts; ids not set stay null and that part
 * is not bound. The builder keeps its ids to itself, so a caller building inside with(builder)
 * still reads its own values.
 */
class PangleNativeViewBinder private constructor(
    val layoutId: Int,
    val containerId: Int,
    val titleViewId: Int?,
    val descriptionViewId: Int?,
    val iconViewId: Int?,
    val dislikeViewId: Int?,
    val creativeButtonViewId: Int?,
    val logoViewId: Int?,
    val mediaViewId: Int?,
) {
    /**
     * Here the required pair is named layoutId and containerId, and both are fixed once the
     * builder exists.
     */
    class Builder(
        private val layoutId: Int,
        private val containerId: Int
    ) {
        /**
         * Seven optional ids start as null. The last value set wins, and since setters take
         * non-null Ints, an id cannot go back to null.
         */
        private var titleViewId: Int? = null
        private var descriptionViewId: Int? = null
        private var iconViewId: Int? = null
        private var dislikeViewId: Int? = null
        private var creativeButtonViewId: Int? = null
        private var logoViewId: Int? = null
        private var mediaViewId: Int? = null

        fun setTitleViewId(viewId: Int): Builder {
            this.titleViewId = viewId
            return this
        }

        fun setDescriptionViewId(viewId: Int): Builder {
            this.descriptionViewId = viewId
            return this
        }

        fun setIconViewId(viewId: Int): Builder {
            this.iconViewId = viewId
            return this
        }

        fun setDislikeViewId(viewId: Int): Builder {
            this.dislikeViewId = viewId
            return this
        }

        fun setCreativeButtonViewId(viewId: Int): Builder {
            this.creativeButtonViewId = viewId
            return this
        }

        fun setLogoViewId(viewId: Int): Builder {
            this.logoViewId = viewId
            return this
        }

        fun setMediaViewId(viewId: Int): Builder {
            this.mediaViewId = viewId
            return this
        }

        /**
         * Each call snapshots the current values into a new binder, so setters called afterwards
         * affect only binders built later.
         */
        fun build(): PangleNativeViewBinder = PangleNativeViewBinder(
            layoutId = layoutId,
            containerId = containerId,
            titleViewId = titleViewId,
            descriptionViewId = descriptionViewId,
            iconViewId = iconViewId,
            dislikeViewId = dislikeViewId,
            creativeButtonViewId = creativeButtonViewId,
            logoViewId = logoViewId,
            mediaViewId = mediaViewId
        )
    }
}
