/*
 * Runs a category search for the car screen and shows up to six results as list rows and map
 * markers. requestCategory clears the shared state and categoryItems, then starts the request in
 * lifecycleScope. applyResponse turns the reply into a Success or Error state and calls
 * invalidate, which leads to buildTemplate. categoryItems is used by conversion, template
 * building, marker icons and showPoiMarkers, and prices and icons are looked up in it by index, so
 * its order must match the Poi list. Tapping a row opens a route preview, after a confirmation
 * while a route is active; the sort button toggles sortMode and searches again.
 */
package com.elrivan.carapp.screen

import android.os.Handler
import android.os.Looper
import androidx.car.app.OnScreenResultListener
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PanModeListener
import androidx.lifecycle.lifecycleScope
import com.melvotor.activities.map.adapter.views.SpannableTextUtils
import com.melvotor.activities.search.view.ViewDataCategory
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.search.data.rsearch.EvcStationObj
import com.melvotor.adapter.search.data.rsearch.OilObj
import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.addActions
import com.elrivan.carapp.manager.AutoCategoryResult
import com.elrivan.carapp.map.DefaultMapSettings
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.CarIconData
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.model.buildPoiRow
import com.elrivan.carapp.model.createIcon
import com.elrivan.carapp.templates.MessageState
import com.elrivan.carapp.templates.PlaceListTemplateFactory
import com.elrivan.carapp.templates.PlaceState
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A cateCode equal to "C0100" turns on price or charge-status titles, the sort strip and brand
 * icons; any other code gives name and address rows with numbered pins.
 */
