/*
 * Static helpers for a navigation app's routing screens. They read fields of a RouteCore (route
 * table, traffic, events, via points, goal), build and convert RPoint route points, and build the
 * bottom sheets whose choices start route activities. They also build the group-drive friend list,
 * which joins friends' route state with names from the phone's contacts. Those names are cached in
 * contactMap, which loadContactsIfNeeded fills at most one load at a time; getFriendEntries reads
 * the map only after asking for the missing numbers. A route request is coded as an int: the
 * sheets assign one to each row, and showRouteOptionsForRPoint or the search activity turns it
 * into a start, via and goal list.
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
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.activities.route.TWRouteActivity
import com.melvotor.activities.search.ActySearchEntry
import com.melvotor.activities.search.SearchItem
import com.melvotor.activities.search.view.CtrIndexed
import com.melvotor.activities.search.view.PoiSearchItem
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.Guidance
import com.melvotor.adapter.guide.NaviRoadInfo
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.guide.data.MapMatchInfo
import com.melvotor.adapter.location.LocationProvider
import com.melvotor.adapter.map.DayNight
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.roadevent.data.RoadEvent
import com.melvotor.adapter.route.data.RouteLink
import com.melvotor.adapter.route.data.TollEntry
import com.melvotor.adapter.route.data.RouteResult
import com.melvotor.adapter.routepoint.RPointInfo
import com.melvotor.adapter.search.data.cctv.CCTVObj
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.common.component.popup.bottom.CancelListener
import com.melvotor.common.component.popup.bottom.DeleteListener
import com.melvotor.common.component.popup.bottomsheet.BottomSheetItem
import com.melvotor.common.component.popup.bottomsheet.BottomSheetDialogs
import com.melvotor.utils.NaviGeo
import com.melvotor.utils.TimeUtil
import com.melvotor.utils.formatThousands
import com.melvotor.utils.formatTimeOfDay
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.tw.quavato.AddressResolver
import java.net.URLEncoder
import java.util.Collections
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stateless apart from the two contact-cache fields in the companion; every helper is reached
 * statically.
 */
