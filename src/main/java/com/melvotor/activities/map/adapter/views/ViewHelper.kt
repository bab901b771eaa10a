/*
 * Static wrappers that forward to the View extension functions isCompactWidth and scaleViewTree; a
 * null view is ignored.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View

class ViewHelper {
    companion object {
        @JvmStatic
        fun isViewVisible(view: View) = view.isCompactWidth()

        @JvmStatic
        fun resetTransform(view: View?) {
            view?.let {
                view.scaleViewTree()
            }
        }
    }
}
