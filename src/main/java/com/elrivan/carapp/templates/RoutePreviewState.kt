/*
 * Carries what a route preview screen needs; unlike PlaceState, every field is required and none
 * may be null.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.navigation.model.PanModeListener

data class RoutePreviewState(
    val title: String,
    val isLoading: Boolean,
    val itemList: ItemList,
    val navigationAction: Action,
    val actions: List<Action>,
    val mapActions: List<Action>,
    val panModeListener: PanModeListener
): RowSource
