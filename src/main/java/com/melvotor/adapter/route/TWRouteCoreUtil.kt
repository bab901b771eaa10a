/*
 * Provides static helpers for a RouteCore route result and the RPoint route-point model. Accessors
 * read its rtbl tables and side lists without failing on null, and other helpers average traffic
 * speed, find links, and turn search items, JSON pushes and web links into RPoint values.
 * Group-drive friends are matched against phone contacts: contact loads fill the shared
 * mdnInfoMap, on a daemon thread by default, and getGroupFriendItems reads that map to build
 * sorted TWFriend rows. The route-edit bottom sheets give each row a reqType code, and
 * launchRouteActivity turns that code into a TWRouteActivity intent started with request code 101.
 * Most RPoint builders finish with fillRegSrchCoords, which fills in missing coordinate pairs,
 * lon/lat, the map link and names.
 */
package com.melvotor.adapter.route

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvotor.activities.ai.JsonHelper
import com.melvotor.activities.map.adapter.views.ContactEntry
import com.melvotor.activities.map.adapter.views.ContactSourceType
import com.melvotor.activities.map.adapter.views.TWFriend
import com.melvotor.activities.search.view.CtrIndexed
import com.melvotor.activities.search.view.PoiSearchItem
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.Guidance
import com.melvotor.adapter.guide.NaviRoadInfo
import com.melvotor.adapter.guide.data.MapMatchInfo
import com.melvotor.adapter.location.CurLocationAdapter
import com.melvotor.adapter.location.LocationInfo
import com.melvotor.adapter.location.LocationProvider
import com.melvotor.adapter.map.DayNight
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.roadevent.data.RoadEvent
import com.melvotor.adapter.route.data.RouteLink
import com.melvotor.adapter.route.data.RouteResult
import com.melvotor.adapter.route.data.RouteSummary
import com.melvotor.adapter.route.data.TollEntry
import com.melvotor.adapter.route.data.TollInfo
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.common.component.popup.bottom.BottomDialogListener
import com.melvotor.common.component.popup.bottom.DeleteListener
import com.melvotor.common.component.popup.bottomsheet.BottomSheetDialogs
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem
import com.melvotor.utils.NaviGeo
import com.melvotor.utils.TimeUtil
import com.melvotor.utils.formatTimeOfDay
import com.melvotor.activities.search.IBasePoi
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.activities.route.TWRouteActivity
import com.melvotor.adapter.routepoint.RPointInfo
import com.melvotor.adapter.search.data.cctv.CCTVObj
import com.pritabex.melvotor.ToastUtil
import com.tw.quavato.AddressResolver
import com.pritabex.melvotor.R

import java.util.Collections

import kotlin.concurrent.thread

class TWRouteCoreUtil {

