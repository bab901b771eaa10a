/*
 * Top-level converters that copy values between the app's guidance, route, search and
 * traffic-light models and the com.tw.sg and map-match structures, in both directions. Each fill
 * function writes into an object the caller supplies. Beyond that object, it creates only decoded
 * strings, copied arrays or wrapper objects. The with* and apply* functions call one fill function
 * and give back the same destination object, so callers can use them inside expressions; they add
 * no logic of their own. Text fields go through air_util.EUC2UTF, and a null result is stored as
 * empty text. Because of the JvmName annotation, Java callers see all of these as static methods
 * of GuidanceKt.
 */
@file:JvmName("GuidanceKt")

package com.melvotor.adapter.guide

import com.melvotor.adapter.guide.data.GuideBinaryData
import com.melvotor.adapter.guide.data.GuideBlock
import com.melvotor.adapter.guide.data.GuideLinkData
import com.melvotor.adapter.guide.data.GuidePointInfo
import com.melvotor.adapter.guide.data.GuideShortSet
import com.melvotor.adapter.guide.data.ChunkBuffer
import com.melvotor.adapter.guide.data.LinkAttribute
import com.melvotor.adapter.guide.data.MapMatchInfo
import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.adapter.guide.data.NaviCCTVAlternativeInfo
import com.melvotor.adapter.guide.data.NaviCoastLink
import com.melvotor.adapter.guide.data.NaviCoastRoadInfo
import com.melvotor.adapter.guide.data.QuadShortBox
import com.melvotor.adapter.guide.data.TurnInfo
import com.melvotor.adapter.guide.oilguide.OilGuidePoint
import com.melvotor.adapter.route.OilInfo
import com.melvotor.adapter.route.SmartVvms
import com.melvotor.adapter.route.VvmsRoute
import com.melvotor.adapter.search.data.cctv.CCTVObj
import com.melvotor.adapter.trafficlight.ResTrafficLightListInfo
import com.pritabex.melvotor.air_util
import com.tw.cydavan.remote.mapmatch.MapMatchRequest
import com.tw.cydavan.remote.mapmatch.MapMatchResult
import com.tw.sg.JBasicLink
import com.tw.sg.JBusLaneGuideInfo
import com.tw.sg.JCCTVAlternativeInfo
import com.tw.sg.JCamInfo
import com.tw.sg.JCoastLink
import com.tw.sg.JCoastRoadInfo
import com.tw.sg.JCongestionInfo
import com.tw.sg.JGPSInfo
import com.tw.sg.JLaneInfo
import com.tw.sg.JLightSignalDB
import com.tw.sg.JLightSignalInfo
import com.tw.sg.JLinkTrafficInfo
import com.tw.sg.JMMCResult
import com.tw.sg.JMRLinkRecord
import com.tw.sg.JOilInfo
import com.tw.sg.JProjectionInfo
import com.tw.sg.JRestAreaInfo
import com.tw.sg.JSafeInfo
import com.tw.sg.JSmartVVMSInfo
import com.tw.sg.JTurnInfo
import com.tw.sg.JVRInfo
import com.tw.sg.JVVMSInfo

/**
 * Only X is scaled. A dpx of 1000 becomes an m_nX of 1200, and 1001 becomes 1201, because toInt
 * truncates 1201.2 toward zero. dpy is copied unchanged. Compare fillOilInfoFromOilGuide, which
 * scales nothing.
 */
fun fillOilInfoFromRoute(dst: JOilInfo, src: OilInfo): JOilInfo {
    dst.m_sMapID = src.mapid.toShort()
    dst.m_sLinkID = src.linkid.toShort()
    dst.m_nX = (src.dpx * 1.2).toInt()
    dst.m_nY = src.dpy
    dst.m_nRoadType = src.roadtype
    return dst
}

/**
 * Message and event positions are copied field for field. m_nDistance is not taken from the route
 * and is always set to -1. A null id is stored as empty text.
 */
fun fillSmartVvmsFromRoute(dst: JSmartVVMSInfo, src: SmartVvms): JSmartVVMSInfo {
    dst.m_msgX        = src.msgDpx
    dst.m_msgY        = src.msgDpy
    dst.m_msgMapID    = src.msgMapid
    dst.m_msgLinkID   = src.msgLinkid
    dst.m_msgDir      = src.msgDirection
    dst.m_eventX      = src.eventDpx
    dst.m_eventY      = src.eventDpy
    dst.m_eventMapID  = src.eventMapid
    dst.m_eventLinkID = src.eventLinkid
    dst.m_eventDir    = src.eventDirection
    dst.m_nType       = src.vType
    dst.m_nDistance   = -1
    dst.m_strID       = src.id ?: ""
    return dst
}

