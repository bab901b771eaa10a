/*
 * When the dialog is dismissed, calls running with cash and false.
 */
package com.melvotor.activities.aircash

import air.component.DialogDismissListener

class CancelCallback(private val cash:ActyAirCash) : DialogDismissListener {
    override fun onDismiss() {
        running(cash, false)
    }
}
