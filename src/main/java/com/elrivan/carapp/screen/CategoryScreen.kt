/*
 * Shows the nearby-search menu as six fixed category rows, and tapping a row pushes a
 * CategoryResultScreen for that category. buildTemplate first sets the map to the default layer,
 * then builds the list. buildListTemplate calls buildItemList, which turns each Data from
 * buildCategories into a browsable row, and the resulting PlaceState goes to
 * PlaceListTemplateFactory. Each row's click lambda captures its own Data item, so the pushed
 * screen receives the matching title and cateCode.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.elrivan.carapp.map.DefaultMapLayer
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.CarIconData
import com.elrivan.carapp.model.RowData
import com.elrivan.carapp.templates.PlaceListTemplateFactory
import com.elrivan.carapp.templates.PlaceState
import com.pritabex.melvotor.R

/**
 * 주변검색 — 카테고리 선택 Poi 리스트
 *
 * 화면 구성: 카테고리 버튼 6개 → 클릭 시 CategoryResultScreen(title, cateCode) 진입.
 */
class CategoryScreen(
    appState: CarAppState,
) : BaseScreen(appState) {

    data class Data(
        val title: String,
        val resId: Int,
        val cateCode: String,
    )

    override fun buildTemplate(): Template {
        /**
         * The layer is reset each time the template is built, before the list itself is built.
         */
        appState.mapAdapter.setMapLayer(DefaultMapLayer.DEFAULT)
        return templateBuilder.toTemplate(buildListTemplate())
    }

    private val templateBuilder = PlaceListTemplateFactory()

    /**
     * A new list is created on every call, and its order is the order the rows appear on screen.
     */
    private fun buildCategories(): List<Data> = listOf(
        Data("주유/충전소", R.drawable.car_grid_nearby_icon_gasstation, "C0100"),
        Data("주차장", R.drawable.car_grid_nearby_icon_parking, "C0300"),
        Data("음식점", R.drawable.car_grid_nearby_icon_restaurant, "C1100"),
        Data("대형마트", R.drawable.car_grid_nearby_icon_mart, "C1700"),
        Data("병원/약국", R.drawable.car_grid_nearby_icon_pharmacy, "C2800"),
        Data("은행/ATM", R.drawable.car_grid_nearby_icon_bank, "C0899"),
    )

    private fun buildItemList(): ItemList {
        val builder = ItemList.Builder()
        buildCategories().forEach { item ->
            builder.addItem(
                RowData(
                    title = item.title,
                    isBrowsable = true,
                    onClickListener = {
                        pushResultScreen(item.title, item.cateCode)
                    },
                    icon = CarIconData(carContext, item.resId),
                ).toRow()
            )
        }
        return builder.build()
    }

    /**
     * The result screen is pushed through the shared appState rather than held by this screen.
     */
    private fun pushResultScreen(title: String, cateCode: String) {
        val screen = CategoryResultScreen(appState, title, cateCode)
        appState.pushScreen(screen)
    }

    /**
     * The header uses the standard BACK action, and the item list is rebuilt on each call.
     */
    fun buildListTemplate(): PlaceState {
        return PlaceState(
            title = "주변검색",
            headerAction = Action.BACK,
            itemList = buildItemList(),
        )
    }
}
