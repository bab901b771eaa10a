/*
 * Keeps the state of the route being driven in one shared instance: the active RouteCore, distance
 * and time-remaining counters, toll totals, group-driving allow lists and per-route request
 * stamps. Most getters pass the current routeCore, which may be null, to RouteCoreUtil2 and return
 * its answer. Route changes go through applyRouteCore, which is called from initDrivingRC,
 * reroute, requestOtherInfo and the group callbacks. makeDrivingInfo advances the progress
 * counters once per matched link, and saveDrivingInfo and loadDrivingInfo persist them through
 * PreferenceManager2. Group driving sends throttled updates through checkGroupDrivingUpdate, while
 * RerouteCall blocks its caller until a reply arrives or REROUTE_TIMEOUT_MS passes.
 */
package com.melvotor.adapter.driving

import com.melvotor.FBLog.FbActionType
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.melvotor.activities.map.adapter.views.TWFriend
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.guide.Guidance
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.location.LocationInfo
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.roadevent.data.RoadEvent
import com.melvotor.adapter.route.EvcInfo
import com.melvotor.adapter.route.GroupFriends
import com.melvotor.adapter.route.GroupShortLink
import com.melvotor.adapter.route.OilInfo
import com.melvotor.adapter.route.OtherInfoOption
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RCBarLinkTrf
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RouteDetailInfo
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteLinkInfo
import com.melvotor.adapter.route.RouteCheckResult
import com.melvotor.adapter.route.RouteLocationInfo
import com.melvotor.adapter.route.RouteCodeDef
import com.melvotor.adapter.route.RouteParamBase
import com.melvotor.adapter.route.RouteResultListener
import com.melvotor.adapter.route.RouteSearcher
import com.melvotor.adapter.route.RouteSummary
import com.melvotor.adapter.route.SmartVvms
import com.melvotor.adapter.route.VertexInfo
import com.melvotor.adapter.route.data.RouteLink
import com.melvotor.adapter.routepoint.RPointInfo
import com.melvotor.adapter.search.data.cctv.CCTVObj
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.eventprovider.EventBus
import com.tw.cydavan.remote.mapmatch.MapMatchResult
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.ToastUtil

import air.component.ActionDialog
import air.component.ClickCallback
import air.component.DialogButtonListener

import java.util.concurrent.ConcurrentHashMap

/**
 * 현재 주행 상태에 필요 정보를 관리.
 */
class DrivingRC {

    companion object {
        /**
         * The shared instance that getInstance, currentRouteCore, canRequestOtherInfo and the
         * RerouteCall methods read. They read it directly, not through the receiver, so a second
         * DrivingRC built with the public constructor is not seen by them.
         */
        var instance = DrivingRC()
            /**
             * Java callers reach this getter as instance(), and through the JvmStatic getInstance
             * below.
             */
            @JvmName("instance") get
            private set

        @JvmStatic
        fun getInstance(): DrivingRC = instance

        // 그룹 주행 갱신 최소 간격(ms)
        val groupUpdateInterval: Int = 30000

        // The analytics event logged when the route is cancelled during guidance.
        @JvmStatic
        fun getCancelInfo(): String = FbActionType.INV_ACT_GUIDE_CANCEL_AOS.name

        @JvmStatic
        fun currentRouteCore(): RouteCore? {
            // Returns null until applyRouteCore has been given a route, and again after
            // clearRouteCore.
            return instance.routeCore
        }
    }

    /**
     * Only applyRouteCore assigns this, so tollInfo is updated on every route change.
     */
    var routeCore: RouteCore? = null
        private set

    /**
     * Cached result of getElapsedSeconds. A value of 0 means it has not been computed yet, so the
     * next call reads the stored start time again.
     */
    private var elapsedSec: Int = 0
    /**
     * A value of -1 means no link has been evaluated yet. getRemainTime then falls back to
     * getGroupRemainTime.
     */
    private var calcRemainTime: Int = -1    // 남은시간
    /**
     * A negative value means no override. A value of 0 or more is returned by getGroupRemainTime
     * as is, without the 60-second floor.
     */
    private var remainTimeOverride: Int = -1
    /**
     * Remaining length captured at the link where makeDrivingInfo last resynchronised. tempDist is
     * measured against it.
     */
    private var linkDist: Int = 0

    /**
     * Distance left to the goal. makeDrivingInfo clamps it to zero or more, and
     * checkGroupDrivingUpdate sends nothing while it is zero or less.
     */
    var remainDist: Int = 0
        private set
    /**
     * Distance covered since linkDist was captured. It is added to passedDist when makeDrivingInfo
     * resynchronises and when saveDrivingInfo runs.
     */
    private var tempDist: Int = 0
    /**
     * Banked distance. getPassedDistance adds the not-yet-banked tempDist to it.
     */
    private var passedDist: Int = 0

    /**
     * Grows only through addPaidTollFee. initDrivingInfo resets it, saveDrivingInfo persists it
     * and loadDrivingInfo restores it.
     */
    var paidTollFee: Int = 0                 // 누적(내가)지불한 통행료

    /**
     * Epoch milliseconds of the last group update request. checkGroupDrivingUpdate sends again
     * only once more than groupUpdateInterval (30000 ms) has passed. Setting this to 0 lets the
     * next check through at once.
     */
    var lastGroupUpdateTime: Long = 0
    /**
     * Makes the contacts-permission prompt in checkGroupDrivingUpdate appear once. initDrivingRC
     * and applyGroupRoute reset it.
     */
    private var groupAlertShown: Boolean = false

    /**
     * Member ids allowed per group id. updateGroupAllowList, mergeAllowList and
     * GroupUpdateCallback write it, and GroupSocialProvider.getViaNames sends a copy with each
     * group update.
     */
    private var allowListMap = hashMapOf<String, List<String>>()

    /**
     * 새로 들어온 친구 목록을 그룹별로 보관
     */
    private var pendingFriendsMap = hashMapOf<String, List<String>>()

    /**
     * Index into the route link list last processed by makeDrivingInfo. It decides whether
     * linkDist is captured again, and -1 forces a capture.
     */
    var calcLinkIdx: Int = -1           // 경로링크내 링크인덱스

    /**
     * Written by makeDrivingInfo as the part of the current link's length subtracted from the
     * remaining distance, derived from matchPoint.linkRatio. It is 0 outside the config-gated
     * normal-drive case.
     */
    var tollFee: Int = 0

    private var optName = ""

    /**
     * Filled from avoidCandidate in initDrivingRCWithOptions and emptied by initDrivingInfo.
     */
    val routeCoreMap = ConcurrentHashMap<String, RouteCore>()

    /**
     * Route lists copied in by initDrivingRCWithOptions. initDrivingInfo clears them, so they only
     * hold what the latest initialisation added.
     */
    val arrRouteCores = ArrayList<RouteCore>()

    val avoidRouteCores = ArrayList<RouteCore>()

    /**
     * This and the avoid fields below are stored as given by initDrivingRCWithOptions. This class
     * does not read them.
     */
    var routeCountOpt: Int = 0

    var avoidCount: Int = 0
    var avoidFlag = false

    /**
     * Set by reroute from the returned route. While it is true, reroute keeps the old route
     * instead of applying the new one.
     */
    var motorCycleNoWay: Boolean = false

    var noWayForMotorCycle: Boolean
        get() = motorCycleNoWay
        set(value) {
            motorCycleNoWay = value
        }

    /**
     * 통행료
     */
    var tollInfo: TollCalculator? = null
        private set

    /**
     * Route id to the stamp of its latest requestOtherInfo call. The stamp is Pending until a
     * reply and Done afterwards. canRequestOtherInfo and checkGroupDrivingUpdate consult it.
     */
    val stampMap: MutableMap<String, RerouteStamp> = LinkedHashMap()

    /**
     * True while any RerouteCall is blocked waiting for a reply, because the flag lives in
     * RerouteCall's companion.
     */
    val wasRerouting: Boolean
        get() = RerouteCall.isWaiting

    val optionName: String?
        get() = optName

