/*
 * On click, calls openOfferwallStatic on the activity, then clears its isPending flag.
 */
package com.melvotor.activities.aircash

import android.view.View

import air.component.ClickCallback

class DismissClickListener(private val cash:ActyAirCash) : ClickCallback {
    override fun onClick(v: View) {
        cash.openOfferwallStatic()
        cash.isPending = false
    }
}
