/*
 * Clears the detail screen's resending flag whenever the resend confirmation popup is dismissed.
 */
package com.melvotor.activities.luckybox

import air.component.DialogDismissListener

class PhoneConfirmDismissListener(
    private val detail: ActyCouponDetail
) : DialogDismissListener {

    override fun onDismiss() {
        detail.resending = false
    }
}