    fun getStartPosition(): Point? {
        // This and the other one-line getters forward the current routeCore, possibly null, to
        // RouteCoreUtil2, so their null or empty results come from that helper.
        return RouteCoreUtil2.getStartPosition(routeCore)
    }

    fun getRouteTable(): com.melvotor.adapter.route.data.RouteResult? {
        return RouteCoreUtil2.getRouteTable(routeCore)
    }

    fun getTotalTollFee(): Long {
        return RouteCoreUtil2.getTotalTollFee(routeCore)
    }

    fun resetGroupUpdateTime() {
        lastGroupUpdateTime = 0
    }

    fun clearVia() {
        // Does nothing when no route is applied.
        val newRc = routeCore
        if (newRc != null) {
            newRc.via = null
        }
    }

    fun removeVia(index: Int, includePassed: Boolean): Boolean {
        return RouteCoreUtil2.removeViaPoint(routeCore, index, includePassed)
    }

    fun getCurEvcList(): List<EvcInfo>? {
        return RouteCoreUtil2.getEvcOtherList(routeCore)
    }

    fun deletePrevRouteCore() {
        // Uses a new RouteSearcher each time, so no searcher state is kept in this class.
        RouteSearcher().deletePrevRouteCore()
        logDrivingInfo("deletePrevRouteCore")
    }

    fun getTotalFuelCost(): Long {
        return RouteCoreUtil2.getTotalFuelCost(routeCore)
    }

    fun hasWaitingFriends(): Boolean {
        val groupFriends = routeCore?.groupFriends
        var friendsNum = 0
        if (groupFriends != null) {
            // Counts members other than the user who have not accepted. A missing list counts as
            // 0, giving false.
            friendsNum = groupFriends.friendList()?.filter { !it.isMine() && !it.isAccepted() }?.size ?: 0
        }
        return (friendsNum > 0)
    }

    fun getFriendRouteItems(context: Context?): List<TWFriend> {
        return RouteCoreUtil2.getFriendEntries(context, routeCore, includeAll = false)
    }

    fun saveStartTime() {
        // Stored in seconds. Clearing elapsedSec makes the next getElapsedSeconds compute from
        // this stored value.
        val currentTime = System.currentTimeMillis() / 1000
        PreferenceManager2.getInstance().putLong("keyDrivingRouteStartTime", currentTime)
        elapsedSec = 0
    }

    fun getTotalDistance(): Int {
        return RouteCoreUtil2.getRouteDistance(routeCore)
    }

    fun getFriendCount(includeMine: Boolean): Int {
        var friendsNum = 0
        if (includeMine) {
            friendsNum = routeCore?.groupFriends?.friendList()?.size ?: 0
        } else {
            // With includeMine false, only the user's own entry is left out.
            friendsNum = routeCore?.groupFriends?.friendList()?.filter { !it.isMine() }?.size ?: 0
        }
        return friendsNum
    }

    fun openGroupDriving(activity: Activity) {
        val rc = routeCore ?: return
        val driveInfo = rc.groupDriveInfo

        // Without a group password the method returns silently, with no toast and no sharing.
        if (driveInfo?.password() == null) {
            return
        }

        val rp = getViaPoint(0, false)
        // The toast is informational only. The link below is shared whether or not a via point
        // exists.
        if (rp != null) {
            val str = activity.getString(R.string.group_popup_text_not_available_include_via)
            if (!TextUtils.isEmpty(str)) {
                ToastUtil.makeToast(activity, str.toString()).show()
            }
        }

        RouteCoreUtil2.shareGroupDriveLink(activity, rc)
    }

    fun getRouteName(): String {
        return RouteCoreUtil2.getRouteName(routeCore)
    }

    fun getAllFriendRouteItems(context: Context?): List<TWFriend> {
        return RouteCoreUtil2.getFriendEntries(context, routeCore, includeAll = true)
    }

    /**
     * The new list is stored before the update is sent, because GroupSocialProvider reads
     * allowListMap when the request is built. Passing !withDrive as applyResult means the returned
     * route is applied only when withDrive is false.
     */
    fun updateGroupAllowList(activity: Activity?, allowList: List<String>, withDrive: Boolean, callBack: RouteResultListener) {
        val rc = routeCore
        val groupID = rc?.groupDriveInfo?.groupId()

        if (!isGroupDriving() || groupID == null) {
            callBack.onError(RouteErrorCode.UNKNOWN, "")
            return
        }

        // The previous list is kept so that both a refused send here and a later failure in
        // GroupUpdateCallback can put it back.
        val tmpMemberList = allowListMap[groupID] ?: emptyList()
        allowListMap[groupID] = allowList
        // Zeroing the timestamp lets the update pass the 30-second throttle at once.
        lastGroupUpdateTime = 0
        // A false result means nothing was sent, for example no route, no goal, no distance left,
        // or a missing or Pending stamp while applyResult is true. The listener then gets UNKNOWN
        // with an empty message.
        if (!checkGroupDrivingUpdate(activity, !withDrive, GroupUpdateCallback(callBack, this, groupID, tmpMemberList))) {
            // 갱신 요청을 못 했으면 이전 목록으로 되돌림
            allowListMap[groupID] = tmpMemberList
            callBack.onError(RouteErrorCode.UNKNOWN, "")
        }
    }

    fun getRouteVertices(): ArrayList<Point>? {
        return RouteCoreUtil2.getRouteSegmentPoints(routeCore)
    }

    fun getRouteDescription(): String {
        return RouteCoreUtil2.getRouteDescription(routeCore)
    }

    fun getRouteBarTraffic(): Array<RCBarLinkTrf>? {
        return RouteCoreUtil2.getTrafficBarSummary(routeCore)
    }

    fun getTrafficColors(): IntArray? {
        return RouteCoreUtil2.getDpEngineTraffic(routeCore)
    }

    fun getVertexInfos(): ArrayList<VertexInfo>? {
        return RouteCoreUtil2.getRouteTable(routeCore)?.tollgateList
    }

    fun getViaPoint(index: Int, hideReg: Boolean): RPoint? {
        return RouteCoreUtil2.getViaPointAt(routeCore, index, hideReg)
    }

    fun getRouteSearchTime(): Long {
        // Returns the header's end section value, or 0 when there is no route table or no header.
        val rc = getRouteTable()
        if (rc != null) {
            val node = rc.header
            if (node != null) {
                return node.getEndSection()
            }
        }
        return 0L
    }

    fun getViaCount(forOption: Boolean): Int {
        return RouteCoreUtil2.getViaPointCount(routeCore, forOption)
    }

    fun getViaPointInfo(index: Int, hideReg: Boolean): RPointInfo? {
        // Returns null when the via point is missing, before any conversion.
        val rp = RouteCoreUtil2.getViaPointAt(routeCore, index, hideReg) ?: return null
        return RouteCoreUtil2.toRPointInfo(rp)
    }

    fun getCctvList(): ArrayList<CCTVObj>? {
        return RouteCoreUtil2.getCctvList(routeCore)
    }

    fun getGroupShortLinks(): List<GroupShortLink>? {
        return RouteCoreUtil2.getGroupShortLinks(routeCore)
    }

    fun getCurrentRouteLink(): RouteLink? {
        return RouteCoreUtil2.getCurrentRouteLink(routeCore)
    }

    /**
     * forOption false: 회피경로 포함, true : 회피경로 X
     */
    fun getViaPoints(forOption: Boolean = false): List<RPoint>? {
        return RouteCoreUtil2.getViaPoints(routeCore, forOption)
    }

    fun getRoadEvents(): ArrayList<RoadEvent>? {
        return RouteCoreUtil2.getRoadEventList(routeCore)
    }

    fun getOilInfos(): List<OilInfo>? {
        return RouteCoreUtil2.getOilOtherList(routeCore)
    }

    fun getSmartVvms(): Array<SmartVvms>? {
        return RouteCoreUtil2.getSmartVvmsList(routeCore)
    }

    fun getViaName(index: Int, hideReg: Boolean): String {
        return RouteCoreUtil2.getViaPointName(routeCore, index, hideReg)
    }

