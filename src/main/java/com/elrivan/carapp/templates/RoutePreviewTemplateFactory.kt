/*
 * Builds a RoutePreviewNavigationTemplate from a RoutePreviewState, with a fixed back header
 * action, either a loading state or the route list, action strips only for non-empty action lists,
 * and the navigate action and pan listener always set.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import com.elrivan.carapp.addActions

class RoutePreviewTemplateFactory : TemplateMapper<RoutePreviewState> {
    override fun toTemplate(state: RoutePreviewState): Template {
        return RoutePreviewNavigationTemplate.Builder()
            .setTitle(state.title)
            .setHeaderAction(Action.BACK)
            .apply {
                // While loading, the item list is not set; otherwise it is always passed.
                if (state.isLoading) setLoading(state.isLoading)
                else setItemList(state.itemList)


                // An empty action list leaves the strip unset instead of building an empty one;
                // the map strip below follows the same rule.
                if (state.actions.isNotEmpty()) {
                    val actionBuilder = ActionStrip.Builder().addActions(state.actions)
                    setActionStrip(actionBuilder.build())
                }
                if (state.mapActions.isNotEmpty()) {
                    val actionStripBuilder = ActionStrip.Builder().addActions(state.mapActions)
                    setMapActionStrip(actionStripBuilder.build())
                }
                // The navigate action and pan listener are passed unconditionally, whatever the
                // loading state.
                setNavigateAction(state.navigationAction)
                setPanModeListener(state.panModeListener)
            }.build()
    }
}
