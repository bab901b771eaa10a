/*
 * Click callback that ignores every click and holds no state.
 */
package com.melvotor.activities.aircash

import android.view.View

import air.component.ClickCallback

class NoopClickListener : ClickCallback {
    override fun onClick(v: View) {}
}
