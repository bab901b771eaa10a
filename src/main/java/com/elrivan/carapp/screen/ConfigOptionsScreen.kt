/*
 * Shows four map display settings as integer-choice rows in one section, under the title given by
 * the caller. Each buildTemplate call creates new setting objects and a new ListState, and the row
 * building is left to makeIntChoiceRow from SettingsScreen.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.elrivan.carapp.manager.config.MapFontSizeConfig
import com.elrivan.carapp.manager.config.MapStyleSetting
import com.elrivan.carapp.manager.config.SpeedZoomSetting
import com.elrivan.carapp.manager.config.ViewModeSetting
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.ListTemplateFactory

class ConfigOptionsScreen(
    appState: CarAppState,
    private val title: CharSequence,
) : SettingsScreen(appState) {

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(buildState())
    }

    val templateBuilder: ListTemplateFactory = ListTemplateFactory()

    private fun buildState(): ListState {
        // All four rows go into one ItemList, in this order: view mode, map style, font size,
        // speed zoom.
        val voiceList = ItemList.Builder()
            .addItem(makeIntChoiceRow(ViewModeSetting()))
            .addItem(makeIntChoiceRow(MapStyleSetting()))
            .addItem(makeIntChoiceRow(MapFontSizeConfig()))
            .addItem(makeIntChoiceRow(SpeedZoomSetting()))
            .build()

        // The empty string is the header of the single section.
        val items = listOf(
            "" to voiceList,
        )

        return ListState(
            title = title.toString(),
            itemLists = items,
        )
    }
}