    /**
     * Resets progress counters and candidate lists only. routeCore, allowListMap, stampMap,
     * remainTimeOverride and motorCycleNoWay keep their values.
     */
    fun initDrivingInfo() {
        lastGroupUpdateTime = 0
        arrRouteCores.clear()
        avoidRouteCores.clear()
        routeCoreMap.clear()
        linkDist = 0
        calcLinkIdx = -1
        remainDist = 0
        calcRemainTime = -1
        tempDist = 0
        passedDist = 0
        elapsedSec = 0
        paidTollFee = 0

        logDrivingInfo("initDrivingInfo")
    }

    fun getRoadStatus(roadId: String): Pair<Int, String?> {
        return RouteCoreUtil2.getSmartVvmsMessage(routeCore, roadId)
    }

    /**
     * The order matters. The counters are reset first, then the route is applied, and only then is
     * the option name read, because getRouteOptionName uses the route just applied.
     */
    fun initDrivingRC(routeCore: RouteCore) {
        groupAlertShown = false
        logDrivingInfo("initDrivingRC")
        initDrivingInfo()
        applyRouteCore(routeCore)
        updateOptionName(getRouteOptionName())
    }

    fun getVvmsInfos(): ArrayList<RouteLinkInfo>? {
        return RouteCoreUtil2.getRouteDetailList(routeCore)
    }

    fun initDrivingRCWithOptions(routeCore: RouteCore, arrRc: ArrayList<RouteCore>, avoidArrRc: ArrayList<RouteCore>, count: Int, avoid: Int, addAvoid: Boolean, avoidCandidate: ConcurrentHashMap<String, RouteCore>) {
        // Must run before the addAll calls, because initDrivingInfo inside it clears the lists
        // these calls fill.
        initDrivingRC(routeCore)
        avoidRouteCores.addAll(avoidArrRc)
        arrRouteCores.addAll(arrRc)
        routeCountOpt = count
        avoidCount = avoid
        avoidFlag = addAvoid
        this.routeCoreMap.putAll(avoidCandidate)
    }

    fun getGoalPosition(): Point? {
        return RouteCoreUtil2.getGoalPosition(routeCore)
    }

    /**
     * The first via point as a map position, Dp, or Rp when Dp is all zero (as getGoalPosition).
     */
    fun getViaPosition(): Point? {
        val via = getViaPoint(0, false) ?: return null
        // The fallback is used only when both Dp coordinates are 0. For example, Dp (0, 50) is
        // returned as it is, while Dp (0, 0) with Rp (120, 340) gives Point(120, 340).
        return if (via.regSrchDpX == 0 && via.regSrchDpY == 0) {
            Point(via.regSrchRpX, via.regSrchRpY)
        } else {
            Point(via.regSrchDpX, via.regSrchDpY)
        }
    }

    /**
     * Unlike initDrivingInfo, this keeps passedDist, tempDist, elapsedSec and paidTollFee, so
     * travelled distance carries across a reroute. calcLinkIdx at -1 makes the next
     * makeDrivingInfo capture linkDist from the new route.
     */
    fun initRerouteDrivingInfo() {
        linkDist = 0
        remainDist = 0
        calcRemainTime = -1
        calcLinkIdx = -1
        lastGroupUpdateTime = 0

        logDrivingInfo("initRerouteDrivingInfo")
    }

    fun canRequestOtherInfo(): Boolean {
        // Reads the shared instance rather than this object.
        val tmpRC = instance.routeCore ?: return false

        if (tmpRC.rid.isEmpty()) {
            return false
        }

        // A route never stamped may always request.
        val stamp = stampMap[tmpRC.rid] ?: return true

        val passed = System.currentTimeMillis() - stamp.time

        // Refuses only when the stamp is onlyOnce and at most 60000 ms old, whether it is Pending
        // or Done. For example, onlyOnce stamped 30 s ago gives false, 61 s ago gives true, and a
        // non-onlyOnce stamp always gives true.
        return !(stamp.onlyOnce && passed <= 60 * 1000)
    }

    fun getAllowList(gID: String): List<String> {
        return allowListMap[gID] ?: emptyList()
    }

    fun hasRouteCore(): Boolean {
        return (routeCore != null)
    }

    fun getGroupRemainTime(): Int {
        // An override of 0 or more wins as is. Otherwise calcRemainTime is floored at 60, so the
        // initial -1 yields 60 and 45 yields 60.
        var result = remainTimeOverride
        if (result < 0) {
            result = calcRemainTime
            if (result < 60) result = 60
        }

        return result
    }

    fun getStartName(): String {
        return RouteCoreUtil2.getStartName(routeCore)
    }

    fun isGroupDriving(): Boolean {
        return routeCore?.groupDriveInfo != null
    }

    fun isGroupLeader(): Boolean {
        val groupFriends = this.routeCore?.groupFriends

        var friendsNum = 0
        if (groupFriends != null) {
            // True only when the user's own entry carries the leader flag. Another member being
            // leader does not count.
            friendsNum = groupFriends.friendList()?.filter { it.isMine() && it.isLeader }?.size ?: 0
        }
        return (friendsNum > 0)
    }

    fun postEvent(obj: Any) {
        // Registers obj as a listener on EventBus channel 0, the channel the notify methods below
        // post to. removeEvent undoes it.
        EventBus.getInstance().addListener(0, obj)
    }

    fun removeEvent(obj: Any) {
        EventBus.getInstance().removeListener(0, obj)
    }

    fun getStartPoint(): RPoint? {
        return RouteCoreUtil2.getRouteStart(routeCore)
    }

    /**
     * Applies the same own-entry leader test as isGroupLeader to a given friend list.
     * updatePendingFriends uses it on a freshly returned list.
     */
    fun hasLeader(groupFriends: GroupFriends?): Boolean {
        var friendsNum = 0
        if (groupFriends != null) {
            friendsNum = groupFriends.friendList()?.filter { it.isMine() && it.isLeader }?.size ?: 0
        }
        return (friendsNum > 0)
    }

    fun getRouteData(): ByteArray? {
        return RouteCoreUtil2.getRouteBuffer(routeCore)
    }

    fun getRouteOptionName(): String {
        return RouteCoreUtil2.getOptionTypeName(routeCore)
    }

    fun findLinkIndex(sg_mapidx: Short, sg_linkidx: Short, sg_dir: Short, fromExcp: Int): Int {
        return RouteCoreUtil2.findLinkIndex(routeCore, sg_mapidx, sg_linkidx, sg_dir, fromExcp)
    }

    fun getGoalName(): String {
        return RouteCoreUtil2.getGoalName(routeCore)
    }

    /**
     * The destroy flag is also passed to OtherInfoCallback, which skips applying the returned
     * route when it is true.
     */
    fun leaveGroupDriving(activity: Activity?, destroy: Boolean, removeFriendsInfo: Boolean) {
        val rc = routeCore ?: return
        if (rc.groupDriveInfo == null) {
            return
        }

        RouteSearcher().requestGroupRoute(rc, OtherInfoCallback(destroy, this, activity), removeFriendsInfo)
        // groupDriveInfo is cleared right after the request is sent, without waiting for the
        // reply, so isGroupDriving turns false at once.
        if (destroy) {
            rc.groupDriveInfo = null
        }
    }

    fun getRouteCode(): String {
        return RouteCoreUtil2.getOptionType(routeCore)
    }

    fun getRouteId(): String {
        return RouteCoreUtil2.getRid(routeCore)
    }

    fun getGroupId(): String {
        // Returns an empty string when there is no route, no group info or no group id.
        val routeCore = routeCore
        if (routeCore != null) {
            val groupDriveInfo = routeCore.groupDriveInfo
            if (groupDriveInfo != null) {
                val host = groupDriveInfo.groupId()
                if (host != null) {
                    return host
                }
            }
        }
        return ""
    }

