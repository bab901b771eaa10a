/*
 * Shows the upcoming highway facilities as a fixed card plus a scrolling list, both fed from
 * GuideUiData. onGuideCheck splits the incoming array. The last entry is drawn straight into the
 * card by setLastItem, and the rest go to HighwayListAdapter, which replaces its rows only when
 * the count or some row differs by isSameHighway. Either way, updateRecyclerHeight then sizes the
 * list to the sum of computeItemHeight values, capped by the enclosing layout, and asks the event
 * handler for a forced UI update. When scrolling stops, a timer carrying RefreshHandler brings the
 * list back to its top.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import air.component.NaviTextView
import com.melvotor.activities.map.adapter.RouteDetailItemInfo
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.guide.data.HighwayInfo
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.melvotor.utils.getDistanceUnit
import com.melvotor.utils.isSameDistanceBucket
import com.melvotor.utils.toMapMode
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import java.lang.ref.WeakReference

/**
 * onGuideCheck, onGuideDataChanged, getGuideVisibility and onOrientationChanged override
 * TWMapConstraintLayout; eventHandler, dpToPx, setVisibilitySafe and isCompactWidth are used from
 * the surrounding code.
 */
class TWHighWayListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Row kinds returned by getItemViewType, whose ordinals serve as the view-type ints; FIRST is
     * used only for position 0, which gets its own layout and no extra padding.
     */
    enum class ViewType {
        FIRST,
        LIST
    }

    /**
     * Matched by ordinal against the char code of HighwayInfo.type, so the constant order is the
     * data mapping: REST 0, JC 1, IC 2, TG 3, REST_TEMP 4, SHELTER 5. Reordering or inserting
     * constants changes which name rule and icon each entry gets.
     */
    enum class HighwayType { REST, JC, IC, TG, REST_TEMP, SHELTER }

    /**
     * Starts empty; onGuideCheck later hands it every highway entry except the last.
     */
    private val adapter = HighwayListAdapter(ArrayList())

    /**
     * Each lookup runs on first use after inflation, and the lazy delegate keeps that result for
     * the life of the view.
     */
    private val recyclerView by lazy { findRecyclerView() }
    private val recyclerLayout by lazy { findRecyclerLayout() }
    private val spcHighwayTop by lazy { findTopSpacer() }
    private val spcHighwayBottom by lazy { findBottomSpacer() }


    /**
     * Views of the fixed card that shows the final entry; their ids are the same ones the row
     * holders look up inside each row layout.
     */
    private val lastItemView by lazy { findLastItemLayout() }
    private val lastItemTraffic by lazy { findTrafficView() }
    private val lastItemName by lazy { findNameText() }
    private val lastItemSymbol by lazy { findSymbol() }
    private val lastItemRestSymbol by lazy { findRestSymbol() }
    private val lastItemGassLayout by lazy { findGassLayout() }
    private val lastItemGassSymbol by lazy { findGassSymbol() }
    private val lastItemGassPrice by lazy { findGassPriceText() }
    private val lastItemTime by lazy { findTimeText() }
    private val lastItemDist by lazy { findDistText() }
    private val closeBtn by lazy { findCloseButton() }
    private val darkView by lazy { findDarkView() }
    /**
     * Last pixel height applied to the card; it stays 0 until the first setLastItem, so that first
     * call always applies a height.
     */
    private var lastItemHeight = 0

    /**
     * Kept so onAttachedToWindow can remove the previous listener before adding a new one;
     * otherwise each re-attach would stack another listener and schedule duplicate timers.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Sizes the list to its content. It sums the row heights in dp, converts the sum to pixels,
     * caps it at the container's measured height, and applies it only if it differs from the
     * current height. Example: rows of 100, 80 and 80 dp give 260 dp; if that converts to more
     * pixels than a 400 px container, 400 is used. Growth is animated and shrinking is not. When
     * nothing changes, the method returns early and no UI update is posted.
     */
    private fun updateRecyclerHeight() {
        val heightDp = computeTotalHeight()
        var height = dpToPx(heightDp)

        val layoutParams = recyclerView.layoutParams
        val originalHeight = layoutParams.height

        // Before the container has been laid out its height is 0, and then no cap is applied.
        if (recyclerLayout.height > 0 && height > recyclerLayout.height) {
            height = recyclerLayout.height
        }

        if (originalHeight != height) {
            val currentSize = height
            // layoutParams.height may be MATCH_PARENT or WRAP_CONTENT, which are negative, so the
            // first concrete height set after them counts as expanding.
            val isExpanding = currentSize > originalHeight

            val constraintLayoutParam = androidx.constraintlayout.widget.ConstraintProperties(recyclerView)

            if (isExpanding) {
                val changeBounds = ChangeBounds().apply {
                    duration = 200
                }
                // The 200 ms ChangeBounds transition has to begin before the constraint change so
                // that the framework records the old bounds to animate from.
                TransitionManager.beginDelayedTransition(this, changeBounds)
            }

            constraintLayoutParam.constrainHeight(height)
            constraintLayoutParam.apply()
        } else {
            return
        }

        // Posted to run on a later turn of the main loop, after the new height constraint has been
        // applied.
        post { eventHandler?.attachLayer(this, MapEvent.UPDATE_UI_FORCIBLY) }
    }

    /**
     * Fills the card with the final highway entry using the same display rules as
     * onBindViewHolder, so a change to one must be repeated in the other. The card is resized only
     * when its pixel height differs from lastItemHeight.
     */
    private fun setLastItem(lastItem: HighwayInfo) {
        val layoutHeight = dpToPx(computeItemHeight(lastItem))

        if (layoutHeight != lastItemHeight) {
            val constraintLayoutParam = androidx.constraintlayout.widget.ConstraintProperties(lastItemView)

            constraintLayoutParam.constrainHeight(layoutHeight)
            lastItemHeight = layoutHeight

            constraintLayoutParam.apply()
        }

        var arrName = lastItem.arrName
        // The char code of type picks the name rule. JC and TG names get their suffix words
        // replaced by the short label, and REST takes the place name without its suffix and shows
        // the restaurant icon. Every other type clears the symbol.
        when (lastItem.type.code) {
            HighwayType.JC.ordinal -> {
                arrName = arrName.replace("분기점", "JC")
                lastItemSymbol.background = null
            }

            // Everything from the first underscore on is dropped before the replacements, so for
            // "A_B" only "A" is kept.
            HighwayType.TG.ordinal -> {
                arrName =
                    arrName.substringBefore("_").replace("톨게이트", "TG").replace("요금소", "TG").replace("분기점", "TG")
                lastItemSymbol.background = null
            }

            HighwayType.REST.ordinal -> {
                arrName = RouteDetailItemInfo.getPlaceName(lastItem).replace("휴게소", "")
                lastItemSymbol.setBackgroundResource(R.drawable.inv_exway_icon_restaurant)
            }

            else -> {
                lastItemSymbol.background = null
            }
        }


        lastItemName.text = arrName

        // An outItem with char code 1 replaces whatever symbol the type switch chose with the exit
        // icon, so this check must stay after that switch.
        if (lastItem.outItem == 1.toChar()) {
            lastItemSymbol.setBackgroundResource(R.drawable.inv_exway_icon_out)
        }

        // Builds the distance as a bold number followed by its unit in regular weight at 0.8 times
        // the size.
        val distanceAfter =
            SpannableString(UnitUtils.formatDistanceShort(lastItem.distance, false)).applyFontOrBold(context, R.font.pretendard_bold, false).concatSpannable(SpannableString(lastItem.distance.getDistanceUnit()).applyFontOrBold(context, R.font.pretendard_regular, false).applySpan(RelativeSizeSpan(0.8f)))
        lastItemDist.text = distanceAfter

        val hours = lastItem.time.formatHour(false, false)
        val minutes = lastItem.time.formatMinute(false)

        // Hours and minutes come back as strings and are compared with "0". If both are non-zero,
        // both parts are shown. If only hours are non-zero, hours alone are shown. Otherwise
        // minutes are shown, with "0" raised to "1", so hours "0" and minutes "0" display as 1
        // minute and never as zero.
        val displayTime = when {
            hours != "0" && minutes != "0" -> "${hours}시간 ${minutes}분"
            hours != "0" -> "${hours}시간"
            else -> "${if (minutes == "0") "1" else minutes}분"
        }
        lastItemTime.text = displayTime

        // fuel setting 4 with a remark shows the charging icon instead of the fuel price
        val em = lastItem.remark
        if ((PreferenceManager2.getInstance().getInt("keySetMyOil", 0) == 4) && (em != null) && (em.isNotEmpty())) {
            lastItemRestSymbol.setBackgroundResource(R.drawable.inv_exway_icon_electcharge)
            setVisibilitySafe(lastItemRestSymbol, View.VISIBLE)
            setVisibilitySafe(lastItemGassLayout, View.GONE)

        } else {
            // Without the charging case, the fuel box is shown only when getOilPrice returns a
            // non-empty string, and the charging symbol is hidden either way.
            val currentGassPrice = RouteDetailItemInfo.getOilPrice(lastItem)
            if (currentGassPrice.isNotEmpty()) {

                lastItemGassSymbol.setBackgroundResource(RouteDetailItemInfo.getGasStationIcon(lastItem))
                lastItemGassPrice.text = currentGassPrice

                setVisibilitySafe(lastItemGassLayout, View.VISIBLE)
            } else {
                setVisibilitySafe(lastItemGassLayout, View.GONE)

            }
            setVisibilitySafe(lastItemRestSymbol, View.GONE)
        }

        // A null trafficType is drawn as TRAFFIC_POORREC, the dim bar; the other three levels map
        // to the green, yellow and red bars.
        when (lastItem.trafficType ?: RouteOptions2.TrafficLevel.TRAFFIC_POORREC) {
            RouteOptions2.TrafficLevel.TRAFFIC_POORREC -> lastItemTraffic.setBackgroundResource(R.drawable.tw_highway_traffic_dim)
            RouteOptions2.TrafficLevel.TRAFFIC_LIGHT -> lastItemTraffic.setBackgroundResource(R.drawable.tw_highway_traffic_green)
            RouteOptions2.TrafficLevel.TRAFFIC_HOLDUP -> lastItemTraffic.setBackgroundResource(R.drawable.tw_highway_traffic_yellow)
            RouteOptions2.TrafficLevel.TRAFFIC_GRIDLOCK -> lastItemTraffic.setBackgroundResource(R.drawable.tw_highway_traffic_red)
        }
    }

    /**
     * Adds up computeItemHeight, in dp, over the adapter's rows only; the card is not counted
     * because its entry is never in the adapter. An empty list gives 0.
     */
    private fun computeTotalHeight(): Int {
        var height = 0
        for (i in 0 until adapter.highways.size) {
            // start the count over when an item can no longer be read
            val item = adapter.getHighwayInfo(i) ?: return computeTotalHeight()

            height += computeItemHeight(item)
        }
        return height
    }

    /**
     * Rows with a non-empty oil price are 100 dp tall and all others 80 dp. The row holders, the
     * card and computeTotalHeight all read this value, so the summed list height matches the bound
     * rows.
     */
    private fun computeItemHeight(info: HighwayInfo): Int {
        return if (RouteDetailItemInfo.getOilPrice(info).isNotEmpty()) 100 else 80
    }

    /**
     * Returns true only when the adapter data was replaced. A null or empty array, or list mode
     * being off, returns false and changes nothing. Otherwise the last entry goes to the card and
     * the rest are compared with the current rows; the same count with no differing row only
     * refreshes the height. Example: five entries put four in the list and the fifth in the card.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val highwayInfoArray = uiGuideData.highwayInfoArray ?: return false

        if (highwayInfoArray.isEmpty()) return false
        if (uiGuideData.isHighwayListMode.not()) return false

        val tempHighways = ArrayList<HighwayInfo>()
        // A separate list, so removing the last entry below leaves uiGuideData's own array as it
        // was.
        tempHighways.addAll(highwayInfoArray)

        if (tempHighways.size > 0) {
            setLastItem(tempHighways[tempHighways.size - 1])
            tempHighways.removeAt(tempHighways.size - 1)
        }

        if (tempHighways.size == adapter.highways.size) {
            // Collects only entries whose current row exists and fails isSameHighway, so an index
            // with no readable row counts as unchanged.
            val diffHighwayIndexList = tempHighways
                .filterIndexed { index, info ->
                    val current = adapter.getHighwayInfo(index)
                    current != null && !isSameHighway(info, current) }

            if (diffHighwayIndexList.isEmpty()) {
                updateRecyclerHeight()
                return false
            }
        }

        // Either the count changed or at least one row differs, so the whole list is replaced and
        // every row rebound before resizing.
        adapter.setHighways(tempHighways)
        updateRecyclerHeight()

        return true
    }

    /**
     * Two entries match when their names are equal, their distances fall in the same bucket, and
     * time / 60 is equal under integer division. For example, 61 and 119 both give 1 and match,
     * while 59 and 60 give 0 and 1 and do not.
     */
    private fun isSameHighway(a: HighwayInfo, b: HighwayInfo): Boolean {
        return a.arrName == b.arrName && a.distance.isSameDistanceBucket(b.distance) && a.time / 60 == b.time / 60
    }
    override fun onGuideDataChanged(uiGuideData: GuideUiData) {
        super.onGuideDataChanged(uiGuideData)

    }

    /**
     * Runs on every attach. It sets up the layout manager and adapter, the click handlers, and the
     * scroll listener that schedules the return to the top.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = CustomLinearLayoutManager(context)
            adapter = this@TWHighWayListView.adapter
        }

        // isInEditMode is true only in the layout editor preview, where this sample data fills the
        // list so the layout can be seen without guide data.
        if (recyclerView.isInEditMode) {
            val highways = arrayListOf(HighwayInfo().apply {
                arrName = "안성휴게소1111111111"
                distance = 100
                type = HighwayType.REST.ordinal.toChar()
                time = 120
                outItem = 1.toChar()
            },
                HighwayInfo().apply {
                    arrName = "안성"
                    distance = 999
                    type = HighwayType.IC.ordinal.toChar()
                },
                HighwayInfo().apply {
                    arrName = "안성휴게소3"
                    distance = 1200
                },
                HighwayInfo().apply {
                    arrName = "안성TG"
                    distance = 2344
                    type = HighwayType.TG.ordinal.toChar()
                    tag = 12700
                },
                HighwayInfo().apply {
                    arrName = "안성휴게소5"
                    distance = 9999
                },
                HighwayInfo().apply {
                    arrName = "안성휴게소6"
                    distance = 99999
                })

            // No guide data arrives in the preview, so the list is sized here directly.
            adapter.setHighways(highways)
            updateRecyclerHeight()

        }

        // consume clicks on the list area
        lastItemView.setOnClickListener { onHighWayClick(it) }
        recyclerView.setOnClickListener { onHighWayListClick(it) }
        // The close button and the dark backdrop both send CHANGE_HIGHWAY_MODE to the event
        // handler.
        closeBtn.setOnClickListener { eventHandler?.attachLayer(this, MapEvent.CHANGE_HIGHWAY_MODE) }
        darkView.setOnClickListener { eventHandler?.attachLayer(this, MapEvent.CHANGE_HIGHWAY_MODE) }

        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            // Any scroll state change cancels the pending return-to-top timer, and only reaching
            // SCROLL_STATE_IDLE schedules a new one. The jump back to position 0 therefore happens
            // only after scrolling has stopped and that timer fires.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                TimerManager.getInstance().cancelTimer(TimerId.HIGHWAY_LIST_UPDATE_PERIOD)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // RefreshHandler holds this view weakly, so a pending timer does not keep a
                    // detached view alive, and it does nothing once the view has been collected.
                    val handler = RefreshHandler(WeakReference(this@TWHighWayListView))
                    TimerManager.getInstance().schedule2(TimerId.HIGHWAY_LIST_UPDATE_PERIOD, TimerId.FIVE_SECONDS, TimerId.ZERO, handler)
                }
            }
        }.also { recyclerView.addOnScrollListener(it) }
    }

    /**
     * Hidden when there is neither a route nor the ConfigFlags key, when the array is null or
     * empty, or when list mode is off. Otherwise the map mode decides: guide and simulated guide
     * show the view, the move and one-tap modes hide it, and simulated one-tap shows it unless
     * NaviStatusManager reports MAP_MOVE.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        if (!uiGuideData.isExistRoute && !ConfigFlags.isConfigKey132()) return View.GONE

        val highwayInfoArray = uiGuideData.highwayInfoArray ?: return View.GONE

        if (highwayInfoArray.isEmpty()) return View.GONE
        if (uiGuideData.isHighwayListMode.not()) return View.GONE

        when (uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE,
            MapMode.MODE_SIMUL_GUIDE -> return View.VISIBLE

            MapMode.MODE_MAP_MOVE,
            MapMode.MODE_ONE_TAP,
            MapMode.MODE_SIMUL_MAP_MOVE -> return View.GONE

            MapMode.MODE_SIMUL_ONE_TAP -> {
                if (NaviStatusManager.getInstance().currentStatus == AppState.MAP_MOVE) {
                    return View.GONE
                }
                return View.VISIBLE
            }
        }
    }

    /**
     * RefreshHandler calls this with smooth true after the idle timer; false jumps to the top
     * without animation.
     */
    fun scrollToFirst(smooth: Boolean) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Re-anchors the close button, card and list container with a ConstraintSet cloned from the
     * current layout, then resizes the list because the container's bounds change. In landscape
     * the close button sits 5 dp left of the card, the card at the parent top, and the container
     * 50 dp above the bottom. In portrait the close button is at the right edge and the card and
     * container fit between the two spacers.
     */
    override fun onOrientationChanged(screenOrientation: Int, orientation: Int) {

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val set = ConstraintSet().apply {
                clone(this@TWHighWayListView)
                connect(closeBtn.id, ConstraintSet.RIGHT, lastItemView.id, ConstraintSet.LEFT, dpToPx(5))
                connect(lastItemView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(recyclerLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(50))
            }
            set.applyTo(this)
        } else {
            val set = ConstraintSet().apply {
                clone(this@TWHighWayListView)
                connect(closeBtn.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                connect(lastItemView.id, ConstraintSet.TOP, spcHighwayTop.id, ConstraintSet.BOTTOM)
                connect(recyclerLayout.id, ConstraintSet.BOTTOM, spcHighwayBottom.id, ConstraintSet.TOP, 0)
            }
            set.applyTo(this)
        }
        updateRecyclerHeight()
    }

    /**
     * Holds the list rows, position 0 as a FIRST row and the rest as LIST rows; highways is
     * replaced whole by setHighways and never changed in place here.
     */
    inner class HighwayListAdapter(arrayOfHighwayInfos: List<HighwayInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Returns null for an index outside the list instead of throwing, so binding and
         * comparison can skip that position.
         */
        fun getHighwayInfo(position: Int): HighwayInfo? {
            return try {
                highways[position]
            } catch (_: Exception) {
                null
            }
        }

        var highways = arrayOfHighwayInfos
        /**
         * Stores the result of clone() for each entry rather than the caller's instances, then
         * rebinds every row through notifyDataSetChanged.
         */
        fun setHighways(array: ArrayList<HighwayInfo>) {
            @Suppress("NAME_SHADOWING") val array = array.map { it.clone() as HighwayInfo }
            highways = array.toList()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return highways.size
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                ViewType.FIRST.ordinal
            } else {
                ViewType.LIST.ordinal
            }
        }

        /**
         * Both branches apply the same name, distance, time, fuel and traffic rules as
         * setLastItem. They differ only in the holder's bind, which sets the row height and, for
         * LIST rows, the padding. A position with no entry leaves the holder as it was.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FirstViewHolder) {
                val info = getHighwayInfo(position) ?: return
                holder.bind(info)
                var arrName = info.arrName
                val highwayType = info.type.code
                when (highwayType) {
                    HighwayType.TG.ordinal -> {
                        arrName =
                            arrName.substringBefore("_").replace("톨게이트", "TG").replace("요금소", "TG").replace("분기점", "TG")
                        holder.getSymbolView().background = null
                    }

                    HighwayType.JC.ordinal -> {
                        arrName = arrName.replace("분기점", "JC")
                        holder.getSymbolView().background = null
                    }

                    HighwayType.REST.ordinal -> {
                        arrName = RouteDetailItemInfo.getPlaceName(info).replace("휴게소", "")
                        holder.getSymbolView().setBackgroundResource(R.drawable.inv_exway_icon_restaurant)
                    }

                    else -> {
                        holder.getSymbolView().background = null
                    }

                }
                holder.getNameText().text = arrName
                val distanceAfter =
                    SpannableString(UnitUtils.formatDistanceShort(info.distance, false)).applyFontOrBold(holder.itemView.context, R.font.pretendard_bold, false).concatSpannable(SpannableString(info.distance.getDistanceUnit()).applyFontOrBold(holder.itemView.context, R.font.pretendard_regular, false).applySpan(RelativeSizeSpan(0.8f)))
                holder.getDistText().text = distanceAfter
                val hours = info.time.formatHour(false, false)
                val minutes = info.time.formatMinute(false)
                // Same time rule as the card: when both strings are "0", the row shows 1 minute.
                val displayTime =
                    if (hours != "0" && minutes != "0") {
                        "${hours}시간 ${minutes}분"
                    } else if (hours != "0") {
                        "${hours}시간"
                    } else {
                        "${if (minutes != "0") minutes else "1"}분"
                    }

                holder.getTimeText().text = displayTime

                val em = info.remark
                if ((PreferenceManager2.getInstance().getInt("keySetMyOil", 0) == 4) && (em != null) && (em.isNotEmpty())) {
                    holder.getRestSymbolView().setBackgroundResource(R.drawable.inv_exway_icon_electcharge)
                    this@TWHighWayListView.setVisibilitySafe(holder.getRestSymbolView(), View.VISIBLE)
                    this@TWHighWayListView.setVisibilitySafe(holder.getGassLayout(), View.GONE)
                } else {
                    val getOilPrice = RouteDetailItemInfo.getOilPrice(info)
                    if (getOilPrice.isNotEmpty()) {
                        holder.getGassSymbolView().setBackgroundResource(RouteDetailItemInfo.getGasStationIcon(info))
                        holder.getGassPriceText().text = getOilPrice
                        this@TWHighWayListView.setVisibilitySafe(holder.getGassLayout(), View.VISIBLE)
                    } else {
                        this@TWHighWayListView.setVisibilitySafe(holder.getGassLayout(), View.GONE)
                    }
                    this@TWHighWayListView.setVisibilitySafe(holder.getRestSymbolView(), View.GONE)
                }
                when (info.trafficType ?: RouteOptions2.TrafficLevel.TRAFFIC_POORREC) {
                    RouteOptions2.TrafficLevel.TRAFFIC_POORREC -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_dim)
                    RouteOptions2.TrafficLevel.TRAFFIC_LIGHT -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_green)
                    RouteOptions2.TrafficLevel.TRAFFIC_HOLDUP -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_yellow)
                    RouteOptions2.TrafficLevel.TRAFFIC_GRIDLOCK -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_red)
                }
            } else if (holder is ItemViewHolder) {
                val info = getHighwayInfo(position) ?: return
                holder.bind(info)
                var arrName = info.arrName
                val highwayType = info.type.code
                when (highwayType) {
                    HighwayType.TG.ordinal -> {
                        arrName =
                            arrName.substringBefore("_").replace("톨게이트", "TG").replace("요금소", "TG").replace("분기점", "TG")
                        holder.getSymbolView().background = null
                    }

                    HighwayType.JC.ordinal -> {
                        arrName = arrName.replace("분기점", "JC")
                        holder.getSymbolView().background = null
                    }

                    HighwayType.REST.ordinal -> {
                        arrName = RouteDetailItemInfo.getPlaceName(info).replace("휴게소", "")
                        holder.getSymbolView().setBackgroundResource(R.drawable.inv_exway_icon_restaurant)
                    }

                    else -> {
                        holder.getSymbolView().background = null
                    }

                }
                holder.getNameText().text = arrName
                val distanceAfter =
                    SpannableString(UnitUtils.formatDistanceShort(info.distance, false)).applyFontOrBold(holder.itemView.context, R.font.pretendard_bold, false).concatSpannable(SpannableString(info.distance.getDistanceUnit()).applyFontOrBold(holder.itemView.context, R.font.pretendard_regular, false).applySpan(RelativeSizeSpan(0.8f)))
                holder.getDistText().text = distanceAfter
                val hours = info.time.formatHour(false, false)
                val minutes = info.time.formatMinute(false)
                val displayTime =
                    if (hours != "0" && minutes != "0") {
                        "${hours}시간 ${minutes}분"
                    } else if (hours != "0") {
                        "${hours}시간"
                    } else {
                        "${if (minutes != "0") minutes else "1"}분"
                    }

                holder.getTimeText().text = displayTime

                val em = info.remark
                if ((PreferenceManager2.getInstance().getInt("keySetMyOil", 0) == 4) && (em != null) && (em.isNotEmpty())) {
                    holder.getRestSymbolView().setBackgroundResource(R.drawable.inv_exway_icon_electcharge)
                    this@TWHighWayListView.setVisibilitySafe(holder.getRestSymbolView(), View.VISIBLE)
                    this@TWHighWayListView.setVisibilitySafe(holder.getGassLayout(), View.GONE)
                } else {
                    val getOilPrice = RouteDetailItemInfo.getOilPrice(info)
                    if (getOilPrice.isNotEmpty()) {
                        holder.getGassSymbolView().setBackgroundResource(RouteDetailItemInfo.getGasStationIcon(info))
                        holder.getGassPriceText().text = getOilPrice
                        this@TWHighWayListView.setVisibilitySafe(holder.getGassLayout(), View.VISIBLE)
                    } else {
                        this@TWHighWayListView.setVisibilitySafe(holder.getGassLayout(), View.GONE)
                    }
                    this@TWHighWayListView.setVisibilitySafe(holder.getRestSymbolView(), View.GONE)
                }
                when (info.trafficType ?: RouteOptions2.TrafficLevel.TRAFFIC_POORREC) {
                    RouteOptions2.TrafficLevel.TRAFFIC_POORREC -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_dim)
                    RouteOptions2.TrafficLevel.TRAFFIC_LIGHT -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_green)
                    RouteOptions2.TrafficLevel.TRAFFIC_HOLDUP -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_yellow)
                    RouteOptions2.TrafficLevel.TRAFFIC_GRIDLOCK -> holder.getTrafficView().setBackgroundResource(R.drawable.tw_highway_traffic_red)
                }

            }
        }

        /**
         * Inflates the first-row or regular-row layout by view type. On compact width each newly
         * created row goes through scaleViewTree once, before it is ever recycled.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == ViewType.FIRST.ordinal) {
                val view = (LayoutInflater.from(parent.context).inflate(R.layout.tw_cell_first_highway, parent, false) as ConstraintLayout)
                if (this@TWHighWayListView.isCompactWidth()) {
                    view.scaleViewTree()
                }
                return FirstViewHolder(view)

            } else {
                val view = (LayoutInflater.from(parent.context).inflate(R.layout.tw_cell_highway, parent, false) as ConstraintLayout)
                if (this@TWHighWayListView.isCompactWidth()) {
                    view.scaleViewTree()
                }
                return ItemViewHolder(view)
            }
        }

        /**
         * Looks up the row's child views once, so rebinding a recycled row needs no further
         * findViewById calls.
         */
        inner class FirstViewHolder(convertView: ConstraintLayout) : RecyclerView.ViewHolder(convertView) {
            private val trafficView: View
            private val nameText: NaviTextView
            private val symbolView: ImageView
            private val restSymbolView: ImageView
            private val gassLayout: ConstraintLayout
            private val gassSymbolView: ImageView
            private val gassPriceText: NaviTextView
            private val timeText: NaviTextView
            private val distText: NaviTextView

            init {
                trafficView = convertView.findViewById(R.id.v_highway_Traffic)
                nameText = convertView.findViewById(R.id.tv_highway_cell_name)
                symbolView = convertView.findViewById(R.id.iv_cell_symbol)
                restSymbolView = convertView.findViewById(R.id.iv_cell_rest_symbol)
                gassLayout = convertView.findViewById(R.id.cl_highway_gass)
                gassSymbolView = convertView.findViewById(R.id.iv_cell_gass_symbol)
                gassPriceText = convertView.findViewById(R.id.tv_cell_gass_price)
                timeText = convertView.findViewById(R.id.tv_highway_cell_Time)
                distText = convertView.findViewById(R.id.tv_highway_cell_dist)

            }

            /**
             * Sets the row height from computeItemHeight, so each row matches what
             * updateRecyclerHeight summed.
             */
            fun bind(highway: HighwayInfo) {
                itemView.layoutParams.height = this@TWHighWayListView.dpToPx(computeItemHeight(highway))
            }

            fun getTrafficView() = trafficView

            fun getNameText() = nameText

            fun getSymbolView() = symbolView

            fun getRestSymbolView() = restSymbolView

            fun getGassLayout() = gassLayout

            fun getGassSymbolView() = gassSymbolView

            fun getGassPriceText() = gassPriceText

            fun getTimeText() = timeText

            fun getDistText() = distText

        }

        inner class ItemViewHolder(convertView: ConstraintLayout) : RecyclerView.ViewHolder(convertView) {
            private val trafficView: View
            private val nameText: NaviTextView
            private val symbolView: ImageView
            private val restSymbolView: ImageView
            private val gassLayout: ConstraintLayout
            private val gassSymbolView: ImageView
            private val gassPriceText: NaviTextView
            private val timeText: NaviTextView
            private val distText: NaviTextView

            init {
                trafficView = convertView.findViewById(R.id.v_highway_Traffic)
                nameText = convertView.findViewById(R.id.tv_highway_cell_name)
                symbolView = convertView.findViewById(R.id.iv_cell_symbol)
                restSymbolView = convertView.findViewById(R.id.iv_cell_rest_symbol)
                gassLayout = convertView.findViewById(R.id.cl_highway_gass)
                gassSymbolView = convertView.findViewById(R.id.iv_cell_gass_symbol)
                gassPriceText = convertView.findViewById(R.id.tv_cell_gass_price)
                timeText = convertView.findViewById(R.id.tv_highway_cell_Time)
                distText = convertView.findViewById(R.id.tv_highway_cell_dist)

            }

            /**
             * Same height rule as FirstViewHolder.bind, plus 20 dp left and 3 dp top padding that
             * the first row does not get, reapplied on every bind.
             */
            fun bind(highway: HighwayInfo) {
                itemView.layoutParams.height = this@TWHighWayListView.dpToPx(computeItemHeight(highway))
                itemView.setPadding(this@TWHighWayListView.dpToPx(20), this@TWHighWayListView.dpToPx(3), 0, 0)
            }

            fun getTrafficView() = trafficView

            fun getNameText() = nameText

            fun getSymbolView() = symbolView

            fun getRestSymbolView() = restSymbolView

            fun getGassLayout() = gassLayout

            fun getGassSymbolView() = gassSymbolView

            fun getGassPriceText() = gassPriceText

            fun getTimeText() = timeText

            fun getDistText() = distText
        }

    }

    /**
     * Holds the two empty static click callbacks and the find helpers, which are extensions on the
     * view that back its lazy fields.
     */
    companion object {
        /**
         * Consumes a tap on the last item and does nothing with it.
         */
        @JvmStatic
        fun onHighWayClick(view: View) {}

        /**
         * Consumes a tap on the list and does nothing with it.
         */
        @JvmStatic
        fun onHighWayListClick(view: View) {}

        private fun TWHighWayListView.findRecyclerView() = findViewById<RecyclerView>(R.id.rcv_highway_list)

        private fun TWHighWayListView.findRecyclerLayout() = findViewById<ConstraintLayout>(R.id.cl_rev_highway)

        private fun TWHighWayListView.findBottomSpacer() = findViewById<Space>(R.id.view_highway_bottom)

        private fun TWHighWayListView.findLastItemLayout() = findViewById<ConstraintLayout>(R.id.highWayLastItem)

        private fun TWHighWayListView.findTrafficView() = findViewById<View>(R.id.v_highway_Traffic)

        private fun TWHighWayListView.findNameText() = findViewById<NaviTextView>(R.id.tv_highway_cell_name)

        private fun TWHighWayListView.findSymbol() = findViewById<ImageView>(R.id.iv_cell_symbol)

        private fun TWHighWayListView.findRestSymbol() = findViewById<ImageView>(R.id.iv_cell_rest_symbol)

        private fun TWHighWayListView.findGassLayout() = findViewById<ConstraintLayout>(R.id.cl_highway_gass)

        private fun TWHighWayListView.findGassSymbol() = findViewById<ImageView>(R.id.iv_cell_gass_symbol)

        private fun TWHighWayListView.findGassPriceText() = findViewById<NaviTextView>(R.id.tv_cell_gass_price)

        private fun TWHighWayListView.findTimeText() = findViewById<NaviTextView>(R.id.tv_highway_cell_Time)

        private fun TWHighWayListView.findDistText() = findViewById<NaviTextView>(R.id.tv_highway_cell_dist)

        private fun TWHighWayListView.findCloseButton() = findViewById<ImageView>(R.id.highWayCloseBtn)

        private fun TWHighWayListView.findDarkView() = findViewById<View>(R.id.highWayDarkView)


        private fun TWHighWayListView.findTopSpacer() = findViewById<Space>(R.id.view_highway_top)
    }

}