/**
 * This follows the same pattern as fillSmartVvmsFromRoute for a single position: distance is
 * forced to -1 and a null id becomes empty text.
 */
fun fillVvmsFromRoute(dst: JVVMSInfo, src: VvmsRoute): JVVMSInfo {
    dst.m_nX = src.dpx
    dst.m_nY = src.dpy
    dst.m_nMapID = src.mapid
    dst.m_nLinkID = src.linkid
    dst.m_nDir = src.direction
    dst.m_nDistance = -1
    dst.m_strID = src.id ?: ""
    return dst
}

/**
 * nodeID and compassCode become strings through toString, so a numeric code of 3 is stored as "3".
 * Distance and coordinates are copied unchanged.
 */
fun fillLightSignal(statusInfo: NaviTrafficLightStatusInfo, signalInfo: JLightSignalInfo) {
    statusInfo.nodeId = signalInfo.nodeID.toString()
    statusInfo.compassCode = signalInfo.compassCode.toString()
    statusInfo.distance = signalInfo.distance
    statusInfo.lon = signalInfo.lon
    statusInfo.lat = signalInfo.lat
}

/**
 * This returns nothing. withProjection and applyProjection wrap it so that the filled matchInfo
 * can be returned.
 */
fun fillProjection(matchInfo: MapMatchInfo, projection: JProjectionInfo) {
    matchInfo.mapId = projection.m_nMapId
    matchInfo.linkId = projection.m_nLinkId
    matchInfo.nodeId = projection.m_nNodeId
    matchInfo.direction = projection.m_nDirection
    matchInfo.retCode = projection.m_nRetCode
    matchInfo.roadBlocking = projection.m_bIsRoadBlocking
}

/**
 * The generic slots take the record by position: the start node goes to code, the end node to
 * subCode, the length to extraCode, the attribute bits to flags, the vertex count to size and the
 * vertex list index to count.
 */
fun fillLinkRecord(attribute: LinkAttribute, record: JMRLinkRecord) {
    attribute.code = record.m_unSNodeId
    attribute.subCode = record.m_unENodeId
    attribute.extraCode = record.m_unLength
    attribute.flags = record.m_unAttribute
    attribute.size = record.m_unVertexCnt
    attribute.count = record.m_unVertexListIndex
}

/**
 * The box slots are filled by position, not by geometry: maxX gets the lane type, maxY the start
 * time, minY the end time and minX the reserved value.
 */
fun fillBusLane(box: QuadShortBox, jBusLaneGuideInfo: JBusLaneGuideInfo) {
    box.maxX = jBusLaneGuideInfo.m_Type
    box.maxY = jBusLaneGuideInfo.m_StartTime
    box.minY = jBusLaneGuideInfo.m_EndTime
    box.minX = jBusLaneGuideInfo.m_Reserved
}

/**
 * The major and minor entries are copied the same way. Each of the four names is decoded on its
 * own, so one name failing to decode leaves only that field empty.
 */
fun fillCctvAlternative(dst: NaviCCTVAlternativeInfo, src: JCCTVAlternativeInfo) {
    dst.m_nMajor_x = src.m_nMajor_x
    dst.m_nMajor_y = src.m_nMajor_y
    dst.m_nMajor_CCTVID = src.m_nMajor_CCTVID
    dst.m_Major_RoadName = air_util.EUC2UTF(src.m_Major_RoadName) ?: ""
    dst.m_Major_CCTVName = air_util.EUC2UTF(src.m_Major_CCTVName) ?: ""
    dst.m_nMinor_x = src.m_nMinor_x
    dst.m_nMinor_y = src.m_nMinor_y
    dst.m_nMinor_CCTVID = src.m_nMinor_CCTVID
    dst.m_Minor_RoadName = air_util.EUC2UTF(src.m_Minor_RoadName) ?: ""
    dst.m_Minor_CCTVName = air_util.EUC2UTF(src.m_Minor_CCTVName) ?: ""
}

/**
 * This copies the same thirteen fields that fillCamInfo reads from a JCamInfo. Any other field of
 * target keeps its current value.
 */
