/*
 * Holds the title, text, actions, header action and icon that a car message screen is built from.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon

data class MessageState(
    val title: CharSequence,
    val messageTitle: CharSequence = "",
    val actions: List<Action>? = emptyList(),
    val headerAction: Action? = Action.BACK,
    val icon: CarIcon? = null
): RowSource
