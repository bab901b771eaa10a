/*
 * On click, finishes the activity with result code 202 when finishOnConfirm is true; otherwise
 * calls running with cash and false.
 */
package com.melvotor.activities.aircash

import android.view.View

import air.component.ClickCallback

class ClosePromptClickListener(private val finishOnConfirm: Boolean, private val cash:ActyAirCash) : ClickCallback {
    override fun onClick(v: View) {
        if (finishOnConfirm) {
            cash.setResult(202)
            cash.finish()
        }else{
            running(cash, false)
        }
    }
}
