package com.elrivan.carapp.templates

import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.NavigationTemplate
import com.melvotor.adapter.configs.ConfigFlags
import com.elrivan.carapp.addActions

class NavigationTemplateFactory :TemplateMapper<NavigationState>{
    override fun toTemplate(state: NavigationState): Template {
        return when {
            state.routeData != null -> when {
                // With route data, the flag picks a template built without the state's actions,
                // map actions and pan listener.
                ConfigFlags.isConfigKey227() -> state.routeData.buildTemplate()
                else -> state.routeData.buildTemplateWithActions(state.actions, state.mapAction,state.panModeListener)
            }


            else -> NavigationTemplate.Builder().apply {
                val stripBuilder = addActions(
                    actions = state.actions,
                    builder = ActionStrip.Builder()
                )
                setActionStrip(stripBuilder.build())

                val mapBuilder  = addActions(
                    actions = state.mapAction,
                    builder = ActionStrip.Builder()
                )
                setMapActionStrip(mapBuilder.build())
                setPanModeListener(state.panModeListener)
            }.build()
        }
    }
}
