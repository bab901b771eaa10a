/*
 * Maps route server answers and other route data onto RouteCore objects, and copies one RouteCore
 * into another. fillFromRouteDetail and fillFromRouteInfo pack their input into a RouteItem and
 * pass it to applyRouteData, which parses numeric strings and builds the event, VVMS and smart
 * VVMS arrays. applyOtherInfo and applyGroupMembers add optional facility and group-drive data in
 * the same way. copyRoute runs a fixed series of setters and private copy helpers, gives the
 * target new arrays and re-parses the route buffer into rtbl. The object also holds a shared
 * Int-keyed RouteCore cache, two lock objects and a sequence counter.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.otherinfo.data.CctvData
import com.melvotor.adapter.otherinfo.data.CctvItem
import com.melvotor.adapter.otherinfo.data.EvcItem
import com.melvotor.adapter.otherinfo.data.FacilityItem
import com.melvotor.adapter.otherinfo.data.OilItem
import com.melvotor.adapter.otherinfo.data.OilPrice
import com.melvotor.adapter.otherinfo.data.OtherInfoResult
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.route.data.RouteResult
import com.melvotor.utils.GeoCoordinateConverter
import com.tw.quavato.AddressResolver
import com.pritabex.melvotor.WithdrawKeyCipher
import java.util.HashMap

/**
 * As a Kotlin object, every field here is a single process-wide instance shared by all callers.
 */