    fun loadDrivingInfo() {
        // The defaults match the values initDrivingInfo sets. tempDist is not stored because
        // saveDrivingInfo banks it into passedDist before writing.
        passedDist = PreferenceManager2.getInstance().getInt("keyDrivingRoutePassedDist", 0)
        remainDist = PreferenceManager2.getInstance().getInt("keyDrivingRouteRemainingDist", 0)
        calcRemainTime = PreferenceManager2.getInstance().getInt("keyDrivingRouteRemainingTime", -1)
        calcLinkIdx = PreferenceManager2.getInstance().getInt("keyDrivingRouteCalcLinkIdx", -1)
        paidTollFee = PreferenceManager2.getInstance().getInt("keyDrivingRoutePaidTollFee", 0)

        logDrivingInfo("loadDrivingInfo")
    }

    fun getGuideData(): ByteArray? {
        return RouteCoreUtil2.getGuideBuffer(routeCore)
    }

    fun getGroupPassword(): String {
        val routeCore = routeCore
        if (routeCore != null) {
            val groupDriveInfo = routeCore.groupDriveInfo
            if (groupDriveInfo != null) {
                val pwd = groupDriveInfo.password()
                if (pwd != null) {
                    return pwd
                }
            }
        }
        return ""
    }

    /**
     * Works out remaining distance and time from the link list rgp. It treats each entry's
     * remainLength and remainTime as the amount left from that link to the end, so the difference
     * between neighbours is one link's share. A nonzero cost replaces the computed length of the
     * first or last link. Returns false, with nothing changed, on bad input.
     */
    fun makeDrivingInfo(index: Int, rgp: ArrayList<RouteLink>?, matchPoint: MapMatchResult?, modeNormalDrive: Boolean, cost: Int): Boolean {
        if (rgp == null) {
            return false
        }
        // A matched point with non-negative link and vertex indexes is needed only in normal
        // drive. In other modes matchPoint may be null.
        if (modeNormalDrive) {
            if (matchPoint == null) {
                return false
            }
            if (matchPoint.linkIndex < 0 || matchPoint.vertexIndex < 0) {
                return false
            }
        }

        if (index < 0) {
            return false
        }
        if (rgp.size <= index) {
            return false
        }

        // 새 링크로 넘어간 경우에만 링크 시작 거리와 지나온 거리를 갱신
        if (calcLinkIdx < 0 || calcLinkIdx + 1 < index || calcLinkIdx > index) {
            linkDist = rgp.get(index).remainLength()
            // tempDist still holds the previous call's progress, so it is banked before linkDist
            // is replaced.
            passedDist += tempDist
        }

        var val_a: Int
        var val_b: Int
        var val_c: Int
        // When rgp has one entry, index 0 is also the last link. This branch is then taken first,
        // so rgp[1] is never read.
        val isArrival: Boolean = (index == rgp.size - 1)

        if (isArrival) {
            // last link
            if (cost == 0) {
                val_a = rgp.get(index).remainLength()
            } else {
                val_a = cost
            }
            val_b = rgp.get(index).remainTime()
        } else if (index == 0) {
            // The length of the first link is its remainder minus the next entry's, unless a
            // nonzero cost replaces it.
            if (cost == 0) {
                val_a = rgp.get(0).remainLength() - rgp.get(1).remainLength()
            } else {
                val_a = cost
            }
            val_b = rgp.get(0).remainTime() - rgp.get(1).remainTime()
        } else {
            val_a = rgp.get(index).remainLength() - rgp.get(index + 1).remainLength()
            val_b = rgp.get(index).remainTime() - rgp.get(index + 1).remainTime()
        }
        // Reads config key 110 and casts it to Int. The portion subtraction below happens only
        // when that value is 1.
        val hipassPoints = ConfigCache.getInstance().get(110, 0) as Int
        if (modeNormalDrive && hipassPoints == 1 && matchPoint != null) {
            // linkRatio is scaled by 1/100000. For example, a ratio of 25000 on a link length of
            // 800 gives 0.25 × 800 = 200, leaving remainToll 600.
            tollFee = (matchPoint.linkRatio.toFloat() / 100000 * val_a).toInt()
        } else {
            tollFee = 0
        }
        val remainToll = val_a - tollFee

        if (isArrival) {
            val rLength = rgp.get(index).remainLength()
            val rTime = val_b
            val remainLength = rLength - tollFee
            // The last link's time is scaled by the share of its length still ahead. For example,
            // length 1000, time 120 and portion 250 give 750 × 120 / 1000 = 90. It is 0 when
            // nothing is left.
            val remainTime = if (rLength > tollFee && rLength > 0 && remainLength > 0) remainLength * rTime / rLength else 0

            val_c = remainTime
        } else if (index == 0) {
            // The first link's time is scaled only when remainToll is shorter than the link. For
            // example, length 500, time 60 and remainToll 300 give 36. Otherwise the full link
            // time is kept.
            if (remainToll < rgp.get(0).remainLength() - rgp.get(1).remainLength()) {
                val totalLenghth = rgp[0].remainLength() - rgp[1].remainLength()
                val totalTime = rgp[0].remainTime() - rgp[1].remainTime()
                val_c = if (totalLenghth > 0) totalTime * remainToll / totalLenghth else 0
            } else {
                val_c = val_b
            }
        } else {
            if (val_a > 0) {
                // Integer division truncates. For example, time 50, remainToll 130 and length 200
                // give 6500 / 200 = 32.
                val_c = val_b * remainToll / val_a
            } else {
                val_c = 0
            }
        }

        if (isArrival) {
            // On the last link only the part of this link still ahead is left. Elsewhere the next
            // entry's cumulative remainder is added. tempDist is then progress against linkDist,
            // so linkDist 5000 and remainDist 4200 give 800.
            remainDist = remainToll
            tempDist = linkDist - remainDist
            calcRemainTime = val_c
        } else {
            // The catch returns false after linkDist and passedDist may already have changed
            // above.
            try {
                val roadLinkData = rgp[index + 1]
                remainDist = remainToll + roadLinkData.remainLength()
                tempDist = linkDist - remainDist
                calcRemainTime = val_c + roadLinkData.remainTime()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                return false
            }

        }

        // Negative values, such as after moving backward, are clamped so that passedDist never
        // shrinks.
        if (tempDist < 0) {
            tempDist = 0
        }

        if (remainDist < 0) {
            remainDist = 0
        }

        // 3분 미만이면 45초 이상 남은 분은 올림, 그 이상은 10초 보정
        if (calcRemainTime < 180) {
            if (calcRemainTime % 60 >= 45) {
                calcRemainTime += 60 - calcRemainTime % 60
            }
        } else {
            calcRemainTime += 10
        }

        var isUpdated = false
        if (calcLinkIdx != index) {
            isUpdated = true
        }

        // Stored after the comparison, so the jump test in the next call measures from this index.
        calcLinkIdx = index
        if (isUpdated) {
            logDrivingInfo("makeDrivingInfo")
        }
        return true
    }

    fun getStartPointInfo(): RPointInfo? {
        return RouteCoreUtil2.toRPointInfo(RouteCoreUtil2.getRouteStart(routeCore))
    }

    fun startGroupRoute(activity: Activity) {
        val rc = routeCore ?: return

        // GroupRouteCallback clears this progress indicator on both success and error.
        UIActivity.sendProgressMessage(true)

        RouteSearcher().requestGroupRoute(rc, GroupRouteCallback(activity, this))
    }

    fun getRouteTitle(): String {
        return RouteCoreUtil2.getRouteName(routeCore)
    }

    fun getTotalTime(): Int {
        return RouteCoreUtil2.getRouteTime(routeCore)
    }

    /**
     * Ignores a null or empty host or member list. With existing members, the union goes through a
     * HashSet, which drops duplicates and does not keep order. Otherwise the given list is stored
     * as it is.
     */
    fun mergeAllowList(host: String?, toGroup: List<String>?) {
        if (host == null || host.isEmpty()) {
            return
        }

        if (toGroup == null || toGroup.isEmpty()) {
            return
        }

        if (!allowListMap[host].isNullOrEmpty()) {
            val list = HashSet<String>().apply {
                addAll(allowListMap[host]?.toMutableList() ?: ArrayList())
                addAll(toGroup)
            }
            allowListMap[host] = list.toMutableList()
        } else {
            allowListMap[host] = toGroup
        }
    }

