/*
 * Renders a ListState supplied by the caller, without changes, through ListTemplateFactory. The
 * state is fixed at construction, so every rebuild shows the same content.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.Template
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.ListTemplateFactory

class StateScreen(
    appState: CarAppState,
    private val state: ListState,
) : BaseScreen(appState) {

    val templateBuilder: ListTemplateFactory = ListTemplateFactory()

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(state)
    }
}