fun copyNaviCamera(target: NaviCameraInfo, source: NaviCameraInfo) {
    target.cType = source.cType
    target.sAngle = source.sAngle
    target.mSDistance = source.mSDistance
    target.nId = source.nId
    target.sMapId = source.sMapId
    target.sLinkId = source.sLinkId
    target.mNX = source.mNX
    target.mNY = source.mNY
    target.cSpeedLimit = source.cSpeedLimit
    target.sTime = source.sTime
    target.avrSpeed = source.avrSpeed
    target.recSpeed = source.recSpeed
    target.extraA = source.extraA
}

/**
 * m_nDistance goes into mSDistance and m_nWarning into extraA. BackCameraHoldManager.applyHold
 * later reads mNX and mNY as the held camera's position.
 */
fun fillCamInfo(target: NaviCameraInfo, camInfo: JCamInfo) {
    target.cType = camInfo.m_cType
    target.sAngle = camInfo.m_sAngle
    target.mSDistance = camInfo.m_nDistance
    target.nId = camInfo.m_nID
    target.sMapId = camInfo.m_sMapID
    target.sLinkId = camInfo.m_sLinkID
    target.mNX = camInfo.m_nX
    target.mNY = camInfo.m_nY
    target.cSpeedLimit = camInfo.m_cSpeedLimit
    target.sTime = camInfo.m_sTime
    target.avrSpeed = camInfo.m_sAvrSpeed
    target.recSpeed = camInfo.m_sRecSpeed
    target.extraA = camInfo.m_nWarning
}

/**
 * When jCoastLinks is null, m_coastLink is left as it was rather than cleared. Otherwise each
 * JCoastLink is wrapped in a new NaviCoastLink, and an empty array gives an empty array.
 */
fun fillCoastRoad(dst: NaviCoastRoadInfo, src: JCoastRoadInfo, jCoastLinks : Array<JCoastLink>?) {
    dst.m_sIndex = src.m_sIndex
    dst.m_sType = src.m_sType
    dst.m_nStartX = src.m_nStartX
    dst.m_nStartY = src.m_nStartY
    dst.m_nEndX = src.m_nEndX
    dst.m_nEndY = src.m_nEndY
    dst.m_nLinkCount = src.m_nLinkCount
    dst.m_strName = air_util.EUC2UTF(src.m_bArrName) ?: ""
    if (jCoastLinks!=null) {
        dst.m_coastLink = jCoastLinks.map { NaviCoastLink(it)}.toTypedArray()
    }
}

/**
 * The lane array is copied with copyOf, so later changes to congestionInfo's array do not reach
 * chunk.buffer. A null array sets buffer to null.
 */
fun fillCongestion(chunk: ChunkBuffer, congestionInfo: JCongestionInfo) {
    chunk.startIndex = congestionInfo.m_nRtblIndex
    chunk.columns = congestionInfo.m_nX
    chunk.rows = congestionInfo.m_nY
    chunk.length = congestionInfo.m_nGCode
    chunk.buffer = congestionInfo.m_arrLane?.copyOf()
}

fun fillLane(block: GuideBlock, laneInfo: JLaneInfo) {
    block.pointX = laneInfo.m_x
    block.pointY = laneInfo.m_y
    block.rowCount = laneInfo.m_index
    // colCount is m_distance, narrowed to Short.
    block.colCount = laneInfo.m_distance.toShort()
    block.dataSize = laneInfo.m_laneNum
    block.flagValue = laneInfo.m_bhpasslane
    block.pixelsC = laneInfo.m_laneCode
    block.pixelsD = laneInfo.m_laneType
    block.pixelsA = laneInfo.m_laneRecomm
    block.pixelsB = laneInfo.m_bArrDirName
}

fun fillLinkTraffic(shortSet: GuideShortSet, linkTrafficInfo: JLinkTrafficInfo) {
    shortSet.firstShort = linkTrafficInfo.m_sMapID
    shortSet.secondShort = linkTrafficInfo.m_sLinkID
    shortSet.thirdShort = linkTrafficInfo.m_sLinkDir
    // The fourth slot holds m_sAvgSpeed. toLinkTrafficInfo copies it back into m_sAvgSpeed, so a
    // round trip through these two functions keeps the average speed.
    shortSet.fourthShort = linkTrafficInfo.m_sAvgSpeed
}

/**
 * The service code array is copied, and a null array leaves data null. The rest-area name is
 * decoded like the other EUC fields.
 */