    fun getGoalPoint(): RPoint? {
        return RouteCoreUtil2.getGoalRPoint(routeCore)
    }

    fun applyPendingFriends() {
        // A route without a group id yields "" and returns early.
        val groupID = routeCore?.groupDriveInfo?.groupId() ?: ""
        if (groupID.isEmpty()) {
            return
        }

        // Only the group leader folds pending newcomers into the allow list, and the pending list
        // is then emptied.
        if (!isGroupLeader()) return

        if (!pendingFriendsMap[groupID].isNullOrEmpty()) {
            mergeAllowList(groupID, pendingFriendsMap[groupID]?.toMutableList() ?: ArrayList())
            pendingFriendsMap[groupID] = ArrayList()
        }
    }

    fun getRoadLinkDatas(): ArrayList<RouteLink>? {
        return RouteCoreUtil2.getRouteLinks(routeCore)
    }

    fun applyTrafficMode(modeSpanTraffic: Int, isDetailTraffic: Boolean): Boolean {
        return RouteCoreUtil2.applyTrafficMode(routeCore, modeSpanTraffic, isDetailTraffic)
    }

    fun getTrafficData(): ByteArray? {
        return RouteCoreUtil2.getTrafficBuffer(routeCore)
    }

    fun getShapePoints(): Array<Point>? {
        return RouteCoreUtil2.getRouteSummaryPoints(routeCore)
    }

    fun addPaidTollFee(paidToll: Int) {
        paidTollFee += paidToll
    }

    fun notifyRouteCleared() {
        // Listeners on channel 0 tell these messages apart by arg1: 101 here, 103 in
        // notifyRouteSelected and 100 in notifyRouteChanged.
        val message = Message.obtain()
        message.what = 0
        message.arg1 = 101

        EventBus.getInstance().notifyListeners(0, message)
    }

    fun addAcceptedFriends(routeCore: RouteCore?) {
        // The group id comes from groupFriends, not from groupDriveInfo as in getGroupId. Only
        // accepted members are merged.
        val group = routeCore?.groupFriends ?: return
        val host = group.groupId() ?: ""
        if (host.isEmpty()) {
            return
        }
        val members = ArrayList<String>()
        group.friendList()?.filter { it.isAccepted() }?.forEach { members.add(it.memberId()) }
        mergeAllowList(host, members)
    }

    fun notifyRouteSelected(currentSelTab: Int, rid: String) {
        val message = Message.obtain()
        message.what = 0
        message.arg1 = 103

        val bundle = Bundle()
        // Listeners read the route id under the key SELECT_RID, which notifyRouteChanged uses as
        // well.
        bundle.putString("SELECT_RID", rid)
        message.data = bundle

        EventBus.getInstance().notifyListeners(0, message)
    }

    fun getPassedDistance(): Int {
        // Includes progress not yet banked by makeDrivingInfo or saveDrivingInfo.
        return passedDist + tempDist
    }

    fun logDrivingInfo(msg: String) {
        // Currently records nothing.
    }

    fun notifyRouteChanged(rid: String) {
        val message = Message.obtain()
        message.what = 0
        message.arg1 = 100

        val bundle = Bundle()
        bundle.putString("SELECT_RID", rid)
        message.data = bundle

        EventBus.getInstance().notifyListeners(0, message)
    }

    fun removeVvms(vvms: RouteLinkInfo) {
        // Drops every entry whose id equals vvms.id by storing a new filtered array. A null list
        // stays null.
        if (routeCore?.vvmslist != null) {
            val core = routeCore
            if (core != null) {
                core.vvmslist =
                    core.vvmslist?.filter { vvms.id != it.id }?.toTypedArray()
            }
        }
    }

    fun getElapsedSeconds(): Int {
        // The stored start time is read once, then overwritten with -1, so later calls rely on the
        // cached elapsedSec. For example, start 1000 and now 1600 give 600. If the start is
        // missing, 0 is returned and the next call reads again.
        if (elapsedSec == 0) {
            val start = PreferenceManager2.getInstance().getLong("keyDrivingRouteStartTime", -1L)
            PreferenceManager2.getInstance().putLong("keyDrivingRouteStartTime", -1L)

            if (start < 0) {
                return 0
            }

            val current = System.currentTimeMillis() / 1000
            elapsedSec = (current - start).toInt()
        }

        return elapsedSec
    }

    fun applyGuideMode(mode: Int, isInit: Boolean): Boolean {
        return RouteCoreUtil2.markViaPassed(routeCore, mode, isInit)
    }

    fun loadPrevRouteCore(): RouteCore? {
        // The pair's second value is returned only when the check result is SUCCESS, and null
        // otherwise.
        val result = RouteSearcher().loadPrevRouteCore()
        val code = result.first
        val rc = result.second

        return if (code == RouteCheckResult.SUCCESS) rc else null
    }

    fun requestOtherInfo(otherOptions: OtherInfoOption, updatedFunc: RouteResultListener) {
        val requestCore = routeCore ?: return

        // The Pending stamp is written before sending, so canRequestOtherInfo and
        // checkGroupDrivingUpdate see the request in flight. onlyOnce comes from useEvent.
        stampMap[requestCore.rid] = RerouteStamp.Pending(System.currentTimeMillis(), otherOptions.useEvent)
        RouteSearcher().requestOtherInfo(requestCore, OtherOptionsRequest(otherOptions), object : RouteResultListener {
            override fun onError(errCode: RouteErrorCode, msg: String) {
                stampMap[requestCore.rid] = RerouteStamp.Done(System.currentTimeMillis(), otherOptions.useEvent)
                updatedFunc.onError(errCode, msg)
            }

            override fun onRoute(data: RouteCore) {
                stampMap[requestCore.rid] = RerouteStamp.Done(System.currentTimeMillis(), otherOptions.useEvent)
                // The reply is applied only if the route has not changed during the request.
                // updatedFunc gets onRoute either way.
                if (data.rid == this@DrivingRC.routeCore?.rid) {
                    applyRouteCore(data)
                } else {
                    MessageLogger.log("requestOtherInfo fail - diff Rid ${data.rid} != ${this@DrivingRC.routeCore?.rid}")
                }
                updatedFunc.onRoute(data)
            }
        })
    }

    fun getTollSummary(): String {
        return RouteCoreUtil2.getTollSummary(routeCore)
    }

    fun reroute(mode: Int, isInit: Boolean): Int {
        // Returns the int 1 when there is no route, without starting a request.
        val core = routeCore ?: return 1

        val result: RouteResult
        // Mode 3 requests the toll-optimum reroute and mode 6 uses the last selected option. Every
        // other mode uses the generic reroute. Each call blocks the calling thread for up to
        // REROUTE_TIMEOUT_MS.
        result = when (mode) {
            3 -> {
                RerouteCall().rerouteTollOptimum(core, isInit)
            }
            6 -> {
                RerouteCall().rerouteWithOption(core, RouteCodeDef.getLastSelectedOpt(), isInit)
            }
            else -> {
                RerouteCall().reroute(core, mode, isInit)
            }
        }

        // With auto-reroute switched off, a successful mode-2 reroute is reported as OPTIMUM_ROUTE
        // and its route is not applied. In every other case a SUCCESS or OPTIMUM_ROUTE result is
        // applied, unless it sets motorCycleNoWay.
        val errorCode = if (!PreferenceManager2.getInstance().getBoolean("KEY_AUTO_REROUTE_ON_OFF", true) && mode == 2 && result.retCode == RouteErrorCode.SUCCESS) {
            RouteErrorCode.OPTIMUM_ROUTE.data
        } else {
            if (result.retCode === RouteErrorCode.SUCCESS || result.retCode === RouteErrorCode.OPTIMUM_ROUTE) {
                motorCycleNoWay = result.routeCore?.motorCycleNoWay ?: false
                if (!motorCycleNoWay) {
                    applyRouteCore(result.routeCore)
                }
            }
            result.retCode.data
        }

        return errorCode
    }