    companion object {

        /**
         * One row of a route-edit bottom sheet. reqType is the code handed to launchRouteActivity
         * or RouteViaSelectHandler when the row is tapped. A non-empty viaName marks a via row,
         * and the sheet then shows it as a subtitle with an extra icon value.
         */
        data class ButtonRouteItem(
            val title: CharSequence,
            val icon: Int,
            val reqType: Int,
            val viaName: String = ""
        )

        data class RouteItem(
            val title: String,
            val reqType: Int,
        )

        /**
         * Two parallel arrays, both of length Guidance.passedTollgateCount. Slot i of type and
         * slot i of index describe the same passed tollgate, and a slot whose value could not be
         * read holds an empty string.
         */
        data class PassedTollInfo(
            val type: Array<String>,
            val index: Array<String>
        )

        // Running totals used while averaging traffic speed over a link range
        private class TrafficSum(var length: Int, var weightedSpeed: Int)

        /**
         * Returns the first link whose getFlags10to11() equals 2. It returns null when the core,
         * its rtbl or the link list is missing, and also when no link matches. The sequence stops
         * at the first match.
         */
        @JvmStatic
        fun getRouteTypeTwoLink(routeCore: RouteCore?): RouteLink? {
            val links = getRtblLinks(routeCore) ?: return null
            return links
                .asSequence()
                .filter { it.getFlags10to11() == 2 }
                .firstOrNull()
        }

        /**
         * Gives the same result as getOptionTypeOrEmpty: a null core or a null optiontype both
         * produce an empty string.
         */
        @JvmStatic
        fun getOptionType(routeCore: RouteCore?): String =
            routeCore?.optiontype ?: ""

        @JvmStatic
        fun getOptionTypeOrEmpty(routeCore: RouteCore?): String =
            routeCore?.optiontype.orEmpty()

        @JvmStatic
        fun getRdata(routeCore: RouteCore?): String =
            routeCore?.rdata.orEmpty()

        @JvmStatic
        fun getGdataOrEmpty(routeCore: RouteCore?): String =
            routeCore?.gdata.orEmpty()

        @JvmStatic
        fun getTdata(routeCore: RouteCore?): String =
            routeCore?.tdata.orEmpty()

        @JvmStatic
        fun getGoal(routeCore: RouteCore?): RPoint? =
            routeCore?.goal

        @JvmStatic
        fun getGoalName(routeCore: RouteCore?): String =
            routeCore?.goal?.name.orEmpty()

        @JvmStatic
        fun getGoalAddress(routeCore: RouteCore?): String =
            routeCore?.goal?.newAddr.orEmpty()

        @JvmStatic
        fun getRtbl(routeCore: RouteCore?): RouteResult? =
            routeCore?.rtbl

        @JvmStatic
        fun getRtblLinks(routeCore: RouteCore?): ArrayList<RouteLink>? =
            routeCore?.rtbl?.getLinkList()

        @JvmStatic
        fun getRid(routeCore: RouteCore?): String =
            routeCore?.rid.orEmpty()

        /**
         * A null rtbl fails at once. For example, a "motorcycle" route whose header toll rate is
         * 1500 fails, and so does a "real_traffic_freeroad" route whose TollCalculator total is
         * above zero. Any other optiontype passes whenever rtbl.isParsed() is true.
         */
        @JvmStatic
        fun isRouteOptionValid(routeCore: RouteCore): Boolean {
            val rtbl = routeCore.rtbl ?: return false
            // The motorcycle and real_traffic_freeroad options add their own checks on top of
            // rtbl.isParsed(). Every other option relies on rtbl.isParsed() alone.
            return rtbl.isParsed() &&
                    (routeCore.optiontype != "motorcycle" || rtbl.getHeader().getTollRate() <= 0L) &&
                    (routeCore.optiontype != "real_traffic_freeroad" || TollCalculator(rtbl).getTotalRate(booleanArrayOf(false), 0) <= 0)
        }

        /**
         * Returns 0 when the core, rtbl or header is missing. The same fallback holds for
         * getGdDistance and getGdTime below.
         */
        @JvmStatic
        fun getGdCountOrZero(routeCore: RouteCore?): Int =
            routeCore?.rtbl?.getHeader()?.getGateCount() ?: 0

        /**
         * Reads the header's getStartTime() value narrowed to Int. The name is kept as it stands.
         */
        @JvmStatic
        fun getGdDistance(routeCore: RouteCore?): Int =
            routeCore?.rtbl?.getHeader()?.getStartTime()?.toInt() ?: 0

        /**
         * Reads the header's getEndSection() value narrowed to Int.
         */
        @JvmStatic
        fun getGdTime(routeCore: RouteCore?): Int =
            routeCore?.rtbl?.getHeader()?.getEndSection()?.toInt() ?: 0

        /**
         * This helper and the three after it pass the core straight to RouteCoreUtil2. Their null
         * handling and results come from that class.
         */
        @JvmStatic
        fun isGdOption(routeCore: RouteCore?): Boolean =
            RouteCoreUtil2.hasRouteExtra(routeCore)

        @JvmStatic
        fun getGdDistanceLong(routeCore: RouteCore?): Long =
            RouteCoreUtil2.getRouteTotalTime(routeCore)

        @JvmStatic
        fun getGdLength(routeCore: RouteCore?): Long =
            RouteCoreUtil2.getRouteDurationMillis(routeCore)

        @JvmStatic
        fun hasGdFlag(routeCore: RouteCore?): Boolean =
            RouteCoreUtil2.hasRouteRecord(routeCore)

        @JvmStatic
        fun isGdFlagSet(routeCore: RouteCore?): Boolean =
            RouteCoreUtil2.hasRouteFlag(routeCore)

        /**
         * Copies x and y into a new android.graphics.Point, so a caller can change the returned
         * point without touching the header's start section. It returns null when any link of the
         * chain is missing.
         */
        @JvmStatic
        fun getGuideStartPoint(routeCore: RouteCore?): Point? {
            val position = routeCore?.rtbl?.getHeader()?.getStartSection() ?: return null
            val point = Point()
            point.x = position.x
            point.y = position.y
            return point
        }

        /**
         * Works like getGuideStartPoint but reads the header's getEnd() position.
         */
        @JvmStatic
        fun getGuideEndPoint(routeCore: RouteCore?): Point? {
            val position = routeCore?.rtbl?.getHeader()?.getEnd() ?: return null
            val point = Point()
            point.x = position.x
            point.y = position.y
            return point
        }

        @JvmStatic
        fun getRtblPoint(routeCore: RouteCore?): Point? =
            routeCore?.rtbl?.getStartPoint()

        @JvmStatic
        fun getRouteSections(routeCore: RouteCore?): ArrayList<RouteSummary>? =
            routeCore?.rtbl?.getGuideList()

        @JvmStatic
        fun getRouteExtraList(routeCore: RouteCore?): ArrayList<TollInfo>? =
            routeCore?.rtbl?.getExtraList()

        /**
         * toList() builds a new list, so later changes to evcOtherList do not show in the result.
         * getOilList works the same way.
         */
        @JvmStatic
        fun getEvcList(routeCore: RouteCore?): List<EvcInfo>? =
            routeCore?.evcOtherList?.toList()

        @JvmStatic
        fun getOilList(routeCore: RouteCore?): List<OilInfo>? =
            routeCore?.oilOtherList?.toList()

        /**
         * These array accessors return the core's own arrays, so writing into the result changes
         * the RouteCore.
         */
        @JvmStatic
        fun getSmartVvmsList(routeCore: RouteCore?): Array<SmartVvms>? =
            routeCore?.smartVVMSList

        @JvmStatic
        fun getVvmsList(routeCore: RouteCore?): Array<VvmsRoute>? =
            routeCore?.vvmslist

        @JvmStatic
        fun getBarSummaryTraffic(routeCore: RouteCore?): Array<RCBarLinkTrf>? =
            routeCore?.barSummaryTrf

        @JvmStatic
        fun getDpEngineTraffic(routeCore: RouteCore?): IntArray? =
            routeCore?.dpEngineTrf

        // Weighted average speed of the traffic entries in [startIdx, endIdx)
        fun calcAverageTrafficSpeed(routeCore: RouteCore?, startIdx: Int, endIdx: Int): Int {
            // Computes a length-weighted mean with integer division: sum(distLink × speed) /
            // sum(distLink). For example, 100 at speed 60 and 300 at speed 20 give 12000 / 400 =
            // 30. A speed outside 0..255 counts as 0 but its length still counts, so with 300 in
            // place of 20 the result is 6000 / 400 = 15.
            var average = 0
            val trafficList = routeCore?.trafficList
            if (trafficList != null) {
                // slice throws when startIdx is negative or endIdx is past the list size. The
                // catch turns that into an empty range, so the result is 0 instead of a crash.
                // When endIdx is not greater than startIdx the range is empty and nothing is
                // thrown.
                val range = try {
                    trafficList.slice(startIdx until endIdx)
                } catch (e: Exception) {
                    emptyList()
                }
                val sum = TrafficSum(0, 0)
                for (traffic in range) {
                    val length = traffic.distLink
                    val speed = if (traffic.speed in 0 until 256) traffic.speed else 0
                    sum.length += length
                    sum.weightedSpeed = length * speed + sum.weightedSpeed
                }
                // Prevents division by zero. A range whose speeds are all 0 also returns 0.
                if (sum.weightedSpeed != 0 && sum.length != 0) {
                    average = sum.weightedSpeed / sum.length
                }
            }
            return average
        }

        /**
         * Treats endIdx as inclusive by passing endIdx + 1. So (core, 2, 4) averages traffic
         * entries 2, 3 and 4.
         */
        @JvmStatic
        fun getAverageTrafficSpeed(routeCore: RouteCore?, startIdx: Int, endIdx: Int): Int =
            calcAverageTrafficSpeed(routeCore, startIdx, endIdx + 1)

        /**
         * Does nothing when there is no core or no groupDriveInfo. In that case onRCReceiver is
         * never handed to RouteSearcher.
         */
        @JvmStatic
        fun requestGroupDriveInfo(routeCore: RouteCore?, arrivalGoal: Boolean, onRCReceiver: OnRCReceiver) {
            if (routeCore != null && routeCore.groupDriveInfo != null) {
                RouteSearcher().requestGroupRoute(routeCore, onRCReceiver, arrivalGoal)
            }
        }

        /**
         * Takes the first SmartVvms entry whose id equals roadId and returns its d_level. It
         * returns null when the core, the list or a match is missing.
         */
        @JvmStatic
        fun getSmartVvmsAddress(routeCore: RouteCore?, roadId: String): String? {
            val smartList = routeCore?.smartVVMSList?.filter { it.id == roadId }
            return if (!smartList.isNullOrEmpty()) smartList[0].d_level else null
        }

        /**
         * An empty vvmslist gives null, not an empty list, so callers only need a null check.
         */
        @JvmStatic
        fun getVvmsArray(routeCore: RouteCore?): ArrayList<RouteLinkInfo>? {
            val list = routeCore?.vvmslist ?: return null
            if (list.isEmpty()) {
                return null
            }
            return ArrayList(list.map { RouteLinkInfo(it) })
        }

        /**
         * Unlike getVvmsArray, an empty cctvOtherList gives an empty list, not null.
         */
        @JvmStatic
        fun getCctvList(routeCore: RouteCore?): ArrayList<CCTVObj>? {
            val cctvOtherList = routeCore?.cctvOtherList ?: return null
            return ArrayList(cctvOtherList.map { CCTVObj(it) })
        }

        @JvmStatic
        fun getEventList(routeCore: RouteCore?): ArrayList<RoadEvent>? {
            if (routeCore == null) {
                return null
            }
            // eventOtherList is returned unchanged when it has entries. Only eventlist entries get
            // their posX and posY rewritten to projected values.
            if ((routeCore.eventOtherList?.size ?: 0) > 0) {
                return routeCore.eventOtherList?.let { events -> ArrayList(events.map { RoadEvent(it) }) }
            }
            // Stays null when eventlist is null or empty. A core with neither list therefore
            // returns null.
            var result: ArrayList<RoadEvent>? = null
            if ((routeCore.eventlist?.size ?: 0) > 0) {
                routeCore.eventlist?.let { events ->
                    result = ArrayList(events.map { event ->
                        val item = RoadEvent(event)
                        val strDpX = item.posX
                        val strDpY = item.posY
                        // posX and posY hold integers scaled by 100000. For example, "12712345"
                        // becomes 127.12345 before the WGS84 conversion. A string that does not
                        // parse counts as 0.0.
                        val x = (strDpX.toIntOrNull() ?: 0) / 100000.0
                        val y = (strDpY.toIntOrNull() ?: 0) / 100000.0
                        val outX = IntArray(1)
                        val outY = IntArray(1)
                        // The converter writes its X and Y results into the first slot of each
                        // one-element array.
                        NaviGeo.WGS84_LongLati2TWNorDP(x, y, outX, outY)
                        item.posX = outX[0].toString()
                        item.posY = outY[0].toString()
                        item
                    })
                }
            }
            return result
        }

        /**
         * Only the name is URL-encoded. The coordinates and poiId are plain integers, and a poiId
         * of 0 or less leaves out the poiId parameter. For example, ("u", "A B", 1, 2, 0) gives
         * "u?name=A%20B&rpx=1&rpy=2". parseWebUri reads the same parameter names back.
         */
        @JvmStatic
        fun makeShareUrl(baseUrl: String, name: CharSequence, rpX: Int, rpY: Int, poiId: Int): String =
            if (poiId > 0) "$baseUrl?name=${Uri.encode(name.toString())}&rpx=$rpX&rpy=$rpY&poiId=$poiId"
            else "$baseUrl?name=${Uri.encode(name.toString())}&rpx=$rpX&rpy=$rpY"

        @JvmStatic
        fun isValidPoint(rPoint: RPoint?): Boolean {
            if (rPoint == null) return false
            // Both the lon/lat pair and the RP pair must pass IsCheckValidPos, and an all-zero RP pair is
            // rejected.
            if (!CurLocationAdapter.IsCheckValidPos(2, rPoint.lon.toLong(), rPoint.lat.toLong())) return false
            if (!CurLocationAdapter.IsCheckValidPos(0, rPoint.regSrchRpX.toLong(), rPoint.regSrchRpY.toLong())) return false
            return !(rPoint.regSrchRpX == 0 && rPoint.regSrchRpY == 0)
        }

        @JvmStatic
        fun getRouteErrorMessage(
            nErrorCode: Int,
            resources: Resources
        ): String {
            // Codes -1 to -4 share one message. Any code not listed, including 0 to 4 and anything
            // above 10, falls back to route_failed_projection.
            val resId = when (nErrorCode) {
                -1, -2, -3, -4 -> R.string.route_not_exist_point
                5 -> R.string.route_equal_point
                6 -> R.string.route_equal_start_and_via0
                7 -> R.string.route_equal_start_and_via1
                8 -> R.string.route_equal_via0_and_via1
                9 -> R.string.route_equal_via0_and_goal
                10 -> R.string.route_equal_via1_and_goal
                else -> R.string.route_failed_projection
            }
            return resources.getString(resId)
        }

        // Friends
        @Volatile
        private var mdnInfoMap: MutableMap<String, ContactEntry> = Collections.synchronizedMap(mutableMapOf())

        // Match friend with phone contact info
        fun getFriendContact(rcFriendInfo: RouteFriendInfo?): ContactEntry {
            // There are three outcomes. With a non-empty snsName the result is a new SNS entry
            // that borrows displayName and secondaryName from any cached entry for the mdn.
            // Otherwise it is the cached entry itself, or an empty NONE entry when nothing is
            // cached. The new SNS entry is never stored back into mdnInfoMap.
            if (rcFriendInfo == null) return ContactEntry(ContactSourceType.NONE, "", null)
            var friend = mdnInfoMap[rcFriendInfo.mdn]
            if (rcFriendInfo.snsName.isNotEmpty()) {
                val newFriend = ContactEntry(ContactSourceType.SNS, rcFriendInfo.snsName, null)
                if (friend != null) {
                    newFriend.displayName = friend.displayName
                    newFriend.secondaryName = friend.secondaryName
                }
                friend = newFriend
            } else if (friend == null) {
                friend = ContactEntry(ContactSourceType.NONE, "", null)
            }
            return friend
        }

        fun makeFriendItem(rcFriendInfo: RouteFriendInfo): TWFriend {
            val contact = getFriendContact(rcFriendInfo)
            val contactName = contact.dpName
            NaviGeo.WGS84_LongLati2TWNorDP(rcFriendInfo.x, rcFriendInfo.y, intArrayOf(0), intArrayOf(0))
            val currentTimeMillis = System.currentTimeMillis()
            // updatetime is taken as epoch milliseconds. When it does not parse, the current time
            // is used, so the elapsed time is 0 and the last label is shown.
            val elapsedSec = (currentTimeMillis - (rcFriendInfo.updatetime.toLongOrNull() ?: currentTimeMillis)) / 1000
            val hours = elapsedSec / 3600
            val minutes = elapsedSec % 3600 / 60
            // Worked values: 7,500 s is 2 hours, giving "2시간 전". 35 minutes gives "30분 전", because
            // minutes / 10 = 3 and a "0" is appended. Exactly 24 hours still takes the hour
            // branch, and only 25 hours or more switches to days.
            val updated = when {
                hours > 24L -> "${hours / 24}일 전"
                hours > 0L -> "${hours}시간 전"
                minutes > 10L -> "${minutes / 10}0분 전"
                minutes > 1L -> "${minutes}분 전"
                else -> "조금 전"
            }
            // remainTime is in seconds. For example, 3,900 s is 1 h 5 min, giving "1시간 5분". 7,200
            // s gives "2시간". 200 s is 3 minutes, which is not above 3, so the last label is used.
            val remainSec = rcFriendInfo.remainTime
            remainSec.formatTimeOfDay()
            val remainHours = remainSec / 3600
            val remainMinutes = remainSec % 3600 / 60
            val remain = when {
                remainHours > 24 -> "${remainHours / 24}일"
                remainHours > 0 && remainMinutes > 0 -> "${remainHours}시간 ${remainMinutes}분"
                remainHours > 0 -> "${remainHours}시간"
                remainMinutes > 3 -> "${remainMinutes}분"
                else -> "잠시 후"
            }
            return TWFriend(rcFriendInfo, contact, updated, remain)
        }

        /**
         * Used only as a sort key. A friend counts as located only when both reg coordinates are
         * positive.
         */
        private fun hasValidLocation(friend: RouteFriendInfo): Boolean {
            return friend.regX > 0 && friend.regY > 0
        }

        /**
         * When a context is given, this starts loading contacts for mdns not yet in mdnInfoMap. By
         * default the load runs on a background thread, so the first call usually finds the map
         * empty and returns an empty list even when friends exist. Later calls see the loaded
         * entries. With sync = true the load runs on the calling thread before the map is read.
         */
        @JvmStatic
        @JvmOverloads
        fun getGroupFriendItems(
            context: Context?,
            routeCore: RouteCore?,
            sync: Boolean = false,
            excludeSelf: Boolean = true
        ): List<TWFriend> {
            val friends = routeCore?.groupFriends?.friends ?: return emptyList()
            if (context != null) {
                val mdnList = friends.map { it.mdn }
                val unknownMdnList = mdnList.filter { !mdnInfoMap.containsKey(it) }
                loadContactsAsync(context, sync, unknownMdnList)
            }
            if (mdnInfoMap.isEmpty()) {
                return emptyList()
            }
            System.currentTimeMillis()
            // Sort order: accepted friends first, then friends with a valid location, then
            // ascending rank, where a friend whose status is GOAL ranks as 0 and others by
            // remainDistance. Ties are broken by ascending updatetime. Boolean compareTo puts
            // false before true, and returning 1 in that case moves o1 after o2.
            val sorted = friends.sortedWith(Comparator { o1, o2 ->
                val rank1 = if (o1.status == RouteType.GOAL) 0 else o1.remainDistance
                val rank2 = if (o2.status == RouteType.GOAL) 0 else o2.remainDistance
                val flagOrder = o1.isAccepted().compareTo(o2.isAccepted())
                val locationOrder = hasValidLocation(o1).compareTo(hasValidLocation(o2))
                when {
                    flagOrder < 0 -> 1
                    flagOrder > 0 -> -1
                    locationOrder < 0 -> 1
                    locationOrder > 0 -> -1
                    rank1 > rank2 -> 1
                    rank1 < rank2 -> -1
                    o1.updatetime > o2.updatetime -> 1
                    o1.updatetime < o2.updatetime -> -1
                    else -> 0
                }
            })
            // makeFriendItem runs for every friend before the filter. Rows whose contact dpName is
            // empty are then dropped.
            return sorted.map { makeFriendItem(it) }.filter { it.userInfo.dpName.isNotEmpty() }
        }

        @JvmStatic
        fun resetMdnInfoMap() {
            mdnInfoMap = Collections.synchronizedMap(mutableMapOf())
        }

        /**
         * Set by loadContactsAsync and cleared at the end of loadContacts, so only one contact
         * scan is started at a time.
         */
        @Volatile
        private var syncing = false

        /**
         * Returns without doing anything while a scan is running or when the list is empty. Mdns
         * requested during a running scan are not queued. They stay missing from mdnInfoMap and
         * are requested again on a later call.
         */
        fun loadContactsAsync(context: Context, sync: Boolean, mdnList: List<String>) {
            if (syncing) return
            if (mdnList.isEmpty()) return
            syncing = true
            if (sync) {
                loadContacts(context, mdnList)
            } else {
                // A daemon thread does not keep the process alive.
                thread(isDaemon = true, name = "") { loadContacts(context, mdnList) }
            }
        }

        /**
         * Scans every contact. For each contact that has phone numbers it reads the phone rows,
         * and it stores a PHONE_CONTACTS entry for each requested mdn found inside a number. The
         * calling thread blocks for the whole scan. Without READ_CONTACTS permission the cursor is
         * null and every mdn gets a fallback entry below.
         */
        fun loadContacts(context: Context, mdnList: List<String>) {
            val contactsMap = mutableMapOf<String, ContactEntry>()
            val permissionGranted =
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
                        PackageManager.PERMISSION_GRANTED
            val cr = context.contentResolver
            val cur: Cursor? =
                if (permissionGranted) cr.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    null,
                    null,
                    null,
                    null
                ) else null
            if (cur != null) {
                if (cur.count > 0) {
                    while (cur.moveToNext()) {
                        val id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                        val name =
                            cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                                ?: continue
                        val hasPhoneNumber =
                            cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                        // HAS_PHONE_NUMBER is a numeric string. Contacts whose value is 0 are
                        // skipped without a phone query.
                        if (hasPhoneNumber.toInt() > 0) {
                            val pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                                arrayOf(id),
                                null
                            ) ?: continue
                            if (pCur.count > 0) {
                                while (pCur.moveToNext()) {
                                    val phoneNo =
                                        pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                            ?: continue
                                    // Removes every character except digits and spaces. For
                                    // example, "010-1234-5678" becomes "01012345678", which then
                                    // contains the mdn "01012345678".
                                    val match = phoneNo.replace(Regex("[^0-9 ]"), "")
                                    // When several mdns are contained in one number, the first in
                                    // mdnList order wins. A later phone row matching the same mdn
                                    // overwrites contactsMap[mdn], so the last matching contact is
                                    // kept.
                                    val mdn =
                                        mdnList.asSequence().filter { match.contains(it) }.take(1)
                                            .firstOrNull()
                                    if (mdn.isNullOrEmpty()) continue
                                    val photoUri = getContactPhotoUri(cr, id)
                                    if (photoUri != null) MessageLogger("$name $mdn $photoUri")
                                    val friend = ContactEntry(ContactSourceType.PHONE_CONTACTS, name, photoUri)
                                    friend.displayName = name
                                    friend.secondaryName = phoneNo
                                    contactsMap[mdn] = friend
                                }
                            }
                            pCur.close()
                        }
                    }
                }
                cur.close()
            }
            // Matches are gathered in a local map and published to the shared map in one putAll
            // after the cursors are closed.
            mdnInfoMap.putAll(contactsMap)