fun fillRestArea(binaryData: GuideBinaryData, restAreaInfo: JRestAreaInfo) {
    binaryData.index = restAreaInfo.m_Code
    binaryData.pointCount = restAreaInfo.m_lastRest
    binaryData.count = restAreaInfo.m_distance
    binaryData.data = restAreaInfo.m_ServiceCode?.copyOf()
    binaryData.name = air_util.EUC2UTF(restAreaInfo.m_bArrRestName) ?: ""
}

/**
 * charB is never written here, so it keeps whatever value pointInfo already held.
 */
fun fillSafe(pointInfo: GuidePointInfo, safeInfo: JSafeInfo) {
    pointInfo.pointX = safeInfo.m_x
    pointInfo.pointY = safeInfo.m_y
    pointInfo.valueA = safeInfo.m_angle
    pointInfo.valueB = safeInfo.m_distance
    pointInfo.valueC = safeInfo.m_mapid
    pointInfo.valueD = safeInfo.m_linkid
    pointInfo.charA = safeInfo.m_type
    pointInfo.charC = safeInfo.m_addInfo1
    pointInfo.charD = safeInfo.m_addInfo2
    pointInfo.charE = safeInfo.m_addInfo3
}

/**
 * A turn whose m_nGCode is 67 is skipped entirely: no field is written, not even fourthName, so
 * turn keeps its earlier contents. When the caller leaves out fourthName, it defaults to empty
 * text.
 */
fun fillTurn(turn: TurnInfo, jTurnInfo: JTurnInfo, fourthName: String = "") {
    if (jTurnInfo.m_nGCode != 67) {
        turn.crossName = air_util.EUC2UTF(jTurnInfo.m_bArrCrossName) ?: ""
        turn.arrDirName = air_util.EUC2UTF(jTurnInfo.m_bArrDirName) ?: ""
        turn.arrZoomName = air_util.EUC2UTF(jTurnInfo.m_bArrZoomName) ?: ""
        turn.secondName = air_util.EUC2UTF(jTurnInfo.m_bArrPassCrossName) ?: ""
        turn.thirdName = air_util.EUC2UTF(jTurnInfo.m_bArrVoiceTurnName) ?: ""
        turn.index = jTurnInfo.m_nIndex
        turn.gCode = jTurnInfo.m_nGCode
        turn.dist = jTurnInfo.m_nDist
        turn.inMapId = jTurnInfo.m_nInMapID
        turn.inLinkId = jTurnInfo.m_nInLiknID
        turn.inDir = jTurnInfo.m_nInDir
        turn.outMapId = jTurnInfo.m_nOutMapID
        turn.outLinkId = jTurnInfo.m_nOutLinkID
        turn.outDir = jTurnInfo.m_nOutDir
        turn.pointX = jTurnInfo.m_nPointX
        turn.pointY = jTurnInfo.m_nPointY
        turn.tollPay = jTurnInfo.m_nTollPay
        turn.linkOrder = jTurnInfo.m_nLinkOrder
        // The via order is stored in tollType. Readers of tollType get m_nViaOrder, not a toll
        // value.
        turn.tollType = jTurnInfo.m_nViaOrder
        // Only the codes 1, 2 and 4 map to a color. Any other code, such as 0 or 3, gives
        // COLOR_NONE.
        turn.color = when (jTurnInfo.m_nRoadColor) {
            1 -> TurnInfo.TurnColor.COLOR_PINK
            2 -> TurnInfo.TurnColor.COLOR_GREEN
            4 -> TurnInfo.TurnColor.COLOR_BLUE
            else -> TurnInfo.TurnColor.COLOR_NONE
        }
        turn.fourthName = fourthName
    }
}

/**
 * The start values go to index, code, dirCode and typeCode, and the end values go to endIdx,
 * linkCount, linkKind and flag, in that order.
 */
fun fillGuideLink(linkData: GuideLinkData, vrInfo: JVRInfo) {
    linkData.index = vrInfo.m_nSRtblIdx
    linkData.code = vrInfo.m_nSMapID
    linkData.dirCode = vrInfo.m_nSLinkID
    linkData.typeCode = vrInfo.m_nSDir
    linkData.endIdx = vrInfo.m_nERtblIdx
    linkData.linkCount = vrInfo.m_nEMapID
    linkData.linkKind = vrInfo.m_nELinkID
    linkData.flag = vrInfo.m_nEDir
    linkData.name = air_util.EUC2UTF(vrInfo.m_arrName) ?: ""
}


