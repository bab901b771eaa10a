/*
 * On click, sets result 202 and finishes when finishOnConfirm is true, else calls running with
 * cash and false.
 */
package com.melvotor.activities.aircash

import android.view.View

import air.component.ClickCallback

class ConfirmClickListener(private val finishOnConfirm: Boolean, private val cash:ActyAirCash) : ClickCallback {
    override fun onClick(v: View) {
        if (finishOnConfirm) {
            cash.setResult(202)
            cash.finish()
        }else{
            running(cash, false)
        }
    }
}
