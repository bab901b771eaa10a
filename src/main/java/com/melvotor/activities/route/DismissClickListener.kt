/*
 * Click callback with an empty onClick, so pressing the button runs no action here.
 */
package com.melvotor.activities.route

import android.view.View
import air.component.ClickCallback

class DismissClickListener : ClickCallback {
    override fun onClick(v: View) {
    }
}
