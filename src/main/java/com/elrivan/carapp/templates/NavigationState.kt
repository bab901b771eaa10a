/*
 * Bundles navigation screen data: action lists, a pan-mode callback and route data, which may be
 * null.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.navigation.model.PanModeListener
import com.elrivan.carapp.model.RouteData

data class NavigationState(
    val actions: List<Action>,
    val mapAction: List<Action>,
    val panModeListener: PanModeListener,
    val routeData: RouteData?
) : RowSource
