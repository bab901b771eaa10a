/*
 * Shows the route as a vertical list of road segments, with the current-location row pinned at the
 * bottom and a separate destination row showing arrival time, remaining distance and fee. Guide
 * data arrives through getGuideVisibility, onGuideCheck and onGuideUpdate; onGuideCheck copies
 * names and the road list into the inner RouteAdapter only when something actually changed.
 * Tapping the current row, a road row or the destination row changes the shared
 * selectedType/selectedItem pair, reports it through eventHandler.attachLayer and rebinds every
 * row so only one is highlighted. Each tap and each scroll that comes to rest restarts a
 * seven-second timer whose handler posts DP_MSG_SETCURRENT_ON to UIActivity listeners.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.guide.RoadType
import com.melvotor.utils.formatDistance
import com.melvotor.utils.formatDistanceWithUnit
import com.melvotor.utils.formatHourMinute
import com.melvotor.utils.formatThousands
import com.melvotor.utils.getAmPmLabel
import com.melvotor.utils.getDistanceUnit
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity

class TWRouteDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the lookup happens on first use in onAttachedToWindow, after the layout holding
     * rcv_route_detail has been inflated.
     */
    private val recyclerView: RecyclerView by lazy { this.findViewById(R.id.rcv_route_detail) }
    /**
     * Starts with an empty list, so getItemCount is 0 and nothing is drawn until onGuideCheck
     * supplies route items.
     */
    private val adapter: RouteAdapter by lazy { RouteAdapter(mutableListOf<RoadInfo>()) }
    /**
     * reverseLayout with stackFromEnd puts adapter position 0, the current-location row, at the
     * bottom, and later road items stack upward from it.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
            reverseLayout = true
            stackFromEnd = true
        }
    }
    /**
     * Wraps the destination row, which lives outside the RecyclerView and is filled directly in
     * onGuideCheck.
     */
    private val destView: RouteGoalViewHolder by lazy { RouteGoalViewHolder(this.findViewById(R.id.view_route_detail_dest)) }


    /**
     * Last names written into the current-location row; onGuideCheck compares incoming names
     * against these to decide whether to rebind.
     */
    var curRegionName: String = ""
    var curRoadName: String = ""

    /**
     * Only set for SelectionType.ROAD; the CUR, GOAL and NONE handlers all clear it, so a non-null
     * value always means a road row is chosen.
     */
    var selectedItem: RoadInfo? = null
    var selectedType = SelectionType.NONE

    /**
     * Exactly one of these is active at a time; NONE means no row, including the destination row,
     * is highlighted.
     */
    enum class SelectionType {
        NONE,
        CUR,
        GOAL,
        ROAD
    }
    /**
     * The ordinal is used as the RecyclerView view type, so getItemViewType and the when branches
     * in onCreateViewHolder/onBindViewHolder depend on this order staying consistent.
     */
    enum class ViewType {
        CUR,
        ROAD,
        NONE
    }

    /**
     * Runs on the looper it is built with; restartReturnTimer passes the main looper so the
     * notification is delivered on the UI thread.
     */
    class ReturnGuideHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Shadows the incoming Message, which is otherwise ignored; a fresh MainMessage with
            // msgType 3 and DP_MSG_SETCURRENT_ON goes to all UIActivity listeners.
            val msg = MainMessage()
            msg.msgType = 3
            msg.code = MainMessageType.DP_MSG_SETCURRENT_ON
            UIActivity.notifyListeners(msg)
        }
    }

    inner class RouteAdapter(var routeList: List<RoadInfo>) :
        RecyclerView.Adapter<RouteItemViewHolder>() {

        /**
         * Swaps the list reference instead of copying, then rebinds everything, because the item
         * count also includes the extra current-location row.
         */
        fun updateRoutes(temp: List<RoadInfo>) {
            routeList = temp
            notifyDataSetChanged()
        }

        /**
         * Position 0 is always the current-location row and position p maps to routeList[p - 1];
         * for example with three roads, positions 1 to 3 read indexes 0 to 2, and a MERGE_ROAD
         * item or an out-of-range index gets the NONE layout.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return ViewType.CUR.ordinal
            }
            val item = routeList.getOrNull(position - 1) ?: return ViewType.NONE.ordinal
            if (item.type == RoadType.MERGE_ROAD) {
                return ViewType.NONE.ordinal
            }
            return ViewType.ROAD.ordinal
        }

        /**
         * One extra row is added for the current location, so three roads give a count of 4; an
         * empty list shows nothing at all, not even the current-location row.
         */
        override fun getItemCount(): Int {
            return when (routeList.isEmpty()) {
                true -> 0 // empty
                false -> routeList.size + 1 //add CurInfo
            }
        }

        /**
         * Each branch inflates its own layout and, when isCompactWidth() is true, passes the new
         * row's view tree to scaleViewTree; unknown view types fall back to the NONE layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteItemViewHolder {
            val root = when (viewType) {
                ViewType.CUR.ordinal -> {
                    val layout = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tw_route_detail_item_cur, parent, false) as ConstraintLayout
                    RouteDetailViewHolder(layout).also {
                        if (isCompactWidth())
                            it.itemView.scaleViewTree()
                    }
                }
                ViewType.ROAD.ordinal -> {
                    val layout = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tw_route_detail_item, parent, false) as ConstraintLayout
                    RouteDetailViewHolder2(layout).also {
                        if (isCompactWidth())
                            it.itemView.scaleViewTree()
                    }
                }
                ViewType.NONE.ordinal -> {
                    val layout = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tw_route_detail_item_none, parent, false) as ConstraintLayout
                    EmptyItemViewHolder(layout).also {
                        if (isCompactWidth())
                            it.itemView.scaleViewTree()
                    }
                }
                else -> {
                    val layout = LayoutInflater.from(parent.context)
                        .inflate(R.layout.tw_route_detail_item_none, parent, false) as ConstraintLayout
                    EmptyItemViewHolder(layout).also {
                        if (isCompactWidth())
                            it.itemView.scaleViewTree()
                    }
                }

            }
            return root
        }

        override fun onBindViewHolder(holder: RouteItemViewHolder, position: Int) {
            when (getItemViewType(position)) {
                ViewType.CUR.ordinal -> {
                    // A holder of an unexpected class leaves the row unbound instead of throwing.
                    val itemHolder = holder as? RouteDetailViewHolder ?: return
                    itemHolder.itemView.isSelected = selectedType == SelectionType.CUR
                    itemHolder.curAdmin.text = curRegionName
                    // An empty road name hides the second text line entirely, so the
                    // current-location row shows only the region name.
                    if (curRoadName.isNotEmpty()) {
                        itemHolder.curRoad.text = curRoadName
                        setVisibilitySafe(itemHolder.curRoad, View.VISIBLE)
                    } else {
                        itemHolder.curRoad.text = ""
                        setVisibilitySafe(itemHolder.curRoad, View.GONE)
                    }

                    // Listeners are reassigned on every bind because recycled views can move
                    // between positions.
                    itemHolder.itemView.setOnClickListener {
                        selectCurRow(this@TWRouteDetailView, it)
                    }

                }
                ViewType.ROAD.ordinal -> { // road
                    // position - 1 skips the current-location row; a missing index leaves the row
                    // unbound.
                    val item = routeList.getOrNull(position - 1) ?: return
                    val itemHolder = holder as? RouteDetailViewHolder2 ?: return
                    itemHolder.itemView.isSelected = isSameItem(
                        item,
                        selectedItem
                    )

                    itemHolder.nameText.text = item.roadName.replace("-", "")
                    // A number badge appears only for roadType 1 to 5 with a positive roadNumber;
                    // for example roadType 2 with number 123 shows "123" on road02, while roadType
                    // 2 with no number falls to the else branch with an empty badge on road05.
                    if (item.roadNumber > 0 && (item.roadType in 1..5)) {
                        itemHolder.roadNumText.text = item.roadNumber.toString()

                        val roadTypeRes = when (item.roadType) {
                            1 -> R.drawable.inv_map_route_ic_road01
                            2, 3 -> R.drawable.inv_map_route_ic_road02
                            4 -> R.drawable.inv_map_route_ic_road03
                            else -> R.drawable.inv_map_route_ic_road05
                        }

                        itemHolder.roadSymbol.setBackgroundResource(roadTypeRes)
                    } else {
                        itemHolder.roadNumText.text = ""
                        itemHolder.roadSymbol.setBackgroundResource(R.drawable.inv_map_route_ic_road05)
                    }

                    // roadType 1 gets 4dp top padding and every other type 1dp; bottom padding
                    // reuses the horizontal 1dp value.
                    val paddingH = dpToPx(1)
                    val paddingV = if (item.roadType == 1) dpToPx(4) else dpToPx(1)
                    // Padding is only reset when the top value differs, which skips a redundant
                    // setPadding on rebinding a row of the same type.
                    if (itemHolder.roadNumText.paddingTop != paddingV) {
                        itemHolder.roadNumText.setPadding(paddingH, paddingV, paddingH, paddingH)
                    }

                    itemHolder.distText.text = item.distance.formatDistance(10)
                    itemHolder.distUnitText.text = item.distance.getDistanceUnit()


                    // The tag carries the bound RoadInfo to the click handlers, which read it back
                    // with a safe cast and ignore clicks on untagged views.
                    itemHolder.itemView.tag = item

                    // Road rows go through onRoadRowClick while NONE rows go through
                    // onNoneRowClick; both end up with the same toggle logic.
                    itemHolder.itemView.setOnClickListener{
                        onRoadRowClick(this@TWRouteDetailView, this,it)
                    }
                }
                ViewType.NONE.ordinal -> {
                    val item = routeList.getOrNull(position - 1) ?: return
                    val itemHolder = holder as? EmptyItemViewHolder ?: return
                    itemHolder.itemView.isSelected = isSameItem(
                        item,
                        selectedItem
                    )
                    itemHolder.itemView.tag = item

                    itemHolder.itemView.setOnClickListener {
                        onNoneRowClick(this@TWRouteDetailView, this, it)
                    }

                }

            }

        }

    }

    /**
     * Identity for selection ignores distance, so a selected segment stays highlighted while its
     * remaining distance counts down, for example 500 to 450 with the same endRtblIndex and
     * endPoint.
     */
    fun isSameItem(a: RoadInfo, b: RoadInfo?): Boolean {
        if (b == null) {
            return false
        }
        with (b) {
            return a.endRtblIndex == endRtblIndex && a.endPoint == endPoint
        }
    }

    /**
     * Adds distance to the match so onGuideCheck rebinds when only the distance changed; the 500
     * versus 450 case above returns false here.
     */
    fun isSameItemExact(a: RoadInfo, b: RoadInfo?): Boolean {
        if (b == null) {
            return false
        }
        with (b) {
            return a.endRtblIndex == endRtblIndex && a.endPoint == endPoint && a.distance == distance
        }
    }

    /**
     * Cancels any pending return first so repeated taps push the deadline back rather than
     * stacking timers; the return fires seven seconds after the last interaction.
     */
    fun restartReturnTimer() {
        if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE)
        }
        // schedule the return to guide mode on the main looper
        TimerManager.getInstance().schedule2(TimerId.RETURN_GUIDE_MODE, TimerId.SEVEN_SECONDS, TimerId.ZERO, ReturnGuideHandler(Looper.getMainLooper()))

    }

    /**
     * Clearing the list also drops getItemCount to 0; the next onGuideCheck then sees an empty
     * list, treats the route as changed and scrolls back to the current-location row.
     */
    private fun resetSelection() {
        selectedItem = null
        selectedType = SelectionType.NONE
        adapter.updateRoutes(emptyList())
    }

    /**
     * Keeps the destination row's highlight in step with selectedType, since that row is not
     * redrawn by the adapter.
     */
    fun updateDestSelection() {
        val selected = selectedType == SelectionType.GOAL
        destView.container.isSelected = selected
    }


    /**
     * Visible only when the route menu flag is present and true, isConfigKey318AndNotEmpty is
     * false, and the route item list is non-null and non-empty; every other case returns GONE.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int = with(uiGuideData) {
        val routeShow = isRouteMenuVisible ?: return GONE
        if (!routeShow) {
            return GONE
        }

        if (ConfigFlags.isConfigKey318AndNotEmpty(context)) {
            return GONE
        }

        val routeDetail = routeDetailItems ?: return GONE
        if (routeDetail.isEmpty()) {
            return GONE
        }

        return VISIBLE
    }

    override fun onGuideUpdate(
        index: Int,
        type: Int,
        uiGuideData: GuideUiData
    ) {
        // Type 0 updates leave the selection alone; any other type clears selection and list, but
        // only when rows are currently shown.
        if (type == 0) return
        if (adapter.itemCount <= 0) return

        resetSelection()
    }

    /**
     * Returns true only when it applied a change and filled the destination row; false means
     * nothing changed or one of arrivalTime, remainDist or remainFee was null.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean = with(uiGuideData) {
        val route = routeDetailItems ?: return false

        val nextRegionName = regionName ?: ""
        val nextRoadName = roadName ?: ""
        var shouldUpdate = false

        if (nextRegionName != curRegionName) {
            curRegionName = nextRegionName
            shouldUpdate = true
        }
        if (nextRoadName != curRoadName) {
            curRoadName = nextRoadName
            shouldUpdate = true
        }
        //리스트 objects 는 리스트 내부의 값이 update 되었는 지 확인
        if (!shouldUpdate && adapter.routeList.size == route.size) {
            // Compares item by item with distance included; for example names unchanged, both
            // lists of size 3 and only index 2's distance differs, so the loop breaks there and
            // the list is rebound.
            for (i in 0 until adapter.routeList.size) {
                if (!isSameItemExact(adapter.routeList[i], route[i])) {
                    shouldUpdate = true
                    break
                }
            }
        } else {
            // Reached when a name changed or the sizes differ, so both cases always rebind.
            shouldUpdate = true
        }

        if (!shouldUpdate) {
            return false
        }

        // Sampled before replacing the list, so the jump to the bottom current-location row
        // happens only when rows first appear, not on every refresh.
        val needScroll = adapter.routeList.isEmpty() // 초기 상태
        adapter.updateRoutes(route)
        if (needScroll) {
            recyclerView.scrollToPosition(0)
        }

        // The road list is already applied above, so a null value here leaves the new rows in
        // place but keeps the previous destination text.
        val arrivalTime = arrivalTime ?: return false
        val remainDist = remainDist ?: return false
        val remainFee = remainFee ?: return false

        destView.goalNameText.text = goalName
        destView.goalTimeUnitText.text = arrivalTime.getAmPmLabel(true)
        destView.goalTimeText.text = arrivalTime.formatHourMinute()
        destView.goalDistText.text = remainDist.formatDistanceWithUnit(10)

        // A fee of zero or below hides both the symbol and the amount, and clears the text so a
        // stale fee cannot reappear.
        if (remainFee > 0) {
            setVisibilitySafe(destView.goalFeeSymbol, View.VISIBLE)
            setVisibilitySafe(destView.goalFeeText, View.VISIBLE)
            destView.goalFeeText.text = remainFee.formatThousands()
        } else {
            setVisibilitySafe(destView.goalFeeSymbol, View.GONE)
            setVisibilitySafe(destView.goalFeeText, View.GONE)
            destView.goalFeeText.text = ""
        }

        // Reapplies the destination highlight after the row's contents are rewritten.
        updateDestSelection()


        return true // 변경 있음
    }

    /**
     * Any change in scroll state cancels the pending return, so a drag in progress never triggers
     * it; once scrolling settles to idle the full seven seconds start again.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (TimerManager.getInstance().isScheduled(TimerId.RETURN_GUIDE_MODE)) {
                TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE)
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                restartReturnTimer()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        // Removing before adding keeps one registration when the view is detached and attached
        // again.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)

        // Sample rows for the layout editor preview only; at runtime the list comes from
        // onGuideCheck.
        if (isInEditMode) {
            adapter.updateRoutes(
                mutableListOf(
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 21300
                        it.roadType = 1
                        it.roadNumber = 1
                    },
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 21300
                        it.roadType = 2
                        it.roadNumber = 123
                    },
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 21300
                        it.roadType = 3
                        it.roadNumber = 21
                    },
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 28372
                        it.roadType = 4
                        it.roadNumber = 321
                    },
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 12
                        it.roadType = 5
                        it.roadNumber = 1
                    },
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 42
                        it.roadType = 1
                        it.roadNumber = 1
                    },
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 123
                        it.roadType = 2
                    },
                    RoadInfo().also {
                        it.roadName = "강남대로"
                        it.distance = 5
                        it.roadType = 3
                        it.roadNumber = 1
                    },
                )
            )
        }

        // The destination row is outside the adapter, so its click listener is set here rather
        // than in onBindViewHolder.
        destView.container.setOnClickListener {
            onDestClick(this@TWRouteDetailView, it)
        }
    }



    companion object {

        /**
         * Companion functions have no implicit outer instance, so they reach the view's private
         * adapter through this helper.
         */
        private fun adapterOf(
            parent: TWRouteDetailView
        ): RouteAdapter {
            return parent.adapter
        }

        /**
         * Selecting the current row clears any road selection; tapping it again while selected
         * turns selection off and sends SELECT_ROUTE_DETAIL instead.
         */
        private fun selectCurRow(parent: TWRouteDetailView, view: View) {
            parent.restartReturnTimer()

            if (parent.selectedType != SelectionType.CUR) {
                parent.selectedItem = null
                parent.selectedType = SelectionType.CUR
                parent.eventHandler?.attachLayer(
                    parent,
                    MapEvent.SELECT_ROUTE_DETAIL_CUR
                )
                view.isSelected = true
            } else {
                // toggle off
                parent.selectedItem = null
                parent.selectedType = SelectionType.NONE
                parent.eventHandler?.attachLayer(
                    parent,
                    MapEvent.SELECT_ROUTE_DETAIL
                )
                view.isSelected = false
            }
            parent.updateDestSelection()

            // A full rebind is needed so the previously selected road row, if any, loses its
            // highlight.
            adapterOf(parent).notifyDataSetChanged()
        }

        /**
         * Tapping the selected segment clears selection; tapping another segment replaces it. The
         * event is sent in both cases with selectedItem, which is null after a toggle off.
         */
        private fun selectRoadRow(parent: TWRouteDetailView, adapter:RouteAdapter, view: View?) {
            val item = view?.tag as? RoadInfo ?: return
            parent.restartReturnTimer()

            if (parent.isSameItem(item, parent.selectedItem)) {
                //toggle off
                parent.selectedItem = null
                parent.selectedType = SelectionType.NONE
                view.isSelected = false
            } else {
                parent.selectedItem = item
                parent.selectedType = SelectionType.ROAD
                view.isSelected = true
            }
            parent.eventHandler?.attachLayer(
                parent,
                MapEvent.SELECT_ROUTE_DETAIL,
                parent.selectedItem
            )
            parent.updateDestSelection()

            // Rebinding every row clears the highlight on whichever row was selected before,
            // including the current-location row.
            adapter.notifyDataSetChanged()
        }

        /**
         * Same logic as selectRoadRow, used by ROAD rows; both send the current selectedItem with
         * SELECT_ROUTE_DETAIL.
         */
        private fun toggleRoadRow(parent: TWRouteDetailView, adapter:RouteAdapter, view: View?) {
            val item = view?.tag as? RoadInfo ?: return

            parent.restartReturnTimer()

            if (parent.isSameItem(item, parent.selectedItem)) {
                //toggle off
                parent.selectedItem = null
                parent.selectedType = SelectionType.NONE
                view.isSelected = false
            } else {
                parent.selectedItem = item
                parent.selectedType = SelectionType.ROAD
                view.isSelected = true
            }

            parent.eventHandler?.attachLayer(
                parent,
                MapEvent.SELECT_ROUTE_DETAIL,
                parent.selectedItem
            )

            parent.updateDestSelection()

            adapter.notifyDataSetChanged()
        }

        /**
         * Entry point for NONE rows, such as merge segments; these are selected like any other
         * road item.
         */
        private fun onNoneRowClick(parent: TWRouteDetailView, adapter:RouteAdapter, view: View?) {
            selectRoadRow(parent, adapter, view)
        }

        /**
         * Entry point for ROAD rows.
         */
        private fun onRoadRowClick(parent: TWRouteDetailView, adapter:RouteAdapter, view: View?) {
            toggleRoadRow(parent, adapter, view)
        }

        /**
         * Mirrors selectCurRow for the destination row: the first tap selects GOAL and sends
         * SELECT_ROUTE_DETAIL_GOAL, and a second tap clears selection and sends
         * SELECT_ROUTE_DETAIL.
         */
        private fun onDestClick(parent: TWRouteDetailView, view: View) {
            parent.restartReturnTimer()

            if (parent.selectedType != SelectionType.GOAL) {
                parent.selectedItem = null
                parent.selectedType = SelectionType.GOAL
                parent.eventHandler?.attachLayer(
                    parent,
                    MapEvent.SELECT_ROUTE_DETAIL_GOAL
                )
                view.isSelected = true
            } else {
                // off
                parent.selectedItem = null
                parent.selectedType = SelectionType.NONE
                parent.eventHandler?.attachLayer(
                    parent,
                    MapEvent.SELECT_ROUTE_DETAIL
                )
                view.isSelected = false
            }

            parent.updateDestSelection()

            adapterOf(parent).notifyDataSetChanged()
        }

    }
}
