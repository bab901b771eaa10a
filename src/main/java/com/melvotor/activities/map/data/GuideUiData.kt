package com.melvotor.activities.map.data

import com.melvotor.activities.map.adapter.views.TWFriend
import com.melvotor.adapter.guide.GuideMode
import com.melvotor.adapter.guide.NaviNotiInfo
import com.melvotor.adapter.guide.NaviVvmsInfo
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo
import com.melvotor.adapter.guide.data.HighwayInfo
import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.adapter.guide.data.TurnInfo
import com.melvotor.adapter.route.RCBarLinkTrf
import com.melvotor.adapter.trafficlight.DrawTrafficLightInfo

/**
 * Every property has a default, so GuideUiData() builds a fresh state with no arguments. Because
 * it is a data class, equals, hashCode and copy cover all of these vars. Changing a field
 * therefore changes the hash of an instance already held in a hash-based collection. copy() copies
 * references, so mutable lists such as trafficLightUIData and friendList stay shared between
 * copies. routeOptionName starts as an empty string, not null.
 */
data class GuideUiData(
    var trafficLightUiData: MutableList<DrawTrafficLightInfo>? = null,
    var trafficLightStatusInfo: NaviTrafficLightStatusInfo? = null,
    var isAdReady: Boolean = false,
    var adStartType: GuideMode = GuideMode.NONE,
    var onAirId: String? = null,
    var playTime: Int = 0,
    var curNodeId: String? = null,
    var turnSymbol: TurnSymbol? = null,
    var nSpeed: Int? = null,
    var isNight: Boolean? = null,
    var shadowArea: Boolean? = null,
    var laneSymbol: LaneSymbol? = null,
    var mapUiMode: Int = 0,
    var isExistRoute: Boolean = false,
    var highwayInfoArray: List<HighwayInfo>? = null,
    var isHighwayListMode: Boolean = false,
    var camInfo: NaviCameraInfo? = null,
    var nRoadType: Int? = null,
    var roadSpec: Int? = null,
    var zoomSymbol: ZoomSymbol? = null,
    var timeType: Int? = null,
    var remainTime: Int? = null,
    var arrivalTime: Int? = null,
    var remainFee: Int? = null,
    var remainDist: Int? = null,
    var regionName: String? = null,
    var roadName: String? = null,
    var fullAddr: String? = null,
    var goalName: String? = null,
    var goalNewAddr: String? = null,
    var viaName: String? = null,
    var isRouteMenuVisible: Boolean? = null,
    var percentOfDist: Float? = null,
    var linkColorList: List<RCBarLinkTrf>? = null,
    var friendList: MutableList<TWFriend>? = null,
    var drivingTotalDist: Float? = null,
    var destArrivalInfo: DestArrivalInfo? = null,
    var mapAngle: Int = 0,
    var vmsInfo: NaviVvmsInfo? = null,
    var notiInfo: NaviNotiInfo? = null,
    var mapLevel: Int = 13,
    var routeDetailItems: List<RoadInfo>? = null,
    var isVolumeMute: Boolean? = null,
    var simulPercent: Int = 0,
    var linkCnt: Int = 0,
    var curLinkIdx: Int = 0,
    var routeOptionName: String? = "",
    var colorLane: TurnInfo.TurnColor? = null,
    var isLoggingGps: Boolean? = null,
    var overSpeedAlertInfo: OverSpeedAlertInfo? = null,
    var configBundle: CoreConfigBundle? = null,
    var isShowingReport: Boolean = false,
    var isShowingReportSave: Boolean = false,
    var isShowCrossWalkView: Boolean = false,
)
