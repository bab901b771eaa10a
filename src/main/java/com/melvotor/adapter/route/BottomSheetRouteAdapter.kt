/*
 * Feeds a bottom-sheet RecyclerView with RoadInfo rows, each inflated from
 * bottom_sheet_route_item. updateList swaps in a new list and redraws. onBindViewHolder picks an
 * icon, badge text and color scheme per row and passes them to RouteViewHolder.bind. The first and
 * last rows are drawn as endpoint rows and the rest as road rows. A tap records the row, calls the
 * registered listener and redraws, so the tapped row keeps the accent style until clearSelection.
 */
package com.melvotor.adapter.route

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.utils.formatDistanceWithUnit
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.NaviTextView

class BottomSheetRouteAdapter : RecyclerView.Adapter<BottomSheetRouteAdapter.RouteViewHolder>() {

    /**
     * Replaced as a whole by updateList rather than mutated; it starts empty, so getItemCount is
     * zero until the first update.
     */
    private var items: List<RoadInfo> = ArrayList()

    /**
     * Must be set through setOnItemClickListener before any row is tapped, because onItemClicked
     * reads it directly and an unset lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: OnItemClickListener
    /**
     * The accent style applies only while this is true, so selectedPosition on its own changes
     * nothing.
     */
    var isItemSelected = false
    var selectedPosition = 0

    /**
     * selectedPosition is left as it is; clearing the flag and redrawing returns every row to the
     * bold default style.
     */
    fun clearSelection() {
        isItemSelected = false
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val type = when (position) {
            // With a single item, position 0 is also the last position, so it is still an endpoint
            // row; with two items, both rows are endpoints.
            0, items.size - 1 -> RoutePosType.CUR.ordinal
            else -> RoutePosType.ROAD.ordinal
        }
        return type
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {

        // clickListener
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_bottom_sheet_view).setOnClickListener{ view ->
            onItemClicked(position, view)
        }

        // item name label text color
        if (isItemSelected) {
            // The tapped row gets the accent colors and the regular typeface; every other row, and
            // every row when nothing is selected, gets the dark bold default.
            if (selectedPosition == position) {
                holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_name).apply {
                    setTextColor(Color.parseColor("#3863D1"))
                    setTypeface(getRegularTypeface(context))
                }
                holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_dist).apply {
                    setTextColor(Color.parseColor("#7694DF"))
                }
            } else {
                holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_name).apply {
                    setTextColor(Color.parseColor("#161616"))
                    setTypeface(getBoldTypeface(context))
                }
                holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_dist).apply {
                    setTextColor(Color.parseColor("#626262"))
                }
            }
        } else {
            holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_name).apply {
                setTextColor(Color.parseColor("#161616"))
                setTypeface(getBoldTypeface(context))
            }
            holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_dist).apply {
                setTextColor(Color.parseColor("#626262"))
            }
        }

        // item roadSymbol & roadType
        val symbol: Int
        val typeStr: String
        when(getItemViewType(position)) {
            RoutePosType.CUR.ordinal -> {
                // For endpoint rows, roadType 2 shows the end marker and any other value shows the
                // start marker; these rows get no badge text, and their distance label is hidden.
                symbol = when (items.get(position).roadType) {
                    1 -> R.drawable.icon_biz_route_start_pos
                    2 -> R.drawable.icon_biz_route_end_pos
                    else -> R.drawable.icon_biz_route_start_pos
                }
                typeStr = ""
                holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_dist).visibility = View.GONE
            }
            RoutePosType.ROAD.ordinal -> {
                // A badge appears only for a positive roadNumber with roadType 1 to 5; for
                // example, roadNumber 35 with roadType 3 gives the text "35" on the sd symbol,
                // while roadNumber 0 gives the plain road symbol with empty text.
                symbol = when (items.get(position).roadNumber > 0 && items.get(position).roadType in 1..5) {
                    true -> {
                        typeStr = items.get(position).roadNumber.toString()
                        when (items.get(position).roadType) {
                            1 -> R.drawable.icon_map_route_hw_symbol
                            2, 3 -> R.drawable.icon_map_route_sd_symbol
                            4 -> R.drawable.icon_map_route_md_symbol
                            else -> R.drawable.icon_map_route_road_symbol
                        }
                    }
                    else -> {
                        typeStr = ""
                        R.drawable.icon_map_route_road_symbol
                    }
                }

                val pLeft = dpToPxInt(1, holder.itemView.findViewById(R.id.tv_bottom_sheet_road_type))
                // The badge gets 1 dp of padding on the sides and bottom, and its top padding
                // rises to 8 dp for roadType 1; setPadding runs only when the current top padding
                // differs.
                val pTop = when (items.get(position).roadType == 1) {
                    true -> dpToPxInt(8, holder.itemView.findViewById(R.id.tv_bottom_sheet_road_type))
                    else -> dpToPxInt(1, holder.itemView.findViewById(R.id.tv_bottom_sheet_road_type))
                }
                if (holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_type).paddingTop != pTop)
                    holder.itemView.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_type).setPadding(pLeft, pTop, pLeft, pLeft)
            }
            else -> {
                symbol = 0
                typeStr = ""
            }
        }

        holder.bind(items[position], symbol, typeStr)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        // viewType is ignored here because endpoint and road rows share one layout and differ only
        // in what onBindViewHolder sets.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_route_item, parent, false)
        return RouteViewHolder(view)
    }

    inner class RouteViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        fun bind(item: RoadInfo, roadSymbol: Int, roadNumber: String) {
            v.findViewById<ImageView>(R.id.iv_bottom_sheet_road_symbol).setImageResource(roadSymbol)
            // The badge receives the typeStr chosen in onBindViewHolder, passed in under the name
            // roadNumber.
            v.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_type).text = roadNumber
            v.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_name).text = item.roadName
            v.findViewById<NaviTextView>(R.id.tv_bottom_sheet_road_dist).text = item.distance.formatDistanceWithUnit(10)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        itemClickListener = onItemClickListener
    }

    fun updateList(temp: List<RoadInfo>) {
        // the list is swapped and redrawn on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // Each call creates its own CoroutineScope; the caller may be on any thread and
            // returns before the swap has happened.
            items = temp
            notifyDataSetChanged()
        }
    }

    private fun onItemClicked(position: Int, view: View) {
        selectedPosition = position
        isItemSelected = true
        // The listener runs after selectedPosition and isItemSelected are updated, so it can read
        // them, and the redraw that follows applies the accent style to the tapped row.
        itemClickListener.onItemClick(view, position)
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