class RouteCoreUtil2 {
    companion object {
        /**
         * Phone number to contact entry, filled by loadContacts and read by buildFriendInfo. It is
         * a synchronized map because a background loader thread writes it while callers read it,
         * and it is volatile because clearContactMap swaps in a new map object.
         */
        @Volatile
        private var contactMap: MutableMap<String, ContactEntry> = Collections.synchronizedMap(LinkedHashMap())
        /**
         * Set under the companion's lock in loadContactsIfNeeded and cleared at the end of
         * loadContacts, so that only one contact load runs at a time.
         */
        @Volatile
        private var contactsLoading = false

        /**
         * Builds the displayed friend rows for a group drive: it asks for contact names of any
         * friend numbers not cached yet, sorts the friends, converts each one, and keeps only rows
         * with a name. It returns an empty list without a group, without friends or while the
         * contact cache is empty.
         */
        @JvmStatic
        @JvmOverloads
        fun getFriendEntries(
            context: Context?,
            core: RouteCore?,
            loadSync: Boolean = false,
            includeAll: Boolean = true
        ): List<TWFriend> {
            // A RouteCore with no group or with a null friend list ends here before any contact
            // work starts.
            val group = core?.groupFriends ?: return emptyList()
            val items = group.friends ?: return emptyList()

            // Without a context the cache is used as it is and no contact load is started.
            context?.let {
                // Only numbers with no cached entry are sent, so after loadContacts has added
                // fallback entries for every requested number, later calls send an empty list and
                // loadContactsIfNeeded returns at once.
                val missingContacts = items.map { item -> item.mdn }.filter { mdn -> !contactMap.containsKey(mdn) }
                // With loadSync false the lookup runs on a daemon thread, so this call can still
                // find contactMap empty and return an empty list; the names appear on a later
                // call.
                loadContactsIfNeeded(it, loadSync, missingContacts)
            }
            if (contactMap.isEmpty()) return emptyList()

            System.currentTimeMillis()
            // compareRouteCandidates puts accepted friends first, then those with a positive
            // remaining distance and time, then the nearest, and breaks ties by the update time
            // string.
            val sorted = items.sortedWith { o1, o2 -> compareRouteCandidates(o1, o2) }

            val result = sorted.map { entry -> buildFriendRouteItem(entry) }

            // A friend whose contact entry ends up with an empty dpName is dropped from the
            // result.
            return result.filter { it.userInfo.dpName.isNotEmpty() }
        }

        /**
         * The friend order getFriendEntries sorts by (SortComparator compares with it too).
         */
        @JvmStatic
        fun compareRouteCandidates(o1: RouteFriendInfo, o2: RouteFriendInfo): Int {
            // A friend who has reached the goal counts as distance 0, so finished friends sort
            // ahead of those still driving within the same accepted and valid group.
            val o1LastPos = if (o1.status == RouteType.GOAL) 0 else o1.remainDistance
            val o2LastPos = if (o2.status == RouteType.GOAL) 0 else o2.remainDistance

            // Boolean order is false < true. When o1 is not accepted and o2 is, the result is -1,
            // which maps to 1 below and sorts o1 after o2, so accepted friends come first.
            val infoCompare = o1.isAccepted().compareTo(o2.isAccepted())
            val remainTimeCompare = hasValidDistanceAndTime(o1).compareTo(hasValidDistanceAndTime(o2))
            return when {
                infoCompare < 0 -> 1
                infoCompare > 0 -> -1
                remainTimeCompare < 0 -> 1
                remainTimeCompare > 0 -> -1
                // Example: accepted friends with distances 500 and 1200 sort as 500 then 1200, and
                // a friend at the goal (0) sorts ahead of both.
                o1LastPos > o2LastPos -> 1
                o1LastPos < o2LastPos -> -1
                // updatetime is compared as a string, so the order is lexical: "999" sorts after
                // "1000". Equal-length digit strings still sort oldest first.
                o1.updatetime.compareTo(o2.updatetime) > 0 -> 1
                o1.updatetime.compareTo(o2.updatetime) < 0 -> -1
                else -> 0
            }
        }

        /**
         * Pairs a friend's route info with their contact entry and two Korean text labels: how
         * long ago the position was updated, and the remaining time to arrival.
         */
        fun buildFriendRouteItem(entry: RouteFriendInfo): TWFriend {
            val info = buildFriendInfo(entry)
            val name = info.dpName

            NaviGeo.WGS84_LongLati2TWNorDP(entry.x, entry.y, IntArray(1), IntArray(1))

            val now = System.currentTimeMillis()
            // updatetime is read as epoch milliseconds. A value that does not parse counts as
            // "now", which gives 0 seconds and the label "조금 전".
            val updatedAt = entry.updatetime.toLongOrNull() ?: now
            val seconds = (now - updatedAt) / 1000

            // Traced cases: 90000 s is 25 hours, which is more than 24, so "1일 전"; 86400 s is
            // exactly 24 hours, which is not more than 24, so "24시간 전"; 7200 s gives "2시간 전".
            val distTime = if (seconds / 3600 > 24) {
                "${seconds / 3600 / 24}일 전"
            } else if (seconds / 3600 > 0) {
                "${seconds / 3600}시간 전"
            } else if (seconds % 3600 / 60 > 10) {
                "${seconds % 3600 / 60 / 10}0분 전"
            } else if (seconds % 3600 / 60 > 1) {
                "${seconds % 3600 / 60}분 전"
            } else "조금 전"

            val remainT = entry.remainTime
            remainT.formatTimeOfDay()
            // remainTime is split into whole hours and leftover minutes. Example: 3900 gives h = 1
            // and m = 5, so "1시간 5분"; 3600 gives h = 1 and m = 0, so "1시간".
            val h = remainT / 3600
            val m = (remainT % 3600) / 60
            val remain = when {
                h > 24 -> "${h / 24}일"
                h > 0 && m > 0 -> "${h}시간 ${m}분"
                h > 0 -> "${h}시간"
                // Up to 3 minutes, or 90000 or more with h above 24, take the other branches: 120
                // gives "잠시 후", and 90000 gives h = 25, so "1일".
                m > 3 -> "${m}분"
                else -> "잠시 후"
            }

            return TWFriend(entry, info, distTime, remain)
        }

        /**
         * Converts the POI to an RPoint and passes the three flags on by position, as logDrive,
         * mapKind and isNavigating.
         */
        @JvmStatic
        @JvmOverloads
        fun showRouteOptionsForPoiSimpleFlags(activity: ContextWrapper, poi: RoutePointCoords, isNotRpPos: Boolean, isLogDrive: Boolean, isRedrawOnly: Boolean = false) {
            showRouteOptionsForRPointSimpleFlags(activity, createRPointFromPoi(poi), isNotRpPos, isLogDrive, isRedrawOnly)
        }

        /**
         * Offers the ways the picked point can join the current route as a bottom sheet. Each row
         * carries a request type, which showRouteOptionsForRPoint turns into a route activity
         * intent. Without a route core it opens the route screen for the point at once.
         */
        @JvmStatic
        @JvmOverloads
        fun showRouteOptionsForRPointSimpleFlags(contextWrapper: ContextWrapper, rPoint: RPoint, logDrive: Boolean, mapKind: Boolean, isNavigating: Boolean = false) {

            // With no active route there is nothing to edit, so the point alone goes to the route
            // screen. The screen starts only when the wrapper is an Activity; otherwise the call
            // does nothing.
            if (!DrivingRC.getInstance().hasRouteCore()) {
                val intent =
                    TWRouteActivity.createIntent(contextWrapper, rPoint, null, null, logDrive, mapKind, isNavigating)
                if (contextWrapper is Activity) {
                    contextWrapper.startActivityForResult(intent, 101)
                }
                return
            }

            // 화면 방향에 따른 경유지 이름 최대 길이
            val itemValueM = if (contextWrapper.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 15 else 10
            // Only via points not yet passed are listed, so the row for via index n refers to the
            // n-th remaining via.
            val logViaM = DrivingRC.getInstance().getViaPoints(false) ?: emptyList()
            val maxVia = logViaM.size

            val listM = ArrayList<ButtonRouteItem>()

            // With no vias the sheet has three rows: change start (330), add via (323) and change
            // goal (321).
            if (maxVia == 0) {
                listM.add(ButtonRouteItem("출발지 변경", 2131231026, 330))
                listM.add(ButtonRouteItem("경유지 추가", 2131231025, 323))
                listM.add(ButtonRouteItem("도착지 변경", 2131231019, 321))
            } else if (maxVia >= 1) {
                listM.add(ButtonRouteItem("출발지 변경", 2131231026, 330))
                for (idx in 0 until logViaM.size) {
                    // Via rows get types 326, 327, 332 and 335, and 338 for the fifth and later.
                    // showRouteOptionsForRPoint maps each type back to the same list index.
                    val reqType = when (idx) {
                        0 -> 326
                        1 -> 327
                        2 -> 332
                        3 -> 335
                        else -> 338
                    }
                    var addr = logViaM[idx].name
                    // Long via names are cut to one less than the limit and given "...": in
                    // portrait (limit 10), a 12-character name becomes 9 characters plus "...".
                    if (addr.length > itemValueM) {
                        addr = addr.substring(0, itemValueM - 1) + "..."
                    }
                    // Rows for via 0, 1 and 2 each get their own icon id; via 3 and later reuse
                    // the icon of via 0.
                    var viaIcon = 2131231022
                    if (idx == 1) viaIcon = 2131231023
                    if (idx == 2) viaIcon = 2131231024
                    val item = ButtonRouteItem("경유지", viaIcon, reqType, addr)
                    listM.add(item)
                }
                // The add type tells showRouteOptionsForRPoint where the new via goes: 324 makes
                // the list [first via, new point], while 331, 334 and 337 append to the list.
                // Since maxVia is at least 1 here, the 0 case is never chosen.
                val addReqType = when (maxVia) {
                    0 -> 323
                    1 -> 324
                    2 -> 331
                    3 -> 334
                    else -> 337
                }
                // The add row is offered only with one or two vias, so of these types only 324 and
                // 331 can reach a sheet.
                if (maxVia < 3) {
                    listM.add(ButtonRouteItem("경유지 추가", 2131231025, addReqType))
                }
                listM.add(ButtonRouteItem("도착지 변경", 2131231019, 321))
                listM.add(ButtonRouteItem("새로운 경로", 2131231021, 322))
            }

            // dataM is built in the same order as listM, one row each, so the position the sheet
            // reports is also an index into listM in the callback.
            val dataM = ArrayList<BottomSheetItem>()
            for (item in listM) {
                // Via rows show the shortened name as their second text and carry an extra icon
                // id; the other rows have an empty second text and -1.
                if (item.viaName != "") {
                    dataM.add(
                        BottomSheetItem.TextItem(
                            item.title,
                            item.viaName,
                            item.icon,
                            2131231018
                        )
                    )
                } else {
                    dataM.add(BottomSheetItem.TextItem(item.title, "", item.icon, -1))
                }
            }

            val map = DayNight.get().isNight()
            // The third argument is true in day mode and false at night.
            BottomSheetDialogs.showBottomSheet(contextWrapper, dataM, !map, null) { position, item, autoDismiss ->
                val reqType = listM[position].reqType
                showRouteOptionsForRPoint(contextWrapper, reqType, rPoint, logDrive, mapKind, isNavigating)
            }
        }

        /**
         * The POI form of showRouteOptionsForRPoint; the three flags are passed on by position.
         */
        @JvmStatic
        @JvmOverloads
        fun showRouteOptionsForPoiFlags(activity: ContextWrapper, request: Int, poi: RoutePointCoords, isNotRpPos: Boolean, isLogDrive: Boolean, isRedrawOnly: Boolean = false) {
            showRouteOptionsForRPoint(activity, request, createRPointFromPoi(poi), isNotRpPos, isLogDrive, isRedrawOnly)
        }

        /**
         * Turns a request type into a route-activity intent built from the current start, the
         * current remaining vias and the given point. Each type puts the point in a different
         * place, and the activity starts with request code 101. If no intent results, for an
         * unknown type or a missing start point, or if the context is not an Activity, a toast
         * says the route search failed.
         */
        @JvmStatic
        @JvmOverloads
        fun showRouteOptionsForRPoint(context: ContextWrapper, reqType: Int, rPoint: RPoint, logDrive: Boolean, mapKind: Boolean, isNavigating: Boolean = false) {
            var intent: Intent? = null

            val startPoint = DrivingRC.getInstance().getStartPoint()
            val viaPoints = DrivingRC.getInstance().getViaPoints(false)
            // toMutableList gives a new list, so the edits below never write into the list
            // DrivingRC returned.
            val goalPointList = viaPoints?.toMutableList()

            when (reqType) {
                // Change goal: the picked point comes first and the current via list is kept.
                321 -> {
                    intent = TWRouteActivity.createIntent(context, rPoint, null, goalPointList, logDrive, mapKind, isNavigating)
                }
                // New route: only the picked point, with no start or vias.
                322 -> {
                    intent = TWRouteActivity.createIntent(context, rPoint, null, null, logDrive, mapKind, isNavigating)
                }
                // Add the first via: the current start with [rPoint] as the only via.
                323 -> {
                    if (startPoint != null) {
                        intent = TWRouteActivity.createIntent(context, startPoint, null, listOf(rPoint), logDrive, mapKind, isNavigating)
                    }
                }
                // Add a second via: the first existing via stays in front and the new point
                // follows, so vias [A] become [A, rPoint].
                324 -> {
                    val goal = goalPointList?.get(0)
                    if (startPoint != null && goal != null) {
                        intent = TWRouteActivity.createIntent(context, startPoint, null, listOf(goal, rPoint), logDrive, mapKind, isNavigating)
                    }
                }
                // Replace via 0: with exactly one via the list becomes just [rPoint]; with more
                // vias entry 0 is overwritten and the rest keep their order.
                326 -> {
                    var goalPointListTWM = ArrayList<RPoint>()
                    if (goalPointList != null && goalPointList.size == 1) {
                        goalPointListTWM.add(rPoint)
                    } else {
                        goalPointListTWM = goalPointList as ArrayList<RPoint>
                        goalPointListTWM[0] = rPoint
                    }
                    if (startPoint != null) {
                        intent = TWRouteActivity.createIntent(context, startPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                    }
                }
                // Types 327, 332, 335 and 338 overwrite entry 1, 2, 3 and 4, matching the via
                // index each type was given in showRouteOptionsForRPointSimpleFlags.
                327 -> {
                    val goalPointListTWM = goalPointList as ArrayList<RPoint>
                    if (startPoint != null) {
                        goalPointListTWM[1] = rPoint
                        intent = TWRouteActivity.createIntent(context, startPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                    }
                }
                // Delete a via: removing index 0 from [A, B] leaves [B], and the picked point is
                // passed first, as in the change-goal case (321).
                328 -> {
                    // 첫 번째 경유지 제거
                    val goalPointListTWM = goalPointList?.filterIndexed { idx0, _ -> idx0 != 0 }
                    intent = TWRouteActivity.createIntent(context, rPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                }
                // Same as 328 but removes index 1, so [A, B] becomes [A].
                329 -> {
                    val goalPointListTWM = goalPointList?.filterIndexed { idx0, _ -> idx0 != 1 }
                    intent = TWRouteActivity.createIntent(context, rPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                }
                // Change start: the current start point stays first and the picked point goes in
                // the second argument; the via list is unchanged.
                330 -> {
                    if (startPoint != null) {
                        intent = TWRouteActivity.createIntent(context, startPoint, rPoint, goalPointList, logDrive, mapKind, isNavigating)
                    }
                }
                // Append a via: the point goes to the end of the copied list, so with [A, B], type
                // 331 sends [A, B, rPoint].
                331,
                334,
                337 -> {
                    val goalPointListTWM = goalPointList as ArrayList<RPoint>
                    if (startPoint != null) {
                        goalPointListTWM.add(rPoint)
                        intent = TWRouteActivity.createIntent(context, startPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                    }
                }
                332 -> {
                    val goalPointListTWM = goalPointList as ArrayList<RPoint>
                    if (startPoint != null) {
                        goalPointListTWM[2] = rPoint
                        intent = TWRouteActivity.createIntent(context, startPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                    }
                }
                335 -> {
                    val goalPointListTWM = goalPointList as ArrayList<RPoint>
                    if (startPoint != null) {
                        goalPointListTWM[3] = rPoint
                        intent = TWRouteActivity.createIntent(context, startPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                    }
                }
                338 -> {
                    val goalPointListTWM = goalPointList as ArrayList<RPoint>
                    if (startPoint != null) {
                        goalPointListTWM[4] = rPoint
                        intent = TWRouteActivity.createIntent(context, startPoint, null, goalPointListTWM, logDrive, mapKind, isNavigating)
                    }
                }
                else -> {
                    intent = null
                }
            }

            if (intent != null && context is Activity) {
                context.startActivityForResult(intent, 101)
            } else {
                ToastUtil.makeToast(context, "경로탐색이 정상적으로 처리되지 않았습니다.").show()
            }
        }

        /**
         * Returns the route core's array itself.
         */
        @JvmStatic
        fun getTrafficList(core: RouteCore?): Array<VvmsRoute>? {
            return core?.vvmslist
        }

        /**
         * Wraps each item in a RouteLinkInfo inside a new list; no core, no list and an empty
         * array all give null.
         */
        @JvmStatic
        fun getVvmsItems(core: RouteCore?): ArrayList<RouteLinkInfo>? {
            val vvmslist = core?.vvmslist ?: return null
            if (vvmslist.isEmpty()) return null
            return java.util.ArrayList(vvmslist.map { t0 -> RouteLinkInfo(t0) })
        }

        @JvmStatic
        fun getSmartVvmsList(core: RouteCore?): Array<SmartVvms>? {
            return core?.smartVVMSList
        }

        /**
         * Returns the type and d_level of the first smart item whose id equals roadId, and (0,
         * null) when there is none or no core.
         */
        @JvmStatic
        fun getSmartVvmsMessage(core: RouteCore?, roadId: String): Pair<Int, String?> {
            val list = core?.smartVVMSList?.filter { it.id == roadId }
            return if (list != null && list.isNotEmpty()) {
                Pair(list[0].type, list[0].d_level)
            } else {
                Pair(0, null)
            }
        }

        /**
         * The count is cleared together with the list, so that the two stay in step.
         */
        @JvmStatic
        fun resetVvmsList(core: RouteCore?) {
            core?.vvmscnt = 0
            core?.vvmslist = null
        }

        @JvmStatic
        fun getEvcOtherList(core: RouteCore?): List<EvcInfo>? {
            return core?.evcOtherList?.toList()
        }

        /**
         * Each raw CCTV record is wrapped in a CCTVObj inside a new list; null without a core or a
         * list.
         */
        @JvmStatic
        fun getCctvList(core: RouteCore?): ArrayList<CCTVObj>? {
            return core?.cctvOtherList?.map { t0 -> CCTVObj(t0) }?.let {
                java.util.ArrayList(
                    it
                )
            }
        }

        /**
         * Resets the count and the list together, the same way resetVvmsList does.
         */
        @JvmStatic
        fun clearCctvOtherList(core: RouteCore?) {
            core?.cctvOtherCnt = 0
            core?.cctvOtherList = null
        }

        @JvmStatic
        fun clearEventList(core: RouteCore?) {
            core?.eventlistcnt = 0
            core?.eventlist = null
        }

        /**
         * Swaps in a new empty map instead of clearing the old one, so a loader thread still
         * holding the old map never writes into the new one.
         */
        @JvmStatic
        fun clearContactMap() {
            contactMap = Collections.synchronizedMap(LinkedHashMap())
        }

        /**
         * Returns road events in DP coordinates. eventOtherList is used as it is when it has
         * items; otherwise eventlist is converted point by point. Null without a core or when both
         * lists are empty.
         */
        @JvmStatic
        fun getRoadEventList(core: RouteCore?): ArrayList<RoadEvent>? {
            if (core == null) return null
            if (core.eventOtherList?.size ?: 0 > 0) {
                return core.eventOtherList?.map { t0 -> RoadEvent(t0) }?.let { java.util.ArrayList(it) }
            } else if (core.eventlist?.size ?: 0 > 0) {
                val eventList = ArrayList<RoadEvent>()
                if (core.eventlist != null) {
                    for ((idx0, itemT0) in core.eventlist!!.withIndex()) {
                        val eventDPItem = RoadEvent(itemT0)
                        val posX = eventDPItem.posX
                        val posY = eventDPItem.posY
                        // 이벤트 좌표(1/100000 도)를 DP 좌표로 변환
                        val rdposx = (posX!!.toIntOrNull() ?: 0) / 100000.0
                        val rdposy = (posY!!.toIntOrNull() ?: 0) / 100000.0
                        val dposx = IntArray(1)
                        val dposy = IntArray(1)
                        NaviGeo.WGS84_LongLati2TWNorDP(rdposx, rdposy, dposx, dposy)
                        eventDPItem.posX = dposx[0].toString()
                        eventDPItem.posY = dposy[0].toString()
                        eventList.add(eventDPItem)
                    }
                    return eventList
                }
            }
            return null
        }

        @JvmStatic
        fun getOilOtherList(core: RouteCore?): List<OilInfo>? {
            return core?.oilOtherList?.toList()
        }

        /**
         * Read from the route header's end section, cut to an Int; 0 without a route table.
         */
        @JvmStatic
        fun getRouteTime(core: RouteCore?): Int {
            return core?.rtbl?.getHeader()?.getEndSection()?.toInt() ?: 0
        }

        /**
         * Read from the header's start time, cut to an Int; 0 without a route table.
         */
        @JvmStatic
        fun getRouteDistance(core: RouteCore?): Int {
            return core?.rtbl?.getHeader()?.getStartTime()?.toInt() ?: 0
        }

        @JvmStatic
        fun getRouteTotalTime(core: RouteCore?): Long {
            return core?.rtbl?.getHeader()?.getEndSection() ?: 0L
        }

        @JvmStatic
        fun getRouteDurationMillis(core: RouteCore?): Long {
            return core?.rtbl?.getHeader()?.getEndSection() ?: 0L
        }

        /**
         * Gate count from the header; 0 without a route table.
         */
        @JvmStatic
        fun getRouteTollCount(core: RouteCore?): Int {
            return core?.rtbl?.getHeader()?.getGateCount() ?: 0
        }

        /**
         * Copies the header's start section x and y into a new Point.
         */
        @JvmStatic
        fun getRouteHighlightPoint(core: RouteCore?): Point? {
            return core?.rtbl?.getHeader()?.getStartSection()?.let {
                Point(it.x, it.y)
            }
        }

        /**
         * Copies the header's end x and y into a new Point.
         */
        @JvmStatic
        fun getRouteHeadPoint(core: RouteCore?): Point? {
            return core?.rtbl?.getHeader()?.getEnd()?.let {
                Point(it.x, it.y)
            }
        }

        @JvmStatic
        fun getRoutePosList(core: RouteCore?): ArrayList<TollEntry>? {
            return core?.rtbl?.getHeader()?.getMidSections()
        }

        @JvmStatic
        fun getRouteItems(core: RouteCore?): ArrayList<RouteLink>? {
            return core?.rtbl?.getLinkList()
        }

        @JvmStatic
        fun getRouteItemCount(core: RouteCore?): Int {
            return core?.rtbl?.getLinkList()?.size ?: 0
        }

        /**
         * The first link whose getFlags10to11() is 2, in link order; null with no links or no
         * match.
         */
        @JvmStatic
        fun findFirstRouteDataOfKindTwo(core: RouteCore?): RouteLink? {
            val items = getRouteItems(core) ?: return null
            val filtered = items.filterIndexed { _, item -> item.getFlags10to11() == 2 }
            return if (filtered.isNotEmpty()) filtered.first() else null
        }

        @JvmStatic
        fun getRouteTable(core: RouteCore?): RouteResult? {
            return core?.rtbl
        }

        /**
         * The route's toll as the toll calculator totals it for the car type in the settings; 0
         * without a route table.
         */
        @JvmStatic
        fun getTotalTollFee(core: RouteCore?): Long {
            val rtbl = core?.rtbl ?: return 0L
            return TollCalculator(rtbl).getTotalRate(BooleanArray(1), 0).toLong()
        }

        /**
         * The route cost the header carries (the word after the car-only way length, as in
         * RtblHeader.routeCost).
         */
        @JvmStatic
        fun getTotalFuelCost(core: RouteCore?): Long {
            return core?.rtbl?.getHeader()?.getTollIndex() ?: 0L
        }

        /**
         * The toll from getTotalTollFee, cut to an Int and passed through formatThousands.
         */
        @JvmStatic
        fun getTollSummary(core: RouteCore?): String {
            return getTotalTollFee(core).toInt().formatThousands()
        }

        /**
         * The names of the route's major roads, in route order.
         */
        @JvmStatic
        fun getRouteDescription(core: RouteCore?): String {
            return core?.majorRoad?.map { it.roadName }?.filter { it.isNotEmpty() }?.joinToString(", ") ?: ""
        }

        /**
         * True when the route holds the traffic the mode shows at span index modeSpanTraffic:
         * the DP engine's per-link colours for detail traffic, else the traffic bar summary.
         */
        @JvmStatic
        fun applyTrafficMode(core: RouteCore?, modeSpanTraffic: Int, isDetailTraffic: Boolean): Boolean {
            val size = if (isDetailTraffic) core?.dpEngineTrf?.size else core?.barSummaryTrf?.size
            return size != null && modeSpanTraffic in 0 until size
        }

        /**
         * A single-item list holding the group drive info, or null when there is none.
         */
        @JvmStatic
        fun getGroupShortLinks(core: RouteCore?): List<GroupShortLink>? {
            val link = core?.groupDriveInfo ?: return null
            return listOf(link)
        }

        /**
         * The route link under the current position, found by its map id, link id and direction;
         * null when the position is not on the route.
         */
        @JvmStatic
        fun getCurrentRouteLink(core: RouteCore?): RouteLink? {
            val links = getRouteLinks(core) ?: return null
            val point = getCurrentLocationPoint()
            val index = findLinkIndex(core, point.mapid.toShort(), point.linkid.toShort(), point.dir.toShort(), 0)
            return if (index in links.indices) links[index] else null
        }

        /**
         * The current position in route (Rp) coordinates; null without a route or a position.
         */
        @JvmStatic
        fun getCurrentPosition(core: RouteCore?): Point? {
            if (core == null) return null
            val point = getCurrentLocationPoint()
            if (!isValidLocation(point)) return null
            return Point(point.regSrchRpX, point.regSrchRpY)
        }

        /**
         * Finds the index of the link whose start node, end node and flag12 match the arguments.
         * The search begins one before reqIndex (clamped to 0), runs to the end, and then starts
         * again at 0. Example: with reqIndex 5 it checks 4, 5, … first, so a match at 4 wins over
         * one at 1. Returns -1 with no links or no match.
         */
        @JvmStatic
        fun findRouteItemIndex(core: RouteCore?, passpointType: Short, center: Short, guideType: Short, reqIndex: Int): Int {
            val routeDataList = getRouteItems(core) ?: return -1
            val size = routeDataList.size
            if (size == 0) return -1

            var request = reqIndex - 1
            if (request < 0) request = 0

            var i = request
            while (i < size) {
                val row = routeDataList[i]
                if (row.getStartNode() == passpointType.toInt() && row.getEndNode() == center.toInt() && row.getFlag12() == guideType.toInt()) return i
                i++
            }

            i = 0
            while (i < size) {
                val row = routeDataList[i]
                if (row.getStartNode() == passpointType.toInt() && row.getEndNode() == center.toInt() && row.getFlag12() == guideType.toInt()) return i
                i++
            }

            return -1
        }

        /**
         * Same search as findRouteItemIndex, run on a list the caller passes instead of the route
         * table's links.
         */
        @JvmStatic
        fun findRouteItemIndexInList(routeDataList: ArrayList<RouteLink>?, passpointType: Short, center: Short, guideType: Short, reqIndex: Int): Int {
            if (routeDataList == null) return -1
            val size = routeDataList.size
            if (size == 0) return -1

            // 요청 위치 바로 앞부터 검색
            var request = reqIndex - 1
            if (request < 0) request = 0

            // Rows match on all three of start node, end node and flag12, each widened from Short
            // to Int.
            val matches = { r: RouteLink ->
                r.getStartNode() == passpointType.toInt() && r.getEndNode() == center.toInt() && r.getFlag12() == guideType.toInt()
            }

            var i = request
            while (i < size) {
                val row = routeDataList[i]
                if (matches(row)) return i
                i++
            }

            // The second pass starts at 0 and covers the rows before the start point, so a match
            // anywhere is found; rows checked in the first pass are checked again with no effect.
            i = 0
            while (i < size) {
                val row = routeDataList[i]
                if (matches(row)) return i
                i++
            }

            return -1
        }


        @JvmStatic
        fun getRouteDataListFull(core: RouteCore?): ArrayList<com.melvotor.adapter.route.data.RouteSummary>? {
            return core?.rtbl?.getGuideList()
        }

        @JvmStatic
        fun getRouteData(core: RouteCore?): String {
            return core?.rdata ?: ""
        }

        @JvmStatic
        fun getTdata(core: RouteCore?): String {
            return core?.tdata ?: ""
        }

        @JvmStatic
        fun getGData(core: RouteCore?): String {
            return core?.gdata ?: ""
        }

        @JvmStatic
        fun getGoalAddress(core: RouteCore?): String {
            return core?.goal?.newAddr ?: ""
        }

        @JvmStatic
        fun getGoalName(core: RouteCore?): String {
            return core?.goal?.name ?: ""
        }

        @JvmStatic
        fun getStartName(core: RouteCore?): String {
            return core?.start?.name ?: ""
        }

        @JvmStatic
        fun getRouteName(core: RouteCore?): String {
            return core?.rtbl?.getHeader()?.getRouteName() ?: ""
        }

        @JvmStatic
        fun getGoalRPoint(core: RouteCore?): RPoint? {
            return core?.goal
        }

        /**
         * Prefers the DP coordinates. When both are 0, the Rp coordinates are returned instead, so
         * a point set only in Rp still gives a position.
         */
        @JvmStatic
        fun getGoalPosition(core: RouteCore?): Point? {
            val goal = core?.goal ?: return null
            return if (goal.regSrchDpX == 0 && goal.regSrchDpY == 0) {
                Point(goal.regSrchRpX, goal.regSrchRpY)
            } else {
                Point(goal.regSrchDpX, goal.regSrchDpY)
            }
        }

        @JvmStatic
        fun getRouteNodes(core: RouteCore?): Point? {
            return core?.rtbl?.getStartPoint()
        }

        @JvmStatic
        fun getRouteSegmentPoints(core: RouteCore?): ArrayList<Point>? {
            return core?.rtbl?.getPointList()
        }

        fun getRouteSummaryPoints(core: RouteCore?): Array<Point>? {
            return core?.rtbl?.getBoundaryPoints()
        }

        @JvmStatic
        fun getTrafficBuffer(core: RouteCore?): ByteArray? {
            return core?.trafficBuffer
        }

        @JvmStatic
        fun getRouteBuffer(core: RouteCore?): ByteArray? {
            return core?.routeBuffer
        }

        @JvmStatic
        fun getGuideBuffer(core: RouteCore?): ByteArray? {
            return core?.guideBuffer
        }

        @JvmStatic
        fun getRouteStart(core: RouteCore?): RPoint? {
            return core?.start
        }

        @JvmStatic
        fun getStartPosition(core: RouteCore?): Point? {
            return core?.rtbl?.getRouteStartPoint()
        }

        @JvmStatic
        fun getLastPosition(core: RouteCore?): Point? {
            return core?.rtbl?.getRouteEndPoint()
        }

        @JvmStatic
        fun getRouteLinks(core: RouteCore?): ArrayList<RouteLink>? {
            return core?.rtbl?.getLinkList()
        }

        /**
         * Index of the route link with the given map id, link id and direction, searched from just
         * before prevIdx; -1 without a route table or a match.
         */
        @JvmStatic
        fun findLinkIndex(core: RouteCore?, mapid: Short, linkid: Short, dir: Short, prevIdx: Int): Int {
            return core?.rtbl?.findLinkIndex(mapid, linkid, dir, prevIdx) ?: -1
        }

        @JvmStatic
        fun getDpEngineTraffic(core: RouteCore?): IntArray? {
            return core?.dpEngineTrf
        }

        @JvmStatic
        fun getTrafficBarSummary(core: RouteCore?): Array<RCBarLinkTrf>? {
            return core?.barSummaryTrf
        }

        @JvmStatic
        fun getOptionType(core: RouteCore?): String {
            return core?.optiontype ?: ""
        }

        @JvmStatic
        fun getRid(core: RouteCore?): String {
            return core?.rid ?: ""
        }

        /**
         * Builds a START RPoint at the provider's current position: nearby address text as its
         * name, Rp and DP coordinates, and map, link, node and direction ids. With no position it
         * returns a blank RPoint, which isValidLocation rejects through its 0,0 check.
         */
        @JvmStatic
        fun getCurrentLocationPoint(): RPoint {
            val pos = LocationProvider.getInstance().getLocation(2) ?: return RPoint()
            val xyOut = DoubleArray(1)
            val ydOut = DoubleArray(1)
            NaviGeo.lonlat2Reg(pos.x, pos.y, xyOut, ydOut)
            // The address lookup is given regional coordinates cut to Int, the same form
            // fillRPointCoordinates gets by multiplying Rp X by 1.2.
            var nearaddr = AddressResolver.getInstance().searchText(xyOut[0].toInt(), ydOut[0].toInt())
            if (nearaddr == null) nearaddr = ""
            val nameAddr = nearaddr
            val item = RPoint(PointType.START)

            // Trims characters at or below the space code from both ends, like String.trim().
            // Example: " 서울 " becomes "서울", and an all-blank string ends with start > end and
            // gives "".
            var start = 0
            var end = nameAddr.length - 1
            var startFound = false
            while (start <= end) {
                val index = if (!startFound) start else end
                val match = nameAddr[index].code <= ' '.code
                if (!startFound) {
                    if (!match) startFound = true else start++
                } else {
                    if (match) end-- else break
                }
            }

            item.name = nameAddr.subSequence(start, end + 1).toString()
            item.lon = pos.x
            item.lat = pos.y
            // Rp X is regional X divided by 1.2 (1200000 gives 1000000), the inverse of the * 1.2
            // used where Rp X goes back to regional form. DP is set to the same values.
            item.regSrchRpX = (xyOut[0] / 1.2).toInt()
            item.regSrchRpY = ydOut[0].toInt()
            item.regSrchDpX = (xyOut[0] / 1.2).toInt()
            item.regSrchDpY = ydOut[0].toInt()

            // The provider's own map match is used when it has a map id above 0 and a link id of 0
            // or more; node and direction are kept only for direction 0 or 1, and are -1
            // otherwise.
            if (pos.mapId > 0 && pos.linkId >= 0) {
                item.mapid = pos.mapId.toInt()
                item.linkid = pos.linkId
                if (pos.direction == 0 || pos.direction == 1) {
                    item.nodeid = pos.nodeId.toInt()
                    item.dir = pos.direction
                } else {
                    item.nodeid = -1
                    item.dir = -1
                }
            } else {
                // Without a usable match the nearest link is looked up with the current road kind;
                // the node and direction stay unknown (-1).
                val mapList = Guidance.findLinkAndNode(MapMatchInfo.currentRoadKind, pos.x, pos.y, 3000)
                item.mapid = mapList.getMapId()
                item.linkid = mapList.getLinkId()
                item.nodeid = -1
                item.dir = -1
            }

            return item
        }

        /**
         * Copies core.via into a new list, skipping passed points unless includePassed is set. The
         * list is new, but its entries are the RPoint objects in core.via, so changes to them,
         * such as markViaPassed, change the route core's points.
         */
        fun getViaPoints(core: RouteCore?, includePassed: Boolean = false): List<RPoint>? {

            val viaArray = core?.via ?: return null
            val list = ArrayList<RPoint>()
            for (item in viaArray) {
                if (includePassed || !item.viaPassed) {
                    list.add(item)
                }
            }
            return list
        }

        @JvmStatic
        fun getViaPointCount(core: RouteCore?, includePassed: Boolean = false): Int {
            return getViaPoints(core, includePassed)?.size ?: 0
        }

        /**
         * index counts only the entries getViaPoints returns. Example: with vias [A passed, B, C]
         * and includePassed false, index 0 is B. An index out of range gives null.
         */
        @JvmStatic
        fun getViaPointAt(core: RouteCore?, index: Int, includePassed: Boolean = false): RPoint? {
            val points = getViaPoints(core, includePassed) ?: return null
            for ((i, point) in points.withIndex()) {
                if (i == index) return point
            }
            return null
        }

        @JvmStatic
        fun getViaPointName(core: RouteCore?, index: Int, includePassed: Boolean = false): String {
            return getViaPointAt(core, index, includePassed)?.name ?: ""
        }

        /**
         * Sets the flag on the shared RPoint, so from then on this via drops out of the default
         * (not passed) lists and the indexes after it move down by one.
         */
        @JvmStatic
        fun markViaPassed(core: RouteCore?, index: Int, includePassed: Boolean = false): Boolean {
            val point = getViaPointAt(core, index, includePassed) ?: return false
            point.viaPassed = true
            return true
        }

        /**
         * Rebuilds core.via from the filtered list without the entry at index. With includePassed
         * false, points already passed are not in that list, so they are left out of the new
         * core.via too. Returns true only when the count shrank; an index out of range returns
         * false.
         */
        @JvmStatic
        fun removeViaPoint(core: RouteCore?, index: Int, includePassed: Boolean = false): Boolean {
            if (core == null) return false
            val currentVia = getViaPoints(core, includePassed) ?: return false
            if (currentVia.isEmpty()) return false
            val countBefore = currentVia.size
            val filtered = ArrayList<RPoint>()
            for ((i, point) in currentVia.withIndex()) {
                if (index != i) filtered.add(point)
            }
            core.via = filtered.toTypedArray()
            val after = core.via
            return after == null || countBefore != after.size
        }

        /**
         * Reads a PushPoint JSON into an RPoint. x and y are stored directly as DP, and converted
         * into Rp as lonlat2RegX(x) / 1.2 and lonlat2RegY(y). Empty input, a failed parse, or a
         * coordinate that is missing or not positive gives null.
         */
        @JvmStatic
        fun parseRPointJson(json: String?, pType: PointType): RPoint? {
            if (json == null || json.isEmpty()) return null

            val doc2 = JsonHelper.fromJson(json, PushPoint::class.java)
                ?: return null

            val dmX: Int
            val mcX: Int
            if (!doc2.x.isNullOrEmpty()) {
                // Integer.parseInt throws NumberFormatException on a non-numeric x, and nothing
                // here catches it; y is read the same way.
                dmX = Integer.parseInt(doc2.x)
                mcX = (NaviGeo.lonlat2RegX(dmX.toDouble()) / 1.2).toInt()
            } else {
                dmX = 0
                mcX = 0
            }

            val dmY: Int
            val mcY: Int
            if (!doc2.y.isNullOrEmpty()) {
                dmY = Integer.parseInt(doc2.y)
                mcY = NaviGeo.lonlat2RegY(dmY.toDouble()).toInt()
            } else {
                dmY = 0
                mcY = 0
            }

            // A poiid that is missing or not numeric leaves 0.
            var poiId = 0
            try {
                poiId = Integer.parseInt(doc2.poiid)
            } catch (_: Exception) {
            }

            val name = if (!doc2.name.isNullOrEmpty()) doc2.name else ""

            if (dmX > 0 && dmY > 0) {
                val point = RPoint(
                    type = pType,
                    name = name,
                    regSrchDpX = dmX,
                    regSrchDpY = dmY,
                    regSrchRpX = mcX,
                    regSrchRpY = mcY,
                    poiid = poiId
                )
                // Fills the lon/lat, the map link and an address name when the JSON had no name.
                fillRPointCoordinates(point)
                return point
            }

            return null
        }

        /**
         * Reads a JSON array of PushPoint into VIA points, converting each one as parseRPointJson
         * does. Entries with x or y not above 0 are skipped, and null is returned when nothing is
         * left or the input is empty.
         */
        @JvmStatic
        fun parseViaPointList(json: String?): ArrayList<RPoint>? {
            if (json == null || json.isEmpty()) return null

            val type = object : TypeToken<List<PushPoint>>() {}.type
            if (type == null) return null
            val list: List<PushPoint> = Gson().fromJson<List<PushPoint>>(json, type) ?: return null
            if (list.isEmpty()) return null

            val result = ArrayList<RPoint>()
            for (item in list) {
                // Every x and y is parsed before the positive check, so one non-numeric entry
                // throws for the whole list.
                val dmX = Integer.parseInt(item.x)
                val dmY = Integer.parseInt(item.y)
                val mcX = (NaviGeo.lonlat2RegX(dmX.toDouble()) / 1.2).toInt()
                val mcY = NaviGeo.lonlat2RegY(dmY.toDouble()).toInt()
                if (dmX > 0 && dmY > 0) {
                    val point = RPoint(
                        type = PointType.VIA,
                        name = item.name,
                        regSrchDpX = dmX,
                        regSrchDpY = dmY,
                        regSrchRpX = mcX,
                        regSrchRpY = mcY
                    )
                    fillRPointCoordinates(point)
                    result.add(point)
                }
            }
            if (result.isEmpty()) return null
            return result
        }

        /**
         * Reads the parameters buildRouteUrlEncoded writes. rpx and rpy may be decimal and are
         * truncated, so "123.7" becomes 123. Missing coordinates become 0, which gives null.
         */
        @JvmStatic
        fun parseRPointFromUri(uri: Uri?): RPoint? {
            if (uri == null) return null
            val name = uri.getQueryParameter("name") ?: ""
            val rpx = uri.getQueryParameter("rpx")?.toDoubleOrNull()?.toInt() ?: 0
            val rpy = uri.getQueryParameter("rpy")?.toDoubleOrNull()?.toInt() ?: 0
            val poiId = uri.getQueryParameter("poiId")?.toIntOrNull() ?: 0
            val groupId = uri.getQueryParameter("groupId") ?: ""
            // Without a name the point is named from the address at regional (rpx * 1.2, rpy), the
            // same Rp-to-regional step used elsewhere.
            val pointName = if (name.isEmpty()) AddressResolver.getInstance().searchText((rpx * 1.2f).toInt(), rpy) else name
            if (rpx > 0 && rpy > 0) {
                val point = RPoint(
                    type = PointType.GOAL,
                    name = pointName,
                    regSrchRpX = rpx,
                    regSrchRpY = rpy,
                    poiid = poiId
                )
                fillRPointCoordinates(point)
                // A groupId goes into the point's Bundle under "groupId", the only Bundle key this
                // method sets.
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
         * The name is URL-encoded as UTF-8. poiId is left out when it is zero or below, and
         * parseRPointFromUri then reads it as 0.
         */
        @JvmStatic
        fun buildRouteUrlEncoded(baseUrl: String, name: CharSequence, rpx: Int, rpy: Int, poiId: Int): String {
            val encoded = URLEncoder.encode(name.toString(), "UTF-8")
            return if (poiId > 0) {
                "$baseUrl?name=$encoded&rpx=$rpx&rpy=$rpy&poiId=$poiId"
            } else {
                "$baseUrl?name=$encoded&rpx=$rpx&rpy=$rpy"
            }
        }

        /**
         * Builds the same query as buildRouteUrlEncoded but puts the name in as it is, without
         * URL-encoding.
         */
        @JvmStatic
        fun buildShareUrl(baseUrl: String, name: CharSequence, rpx: Int, rpy: Int, poiId: Int): String {
            return if (poiId > 0) {
                "$baseUrl?name=$name&rpx=$rpx&rpy=$rpy&poiId=$poiId"
            } else {
                "$baseUrl?name=$name&rpx=$rpx&rpy=$rpy"
            }
        }

        /**
         * A point is valid when its lon/lat passes LocationProvider.isValidPosition with mode 2,
         * its Rp coordinates pass with mode 0, and those Rp coordinates are not both 0.
         */
        @JvmStatic
        fun isValidLocation(point: RPoint?): Boolean {
            if (point == null) return false
            if (!LocationProvider.isValidPosition(2, point.lon.toLong(), point.lat.toLong())) return false
            if (!LocationProvider.isValidPosition(0, point.regSrchRpX.toLong(), point.regSrchRpY.toLong())) return false
            return point.regSrchRpX != 0 || point.regSrchRpY != 0
        }

        /**
         * A route table is usable for its option only when it was parsed, and when it does not
         * charge tolls where the option rules them out: a "motorcycle" route with a header toll
         * rate above 0, or a "real_traffic_freeroad" route whose calculated total toll is above 0,
         * makes it false.
         */
        @JvmStatic
        fun isRouteValidForOption(routeCore: RouteCore): Boolean {
            val rtbl = routeCore.rtbl ?: return false
            return !(!rtbl.isParsed()
                || routeCore.optiontype == "motorcycle" && rtbl.getHeader().getTollRate() > 0L
                || routeCore.optiontype == "real_traffic_freeroad"
                && TollCalculator(rtbl).getTotalRate(booleanArrayOf(false), 0) > 0)
        }

        /**
         * Fills the missing parts of a point in a set order: coordinates of one kind from the
         * other, then lon/lat from Rp, then the map link from lon/lat, then a name and lot-number
         * address from the address lookup. Each step uses the result of the one before, so the
         * order matters.
         */
        @JvmStatic
        fun fillRPointCoordinates(rPoint: RPoint) {
            // Rp is copied from DP only when Rp is 0,0 and both DP values are non-zero; a point
            // with a single zero DP value keeps Rp at 0,0.
            if (rPoint.regSrchRpX == 0
                && rPoint.regSrchRpY == 0
                && rPoint.regSrchDpX != 0
                && rPoint.regSrchDpY != 0
            ) {
                rPoint.regSrchRpX = rPoint.regSrchDpX
                rPoint.regSrchRpY = rPoint.regSrchDpY
            }

            if (rPoint.regSrchDpX == 0
                && rPoint.regSrchDpY == 0
                && rPoint.regSrchRpX != 0
                && rPoint.regSrchRpY != 0
            ) {
                rPoint.regSrchDpX = rPoint.regSrchRpX
                rPoint.regSrchDpY = rPoint.regSrchRpY
            }

            // Runs only when lon and lat are both 0. Rp X goes back to regional form by * 1.2
            // before reg2LonLat.
            if (rPoint.lon == 0 && rPoint.lat == 0) {
                val xyOut = IntArray(1)
                val ydOut = IntArray(1)
                NaviGeo.reg2LonLat(rPoint.regSrchRpX * 1.2, rPoint.regSrchRpY.toDouble(), xyOut, ydOut)
                rPoint.lon = xyOut[0]
                rPoint.lat = ydOut[0]
            }

            fillMapLocation(rPoint)

            // The same address text is used for an empty name and for an empty oldAddr; each field
            // is filled on its own, and only when it is empty.
            if (rPoint.name.isEmpty()) {
                rPoint.name = AddressResolver.getInstance().searchText((rPoint.regSrchRpX * 1.2).toInt(), rPoint.regSrchRpY)
            }
            if (rPoint.oldAddr.isEmpty()) {
                rPoint.oldAddr = AddressResolver.getInstance().searchText((rPoint.regSrchRpX * 1.2).toInt(), rPoint.regSrchRpY)
            }
        }

        /**
         * Looks up the map and link ids at lon/lat only when they are not already set (map id 0 or
         * below, or link id below 0). START points search with the current road kind and keep
         * their node and direction; every other type searches with the default kind and has node
         * and direction reset to -1.
         */
        @JvmStatic
        fun fillMapLocation(rPoint: RPoint) {
            if (rPoint.mapid <= 0 || rPoint.linkid < 0) {
                val type = if (rPoint.type == PointType.START) MapMatchInfo.currentRoadKind else MapMatchInfo.defaultRoadKind
                val result = Guidance.findLinkAndNode(type, rPoint.lon, rPoint.lat, 3000)
                rPoint.mapid = result.getMapId()
                rPoint.linkid = result.getLinkId()
                if (rPoint.type != PointType.START) {
                    rPoint.nodeid = -1
                    rPoint.dir = -1
                }
            }
        }

        /**
         * Copies an RPoint into a new RPointInfo. The four CTR values come from the point's Bundle
         * when it has one, with "" for each missing key; a null point gives a blank RPointInfo.
         */
        @JvmStatic
        fun toRPointInfo(point: RPoint?): RPointInfo {
            if (point == null) return RPointInfo()
            val info = RPointInfo()
            info.SetRpName(point.name)
            info.SetRpRegX(point.regSrchRpX)
            info.SetRpRegY(point.regSrchRpY)
            info.SetDpX(point.regSrchDpX)
            info.SetDpY(point.regSrchDpY)
            info.SetRpMapID(point.mapid)
            info.SetRpLinkID(point.linkid)
            info.SetRpNodeID(point.nodeid)
            info.SetRpDirection(point.dir)
            info.SetRpPOIID(point.poiid)
            info.SetRpLon(point.lon)
            info.SetRpLat(point.lat)
            info.SetRpCategory(point.cateCode.toString())
            info.SetRpAddrJibun(point.oldAddr)
            info.SetRpAdminName(point.newAddr)
            val box = point.box
            if (box != null) {
                info.SetCtrIdx1(box.getString("CTR_IDX_1") ?: "")
                info.SetCtrIdx2_1(box.getString("CTR_IDX_2_TO_1") ?: "")
                info.SetCtrIdx2_2(box.getString("CTR_IDX_2_TO_2") ?: "")
                info.SetCtrSortFlag(box.getString("CTR_SORT_FLAG") ?: "")
            }
            return info
        }

        @JvmStatic
        fun getRoadInfos(core: RouteCore?): List<RoadInfo>? {
            return core?.roadInfos?.toList()
        }

        /**
         * Casts each road info to NaviRoadInfo; an entry of any other type throws
         * ClassCastException.
         */
        @JvmStatic
        fun getRoadInfoList(core: RouteCore?): List<NaviRoadInfo>? {
            return core?.roadInfos?.map { info ->
                info as NaviRoadInfo
            }
        }

        /**
         * Returns two string arrays of Guidance.passedTollgateCount entries each, filled with each
         * tollgate's type and id only when loadPassedTollgates returns 0; otherwise every entry
         * stays "".
         */
        @JvmStatic
        fun getTollPassedInfo(): PassedTollInfo {
            val cnt = Guidance.loadPassedTollgates()
            val maxCnt = Guidance.passedTollgateCount
            val passedNames = Array(maxCnt) { "" }
            val passedTimes = Array(maxCnt) { "" }

            if (cnt == 0) {
                val tollList = Guidance.passedTollgates
                if (tollList != null) {
                    for (i in 0 until maxCnt) {
                        val item = tollList[i]
                        // A failing toString becomes "" for that entry alone; the other entries
                        // are still filled.
                        passedNames[i] = try { item.type.toString() } catch (_: Exception) { "" }
                        passedTimes[i] = try { item.id.toString() } catch (_: Exception) { "" }
                    }
                }
            }

            return PassedTollInfo(passedNames, passedTimes)
        }

        @JvmStatic
        fun getRouteDetailList(core: RouteCore?): ArrayList<RouteLinkInfo>? {
            return getVvmsItems(core)
        }

        @JvmStatic
        fun hasRouteExtra(core: RouteCore?): Boolean {
            return (core?.rtbl?.getExtraCount() ?: 0) > 0
        }

        @JvmStatic
        fun hasRouteRecord(core: RouteCore?): Boolean {
            return core?.rtbl?.isParsed() ?: false
        }

        /**
         * True when any bit of routeKind from bit 2 up is set: 3 gives 3 shr 2 = 0, so false; 4
         * gives 1, so true.
         */
        @JvmStatic
        fun hasRouteFlag(core: RouteCore?): Boolean {
            return ((core?.rtbl?.getHeader()?.routeKind ?: 0) shr 2) != 0
        }

        @JvmStatic
        fun getOptionTypeName(core: RouteCore?): String {
            return core?.optiontype ?: ""
        }

        /**
         * Route-edit sheet shown during route planning. Its rows use the same start, add and goal
         * types as showRouteOptionsForRPointSimpleFlags, but via rows delete instead of replace. A
         * delete row posts a UI message and then runs a delayed popup; every other row opens the
         * search screen with the row's type as request_type and request code 102.
         */
        @JvmStatic
        fun showRouteBottomSheet(
            activity: Activity,
            isNavigationActive: Boolean,
            logDrive: Boolean,
            locationS: DeleteListener? = null,
            bottomDialogListener: CancelListener
        ) {

            // 화면 방향에 따른 경유지 이름 최대 길이
            val itemValueM = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 15 else 10

            val logViaM = DrivingRC.getInstance().getViaPoints(false) ?: emptyList()
            val viaCount = logViaM.size
            val listM = ArrayList<ButtonRouteItem>()
            val dataM = ArrayList<BottomSheetItem>()
            if (viaCount == 0) {
                listM.add(ButtonRouteItem("출발지 변경", 2131231026, 330))
                listM.add(ButtonRouteItem("경유지 추가", 2131231025, 323))
                listM.add(ButtonRouteItem("도착지 변경", 2131231019, 321))
            } else if (viaCount >= 1) {
                listM.add(ButtonRouteItem("출발지 변경", 2131231026, 330))
                for (idx in 0 until logViaM.size) {
                    // Unlike the sheet in showRouteOptionsForRPointSimpleFlags, via rows here carry the delete
                    // types 328, 329, 333, 336 and 339.
                    val viaReqType = when (idx) {
                        0 -> 328
                        1 -> 329
                        2 -> 333
                        3 -> 336
                        else -> 339
                    }
                    var addr = logViaM[idx].name
                    if (addr.length > itemValueM) {
                        addr = addr.substring(0, itemValueM - 1) + "..."
                    }

                    var iconId = 2131231022
                    if (idx == 1) iconId = 2131231023
                    if (idx == 2) iconId = 2131231024

                    val item = ButtonRouteItem("경유지", iconId, viaReqType, addr)
                    listM.add(item)
                }
                val addReqType = when (viaCount) {
                    0 -> 323
                    1 -> 324
                    2 -> 331
                    3 -> 334
                    else -> 337
                }
                if (viaCount < 3) {
                    listM.add(ButtonRouteItem("경유지 추가", 2131231025, addReqType))
                }
                listM.add(ButtonRouteItem("도착지 변경", 2131231019, 321))
                listM.add(ButtonRouteItem("새로운 경로", 2131231021, 322))
            }

            for (item in listM) {
                if (item.viaName != "") {
                    // Via rows here use a different extra icon id from the one in
                    // showRouteOptionsForRPointSimpleFlags.
                    dataM.add(BottomSheetItem.TextItem(item.title, item.viaName, item.icon, 2131231020))
                } else {
                    dataM.add(BottomSheetItem.TextItem(item.title, "", item.icon, -1))
                }
            }

            BottomSheetDialogs.showBottomSheet(activity, dataM, isNavigationActive, bottomDialogListener) { position, item, autoDismiss ->
                val reqType = listM[position].reqType
                // msgType 4 is set on every message built here, whatever the row.
                val bUIActivity = MainMessage()
                bUIActivity.msgType = 4

                when (reqType) {
                    328 -> {
                        // The first two vias have their own delete codes and no value1.
                        bUIActivity.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA0
                        UIActivity.notifyListeners(bUIActivity)
                        // The follow-up runs on Dispatchers.Default after the message is posted,
                        // so it never holds up the sheet's click callback.
                        CoroutineScope(Dispatchers.Default).launch {
                            DelayedPopupDelete1(locationS)
                        }
                    }
                    329 -> {
                        bUIActivity.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA1
                        UIActivity.notifyListeners(bUIActivity)
                        CoroutineScope(Dispatchers.Default).launch {
                            DelayedPopupDelete2(locationS)
                        }
                    }
                    333 -> {
                        // From the third via on, one generic delete code is used, with the via's
                        // index in value1 (2, 3 or 4).
                        bUIActivity.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA
                        bUIActivity.value1 = 2
                        UIActivity.notifyListeners(bUIActivity)
                        CoroutineScope(Dispatchers.Default).launch {
                            DelayedPopupDelete3(locationS)
                        }
                    }
                    336 -> {
                        bUIActivity.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA
                        bUIActivity.value1 = 3
                        UIActivity.notifyListeners(bUIActivity)
                        CoroutineScope(Dispatchers.Default).launch {
                            DelayedPopupDelete5(locationS)
                        }
                    }
                    339 -> {
                        bUIActivity.code = MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA
                        bUIActivity.value1 = 4
                        UIActivity.notifyListeners(bUIActivity)
                        CoroutineScope(Dispatchers.Default).launch {
                            DelayedPopupDelete5(locationS)
                        }
                    }
                    else -> {
                        val intent = Intent(activity, ActySearchEntry::class.java).apply {
                            putExtra("logDrive", logDrive)
                            putExtra("request_type", reqType)
                        }
                        activity.startActivityForResult(intent, 102)
                    }
                }
            }
        }

        /**
         * Shares a text invite holding the goal name and the group drive's short URL through the
         * system chooser, with request code 145. Nothing happens without a core, a goal name or a
         * short URL.
         */
        @JvmStatic
        fun shareGroupDriveLink(activity: Activity, core: RouteCore?) {
            if (core == null) return
            val name = core.goal?.name ?: return
            val link = core.groupDriveInfo?.shortURL ?: return
            // trimIndent removes the common leading spaces, so the shared text starts each line at
            // column 0.
            val text = """
                                [링크 공유하면 그룹주행 시작]
                                목적지까지 위치공유하며 함께 이동해요!
                                목적지 : $name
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
         * Stores the point as a recent destination, stamped with the location provider's time, and
         * then writes the list to JSON; the add comes first so the saved file includes the new
         * entry.
         */
        fun saveRecentPosition(poi: RPoint) {
            val calendar = TimeUtil.toCalendar(LocationProvider.getInstance().getTime())
            RecentDestinations.getInstance().addRecent(
                poi.cateCode.toString(), poi.poiid, poi.regSrchDpX, poi.regSrchDpY,
                poi.regSrchRpX, poi.regSrchRpY, poi.name, poi.newAddr, poi.oldAddr, calendar
            )
            RecentDestinations.getInstance().saveRecentJson()
        }

        /**
         * Starts a contact lookup for the given numbers unless one is already running or the list
         * is empty. includeReturn true runs it on the calling thread and returns only when it is
         * done; false runs it on a daemon thread.
         */
        fun loadContactsIfNeeded(context: Context, includeReturn: Boolean, phoneNumbers: List<String>) {
            // The check and the set happen together under the lock, so two callers cannot both
            // start a load; contactsLoading is cleared again at the end of loadContacts.
            synchronized(this) {
                if (contactsLoading) return
                if (phoneNumbers.isEmpty()) return
                contactsLoading = true
            }

            if (includeReturn) {
                loadContacts(context, phoneNumbers)
            } else {
                thread(isDaemon = true, name = "") {
                    loadContacts(context, phoneNumbers)
                }
            }
        }

        /**
         * Both the remaining distance and the remaining time must be above 0; a friend at the goal
         * with 0 left is false.
         */
        fun hasValidDistanceAndTime(friend: RouteFriendInfo): Boolean {
            return friend.remainDistance > 0 && friend.remainTime > 0
        }

        /**
         * An SNS name takes priority as the shown name, with the display and secondary names
         * copied over from the phone contact when there is one. Without an SNS name the cached
         * entry is used, or a blank NONE entry when the number is not cached.
         */
        fun buildFriendInfo(friend: RouteFriendInfo?): ContactEntry {
            if (friend == null) return ContactEntry(ContactSourceType.NONE, "", null)
            var result = contactMap[friend.mdn]
            if (friend.snsName.isNotEmpty()) {
                ContactEntry(ContactSourceType.SNS, friend.snsName, null).apply {
                    if (result != null) {
                        displayName = result!!.displayName
                        secondaryName = result!!.secondaryName
                    }
                    result = this
                }
            } else if (result == null) {
                result = ContactEntry(ContactSourceType.NONE, "", null)
            }
            return result!!
        }

        /**
         * Scans every phone contact that has a phone number (when READ_CONTACTS is granted) and
         * records the contacts whose numbers contain one of the requested numbers. Afterwards
         * every requested number without a match gets a fallback entry, so each requested number
         * ends up in contactMap.
         */
        fun loadContacts(context: Context, phoneNumbers: List<String>) {
            val fetchedContacts = LinkedHashMap<String, ContactEntry>()
            val hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            val contentResolver = context.contentResolver

            val cursor = if (hasPermission) {
                contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI, null, null, null, null
                )
            } else {
                null
            }

            if (cursor != null) {
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val contactId = cursor.getString(cursor.getColumnIndex("_id"))
                        val displayName = cursor.getString(cursor.getColumnIndex("display_name")) ?: continue
                        val hasPhone = cursor.getString(cursor.getColumnIndex("has_phone_number"))

                        if (hasPhone.toInt() > 0) {
                            val pCursor = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                "contact_id=?",
                                arrayOf(contactId),
                                null
                            ) ?: continue

                            if (pCursor.count > 0) {
                                while (pCursor.moveToNext()) {
                                    val rawNumber = pCursor.getString(pCursor.getColumnIndex("data1")) ?: continue
                                    // Everything but digits and spaces is removed: "010-1234-5678"
                                    // becomes "01012345678" and matches that requested number,
                                    // while "010 1234 5678" keeps its spaces and does not.
                                    val cleanedNumber = Regex("[^0-9 ]").replace(rawNumber, "")

                                    // 정리된 번호에 포함된 첫 번째 요청 번호
                                    val matchedNumber = phoneNumbers.asSequence()
                                        .filter { cleanedNumber.contains(it, ignoreCase = true) }
                                        .take(1)
                                        .firstOrNull()
                                    if (matchedNumber == null || matchedNumber.isEmpty()) continue

                                    val photoUri = getContactPhotoUri(contentResolver, contactId!!)
                                    if (photoUri != null) {
                                        MessageLogger("$displayName $matchedNumber $photoUri")
                                    }

                                    ContactEntry(ContactSourceType.PHONE_CONTACTS, displayName, photoUri).apply {
                                        this.displayName = displayName
                                        secondaryName = rawNumber
                                        fetchedContacts[matchedNumber] = this
                                    }
                                }
                            }
                            pCursor.close()
                        }
                    }
                }
                cursor.close()
            }

            // Numbers found in the phone contacts overwrite any cached entries for those numbers;
            // the fallbacks below are added only where nothing is cached.
            contactMap.putAll(fetchedContacts)
            phoneNumbers.forEach {
                if (contactMap[it] == null) {
                    // Example: "01012345678" with no contact match is shown as "5678"; numbers
                    // shorter than 4 characters get the "알수없음" (unknown) entry.
                    if (it.length >= 4) {
                        contactMap[it] = ContactEntry(ContactSourceType.MDN_END, it.takeLast(4), null)
                    } else {
                        contactMap[it] = ContactEntry(ContactSourceType.INVALID_MDN, "알수없음", null)
                    }
                }
            }

            // Cleared only after the map is filled, so loadContactsIfNeeded refuses new loads for
            // the whole run.
            contactsLoading = false
        }

        /**
         * Returns the contact's photo URI (the contact URI with "photo" added) only when a photo
         * data row exists for the contact; a contact id that is not numeric gives id 0.
         */
        fun getContactPhotoUri(contentResolver: ContentResolver, contactId: String): Uri? {
            val c: Cursor? = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null,
                "contact_id=? AND mimetype='vnd.android.cursor.item/photo'",
                arrayOf(contactId),
                null
            )

            if (c != null) {
                if (!c.moveToFirst()) {
                    c.close()
                    return null
                }
                c.close()
                val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLongOrNull() ?: 0L)
                return Uri.withAppendedPath(uri, "photo")
            }

            return null
        }

        /**
         * Sends a group route request through a new RouteSearcher only when the core has group
         * drive info; otherwise the listener is never called.
         */
        @JvmStatic
        fun leaveGroupDrive(core: RouteCore?, requestAlways: Boolean, onRCReceiver: RouteResultListener) {
            if (core != null && core.groupDriveInfo != null) {
                RouteSearcher(0).requestGroupRoute(core, onRCReceiver, requestAlways)
            }
        }

        /**
         * Same as calcAverageTraffic, but endOffset is inclusive: start 2 and endOffset 4 average
         * links 2, 3 and 4.
         */
        @JvmStatic
        fun calcAverageTrafficOffset(core: RouteCore?, start: Int, endOffset: Int): Int {
            return calcAverageTraffic(core, start, endOffset + 1)
        }

        /**
         * Distance-weighted average speed over trafficList[start until end]. A range outside the
         * list throws in slice, which is caught and gives an empty list, and so a result of 0.
         */
        fun calcAverageTraffic(core: RouteCore?, start: Int, end: Int): Int {
            val trafficList = core?.trafficList ?: return 0
            val target = try {
                trafficList.slice(start until end)
            } catch (e: Exception) {
                emptyList()
            }
            var sumDist = 0
            var sumSpeed = 0
            for (item in target) {
                val linkDist = item.distLink
                val trafficIndex = item.speed
                // A speed outside 0..255 counts as 0, but that link's distance still counts toward
                // the total, which lowers the average.
                val speed = if (trafficIndex in 0..255) item.speed else 0
                sumDist += linkDist
                sumSpeed += linkDist * speed
            }
            // 구간 길이로 가중 평균한 속도
            if (sumSpeed == 0 || sumDist == 0) return 0
            // Example: links (100, 60) and (300, 20) give (6000 + 6000) / 400 = 30. The division
            // is integer, so the result is cut down.
            return sumSpeed / sumDist
        }

        /**
         * Builds an RPoint from any of the search item kinds by checking each type in turn; an
         * object of more than one type gets fields from each, and later branches overwrite earlier
         * ones. The point then goes through fillRPointCoordinates. A null poi gives a blank RPoint
         * that is not filled.
         */
        @JvmStatic
        fun createRPointFromPoi(poi: RoutePointCoords?, type: PointType = PointType.UNKNOWN): RPoint {
            if (poi == null) return RPoint()

            val rPoint = RPoint(type)

            if (poi is PoiSearchItem) {
                val target = poi
                rPoint.name = target.rPointName?.toString() ?: ""
                // Coordinate strings that do not parse become 0, which fillRPointCoordinates then
                // fills from the other coordinate kind when that one is set.
                rPoint.regSrchRpX = target.rpx.toIntOrNull() ?: 0
                rPoint.regSrchRpY = target.rpy.toIntOrNull() ?: 0
                rPoint.regSrchDpX = target.dpx.toIntOrNull() ?: 0
                rPoint.regSrchDpY = target.dpy.toIntOrNull() ?: 0
                rPoint.poiid = target.poiid
                rPoint.cateCode = target.cateCode?.toIntOrNull() ?: 0
                rPoint.oldAddr = target.oldAddr?.toString() ?: ""
                rPoint.newAddr = target.newAddr?.toString() ?: ""
            }

            if (poi is SearchItem) {
                val target = poi
                rPoint.name = target.name?.toString() ?: ""
                rPoint.regSrchRpX = target.rpx.toIntOrNull() ?: 0
                rPoint.regSrchRpY = target.rpy.toIntOrNull() ?: 0
                rPoint.regSrchDpX = target.dpx.toIntOrNull() ?: 0
                rPoint.regSrchDpY = target.dpy.toIntOrNull() ?: 0
                rPoint.oldAddr = target.oldAddr?.toString() ?: ""
                rPoint.newAddr = target.newAddr?.toString() ?: ""
                rPoint.poiid = target.poiid
            }

            // CTR index values go into the point's Bundle under the same keys toRPointInfo reads
            // back.
            if (poi is RPointInfo) {
                rPoint.box = rPoint.box ?: Bundle()
                rPoint.box?.putString("CTR_IDX_1", poi.GetCtrIdx1() ?: "")
                rPoint.box?.putString("CTR_IDX_2_TO_1", poi.GetCtrIdx2_1() ?: "")
                rPoint.box?.putString("CTR_IDX_2_TO_2", poi.GetCtrIdx2_2() ?: "")
                rPoint.box?.putString("CTR_SORT_FLAG", poi.GetCtrSortFlag() ?: "")

                rPoint.cateCode = poi.cateCode?.toIntOrNull() ?: 0
                rPoint.oldAddr = poi.oldAddr ?: ""
                rPoint.newAddr = poi.newAddr ?: ""
            }

            if (poi is CtrIndexed) {
                rPoint.box = rPoint.box ?: Bundle()
                rPoint.box?.putString("CTR_IDX_1", poi.ctrIdx1 ?: "")
                rPoint.box?.putString("CTR_IDX_2_TO_1", poi.ctrIdx2_1 ?: "")
                rPoint.box?.putString("CTR_IDX_2_TO_2", poi.ctrIdx2_2 ?: "")
                rPoint.box?.putString("CTR_SORT_FLAG", poi.ctrSortFlag ?: "")
            }

            fillRPointCoordinates(rPoint)
            return rPoint
        }

        /**
         * Builds the point from poi, then moves it to (rpx, rpy) for both Rp and DP. lon/lat and
         * the map and link ids are cleared to 0, so fillRPointCoordinates computes them again for
         * the new position. Name and addresses are replaced only when given.
         */
        @JvmStatic
        @JvmOverloads
        fun createRPointFull(
            poi: RoutePointCoords,
            rpx: Int,
            rpy: Int,
            type: PointType = PointType.UNKNOWN,
            name: String? = null,
            oldAddr: String? = null,
            newAddr: String? = null
        ): RPoint {
            val point = createRPointFromPoi(poi, type)
            point.regSrchRpX = rpx
            point.regSrchRpY = rpy
            point.regSrchDpX = rpx
            point.regSrchDpY = rpy
            point.lon = 0
            point.lat = 0
            point.mapid = 0
            point.linkid = 0
            if (name != null) {
                point.name = name
            }
            if (oldAddr != null) {
                point.oldAddr = oldAddr
            }
            if (newAddr != null) {
                point.newAddr = newAddr
            }
            fillRPointCoordinates(point)
            return point
        }

        /**
         * Maps a route error code to a message: -1 to -4 mean a point that does not exist, 5 to 10
         * mean two points that are the same, and any other code gives the generic failure text.
         */
        @JvmStatic
        fun getRouteErrorMessage(code: Int, resources: Resources): String {
            val resId = when (code) {
                -4, -3, -2, -1 -> R.string.route_not_exist_point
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

        /**
         * One sheet row. reqType is the code handled by showRouteOptionsForRPoint or the search
         * screen, and a non-empty viaName marks a via row, which is shown with a second text line.
         */
        data class ButtonRouteItem(
            val title: CharSequence,
            val icon: Int,
            val reqType: Int,
            val viaName: String = ""
        )

        /**
         * Each array holds Guidance.passedTollgateCount entries.
         */
        data class PassedTollInfo(
            val type: Array<String>,
            val index: Array<String>
        )

        data class RouteItem(
            val title: String,
            val reqType: Int
        )
    }
}
