/*
 * Supplies a click callback whose onClick ignores every click.
 */
package com.melvotor.activities.route

import android.view.View
import air.component.ClickCallback

class DialogClickListener: ClickCallback {
    override fun onClick(view: View) {

    }
}