    fun saveDrivingInfo() {
        // Banking tempDist and shrinking linkDist by the same amount keeps passedDist + tempDist
        // unchanged. For example, linkDist 5000 and remainDist 4200 give passedDist +800, linkDist
        // 4200 and tempDist 0, so progress is not counted twice later.
        passedDist += tempDist
        linkDist -= tempDist
        tempDist = 0

        PreferenceManager2.getInstance().putInt("keyDrivingRoutePassedDist", passedDist)
        PreferenceManager2.getInstance().putInt("keyDrivingRouteRemainingDist", remainDist)
        PreferenceManager2.getInstance().putInt("keyDrivingRouteRemainingTime", calcRemainTime)
        PreferenceManager2.getInstance().putInt("keyDrivingRouteCalcLinkIdx", calcLinkIdx)
        PreferenceManager2.getInstance().putInt("keyDrivingRoutePaidTollFee", paidTollFee)

        logDrivingInfo("saveDrivingInfo")
    }

    fun getRemainTime(): Int {
        // A negative value defers to getGroupRemainTime. A value below 60 is raised to 60 and
        // written back into calcRemainTime.
        if (calcRemainTime < 0) return getGroupRemainTime()
        if (calcRemainTime < 60) calcRemainTime = 60

        return calcRemainTime
    }

    fun savePrevRouteCore() {
        // Does nothing when no route is applied, though the log call still runs.
        val rc = routeCore
        if (rc != null) {
            RouteSearcher().savePrevRouteCore(rc)
        }

        logDrivingInfo("savePrevRouteCore")
    }

    fun applyRouteCore(routeCore: RouteCore?) {
        // tollInfo is rebuilt from rtbl only when there is none yet or the route id changes.
        // Applying a route with the same rid keeps the existing TollCalculator.
        if (null != routeCore) {
            val oldRid = this.routeCore?.rid ?: ""
            if (tollInfo == null || oldRid != routeCore.rid) {
                tollInfo = TollCalculator(routeCore.rtbl)
            }
            this.routeCore = routeCore
        } else {
            tollInfo = null
            this.routeCore = null
        }
    }

    fun clearRouteCore() {
        applyRouteCore(null)
        Guidance.resetRouteStartTime()
    }

    fun getRoadInfos(): List<RoadInfo>? {
        return RouteCoreUtil2.getRoadInfos(routeCore)
    }

    fun stopDriving(withGuide: Boolean, keepGroup: Boolean, removeFriendsInfo: Boolean) {
        // The group is left before clearRouteCore, because leaveGroupDriving returns early once
        // routeCore is null.
        if (routeCore?.groupDriveInfo != null && !keepGroup) {
            leaveGroupDriving(null, true, removeFriendsInfo)
        }
        clearRouteCore()
        notifyRouteCleared()
        // clearRouteCore has already reset the start time, so withGuide only repeats that call.
        if (withGuide) {
            Guidance.resetRouteStartTime()
        }
    }

    fun getCurrentPosition(): Point? {
        return RouteCoreUtil2.getCurrentPosition(routeCore)
    }

    /**
     * Returns true only when a group update request was actually sent. A false result covers no
     * route, no group info, no goal, no distance or time left, a missing or Pending stamp with
     * applyResult, and the throttle.
     */
    fun checkGroupDrivingUpdate(activity: Activity?, applyResult: Boolean, callback: RouteResultListener? = null): Boolean {
        val core = routeCore ?: return false
        val groupDriveInfo = core.groupDriveInfo ?: return false
        val goal = routeCore?.goal ?: return false

        val remainDist: Int = this.remainDist
        val remainTime: Int = getRemainTime()

        // 도착한 상황에서 빈슬롯 팝업이 나오는 경우 방지
        if (remainDist <= 0 || remainTime <= 0) return false

        if (applyResult) {
            // When the result is to be applied, a Done stamp for this route must exist, meaning a
            // requestOtherInfo round has finished.
            val groupMark = stampMap[core.rid]
            if (groupMark == null || groupMark is RerouteStamp.Pending) return false
        }
        // The prompt state is set even if activity is null or the request below is throttled.
        if (!groupAlertShown) {
            activity?.runOnUiThread {
                showContactsPermissionDialog(activity)
            }

            groupAlertShown = true
        }

        if (System.currentTimeMillis() - lastGroupUpdateTime > groupUpdateInterval) {
            // The friend list from before the request, later diffed against the reply to find
            // newcomers.
            val oldGroupInfo = core.groupFriends
            // The timestamp is taken before the reply, so a failed request also waits out the full
            // interval.
            lastGroupUpdateTime = System.currentTimeMillis()

            RouteSearcher().requestGroupUpdate(
                core, RouteLocationSource(),
                GroupSocialProvider(groupDriveInfo, this, goal), null,
                object : RouteResultListener {
                    override fun onError(errCode: RouteErrorCode, msg: String) {
                        var message = ""
                        if (errCode == RouteErrorCode.GROUP_ROOM_FULL) {
                            // A server-supplied message is preferred, with a local string as the
                            // fallback. Other error codes leave message empty and show no dialog.
                            message = if (msg.length > 0) msg else activity?.resources?.getString(R.string.group_popup_text_not_available_empty_slot) ?: ""
                        } else if (errCode == RouteErrorCode.GROUP_ROOM_NOT_EXIST) {
                            message = if (msg.length > 0) msg else activity?.resources?.getString(R.string.group_popup_text_not_available_not_exist) ?: ""
                        }
                        if (errCode == RouteErrorCode.GROUP_ROOM_FULL || errCode == RouteErrorCode.GROUP_ROOM_NOT_EXIST) {
                            // 그룹 정보만 정리하고 경로는 유지
                            leaveGroupDriving(activity, false, false)
                            if (activity != null && message.isNotEmpty()) {
                                activity.runOnUiThread {
                                    ActionDialog(activity).setContents(message).setConfirmListener(object : ClickCallback {
                                        override fun onClick(v: View) {
                                        }
                                    }).show()
                                }
                            }
                        }

                        callback?.onError(errCode, msg)
                    }

                    override fun onRoute(data: RouteCore) {
                        // A reply for an older route is logged and not applied, but callback still
                        // gets onRoute.
                        if (data.rid == this@DrivingRC.routeCore?.rid) {
                            val gID = data.groupDriveInfo?.groupId() ?: ""
                            updatePendingFriends(gID, oldGroupInfo, data.groupFriends)
                            if (applyResult) {
                                applyRouteCore(data)
                            }
                        } else {
                            MessageLogger.log("checkGroupDivingUpdate fail - diff Rid ${data.rid} != ${this@DrivingRC.routeCore?.rid}")
                        }

                        callback?.onRoute(data)
                    }
                }
            )

            return true
        }

        return false
    }

