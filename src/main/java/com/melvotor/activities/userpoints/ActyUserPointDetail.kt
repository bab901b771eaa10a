/*
 * Shows one saved user point on a map, with its name, address and action buttons, and lets the
 * user switch to another saved point by tapping its marker. onCreate reads the point from Intent
 * extras into pointData. It then asks for the map, whose ready callback centres the camera and
 * draws the markers, binds the texts and listeners, arranges the layout for the current
 * orientation and may start a POI lookup. pointData is the shared state: a marker tap replaces it
 * and reruns marker drawing, text binding and the lookup. The share and route buttons act on
 * whatever point it holds at that moment.
 */
package com.melvotor.activities.userpoints

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.google.gson.Gson
import com.talrevia.mapsdk.geometry.LatLng
import com.talrevia.mapsdk.maps.CameraAnimationType
import com.talrevia.mapsdk.maps.CameraPosition
import com.talrevia.mapsdk.maps.CameraUpdate
import com.talrevia.mapsdk.maps.InaviMap
import com.talrevia.mapsdk.maps.InvMapFragment
import com.talrevia.mapsdk.style.shapes.InvImage
import com.talrevia.mapsdk.style.shapes.InvMarker
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.activities.search.PoiDetailInfoActivity
import com.melvotor.activities.search.view.ViewDataUser
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.search.rsearch.PidSearchRequest
import com.melvotor.adapter.search.rsearch.PoiDetailResponse
import com.melvotor.adapter.servicegate.ServiceGateCache
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.firebase.LinkCallback
import com.melvotor.network.ApiUrl
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.elrivan.carapp.normalizeCoords
import com.elrivan.carapp.toLatLng
import com.elrivan.carapp.toScreenCoords
import com.pritabex.melvotor.PointSaveActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActyAirUserPointDetailBinding
import com.tw.cynebex.NUserPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Relies on inherited savePoint, showProgress and hideProgress; the last two are overridden below
 * to change how the progress overlay handles touches.
 */
class ActyUserPointDetail : PointSaveActivity() {

    /**
     * 뷰 바인딩 클래스
     */
    lateinit var binding: ActyAirUserPointDetailBinding

    /**
     * 지도 Fragment.
     */
    lateinit var mapFragment: InvMapFragment

    /**
     * 데이터 클래스.
     */
    var pointData: ViewDataUser? = null

    /** log dirve flag  */
    var logDriveEnabled: Boolean = false

    /**
     * w3w word
     */
    var w3wWords: String = ""

    /**
     * request type
     */
    var requestType: Int = -1

    /**
     * The order matters. readIntentExtras must run before bindClickListeners, because
     * bindPointInfo inside it reads pointData. initMapFragment must run before
     * updateLayoutForOrientation, which reads the lateinit mapFragment and would throw if it were
     * not yet assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as the content view, so binding.root becomes the
        // whole screen.
        binding = ActyAirUserPointDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Intent에서 데이터 읽기
        readIntentExtras()

        // 지도 초기화
        initMapFragment()

        // 클릭 리스너 등록
        bindClickListeners()

        // 초기 레이아웃 설정
        updateLayoutForOrientation(resources.configuration.orientation)

        // POI 정보 로드
        loadPoiInfo()
    }

    /**
     * Reapplies map padding, camera and constraints for the new orientation on the views that
     * already exist.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation)
    }

    // ========== 초기화 메서드 ==========

    /**
     * Intent에서 데이터를 읽어 pointData를 생성합니다.
     */
    private fun readIntentExtras() {
        val intent = intent

        // A missing logDrive extra gives false. A missing request_type gives -1, which matches
        // none of the listed codes in goRouteActivity and so takes its else branch.
        logDriveEnabled = intent.getBooleanExtra("logDrive", false)
        requestType = intent.getIntExtra("request_type", -1)

        // Missing ids and coordinates default to 0. A poiId of 0 makes loadPoiInfo hide the
        // add-more icon, and makes openPoiDetail send only INFO_TYPE 0.
        val mnId = intent.getIntExtra("mnID", 0)
        val poiId = intent.getIntExtra("poiID", 0)
        val dpx = intent.getIntExtra("dpx", 0)
        val dpy = intent.getIntExtra("dpy", 0)
        val rpx = intent.getIntExtra("rpx", 0)
        val rpy = intent.getIntExtra("rpy", 0)
        // Null strings become empty strings, so pointData never holds null names or addresses from
        // this path.
        val name = intent.getStringExtra("name") ?: ""
        val oldAddr = intent.getStringExtra("oldAddr") ?: ""
        val newAddr = intent.getStringExtra("newAddr") ?: ""

        pointData = ViewDataUser(mnId, poiId, dpx, dpy, rpx, rpy, name, oldAddr, newAddr)
        // reqType is kept on the data object itself. Any code that replaces pointData has to copy
        // it again, as the marker click handler does.
        pointData!!.reqType = requestType
    }

