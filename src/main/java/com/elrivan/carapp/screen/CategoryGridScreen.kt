/*
 * Shows a fixed grid of nearby-search categories and opens a result screen when one is tapped.
 * buildTemplate wraps a GridState built from the category list in a template through
 * GridTemplateFactory. Each grid item's click listener pushes a CategoryResultScreen that carries
 * the item's title and category code. The push goes through appState.screenManager and is skipped
 * when that manager is null or a CategoryResultScreen is already on top.
 */
package com.elrivan.carapp.screen

import androidx.car.app.model.Action
import androidx.car.app.model.GridItem
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import com.elrivan.carapp.Logger
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.CarAppState.ScreenResultWrapper
import com.elrivan.carapp.model.createIcon
import com.elrivan.carapp.templates.GridState
import com.elrivan.carapp.templates.GridTemplateFactory
import com.pritabex.melvotor.R

class CategoryGridScreen(appState: CarAppState) : BaseScreen(appState) {
    private val builder = GridTemplateFactory()
    /**
     * The getter builds a fresh list on every read, so each buildItemList call gets six new Data
     * entries, and their order here is the order of the grid.
     */
    private val categories: List<Data>
        get() {
            val items = mutableListOf<Data>()
            items.add(Data("주유/충전소", R.drawable.car_grid_nearby_icon_gasstation, "C0100"))
            items.add(Data("주차장", R.drawable.car_grid_nearby_icon_parking, "C0300"))
            items.add(Data("음식점", R.drawable.car_grid_nearby_icon_restaurant, "C1100"))
            items.add(Data("대형마트", R.drawable.car_grid_nearby_icon_mart, "C1700"))
            items.add(Data("병원/약국", R.drawable.car_grid_nearby_icon_pharmacy, "C2800"))
            items.add(Data("은행/ATM", R.drawable.car_grid_nearby_icon_bank, "C0899"))
            return items
        }

    override fun buildTemplate(): Template {
        return builder.toTemplate(buildGridTemplate())
    }

    private fun buildGridTemplate(): GridState {
        val header = Action.BACK
        val listBuilder = buildItemList()
        return GridState("주변검색", false, listBuilder, header)
    }

    private fun buildItemList(): ItemList {
        val grid = ItemList.Builder()
        categories.forEach { category ->
            grid.addItem(GridItem.Builder().also { btn ->
                btn.setTitle(category.title)
                // An item whose icon createIcon returns as null is still added, just without an
                // image.
                createIcon(category.resId)?.let { btn.setImage(it) }
                btn.setOnClickListener { pushDetailScreen(category.title, category.cateCode) }
            }.build())
        }
        return grid.build()
    }

    private fun pushDetailScreen(title: String, cateCode: String) {
        // The screen is created before the top-of-stack check, so it is built even when the push
        // is skipped.
        val screen = CategoryResultScreen(appState, title, cateCode)
        appState.screenManager?.also { manager ->
            // Avoid stacking a second result screen on top of an existing one
            if (manager.getTop() !is CategoryResultScreen) {
                Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                manager.pushForResult(screen, ScreenResultWrapper(screen))
            }
        }
    }

    /**
     * Pairs a display title and drawable resource id with the category code forwarded to
     * CategoryResultScreen.
     */
    data class Data(val title: String, val resId: Int, val cateCode: String)
}
