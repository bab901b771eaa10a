package com.elrivan.carapp.navi

import android.content.res.Configuration
import android.graphics.Point
import android.os.Looper
import android.os.Message
import android.util.Pair
import com.melvotor.activities.map.adapter.GuideLayer
import com.melvotor.activities.map.adapter.MapController2
import com.melvotor.activities.map.adapter.MapGuideController
import com.melvotor.activities.map.adapter.MapSubLayer
import com.melvotor.activities.map.adapter.views.TWFriend
import com.melvotor.activities.map.adapter.views.MapLayer
import com.melvotor.activities.map.data.CoreConfigBundle
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.OverSpeedAlertInfo
import com.melvotor.activities.map.data.ZoomSymbol
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.crossview.CrossViewTile
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.GuideMode
import com.melvotor.adapter.guide.NaviNotiInfo
import com.melvotor.adapter.guide.NaviVvmsInfo
import com.melvotor.adapter.guide.NotificationType
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo
import com.melvotor.adapter.guide.data.HighwayInfo
import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.adapter.guide.data.TurnInfo
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.route.RCBarLinkTrf
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.adapter.trafficlight.DrawTrafficLightInfo
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.Logger
import com.pritabex.melvotor.MainMessage as AppMessage
import com.pritabex.melvotor.MainMessageType

/**
 * Collects guide callbacks into guideData. Only setTrackingMode pushes it to uiGuideDataEmitter,
 * so the other updates show up at the next push.
 */
