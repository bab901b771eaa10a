/*
 * Shows a compact strip of at most two upcoming highway entries (the first rest area and the final
 * entry) while route guidance is active. Guide updates reach onGuideCheck, which hands a copy of
 * the highway list to the inner adapter; setItems picks which entries to show, and
 * updateRecyclerHeight then sizes the list to match. getGuideVisibility decides separately whether
 * the strip is shown at all. On attach, the list is set up and given a touch listener that turns a
 * finger lift into a request to switch to highway mode, ignoring further touches for 300 ms.
 */
package com.melvotor.activities.map.adapter.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintProperties
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.RouteDetailItemInfo
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.guide.data.HighwayInfo
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.melvotor.utils.formatDistance
import com.melvotor.utils.getDistanceUnit
import com.melvotor.utils.toMapMode
import com.elrivan.carapp.manager.AutoMapLayer
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R

class TWHighWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :TWMapConstraintLayout (context, attrs, defStyleAttr){

    /**
     * Matched by ordinal against HighwayInfo.type.code, so the constant order must follow
     * those codes; reordering changes which branch an item takes.
     */
    enum class HighwayType {
        /**
         * Being first, REST has ordinal 0, so it matches type code 0; JC, IC and TG follow as 1, 2
         * and 3.
         */
        REST,
        JC,
        IC,
        TG,
        REST_TEMP,
        SHELTER,
    }


    /**
     * Set by the touch listener on finger lift and cleared 300 ms later by a posted callback;
     * while it is true, every touch on the list is consumed.
     */
    var touchPrevent = false // 리스트 이동 시 Touch Fail 여부

