/*
 * Builds a car Action from a required click listener, setting the title, icon and background color
 * only when each one is non-null.
 */
package com.elrivan.carapp.model

import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.OnClickListener

fun buildAction(
    title: CharSequence? = null,
    onClickListener: OnClickListener,
    icon: CarIcon? = null,
    color: CarColor? = null
): Action {
    val actionBuilder = Action.Builder()
    title?.let {
        actionBuilder.setTitle(it)
    }
    actionBuilder.setOnClickListener(onClickListener)
        .apply {
            icon?.let { setIcon(it) }
            color?.let { setBackgroundColor(it) }
        }.build().apply {
            // Because apply is inline, this return exits buildAction itself with the built Action.
            return this
        }
}
