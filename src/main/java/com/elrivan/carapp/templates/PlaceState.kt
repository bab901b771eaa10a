/*
 * Carries the title, header action, action strips, item list, pan listener and loading flag for a
 * place screen.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.ItemList
import androidx.car.app.navigation.model.PanModeListener

/**
 * Every field after headerAction defaults to null.
 */
data class PlaceState(
    val title: String,
    val headerAction: Action,
    val actionStrip: ActionStrip? = null,
    val mapActionStrip: ActionStrip? = null,
    val itemList: ItemList? = null,
    val panModeListener: PanModeListener? = null,
    val isLoading: Boolean? = null
): RowSource
