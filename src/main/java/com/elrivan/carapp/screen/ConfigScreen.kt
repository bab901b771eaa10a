/*
 * Shows two sound settings in one section under the caller's title. Guidance volume uses a float
 * choice row and automatic music volume uses an on/off row, and both rows are rebuilt on every
 * buildTemplate call.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.elrivan.carapp.manager.config.GuidanceVolumeSetting
import com.elrivan.carapp.manager.config.MusicVolumeAutoSetting
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.ListTemplateFactory

class ConfigScreen(
    appState: CarAppState,
    private val title: CharSequence,
) : SettingsScreen(appState) {

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(buildState())
    }

    private val templateBuilder: ListTemplateFactory = ListTemplateFactory()

    private fun buildState(): ListState {
        val voiceList = ItemList.Builder()
            .addItem(makeFloatChoiceRow(GuidanceVolumeSetting()))
            .addItem(makeBooleanConfigRow(MusicVolumeAutoSetting()))
            .build()

        // The empty string gives the single section no header.
        val items = listOf(
            "" to voiceList,
        )

        return ListState(
            title = title.toString(),
            itemLists = items,
        )
    }
}
