/*
 * Shows the results of a car-screen text search as a list and routes a tapped result to a route
 * preview. Construction starts a search through the app's location manager, and the result is
 * stored in searchState, mapped into Poi rows and rendered by buildTemplate after each invalidate.
 * Tapping a row runs guidance checks that either open RoutePreviewScreen directly or first push a
 * MessageScreen dialog whose result listener decides the next step. The sort button flips
 * sortOption and repeats the same search. Dialog choices are handed from action lambdas to result
 * listeners through local flags.
 */
package com.elrivan.carapp.screen

import android.widget.Toast
import androidx.car.app.OnScreenResultListener
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope

import com.melvotor.activities.search.view.AbsRsearchMainView
import com.melvotor.activities.search.view.ViewDataAddress
import com.melvotor.activities.search.view.ViewDataPOI
import com.melvotor.activities.search.view.ViewDataPOISub
import com.melvotor.activities.search.w3w.ResW3wWordSearch
import com.melvotor.adapter.guide.data.MapMatchInfo
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.search.SearchPointCache
import com.melvotor.adapter.search.data.rsearch.AdmObj
import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.data.rsearch.POIBObj
import com.melvotor.adapter.search.rsearch.OptimalEntryPoints
import com.melvotor.adapter.search.rsearch.OptimalPositionManager
import com.melvotor.adapter.search.rsearch.UnifiedSearchResult
import com.melvotor.databuilder.RouteHelper
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.TextHelper
import com.elrivan.carapp.manager.AutoSearchResult
import com.elrivan.carapp.manager.AutoW3wOptimalPositionResult
import com.elrivan.carapp.manager.AutoW3wSearchResult
import com.elrivan.carapp.manager.RecentQueryStore
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.ScreenResultHandler
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.model.buildPoiRowWithSequence
import com.elrivan.carapp.model.createIconData
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.ListTemplateFactory
import com.elrivan.carapp.templates.MessageState
import com.elrivan.carapp.templates.MessageTemplateFactory
import com.pritabex.melvotor.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchResultScreen(
	appState: CarAppState,
	private val query: String,
) : BaseScreen(appState) {
	/**
	 * Registered through setResult in init, so a listener that pushed this screen receives this
	 * object when the screen is popped.
	 */
	private val result: RESULT = RESULT()
	private val templateBuilder = ListTemplateFactory()
	private val simpleTemplateBuilder = MessageTemplateFactory()
	/**
	 * Starts as Empty and is replaced only by requestSearch, applySearchResult and applyW3wResult;
	 * each of these calls invalidate so buildTemplate reads the new value.
	 */
	private var searchState: Result = Result.Empty
	/**
	 * Toggled via its opposite by the sort screen callback; its priority is sent with each search
	 * and its title labels the sort button.
	 */
	private var sortOption = SortOption.ACCURACY
	/**
	 * Used as the display name of the single entry that buildW3wPois creates.
	 */
	private var searchName = ""
	/**
	 * Set by buildRsearchPois and toAddressItem while results are mapped, and cleared by
	 * buildTemplate once it has shown the similar-address toast.
	 */
	private var usingSimilarAddress = false

	init {
		// Set before the search starts, so the result object is registered even if the search
		// fails.
		setResult(result)
		requestSearch()
	}

	override fun buildTemplate(): Template =
		when (val state = searchState) {
			Result.Empty -> templateBuilder.toTemplate(buildListTemplate(emptyList()))

			is Result.Success -> {
				// Cleared before the toast so later rebuilds of the same Success state do not show
				// it again.
				if (usingSimilarAddress) {
					usingSimilarAddress = false
					showToast("검색하신 주소가 없어 유사주소를 제공합니다.", Toast.LENGTH_LONG)
				}
				// Any value that is not a list falls back to an empty list, which renders a list
				// without rows.
				val pois = state.value as? List<Poi> ?: emptyList()
				templateBuilder.toTemplate(buildListTemplate(pois))
			}

			is Result.Error -> simpleTemplateBuilder.toTemplate(MessageState(query, state.error.message))
		}

	fun isSearchMoreEnabled(): Boolean = false

	private fun buildListTemplate(pois: List<Poi>): ListState {
		val title = query

		// Rows are only built for Success; Empty passes null item lists so the factory shows only
		// the title and loading state.
		val items =
			if (searchState is Result.Success) {
				// ItemList은 한번만 생성
				val itemList = buildItemList(pois)
				listOf(Pair("", itemList))
			} else {
				null
			}

		// Sort ActionStrip is created here, view is built by factory
		val sortStrip = if (searchState is Result.Success && isPoiList(pois)) buildSortStrip() else null

		// 로딩 상태일 때만 isLoading 지정
		val isLoading = if (searchState.isLoading) true else null

		return ListState(
			title = title,
			itemLists = items,
			actionStrip = sortStrip,
			isLoading = isLoading,
		)
	}

	private fun buildItemList(set: List<Poi>): ItemList {
		val items =
			set.map { poi ->
				poi.buildPoiRowWithSequence(::onPoiClicked, createIconData(R.drawable.car_icon_recentplace))
			}
		// Every row uses the same icon; the row order follows the order returned by the mapping
		// functions.
		return ItemList.Builder().apply { items.forEach { addItem(it) } }.build()
	}

	private fun buildSortStrip(): ActionStrip {
		val actions =
			listOf(
				buildAction(title = sortOption.title, {
					// The filter flow only starts when checkNetwork passes; otherwise the tap does
					// nothing.
					if (checkNetwork()) pushFilterScreen()
				}),
			)
		return ActionStrip.Builder().apply { actions.forEach { addAction(it) } }.build()
	}

	/**
	 * Only the first element is checked, which assumes a result list holds one kind of view data.
	 */
	private fun isPoiList(pois: List<Poi>): Boolean = pois.isNotEmpty() && pois[0].poiObject is ViewDataPOI

	////////////////////////////////////////////////////////////////////////////////////////////////
	// Handler Functions
	////////////////////////////////////////////////////////////////////////////////////////////////
	private fun onPoiClicked(poi: Poi) {
		// The RP coordinates are preferred; when LocationManager2.isInRange rejects them, DP
		// coordinates are used. A missing coordinate becomes -1, so a POI lacking RP values ends
		// up being checked through its DP pair.
		if (!checkNetwork()) return

		val sCateCode = poi.poiObject?.getCateCode()
		val curCate = TextHelper.parseIntOrDefault(sCateCode, -1)
		val poiName = poi.poiObject?.getMainTitle()?.toString() ?: ""
		val rpx = poi.poiObject?.getRPX()?.toInt() ?: -1
		val rpy = poi.poiObject?.getRPY()?.toInt() ?: -1
		val ret =
			if (LocationManager2.isInRange(0, rpx.toLong(), rpy.toLong())) {
				Pair(rpx, rpy)
			} else {
				Pair(
					poi.poiObject?.getDPX()?.toInt() ?: -1,
					poi.poiObject?.getDPY()?.toInt() ?: -1,
				)
			}
		val x = ret.first
		val y = ret.second

		val rh = RouteHelper()
		// The checks run in this order: an already guided current position goes straight to the
		// preview with isRoadBlockingTime set; a guide at the destination asks about time
		// restrictions; a nonzero section status offers a nearby road; otherwise the preview opens
		// directly.
		if (rh.isCurrentPositionGuided()) {
			showDetail(poi.copy(isRoadBlockingTime = true) as Poi)
		} else {
			if (rh.hasGuideAt(300, x, y)) {
				showTimeRestrictionDialog(poi)
			} else {
				val roadKind = rh.getSectionStatus(300, curCate, poiName, x, y)
				if (roadKind != 0) {
					showRoadChangeDialog(poi, x, y, roadKind)
				} else {
					showDetail(poi)
				}
			}
		}
	}

	private fun pushFilterScreen() {
		// Runs in lifecycleScope so the delay below ends when this screen's lifecycle is
		// destroyed.
		lifecycleScope.launch {
			val messageScreen =
				MessageScreen(
					appState,
					MessageState(
						title = "알림",
						messageTitle = "정보를 불러오는 중입니다.",
						null,
						null,
					),
				)

			val onChangeCallback =
				OnScreenResultListener {
					if (checkNetwork()) {
						// The sort order is flipped and the search reruns only after the message
						// screen returns and the network check passes.
						sortOption = sortOption.opposite
						requestSearch()
					}
				}

			appState.pushScreen(messageScreen, onChangeCallback)

			// The message screen stays up for 1000 ms before it is popped if still on top, and the
			// pop triggers the callback above.
			delay(1000)
			if (appState.screenManager.top === messageScreen) {
				appState.screenManager.pop()
			}
		}
	}

	/*
	 * POI ID 기준으로 검색 지점 목록 저장
	 * */
	fun recordRecentPoi(
		nIdx: Int,
		vd: AbsRsearchMainView?,
	) {
		// Null views and non-positive ids are ignored, so showDetail calls for POIs without an id
		// store nothing.
		if (vd == null) return
		if (nIdx <= 0) return
		when (vd) {
			is ViewDataPOI -> {
				// The search points are copied into a new ArrayList before being cached under the
				// POI id; view types other than ViewDataPOI and ViewDataPOISub are not cached.
				val points = ArrayList(vd.getSrchRPoint())
				SearchPointCache.getInstance().cachePoints(nIdx, points)
			}

			is ViewDataPOISub -> {
				val points = ArrayList(vd.getSrchRPoint())
				SearchPointCache.getInstance().cachePoints(nIdx, points)
			}
		}
	}

	private fun showRoadChangeDialog(
		pi: Poi,
		px: Int,
		py: Int,
		roadKind: Int,
	) {
		// These flags are captured by both the action lambdas and the result listener; a button
		// sets them before popping, so the listener sees them when the dialog closes.
		var confirm = false
		var nearestRoad = false
		val message = "선택하신 도착지가 ${MapMatchInfo.getRoadKindName(roadKind)}에 있습니다" + "\n안전한 도착을 위해 주변 도로로 변경하시겠습니까?"
		val actions =
			listOf(
				buildAction(
					title = "주변 도로 변경",
					{
						confirm = true
						nearestRoad = true
						// Popping the dialog triggers the callback below, which reads the flags
						// that were just set.
						appState.screenManager.pop()
					},
				),
				buildAction(
					title = "도착지 유지",
					{
						confirm = true
						appState.screenManager.pop()
					},
					color = CarColor.BLUE,
				),
			)
		val messageScreen =
			MessageScreen(
				appState,
				MessageState(
					title = "",
					messageTitle = message,
					actions = actions,
				),
			)

		val callback =
			OnScreenResultListener { result ->
				if (confirm) {
					if (nearestRoad) {
						requestOptimalPositionAndPreview(pi, px, py)
					} else {
						showDetail(pi)
					}
				}
			}

		appState.pushScreen(messageScreen, callback)
	}

	private fun showTimeRestrictionDialog(pi: Poi) {
		val message = "시간제 통행제한으로 목적지 진입이 어려울 수 있어요.\n그래도 진행 하시겠습니까?"
		// Only the continue button sets this; the reset button and back navigation both leave it
		// false, so the user returns to the list.
		var startRoute = false
		val actions =
			listOf(
				buildAction(title = "목적지 재설정", {
					appState.screenManager.pop()
				}),
				buildAction(
					title = "계속 진행",
					{
						startRoute = true
						appState.screenManager.pop()
					},
					color = CarColor.BLUE,
				),
			)

		val messageScreen =
			MessageScreen(
				appState,
				MessageState(
					title = "",
					messageTitle = message,
					actions = actions,
				),
			)

		val callback =
			OnScreenResultListener { result ->
				if (startRoute) {
					// Continuing marks the POI with isRoadBlockingTime before it is handed to the
					// preview.
					showDetail(pi.copy(isRoadBlockingTime = true) as Poi)
				}
			}

		appState.pushScreen(messageScreen, callback)
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// Functions
	////////////////////////////////////////////////////////////////////////////////////////////////
	private fun buildSubPoiList(it: List<POIBObj>): List<Poi> = it.take(6).map { toSubPoiItem(it) }

	private fun buildRsearchPois(it: UnifiedSearchResult): List<Poi> {
		// Reset first so a previous address result cannot leave the similar-address toast pending.
		usingSimilarAddress = false
		val pois = it.getPoi()?.toList()
		val adms = it.getAdm()?.toList()

		return when {
			// POIs take precedence over administrative addresses; either list is capped at six
			// rows.
			!pois.isNullOrEmpty() -> pois.take(6).map { toPoiItem(it) }

			!adms.isNullOrEmpty() -> {
				// Set to true here and then narrowed by toAddressItem for each address it maps.
				usingSimilarAddress = true
				adms.take(6).map { toAddressItem(it) }
			}

			else -> emptyList()
		}
	}

	private fun buildW3wPois(
		w3wSearch: ResW3wWordSearch,
		w3wPos: OptimalEntryPoints?,
	): List<Poi> {
		val poi = POIAObj()
		val dpx = w3wSearch.x.toDouble()
		val dpy = w3wSearch.y.toDouble()

		// When the optimal entry point is missing or its x/y text is null or empty, the route
		// point falls back to the search point.
		val rpx = if (w3wPos?.x.isNullOrEmpty()) dpx else w3wPos?.x?.toDouble()
		val rpy = if (w3wPos?.y.isNullOrEmpty()) dpy else w3wPos?.y?.toDouble()

		val outX = IntArray(1)
		val outY = IntArray(1)
		val location = LocationManager2.getInstance().getCurrentLocation(2)
		GeoCoordinateConverter.lonLatToPixel(dpx * 1.2, dpy, outX, outY)
		// The distance is computed in kilometres and stored in metres truncated to Int, e.g.
		// 1.2345 km becomes 1234.
		val distance = (GeoCoordinateConverter.greatCircleDistanceKm(outX[0], outY[0], location.x, location.y) * 1000).toInt()

		poi.apply {
			setName1(searchName)
			setDpx(dpx.toInt().toString())
			setDpy(dpy.toInt().toString())
			setRpx(rpx?.toInt().toString())
			setRpy(rpy?.toInt().toString())
			setAddress(w3wSearch.address)
			setAdmcode(w3wSearch.admcode)
			setJibun(w3wSearch.jibun)
			setRoadname(w3wSearch.road_address)
			setDistance(distance)
		}

		return listOf(poi).map { toPoiItem(it) }
	}

	private fun toPoiItem(poi: POIAObj): Poi {
		// Whether the description shows the new or the old address depends on the keyMySetAddr
		// preference, where 0 selects getNewAddr.
		val myView = ViewDataPOI(poi, 300)
		val newAddress =
			if (PreferenceManager2.getInstance()
					.getInt("keyMySetAddr", 0) == 0
			) {
				myView.getNewAddr().toString() // 신주소
			} else {
				myView.getOldAddr().toString() // 구주소
			}

		return Poi(
			poiName = poi.getName().toString(),
			distance = if (poi.getDistance() <= 0) -1 else poi.getDistance(),
			description = newAddress,
			"",
			poiObject = myView,
		)
	}

	private fun toSubPoiItem(poi: POIBObj): Poi {
		// Sub-POI views are created with the expand flag set before the address is read.
		val myView = ViewDataPOISub(poi, 300).apply { setbExpandItem(true) }
		val newAddress =
			if (PreferenceManager2.getInstance()
					.getInt("keyMySetAddr", 0) == 0
			) {
				myView.getNewAddr().toString() // 신주소
			} else {
				myView.getOldAddr().toString() // 구주소
			}

		return Poi(
			poiName = poi.getName().toString(),
			distance = poi.getDistance(),
			description = newAddress,
			"",
			poiObject = myView,
		)
	}

	private fun toAddressItem(adm: AdmObj): Poi {
		// Once the flag is false it stays false; while true, each address keeps it only if its
		// accuracy is 1 or 2. For accuracies [1, 3, 2] the flag turns false at the second entry,
		// so the toast appears only if every mapped address qualifies.
		if (usingSimilarAddress) {
			usingSimilarAddress = (adm.getAccuracy() == 1 || adm.getAccuracy() == 2)
		}
		val myView = ViewDataAddress(adm, 300)

		// The single-space fallbacks keep the title and description from being empty strings.
		val mainTitle = myView.getMainTitle()?.toString() ?: " "
		val subOtherTitle = myView.getSubOtherTitle(false)?.toString() ?: ""
		// Without a sub-other title the plain subtitle is shown; otherwise the preferred new or
		// old address is shown with the sub-other title in brackets.
		val address =
			if (subOtherTitle.isEmpty()) {
				myView.getSubTitle(false)?.toString() ?: " "
			} else if (PreferenceManager2.getInstance()
					.getInt("keyMySetAddr", 0) == 0
			) {
				"${myView.getNewAddr()} [$subOtherTitle]"
			} else {
				"${myView.getOldAddr()} [$subOtherTitle]"
			}

		return Poi(
			poiName = mainTitle,
			distance = -1,
			description = address,
			"",
			poiObject = myView,
		)
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// Server Connection
	////////////////////////////////////////////////////////////////////////////////////////////////
	private fun requestSearch() {
		// Setting Empty and invalidating first clears the previous rows before the new response
		// arrives.
		searchState = Result.Empty
		invalidate()

		lifecycleScope.launch {
			val result =
				appState.locationManager.requestSearch(
					query,
					"",
					sortOption.priority,
				)
			applySearchResult(result)
			// The query is stored as recent only for a JobSuccess return, after the result has
			// already been applied.
			if (result.ret is AutoError.JobSuccess) {
				RecentQueryStore.setSearchQuery(query)
			}
		}
	}

	private fun applySearchResult(result: AutoSearchResult) {
		searchState = when {
			// The ref list takes precedence over data; when neither is present the return code is
			// wrapped in a NoResult error shown by the message template.
			result.ref != null -> Result.Success(buildSubPoiList(result.ref!!))

			result.data != null -> Result.Success(buildRsearchPois(result.data!!))

			else -> Result.Error(AutoError.NoResult(result.ret.code, "검색"))
		}
		invalidate()
	}

	private fun applyW3wResult(
		w3wResult: AutoW3wSearchResult,
		w3wPosResult: AutoW3wOptimalPositionResult?,
	) {
		searchState = when {
			// The optimal position result is optional; buildW3wPois falls back to the search
			// coordinates when its data is null.
			w3wResult.data != null -> Result.Success(buildW3wPois(w3wResult.data!!, w3wPosResult?.data))

			else -> Result.Error(AutoError.NoResult(w3wResult.ret.code, "검색"))
		}
		invalidate()
	}

	private fun requestMultigatePoints(rpEx: Int) {
		// Non-positive ids are skipped without starting a request.
		if (rpEx <= 0) return
		lifecycleScope.launch {
			appState.locationManager.requestPoiDetail(rpEx)
		}
	}

	private fun requestOptimalPositionAndPreview(
		item: Poi,
		centerX: Int,
		centerY: Int,
	) {
		lifecycleScope.launch {
			val result: AutoW3wOptimalPositionResult =
				appState.locationManager.requestW3wOptimalPosition(
					centerX.toString(),
					centerY.toString(),
				)
			val optimalPosition = result.data
			// Without an optimal position, the failure code is shown in a toast and no preview
			// opens.
			if (optimalPosition == null) {
				showToast("주변 도로 변경에 실패했습니다.(${result.ret.code})", Toast.LENGTH_LONG)
				return@launch
			}

			// Coordinates arrive as text and are parsed through Double, so "123.9" truncates to
			// 123.
			val nRPx = optimalPosition.x.toDouble().toInt()
			val nRPy = optimalPosition.y.toDouble().toInt()

			val addressInfo =
				withContext(Dispatchers.IO) {
					// The address lookup for the adjusted point runs on the IO dispatcher; the
					// preview is then pushed back on the launching context.
					OptimalPositionManager.getInstance().buildResult(nRPx, nRPy)
				}
			// The copy keeps the original POI but replaces its name and adds the adjusted route
			// point and address fields for the preview.
			showDetail(
				item.copy(
					poiName = addressInfo.name,
					optRpX = nRPx,
					optRpY = nRPy,
					optName = addressInfo.addressCompact,
					optJibun = addressInfo.addressJibun,
					optRoad = addressInfo.addressRoad,
				) as Poi,
			)
		}
	}

	private fun showDetail(poi: Poi) {
		// Search points are cached before navigation; a missing id maps to 0, which
		// recordRecentPoi ignores.
		recordRecentPoi(poi.poiObject?.getPOIID() ?: 0, poi.poiObject)

		val currentScreen = RoutePreviewScreen(appState, poi)
		val handler = ScreenResultHandler()

		appState.pushScreen(currentScreen, handler)
	}

	data class ReqParam(
		val query: String,
		val subString: String,
		val sortOption: Int,
		val coroutineScope: CoroutineScope,
	)

	data class RESULT(
		var isSuccess: Boolean = false,
		var routeResult: RouteCore? = null,
	)
}
