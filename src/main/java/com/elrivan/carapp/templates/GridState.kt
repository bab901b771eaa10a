/*
 * Holds what a grid screen shows: a title, a loading flag, and an optional item list, header
 * action (back by default) and action strip.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.ItemList

data class GridState(
    val title: CharSequence,
    val isLoading: Boolean,
    val itemList: ItemList? = null,
    val headerAction: Action? = Action.BACK,
    val actionStrip: ActionStrip? = null,
):RowSource