    private fun showContactsPermissionDialog(activity: Activity) {
        // Prompts only while READ_CONTACTS is not granted. The positive button requests it with
        // request code 988, which the activity's permission-result handler receives.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            ActionDialog(activity)
                .setContents(activity.getString(R.string.group_popup_text_request_permission_contacts))
                .setButtons("취소", "설정하기")
                .setButtonListener(object : DialogButtonListener {
                    override fun onNegativeClick(v: View) {
                    }

                    override fun onPositiveClick(v: View) {
                        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.READ_CONTACTS"), 988)
                    }
                })
                .show()
        }
    }

    /**
     * 이전 목록에 없던 친구를 새 친구로 표시하고 대기 목록에 보관
     */
    fun updatePendingFriends(gID: String, oldFriends: GroupFriends?, newFriends: GroupFriends?) {
        if (gID.isEmpty()) return
        // New members are tracked only when the returned list marks the user's own entry as
        // leader.
        if (!hasLeader(newFriends)) return
        if (oldFriends == null && newFriends == null) return

        // Members are compared by memberId, with the user's own entry excluded on both sides. Each
        // unknown member is flagged with setNew(true) as a side effect of the filter.
        val diffFriends = newFriends?.friendList()?.filter {
            !it.isMine()
        }?.filter { f2 ->
            val known = oldFriends?.friendList()?.filter { !it.isMine() }
                ?.fold(false) { found, f1 -> found || f1.memberId() == f2.memberId() } ?: false
            if (!known) {
                f2.setNew(true)
            }
            !known
        }

        val friendIDList = ArrayList<String>()
        diffFriends?.forEach { friendIDList.add(it.memberId()) }
        // An update with no newcomers leaves the pending list as it was. One with newcomers
        // replaces it rather than adding to it.
        if (friendIDList.isNotEmpty()) {
            pendingFriendsMap[gID] = friendIDList
        }
    }

    fun getLastPosition(): Point? {
        return RouteCoreUtil2.getLastPosition(routeCore)
    }

    fun getDestAroundVertex(): Point? {
        return RouteCoreUtil2.getRouteNodes(routeCore)
    }

    fun updateOptionName(name: String?) {
        optName = name ?: ""
    }

    fun getRouteLinks(): ArrayList<RouteLink>? {
        return RouteCoreUtil2.getRouteLinks(routeCore)
    }

    fun setRemainTimeOverride(remainTime: Int) {
        // A negative value turns the override off. A value of 0 or more pins getGroupRemainTime.
        remainTimeOverride = remainTime
    }

    /**
     * Each RouteDetailInfo getter returns one constructor field exactly as mapped below. The three
     * reroute methods fill these fields positionally, so reordering them changes what
     * requestReroute receives.
     */
    class RouteRequest(
        @JvmField val start: RPoint,
        @JvmField val goal: RPoint,
        @JvmField val via: Array<RPoint>?,
        @JvmField val optName: String,
        @JvmField val optNameOrg: String,
        @JvmField val tollType: Array<String>,
        @JvmField val tollIdx: Array<String>,
        @JvmField val mode: Int,
        @JvmField val linkIndex: Int = 0,
        @JvmField val remainDist: Int = 0,
        @JvmField val remainTime: Int = 0
    ) : RouteDetailInfo {
        override fun getStartPoint(): RPoint {
            return start
        }

        override fun getEndPoint(): RPoint {
            return goal
        }

        override fun getViaPoints(): Array<RPoint>? {
            return via
        }

        override fun getRouteName(): String {
            return optName
        }

        override fun getTotalDistance(): Int {
            return remainDist
        }

        override fun getTollNames(): Array<String> {
            return tollIdx
        }

        override fun getTrafficNames(): Array<String> {
            return tollType
        }

        override fun getRemainTime(): Int {
            return remainTime
        }

        override fun getTotalTime(): Int {
            return linkIndex
        }

        override fun getTollCount(): Int {
            return mode
        }

        override fun getRouteId(): String {
            return optNameOrg
        }
    }

    class OtherOptionsRequest(private val optionSet: OtherInfoOption) : RouteParamBase() {
        override fun getOption(): OtherInfoOption {
            return optionSet
        }
    }

    class RouteLocationSource : RouteLocationInfo {
        /**
         * Asks LocationManager2 for the current location each time, so every request gets the
         * position at the moment it is built.
         */
        override fun getLocation(): LocationInfo {
            return LocationManager2.getInstance().getCurrentLocation(0)
        }

        override fun getLabel(): String {
            return "S"
        }
    }

    /**
     * Reads DrivingRC and the preferences when RouteSearcher calls each getter, not at
     * construction, so values reflect the state at that moment.
     */
    private class GroupSocialProvider(private val groupDriveData: GroupShortLink, private val drivingRC: DrivingRC, private val goal: RPoint) : RouteSummary {

        override fun getDistance(): Int {
            return drivingRC.remainDist
        }

        override fun getTime(): Int {
            return goal.regSrchRpY
        }

        override fun getTollCount(): Int {
            return goal.regSrchRpX
        }

        override fun getRemainTime(): Int {
            return drivingRC.getGroupRemainTime()
        }

        override fun getViaNames(): ArrayList<String> {
            // Returns a copy, so changes to allowListMap after the call do not affect the request.
            return ArrayList(drivingRC.getAllowList(groupDriveData.groupId()))
        }

        override fun getStartName(): String {
            return PreferenceManager2.getInstance().getString("keySocialMediaType", "")
        }

        override fun getEndName(): String {
            return groupDriveData.groupId()
        }

        override fun getTrafficCount(): Int {
            return goal.poiid
        }

        override fun getRouteType(): String {
            return PreferenceManager2.getInstance().getString("keySocialMediaDisplayNameMask", "")
        }
    }

    /**
     * Holds one reroute round trip. The callback writes the volatile result fields, and
     * runRerouteAndWait polls them from the calling thread. A fresh instance is created per
     * reroute call, so results never leak between calls.
     */
    class RerouteCall {
        @Volatile private var routeCore: RouteCore? = null
        @Volatile private var retCode = RouteErrorCode.UNHANDLE
        @Volatile private var errMsg: String? = null
        @Volatile private var startTime = System.currentTimeMillis()
        @Volatile private var waiting = false
        private val callback: RouteResultListener = object : RouteResultListener {
            override fun onError(errCode: RouteErrorCode, msg: String) {
                // A reply that arrives after the wait has ended is only logged. The result fields
                // keep their timeout values.
                if (waiting) {
                    retCode = errCode
                    errMsg = msg
                    setWaiting(false)
                } else {
                    MessageLogger.log("reroute time out")
                }
            }

            override fun onRoute(data: RouteCore) {
                if (waiting) {
                    routeCore = data
                    retCode = data.retcode
                    setWaiting(false)
                } else {
                    MessageLogger.log("reroute time out")
                }
            }
        }

        // 응답이 오거나 시간이 초과될 때까지 현재 스레드에서 대기
        private fun runRerouteAndWait(fromTraffic: Boolean, rc: RouteCore, param: RouteDetailInfo) {
            // waiting is set before the request, so a reply that comes back during requestReroute
            // is still accepted.
            setWaiting(true)
            RouteSearcher().requestReroute(fromTraffic, rc, param, null, callback)
            // Polls every 100 ms. When time runs out, retCode stays UNHANDLE and routeCore stays
            // null, and the method returns those.
            while (waiting && System.currentTimeMillis() - startTime < REROUTE_TIMEOUT_MS) {
                try {
                    Thread.sleep(100)
                } catch (_: Exception) {
                }
            }
            // Clearing waiting here makes the callback ignore any late reply.
            if (waiting) {
                setWaiting(false)
                MessageLogger.log("time out")
            }
        }

        private fun setWaiting(value: Boolean) {
            if (value) {
                // Starting the wait restarts the timeout clock. The companion flag behind
                // wasRerouting is updated together with the instance flag.
                startTime = System.currentTimeMillis()
            }
            waiting = value
            isWaiting = value
        }

        fun rerouteWithOption(rc: RouteCore, optionType: String, isInit: Boolean): RouteResult {
            val nowPoint = RouteCoreUtil2.getCurrentLocationPoint()
            // Unlike the other two reroute methods, this one needs no route table and sends an
            // empty second option name.
            val goal = rc.goal ?: return RouteResult(null, RouteErrorCode.FAIL, "")
            val tollOption = RouteCoreUtil2.getTollPassedInfo()
            val vias = rc.via
            val remainDist = instance.remainDist
            val remainTime = instance.getRemainTime()
            val a = RouteRequest(
                nowPoint,
                goal,
                vias,
                optionType,
                "",
                tollOption.type,
                tollOption.index,
                6,
                remainDist = remainDist,
                remainTime = remainTime
            )
            runRerouteAndWait(isInit, rc, a)
            return RouteResult(routeCore, retCode, errMsg)
        }

        fun rerouteTollOptimum(oldRC: RouteCore, isInit: Boolean): RouteResult {
            val rtbl = oldRC.rtbl ?: return RouteResult(null, RouteErrorCode.INVALID_RC_PARAMETER, "")
            // A missing route table, header or route name returns INVALID_RC_PARAMETER without
            // sending anything.
            val route = rtbl.header ?: return RouteResult(null, RouteErrorCode.INVALID_RC_PARAMETER, "")
            val tollExpCodeContainer = route.routeName ?: return RouteResult(null, RouteErrorCode.INVALID_RC_PARAMETER, "")
            // Only the two listed option types are passed on. Any other type is sent as an empty
            // string.
            val searchOptionNew = when (oldRC.optiontype) {
                "recommendation" -> "recommendation"
                "time_priority" -> "time_priority"
                else -> ""
            }

            val nowPoint = RouteCoreUtil2.getCurrentLocationPoint()
            val goal = oldRC.goal ?: return RouteResult(null, RouteErrorCode.FAIL, "")
            val tollOption = RouteCoreUtil2.getTollPassedInfo()
            val vias = oldRC.via
            val remainDist = instance.remainDist
            val remainTime = instance.getRemainTime()
            val a = RouteRequest(
                nowPoint,
                goal,
                vias,
                tollExpCodeContainer,
                searchOptionNew,
                tollOption.type,
                tollOption.index,
                3,
                remainDist = remainDist,
                remainTime = remainTime
            )
            runRerouteAndWait(isInit, oldRC, a)
            return RouteResult(routeCore, retCode, errMsg)
        }

        fun reroute(oldRC: RouteCore, searchMode: Int, isInit: Boolean): RouteResult {
            val rtbl = oldRC.rtbl ?: return RouteResult(null, RouteErrorCode.INVALID_RC_PARAMETER, "")
            val route = rtbl.header ?: return RouteResult(null, RouteErrorCode.INVALID_RC_PARAMETER, "")
            val tollExpCodeContainer = route.routeName ?: return RouteResult(null, RouteErrorCode.INVALID_RC_PARAMETER, "")
            val searchOptionNew = when (oldRC.optiontype) {
                "recommendation" -> "recommendation"
                "time_priority" -> "time_priority"
                else -> ""
            }

            val nowPoint = RouteCoreUtil2.getCurrentLocationPoint()
            val goal = oldRC.goal ?: return RouteResult(null, RouteErrorCode.FAIL, "")
            val tollOption = RouteCoreUtil2.getTollPassedInfo()

            // Position of the current location on the old route, sent as linkIndex. The ids are
            // narrowed to Short for findLinkIndex.
            val myPos = instance.findLinkIndex(nowPoint.mapid.toShort(), nowPoint.linkid.toShort(), nowPoint.dir.toShort(), 0)
            val vias = oldRC.via
            val remainDist = instance.remainDist
            val remainTime = instance.getRemainTime()
            val a = RouteRequest(
                nowPoint,
                goal,
                vias,
                tollExpCodeContainer,
                searchOptionNew,
                tollOption.type,
                tollOption.index,
                searchMode,
                myPos,
                remainDist,
                remainTime
            )
            runRerouteAndWait(isInit, oldRC, a)
            return RouteResult(routeCore, retCode, errMsg)
        }

        companion object {
            @Volatile var isWaiting = false
            const val REROUTE_TIMEOUT_MS = 15000
        }
    }

    /**
     * Callback for leaveGroupDriving. With destroy false it applies and saves the returned route,
     * and it posts the group-state message whether or not destroy is set.
     */
    class OtherInfoCallback(private val destroy: Boolean, private val drivingRC: DrivingRC, private val activity: Activity?) : RouteResultListener {
        companion object {
            fun showError(code: RouteErrorCode, msg: String, activity: Activity) {
                var text = msg
                // An UNKNOWN code or an empty message is replaced by a fixed text with the numeric
                // code appended.
                if (code == RouteErrorCode.UNKNOWN || msg.length <= 0) {
                    text = """
                            서버와 통신이 원활하지 않습니다.
                            잠시 후 다시 시도해주세요. (${code.data})
                        """.trimIndent()
                }

                ActionDialog(activity).setContents(text).setConfirmListener(DismissClickListener()).show()
            }
        }

        override fun onError(errCode: RouteErrorCode, msg: String) {
            val activity = activity
            // Without an activity, errors are dropped silently.
            if (activity != null) {
                activity.runOnUiThread {
                    showError(errCode, msg, activity)
                }
            }
        }

        override fun onRoute(data: RouteCore) {
            if (!destroy) {
                drivingRC.applyRouteCore(data)
                drivingRC.savePrevRouteCore()
            }

            val message = MainMessage()
            message.msgType = 3
            message.code = MainMessageType.DP_MSG_CAR_GROUP_STATE
            UIActivity.notifyListeners(message)
        }

        private class DismissClickListener : ClickCallback {
            override fun onClick(v: View) {
            }
        }
    }

    /**
     * Callback for startGroupRoute. The progress indicator is cleared first, and the route is then
     * applied on the UI thread.
     */
    class GroupRouteCallback(private val activity: Activity, private val drivingRC: DrivingRC) : RouteResultListener {
        companion object {
            fun applyGroupRoute(b1: DrivingRC, rc: RouteCore, activity: Activity) {
                b1.applyRouteCore(rc)
                b1.savePrevRouteCore()

                // Without a start point, sharing and the throttle and prompt resets are skipped,
                // although the route has already been applied and saved.
                if (b1.getStartPoint() == null) {
                    return
                }

                if (b1.getViaPoint(0, false) != null) {
                    val str = activity.getString(R.string.group_popup_text_not_available_include_via)
                    if (!TextUtils.isEmpty(str)) {
                        ToastUtil.makeToast(activity, str.toString()).show()
                    }
                }

                RouteCoreUtil2.shareGroupDriveLink(activity, b1.routeCore)

                // Lets the first group update go out at once and shows the contacts prompt again.
                b1.lastGroupUpdateTime = 0
                b1.groupAlertShown = false
            }

            fun showError(code: RouteErrorCode, msg: String, activity: Activity) {
                var text = msg
                if (code == RouteErrorCode.UNKNOWN || msg.length <= 0) {
                    text = """
                            서버와 통신이 원활하지 않습니다.
                            잠시 후 다시 시도해주세요. (${code.data})
                        """.trimIndent()
                }

                ActionDialog(activity).setContents(text).setConfirmListener(DismissClickListener()).show()
            }
        }

        override fun onError(errCode: RouteErrorCode, msg: String) {
            UIActivity.sendProgressMessage(false)

            activity.runOnUiThread {
                showError(errCode, msg, activity)
            }
        }

        override fun onRoute(data: RouteCore) {
            UIActivity.sendProgressMessage(false)

            activity.runOnUiThread {
                applyGroupRoute(drivingRC, data, activity)
            }

            // Sent from the calling thread without waiting for the block posted to the UI thread.
            val message = MainMessage()
            message.msgType = 3
            message.code = MainMessageType.DP_MSG_CAR_GROUP_STATE
            UIActivity.notifyListeners(message)
        }

        private class DismissClickListener : ClickCallback {
            override fun onClick(v: View) {
            }
        }
    }

    // 실패하면 이전 허용 목록으로 되돌린 뒤 원래 콜백에 전달
    class GroupUpdateCallback(private val callback: RouteResultListener, private val drivingRC: DrivingRC, private val gID: String, private val allowList: List<String>) : RouteResultListener {

        override fun onError(errCode: RouteErrorCode, msg: String) {
            // Puts back the allow list captured before updateGroupAllowList replaced it, then
            // reports the error.
            drivingRC.allowListMap[gID] = allowList
            callback.onError(errCode, msg)
        }

        override fun onRoute(data: RouteCore) {
            callback.onRoute(data)
        }
    }

    /**
     * Outcome of one RerouteCall. routeCore is null on parameter errors and on timeout.
     */
    data class RouteResult(val routeCore: RouteCore?, val retCode: RouteErrorCode, val retMsg: String?)

    /**
     * checkGroupDrivingUpdate treats Pending and Done differently, while canRequestOtherInfo looks
     * only at time and onlyOnce.
     */
    sealed class RerouteStamp(val time: Long, val onlyOnce: Boolean) {
        class Pending(time: Long, onlyOnce: Boolean) : RerouteStamp(time, onlyOnce)
        class Done(time: Long, onlyOnce: Boolean) : RerouteStamp(time, onlyOnce)
    }
}