/**
 * Each request value goes into the GPS slot on the same line, by position rather than by matching
 * name. The values passed through toChar become the char with that numeric code, so a minute of 30
 * is stored as char code 30.
 */
fun fillGps(gps: JGPSInfo, request: MapMatchRequest) {
    gps.Status = request.direction
    gps.Date_DD = request.height.toChar()
    gps.Date_MM = request.radius.toChar()
    gps.Date_YY = request.course.toChar()
    gps.UTC_HH = request.hour.toChar()
    gps.UTC_MM = request.minute.toChar()
    gps.UTC_SS = request.second.toChar()
    gps.LatDir = request.linkDir
    gps.LonDir = request.laneIndex
    gps.UsedSatNo = request.satCount.toChar()
    gps.Course = request.year
    gps.Lon = request.lon
    gps.Lat = request.lat
    gps.Height = request.offsetX
    gps.HDOP = request.speed.toInt()
    gps.nGpsQlty = request.offsetY
    gps.nGpsStatus = request.mapId
    gps.SpeedK = request.month
    gps.bIsDR = request.valid
    gps.bIsJump = request.jumped
    gps.GSASVCount = request.day
    gps.m_RedGreen3DSv = request.zone
    gps.m_Pink3DSV = request.reserved
    gps.Dimension = request.status
    gps.GPSCNResult = request.deadReckoning
    gps.SEleResult = request.distance
}

/**
 * nodeType and compassCode are converted with toInt before storage. The other fields are copied
 * unchanged.
 */
fun fillTrafficLight(db: JLightSignalDB, info: ResTrafficLightListInfo) {
    db.signalNodeID = info.nodeID
    db.signalNodeType = info.nodeType.toInt()
    db.signalNodeName = info.nodeName
    db.compassCode = info.compassCode.toInt()
    db.lon = info.longitude
    db.lat = info.latitude
    db.angle = info.angle
    db.mapID = info.mapID
}

/**
 * ir and displacement are stored through toInt, and linkInfo and directEscape through toChar.
 * Every other result field is copied unchanged.
 */
fun fillMmcResult(result : JMMCResult, matchResult : MapMatchResult){
    result.mapid = matchResult.mapId
    result.linkid = matchResult.linkId
    result.reversed = matchResult.reversed
    result.linkratio = matchResult.linkRatio
    result.lon = matchResult.lon
    result.lat = matchResult.lat
    result.heading = matchResult.heading
    result.status = matchResult.status
    result.segment = matchResult.segment
    result.ir = matchResult.ir.toInt()
    result.displacement = matchResult.displacement.toInt()
    result.nCurRoadMMState = matchResult.curRoadMmState
    result.cLinkInfo = matchResult.linkInfo.toChar()
    result.cDirectEscape = matchResult.directEscape.toChar()
    result.speed = matchResult.speed
    result.speed_kmh = matchResult.speedKmh
}

/**
 * This returns the same matchInfo it filled; applyProjection does exactly the same.
 */
fun withProjection(matchInfo : MapMatchInfo, projection: JProjectionInfo) : MapMatchInfo {
    fillProjection(matchInfo, projection)
    return matchInfo
}

/**
 * This returns dst after filling it, and follows the same null-link rule as fillCoastRoad.
 */
fun withCoastRoad(dst: NaviCoastRoadInfo, src: JCoastRoadInfo, jCoastLinks : Array<JCoastLink>?) : NaviCoastRoadInfo {
    fillCoastRoad(dst, src, jCoastLinks)
    return dst
}

/**
 * This returns the same shortSet after filling all four of its slots.
 */
fun withLinkTraffic(shortSet: GuideShortSet, linkTrafficInfo: JLinkTrafficInfo): GuideShortSet {
    fillLinkTraffic(shortSet, linkTrafficInfo)
    return shortSet
}

/**
 * id goes through toInt, mapId and linkId through toShort, and direction through toChar. The same
 * link object is returned.
 */
fun fillBasicLink(link: JBasicLink, obj: CCTVObj): JBasicLink {
    link.m_nID = obj.id.toInt()
    link.m_sMapID = obj.mapId.toShort()
    link.m_sLinkID = obj.linkId.toShort()
    link.m_cDir = obj.direction.toChar()
    return link
}

/**
 * This writes into info and returns it, so the caller gets back the very object it passed in.
 */
