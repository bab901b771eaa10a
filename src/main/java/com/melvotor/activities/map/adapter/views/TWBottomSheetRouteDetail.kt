/*
 * Fills the route summary sheet (destination, travel time, distance, fee) from a RouteCore and
 * returns the list of guide rows framed by a start marker (roadType 1) and a goal marker (roadType
 * 2). With no guide list it reports the route's planned values and builds a new list. With a guide
 * list it swaps time and distance for the live DrivingRC values and adds the markers to that list
 * in place.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import air.component.NaviTextView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.formatDistanceWithUnit
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.melvotor.utils.formatThousands
import com.pritabex.melvotor.R

class TWBottomSheetRouteDetail @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on first access, so the sheet's layout must already hold these ids when
     * buildGuideList first runs.
     */
    private val tvTitle: NaviTextView by lazy { findViewById(R.id.tv_bottom_sheet_top_title) }
    private val tvTime: NaviTextView by lazy { findViewById(R.id.tv_bottom_sheet_top_time) }
    private val tvDistance: NaviTextView by lazy { findViewById(R.id.tv_bottom_sheet_top_km) }
    private val tvPrice: NaviTextView by lazy { findViewById(R.id.tv_bottom_sheet_top_price) }

    /**
     * The same call both writes the header text views and produces the rows, so it must run on the
     * UI thread.
     */
    fun buildGuideList(
        routeCore: RouteCore,
        guideList: ArrayList<RoadInfo>? = null
    ): List<RoadInfo> {
        val data = GuideUiData().apply {
            routeDetailItems = routeCore.roadInfos?.toList()
            remainDist = routeCore.rtbl?.header?.startTime?.toInt() ?: 0
            val calc = TollCalculator(routeCore.rtbl).apply {
                updateCarType(
                    PreferenceManager2.getInstance()
                        .getInt("keyMySetCarTypeNew", 0), PreferenceManager2.getInstance()
                        .getInt("keySetMyOil", 0)
                )
                setRoute(routeCore.rtbl)
            }
            remainFee = calc.getTotalRate(BooleanArray(1), 0)
            // A route with no goal, or a goal with a null name, falls back to the default
            // destination label.
            goalName = routeCore.goal?.name ?: "목적지"
        }

        val totalTimeSec: Int = (RouteCoreUtil2.getRouteDurationMillis(routeCore)).toInt()
        val hour = totalTimeSec.formatHour(false, false)
        val min = totalTimeSec.formatMinute(false)

        // Picks the shortest form. If formatHour gives "1" and formatMinute "20", the text is
        // "1시간20분". With "1" and "0" it is "1시간". With "0" and "5" it is "5분".
        val timeText = when {
            hour != "0" && min != "0" -> "${hour}시간${min}분"
            hour != "0" -> "${hour}시간"
            else -> "${min}분"
        }

        tvTitle.text = data.goalName
        tvTime.text = timeText
        tvDistance.text = data.remainDist?.let { it.formatDistanceWithUnit(0) }

        // A null fee leaves tvPrice with whatever text it had before. A fee of zero or less shows
        // the free label. For example, 12500 is shown as its thousands-formatted form plus "원".
        data.remainFee?.let {
            if (it.toInt() > 0) {
                val formattedFee = it.toInt().formatThousands()
                tvPrice.text = "${formattedFee}원"
            } else {
                tvPrice.text = "무료"
            }
        }

        // In the live-driving case the time and distance set above are overwritten with
        // DrivingRC's remaining values.
        if (guideList != null) {
            val driving = DrivingRC.getInstance()
            val remainTime = driving.getGroupRemainTime()
            val remainHour = remainTime.formatHour(false, false)
            val remainMin = remainTime.formatMinute(false)
            val remainTimeText = when {
                remainHour != "0" && remainMin != "0" -> "${remainHour}시간${remainMin}분"
                remainHour != "0" -> "${remainHour}시간"
                else -> "${remainMin}분"
            }
            tvTime.text = remainTimeText
            tvDistance.text = driving.remainDist.formatDistanceWithUnit(0)

            // Mutates the caller's list and returns that same instance. Passing a list that
            // already has the markers adds a second start row and a second goal row.
            guideList.add(
                0,
                RoadInfo(roadType = 1, roadName = routeCore.start?.name ?: "출발지")
            )
            guideList.add(
                guideList.size,
                RoadInfo(roadType = 2, roadName = routeCore.goal?.name ?: "목적지")
            )
            return guideList
        } else {
            // Fresh list: start marker, then each road info of the route in order, then goal
            // marker. If roadInfos is null, only the two markers are returned.
            val list = ArrayList<RoadInfo>()
            list.add(RoadInfo(roadType = 1, roadName = routeCore.start?.name ?: "출발지"))
            data.routeDetailItems?.forEach {
                list.add(it)
            }
            list.add(RoadInfo(roadType = 2, roadName = routeCore.goal?.name ?: "목적지"))
            return list
        }
    }
}
