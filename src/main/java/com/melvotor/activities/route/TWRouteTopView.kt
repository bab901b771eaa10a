/*
 * Presents computed routes in a top panel: the first route goes into a fixed item view, and the
 * rest go either into a second fixed item view (avoidance mode) or into a RecyclerView list.
 * showRoutes chooses the layout and, in list mode, turns each RouteCore into display strings
 * through build, which chains formatDurationText, formatEta and a TollCalculator. selectRoute and
 * list clicks keep the highlight in step, and clicks are reported to the shared
 * RouteStateController. routeCount is shared state: showRoutes and selectRoute write it, and build
 * reads it to decide which list item is marked selected.
 */
package com.melvotor.activities.route

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.RemainTimeCalculator
import com.melvotor.activities.map.adapter.views.TWConstraintLayout
import com.melvotor.adapter.RouteInfoAdapter
import com.melvotor.adapter.RouteInfo as RouteInfoItem
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.TimeUtil
import com.melvotor.utils.formatDistance
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.melvotor.utils.formatThousands
import com.pritabex.melvotor.R

class TWRouteTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWConstraintLayout(context, attrs, defStyleAttr) {

    private var selectedIndex = 0

    /**
     * Setting the controller pushes the same instance into both fixed item views, so all three
     * views report to one controller; the getter only reads the backing field.
     */
    var routeActivityHelper: RouteStateController?
        get() = activityHelper
        set(value) {
            firstRouteView.routeActivityHelper = value
            avoidView.routeActivityHelper = value
            activityHelper = value
        }

    private var activityHelper: RouteStateController? = null

    data class RouteInfo(
        val optName: String,
        val dist: String,
        val remainTime: String,
        val arrivalTime: String,
        val fee: String,
        val selected: Boolean
    )

    private val firstRouteView: TWRouteItemView by lazy { findViewById(R.id.cl_route_top_first) }
    private val avoidView: TWRouteItemView by lazy { findViewById(R.id.cl_route_avoid) }
    /**
     * Looks up the same id as firstRouteView, giving a ConstraintLayout-typed handle to that view;
     * it is used only to mark it selected in the edit-mode preview.
     */
    private val clRouteTopFirst: ConstraintLayout by lazy { findViewById(R.id.cl_route_top_first) }
    private val rcvRouteInfo: RecyclerView by lazy { findViewById(R.id.rc_route_info) }
    private val routeAdapter = RouteInfoAdapter()
    /**
     * Starts at 1. showRoutes sets it to the total route count and selectRoute to any non-zero
     * index, and build marks the list item at routeCount - 1 as selected.
     */
    private var routeCount = 1
    /**
     * Becomes true after the first attach, so the scroll listener and item decoration are added
     * only once even if the view is attached again.
     */
    private var scrollSetupDone = false

    /**
     * Adapter positions count from the second route, so position 0 is reported to the controller
     * as route index 1. The add item asks the controller to reset instead.
     */
    private fun onRouteItemClick(index: Int, item: RouteInfoItem) {
        when (item) {
            is RouteInfoItem.RouteInfoList -> {
                routeActivityHelper?.setIndex(index + 1)
                routeAdapter.updateSelection(false, index)
            }

            is RouteInfoItem.RouteInfoAddItem -> {
                routeActivityHelper?.reset()
            }
        }
    }