fun toLinkTrafficInfo(info: JLinkTrafficInfo, shortSet: GuideShortSet): JLinkTrafficInfo {
    info.m_sMapID = shortSet.firstShort
    info.m_sLinkID = shortSet.secondShort
    info.m_sLinkDir = shortSet.thirdShort
    info.m_sAvgSpeed = shortSet.fourthShort
    return info
}

/**
 * Unlike fillOilInfoFromRoute, the coordinates are copied without scaling and the ids without
 * conversion.
 */
fun fillOilInfoFromOilGuide(dst: JOilInfo, src: OilGuidePoint): JOilInfo {
    dst.m_sMapID = src.mapId
    dst.m_sLinkID = src.linkId
    dst.m_nX = src.xCoord
    dst.m_nY = src.yCoord
    dst.m_nRoadType = src.roadType
    return dst
}

// Forwarders to the fill functions above.

fun applyProjection(matchInfo: MapMatchInfo, projection: JProjectionInfo): MapMatchInfo {
    // This is identical in effect to withProjection, so either name may be called.
    fillProjection(matchInfo, projection)
    return matchInfo
}

fun applyCoastRoad(dst: NaviCoastRoadInfo, src: JCoastRoadInfo, jCoastLinks: Array<JCoastLink>?): NaviCoastRoadInfo {
    fillCoastRoad(dst, src, jCoastLinks)
    return dst
}

fun applyLinkTraffic(shortSet: GuideShortSet, linkTrafficInfo: JLinkTrafficInfo): GuideShortSet {
    fillLinkTraffic(shortSet, linkTrafficInfo)
    return shortSet
}

/**
 * The expression-bodied forwarders return whatever their fill function returns, which is the
 * destination passed in.
 */
fun applyBasicLink(link: JBasicLink, obj: CCTVObj): JBasicLink = fillBasicLink(link, obj)

fun applyOilInfoFromRoute(dst: JOilInfo, src: OilInfo): JOilInfo = fillOilInfoFromRoute(dst, src)

fun applySmartVvmsFromRoute(dst: JSmartVVMSInfo, src: SmartVvms): JSmartVVMSInfo = fillSmartVvmsFromRoute(dst, src)

fun applyVvmsFromRoute(dst: JVVMSInfo, src: VvmsRoute): JVVMSInfo = fillVvmsFromRoute(dst, src)

fun applyLightSignal(statusInfo: NaviTrafficLightStatusInfo, signalInfo: JLightSignalInfo) {
    fillLightSignal(statusInfo, signalInfo)
}

fun applyLinkRecord(attribute: LinkAttribute, record: JMRLinkRecord) {
    fillLinkRecord(attribute, record)
}

fun applyBusLane(box: QuadShortBox, jBusLaneGuideInfo: JBusLaneGuideInfo) {
    fillBusLane(box, jBusLaneGuideInfo)
}

fun applyNaviCamera(target: NaviCameraInfo, source: NaviCameraInfo) {
    copyNaviCamera(target, source)
}

fun applyCamInfo(target: NaviCameraInfo, camInfo: JCamInfo) {
    fillCamInfo(target, camInfo)
}

fun applyCongestion(chunk: ChunkBuffer, congestionInfo: JCongestionInfo) {
    fillCongestion(chunk, congestionInfo)
}

fun applyLane(block: GuideBlock, laneInfo: JLaneInfo) {
    fillLane(block, laneInfo)
}

fun applyRestArea(binaryData: GuideBinaryData, restAreaInfo: JRestAreaInfo) {
    fillRestArea(binaryData, restAreaInfo)
}

fun applySafe(pointInfo: GuidePointInfo, safeInfo: JSafeInfo) {
    fillSafe(pointInfo, safeInfo)
}

/**
 * fourthName is required here, unlike fillTurn's default. A turn with gCode 67 is still left
 * untouched.
 */
fun applyTurn(turn: TurnInfo, jTurnInfo: JTurnInfo, fourthName: String) {
    fillTurn(turn, jTurnInfo, fourthName)
}

fun applyGps(gps: JGPSInfo, request: MapMatchRequest) {
    fillGps(gps, request)
}

fun applyTrafficLight(db: JLightSignalDB, info: ResTrafficLightListInfo) {
    fillTrafficLight(db, info)
}

fun applyMmcResult(result: JMMCResult, matchResult: MapMatchResult) {
    fillMmcResult(result, matchResult)
}