class CategoryResultScreen(
    appState: CarAppState,
    private val title: String,
    private val cateCode: String
) : BaseScreen(appState) {

    private val templateBuilder = PlaceListTemplateFactory()
    /**
     * Starts as Empty, so until a response arrives buildPageTemplate returns a loading state with
     * only the back action.
     */
    private var state: Result = Result.Empty

    /**
     * Filled by addPoiItem or addMultiCateItem in response order and cleared on every request, so
     * index i here matches index i of the Poi list built from it.
     */
    private val categoryItems = arrayListOf<CatePOI>()
    /**
     * Together with firstVisibleIndex, holds the last range reported by the item list;
     * refreshAction and panModeListener reuse both to redraw markers.
     */
    private var lastVisibleIndex = 0
    private var firstVisibleIndex = 0
    /**
     * Written only by the visibility callback in buildItemList, so it stays empty until the host
     * first reports visible items.
     */
    private val resultList: MutableList<Poi> = mutableListOf()
    /**
     * Read once when the screen is built; a preference change while the screen is open is not
     * seen.
     */
    private val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)

    /**
     * The starting order depends on whether a route is active; pushFilterScreen flips it through
     * opposite.
     */
    private var sortMode = if (DrivingRC.getInstance().hasRouteCore()) SortCategory.ROUTE else SortCategory.PRICE

    /**
     * Sets the requested status to GUIDE, resets the camera and redraws the markers for the last
     * visible range.
     */
    private val refreshAction = buildAction(onClickListener = {
        NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE)
        appState.mapAdapter.resetCamera()
        appState.mapAdapter.showPoiMarkers(resultList, firstVisibleIndex, lastVisibleIndex, categoryItems)
    }, icon = this.createIcon(
        R.drawable.car_icon_map_refresh
    ))

    private val zoomInAction = buildAction(onClickListener = { appState.mapAdapter.zoomIn() }, icon = createIcon(R.drawable.car_icon_map_plus))
    private val zoomOutAction = buildAction(onClickListener = { appState.mapAdapter.zoomOut() }, icon = createIcon(R.drawable.car_icon_map_minus))

    init {
        // The request starts during construction, so the first template is the Empty loading
        // state.
        requestCategory()
    }


    /**
     * Builds a CatePOI from a route-based result. When oilType is 4, the title is name1, the
     * address line is the charge status and the price is 0. Otherwise the title is the formatted
     * price, for example 1650 gives "1,650원", or the fallback label when getOilPrice returns -1,
     * and the address line is the name.
     */
    private fun addMultiCateItem(multiCateObj: POIMultiCateObj) {
        val viewDataCategory = ViewDataCategory(multiCateObj, 300)
        val price: Int
        val otherAddress: String
        val respTitle: String

        if (this.oilType == 4) {
            respTitle = multiCateObj.name1.toString()
            otherAddress = getChargeStatus(multiCateObj.evcstation)
            price = 0
        } else {
            val tempPrice = getOilPrice(multiCateObj.oildata)
            respTitle = if (tempPrice >= 0) {
                DecimalFormat("#,###원").format(tempPrice.toLong())
            } else {
                "정보없음"
            }
            price = tempPrice
            otherAddress = multiCateObj.name.toString()
        }
        var distance = multiCateObj.distance
        // A missing or non-positive distance is stored as -1, so buildResultList never picks it as
        // the nearest.
        if (distance <= 0) distance = -1
        // Starts empty; buildResultList sets the label afterwards for fuel results.
        val oilOption = ""
        this.categoryItems.add(
            CatePOI(
                viewDataCategory, respTitle, otherAddress, distance, price, oilOption
            )
        )
    }

    /**
     * Works like addMultiCateItem, but uses the price or charge formatting only when cateCode is
     * "C0100". For other codes the title is the name and the address line is chosen by the
     * keyMySetAddr preference: 0 gives newAddr, any other value gives oldAddr.
     */
    private fun addPoiItem(poiObj: POIAObj) {
        val viewDataCategory = ViewDataCategory(poiObj, 300)
        val price: Int
        val poiTitle: String
        val otherAddress: String
        if (cateCode == "C0100") {
            if (oilType == 4) {
                poiTitle = poiObj.name1.toString()
                otherAddress = getChargeStatus(poiObj.evcstation)
                price = 0
            } else {
                val tempPrice: Int = getOilPrice(poiObj.oildata)
                poiTitle = if (tempPrice >= 0) DecimalFormat("#,###원").format(tempPrice.toLong()) else "정보없음"
                price = tempPrice
                otherAddress = poiObj.name.toString()
            }
        } else {
            val pref: Int = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
            poiTitle = poiObj.name.toString()
            otherAddress = if (pref == 0) {
                viewDataCategory.newAddr.toString()
            } else {
                viewDataCategory.oldAddr.toString()
            }
            price = 0
        }
        var distance = poiObj.distance
        if (distance <= 0) distance = -1
        val oilOption = ""
        this.categoryItems.add(
            CatePOI(
                viewDataCategory, poiTitle, otherAddress, distance, price, oilOption
            )
        )
    }


    // Shows a loading message for a second; once it closes the sort mode is toggled and the search repeated.
    private fun pushFilterScreen() {
        // The message screen is pushed with a result listener. After 1000 ms it is popped, but
        // only if it is still the top screen, so a screen opened on top of it meanwhile is never
        // popped by mistake.
        lifecycleScope.launch {
            val msgScreen = MessageScreen(
                appState, MessageState(
                    "알림",
                    "정보를 불러오는 중입니다.",
                    null,
                    null
                )
            )
            val resultListener =
                OnScreenResultListener {
                    // Only re-sorts when this screen is back on top. The camera is reset before
                    // the new request is sent.
                    if (isOnTop()) {
                        appState.mapAdapter.resetCamera()
                        sortMode = sortMode.opposite
                        requestCategory()
                    }
                }
            appState.pushScreen(msgScreen, resultListener)
            delay(1000)
            if (appState.screenManager.top === msgScreen) {
                appState.screenManager.pop()
            }
        }
    }

    private fun pushDetailScreen(poi: Poi) {
        // buildTemplate replaces poiName of these rows with the formatted price, so here the
        // description is copied back into poiName before the preview screen gets it.
        if (cateCode == "C0100" && oilType != 4) {
            poi.poiName = poi.description
        }
        val previewScreen = RoutePreviewScreen(appState, poi)
        appState.pushScreen(previewScreen, null)
    }

    private fun showChangeConfirm(picked: Poi) {
        // Captured by both the button lambda and the result listener. Only the change button sets
        // it before popping, so the other button and any other way the screen closes leave the
        // current route alone.
        var confirmed = false

        val description = SpannableTextUtils.styleSpannable(
            "기존 안내를 종료하고\n선택한 주유/충전소로 목적지를 변경하시겠습니까?",
            carContext, R.font.pretendard_regular, false
        )
        val actions = listOf(
            buildAction("아니오", { appState.screenManager.pop() }),
            buildAction("목적지 변경", { confirmed = true; appState.screenManager.pop() }, color = CarColor.BLUE)
        )

        val confirmScreen = MessageScreen(appState, MessageState("", description, actions))
        val resultListener = OnScreenResultListener {
            if (confirmed) {
                appState.navAdapter.onRouteCleared()
                // Clearing the route happens at once. Leaving navigation and pushing the preview
                // are posted to the main looper, so they run on a later main-thread turn, after
                // the result listener has returned.
                Handler(Looper.getMainLooper()).post {
                    appState.setNavigating(false)
                    pushDetailScreen(picked)
                }
            }
        }

        appState.pushScreen(confirmScreen, resultListener)
    }

    private fun handleItemSelection(selected: Poi) {
        // While a route is active, the new destination must be confirmed first; otherwise the
        // preview opens at once.
        if (DrivingRC.getInstance().hasRouteCore()) {
            showChangeConfirm(selected)
        } else {
            pushDetailScreen(selected)
        }
    }

    private fun requestCategory() {
        // The old state and items are cleared before launching, so results from an earlier request
        // never mix with the new ones. Nothing is invalidated here, so the old template stays up
        // until applyResponse calls invalidate.
        state = Result.Empty
        categoryItems.clear()

        lifecycleScope.launch {
            // ROUTE sort calls the route-based request without cateCode. Every other mode gets its
            // rank from rankFor with cateCode and oilType.
            val resp = when (sortMode) {
                SortCategory.ROUTE -> {
                    appState.locationManager.requsetRouteCategory()
                }

                else -> {
                    val code = cateCode
                    val rank = sortMode.rankFor(code, oilType)
                    appState.locationManager.requestCategory(code, rank)
                }
            }
            applyResponse(resp)
        }
    }

    private fun applyResponse(resp: AutoCategoryResult) {
        // data takes priority over routeData. Only when both are null does the state become an
        // Error carrying ret.code. An empty list still gives Success with no rows, not an Error.
        state = resp.data?.let { data ->
            Result.Success(convertPoiList(data))
        } ?: resp.routeData?.let { data ->
            Result.Success(convertMultiCateList(data))
        } ?: Result.Error(
            AutoError.NoResult(
                code = resp.ret.code, jobName = "검색"
            )
        )
        invalidate()
    }

    private fun convertPoiList(data: List<POIAObj>): List<Poi> {
        // An empty list returns before categoryItems is touched. Otherwise only the first six
        // items are added, matching the row cap.
        if (data.isEmpty()) return emptyList()
        data.take(TemplateLimits.MAX_POI_ROWS_SHORT).forEach(::addPoiItem)
        return buildResultList()
    }

    private fun convertMultiCateList(data: List<POIMultiCateObj>): List<Poi> {
        if (data.isEmpty()) return emptyList()
        data.take(TemplateLimits.MAX_POI_ROWS_SHORT).forEach(::addMultiCateItem)
        return buildResultList()
    }

    // For fuel stations, tags the nearest and the cheapest entry.
    private fun buildResultList(): List<Poi> {
        val result = mutableListOf<Poi>()
        if (cateCode == "C0100" && oilType != 4) {
            var nearIdx = -1
            var minDistance = 0
            var cheapIdx = -1
            var minPrice = 0
            // A value of 0 in minDistance or minPrice means nothing is recorded yet, so the first
            // item with a known value seeds each, and without one no item is tagged. After that
            // only a price from 1 up to below the current minimum replaces it, so a 0 or -1 price
            // never becomes the cheapest. Example: prices 1650, 1590, -1 give cheapIdx 1.
            categoryItems.forEachIndexed { idx, item ->
                if (item.distance > 0 && (minDistance == 0 || minDistance > item.distance)) {
                    minDistance = item.distance
                    nearIdx = idx
                }
                if (minPrice == 0 && item.oilPrice > 0) {
                    minPrice = item.oilPrice
                    cheapIdx = idx
                } else if (item.oilPrice in 1..<minPrice) {
                    minPrice = item.oilPrice
                    cheapIdx = idx
                }
            }
            // The second pass writes a label on every item: one label when it is both nearest and
            // cheapest, one for each single case, and an empty string for the rest. Example:
            // distances 500 and 300 with prices 1650 and 1590 give index 1 the combined label.
            categoryItems.forEachIndexed { idx, item ->
                if (idx == nearIdx && idx == cheapIdx) {
                    item.oilOption = "가까운·최저가"
                } else if (idx == nearIdx) {
                    item.oilOption = "가까운"
                } else if (idx == cheapIdx) {
                    item.oilOption = "최저가"
                } else {
                    item.oilOption = ""
                }
            }
        }
        // One Poi per categoryItems entry, in the same order; buildTemplate and getMarkerIcon rely
        // on this order.
        categoryItems.forEach {
            result.add(Poi(it.name, it.distance, it.description, it.oilOption, poiObject = it.viewData))
        }
        return result
    }

    override fun buildTemplate(): Template {
        return when (val s = state) {
            Result.Empty -> templateBuilder.toTemplate(buildPageTemplate(emptyList()))

            is Result.Success -> {
                appState.mapAdapter.setMapSettings(DefaultMapSettings.DEFAULT)
                @Suppress("UNCHECKED_CAST")
                val poiList = s.value as? List<Poi> ?: emptyList()
                if (cateCode == "C0100" && oilType != 4) {
                    // Writes each price into poiName by index. This relies on poiList and
                    // categoryItems having the same length and order, as buildResultList produces
                    // them.
                    poiList.forEachIndexed { idx, poi ->
                        val price = categoryItems[idx].oilPrice
                        poi.poiName = if (price >= 0) {
                            DecimalFormat("#,###원").format(price.toLong())
                        } else {
                            "정보없음"
                        }
                    }
                }
                templateBuilder.toTemplate(buildPageTemplate(poiList))
            }

            is Result.Error -> {
                appState.mapAdapter.setMapSettings(DefaultMapSettings.DEFAULT)
                templateBuilder.toTemplate(buildPageTemplate(emptyList()))
            }
        }
    }

    private fun buildPageTemplate(poiList: List<Poi>): PlaceState {
        // Empty shows only the back action in a loading state. Success adds the sort strip, the
        // map strip and the pan listener. Error shows the sort strip only when the code equals
        // EMPTY_RESULT's data, so an empty result can still be re-sorted.
        when (val s = state) {
            Result.Empty -> return PlaceState(
                title = title, headerAction = Action.BACK,
                isLoading = true
            )

            is Result.Success -> {
                return PlaceState(
                    title = title,
                    headerAction = Action.BACK,
                    actionStrip = buildSortStrip(),
                    mapActionStrip = buildMapActionStrip(),
                    itemList = buildItemList(poiList),
                    panModeListener = panModeListener,
                    isLoading = false
                )
            }

            is Result.Error -> {
                val headerStrip = when (s.error.code) {
                    RouteErrorCode.EMPTY_RESULT.data -> buildSortStrip()
                    else -> null
                }
                return PlaceState(
                    title = title,
                    headerAction = Action.BACK,
                    actionStrip = headerStrip,
                    itemList = buildItemList(poiList),
                    isLoading = false
                )
            }
        }
    }

    private fun buildSortStrip(): ActionStrip? {
        // Other categories get no sort strip. With an active route the button shows for every
        // oilType; without one it is hidden when oilType is 4.
        if (this.cateCode != "C0100") return null
        if (DrivingRC.getInstance().hasRouteCore()) {
            return ActionStrip.Builder().addAction(
                buildAction(sortMode.title, {
                    // Taps are ignored unless this screen is on top, so a second tap while the
                    // message screen is up does nothing.
                    if (isOnTop()) pushFilterScreen()
                })).build()
        }
        return if (oilType != 4) ActionStrip.Builder().addAction(
            buildAction(sortMode.title, {
                if (isOnTop()) pushFilterScreen()
            })).build() else null
    }

    private fun buildMapActionStrip(): ActionStrip {
        // The strip order is pan, refresh, zoom in, zoom out.
        val panAction = Action.Builder(Action.PAN).build()
        return ActionStrip.Builder()
            .addActions(listOf(panAction, refreshAction, zoomInAction, zoomOutAction))
            .build()
    }

    private fun buildItemList(poiList: List<Poi>): ItemList {
        return buildRows(poiList.take(TemplateLimits.MAX_POI_ROWS_SHORT), onClick = { _, poi, _ ->
            handleItemSelection(poi)
        }).let {
            ItemList.Builder().apply {
                it.forEach { row ->
                    addItem(row)
                }
                // Each visibility change stores the range, replaces resultList with this poiList
                // and redraws the markers, so refresh and leaving pan mode reuse the same data.
                setOnItemsVisibilityChangedListener { first, last ->
                    firstVisibleIndex = first
                    lastVisibleIndex = last
                    resultList.clear()
                    resultList.addAll(poiList)
                    appState.mapAdapter.showPoiMarkers(poiList, first, last, categoryItems)
                }
            }.build()
        }
    }

    private fun buildRows(list: List<Poi>, onClick: (List<Poi>, Poi, Int) -> Unit): List<Row> {
        // The row index is also passed to getMarkerIcon, which uses it to index categoryItems, so
        // rows must keep the categoryItems order.
        return list.mapIndexed { index, poi ->
            poi.buildPoiRow(
                { selected: Poi -> onClick(list, selected, index) },
                CarIconData(carContext, getMarkerIcon(index))
            )
        }
    }

    private val panModeListener: PanModeListener = PanModeListener { isInPanMode ->
        appState.mapAdapter.setPanMode(isInPanMode)
        // Leaving pan mode redraws the markers for the last visible range.
        if (!isInPanMode) {
            appState.mapAdapter.showPoiMarkers(resultList, firstVisibleIndex, lastVisibleIndex, categoryItems)
        }
    }

    private fun getOilPrice(oilObj: OilObj?): Int {
        // A null OilObj gives -1, which is shown as the fallback label and never counts as
        // cheapest. oilType 0 to 3 each pick one price field; any other value gives 0.
        return oilObj?.let {
            when (oilType) {
                0  -> it.gasoline
                1  -> it.highGasoline
                2  -> it.diesel
                3  -> it.lpg
                else -> 0
            }
        } ?: -1
    }

    // Fuel stations get a brand icon, every other result a numbered pin.
    private fun getMarkerIcon(position: Int): Int {
        if (cateCode != "C0100" || oilType == 4) {
            // Position 0 maps to pin 01, up to pin 20; larger positions fall back to pin 01. At
            // most six rows exist, so only pins 01 to 06 are used.
            return when (position + 1) {
                1 -> R.drawable.inv_map_num_pin_s_01
                2 -> R.drawable.inv_map_num_pin_s_02
                3 -> R.drawable.inv_map_num_pin_s_03
                4 -> R.drawable.inv_map_num_pin_s_04
                5 -> R.drawable.inv_map_num_pin_s_05
                6 -> R.drawable.inv_map_num_pin_s_06
                7 -> R.drawable.inv_map_num_pin_s_07
                8 -> R.drawable.inv_map_num_pin_s_08
                9 -> R.drawable.inv_map_num_pin_s_09
                10 -> R.drawable.inv_map_num_pin_s_10
                11 -> R.drawable.inv_map_num_pin_s_11
                12 -> R.drawable.inv_map_num_pin_s_12
                13 -> R.drawable.inv_map_num_pin_s_13
                14 -> R.drawable.inv_map_num_pin_s_14
                15 -> R.drawable.inv_map_num_pin_s_15
                16 -> R.drawable.inv_map_num_pin_s_16
                17 -> R.drawable.inv_map_num_pin_s_17
                18 -> R.drawable.inv_map_num_pin_s_18
                19 -> R.drawable.inv_map_num_pin_s_19
                20 -> R.drawable.inv_map_num_pin_s_20
                else -> R.drawable.inv_map_num_pin_s_01
            }
        }
        // Looks the item up by position in categoryItems, so position must be below its size. The
        // nested when blocks act as one lookup where the first match wins, and codes not listed
        // get the generic station icon.
        return when (val cateCode = categoryItems[position].viewData.cateCode.toInt()) {
            151113 -> R.drawable.car_inv_exway_icon_s_gasstaion_n05
            151117 -> R.drawable.car_inv_exway_icon_s_gasstaion_n06
            152100 -> R.drawable.car_inv_exway_icon_s_electcharge
            else -> when (cateCode) {
                151101 -> R.drawable.car_inv_exway_icon_s_gasstaion_n04
                151102 -> R.drawable.car_inv_exway_icon_s_gasstaion_n03
                151103 -> R.drawable.car_inv_exway_icon_s_gasstaion_n05
                151104, 151114 -> R.drawable.car_inv_exway_icon_s_gasstaion_n02
                else -> when (cateCode) {
                    151201 -> R.drawable.car_inv_exway_icon_s_gasstaion_n04
                    151202 -> R.drawable.car_inv_exway_icon_s_gasstaion_n03
                    151203 -> R.drawable.car_inv_exway_icon_s_gasstaion_n05
                    151204 -> R.drawable.car_inv_exway_icon_s_gasstaion_n01
                    151205 -> R.drawable.car_inv_exway_icon_s_gasstaion_n02
                    else -> when (cateCode) {
                        151107 -> R.drawable.car_inv_exway_icon_s_gasstaion_n06
                        151108, 151118 -> R.drawable.car_inv_exway_icon_s_gasstaion_n07
                        151111 -> R.drawable.car_inv_exway_icon_s_gasstaion_n04
                        151112 -> R.drawable.car_inv_exway_icon_s_gasstaion_n03
                        else -> R.drawable.car_inv_exway_icon_s_gasstaion
                    }
                }
            }
        }
    }

    private fun getChargeStatus(evc: EvcStationObj?): String {
        // A null station or an empty detail list gives the fallback label.
        if (evc == null) return "정보없음"
        val detail = evc.summary.detail.firstOrNull() ?: return "정보없음"
        // Only the first detail entry is checked, and the substring tests run in order, so a name
        // matching several patterns gets the first result.
        return when {
            detail.name.contains("AC3상") -> "급속 · 완속"
            detail.name.contains("DC차데모") || detail.name.contains("DC콤보") -> "급속"
            detail.name.contains("AC완속") -> "완속"
            else -> "정보없음"
        }
    }


    private object TemplateLimits {
        /**
         * The same cap is applied when converting responses and when building rows, so
         * categoryItems and the rows never hold more than six entries.
         */
        const val MAX_POI_ROWS_SHORT = 6
    }
}
