package com.elrivan.carapp.screen

import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.melvotor.adapter.driving.DrivingRC
import com.elrivan.carapp.manager.config.OtherRouteRowConfig
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.ListTemplateFactory

/**
 * 다른 경로 옵션 선택 화면.
 *
 * @param safetyRoute Pair(title, 옵션 값).
 *   non-null이면 옵션 최상단에 "스쿨존 안심경로" 옵션 추가.
 *   null이면 안심경로 옵션 없음.
 */
class SettingsScreenOtherRoute(
    appState: CarAppState,
    private val title: CharSequence,
    /** 목록에 포함된 값과 일치하는 옵션을 리스트에서 제외한다 */
    private val excludedIds: List<String>? = null,
    /** non-null이면 최상단에 안심경로 옵션 추가 */
    private val safetyRoute: Pair<String, String>? = null,
) : SettingsScreen(appState) {

    override fun buildTemplate(): Template {
        return templateBuilder.toTemplate(buildState())
    }

    val templateBuilder: ListTemplateFactory = ListTemplateFactory()

    private fun buildState(): ListState {
        return ListState(
            title = title.toString(),
            itemLists = buildRows(),
        )
    }

    /**
     * When routeCore is null, curOpt matches no option value, so only excludedIds removes options.
     */
    private fun buildRows(): List<Pair<String, ItemList>> {
        // 현재 적용된 경로 옵션 제외 필터링
        val curOpt = DrivingRC.getInstance().routeCore?.optiontype ?: ""

        // 안심경로 옵션 (safetyRoute가 있을 때만 제공)
        val safetyOpt = safetyRoute?.let {
            // The label is the given title plus the school-zone suffix. Its value is not checked
            // against curOpt or excludedIds.
            OtherRouteRowConfig("${it.first} · 스쿨존 안심경로", it.second, true)
        }

        // First drops the currently applied option, then any value listed in excludedIds; a null
        // excludedIds keeps everything. Relative order is preserved.
        val standardOptions = listOf(
            OtherRouteRowConfig("에어 추천", "recommendation"),
            OtherRouteRowConfig("가장 빠름", "time_priority"),
            OtherRouteRowConfig("무료도로", "real_traffic_freeroad"),
            OtherRouteRowConfig("큰길 위주", "beginner"),
            OtherRouteRowConfig("고속도로 위주", "highway_priority"),
            OtherRouteRowConfig("최단거리", "short_distance_priority"),
        ).filter { it.value != curOpt } // 현재 선택된 옵션 제외
            .filter { if (excludedIds != null) it.value !in excludedIds else true }

        // 선택 가능한 리스트를 하나로 합침
        val allOptions = standardOptions.toMutableList()
            .run { if (safetyOpt != null) listOf(safetyOpt) + this else this }

        return listOf(
            "" to ItemList.Builder().run {
                // Rows are added in allOptions order, so the safety option, when present, is
                // always first.
                val list = makeStepRows(allOptions)
                list.forEach {
                    addItem(it)
                }
                build()},
        )
    }

}
