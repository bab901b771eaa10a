/*
 * Builds the navigation screen from a NavigationState. With route data, the route data builds the
 * template itself; without it, a bare NavigationTemplate is built from the state's actions, map
 * actions and pan listener.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import com.melvotor.adapter.configs.ConfigFlags
import com.elrivan.carapp.addActions

class NavigationTemplateFactory :TemplateMapper<NavigationState>{
    override fun toTemplate(state: NavigationState): Template {
        return when {
            // With route data, ConfigFlags.isConfigKey227 picks the route preview template;
            // otherwise the navigation template gets the actions, map actions and pan listener.
            state.routeData != null -> when {
                ConfigFlags.isConfigKey227() -> state.routeData.buildRoutePreviewTemplate()
                else -> state.routeData.buildNavigationTemplate(state.actions, state.mapAction,state.panModeListener)
            }


            else -> NavigationTemplate.Builder().apply {
                // Without route data, both strips and the pan listener are always set, using the
                // actions the state holds.
                val stripBuilder = ActionStrip.Builder().addActions(state.actions)
                setActionStrip(stripBuilder.build())

                val mapBuilder  = ActionStrip.Builder().addActions(state.mapAction)
                setMapActionStrip(mapBuilder.build())
                setPanModeListener(state.panModeListener)
            }.build()
        }
    }
}