    fun showRoutes(
        routeList: List<RouteCore>,
        avoidRoute: Boolean,
        isAvoid: Boolean,
        totalSize: Int
    ) {

        // The shared calculator is reset before any build call in this pass, so each formatEta
        // below runs against the freshly reset state.
        val corrector = RemainTimeCalculator.getInstance()
        corrector.reset()

        routeCount = totalSize

        // Entries 0 and 1 go to the two fixed views. Any later entries reach avoidView only
        // through bindRouteList, and the list is hidden.
        if (avoidRoute) {

            // 리스트 가장 첫번째는 일반 길안내 경로
            // 두번째에 있는 경로는 회피경로
            for ((i, rCore) in routeList.withIndex()) {
                when (i) {
                    0 -> {
                        firstRouteView.bindRouteCore(rCore)
                    }

                    1 -> {
                        avoidView.bindRouteCore(rCore)
                    }
                }
            }
            avoidView.bindRouteList(routeList)
            rcvRouteInfo.visibility = View.GONE
            avoidView.visibility = View.VISIBLE

        } else {
            // Throws IndexOutOfBoundsException on an empty routeList, so callers must pass at
            // least one route in this mode.
            firstRouteView.bindRouteCore(routeList[0])
            val rList = mutableListOf<RouteInfoItem>()

            if (isAvoid){
                // Indices given to build start at 0 for the second route, matching the adapter
                // positions used in onRouteItemClick. Routes whose build returns null are left out
                // of the list.
                routeList.drop(1).forEachIndexed { index, rCore ->
                    build(index, rCore)?.let {
                        rList.add(
                            RouteInfoItem.RouteInfoList(
                                opt = it.optName,
                                dist = it.dist,
                                time = it.remainTime,
                                arrivalTime = it.arrivalTime,
                                fee = it.fee,
                                selected = it.selected
                            )
                        )
                    }
                }

            }else {
                // 2, 3, 4 경로 등록
                routeList.drop(1).forEachIndexed { index, rCore ->
                    build(index, rCore)?.let {
                        rList.add(
                            RouteInfoItem.RouteInfoList(
                                opt = it.optName,
                                dist = it.dist,
                                time = it.remainTime,
                                arrivalTime = it.arrivalTime,
                                fee = it.fee,
                                selected = it.selected
                            )
                        )
                    }
                }
                // 등록된 갯수를 확인해서 4개 미만이면 추가 아이템 등록
                if (routeList.size < 4) {
                    // With 2 routes the list holds one route item plus this add item; with 4
                    // routes it holds three route items and no add item.
                    rList.add(RouteInfoItem.RouteInfoAddItem.DEFAULT)
                }
            }


            routeAdapter.updateList(rList)

            // With a single route the list is hidden even though it may hold only the add item, so
            // no add entry is shown in that case.
            if (routeList.size == 1) {
                rcvRouteInfo.visibility = View.GONE
                avoidView.visibility = View.GONE
            } else {
                rcvRouteInfo.visibility = View.VISIBLE
                avoidView.visibility = View.GONE
            }
        }

    }