    /**
     * 지도 Fragment를 초기화합니다.
     */
    private fun initMapFragment() {
        // The cast throws if the layout has no fragment with this id or the fragment is of another
        // type.
        mapFragment = supportFragmentManager
            .findFragmentById(R.id.map_fragment) as InvMapFragment

        // The camera and markers are set up only when the map is ready, which can happen after
        // onCreate has returned.
        mapFragment.getMapAsync { invMap ->
            setupMapCamera(this, invMap)
        }
    }

    // ========== 클릭 리스너 ==========

    /**
     * 클릭 리스너를 등록합니다.
     */
    private fun bindClickListeners() {
        // Fills the texts and icons from pointData before the buttons become active.
        bindPointInfo()

        // Each handler receives this activity explicitly; the debounced wrapper is meant to absorb
        // rapid repeated taps.
        binding.clIconAddMore.setDebouncedClickListenerLambda { view -> openPoiDetail(this, view) }
        binding.clUserPointDetailShare.setDebouncedClickListenerLambda { view -> onShareClick(this, view) }
        binding.clUserPointDetailRunRoute.setDebouncedClickListenerLambda { view -> onRunRouteClick(this, view) }
        binding.clUserPointDetailBack.setDebouncedClickListenerLambda { view -> onBackClick(this, view) }
        binding.clUserPointDetailExit.setDebouncedClickListenerLambda { view -> onExitClick(this, view) }
        binding.clUserPointDetailContent.setDebouncedClickListenerLambda { view -> noopClick(view) }
    }

    /**
     * POI 화면으로 이동합니다.
     */
    private fun openPoiDetail(user: ActyUserPointDetail, view: View?) {
        // Does nothing when no point is loaded.
        val poiInfo = user.pointData ?: return

        val intent = Intent(user, PoiDetailInfoActivity::class.java)
        // Full details are sent only for a positive POI id; otherwise the detail screen gets only
        // INFO_TYPE 0.
        if (poiInfo.poiId > 0) {
            intent.putExtra("INFO_TYPE", 2)
            intent.putExtra("NAME", poiInfo.name)
            intent.putExtra("DP_X", poiInfo.dpX)
            intent.putExtra("DP_Y", poiInfo.dpY)
            intent.putExtra("RP_X", poiInfo.rpX)
            intent.putExtra("RP_Y", poiInfo.rpY)
            intent.putExtra("ADDRESS_JIBUN", poiInfo.oldAddr)
            intent.putExtra("ADDRESS_ROAD", poiInfo.newAddr)
            intent.putExtra("w3wWords", user.w3wWords)
            intent.putExtra("POI_ID", poiInfo.poiId)
        } else {
            intent.putExtra("INFO_TYPE", 0)
        }
        // Request code 114 is not checked on return: onActivityResult reacts to result code 207
        // from any request.
        user.startActivityForResult(intent, 114)
    }

    private fun onShareClick(user: ActyUserPointDetail, view: View) {
        user.showShareDialog()
    }

    private fun onRunRouteClick(user: ActyUserPointDetail, view: View) {
        user.goRouteActivity()
    }

    private fun onBackClick(user: ActyUserPointDetail, view: View) {
        // Back and exit both close the screen with no data; only the result code differs, 202 here
        // and 201 for exit.
        user.setResult(202)
        user.finish()
    }

