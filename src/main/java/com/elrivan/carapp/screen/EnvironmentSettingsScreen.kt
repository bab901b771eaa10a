/*
 * Builds the root settings list as titled sections of step rows, and each row opens a sub screen
 * through SettingsScreen.makeStepRow. buildTemplate passes the section list to
 * ListTemplateFactory. The list is rebuilt on every build from the group-driving state and
 * ConfigFlags.isConfigKey132, so the shown sections follow those flags as they stand at that
 * moment.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.driving.DrivingRC
import com.elrivan.carapp.manager.config.DriveMapStep
import com.elrivan.carapp.manager.config.MapStep
import com.elrivan.carapp.manager.config.OilStep
import com.elrivan.carapp.manager.config.OtherRouteStep
import com.elrivan.carapp.manager.config.VolumeStep
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.ListTemplateFactory

/**
 * 환경 설정 루트 화면.
 * - 기능별로 섹션을 나눠 어떤 항목이 보이는지 주도한다.
 */
internal class EnvironmentSettingsScreen(appState: CarAppState) : SettingsScreen(appState) {
    private val templateBuilder = ListTemplateFactory()

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(buildSettingsTemplate())
    }

    private fun buildSettingsTemplate(): ListState {
        return ListState("환경설정", buildSettingRows())
    }

    /**
     * 환경 설정 화면의 섹션을 만든다.
     */
    private fun buildSettingRows(): List<Pair<String, ItemList>> {
        val isSafeDriveMode = ConfigFlags.isConfigKey132()
        val isDriveGroupMode = DrivingRC.getInstance().isGroupDriving()

        val sections = ArrayList<Pair<String, ItemList>>()

        // Group driving takes precedence over isSafeDriveMode: when both are true, only the 경로
        // section with two rows is added. Example: group driving gives three sections (경로, 안내,
        // 주행/지도), safe mode alone gives 주변, 안내 and 주행/지도, and neither flag gives two.
        if (isDriveGroupMode) {
            val driveList = ItemList.Builder()
                .addItem(makeStepRow(OtherRouteStep()))
                .addItem(makeStepRow(OilStep()))
                .build()
            sections.add("경로" to driveList)
        } else if (isSafeDriveMode) {
            val driveList = ItemList.Builder()
                .addItem(makeStepRow(OilStep()))
                .build()
            sections.add("주변" to driveList)
        }
        val noticeList = ItemList.Builder()
            .addItem(makeStepRow(VolumeStep()))
            .build()
        sections.add("안내" to noticeList)
        val driveMapList = ItemList.Builder()
            .addItem(makeStepRow(DriveMapStep()))
            .addItem(makeStepRow(MapStep()))
            .build()
        sections.add("주행/지도" to driveMapList)

        // Sections appear in the order they were added, with the optional driving section first.
        return sections
    }
}
