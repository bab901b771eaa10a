/*
 * Confirm handler for the resend failure popup; clicking it does nothing.
 */
package com.melvotor.activities.luckybox

import android.view.View

import air.component.ClickCallback

class ResendErrorClickListener : ClickCallback {

    override fun onClick(v: View) {
        // 아무 동작 없음
    }
}