            // Makes sure every requested mdn ends up with an entry, so it is not requested again.
            // For example, "01012345678" gets an MDN_END entry named "5678". An mdn shorter than
            // four characters gets INVALID_MDN.
            for (mdn in mdnList) {
                if (mdnInfoMap[mdn] == null) {
                    if (mdn.length >= 4) {
                        mdnInfoMap[mdn] = ContactEntry(ContactSourceType.MDN_END, mdn.takeLast(4), null)
                    } else {
                        mdnInfoMap[mdn] = ContactEntry(ContactSourceType.INVALID_MDN, "알수없음", null)
                    }
                }
            }

            syncing = false
        }

        /**
         * The query only checks whether a photo data row exists for the contact id. The returned
         * value is the contact's photo directory URI built from the id, not the row itself.
         * cursor.use closes the cursor on every path, including the early return.
         */
        private fun getContactPhotoUri(contentResolver: ContentResolver, id: String): Uri? {
            val cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                ContactsContract.Data.CONTACT_ID + "=" + id + " AND "
                        + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null,
                null
            ) ?: return null
            cursor.use {
                if (cursor.moveToFirst()) {
                    val contactUri = ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI, id.toLongOrNull() ?: 0L
                    )
                    return Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
                }
            }
            return null
        }

        /**
         * Shows the start/via/goal edit sheet for an existing route. Tapping a row passes that
         * row's reqType to launchRouteActivity. Via rows here carry the change codes 326, 327,
         * 332, 335 and 338, while showViaDeleteDialog uses the delete codes.
         */
        @JvmStatic
        @JvmOverloads
        fun launchRouteWithDialog(
            contextWrapper: ContextWrapper,
            poi: RoutePointCoords,
            isHoliDay: Boolean,
            isGroupTestMode: Boolean = false,
            bIsLogDrive: Boolean
        ) {
            val route = makeRPoint(poi)
            // When DrivingRC.getInstance().hasRouteCore() is false, there is no dialog. The poi is routed directly as a new
            // route with no vias.
            if (DrivingRC.getInstance().hasRouteCore()) {
                val isLandscape = (contextWrapper.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                // Via names longer than the limit are cut to limit − 1 characters plus "...". For
                // example, a 12-character name in portrait becomes its first 9 characters plus
                // "...".
                val numOfLetters = if (isLandscape) 15 else 10
                val curList = DrivingRC.getInstance().getViaPoints(false) ?: emptyList()
                val numOfVias = curList.size

                val items = mutableListOf<ButtonRouteItem>()
                // With no vias the sheet offers only start change (330), add via (323) and goal
                // change (321). There is no new-route row.
                if (numOfVias == 0) {
                    items.add(ButtonRouteItem("출발지 변경", 2131231002, 330))
                    items.add(ButtonRouteItem("경유지 추가", 2131231001, 323))
                    items.add(ButtonRouteItem("도착지 변경", 2131230995, 321))
                } else if (numOfVias >= 1) {
                    items.add(ButtonRouteItem("출발지 변경", 2131231002, 330))

                    for (pos in curList.indices) {
                        val subIcon: Int
                        val requestType: Int
                        // Index 0 uses 326, index 1 uses 327, index 2 uses 332, index 3 uses 335,
                        // and any later index uses 338. The icon value repeats from index 3 on.
                        when (pos) {
                            0 -> {
                                subIcon = 2131230998
                                requestType = 326
                            }
                            1 -> {
                                subIcon = 2131230999
                                requestType = 327
                            }
                            2 -> {
                                subIcon = 2131231000
                                requestType = 332
                            }
                            3 -> {
                                subIcon = 2131230998
                                requestType = 335
                            }
                            else -> {
                                subIcon = 2131230998
                                requestType = 338
                            }
                        }

                        var mainTitle = curList[pos].name
                        if (mainTitle.length > numOfLetters) {
                            mainTitle = mainTitle.substring(0, numOfLetters - 1) + "..."
                        }
                        items.add(ButtonRouteItem("경유지", subIcon, requestType, mainTitle))
                    }

                    // Inside this branch numOfVias is at least 1, and the add row appears only
                    // below 3 vias. So only 324 (one via) or 331 (two vias) can reach the sheet
                    // from here.
                    val type = when (numOfVias) {
                        0 -> 323
                        1 -> 324
                        2 -> 331
                        3 -> 334
                        else -> 337
                    }
                    if (numOfVias < 3) {
                        items.add(ButtonRouteItem("경유지 추가", 2131231001, type))
                    }
                    items.add(ButtonRouteItem("도착지 변경", 2131230995, 321))
                    items.add(ButtonRouteItem("새로운 경로", 2131230997, 322))
                }

                // items_v2 is built in the same order as items, so the tapped position indexes
                // straight back into items for its reqType. Via rows get the subtitle and a second
                // icon value, and other rows get -1.
                val items_v2 = mutableListOf<BottomSheetItem>()
                for (item in items) {
                    if (item.viaName != "") {
                        items_v2.add(BottomSheetItem.TextItem(item.title, item.viaName, item.icon, 2131230994))
                    } else {
                        items_v2.add(BottomSheetItem.TextItem(item.title, "", item.icon, -1))
                    }
                }

                val isIng = DayNight.get().isNight()

                // The third argument is true when DayNight reports that it is not night. No
                // BottomDialogListener is passed.
                BottomSheetDialogs.showBottomSheet(contextWrapper, items_v2, isIng == false, null) { position, _, _ ->
                    launchRouteActivity(
                        contextWrapper,
                        items[position].reqType,
                        poi,
                        isHoliDay,
                        isGroupTestMode,
                        bIsLogDrive
                    )
                }
            } else {
                // With no current route the poi is the first point, with no second point and no
                // vias. The intent is started only when contextWrapper is an Activity. Otherwise
                // nothing happens and no toast is shown.
                val intent = TWRouteActivity.createIntent(contextWrapper, route, null, null, isHoliDay, bIsLogDrive)
                if (contextWrapper is Activity) {
                    contextWrapper.startActivityForResult(intent, 101)
                }
            }
        }

        /**
         * Turns a reqType into a TWRouteActivity intent. rPoint is the first point argument for
         * 321, 322, 328 and 329, and the current start point is first for the other codes. Only
         * 330 fills the second point argument. Codes not listed here, such as 325, 333, 336 and
         * 339, leave intent null.
         */
        @JvmStatic
        @JvmOverloads
        fun launchRouteActivity(
            context: ContextWrapper,
            reqType: Int,
            poi: RoutePointCoords,
            isHoliDay: Boolean = false,
            isGroupTestMode: Boolean = false,
            bIsLogDrive: Boolean
        ) {
            val rPoint = makeRPoint(poi)
            val lastPos = DrivingRC.getInstance().getStartPoint()
            // toList() gives a copy, so the via edits below do not change the list held by
            // DrivingRC.
            val curRPointList = DrivingRC.getInstance().getViaPoints(false)?.toList()

            // Stays null when the code is unknown or when lastPos is missing for a code that needs
            // it. That path ends in the failure toast.
            var intent: Intent? = null
            when (reqType) {
                321 -> intent = TWRouteActivity.createIntent(context, rPoint, null, curRPointList, isHoliDay, bIsLogDrive) // 목적지 변경
                322 -> intent = TWRouteActivity.createIntent(context, rPoint, null, null, isHoliDay, bIsLogDrive) // 새로운 경로
                323 -> { // 1경유지 추가
                    if (lastPos != null) {
                        val via = listOf(rPoint)
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }
                324 -> { // 2경유지 추가
                    val firstVia = curRPointList?.get(0)
                    if ((lastPos != null) && (firstVia != null)) {
                        val via = listOf(firstVia, rPoint)
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }

                326 -> { // 0번 경유지 변경
                    // With exactly one via, the via list becomes the poi alone. Otherwise slot 0
                    // of the copied list is replaced by the poi and the rest are kept.
                    var via: MutableList<RPoint> = ArrayList()
                    if (curRPointList != null && curRPointList.size == 1) {
                        via.add(rPoint)
                    } else {
                        via = curRPointList as ArrayList<RPoint>
                        via[0] = rPoint
                    }
                    if (lastPos != null) {
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }

                327 -> { // 1번 경유지 변경
                    val via = curRPointList as ArrayList<RPoint>
                    if (lastPos != null) {
                        via[1] = rPoint
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }

                328 -> {
                    // Drops via 0 and routes to the poi with the remaining vias. 329 below drops
                    // via 1 in the same way. Neither passes a start point.
                    val via = curRPointList?.filterIndexed { index, _ -> index != 0 }
                    intent = TWRouteActivity.createIntent(context, rPoint, null, via, isHoliDay, bIsLogDrive)
                }

                329 -> {
                    val via = curRPointList?.filterIndexed { index, _ -> index != 1 }
                    intent = TWRouteActivity.createIntent(context, rPoint, null, via, isHoliDay, bIsLogDrive)
                }

                330 -> { // 출발지 변경
                    if (lastPos != null) {
                        intent = TWRouteActivity.createIntent(context, lastPos, rPoint, curRPointList, isHoliDay, bIsLogDrive)
                    }
                }
                // Appends the poi after the existing vias, whichever of the three add codes was
                // chosen.
                331, 334, 337 -> { // 경유지 추가
                    val via = curRPointList as ArrayList<RPoint>
                    if (lastPos != null) {
                        via.add(rPoint)
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }
                332 -> { // 2번 경유지 변경
                    val via = curRPointList as ArrayList<RPoint>
                    if (lastPos != null) {
                        via[2] = rPoint
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }
                335 -> { // 3번 경유지 변경
                    val via = curRPointList as ArrayList<RPoint>
                    if (lastPos != null) {
                        via[3] = rPoint
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }
                338 -> { // 4번 경유지 변경
                    val via = curRPointList as ArrayList<RPoint>
                    if (lastPos != null) {
                        via[4] = rPoint
                        intent = TWRouteActivity.createIntent(context, lastPos, null, via, isHoliDay, bIsLogDrive)
                    }
                }
            }
            // A built intent still goes unused and the toast is shown when the context is not an
            // Activity. Request code 101 matches the direct start in launchRouteWithDialog.
            if (intent != null && context is Activity) {
                context.startActivityForResult(intent, 101)
            } else {
                ToastUtil.makeToast(context, "경로탐색이 정상적으로 처리되지 않았습니다.").show()
            }
        }

        /**
         * Builds the same row layout as launchRouteWithDialog, but via rows carry the delete codes
         * 328, 329, 333, 336 and 339 and use a different second icon value. The tap is handled by
         * RouteViaSelectHandler with the items list. The caller's isNight is passed through
         * unchanged.
         */
        @JvmStatic
        fun showViaDeleteDialog(
            activity: Activity,
            isNight: Boolean,
            bIsLogDrive: Boolean,
            viaDeleteListener: DeleteListener? = null,
            bottomDialogListener: BottomDialogListener
        ) {
            val isLandscape = (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            val numOfLetters = if (isLandscape) 15 else 10
            val curList = DrivingRC.getInstance().getViaPoints(false) ?: emptyList()
            val numOfVias = curList.size

            val items = mutableListOf<ButtonRouteItem>()
            if (numOfVias == 0) {
                items.add(ButtonRouteItem("출발지 변경", 2131231002, 330))
                items.add(ButtonRouteItem("경유지 추가", 2131231001, 323))
                items.add(ButtonRouteItem("도착지 변경", 2131230995, 321))
            } else if (numOfVias >= 1) {
                items.add(ButtonRouteItem("출발지 변경", 2131231002, 330))

                for (pos in curList.indices) {
                    val subIcon: Int
                    val requestType: Int
                    when (pos) {
                        0 -> {
                            subIcon = 2131230998
                            requestType = 328
                        }
                        1 -> {
                            subIcon = 2131230999
                            requestType = 329
                        }
                        2 -> {
                            subIcon = 2131231000
                            requestType = 333
                        }
                        3 -> {
                            subIcon = 2131230998
                            requestType = 336
                        }
                        else -> {
                            subIcon = 2131230998
                            requestType = 339
                        }
                    }

                    var mainTitle = curList.get(pos).name
                    if (mainTitle.length > numOfLetters) {
                        mainTitle = mainTitle.substring(0, numOfLetters - 1) + "..."
                    }
                    items.add(ButtonRouteItem("경유지", subIcon, requestType, mainTitle))
                }

                val type = when (numOfVias) {
                    0 -> 323
                    1 -> 324
                    2 -> 331
                    3 -> 334
                    else -> 337
                }
                if (numOfVias < 3) {
                    items.add(ButtonRouteItem("경유지 추가", 2131231001, type))
                }
                items.add(ButtonRouteItem("도착지 변경", 2131230995, 321))
                items.add(ButtonRouteItem("새로운 경로", 2131230997, 322))
            }

            val items_v2 = mutableListOf<BottomSheetItem>()
            for (item in items) {
                if (item.viaName != "") {
                    items_v2.add(BottomSheetItem.TextItem(item.title, item.viaName, item.icon, 2131230996))
                } else {
                    items_v2.add(BottomSheetItem.TextItem(item.title, "", item.icon, -1))
                }
            }

            BottomSheetDialogs.showBottomSheet(activity, items_v2, isNight, bottomDialogListener,
                RouteViaSelectHandler(items, activity, viaDeleteListener, bIsLogDrive))
        }

        @JvmStatic
        fun getPassedTollInfo(): PassedTollInfo {
            // loadPassedTollgates() is called first, and the count and list are read after it. The
            // arrays are sized from that count before the result is checked.
            val result = Guidance.loadPassedTollgates()
            val count = Guidance.passedTollgateCount
            val types = Array(count) { "" }
            val indexes = Array(count) { "" }
            // A non-zero result from Guidance.loadPassedTollgates() returns count empty strings in each array.
            if (result == 0) {
                // A null tollgate list returns arrays of count empty strings.
                val tolls = Guidance.passedTollgates ?: return PassedTollInfo(types, indexes)
                for (i in 0 until count) {
                    val toll = tolls[i]
                    var type = ""
                    // Each toString is wrapped in its own try, so a failing entry leaves an empty
                    // slot and the other slots are still filled.
                    try {
                        type = toll.type.toString()
                    } catch (e: Exception) {
                    }
                    types[i] = type
                    var index = ""
                    try {
                        index = toll.id.toString()
                    } catch (e: Exception) {
                    }
                    indexes[i] = index
                }
            }
            return PassedTollInfo(types, indexes)
        }

        @JvmStatic
        fun getRoadInfos(routeCore: RouteCore?): List<NaviRoadInfo>? =
            routeCore?.roadInfos?.map { it as NaviRoadInfo }

        fun addRecentPoi(poi: RPoint) {
            val calendar = TimeUtil.toCalendar(LocationProvider.getInstance().getTime())
            // The entry is added first and saveRecentJson() runs after it. The calendar value comes
            // from the location provider's time.
            RecentDestinations.getInstance().addRecent(
                poi.cateCode.toString(), poi.poiid, poi.regSrchDpX, poi.regSrchDpY,
                poi.regSrchRpX, poi.regSrchRpY, poi.name, poi.newAddr, poi.oldAddr, calendar
            )
            RecentDestinations.getInstance().saveRecentJson()
        }

        /**
         * Returns silently when there is no core, goal name or short URL. trimIndent removes the
         * shared indentation from the raw string. The chooser is started with request code 145.
         */
        @JvmStatic
        fun shareGroupDriveLink(activity: Activity, routeCore: RouteCore?) {
            if (routeCore == null) {
                return
            }
            val goalName = routeCore.goal?.name ?: return
            val link = routeCore.groupDriveInfo?.shortURL ?: return
            val text = """
                                [링크 공유하면 그룹주행 시작]
                                목적지까지 위치공유하며 함께 이동해요!
                                목적지 : $goalName
                                $link
                            """.trimIndent()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.type = "text/plain"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivityForResult(Intent.createChooser(intent, "이동하며 멤버들과 위치공유"), 145)
        }

        /**
         * Returns -1 when the core or its link list is missing. Otherwise it delegates to
         * findLinkIndexInList.
         */
        @JvmStatic
        fun findLinkIndex(routeCore: RouteCore?, mapid: Short, linkid: Short, dir: Short, prevIdx_: Int): Int {
            val list = getRtblLinks(routeCore) ?: return -1
            return findLinkIndexInList(list, mapid, linkid, dir, prevIdx_)
        }

        /**
         * A link matches when getStartNode() equals mapid, getEndNode() equals linkid and
         * getFlag12() equals dir. The first pass starts one position before prevIdx_, so the
         * previous link or the one just before it is found first. The second pass scans from index
         * 0. For example, prevIdx_ = 10 scans 9..end, then 0..end. It returns -1 for a null list,
         * an empty list or no match.
         */
        @JvmStatic
        fun findLinkIndexInList(list: ArrayList<RouteLink>?, mapid: Short, linkid: Short, dir: Short, prevIdx_: Int): Int {
            if (list == null) {
                return -1
            }
            val size = list.size
            if (size == 0) {
                return -1
            }
            var start = prevIdx_ - 1
            if (start < 0) {
                start = 0
            }
            for (i in start until size) {
                val link = list[i]
                if (link.getStartNode() == mapid.toInt() && link.getEndNode() == linkid.toInt() && link.getFlag12() == dir.toInt()) {
                    return i
                }
            }
            for (i in 0 until size) {
                val link = list[i]
                if (link.getStartNode() == mapid.toInt() && link.getEndNode() == linkid.toInt() && link.getFlag12() == dir.toInt()) {
                    return i
                }
            }
            return -1
        }

        /**
         * Returns a bare RPoint() when the location provider has no location. Otherwise it builds
         * a START point from the projected position, the trimmed address and the matched link.
         */
        @JvmStatic
        fun getCurrentPosition(): RPoint {
            var rCurPos = RPoint()
            val curGuideInfo: LocationInfo? = LocationProvider.getInstance().getLocation(0x02)
            if (curGuideInfo != null) {
                val projBuf = DoubleArray(1)
                val projBuf1 = DoubleArray(1)
                NaviGeo.lonlat2Reg(curGuideInfo.x, curGuideInfo.y, projBuf, projBuf1)

                val currentAddress: CharSequence = AddressResolver.getInstance()
                    .searchText(projBuf.get(0).toInt(), projBuf1.get(0).toInt()) ?: ""

                val curPos = RPoint(PointType.START)
                var startIndex = 0
                var endIndex = currentAddress.length - 1
                var startFound = false
                // Trims characters at or below space from both ends, as String.trim does. For
                // example, "  Seoul " gives "Seoul". For an empty or all-blank address, startIndex
                // ends at the length, so subSequence returns "".
                while (startIndex <= endIndex) {
                    val index = if ((!startFound)) startIndex else endIndex
                    val ch: Char = currentAddress[index]
                    val isCharInvalid = (ch.code <= ' '.code)
                    if (!startFound) {
                        if (!isCharInvalid) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isCharInvalid) {
                            break
                        }
                        endIndex--
                    }
                }
                curPos.name = currentAddress.subSequence(startIndex, endIndex + 1).toString()
                curPos.lon = curGuideInfo.x
                curPos.lat = curGuideInfo.y
                // The RP and DP X values are the projected X divided by 1.2, while Y is kept as
                // is. For example, a projected X of 120000 is stored as 100000. fillRegSrchCoords
                // multiplies by 1.2 to go back.
                curPos.regSrchRpX = (projBuf.get(0) / 1.2).toInt()
                curPos.regSrchRpY = projBuf1.get(0).toInt()
                curPos.regSrchDpX = (projBuf.get(0) / 1.2).toInt()
                curPos.regSrchDpY = projBuf1.get(0).toInt()
                // When the guide info has no usable link, the nearest link within 3000 on layer
                // MapMatchInfo.currentRoadKind is matched instead, with node and direction unknown.
                if (curGuideInfo.mapId <= 0 || curGuideInfo.linkId < 0) {
                    val mi1 = Guidance.findLinkAndNode(MapMatchInfo.currentRoadKind, curGuideInfo.x, curGuideInfo.y, 3000)
                    curPos.mapid = mi1.getMapId()
                    curPos.linkid = mi1.getLinkId()
                    curPos.nodeid = -1
                    curPos.dir = -1
                } else {
                    curPos.mapid = curGuideInfo.mapId
                    curPos.linkid = curGuideInfo.linkId
                    // Node and direction are kept only for direction 0 or 1. Any other direction
                    // sets both to -1.
                    if (curGuideInfo.direction == 0 || curGuideInfo.direction == 1) {
                        curPos.nodeid = curGuideInfo.nodeId
                        curPos.dir = curGuideInfo.direction
                    } else {
                        curPos.nodeid = -1
                        curPos.dir = -1
                    }
                }
                rCurPos = curPos
            }
            return rCurPos
        }

        /**
         * Prefers the DP pair and falls back to the RP pair only when both DP values are 0. For
         * example, DP (0, 5) is still used.
         */
        @JvmStatic
        fun getCandidatePoint(routeCore: RouteCore?): Point? {
            val goal = routeCore?.goal ?: return null
            return if ((goal.regSrchDpX == 0)
                && (goal.regSrchDpY == 0)
            ) Point(goal.regSrchRpX, goal.regSrchRpY) else Point(
                goal.regSrchDpX,
                goal.regSrchDpY
            )
        }

        @JvmStatic
        fun getRouteBuffer(routeCore: RouteCore?): ByteArray? =
            routeCore?.routeBuffer

        @JvmStatic
        fun getGuideBuffer(routeCore: RouteCore?): ByteArray? =
            routeCore?.guideBuffer

        @JvmStatic
        fun getTrafficBuffer(routeCore: RouteCore?): ByteArray? =
            routeCore?.trafficBuffer

        @JvmStatic
        fun getStart(routeCore: RouteCore?): RPoint? =
            routeCore?.start

        /**
         * Returns 0 when the core, rtbl or link list is missing.
         */
        @JvmStatic
        fun getRtblCount(routeCore: RouteCore?): Int =
            routeCore?.rtbl?.getLinkList()?.size ?: 0

        @JvmStatic
        fun getRtblPoints(routeCore: RouteCore?): ArrayList<Point>? =
            routeCore?.rtbl?.getPointList()

        @JvmStatic
        fun getRouteDataListValue(routeCore: RouteCore?): ArrayList<TollEntry>? =
            routeCore?.rtbl?.getHeader()?.getMidSections()

        fun getRtblPointArray(routeCore: RouteCore?): Array<Point>? =
            routeCore?.rtbl?.getBoundaryPoints()

        /**
         * Resets the count together with the list so the two agree. getCctvList then returns null.
         * The two clear methods below follow the same rule.
         */
        @JvmStatic
        fun clearCctvList(routeCore: RouteCore?) {
            routeCore?.cctvOtherCnt = 0
            routeCore?.cctvOtherList = null
        }

        @JvmStatic
        fun clearEventList(routeCore: RouteCore?) {
            routeCore?.eventlistcnt = 0
            routeCore?.eventlist = null
        }

        @JvmStatic
        fun clearVvmsList(routeCore: RouteCore?) {
            routeCore?.vvmscnt = 0
            routeCore?.vvmslist = null
        }

        /**
         * 경유지 관련 함수들..
         */
        fun getViaPoints(routeCore: RouteCore?, includePassedVia: Boolean = false): List<RPoint>? =
            routeCore?.via?.toList()?.filter { includePassedVia || !it.viaPassed }

        /**
         * Counts the filtered list, so passed vias are left out unless includePassedVia is true.
         */
        @JvmStatic
        fun getViaCount(routeCore: RouteCore?, includePassedVia: Boolean = false): Int =
            getViaPoints(routeCore, includePassedVia)?.size ?: 0

        /**
         * nViaIdx counts within the filtered list. With vias [A passed, B, C], index 0 gives B by
         * default and A with includePassedVia. An index out of range gives null.
         */
        @JvmStatic
        fun getViaPoint(routeCore: RouteCore?, nViaIdx: Int, includePassedVia: Boolean = false): RPoint? {
            val viaList = getViaPoints(routeCore, includePassedVia) ?: return null
            viaList.forEachIndexed { index, point ->
                if (index == nViaIdx) {
                    return point
                }
            }
            return null
        }

        @JvmStatic
        fun getViaName(routeCore: RouteCore?, nViaIdx: Int, includePassedVia: Boolean = false): String =
            getViaPoint(routeCore, nViaIdx, includePassedVia)?.name ?: ""

        /**
         * filter keeps the same element objects, so the flag is set on the RPoint held in
         * core.via. After that the default indexes shift: marking 0 on [B, C] makes C index 0.
         */
        @JvmStatic
        fun markViaPassed(routeCore: RouteCore?, nViaIdx: Int, includePassedVia: Boolean = false): Boolean {
            val viaPoint = getViaPoint(routeCore, nViaIdx, includePassedVia) ?: return false
            viaPoint.viaPassed = true
            return true
        }

        /**
         * core.via is replaced by the filtered list with nViaIdx removed. The result is true only
         * when that array is shorter than the filtered list. For example, [B, C] with index 0
         * becomes [C] and returns true, and with index 5 it stays [B, C] and returns false.
         */
        @JvmStatic
        fun removeVia(routeCore: RouteCore?, nViaIdx: Int, includePassedVia: Boolean = false): Boolean {
            if (routeCore == null) {
                return false
            }
            val viaList = getViaPoints(routeCore, includePassedVia) ?: return false
            if (viaList.isEmpty()) {
                return false
            }
            val size = viaList.size
            routeCore.via = viaList.filterIndexed { index, _ -> nViaIdx != index }.toTypedArray()
            val newSize = routeCore.via?.size
            return newSize == null || size != newSize
        }

        /**
         * A null input returns RPoint() without running fillRegSrchCoords, and the type argument
         * is not applied.
         */
        @JvmStatic
        fun makeRPoint(iRPoint: RoutePointCoords?, type: PointType = PointType.UNKNOWN): RPoint {
            if (iRPoint == null) {
                return RPoint()
            }
            val point = RPoint(type)
            // A RoutePointCoords may match several of these checks. Later blocks overwrite earlier
            // ones, so RPointInfo's cateCode and addresses win over the PoiSearchItem values.
            if (iRPoint is PoiSearchItem) {
                point.name = iRPoint.getRPointName()?.toString() ?: ""
                // Coordinate strings that do not parse become 0. fillRegSrchCoords may then copy
                // the other pair into them.
                point.regSrchRpX = iRPoint.getRPX().toIntOrNull() ?: 0
                point.regSrchRpY = iRPoint.getRPY().toIntOrNull() ?: 0
                point.regSrchDpX = iRPoint.getDPX().toIntOrNull() ?: 0
                point.regSrchDpY = iRPoint.getDPY().toIntOrNull() ?: 0
                point.poiid = iRPoint.getPOIID()
                point.cateCode = iRPoint.getCateCode()?.toIntOrNull() ?: 0
                point.oldAddr = iRPoint.getOldAddr()?.toString() ?: ""
                point.newAddr = iRPoint.getNewAddr()?.toString() ?: ""
            }
            if (iRPoint is IBasePoi) {
                point.name = (iRPoint.getName() ?: "").toString()
                point.regSrchRpX = iRPoint.getRPX().toIntOrNull() ?: 0
                point.regSrchRpY = iRPoint.getRPY().toIntOrNull() ?: 0
                point.regSrchDpX = iRPoint.getDPX().toIntOrNull() ?: 0
                point.regSrchDpY = iRPoint.getDPY().toIntOrNull() ?: 0
                point.oldAddr = iRPoint.getOldAddr()?.toString() ?: ""
                point.newAddr = iRPoint.getNewAddr()?.toString() ?: ""
                point.poiid = iRPoint.getPOIID()
            }
            if (iRPoint is RPointInfo) {
                // The box is created once and shared, so a point that is both RPointInfo and CtrIndexed
                // ends with the CtrIndexed CTR values.
                point.box = point.box ?: Bundle()
                point.box?.putString("CTR_IDX_1", iRPoint.GetCtrIdx1() ?: "")
                point.box?.putString("CTR_IDX_2_TO_1", iRPoint.GetCtrIdx2_1() ?: "")
                point.box?.putString("CTR_IDX_2_TO_2", iRPoint.GetCtrIdx2_2() ?: "")
                point.box?.putString("CTR_SORT_FLAG", iRPoint.GetCtrSortFlag() ?: "")
                point.cateCode = iRPoint.getCateCode()?.toIntOrNull() ?: 0
                point.oldAddr = iRPoint.getOldAddr() ?: ""
                point.newAddr = iRPoint.getNewAddr() ?: ""
            }
            if (iRPoint is CtrIndexed) {
                point.box = point.box ?: Bundle()
                point.box?.putString("CTR_IDX_1", iRPoint.getCtrIdx1() ?: "")
                point.box?.putString("CTR_IDX_2_TO_1", iRPoint.getCtrIdx2_1() ?: "")
                point.box?.putString("CTR_IDX_2_TO_2", iRPoint.getCtrIdx2_2() ?: "")
                point.box?.putString("CTR_SORT_FLAG", iRPoint.getCtrSortFlag() ?: "")
            }
            // Runs after every block, so coordinate pairs, lon/lat, the map link and names are
            // filled from whatever the blocks set.
            fillRegSrchCoords(point)
            return point
        }

        @JvmStatic
        fun parseJsonPoint(strResultJSON: String?, pType: PointType): RPoint? {
            if (strResultJSON.isNullOrEmpty()) {
                return null
            }
            // Returns null when the JSON maps to no object.
            val info = JsonHelper.fromJson(strResultJSON, PushPoint::class.java) as PushPoint? ?: return null
            var lon = 0
            var rpX = 0
            if (!info.x.isNullOrEmpty()) {
                lon = Integer.parseInt(info.x)
                // lon and lat are integers, and RP X is divided by 1.2 like the projected X in
                // getCurrentPosition. A missing x or y leaves 0, and that point is rejected below.
                rpX = (NaviGeo.lonlat2RegX(lon.toDouble()) / 1.2).toInt()
            }
            var lat = 0
            var rpY = 0
            if (!info.y.isNullOrEmpty()) {
                lat = Integer.parseInt(info.y)
                rpY = NaviGeo.lonlat2RegY(lat.toDouble()).toInt()
            }
            var poiId = 0
            // A poiid that does not parse leaves poiId at 0.
            try {
                poiId = Integer.parseInt(info.poiid)
            } catch (e: Exception) {
            }
            val name = info.name?.takeIf { it.isNotEmpty() } ?: ""
            // Both lon and lat must be positive, otherwise null is returned. An empty name is
            // filled from the address lookup in fillRegSrchCoords.
            if (lon > 0 && lat > 0) {
                val point = RPoint(pType, name, lon, lat, rpX, rpY, poiid = poiId)
                fillRegSrchCoords(point)
                return point
            }
            return null
        }

        /**
         * Parses a JSON array into VIA points in input order. Entries whose lon or lat is not
         * positive are skipped. Null is returned for empty input, an empty array, or when no entry
         * survives.
         */
        @JvmStatic
        fun parseJsonPointsVia(strResultJSON: String?): ArrayList<RPoint>? {
            if (strResultJSON.isNullOrEmpty()) {
                return null
            }
            val listType = object : TypeToken<List<PushPoint>>() {}.type ?: return null
            val list: List<PushPoint> = Gson().fromJson(strResultJSON, listType) ?: return null
            if (list.isEmpty()) {
                return null
            }
            val points = ArrayList<RPoint>()
            for (item in list) {
                val lon = Integer.parseInt(item.x)
                val lat = Integer.parseInt(item.y)
                val rpX = (NaviGeo.lonlat2RegX(lon.toDouble()) / 1.2).toInt()
                val rpY = NaviGeo.lonlat2RegY(lat.toDouble()).toInt()
                if (lon > 0 && lat > 0) {
                    val point = RPoint(PointType.VIA, item.name, lon, lat, rpX, rpY)
                    fillRegSrchCoords(point)
                    points.add(point)
                }
            }
            if (points.isEmpty()) {
                return null
            }
            return points
        }

        /**
         * Reads the parameters written by makeShareUrl. rpx and rpy are parsed as doubles and
         * truncated, so "123.9" becomes 123. Only positive rpx and rpy produce a GOAL point, and a
         * groupId is stored in the point's box under "groupId".
         */
        @JvmStatic
        fun parseWebUri(uriWeb: Uri?): RPoint? {
            if (uriWeb == null) {
                return null
            }
            var name = uriWeb.getQueryParameter("name") ?: ""
            val rpx = uriWeb.getQueryParameter("rpx")?.toDoubleOrNull()?.toInt() ?: 0
            val rpy = uriWeb.getQueryParameter("rpy")?.toDoubleOrNull()?.toInt() ?: 0
            val poiId = uriWeb.getQueryParameter("poiId")?.toIntOrNull() ?: 0
            val groupId = uriWeb.getQueryParameter("groupId") ?: ""
            if (name.isEmpty()) {
                // A missing name is looked up from the address at rpx × 1.2, the same scaling as
                // fillRegSrchCoords.
                name = AddressResolver.getInstance().searchText((rpx * 1.2f).toInt(), rpy)
            }
            if (rpx > 0 && rpy > 0) {
                val point = RPoint(PointType.GOAL, name, regSrchRpX = rpx, regSrchRpY = rpy, poiid = poiId)
                fillRegSrchCoords(point)
                if (groupId.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("groupId", groupId)
                    point.box = bundle
                }
                return point
            }
            return null
        }

        /**
         * Acts only when mapid is 0 or less or linkid is negative. START points match on
         * MapMatchInfo.currentRoadKind and others on defaultRoadKind, within 3000 as in
         * getCurrentPosition. Only non-START points get node and direction reset to -1.
         */
        @JvmStatic
        fun fillMapIdAndLink(rPoint: RPoint) {
            if (rPoint.mapid <= 0 || rPoint.linkid < 0) {
                val layerId = when (rPoint.type) {
                    PointType.START -> MapMatchInfo.currentRoadKind
                    else -> MapMatchInfo.defaultRoadKind
                }
                val matchLinkInfo = Guidance.findLinkAndNode(layerId, rPoint.lon, rPoint.lat, 3000)
                rPoint.mapid = matchLinkInfo.getMapId()
                rPoint.linkid = matchLinkInfo.getLinkId()

                if (rPoint.type != PointType.START) {
                    rPoint.nodeid = -1
                    rPoint.dir = -1
                }
            }
        }

        @JvmStatic
        fun fillRegSrchCoords(rPoint: RPoint) {
            // A pair is copied only when the target pair is all zero and both source values are
            // nonzero. For example, RP (0, 0) with DP (500, 700) becomes RP (500, 700). With DP
            // (500, 0) nothing is copied.
            if(rPoint.regSrchRpX == 0 && rPoint.regSrchRpY == 0 && rPoint.regSrchDpX != 0 && rPoint.regSrchDpY != 0) {
                rPoint.regSrchRpX = rPoint.regSrchDpX
                rPoint.regSrchRpY = rPoint.regSrchDpY
            }
            if(rPoint.regSrchDpX == 0 && rPoint.regSrchDpY == 0 && rPoint.regSrchRpX != 0 && rPoint.regSrchRpY != 0) {
                rPoint.regSrchDpX = rPoint.regSrchRpX
                rPoint.regSrchDpY = rPoint.regSrchRpY
            }
            // This must run before fillMapIdAndLink, which matches using lon and lat. RP X is
            // multiplied by 1.2 to undo the division done when the point was built. For example,
            // RP X 100000 projects from 120000.
            if(rPoint.lon == 0 && rPoint.lat == 0) {
                val lon = IntArray(1)
                val lat = IntArray(1)
                NaviGeo.reg2LonLat(rPoint.regSrchRpX * 1.2, rPoint.regSrchRpY.toDouble(), lon, lat)
                rPoint.lon = lon[0]
                rPoint.lat = lat[0]
            }
            TWRouteCoreUtil.fillMapIdAndLink(rPoint)
            // name and oldAddr are filled only when empty, and both come from the same address
            // lookup.
            if (rPoint.name.isEmpty()) {
                rPoint.name = AddressResolver.getInstance().searchText((rPoint.regSrchRpX * 1.2).toInt(), rPoint.regSrchRpY)
            }
            if (rPoint.oldAddr.isEmpty()) {
                rPoint.oldAddr = AddressResolver.getInstance().searchText((rPoint.regSrchRpX * 1.2).toInt(), rPoint.regSrchRpY)
            }
        }

        /**
         * A null input gives an empty RPointInfo. oldAddr goes to SetRpAddrJibun and newAddr to
         * SetRpAdminName. The four CTR keys written by makeRPoint are copied back only when a box
         * exists. The "groupId" key from parseWebUri is not copied.
         */
        @JvmStatic
        fun toRPointInfo(rPoint: RPoint?): RPointInfo {
            if (rPoint == null)
                return RPointInfo()

            val rPointInfo = RPointInfo()
            rPointInfo.SetRpName(rPoint.name)
            rPointInfo.SetRpRegX(rPoint.regSrchRpX)
            rPointInfo.SetRpRegY(rPoint.regSrchRpY)
            rPointInfo.SetDpX(rPoint.regSrchDpX)
            rPointInfo.SetDpY(rPoint.regSrchDpY)
            rPointInfo.SetRpMapID(rPoint.mapid)
            rPointInfo.SetRpLinkID(rPoint.linkid)
            rPointInfo.SetRpNodeID(rPoint.nodeid)
            rPointInfo.SetRpDirection(rPoint.dir)
            rPointInfo.SetRpPOIID(rPoint.poiid)
            rPointInfo.SetRpLon(rPoint.lon)
            rPointInfo.SetRpLat(rPoint.lat)
            rPointInfo.SetRpCategory(rPoint.cateCode.toString())
            rPointInfo.SetRpAddrJibun(rPoint.oldAddr)
            rPointInfo.SetRpAdminName(rPoint.newAddr)
            val box = rPoint.box
            if (box != null) {
                rPointInfo.SetCtrIdx1(box.getString("CTR_IDX_1") ?: "")
                rPointInfo.SetCtrIdx2_1(box.getString("CTR_IDX_2_TO_1") ?: "")
                rPointInfo.SetCtrIdx2_2(box.getString("CTR_IDX_2_TO_2") ?: "")
                rPointInfo.SetCtrSortFlag(box.getString("CTR_SORT_FLAG") ?: "")
            }
            return rPointInfo
        }
    }
}