class NaviGuidePresenter(
    val mGuideLayer: NaviGuideLayer,
    val uiGuideDataEmitter: DataChangeListener,
    val locationDataEmitter: PointListener,
    val prefMgr: PreferenceManager2,
): MapController2 {

    /**
     * startDriveMode replaces this object wholesale, so every field set before that call is
     * dropped.
     */
    var guideData :GuideUiData =GuideUiData()

    override fun showGuideView(info: NaviTrafficLightStatusInfo?) {
        Logger.noop()
    }

    override fun updateCarPosition(x: Int, y: Int, flag1: Boolean, flag2: Boolean) {
        Logger.noop()
    }

    override fun isLayerVisible(layer: Int): Boolean {
        Logger.noop()
        return true
    }

    override fun setZoomLevel(x: Int, y: Int) {
        Logger.noop()
    }

    override fun clearOverlay() {
        Logger.noop()
    }

    override fun resetView() {
        Logger.noop()
    }

    override fun getMapView(): MapSubLayer {
        Logger.noop()
        return mGuideLayer
    }

    override fun setGuideItems(value: List<HighwayInfo>?) {
        Logger.noop()
        guideData.highwayInfoArray = value
    }

    override fun isSimulating(): Boolean {
        Logger.noop()
        return false
    }

    override fun showCrossView(tile: CrossViewTile?, nGuideLinkDist: Int) {
        Logger.noop()
        if (tile != null) {
            val symbol = ZoomSymbol()
            symbol.setZoomData(tile.getData())
            symbol.setIEGId(tile.getKey())
            symbol.setVertex(tile.getPoints())
            guideData.zoomSymbol = symbol
        } else {
            guideData.zoomSymbol = null               // 줌 이미지 클리어
        }
    }

    override fun refreshMap() {
        Logger.noop()
    }

    override fun handleMapMessage(message: Message?) {
        Logger.noop()
    }

    override fun setTrackingMode(flag: Boolean, mode: Int) {
        guideData.isExistRoute = flag
        guideData.configBundle = CoreConfigBundle.fromPrefs(prefMgr, true)
        // The listener gets copy() rather than guideData itself, which the other overrides keep
        // mutating.
        uiGuideDataEmitter.onDataChanged(guideData.copy())
    }

    override fun stopNavigation() {
        Logger.noop()
    }

    override fun setMapListener(type: MainMessageType) {
        // On the main thread the message is handled at once, in order with the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handleMessage(type);
            return;
        }

        // Off the main thread, hand the message over to the view's thread
        val view = getMapView().view
        // Posting needs a view. When there is none, the message is dropped without being handled.
        if (view != null) {
            view.post {
                handleMessage(type)
            }
        }
    }
    /**
     * Maps a code to mapUiMode 0 to 5. The simulate finish/pause and route-plan finish codes leave
     * it unchanged, as unmatched codes do.
     */
    private fun handleMessage(n: MainMessageType)
    {
        if (n == MainMessageType.MMC_MSG_GUIDE_DRIVE) {
            guideData.mapUiMode = 0;
        }
        else if (n == MainMessageType.MMC_MSG_SIMULATE_DRIVE_START) {
            guideData.mapUiMode = 3;
        }
        else if (n == MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH || n == MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE) {
        }
        else if (n == MainMessageType.RP_MSG_ROUTEPLAN_FINISH) {
        }
        else if (n == MainMessageType.DP_MSG_MAP_MOVE_MODE) {
            // The cast throws if the entry under 117 is not a Boolean. True selects 4 instead of
            // 1.
            guideData.mapUiMode = (if (ConfigCache.getInstance().get(117, false) as Boolean) 4 else 1)
        }
        else if (n == MainMessageType.DP_MSG_ONE_TAP_MODE) {
            // True selects 5 instead of 2.
            guideData.mapUiMode = (if (ConfigCache.getInstance().get(117, false) as Boolean) 5 else 2)
        }
        // Runs for every code, matched or not.
        clearRoute();
    }


    override fun showNavigationEvent(vmsInfo: NaviVvmsInfo?, notiInfo: NaviNotiInfo?) {
        Logger.noop()
        guideData.vmsInfo = vmsInfo
    }

    override fun showMessage(message: String?) {
        Logger.noop()
    }

    override fun showTurnGuide(camInfo: NaviCameraInfo?, nRoadType: Int, roadSpec: Int) {
        Logger.noop()
        guideData.camInfo =camInfo
        guideData.roadSpec =roadSpec
        guideData.nRoadType = nRoadType
    }

    override fun showBannerGuide(flag: Boolean, mode: GuideMode?, onAirId: String, value: Int) {
        Logger.noop()
    }

    override fun setPanelMode(value: Int) {
        Logger.noop()
    }

    override fun setNightMode(flag: Boolean) {
        Logger.noop()
        // A false flag clears destArrivalInfo.
        guideData.destArrivalInfo = if (flag) GuideLayer.getDrivingInfo() else null
    }

    override fun showTrafficLights(lights: List<DrawTrafficLightInfo>?, message: String?) {
        Logger.noop()
    }

    override fun startDriveMode() {
        Logger.noop()
        guideData = GuideUiData()
    }

    override fun handleSystemMessage(msg: Message?) {
        Logger.noop()
    }

    override fun setGuideVisible(flag: Boolean) {
        Logger.noop()
    }

    override fun showAddress(address: String?) {
        Logger.noop()
    }

    override fun setCompassVisible(flag: Boolean) {
        Logger.noop()
    }

    override fun closeMenu() {
        Logger.noop()
    }

    override fun release() {
        Logger.noop()
    }

    override fun setMapMode(mode: Int) {
        Logger.noop()
    }

    override fun hideRoute() {
        Logger.noop()
    }

    override fun updateRouteView(
        isExistRoute: Boolean,
        isOverSpeed: Boolean,
        notiType: NotificationType?,
        nSpeed: Int,
        vmsInfo: NaviVvmsInfo?
    ) {
        Logger.noop()
        // A null notiType is stored as NotificationType.NONE.
        guideData.overSpeedAlertInfo =OverSpeedAlertInfo(isExistRoute,isOverSpeed,notiType?:NotificationType.NONE,nSpeed,vmsInfo)
    }

    override fun setDisplayState(state: Int) {
        Logger.noop()
    }

    override fun refreshLayout() {
        Logger.noop()
    }

    override fun updateLaneImages(value1: Int, value2: Int, flag1: Boolean, flag2: Boolean, value3: Int, link1: ByteArray?, link2: ByteArray?, link3: ByteArray?) {
        Logger.noop()
        guideData.laneSymbol =MapGuideController.createLaneSymbol(value1,value2,flag1,flag2,value3,link1,link2,link3)
    }

    override fun consumeMessage(msg: Message?): Boolean {
        Logger.noop()
        return true
    }

    override fun setPoiList(arr: MutableList<RoadInfo>?) {
        Logger.noop()
    }

    override fun attachLayer(subLayer: MapSubLayer?, mapLayer: MapLayer?) {
    }

    override fun setLockedOrientation(flag: Boolean) {
        Logger.noop()
        // Orientation changes re-send both map points, the same as showLoading does.
        updateMapPoints()
    }

    override fun showLoading() {
        val pair: Pair<String, String> = MapGuideController.getCurrentAddressPair()
        guideData.regionName =pair.first
        guideData.roadName =pair.second
        Logger.noop("${guideData.regionName} | ${guideData.roadName}")
        updateMapPoints()
    }

    override fun showRouteSummary(value: Float, info: MutableList<RCBarLinkTrf>?) {
        Logger.noop()
        guideData.percentOfDist =value
        guideData.linkColorList = info
    }

    override fun applyViewOptions(nSpeed: Int, isNight: Boolean, shadowArea: Boolean) {
        Logger.noop()
        guideData.nSpeed=nSpeed
        guideData.isNight=isNight
        guideData.shadowArea=shadowArea
    }

    override fun moveCameraTo(x: Float, y: Float) {
        Logger.noop()
    }

    override fun setRouteVisible(flag: Boolean) {
        Logger.noop()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        Logger.noop()
    }

    override fun resumeMap() {
        Logger.noop()
    }

    override fun setButtonsEnabled(a: Boolean, b: Boolean) {
        Logger.noop()
    }

    override fun setOnEventListener(msg: AppMessage?) {
        Logger.noop()
    }

    override fun clearRoute() {
        Logger.noop()
    }

    override fun send(msg: Message?) {
        Logger.noop()
    }

    override fun showEtaPanel() {
        Logger.noop()
    }

    override fun setAudioState(a: Boolean, b: Boolean) {
        Logger.noop()
    }

    override fun pauseMap() {
        Logger.noop()
    }

    override fun showRouteDiff(driveInfo: TurnInfo?, currentInfo: TurnInfo?, b: Boolean, value: Int) {
        Logger.noop()
        MapGuideController.applyTurnInfo(this, guideData,driveInfo, currentInfo, b, value);
    }

    override fun showHighwayInfo(drivingTotalDist: Float, friendList: List<TWFriend>?) {
        Logger.noop()
        guideData.drivingTotalDist=drivingTotalDist
        guideData.friendList=friendList
    }

    override fun setScaleVisible(value: Int, flag: Boolean) {
        Logger.noop()
        // Falls back to 1 when the preference is unset.
        val timeType = PreferenceManager2.getInstance().getInt("keyIsArrivalTime", 1);
        // Reading remainTime also writes DrivingRC.remainTimeOverride.
        val remainTimes = getMapView().remainTime
        // May be -1 when no route index is found, or 0 without toll info. Either value is stored
        // as remainFee unchanged.
        val remainFee = getMapView().computeRouteHeight(value,flag)
        val remainDist = DrivingRC.getInstance().remainDist
        guideData.timeType=timeType
        guideData.remainTime=remainTimes[0]
        guideData.arrivalTime=remainTimes[1]
        guideData.remainFee=remainFee
        guideData.remainDist=remainDist
        val routeCore = DrivingRC.getInstance().routeCore
        // Without a routeCore, the previous routeOptionName is kept.
        if (routeCore != null) {
            guideData.routeOptionName= if (routeCore.avoidSchool) "스쿨존 안심경로" else RouteOptions2.toLabel(routeCore.optiontype)
        }
    }

    override fun setCameraMode(mode: Int) {
        Logger.noop()
    }

    /**
     * Pushes the current position (raw posX/posY of location 0) and the selected point (matched
     * coordinates of location 2) to locationDataEmitter.
     */
    fun updateMapPoints()
    {

        val currentLocation = LocationManager2.getInstance().getCurrentLocation(0)
        locationDataEmitter.onPointMoved(Point(currentLocation.x, currentLocation.y))

        val clickedLocation = LocationManager2.getInstance().getCurrentLocation(2)
        locationDataEmitter.onPointSelected(Point(clickedLocation.matchedX, clickedLocation.matchedY))
    }


}