    private fun onExitClick(user: ActyUserPointDetail, view: View) {
        user.setResult(201)
        user.finish()
    }

    // ========== 지도 설정 ==========

    /**
     * 지도 카메라를 설정합니다.
     */
    private fun setupMapCamera(user: ActyUserPointDetail, invMap: InaviMap) {
        val poiInfo = user.pointData ?: return
        // Turns the integer dpX/dpY of the point into a Double pair for the coordinate helpers.
        val (x, y) = poiInfo.dpX.toDouble() to poiInfo.dpY.toDouble()
        // normalizeCoords returns the pair as (lon, lat), so it is destructured in that order.
        val (lon, lat) = normalizeCoords(x to y)
        val latitude: Double = lat
        val longitude: Double = lon

        // Zoom 16. applyMapPaddingAndCamera sets the camera again from the same point, after first
        // setting the map padding.
        val cameraPosition = CameraPosition(
            LatLng(latitude, longitude), 16.0
        )

        invMap.cameraPosition = cameraPosition

        val uiSettings = invMap.uiSettings

        // The scale bar and compass are hidden before the markers are drawn on the now-ready map.
        uiSettings.scaleBarVisible = false
        uiSettings.compassVisible = false
        user.addPointMarkers(invMap)
    }

    /**
     * 지도에 마커를 추가합니다.
     */
    fun addPointMarkers(invMap: InaviMap) {
        // Draws the current point's marker plus one marker for every other saved point, and wires
        // taps on the others to switch the screen to that point.
        val poiInfo = pointData ?: return

        // Reads the full saved-point list from the manager singleton. The same list is later
        // searched when a marker is tapped.
        val userPointList = UserPointManager.getInstance().allPoints
        val otherPoints = ArrayList<NUserPoint>()

        for (userPoint in userPointList) {
            // The current point is left out by comparing each point's id with pointData.mnID.
            if (userPoint.id != poiInfo.mnID) {
                otherPoints.add(userPoint)
            }
        }

        val (x, y) = poiInfo.dpX.toDouble() to poiInfo.dpY.toDouble()
        // This path converts the coordinates to screen values and then to latitude and longitude,
        // cutting the screen values to Int first.
        val (x1, y1) = toScreenCoords(x to y)
        val (lon, lat) = toLatLng(x1.toInt(), y1.toInt())
        var lat1 = lat
        var lon1 = lon

        // This is the marker for the current point. Its zIndex of 1000 is higher than that of the
        // other markers, which leave zIndex unset.
        val secondMarkerItem = InvMarker()
        secondMarkerItem.isAllowOverlapTitle = false
        secondMarkerItem.isAllowOverlapSymbols = true
        secondMarkerItem.zIndex = 1000
        secondMarkerItem.title = poiInfo.name
        secondMarkerItem.position = LatLng(lat1, lon1)
        secondMarkerItem.setMap(invMap)
        secondMarkerItem.iconImage = InvImage(com.talrevia.common.R.drawable.map_mark_regist_map)

        val otherMarkerList = ArrayList<InvMarker>()

        for (otherPoint in otherPoints) {
            val (x2, y2) = otherPoint.dpX.toDouble() to otherPoint.dpY.toDouble()
            val (x3, y3) = toScreenCoords(x2 to y2)
            val (lon2, lat2) = toLatLng(x3.toInt(), y3.toInt())
            var lat3 = lat2
            var lon3 = lon2

            val marker = InvMarker()
            marker.isAllowOverlapTitle = false
            marker.isAllowOverlapSymbols = true
            marker.title = otherPoint.name
            // The tag holds m_nID so the click handler can find the matching NUserPoint again.
            marker.tag = otherPoint.m_nID
            marker.position = LatLng(lat3, lon3)

            marker.setMap(invMap)
            marker.iconImage = InvImage(com.talrevia.common.R.drawable.map_mark_red_map)

            otherMarkerList.add(marker)
        }

        // 마커에 클릭이벤트 넣기
        for (otherMarkerItem in otherMarkerList) {
            // On a tap, every marker drawn by this call is removed. The tapped point is looked up
            // by its tag, pointData is rebuilt from it, and the camera pans to it. Markers, texts
            // and POI info are then rebuilt for the new selection.
            otherMarkerItem.setOnClickListener { shape ->
                secondMarkerItem.setMap(null)
                for (othermarkerItem in otherMarkerList) {
                    othermarkerItem.setMap(null)
                }
                var selectedUserPoint: NUserPoint? = null
                for (userPoint in userPointList) {
                    val pointId = userPoint.m_nID
                    val poiptId = otherMarkerItem.tag
                    // The tag is typed Any, so it is checked to be an Int before comparing. If no
                    // saved point matches, the markers stay removed and pointData is left
                    // unchanged.
                    if (poiptId is Int && pointId == poiptId) {
                        selectedUserPoint = userPoint
                        break
                    }
                }

                if (selectedUserPoint != null) {
                    // The old and new addresses are converted with toString before they are stored
                    // in the new ViewDataUser.
                    pointData = ViewDataUser(
                        selectedUserPoint.m_nID,
                        selectedUserPoint.getPOIID(),
                        selectedUserPoint.getDpX(),
                        selectedUserPoint.getDpY(),
                        selectedUserPoint.getRpX(),
                        selectedUserPoint.getRpY(),
                        selectedUserPoint.getName(),
                        selectedUserPoint.getOldAddr().toString(),
                        selectedUserPoint.getNewAddr().toString()
                    )
                    // Carries the screen's request type over to the new data object, so the route
                    // button keeps the same behaviour.
                    pointData!!.reqType = requestType

                    val (x1, y1) = selectedUserPoint.getDpX().toDouble() to selectedUserPoint.getDpY().toDouble()
                    // lat1/lon1 are reassigned here, but the marker position set earlier is not
                    // changed; only the camera uses the new values.
                    val (lon, lat) = normalizeCoords(x1 to y1)
                    lon1 = lon
                    lat1 = lat

                    // Linear animation over 500 ms to zoom 16 centred on the tapped point.
                    invMap.moveCamera(
                        CameraUpdate.newCameraPosition(CameraPosition(LatLng(lat1, lon1), 16.0))
                            .setAnimationType(CameraAnimationType.Linear, 500)
                    )
                    // The recursive call rereads the manager's list, so the newly selected point
                    // becomes the top marker and the former one becomes a plain marker.
                    addPointMarkers(invMap)
                    bindPointInfo()
                    loadPoiInfo()
                }

                return@setOnClickListener true
            }
        }

    }

