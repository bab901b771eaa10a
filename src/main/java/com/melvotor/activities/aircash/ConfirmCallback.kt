/*
 * On dialog dismissal, sets result 202 and finishes if finishOnConfirm is true; otherwise calls
 * running(cash, false).
 */
package com.melvotor.activities.aircash

import air.component.DialogDismissListener

class ConfirmCallback(private val finishOnConfirm: Boolean, private val cash:ActyAirCash) : DialogDismissListener {
    override fun onDismiss() {
        if (finishOnConfirm) {
            cash.setResult(202)
            cash.finish()
        }else{
            running(cash, false)
        }
    }
}
