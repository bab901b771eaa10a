/*
 * Confirm handler for the generic error popup: it clears the screen's resending flag and, if
 * finishOnClose is true, closes the screen with result 202.
 */
package com.melvotor.activities.luckybox

import android.view.View

import air.component.ClickCallback

class ErrorPopupClickListener(
    private val detail: ActyCouponDetail,
    private val finishOnClose: Boolean
) : ClickCallback {

    override fun onClick(v: View) {
        detail.resending = false

        if (finishOnClose) {
            detail.setResult(202)
            detail.finish()
        }
    }
}