    // ========== 레이아웃 ==========

    /**
     * 화면 방향에 따라 레이아웃을 설정합니다.
     */
    fun updateLayoutForOrientation(orientation: Int) {
        // Padding and camera wait for the map, while the constraints below are applied right away.
        mapFragment.getMapAsync { invMap ->
            applyMapPaddingAndCamera(this, invMap)
        }

        // Orientation values other than portrait and landscape leave the constraints as they are.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> applyPortraitConstraints()

            Configuration.ORIENTATION_LANDSCAPE -> applyLandscapeConstraints()
        }
    }

    /**
     * 화면 방향에 맞게 맵 패딩 및 카메라를 적용합니다.
     */
    private fun applyMapPaddingAndCamera(user: ActyUserPointDetail, invMap: InaviMap) {
        // Reads the current configuration rather than the orientation passed to
        // updateLayoutForOrientation.
        val isLandscape = user.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            // In landscape the right padding equals the content panel's current width in pixels,
            // which is 0 if the panel has not been laid out yet.
            invMap.setPadding(0, 0, user.binding.clUserPointDetailContent.width, 0)
        } else {
            // In portrait the bottom padding is 180 dp converted to pixels, set apart for the
            // bottom panel.
            invMap.setPadding(0, 0, 0, UnitUtils.dpToPx(180f, user.resources))
        }

        // The padding is set even when no point is loaded; only the recentring needs pointData.
        val poiInfo = user.pointData ?: return

        val (x1, y1) = poiInfo.dpX.toDouble() to poiInfo.dpY.toDouble()
        val (x2, y2) = toScreenCoords(x1 to y1)
        val (lon, lat) = toLatLng(x2.toInt(), y2.toInt())

        val cameraPosition = CameraPosition(
            LatLng(lat, lon), 16.0
        )

        invMap.cameraPosition = cameraPosition
    }

    /**
     * 세로 방향 ConstraintSet을 적용합니다.
     */
    private fun applyPortraitConstraints() {
        // Starts from the layout's current constraints so that views not touched here keep theirs.
        // Each of the three views is cleared and then reconnected.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.containerLayout)

        val bottomBtn = binding.pointDetailBottomButtonLayout
        constraintSet.apply {
            // clear drops every earlier constraint on the view, so connections to the guideline
            // from landscape mode do not remain.
            clear(bottomBtn.id)
            // A width of 0 is match-constraint in ConstraintSet, so the view spans from its START
            // connection to its END connection.
            constrainWidth(bottomBtn.id, dpToPxInt(0, bottomBtn))
            constrainHeight(bottomBtn.id, UnitUtils.dpToPx(60f, bottomBtn.resources))
            connect(bottomBtn.id, START, PARENT_ID, START)
            connect(bottomBtn.id, END, PARENT_ID, END)
            connect(bottomBtn.id, BOTTOM, PARENT_ID, BOTTOM)
        }

        val contentLayout = binding.clUserPointDetailContent
        constraintSet.apply {
            clear(contentLayout.id)
            constrainWidth(contentLayout.id, dpToPxInt(0, contentLayout))
            constrainHeight(contentLayout.id, UnitUtils.dpToPx(DETAIL_CONTENT_HEIGHT_DP, contentLayout.resources))
            connect(contentLayout.id, START, PARENT_ID, START)
            connect(contentLayout.id, END, PARENT_ID, END)
            // The views stack from the bottom up: the buttons at the parent's bottom, the 1 dp
            // divider above them, and the 120 dp content panel above the divider.
            connect(contentLayout.id, BOTTOM, binding.dividerView.id, TOP)
        }

        val divider = binding.dividerView
        constraintSet.apply {
            clear(divider.id)
            constrainWidth(divider.id, dpToPxInt(0, divider))
            constrainHeight(divider.id, UnitUtils.dpToPx(1f, divider.resources))
            connect(divider.id, START, PARENT_ID, START)
            connect(divider.id, END, PARENT_ID, END)
            connect(divider.id, BOTTOM, binding.pointDetailBottomButtonLayout.id, TOP)
        }

        // Nothing changes on screen until the set is applied to the container.
        constraintSet.applyTo(binding.containerLayout)
    }

    /**
     * 가로 방향 ConstraintSet을 적용합니다.
     */
    private fun applyLandscapeConstraints() {
        // Builds the same bottom-up stack as the portrait layout, except that each view's start
        // edge is attached to the end of landscapeLineGuideline, so the panel fills only the area
        // right of it.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.containerLayout)

        val bottomBtn = binding.pointDetailBottomButtonLayout
        constraintSet.apply {
            clear(bottomBtn.id)
            constrainWidth(bottomBtn.id, dpToPxInt(0, bottomBtn))
            constrainHeight(bottomBtn.id, UnitUtils.dpToPx(60f, bottomBtn.resources))
            connect(bottomBtn.id, START, binding.landscapeLineGuideline.id, END)
            connect(bottomBtn.id, END, PARENT_ID, END)
            connect(bottomBtn.id, BOTTOM, PARENT_ID, BOTTOM)
        }

        val contentLayout = binding.clUserPointDetailContent
        constraintSet.apply {
            clear(contentLayout.id)
            constrainWidth(contentLayout.id, dpToPxInt(0, contentLayout))
            constrainHeight(contentLayout.id, UnitUtils.dpToPx(DETAIL_CONTENT_HEIGHT_DP, contentLayout.resources))
            connect(contentLayout.id, START, binding.landscapeLineGuideline.id, END)
            connect(contentLayout.id, END, PARENT_ID, END)
            connect(contentLayout.id, BOTTOM, binding.dividerView.id, TOP)
        }

        val divider = binding.dividerView
        constraintSet.apply {
            clear(divider.id)
            constrainWidth(divider.id, dpToPxInt(0, divider))
            constrainHeight(divider.id, UnitUtils.dpToPx(1f, divider.resources))
            connect(divider.id, START, binding.landscapeLineGuideline.id, END)
            connect(divider.id, END, PARENT_ID, END)
            connect(divider.id, BOTTOM, binding.pointDetailBottomButtonLayout.id, TOP)
        }

        // Commits the landscape constraints to the container.
        constraintSet.applyTo(binding.containerLayout)
    }

    // ========== 데이터 바인딩 ==========

    /**
     * pointData의 값을 UI 텍스트뷰에 바인딩합니다.
     */
    fun bindPointInfo() {
        // Does nothing without pointData. It is called from bindClickListeners and again after
        // each marker switch.
        val poiInfo = pointData ?: return

        binding.nameText.text = poiInfo.name
        binding.iconTypeImage.setBackgroundResource(poiInfo.getImageIcon())
        binding.pointDetailRunRouteImage.setBackgroundResource(poiInfo.getRunRouteRightIcon())
        binding.runRouteText.text = poiInfo.getRightText()
        // keyMySetAddr defaults to 0 when unset. A value of 0 gives isRoadSelect true and calls
        // getAddress(false); any other value calls getAddress(true).
        val isRoadSelect = if (PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0) {
            true
        } else {
            false
        }

        binding.addrText.text = poiInfo.getAddress(!isRoadSelect)
    }

    // ========== POI 정보 로드 ==========

    /**
     * POI 상세 정보를 서버에서 로드합니다.
     */
    fun loadPoiInfo() {
        // A POI id of 0 or less hides the add-more icon without any request. A positive id starts
        // a lookup whose result decides the icon in searchDetailInfo.
        val poiInfo = pointData ?: return
        if (poiInfo.poiId <= 0) {
            binding.clIconAddMore.visibility = View.GONE
        } else {
            requestPoiInfo(poiInfo.poiId) { resultCode, poiDetailResponse, strError ->
                searchDetailInfo(this, poiInfo, resultCode, poiDetailResponse, strError)
            }
        }
    }

    /**
     * POI 검색 API 호출
     *
     * @param poiId  조회할 POI ID
     * @param callback  조회결과 콜백
     */
    fun requestPoiInfo(
        poiId: Int,
        callback: (resultCode: Int, poiDetailResponse: PoiDetailResponse?, strError: String?) -> Unit
    ) {
        // Shows the progress overlay before the request. hideProgress is called in
        // searchDetailInfo, which is reached through the callback.
        showProgress()

        // Asks for exactly one POI id. All request fields are sent as strings.
        val reqData = PidSearchRequest(ApiUrl.APP_SIRE_PID_SEARCH).apply {
            cutFlag = "1"
            coordType = "0"
            startPos = "0"
            reqCount = "20"
            addPoiId(poiId.toString())
        }

        val mRequestEngine = RequestEngine<String>()
        // Every branch of the two listener methods below calls callback exactly once.
        mRequestEngine.requestForString(
            reqData,
            object : RequestProcessListener<String>() {
                override fun successCommand(json: String?) {
                    // An empty or null body reports -1. A body that fails to parse, or parses to
                    // null, reports -2.
                    if (json == null || json.isEmpty()) {
                        callback(-1, null, "json is null")
                        return
                    }

                    var objSire: PoiDetailResponse? = null
                    try {
                        // Parse exceptions are swallowed, so objSire stays null and the -2 branch
                        // handles them.
                        objSire = Gson().fromJson(json, PoiDetailResponse::class.java)
                    } catch (_: Exception) {
                        // 파싱 에러는 아래 null 체크로 처리
                    }

                    if (objSire == null) {
                        callback(-2, null, "object is null")
                        return
                    }

                    // The parsed response is passed on only when its resultCode is 0. A nonzero
                    // code passes the server's code and message with a null response.
                    if (objSire.resultCode == 0) {
                        callback(objSire.resultCode, objSire, objSire.getResultMessage())
                    } else {
                        callback(objSire.resultCode, null, objSire.getResultMessage())
                    }
                }

                // Transport failures pass the engine's own code and message through unchanged.
                override fun failedCommand(code: Int, strErr: String) {
                    callback(code, null, strErr)
                }
            }
        )
    }

    // ========== 경로 탐색 ==========

    /**
     * pointData로 경로 화면으로 이동합니다.
     */
    fun goRouteActivity() {
        // requestType, read once from the Intent, selects the action. Codes 330, 331, 334, 337 and
        // 321 to 324 open route options. Codes 313, 301 to 304 and 340 to 346 return the point to
        // the caller and finish. Codes 305 and 306 save the point. Every other value, including
        // the default -1, opens the simple route options.
        val poiInfo = pointData ?: return
        when (requestType) {
            330,
            331,
            334,
            337 -> {
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, requestType, poiInfo, false, logDriveEnabled)
            }
            313 -> {
                val intent = Intent()
                // Under keyMySetAddr, 0 sends the new address as ADDRESS and any other value sends
                // the old address; both addresses are also sent separately.
                val newAddr = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                val oldAddr1 = poiInfo.oldAddr.toString()
                val newAddr1 = poiInfo.newAddr.toString()
                intent.putExtra("request_type", requestType)
                intent.putExtra("NAME", poiInfo.name)
                intent.putExtra("ADDRESS", if (newAddr == 0) newAddr1 else oldAddr1)
                intent.putExtra("ADDRESS_JIBUN", oldAddr1)
                intent.putExtra("ADDRESS_ROAD", newAddr1)
                intent.putExtra("DP_X", poiInfo.dpX)
                intent.putExtra("DP_Y", poiInfo.dpY)
                intent.putExtra("RP_X", poiInfo.rpX)
                intent.putExtra("RP_Y", poiInfo.rpY)
                // Result 230 carries the point's name, addresses and both coordinate pairs.
                setResult(230, intent)
                finish()
            }
            301,
            302,
            303,
            304->
            {
                val intent = Intent()
                val newAddr = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
                // This branch returns result 203 and also carries create_edit_flag 1 and the POI
                // id as PPID.
                intent.putExtra("create_edit_flag", 1)
                intent.putExtra("request_type", requestType)
                intent.putExtra("NAME", poiInfo.name)
                intent.putExtra("ADDRESS", if (newAddr == 0) poiInfo.newAddr else poiInfo.oldAddr)
                intent.putExtra("ADDRESS_JIBUN", poiInfo.oldAddr)
                intent.putExtra("ADDRESS_ROAD", poiInfo.newAddr)
                intent.putExtra("PPID", poiInfo.poiId)
                intent.putExtra("DP_X", poiInfo.dpX)
                intent.putExtra("DP_Y", poiInfo.dpY)
                intent.putExtra("RP_X", poiInfo.rpX)
                intent.putExtra("RP_Y", poiInfo.rpY)
                setResult(203, intent)
                finish()
            }
            305,
            306 -> {
                // The same fields go into a Bundle, which is handed to the inherited savePoint
                // instead of being returned as a result.
                val bundle = Bundle()
                bundle.putInt("request_type", requestType)
                bundle.putString("NAME", poiInfo.name)
                bundle.putCharSequence("ADDRESS_JIBUN", poiInfo.oldAddr)
                bundle.putCharSequence("ADDRESS_ROAD", poiInfo.newAddr)
                bundle.putInt("PPID", poiInfo.poiId)
                bundle.putInt("DP_X", poiInfo.dpX)
                bundle.putInt("DP_Y", poiInfo.dpY)
                bundle.putInt("RP_X", poiInfo.rpX)
                bundle.putInt("RP_Y", poiInfo.rpY)
                savePoint(requestType, bundle, true, 0)
            }
            321,
            322,
            323,
            324 -> RouteCoreUtil2.showRouteOptionsForPoiFlags(
                this,
                requestType,
                poiInfo,
                false,
                logDriveEnabled
            )
            340,
            341,
            342,
            343,
            344,
            345,
            346 -> {
                val intent = Intent()
                intent.putExtra("request_type", requestType)
                // The point is turned into a route point with PointType.UNKNOWN. The cast selects
                // the Parcelable overload of putExtra and throws if the object is not Parcelable.
                val point = RouteCoreUtil2.createRPointFromPoi(poiInfo, PointType.UNKNOWN)
                intent.putExtra("poi", point as Parcelable)
                setResult(203, intent)
                finish()
            }

            else -> CoroutineScope(Dispatchers.Main).launch {
                // Runs inside a coroutine on the main dispatcher rather than being called
                // directly.
                RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(this@ActyUserPointDetail, poiInfo, false, logDriveEnabled)
            }
        }
    }

    // ========== 공유 ==========

    /**
     * 공유 다이얼로그를 표시합니다.
     */
    fun showShareDialog() {
        // Both outcomes of the link request share the point's name and a link on separate lines,
        // then hide the progress overlay after one second.
        val poiInfo = pointData ?: return
        showProgress()
        poiInfo.showShareDialog(object : LinkCallback {
            override fun onSuccess(shortenURL: String) {
                // Switches to the main dispatcher before starting the chooser and touching the
                // progress views.
                CoroutineScope(Dispatchers.Main).launch {
                    // An empty short link is shared as a failed one is, with the full link.
                    if (!TextUtils.isEmpty(shortenURL)) {
                        val bodyText = poiInfo.name + System.getProperty("line.separator") + shortenURL
                        val intent =
                            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, bodyText)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(Intent.createChooser(intent, "위치공유"))
                    } else return@launch onError(shortenURL, null)
                    // Reached only after a non-empty link. The empty-link path relies on onError
                    // for its own delay and hideProgress.
                    delay(1000)
                    hideProgress()
                }
            }

            override fun onError(fullURL: String, e: Exception?) {
                CoroutineScope(Dispatchers.Main).launch {
                    // The fallback link is built from the smsshare_url in the cached service data,
                    // plus the point's name, its rp coordinates and its POI id.
                    val baseUrl = ServiceGateCache.getInstance().data.smsshare_url
                    val url = RouteCoreUtil2.buildRouteUrlEncoded(baseUrl, poiInfo.name, poiInfo.rpX, poiInfo.rpY, poiInfo.poiId)
                    val bodyText = poiInfo.name + System.getProperty("line.separator") + url
                    val intent =
                        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, bodyText)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(Intent.createChooser(intent, "위치공유"))
                    delay(1000)
                    hideProgress()
                }
            }
        })
    }

    // ========== 결과 콜백 ==========

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result 207 is passed on: this screen returns the same code and data to its own
        // caller and closes. Every other result is ignored.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 207) {
            setResult(resultCode, data)
            finish()
        }
    }

    // ========== 프로그레스 ==========

    override fun hideProgress() {
        super.hideProgress()
        // A non-clickable overlay no longer takes in taps, so the controls beneath it respond
        // again.
        binding.progressArea.progressLayout.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        // While loading, the clickable overlay takes in taps so the controls under it do not
        // react. Its background is transparent, so the screen stays visible.
        binding.progressArea.progressLayout.isClickable = true
        binding.progressArea.progressLayout.setBackgroundResource(R.color.inv_color_transparent)
    }

    // ========== 동반자 함수 ==========

    companion object {
        /** 빈 클릭 리스너 */
        @JvmStatic
        fun noopClick(view: View) {
        }

        /**
         * Height in dp of the content panel, used by both the portrait and landscape constraints.
         */
        private const val DETAIL_CONTENT_HEIGHT_DP = 120f

        /**
         * POI 상세 정보 조회 결과에 따라 더보기 아이콘 표시 여부를 갱신합니다.
         */
        private fun searchDetailInfo(
            user: ActyUserPointDetail,
            poiInfo: ViewDataUser,
            resultCode: Int,
            response: PoiDetailResponse?,
            strError: String?
        ) {
            // Hides the progress overlay on every result. The icon's visibility changes only when
            // resultCode is 0 and a response exists; otherwise it stays as it was. Visibility
            // depends on whether isAvailableData accepts the response's first POI entry.
            CoroutineScope(Dispatchers.Main).launch {
                user.hideProgress()
                if (resultCode == 0) {
                    response?.let { detail ->
                        val info = detail.getPoiInfo(0)
                        val isAvailable = poiInfo.isAvailableData(info)
                        if (isAvailable) {
                            user.binding.clIconAddMore.visibility = View.VISIBLE
                        } else {
                            user.binding.clIconAddMore.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
