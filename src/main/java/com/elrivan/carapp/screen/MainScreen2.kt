/*
 * Shows a one-row demo list whose row is browsable but does nothing when clicked. The data is
 * built once when the screen is constructed, and each buildTemplate call passes that same object
 * to ListTemplateProvider.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.Template
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.RowData

class MainScreen2(
    appState: CarAppState,
) : BaseScreen(appState) {

    private val templateBuilder = ListTemplateProvider()

    /**
     * Built once per screen instance, so every rebuild shows the same row.
     */
    private val demoData = DemoData(
        title = "Air Car App",
        rowData = listOf(
            RowData(
                title = "Place List",
                text = "검색결과 / 최근목적지 / 즐겨찾기",
                isBrowsable = true,
                onClickListener = {},
            ).toRow()
        )
    )

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(demoData)
    }

}
