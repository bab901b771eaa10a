/*
 * Buttons of the resend confirmation popup: the positive button starts the resend request, and the
 * negative one clears the resending flag.
 */
package com.melvotor.activities.luckybox

import android.view.View

import air.component.DialogButtonListener

class PhoneConfirmClickListener(
    private val detail: ActyCouponDetail
) : DialogButtonListener {

    // 취소
    override fun onNegativeClick(v: View) {
        detail.resending = false
    }

    // 재전송
    override fun onPositiveClick(v: View) {
        detail.resendCoupon()
    }
}