    fun selectRoute(index: Int, avoidRoute: Boolean) {
        selectedIndex = index

        // Index 0 leaves routeCount unchanged. For example, selectRoute(2, false) sets routeCount
        // to 2, so a later build marks list position 1, the third route overall.
        if (index != 0) {
            routeCount = index
        }

        if (avoidRoute) {
            when (index) {
                0 -> {
                    firstRouteView.isSelected = true
                    avoidView.isSelected = false
                }

                1 -> {
                    firstRouteView.isSelected = false
                    avoidView.isSelected = true
                }
            }

            // Both fixed views receive the selected index together with their own slot number, 0
            // or 1.
            firstRouteView.applyOptionStyle(0, index)
            avoidView.applyOptionStyle(1, index)

        } else {
            if (index == 0) {
                firstRouteView.isSelected = true
                // Only index 0 touches the adapter here; list selection is otherwise updated in
                // onRouteItemClick.
                routeAdapter.updateSelection(true, index)
            } else {
                firstRouteView.isSelected = false
            }
            firstRouteView.applyOptionStyle(0, index)
        }

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Fills both fixed views with sample strings so the layout preview shows populated items.
        if (isInEditMode) { // preview mode
            clRouteTopFirst.isSelected = true

            firstRouteView.routeInfo = TWRouteItemView.RouteInfo(
                optName = "에어추천",
                dist = "207km",
                time = "2시 22분",
                arrivalTime = "오전 9:38 도착",
                fee = "31,578원"
            )

            avoidView.routeInfo = TWRouteItemView.RouteInfo(
                optName = "스쿨존 안심경로",
                dist = "207km",
                time = "2시 22분",
                arrivalTime = "오전 9:38 도착",
                fee = "31,578원"
            )
        }

        firstRouteView.index = 0
        avoidView.index = 1

        // Every scroll state change, including the return to idle, calls start on the controller.
        if (!scrollSetupDone) rcvRouteInfo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                routeActivityHelper?.start()
            }
        })

        routeAdapter.setOnItemClickListener { pos, item ->
            onRouteItemClick(pos, item)
        }

        val renderLeftItemDecoration = LeftSpaceDecoration(leftSpace = 10.dpToPx())
        // Assigning the adapter replaces any previous one, so this can run on every attach.
        rcvRouteInfo.adapter = routeAdapter
        // RecyclerView sums the offsets of all its decorations, so adding this one on every attach
        // would widen the left gap each time.
        if (!scrollSetupDone) {
            rcvRouteInfo.addItemDecoration(renderLeftItemDecoration)
            scrollSetupDone = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Compares the formatted strings with "0": it shows hours and minutes when both are non-zero,
     * hours alone when the minute part is "0", and otherwise minutes alone, which gives "0분" when
     * both are zero.
     */
    private fun formatDurationText(etaSec: Int): String {
        val hour = etaSec.formatHour(false, false)
        val minute = etaSec.formatMinute(false)

        return when {
            hour != "0" && minute != "0" -> "${hour}시간 ${minute}분"
            hour != "0" -> "${hour}시간"
            else -> "${minute}분"
        }
    }

    /**
     * Adds the corrected duration to the current second of the day. For example, now 32400 and
     * corrected duration 3600 give an arrival of 36000 and a diff of 3600, which is passed with
     * nowSec to TimeUtil.formatClockWithMode in mode 2.
     */
    fun formatEta(etaSec: Int): String {
        val corrector = RemainTimeCalculator.getInstance()

        val nowSec = corrector.getCurrentSecondsOfDay()
        val etaSec = corrector.getCorrectedDuration(etaSec)

        val arrivalSec = nowSec + etaSec

        val diff = arrivalSec - nowSec
        val seconds = if (diff >= 0) diff else etaSec

        return TimeUtil.formatClockWithMode(nowSec, seconds, 2)
    }

    /**
     * Returns null when the route has no rtbl, which makes showRoutes skip it. The RouteOptions2
     * label must be non-null, because the !! below throws otherwise.
     */
    fun build(index: Int, routeCore: RouteCore): RouteInfo? {
        val etaMillis = RouteCoreUtil2.getRouteDurationMillis(routeCore).toInt()
        val remainPath = routeCore.rtbl ?: return null
        val routeName = RouteOptions2.toLabel(routeCore.optiontype)


        val distText = remainPath.header.startTime.toInt().formatDistance();
        val durationText = formatDurationText(etaMillis)
        // For example, with routeCount 3 the item at index 2, the fourth route overall, is marked
        // selected.
        val isSelected = (index == (routeCount - 1))

        val etaText = formatEta(etaMillis)
        val arrivalTimeText = String.format("%s 도착", etaText)


        val tollCalculator = TollCalculator(remainPath)
        // Car and fuel types come from preferences, defaulting to 0 when unset, and are applied
        // before the route is set and the total is computed.
        val carType = PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
        val oilType = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)

        tollCalculator.updateCarType(carType, oilType)
        tollCalculator.setRoute(remainPath)

        val fee = tollCalculator.getTotalRate(BooleanArray(1), 0)

        // A zero fee shows "무료"; any other value gets a "원" suffix, so "31,578" becomes "31,578원".
        val feeString = when (val feeText = fee.formatThousands()) {
            "0" -> "무료"
            else -> String.format("%s원", feeText)
        }

        val rInfo = RouteInfo(routeName!!, distText, durationText, arrivalTimeText, feeString, isSelected)
         return rInfo
    }

}
