/*
 * Shows one section with two choice rows, route line color and day/night mode. Each row is built
 * by makeIntChoiceRow and opens a selection list when clicked. The screen title comes from the
 * caller; in pushStepScreen it is the title of the row that opened this screen.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.elrivan.carapp.manager.config.DayNightModeSetting
import com.elrivan.carapp.manager.config.RouteLineColorSetting
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.ListTemplateFactory

/**
 * 경로 설정 화면.
 * - 노선/스타일 등 경로 관련 옵션만 모아 제공한다.
 */
internal class RouteSettingsScreen(
    appState: CarAppState,
    private val title: CharSequence
) : SettingsScreen(appState) {
    private val templateBuilder = ListTemplateFactory()

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(buildRouteTemplate())
    }

    /**
     * 경로 관련 옵션(색상, 주야간)만 보여준다.
     */
    private fun buildRouteRows(): List<Pair<String, ItemList>> {
        val listBuilder = ItemList.Builder()
            .addItem(makeIntChoiceRow(RouteLineColorSetting()))
            .addItem(makeIntChoiceRow(DayNightModeSetting()))
            .build()
        // The screen has only this one section, so rows keep their added order: color first, then
        // day/night.
        return listOf("" to listBuilder)
    }

    private fun buildRouteTemplate(): ListState {
        return ListState(title.toString(), buildRouteRows())
    }
}
