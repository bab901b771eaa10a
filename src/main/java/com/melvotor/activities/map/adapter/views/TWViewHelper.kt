/*
 * Static helpers, callable from Java, that pass a view to its resizing and low-resolution
 * extension functions.
 */
package com.melvotor.activities.map.adapter.views

import android.view.View

class TWViewHelper {
    companion object {

        @JvmStatic
        fun resizeView (view: View?) {
            // A null view is skipped without error.
            if (view != null) {
                view.reSizeView()
            }
        }

        @JvmStatic
        fun isLowResolution (view: View): Boolean {

            return view.isLowResolution()

        }
    }
}