object RouteCoreUtil {

/**
 * java.util.HashMap does no locking of its own, and the initial capacity of 10 only sizes the
 * table; it does not cap the number of entries.
 */
val cacheMap = HashMap<Int, RouteCore>(10)
/**
 * Monitor object handed out by cacheLock().
 */
val lock = Any()
/**
 * Monitor object handed out by sequenceLock(), not by cacheLock().
 */
val contactsLoading = Any()
/**
 * A plain mutable counter with no synchronization of its own; threads see consistent updates only
 * if they change it under a shared lock.
 */
var sequence = 0

fun cacheLock(): Any = lock

fun sequenceLock(): Any = contactsLoading

/**
 * Changes target in place and returns the same instance. Null rdata, gdata or tdata become empty
 * strings, while null lists stay null.
 */
fun fillFromRouteDetail(target: RouteCore, detail: RouteDetail): RouteCore {
    val rid = detail.rid
    val optionType = detail.option_type
    val rdata = detail.rdata ?: ""
    val gdata = detail.gdata ?: ""
    val tdata = detail.tdata ?: ""
    val poi = detail.poi
    val eventlistCnt = detail.eventlist_cnt
    // A null list leaves eventList null, and so target.eventlist ends up null.
    val eventList = detail.event_list?.toTypedArray()
    val vvmsCnt = detail.vvms_cnt
    val vvmsList = detail.vvms_list?.toTypedArray()
    val smartVvmsCnt = detail.smart_vvms_cnt
    val smartVvmsList = detail.smart_vvms_list?.toTypedArray()
    // Packing the fields into RouteItem lets both fill functions share applyRouteData. The counts
    // are passed as received and are not taken from the list sizes.
    val item = RouteItem(
        rid = rid,
        optionType = optionType,
        rdata = rdata,
        gdata = gdata,
        tdata = tdata,
        poi = poi,
        eventlistCnt = eventlistCnt,
        eventList = eventList,
        vvmsCnt = vvmsCnt,
        vvmsList = vvmsList,
        smartVVMSCnt = smartVvmsCnt,
        smartVVMSList = smartVvmsList
    )
    applyRouteData(target, item)
    return target
}

/**
 * This follows the same mapping as fillFromRouteDetail but reads from a RouteInfo request.
 */
fun fillFromRouteInfo(target: RouteCore, request: RouteInfo): RouteCore {
    val rid = request.rid
    val optionType = request.option_type
    val rdata = request.rdata ?: ""
    val gdata = request.gdata ?: ""
    val tdata = request.tdata ?: ""
    val poi = request.poi
    val eventlistCnt = request.eventlist_cnt
    val eventList = request.event_list?.toTypedArray()
    val vvmsCnt = request.vvms_cnt
    val vvmsList = request.vvms_list?.toTypedArray()
    val smartVvmsCnt = request.smart_vvms_cnt
    val smartVvmsList = request.smart_vvms_list?.toTypedArray()
    val item = RouteItem(
        rid = rid,
        optionType = optionType,
        rdata = rdata,
        gdata = gdata,
        tdata = tdata,
        poi = poi,
        eventlistCnt = eventlistCnt,
        eventList = eventList,
        vvmsCnt = vvmsCnt,
        vvmsList = vvmsList,
        smartVVMSCnt = smartVvmsCnt,
        smartVVMSList = smartVvmsList
    )
    applyRouteData(target, item)
    return target
}

/**
 * Start and goal are replaced only when given, so a null argument keeps the target's old point.
 * Via is always overwritten, and a null via clears it.
 */
fun setRoutePoints(target: RouteCore, start: RPoint?, goal: RPoint?, via: Array<RPoint>? = null) {
    start?.let {
        // A new RPoint tagged START is filled from the given point, so the target does not hold
        // the caller's RPoint object.
        target.start = RPoint(PointType.START).apply(it)
    }
    goal?.let {
        target.goal = RPoint(PointType.GOAL).apply(it)
    }
    // copyOf makes a new array but keeps the same RPoint elements, so the via points stay shared
    // with the caller.
    target.via = via?.copyOf()
}

// The route fields of one server answer (RouteDetail or RouteInfo), as applyRouteData takes them.
private class RouteItem(
    val rid: String,
    val optionType: String,
    val rdata: String,
    val gdata: String,
    val tdata: String,
    val poi: OilPointInfo?,
    val eventlistCnt: Int,
    val eventList: Array<RouteEvent>?,
    val vvmsCnt: Int,
    val vvmsList: Array<RouteLinkInfo>?,
    val smartVVMSCnt: Int,
    val smartVVMSList: Array<VvmsItem>?
)

/**
 * Overwrites every route field of target. Only poi is left as it was when the item has none.
 */
private fun applyRouteData(target: RouteCore, item: RouteItem) {
    target.rid = item.rid
    target.optiontype = item.optionType
    target.rdata = item.rdata
    target.gdata = item.gdata
    target.tdata = item.tdata
    item.poi?.let {
        // A fresh AroundOil receives the POI, with dpx and dpy parsed from strings to ints.
        target.poi = AroundOil().apply { applyPoi(this, it) }
    }
    /**
     * This is the server's count and the filter below does not adjust it. With eventlistCnt 5 and
     * two events from other tables, eventlistcnt stays 5 while eventlist holds 3.
     */
    target.eventlistcnt = item.eventlistCnt
    // Only events from RTM tables 12, 3, 18 and 47 are kept
    target.eventlist = item.eventList?.filter { it.rtm_table_num in setOf(12, 3, 18, 47) }
        ?.map { applyEventData(RouteEventInfo(), it) }
        ?.toTypedArray()
    target.vvmscnt = item.vvmsCnt
    /**
     * Each RouteLinkInfo becomes a new VvmsRoute. A null list leaves vvmslist null even when
     * vvmsCnt is non-zero.
     */
    target.vvmslist = item.vvmsList?.map { applyVvmsInfo(VvmsRoute(), it) }?.toTypedArray()
    target.smartVVMSCnt = item.smartVVMSCnt
    target.smartVVMSList = item.smartVVMSList?.map {
        applySmartVvmsInfo(SmartVvms(), it)
    }?.toTypedArray()
}

/**
 * Copies source into target one field group at a time and returns target. retcode is not copied
 * here.
 */
fun copyRoute(target: RouteCore, source: RouteCore): RouteCore {
    // A null start or goal in source leaves target's own point in place, because setRoutePoints
    // replaces only non-null points.
    setRoutePoints(target, source.start, source.goal, source.via)
    setOptionLabels(target, source.passedTollType, source.passedTollIdx)
    setRerouteCounts(target, source.startLinkID, source.remainDist, source.remainTime)
    copyRouteFields(
        target,
        source.rid,
        source.optiontype,
        source.rdata,
        source.gdata,
        source.tdata,
        source.poi,
        source.eventlistcnt,
        source.eventlist,
        source.vvmscnt,
        source.vvmslist,
        source.smartVVMSCnt,
        source.smartVVMSList
    )
    // The buffers are byte-copied and rtbl is rebuilt by parsing, so target shares no byte data
    // with source.
    copyBuffers(target, source.routeBuffer, source.guideBuffer, source.trafficBuffer)
    copyOtherInfoCounts(
        target,
        source.cctvOtherCnt,
        source.cctvOtherList,
        source.oilOtherCnt,
        source.oilOtherList,
        source.evcOtherCnt,
        source.evcOtherList,
        source.eventOtherCnt,
        source.eventOtherList,
        source.disasterOtherCnt,
        source.disasterOtherList,
        source.disasterCarOtherCnt,
        source.disasterCarOtherList
    )
    copyTrafficInfo(target, source.trafficList, source.dpEngineTrf, source.barSummaryTrf)
    copyRoadInfo(target, source.majorRoad, source.roadInfos, source.schoolInfo)
    // Both group setters rebuild their objects but skip null inputs. A source without group data
    // therefore leaves target's earlier group data in place.
    setGroupDriveInfo(target, source.groupDriveInfo)
    setGroupFriends(target, source.groupFriends)
    target.avoidSchool = source.avoidSchool
    return target
}

/**
 * Same as copyRoute, with retcode set first, since copyRoute itself never touches it.
 */
fun copyRouteWithRetcode(target: RouteCore, source: RouteCore): RouteCore {
    target.retcode = source.retcode
    return copyRoute(target, source)
}

/**
 * Array.copyOf is shallow. Target gets new arrays, so later writes into the source arrays do not
 * show up in it, but the String entries are the same objects.
 */
fun setOptionLabels(target: RouteCore, type: Array<out String?>?, idx: Array<out String?>?) {
    @Suppress("UNCHECKED_CAST")
    target.passedTollType = type?.copyOf() as Array<String>?
    @Suppress("UNCHECKED_CAST")
    target.passedTollIdx = idx?.copyOf() as Array<String>?
}

fun setRerouteCounts(target: RouteCore, startLinkID: Int, remainDist: Int, remainTime: Int) {
    target.startLinkID = startLinkID
    target.remainDist = remainDist
    target.remainTime = remainTime
}

/**
 * Element arrays are copied shallowly, so target and source share the same RouteEventInfo,
 * VvmsRoute and SmartVvms objects. Only poi is deep-copied.
 */
private fun copyRouteFields(
    target: RouteCore,
    rid: String,
    optiontype: String,
    rdata: String,
    gdata: String,
    tdata: String,
    poi: AroundOil?,
    eventlistcnt: Int,
    eventlist: Array<RouteEventInfo>?,
    vvmscnt: Int,
    vvmslist: Array<VvmsRoute>?,
    smartVvmsCnt: Int,
    smartVvmsList: Array<SmartVvms>?
) {
    target.rid = rid
    target.optiontype = optiontype
    target.rdata = rdata
    target.gdata = gdata
    target.tdata = tdata
    // A null poi leaves target.poi as it was rather than clearing it.
    poi?.let {
        target.poi = AroundOil().apply { copyPoi(this, it) }
    }
    target.eventlistcnt = eventlistcnt
    target.eventlist = eventlist?.copyOf()
    target.vvmscnt = vvmscnt
    target.vvmslist = vvmslist?.copyOf()
    target.smartVVMSCnt = smartVvmsCnt
    target.smartVVMSList = smartVvmsList?.copyOf()
}

private fun copyBuffers(target: RouteCore, routeBuffer: ByteArray?, guideBuffer: ByteArray?, trafficBuffer: ByteArray?) {
    target.routeBuffer = routeBuffer?.copyOf()
    // rtbl is parsed from the source buffer, and only when one exists. With a null buffer,
    // target.routeBuffer becomes null while target.rtbl keeps its previous value.
    routeBuffer?.let {
        target.rtbl = RouteResult().also { result -> result.parse(it) }
    }
    target.guideBuffer = guideBuffer?.copyOf()
    target.trafficBuffer = trafficBuffer?.copyOf()
}

/**
 * Each count and list pair is copied as given. The lists are shallow copies that share their
 * elements with source.
 */
private fun copyOtherInfoCounts(
    target: RouteCore,
    cctvCnt: Int,
    cctvList: Array<RouteIconKit>?,
    oilCnt: Int,
    oilList: Array<OilInfo>?,
    evcCnt: Int,
    evcList: Array<EvcInfo>?,
    eventCnt: Int,
    eventList: Array<RCOtherDefault>?,
    disasterCnt: Int,
    disasterList: Array<RCOtherDefault>?,
    disasterCarCnt: Int,
    disasterCarList: Array<RCOtherDefault>?
) {
    target.cctvOtherCnt = cctvCnt
    target.cctvOtherList = cctvList?.copyOf()
    target.oilOtherCnt = oilCnt
    target.oilOtherList = oilList?.copyOf()
    target.evcOtherCnt = evcCnt
    target.evcOtherList = evcList?.copyOf()
    target.eventOtherCnt = eventCnt
    target.eventOtherList = eventList?.copyOf()
    target.disasterOtherCnt = disasterCnt
    target.disasterOtherList = disasterList?.copyOf()
    target.disasterCarOtherCnt = disasterCarCnt
    target.disasterCarOtherList = disasterCarList?.copyOf()
}

private fun copyTrafficInfo(target: RouteCore, trafficList: Array<TrafficInfo>?, dpEngine: IntArray?, barSummary: Array<RCBarLinkTrf>?) {
    target.trafficList = trafficList?.copyOf()
    target.dpEngineTrf = dpEngine?.copyOf()
    target.barSummaryTrf = barSummary?.copyOf()
}

private fun copyRoadInfo(target: RouteCore, majorRoad: Array<MajorRoad>?, roadInfos: Array<RoadInfo>?, schools: Array<SchoolInfo>?) {
    target.majorRoad = majorRoad?.copyOf()
    target.roadInfos = roadInfos?.copyOf()
    target.schoolInfo = schools?.copyOf()
}

/**
 * Builds a new GroupShortLink from groupID and shortURL. A null argument is ignored rather than
 * clearing the field.
 */
fun setGroupDriveInfo(target: RouteCore, groupDriveInfo: GroupShortLink?) {
    groupDriveInfo?.let {
        target.groupDriveInfo = GroupShortLink(it.groupID, it.shortURL)
    }
}

/**
 * Replaces groupFriends with a new GroupFriends and a new RouteFriendInfo per friend, copying all
 * eighteen values in constructor order. A null friends list gives null friends.
 */
fun setGroupFriends(target: RouteCore, groupFriends: GroupFriends?) {
    groupFriends?.let {
        target.groupFriends = GroupFriends(it.groupID)
        target.groupFriends?.friends =
            it.friends?.map { friend ->
                RouteFriendInfo(
                    friend.privateKey,
                    friend.mdn,
                    friend.snsId,
                    friend.snsName,
                    friend.snsImageUrl,
                    friend.remainDistance,
                    friend.remainTime,
                    friend.x,
                    friend.y,
                    friend.regX,
                    friend.regY,
                    friend.updatetime,
                    friend.adminName,
                    friend.allowFlag,
                    friend.iAllowFlag,
                    friend.isMe,
                    friend.isLeader,
                    friend.status
                )
            }?.toTypedArray()
    }
}

/**
 * This is true only when all five route, guide and traffic pieces are present; resetTrafficData
 * alone is enough to make it false.
 */
fun isDataComplete(core: RouteCore): Boolean =
    !(core.routeBuffer == null ||
        core.rtbl == null ||
        core.guideBuffer == null ||
        core.trafficBuffer == null ||
        core.trafficList == null)

/**
 * Nulling both traffic fields makes isDataComplete return false until new traffic data is applied.
 */
fun resetTrafficData(target: RouteCore) {
    target.trafficBuffer = null
    target.trafficList = null
}

/**
 * Drops both group fields together. applyGroupDriveData and applyGroupMembers set them one at a
 * time.
 */
fun clearGroupDriveInfo(target: RouteCore) {
    target.groupDriveInfo = null
    target.groupFriends = null
}

/**
 * Only the short link is replaced, and any existing groupFriends are left as they are.
 */
fun applyGroupDriveData(target: RouteCore, info: ResGroupDriveInfo) {
    target.groupDriveInfo = GroupShortLink(info.groupId, info.shortenURL)
}

/**
 * Builds a fresh friends array from the server members and replaces target.groupFriends as a
 * whole. A null member list gives a GroupFriends with a null array.
 */
fun applyGroupMembers(target: RouteCore, members: ResGroupMembers) {
    val groupId = members.groupId
    val resMembers = members.groupMembers
    val groupFriends = resMembers?.map { member ->
        val memberStatus = member.status
        // Compares the status text with each RouteType's data, ignoring case. When nothing
        // matches, the status falls back to NONE.
        val status = RouteType.values().firstOrNull { it.data.equals(memberStatus, true) } ?: RouteType.NONE
        // Unparseable coordinates become 0.0, which fails the check below. Such a member gets regX
        // and regY of 0 and an empty address.
        val x = member.x.toDoubleOrNull() ?: 0.0
        val y = member.y.toDoubleOrNull() ?: 0.0
        // These one-element arrays are out-parameters; degreesToCoords writes the converted values
        // into them.
        val first = IntArray(1)
        val second = IntArray(1)
        var address = ""
        if (x > 0 && y > 0) {
            // Convert the member's position to map coordinates and look up its address
            GeoCoordinateConverter.degreesToCoords(x, y, first, second)
            // The lookup uses the converted x times 1.2, truncated, so 1000 becomes 1200, while
            // regX below stores the unscaled value. A null result is stored as an empty string.
            address = AddressResolver.getInstance().searchText((first[0] * 1.2).toInt(), second[0]) ?: ""
        }
        RouteFriendInfo(
            member.privateKey ?: "",
            WithdrawKeyCipher.decrypt(member.mdn ?: ""),
            member.snsId ?: "",
            member.snsName ?: "",
            member.snsImageUrl ?: "",
            member.remainDistance.toIntOrNull() ?: 0,
            member.remainTime.toIntOrNull() ?: 0,
            x,
            y,
            first[0],
            second[0],
            member.updateTime ?: "",
            address,
            member.allowFlag,
            member.iAllowFlag,
            member.isMe,
            member.isLeader,
            status
        )
    }?.toTypedArray()
    target.groupFriends = GroupFriends(groupId, groupFriends)
}

fun setAvoidSchoolFlag(target: RouteCore, enabled: Boolean) {
    target.avoidSchool = enabled
}

/**
 * Only categories whose flag is set in option are written, and the others keep whatever target
 * already held. Event, disaster and disasterCar items all map through applyEventInfo into
 * RCOtherDefault.
 */
fun applyOtherInfo(target: RouteCore, info: OtherInfoResult, option: OtherInfoOption) {
    if (option.useCctv) {
        // The count is taken from info as it is and is not checked against the list length.
        target.cctvOtherCnt = info.cctv_cnt
        target.cctvOtherList = info.getCctv_list()?.map { applyCctvInfo(RouteIconKit(), it) }?.toTypedArray()
    }
    if (option.useOil) {
        target.oilOtherCnt = info.oil_cnt
        target.oilOtherList = info.getOil_list()?.map { applyOilInfo(OilInfo(), it) }?.toTypedArray()
    }
    if (option.useEvc) {
        target.evcOtherCnt = info.evc_cnt
        target.evcOtherList = info.getEvc_list()?.map { applyEvcInfo(EvcInfo(), it) }?.toTypedArray()
    }
    if (option.useEvent) {
        target.eventOtherCnt = info.event_cnt
        target.eventOtherList = info.getEvent_list()?.map { applyEventInfo(RCOtherDefault(), it) }?.toTypedArray()
    }
    if (option.useDisaster) {
        target.disasterOtherCnt = info.disaster_cnt
        target.disasterOtherList = info.getDisaster_list()?.map { applyEventInfo(RCOtherDefault(), it) }?.toTypedArray()
    }
    if (option.useDisasterCar) {
        target.disasterCarOtherCnt = info.disasterCar_cnt
        target.disasterCarOtherList = info.getDisasterCar_list()?.map { applyEventInfo(RCOtherDefault(), it) }?.toTypedArray()
    }
}

/**
 * A coordinate string that does not parse, or that falls outside the Int range, becomes 0. For
 * example, "37.5" and "3000000000" both give 0.
 */
private fun applyEventData(target: RouteEventInfo, source: RouteEvent): RouteEventInfo {
    target.latitude = source.latitude.toIntOrNull() ?: 0
    target.longitude = source.longitude.toIntOrNull() ?: 0
    target.comment = source.comment
    target.rtmTableNum = source.rtm_table_num
    target.rtmCodeNum = source.rtm_code_num
    return target
}

/**
 * oildata is set only when the POI carries a price; otherwise it stays at AroundOil's default.
 */
private fun applyPoi(target: AroundOil, poi: OilPointInfo) {
    target.catecode = poi.catecode
    target.dpx = poi.dpx.toIntOrNull() ?: 0
    target.dpy = poi.dpy.toIntOrNull() ?: 0
    poi.oildata?.let { oilPrice ->
        target.oildata = OilData().apply { applyOilPrice(this, oilPrice) }
    }
}

/**
 * Deep copy: a new OilData is filled field by field, so the copy shares no OilData with source.
 */
private fun copyPoi(target: AroundOil, source: AroundOil) {
    target.catecode = source.catecode
    target.dpx = source.dpx
    target.dpy = source.dpy
    source.oildata?.let { oilData ->
        target.oildata = OilData().apply { copyOilPrice(this, oilData) }
    }
}

/**
 * The m_ position fields map to the msg targets and the e_ fields to the event targets. Each
 * numeric string falls back to 0 when it does not parse.
 */
private fun applySmartVvmsInfo(target: SmartVvms, info: VvmsItem): SmartVvms {
    target.id = info.id
    target.type = info.type
    target.d_level = info.d_level
    target.vType = info.vType
    target.msgDpx = info.m_x.toIntOrNull() ?: 0
    target.msgDpy = info.m_y.toIntOrNull() ?: 0
    target.msgMapid = info.m_mapid.toIntOrNull() ?: 0
    target.msgLinkid = info.m_linkid.toIntOrNull() ?: 0
    target.msgDirection = info.m_direction
    target.eventDpx = info.e_x.toIntOrNull() ?: 0
    target.eventDpy = info.e_y.toIntOrNull() ?: 0
    target.eventMapid = info.e_mapid.toIntOrNull() ?: 0
    target.eventLinkid = info.e_linkid.toIntOrNull() ?: 0
    target.eventDirection = info.e_direction
    return target
}

/**
 * id and direction are copied as they are. The four numeric fields use the same fallback to 0.
 */
private fun applyVvmsInfo(target: VvmsRoute, info: RouteLinkInfo): VvmsRoute {
    target.id = info.id
    target.mapid = info.mapid.toIntOrNull() ?: 0
    target.linkid = info.linkid.toIntOrNull() ?: 0
    target.dpx = info.dpx.toIntOrNull() ?: 0
    target.dpy = info.dpy.toIntOrNull() ?: 0
    target.direction = info.direction
    return target
}

/**
 * evcstation is written only when the item has one, so otherwise the fresh EvcInfo keeps its
 * default.
 */
private fun applyEvcInfo(target: EvcInfo, info: EvcItem): EvcInfo {
    target.dpx = info.dpx.toIntOrNull() ?: 0
    target.dpy = info.dpy.toIntOrNull() ?: 0
    target.mapid = info.mapid.toIntOrNull() ?: 0
    target.linkid = info.linkid.toIntOrNull() ?: 0
    target.roadtype = info.getRoadType().toIntOrNull() ?: 0
    target.name1 = info.getName1()
    target.catecode = info.getCateCode()
    target.direction = info.direction
    info.getEvcStation()?.let { station ->
        target.evcstation = station
    }
    return target
}

/**
 * Shared by the event, disaster and disasterCar lists, since all three arrive as FacilityItem.
 */
private fun applyEventInfo(target: RCOtherDefault, info: FacilityItem): RCOtherDefault {
    target.dpx = info.dpx.toIntOrNull() ?: 0
    target.dpy = info.dpy.toIntOrNull() ?: 0
    target.mapid = info.mapid.toIntOrNull() ?: 0
    target.linkid = info.linkid.toIntOrNull() ?: 0
    target.id = info.id
    target.direction = info.direction
    return target
}

/**
 * cctvdata is copied into a new CctvData rather than shared with the item.
 */
private fun applyCctvInfo(target: RouteIconKit, info: CctvItem): RouteIconKit {
    target.dpx = info.dpx.toIntOrNull() ?: 0
    target.dpy = info.dpy.toIntOrNull() ?: 0
    target.mapid = info.mapid.toIntOrNull() ?: 0
    target.linkid = info.linkid.toIntOrNull() ?: 0
    target.direction = info.direction
    info.cctvdata?.let { cctv ->
        target.cctvdata = CctvData().apply { applyCctvData(this, cctv) }
    }
    return target
}

private fun applyOilInfo(target: OilInfo, info: OilItem): OilInfo {
    target.dpx = info.dpx.toIntOrNull() ?: 0
    target.dpy = info.dpy.toIntOrNull() ?: 0
    target.mapid = info.mapid.toIntOrNull() ?: 0
    target.linkid = info.linkid.toIntOrNull() ?: 0
    target.roadtype = info.roadtype.toIntOrNull() ?: 0
    target.name1 = info.name1
    target.catecode = info.catecode
    target.direction = info.direction
    info.oildata?.let { oilPrice ->
        target.oildata = OilData().apply { applyOilPrice(this, oilPrice) }
    }
    return target
}

/**
 * Copies only the id and the name, so any other CctvData fields stay at their defaults in the new
 * object.
 */
private fun applyCctvData(target: CctvData, info: CctvData) {
    target.cctv_id = info.cctv_id
    target.cctv_name = info.cctv_name
}

/**
 * Maps the snake_case OilPrice fields one to one onto OilData, with no parsing or conversion of
 * the values.
 */
private fun applyOilPrice(target: OilData, info: OilPrice) {
    target.gprice = info.g_price
    target.gleast = info.g_least
    target.hgprice = info.hg_price
    target.hgleast = info.hg_least
    target.dprice = info.d_price
    target.dleast = info.d_least
    target.lprice = info.l_price
    target.lleast = info.l_least
    target.updatetime = info.updatetime
}

/**
 * Field-for-field copy used by copyPoi, so copied routes get their own OilData.
 */
private fun copyOilPrice(target: OilData, source: OilData) {
    target.gprice = source.gprice
    target.gleast = source.gleast
    target.hgprice = source.hgprice
    target.hgleast = source.hgleast
    target.dprice = source.dprice
    target.dleast = source.dleast
    target.lprice = source.lprice
    target.lleast = source.lleast
    target.updatetime = source.updatetime
}
}