    /**
     * Each early return hides the strip: no route (unless the config flag allows it), an empty or
     * null highway list, full list mode, or compact map layout. Only after all of these pass does
     * the map mode decide.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        if (uiGuideData.isExistRoute.not() && ConfigFlags.isConfigKey132().not()) return View.GONE

        val highwayInfoArray = uiGuideData.highwayInfoArray
        if ((highwayInfoArray?.size ?: 0) == 0) return View.GONE
        if (uiGuideData.isHighwayListMode) return View.GONE
        if (AutoMapLayer.sCompactMode) return View.GONE

        return when (uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE -> View.VISIBLE
            MapMode.MODE_SIMUL_GUIDE -> View.VISIBLE
            MapMode.MODE_ONE_TAP -> View.GONE
            MapMode.MODE_MAP_MOVE -> View.GONE
            // In simulated one-tap mode the strip stays visible unless the navigation status
            // reports that the user is panning the map.
            MapMode.MODE_SIMUL_ONE_TAP -> {
                if (NaviStatusManager.getInstance().currentStatus == AppState.MAP_MOVE) View.GONE
                else View.VISIBLE
            }
            MapMode.MODE_SIMUL_MAP_MOVE -> View.GONE
        }
    }

    /**
     * Resolved by id on first access, so it must not be touched before the layout holding
     * rcv_highway_mini_list has been inflated.
     */
    val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rcv_highway_mini_list)
    }
    /**
     * Starts empty; rows appear only after setItems runs from onGuideCheck.
     */
    private val highwayAdapter = TWHighwayViewAdapter(arrayListOf())

    // 전체 높이 계산
    private fun computeListHeight(): Int {
        val adapter = highwayAdapter
        // Each displayed row takes 78 dp, and only lastInfo and firstRestInfo produce rows. Both
        // present gives 156 dp, one gives 78 dp, and none gives 0, matching getItemCount.
        val rest = if (adapter.lastInfo != null) 78 else 0
        val next = if (adapter.firstRestInfo != null) 78 else 0
        val divInfo = rest+next
        return divInfo
    }

    // 높이 적용 로직
    private fun updateRecyclerHeight() {
        val heightPx = computeListHeight().dpToPx()
        val currentLp = recyclerView.layoutParams

        // Comparing against the current pixel height skips reapplying an unchanged constraint,
        // which would otherwise request a new layout on every guide update.
        if (heightPx != currentLp.height) {  // RecyclerView의 높이가 변경된 경우에만 갱신
            ConstraintProperties(recyclerView).constrainHeight(heightPx).apply()
        }
    }

    // RecyclerView 초기화
    fun setupRecyclerView() {
        with(recyclerView) {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context).apply {
                // With reverseLayout, position 0 sits at the bottom, so the first rest area is
                // drawn below the final entry.
                reverseLayout = true
            }
            setLayoutManager(layoutManager)
            adapter = highwayAdapter
        }
        // Sizes the list for whatever the adapter already holds, which is zero height before any
        // items are set.
        updateRecyclerHeight()
    }

    /**
     * Returns true only after the adapter holds fresh items; a null or empty list, or full list
     * mode, returns false and leaves the previous items and height in place.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val npiInfos = uiGuideData.highwayInfoArray
        if (npiInfos == null || npiInfos.isEmpty()) {
            return false
        }

        if (uiGuideData.isHighwayListMode) return false
        val infos = arrayListOf<HighwayInfo>()
        // The adapter gets its own list, and setItems clones each element again before storing it.
        infos.addAll(npiInfos)

        highwayAdapter.setItems(infos)
        updateRecyclerHeight()
        return true
    }

    override fun onGuideDataChanged(uiGuideData: GuideUiData) {
        super.onGuideDataChanged(uiGuideData)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupRecyclerView()

        // 터치 업 시 하이웨이 모드 전환 이벤트 전달
        recyclerView.setOnTouchListener(object : OnTouchListener {
            // Events other than ACTION_UP return false while no lift is pending, so the
            // RecyclerView still handles them itself.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return false
                if (touchPrevent) return true// 이미 처리된 터치 => Consumed

                if (event.action == MotionEvent.ACTION_UP) {
                    touchPrevent = true // 터치 된 만큼 막음
                    // Hands the mode switch to the event handler; if no handler is set, the lift
                    // is still consumed and the 300 ms block still applies.
                    eventHandler?.attachLayer(this@TWHighWayView, MapEvent.CHANGE_HIGHWAY_MODE)
                    postDelayed({ touchPrevent = false }, 300L)
                }

                return touchPrevent
            }
        })
    }

    inner class TWHighwayViewAdapter constructor(arrayOfHighwayInfos: List<HighwayInfo>) :
        RecyclerView.Adapter<RouteCellViewHolder>() {

        private var items = arrayOfHighwayInfos
        var firstRestInfo : HighwayInfo? = null
        var secondRestInfo : HighwayInfo? = null
        var lastInfo : HighwayInfo? = null

        /**
         * Any out-of-range position yields null instead of an exception, and onBindViewHolder then
         * skips binding.
         */
        fun getItemAt(position: Int): HighwayInfo?
        {
            return try {
                items[position]
            } catch (e: Exception)
            {
                null
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteCellViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.tw_cell_mini_highway, parent, false)
            val layout = view as ConstraintLayout
            // Scales the cell's views on compact-width screens before the holder captures them.
            if (this@TWHighWayView.isCompactWidth()) layout.scaleViewTree()
            return RouteCellViewHolder(layout)
        }

        override fun getItemCount(): Int {
            val first = firstRestInfo?.let { 1 } ?: 0
            val last = lastInfo?.let { 1 } ?: 0
            // Counts 0, 1 or 2 rows. This is not items.size, so positions refer to the chosen
            // entries and not to list indices.
            return first + last
        }

        override fun onBindViewHolder(holder: RouteCellViewHolder, position: Int) {
            // The item at this raw list index is used as a fallback only when none of the branches
            // below picks one of the chosen entries.
            var dataInfo = getItemAt(position) ?: return

            val firstRestInfo = this.firstRestInfo
            val secondRestInfo = this.secondRestInfo
            val lastInfo = this.lastInfo

            // Reset first because holders are recycled, and a row that showed the next-rest
            // distance must not keep it.
            holder.restNextLayout.visibility = View.GONE

            if (position == 0 && firstRestInfo != null) {
                if (secondRestInfo != null) {
                    holder.restNextLayout.visibility = View.VISIBLE
                    // The gap to the next rest area, e.g. first rest at 5000 and second at 12000
                    // gives 7000. A gap of zero or less hides the row.
                    val diffDist = (secondRestInfo.distance - firstRestInfo.distance)

                    // The layout editor preview gets plain formatted text, without loading fonts.
                    if (holder.itemView.isInEditMode) {
                        holder.restCellDist.text = diffDist.formatDistance()
                    } else {
                        if (diffDist > 0) {

                            val distString = SpannableString(UnitUtils.formatDistanceShort(diffDist, false)).applyFontOrBold(
                                holder.itemView.context,
                                R.font.pretendard_bold,
                                false
                            )

                            val distUnit = SpannableString(diffDist.getDistanceUnit()).applyFontOrBold(
                                holder.itemView.context,
                                R.font.pretendard_regular,
                                false
                            ).applySpan(RelativeSizeSpan(0.8f))

                            holder.restCellDist.text = distString.concatSpannable(distUnit)
                        } else {
                            holder.restNextLayout.visibility = View.GONE
                        }
                    }
                }

                // Position 0 shows the first rest area when there is one; otherwise it and
                // position 1 fall through to lastInfo, and position 1 uses firstRestInfo only when
                // lastInfo is null.
                dataInfo = firstRestInfo
            } else if (( position == 0 && lastInfo != null ) || ( position == 1 && lastInfo != null ) ) {
                dataInfo = lastInfo
            } else if (position == 1 && firstRestInfo != null ) {
                dataInfo = firstRestInfo
            }


            var name = dataInfo.arrName
            when (dataInfo.type.code) {
                HighwayType.TG.ordinal -> {
                    // Keeps the text before the first underscore, then swaps the listed suffixes
                    // for "TG".
                    name = name!!.substringBefore("_")
                        .replace("톨게이트", "TG")
                        .replace("요금소", "TG")
                        .replace("분기점", "TG")
                    holder.cellSymbol.background = null
                }

                HighwayType.JC.ordinal -> {
                    name = name!!.replace("분기점", "JC")
                    holder.cellSymbol.background = null
                }

                HighwayType.REST.ordinal -> {
                    // Rest areas take their name from RouteDetailItemInfo instead of arrName, get
                    // the restaurant icon, and lose the rest-area word.
                    name = RouteDetailItemInfo.getPlaceName(dataInfo)!!
                    holder.cellSymbol.setBackgroundResource(R.drawable.inv_exway_icon_restaurant)
                    name = name.replace("휴게소", "")
                }

                else -> {
                    holder.cellSymbol.background = null
                }
            }

            // Applied after the type-specific background, so an exit entry always shows the exit
            // icon, even at a rest area.
            if (dataInfo.outItem.toInt() == 1)
                holder.cellSymbol.setBackgroundResource(R.drawable.inv_exway_icon_out)

            holder.highwayCellName.text = name

            if (holder.itemView.isInEditMode) {
                holder.highwayCellDist.text = dataInfo.distance.formatDistance()
            } else {
                val distString = SpannableString(UnitUtils.formatDistanceShort(dataInfo.distance, false)).applyFontOrBold(
                    holder.itemView.context,
                    R.font.pretendard_bold,
                    false
                )

                val distUnit = SpannableString(dataInfo.distance.getDistanceUnit()).applyFontOrBold(
                    holder.itemView.context,
                    R.font.pretendard_regular,
                    false
                ).applySpan(RelativeSizeSpan(0.8f))

                holder.highwayCellDist.text = distString.concatSpannable(distUnit)
            }
            
            // A stored setting of 4 lets a non-empty remark show the charging icon. Otherwise, or
            // when the remark is empty, the fuel-price list alone decides whether the gas-station
            // icon shows.
            var remark = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
            if (remark == 4) { // 안내 정보, 전기차, remark -> ""
                if (!dataInfo.remark.isNullOrEmpty()) {
                    holder.restCellSymbol.setBackgroundResource(R.drawable.inv_exway_icon_electcharge)
                    setVisibilitySafe(holder.restCellSymbol, View.VISIBLE)
                }
                else
                {
                
                    val oilInfos = RouteDetailItemInfo.getOilPrice(dataInfo)
                    if (oilInfos!!.isNotEmpty()) {
                        holder.restCellSymbol.setBackgroundResource(R.drawable.inv_exway_icon_gasstaion)
                        setVisibilitySafe(holder.restCellSymbol, View.VISIBLE)
                    } else {
                        setVisibilitySafe(holder.restCellSymbol, View.GONE)
                    }
                }
            }
            else {

                val oilInfos = RouteDetailItemInfo.getOilPrice(dataInfo)
                if (oilInfos!!.isNotEmpty()) {
                    holder.restCellSymbol.setBackgroundResource(R.drawable.inv_exway_icon_gasstaion)
                    setVisibilitySafe(holder.restCellSymbol, View.VISIBLE)
                } else {
                    setVisibilitySafe(holder.restCellSymbol, View.GONE)
                }
            }
        }

        // set Data
        @SuppressLint("NotifyDataSetChanged")
        fun setItems(array: ArrayList<HighwayInfo>) {
            // Cleared first so that a list without a rest area does not keep the previous
            // selection.
            this.firstRestInfo = null
            this.secondRestInfo = null
            this.lastInfo = null

            val window = arrayListOf<HighwayInfo>().let { r ->
                array.forEach {
                    // Stores clone() results rather than the caller's objects.
                    r.add(it.clone() as HighwayInfo)
                }
                r.toList()
            }

            this.items = window

            // Takes the first and second REST entries in list order; any later rest areas are
            // ignored.
            window.forEachIndexed { index, e ->
                if (firstRestInfo == null && e.type.code == HighwayType.REST.ordinal) {
                    firstRestInfo = e
                } else if (firstRestInfo != null && secondRestInfo == null && e.type.code == HighwayType.REST.ordinal) {
                    secondRestInfo = e
                }
            }

            if (this.items.isNotEmpty())
                // The final entry becomes the second candidate row, whatever its type.
                lastInfo = items.last()

            // 첫번째 휴게소와 마지막 데이터가 같으면 마지막은 없앤다
            if (firstRestInfo?.index == lastInfo?.index) {
                // When the final entry is the first rest area, it is dropped so that one entry
                // does not fill both rows, leaving a single row and a height of 78 dp.
                lastInfo = null
            }
            // Both the rows and their count may change, so the whole list is redrawn.
            notifyDataSetChanged()
        }
    }

}
