/*
 * Holds one mutable snapshot of the state the navigation guidance screen draws: traffic lights, ad
 * playback, turn and lane symbols, speed and camera alerts, remaining time, distance and fee,
 * destination and via names, route progress, map angle and zoom, and report or crosswalk view
 * flags. A producer fills or overwrites the fields, and the screen reads them back.
 */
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

data class GuideUiData(
    @JvmField var trafficLightUiData: MutableList<DrawTrafficLightInfo>? = null,
    @JvmField var trafficLightStatusInfo: NaviTrafficLightStatusInfo? = null,
    @JvmField var isAdReady: Boolean = false,
    @JvmField var adStartType: GuideMode = GuideMode.NONE,
    @JvmField var onAirId: String? = null,
    @JvmField var playTime: Int = 0,
    @JvmField var curNodeId: String? = null,
    @JvmField var turnSymbol: TurnSymbol? = null,
    @JvmField var nSpeed: Int? = null,
    @JvmField var isNight: Boolean? = null,
    @JvmField var shadowArea: Boolean? = null,
    @JvmField var laneSymbol: LaneSymbol? = null,
    @JvmField var mapUiMode: Int = 0,
    @JvmField var isExistRoute: Boolean = false,
    @JvmField var highwayInfoArray: List<HighwayInfo>? = null,
    @JvmField var isHighwayListMode: Boolean = false,
    @JvmField var camInfo: NaviCameraInfo? = null,
    @JvmField var nRoadType: Int? = null,
    @JvmField var roadSpec: Int? = null,
    @JvmField var zoomSymbol: ZoomSymbol? = null,
    @JvmField var timeType: Int? = null,
    @JvmField var remainTime: Int? = null,
    @JvmField var arrivalTime: Int? = null,
    @JvmField var remainFee: Int? = null,
    @JvmField var remainDist: Int? = null,
    @JvmField var regionName: String? = null,
    @JvmField var roadName: String? = null,
    @JvmField var fullAddr: String? = null,
    @JvmField var goalName: String? = null,
    @JvmField var goalNewAddr: String? = null,
    @JvmField var viaName: String? = null,
    @JvmField var isRouteMenuVisible: Boolean? = null,
    @JvmField var percentOfDist: Float? = null,
    @JvmField var linkColorList: List<RCBarLinkTrf>? = null,
    @JvmField var friendList: MutableList<TWFriend>? = null,
    @JvmField var drivingTotalDist: Float? = null,
    @JvmField var destArrivalInfo: DestArrivalInfo? = null,
    @JvmField var mapAngle: Int = 0,
    @JvmField var vmsInfo: NaviVvmsInfo? = null,
    @JvmField var notiInfo: NaviNotiInfo? = null,
    @JvmField var mapLevel: Int = 13,
    @JvmField var routeDetailItems: List<RoadInfo>? = null,
    @JvmField var isVolumeMute: Boolean? = null,
    @JvmField var simulPercent: Int = 0,
    @JvmField var linkCnt: Int = 0,
    @JvmField var curLinkIdx: Int = 0,
    @JvmField var routeOptionName: String? = "",
    @JvmField var colorLane: TurnInfo.TurnColor? = null,
    @JvmField var isLoggingGps: Boolean? = null,
    @JvmField var overSpeedAlertInfo: OverSpeedAlertInfo? = null,
    @JvmField var configBundle: CoreConfigBundle? = null,
    @JvmField var isShowingReport: Boolean = false,
    @JvmField var isShowingReportSave: Boolean = false,
    @JvmField var isShowCrossWalkView: Boolean = false,
)
