package com.zenrovel.cashblock.ad.plus.basement

import com.zenrovel.cashblock.ad.plus.basement.viewbinder.PangleNativeViewBinder

/**
 * The native view binders a mediation hands out for one ad size; a network not set has none.
 */
internal class ADPlusNativeViewBinder private constructor(
    val pangleNativeViewBinder: PangleNativeViewBinder?,
) {
    class Builder {
        private var pangleNativeViewBinder: PangleNativeViewBinder? = null

        fun setPangleNativeViewBinder(builder: PangleNativeViewBinder): Builder {
            this.pangleNativeViewBinder = builder
            return this
        }

        fun build(): ADPlusNativeViewBinder = ADPlusNativeViewBinder(
            pangleNativeViewBinder = pangleNativeViewBinder
        )
    }
}
