/*
 * Maps a PlaceState onto a PlaceListNavigationTemplate: the title and header action are always
 * passed, and each other part only when it is non-null.
 */
package com.elrivan.carapp.templates

import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PlaceListNavigationTemplate

class PlaceListTemplateFactory : TemplateMapper<PlaceState> {
    override fun toTemplate(state: PlaceState): Template {
        return PlaceListNavigationTemplate.Builder()
            .setTitle(state.title)
            .setHeaderAction(state.headerAction)
            .apply {
                // ── Action Strip ──
                state.actionStrip?.let(::setActionStrip)
                // ── Map Action Strip ──
                state.mapActionStrip?.let(::setMapActionStrip)
                // ── Pan Mode Listener ──
                state.panModeListener?.let(::setPanModeListener)
                // ── Loading State ──
                state.isLoading?.let(::setLoading)
                // ── Item List ──
                state.itemList?.let(::setItemList)
            }
            .build()
    }
}
