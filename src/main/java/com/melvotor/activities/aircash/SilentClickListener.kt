/*
 * Click callback whose onClick returns Unit and does nothing else.
 */
package com.melvotor.activities.aircash

import android.view.View

import air.component.ClickCallback

class SilentClickListener : ClickCallback {
    override fun onClick(v: View) = Unit
}
