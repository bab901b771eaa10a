/*
 * Shows a paged list of saved places or recent places on the car screen, six rows per page, with
 * numbered markers on the map. buildTemplate calls getPageData, which picks the source list by
 * screenState and slices it from pageIndex. The result feeds both the numbered rows and the paging
 * buttons. The previous and more buttons push a one-second notice screen whose result listener
 * moves pageIndex. visibleStartIndex and visibleEndIndex are shared by the visibility callback,
 * pan mode and refresh, so every marker redraw reuses the last reported range.
 */
package com.elrivan.carapp.screen

import androidx.car.app.OnScreenResultListener
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PanModeListener
import androidx.lifecycle.lifecycleScope
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.addActions
import com.elrivan.carapp.map.DefaultMapGesture
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.CarIconData
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.model.buildPoiRowWithSequence
import com.elrivan.carapp.model.createIcon
import com.elrivan.carapp.showTimeRestrictionDialog
import com.elrivan.carapp.templates.PlaceListTemplateFactory
import com.elrivan.carapp.templates.PlaceState
import com.elrivan.carapp.templates.MessageState
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * IdleState reads navAdapter.getItems and any other state reads getRecentItems; the title follows
 * the same split.
 */
class PlaceScreen(
    appState: CarAppState,
    private val screenState: ScreenState
) : BaseScreen(appState) {
    private val templateFactory = PlaceListTemplateFactory()

    /**
     * Read once when the screen is constructed, so a later change to the preference does not reach
     * this instance; only a value of 1 asks getItems for its alternate ordering.
     */
    private val sortSelection = PreferenceManager2.getInstance().getInt("keyUserPointSortRadioSelection", 0)
    /**
     * Last range reported by the item list's visibility callback; both stay 0 until the first
     * report and are reused by every marker redraw.
     */
    private var visibleStartIndex = 0
    private var visibleEndIndex = 0

    // 현재 페이지 번호. 첫 페이지는 0, 한 페이지에 6개씩.
    private var pageIndex = 0

    private val refreshAction = buildAction(
        onClickListener = { refreshList(appState, this) },
        icon = createIcon(R.drawable.car_icon_map_refresh)
    )

    private val zoomInAction = buildAction(
        onClickListener = { zoomIn(appState) },
        icon = createIcon(R.drawable.car_icon_map_plus)
    )

    private val zoomOutAction = buildAction(
        onClickListener = { zoomOut(appState) },
        icon = createIcon(R.drawable.car_icon_map_minus)
    )

    /**
     * Handed to the template through PlaceState; it toggles the map adapter's pan mode and redraws
     * markers when pan mode ends.
     */
    val panModeListener =
        PanModeListener { isInPanMode: Boolean ->
            onPanModeChanged(appState, this, isInPanMode)
        }

    /**
     * Maps a row's position within the page to a numbered pin, so position 1 gets pin 02 and
     * position 5 gets pin 06. Position 0 and any value outside 1..19 fall to the else branch and
     * get pin 01. Rows come from at most six places, so only positions 0 to 5 reach this function.
     */
    private fun getPinIconRes(index: Int): Int =
        when (index) {
            1 -> {  // 2
                R.drawable.inv_map_num_pin_s_02
            }
            2 -> {  // 3
                R.drawable.inv_map_num_pin_s_03
            }
            3 -> {  // 4
                R.drawable.inv_map_num_pin_s_04
            }
            4 -> {  // 5
                R.drawable.inv_map_num_pin_s_05
            }
            5 -> {  // 6
                R.drawable.inv_map_num_pin_s_06
            }
            6 -> {  // 7
                R.drawable.inv_map_num_pin_s_07
            }
            7 -> {  // 8
                R.drawable.inv_map_num_pin_s_08
            }
            8 -> {  // 9
                R.drawable.inv_map_num_pin_s_09
            }
            9 -> {  // 10
                R.drawable.inv_map_num_pin_s_10
            }
            10 -> {  // 11
                R.drawable.inv_map_num_pin_s_11
            }
            11 -> {  // 12
                R.drawable.inv_map_num_pin_s_12
            }
            12 -> {  // 13
                R.drawable.inv_map_num_pin_s_13
            }
            13 -> {  // 14
                R.drawable.inv_map_num_pin_s_14
            }
            14 -> {  // 15
                R.drawable.inv_map_num_pin_s_15
            }
            15 -> {  // 16
                R.drawable.inv_map_num_pin_s_16
            }
            16 -> {  // 17
                R.drawable.inv_map_num_pin_s_17
            }
            17 -> {  // 18
                R.drawable.inv_map_num_pin_s_18
            }
            18 -> {  // 19
                R.drawable.inv_map_num_pin_s_19
            }
            19 -> {  // 20
                R.drawable.inv_map_num_pin_s_20
            }
            else -> {  // 1
                R.drawable.inv_map_num_pin_s_01
            }
        }

    /**
     * The when has no else branch, so each new ScreenState case needs a title here before this
     * compiles.
     */
    private fun getTitle(): String {
        return when (screenState) {
            ScreenState.IdleState -> "내 장소"
            ScreenState.LoadingState -> "최근 장소"
        }
    }

    /**
     * 장소 리스트의 앞 6개를 Row로 변환하여 ItemList를 만든다.
     */
    private val List<Poi>.toItemList: ItemList
        get() {
            val builder: ItemList.Builder = ItemList.Builder()

            //화면에 바로 보일경우 리스너 미호출 됨.
            if (this.isNotEmpty()) {
                // Markers are drawn for the whole receiver list, which holds every place from the
                // page start to the end, not just six, using the last stored visible range.
                appState.mapAdapter.showPoiMarkers(
                    this, this@PlaceScreen.visibleStartIndex, this@PlaceScreen.visibleEndIndex)
            }

            // Only the first six places become rows, and the index given to the pin and the
            // listener is the position within this page, so numbering restarts at 1 on every page.
            val pageDataList = buildRowList(this.take(6)) { list, poi, index ->
                onPoiSelected(list, poi, index)
            }
            for (row in pageDataList) {
                builder.addItem(row)
            }
            // Row indices match positions 0 to 5 of the receiver list because the rows were built
            // from its first six entries.
            return builder.setOnItemsVisibilityChangedListener { startIndex: Int, endIndex: Int ->
                onVisibilityChanged(this, startIndex, endIndex)
            }.build()
        }

    /**
     * 보여지는 rows 넘버링이 따라야하므로 Row 변환시점에 인덱스 접근을 한다.
     * @param list 내 장소 또는 최근 목적지의 장소 리스트
     * @param onSelectedListener 장소선택시 이벤트 발생시킴.
     */
    private fun buildRowList(
        list: List<Poi>,
        onSelectedListener: (List<Poi>, Poi, Int) -> Unit,
    ): List<Row> {
        // Each row's selection callback captures its own index and the page list it came from.
        return list
            .mapIndexed { index, poi ->
                poi.buildPoiRowWithSequence(
                    onSelected = { onSelectedListener(list, it, index) },
                    icon = CarIconData(carContext, getPinIconRes(index)),
                )
            }
    }

    /**
     * Rebuilt on every access from the PAN action plus the refresh, zoom in and zoom out actions
     * created with the screen.
     */
    private val placeActionStrip: ActionStrip
        get() {
            val rightActionList = listOf(
                Action.Builder(Action.PAN).build(),
                this.refreshAction,
                this.zoomInAction,
                this.zoomOutAction,
            )

            val actionStripBuilder = ActionStrip.Builder().addActions(rightActionList)
            return actionStripBuilder.build()
        }


    /**
     * Resets the map gesture to the default on every template build, then converts the page's
     * PlaceState through the factory.
     */
    override fun buildTemplate(): Template {
        appState.mapAdapter.setMapGesture(DefaultMapGesture.DEFAULT)
        return templateFactory.toTemplate(buildPlaceTemplate())
    }


    private fun buildPlaceTemplate(): PlaceState =
        with(getPageData()) {
            // Inside with, first is the list from the page start, second the paging state and
            // third the total item count; actionStrip is null when there is nothing to page.
            PlaceState(
                title = getTitle(),
                headerAction = Action.BACK,
                actionStrip = buildPagingStrip(paging = second, count = third),
                mapActionStrip = placeActionStrip,
                itemList = this.first.toItemList,
                panModeListener = panModeListener,
            )
        }

    /**
     * Example: with 13 places on page 1, previous is allowed and 13 > 12 allows next, giving
     * ACTION_BOTH; on page 2, 13 > 18 fails, giving ACTION_ONLY_PREV. Any count below 1 gives
     * ACTION_EMPTY.
     */
    fun getPagingAction(count: Int): PagingAction {
        if (count < 1) {
            return PagingAction.ACTION_EMPTY
        }

        val isPrevAble = pageIndex > 0 // 첫페이지에서는 이전 불가능.
        val isNextAble = count > (this@PlaceScreen.pageIndex + 1) * 6
        return when {
            isPrevAble && isNextAble -> PagingAction.ACTION_BOTH
            isPrevAble -> PagingAction.ACTION_ONLY_PREV
            isNextAble -> PagingAction.ACTION_ONLY_NEXT
            else -> PagingAction.ACTION_EMPTY
        }
    }

    fun getPageData(): Triple<List<Poi>, PagingAction, Int> {
        val sortMode = sortSelection
        val allItems = when (screenState) {
            // The condition reduces to sortMode == 1.
            ScreenState.IdleState -> appState.navAdapter.getItems(sortMode != 0 && sortMode == 1)
            else -> appState.navAdapter.getRecentItems()
        }
        // subList throws when startIndex exceeds the item count; the page-forward clamp keeps
        // pageIndex at or below (count - 1) / 6 for the count it was given.
        val startIndex = pageIndex * 6

        // The returned list runs to the end of all items rather than six; toItemList trims it to
        // six for rows.
        return Triple(
            first = allItems.subList(startIndex, allItems.size),
            second = getPagingAction(allItems.size),
            third = allItems.size
        )
    }

    /**
     * PagingStrip을 기준으로 최대 2개의 Action이 추가
     *
     * @param paging 페이징의 상태
     * @param count 페이징에 의한 총 아이템 개수
     * @return PagingStrip ActionStrip
     */
    fun buildPagingStrip(
        paging: PagingAction,
        count: Int,
    ): ActionStrip? {
        // Returns null for ACTION_EMPTY, so the template gets no paging strip; otherwise the strip
        // holds one or two actions.
        if (paging == PagingAction.ACTION_EMPTY) return null

        val actionBuilder = ActionStrip.Builder()

        // Previous button, added for ACTION_BOTH and ACTION_ONLY_PREV.
        if (paging == PagingAction.ACTION_BOTH || paging == PagingAction.ACTION_ONLY_PREV) {
            actionBuilder.addAction(
                buildAction(
                    onClickListener = { showPopupThenPrevious(this) },
                    icon = createIcon(R.drawable.car_icon_previous)
                )
            )
        }

        // The more button passes the current total so the page-forward clamp can stop at the last
        // page.
        if (paging == PagingAction.ACTION_BOTH || paging == PagingAction.ACTION_ONLY_NEXT) {
            actionBuilder.addAction(
                buildAction(
                    title = "더보기",
                    onClickListener = { showPopupThenPage(this, count) }
                )
            )
        }

        return actionBuilder.build()
    }

    private fun onPoiSelected(
        list: List<Poi>,
        poi: Poi,
        index: Int,
    ) {
        // Selection first goes through the time restriction dialog, and its callback flag decides
        // which place object the preview screen receives.
        showTimeRestrictionDialog(
            poi = poi,
            carAppState = appState,
            cb = { isNOTTimeRest ->
                pushPoiScreen(this, poi, isNOTTimeRest)
            },
        )
    }

    private fun onVisibilityChanged(
        list: List<Poi>,
        startIndex: Int,
        endIndex: Int,
    ) {
        // Stored before drawing so later redraws from refresh and pan mode reuse this range.
        this@PlaceScreen.visibleStartIndex = startIndex
        this@PlaceScreen.visibleEndIndex = endIndex
        appState.mapAdapter.showPoiMarkers(list, startIndex, endIndex)
    }

    private fun onPanModeChanged(
        appState: CarAppState,
        screen: PlaceScreen,
        isInPanMode: Boolean,
    ) {
        appState.mapAdapter.setPanMode(isInPanMode)

        // Markers are redrawn only when leaving pan mode, from freshly fetched page data and the
        // stored visible range.
        if (isInPanMode.not()) {
            val pageData = screen.getPageData()
            appState.mapAdapter.showPoiMarkers(
                pageData.first,
                screen.visibleStartIndex,
                screen.visibleEndIndex
            )
        }
    }

    companion object {
        /**
         * Sets the requested navigation status to GUIDE, then clears and redraws markers from
         * freshly fetched page data; the list template itself is not rebuilt here.
         */
        private fun refreshList(appState: CarAppState, screen: PlaceScreen) {
            NaviStatusManager.getInstance().requestedStatus = AppState.GUIDE
            appState.mapAdapter.clearPoiMarkers()
            val pageData = screen.getPageData()
            appState.mapAdapter.showPoiMarkers(
                pageData.first,
                screen.visibleStartIndex,
                screen.visibleEndIndex
            )
        }

        private fun zoomIn(appState: CarAppState) {
            appState.mapAdapter.zoomIn()
        }

        private fun zoomOut(appState: CarAppState) {
            appState.mapAdapter.zoomOut()
        }

        /**
         * [<] 버튼 선택.
         */
        private fun showPopupThenPrevious(screen: PlaceScreen) {
            // Runs in the screen's lifecycle scope, so the one-second wait is cancelled once that
            // lifecycle is destroyed.
            screen.lifecycleScope.launch {
                val appState = screen.appState
                val messageScreen = MessageScreen(
                    appState,
                    MessageState("알림", "정보를 불러오는 중입니다.", null, null)
                )
                // The listener lowers pageIndex by one; going back from page 0 leaves it at 0.
                val screenResultListener: OnScreenResultListener = OnScreenResultListener {
                    appState.mapAdapter.clearPoiMarkers()
                    screen.pageIndex = screen.pageIndex - 1
                    if (screen.pageIndex < 0) {
                        screen.pageIndex = 0
                    }
                }

                appState.pushScreen(messageScreen, screenResultListener)
                // The notice stays up for one second and is then popped if still on top. The !!
                // throws if screenManager is null when the delay ends.
                delay(1000)
                if (screen.appState.screenManager!!.top === messageScreen) {
                    screen.appState.screenManager!!.pop()
                }
            }
        }

        /**
         * [>] 버튼 선택.
         * 알림을 띄우고 1초 뒤 닫으면서 페이지를 넘김.
         */
        private fun showPopupThenPage(screen: PlaceScreen, count: Int) {
            screen.lifecycleScope.launch {
                val appState = screen.appState
                val messageScreen = MessageScreen(
                    appState,
                    MessageState("알림", "정보를 불러오는 중입니다.", null, null)
                )
                // Example: with 12 places on page 1, pageIndex becomes 2, 12 <= 12 holds, and it
                // is clamped back to (12 - 1) / 6 = 1, so getPageData never starts past the last
                // item.
                val screenResultListener: OnScreenResultListener = OnScreenResultListener {
                    appState.mapAdapter.clearPoiMarkers()
                    screen.pageIndex = screen.pageIndex + 1
                    if (count <= (screen.pageIndex * 6)) {
                        screen.pageIndex = (count - 1) / 6
                    }
                }
                appState.pushScreen(messageScreen, screenResultListener)
                delay(1000)
                // A screen pushed above the notice during the wait keeps the notice off the top,
                // so nothing is popped in that case.
                if (screen.appState.screenManager!!.top === messageScreen) {
                    screen.appState.screenManager!!.pop()
                }
            }
        }

        /**
         * 선택한 장소의 상세 화면을 띄운다.
         */
        private fun pushPoiScreen(screen: PlaceScreen, poi: Poi, isNOTTimeRest: Boolean) {
            val appState = screen.appState
            // When the dialog callback reports true, the preview gets a copy with
            // isRoadBlockingTime set to true; otherwise the original place is passed unchanged.
            val poiScreen = RoutePreviewScreen(
                appState,
                if (isNOTTimeRest) poi.copy(isRoadBlockingTime = true) else poi
            )
            appState.pushScreen(poiScreen, null)
        }
    }
}
