package com.melvotor.activities.map.data

import com.melvotor.activities.map.adapter.views.TWFriend
import com.melvotor.adapter.guide.NaviRoadInfo
import com.melvotor.adapter.guide.NaviVvmsInfo
import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.adapter.guide.data.NaviHighwayInfo
import com.melvotor.adapter.guide.data.NaviTurnInfo
import com.melvotor.adapter.route.RCBarLinkTrf

/**
 * 지도 화면 최신 자료 값들이 전달됨
 */
data class UIGuideData(

        var turnSymbol:TurnSymbol? = null,
        var nSpeed:Int? = null,
        var bIsNight:Boolean? = null,
        var laneSymbol:LaneSymbol? = null,
        var mapUIMode: Int = 0,
        var bExistRoute: Boolean = false,
        var highwayInfoArray: List<NaviHighwayInfo>? = null,
        var camInfo: NaviCameraInfo? = null,
        var nRoadType: Int? = null,
        var roadSpec: Int? = null,
        var zoomSymbol: ZoomSymbol? = null,
        var timeType :Int? = null,
        var remainTime: Int? = null,
        var arrivalTime: Int? = null,
        var remainFee: Int? = null,
        var remainDist: Int? = null,
        var regionName:String? = null,
        var roadName:String? = null,
        var fullAddr:String? = null,
        var goalName:String? = null,
        var viaName:String? = null,
        var isRouteMenuVisible:Boolean? = null,
        var percentOfDist:Float? = null,
        var linkColorList:List<RCBarLinkTrf>? = null,
        var friendList:List<TWFriend>? = null,
        var drivingTotalDist:Float? = null,
        var destArrivalInfo: DestArrivalInfo? = null,
        var mapAngle: Int = 0,
        var vmsInfo:NaviVvmsInfo? = null,
        var mapLevel: Int = 13,
        var routeDetailItems: List<NaviRoadInfo>? = null,
        var volumeMute:Boolean? = null,
        var simulPercent:Int = 0,
        var linkCnt:Int = 0,
        var curLinkIdx:Int = 0,
        var colorLane: NaviTurnInfo.RoadColor? = null,
        var isLoggingGPS: Boolean? = null,
)
