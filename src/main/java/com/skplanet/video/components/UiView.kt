/*
 * Base for a view placed in a parent container, with an id and show/hide.
 */
package com.skplanet.video.components

import android.view.ViewGroup

import androidx.annotation.IdRes

abstract class UiView(
    val container: ViewGroup,
) {
    @get:IdRes
    abstract val containerId: Int


    abstract fun show()

    abstract fun hide()
}
