/*
 * Feeds a RecyclerView with route rows and add rows, picking the holder and layout from each
 * item's subclass. updateList replaces the whole list on the main thread, and updateSelection
 * either turns on a selection mode or marks one route as the selected one. Both end in a full
 * notifyDataSetChanged, so every visible row is rebound through onBindViewHolder, which restyles a
 * route row from its selected flag and the current mode. Clicks on either kind of row reach the
 * single listener with the bound position and item.
 */
package com.melvotor.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteInfoAdapter : RecyclerView.Adapter<RouteViewHolder>() {
    /**
     * Replaced as a whole by updateList; updateSelection changes the selected flags of its route
     * items in place.
     */
    private var items: List<RouteInfo> = mutableListOf()
    private var itemClickListener: ((Int, RouteInfo) -> Unit)? = null

    /**
     * When true, the selected route is drawn in the plain white style instead of the blue
     * highlight; only updateSelection changes it.
     */
    private var selectionMode = false

    fun setOnItemClickListener(cb: ((Int, RouteInfo) -> Unit)) {
        itemClickListener = cb
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(temp: List<RouteInfo>) {
        // Dispatchers.Main posts the block, so even when called on the main thread, items still
        // holds the old list right after this returns.
        CoroutineScope(Dispatchers.Main).launch {
            items = temp
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(enabled: Boolean, position: Int) {
        // Turning the mode on leaves every selected flag as it is and ignores position. Turning it
        // off marks only the route at position as selected: for position 2, index 2 becomes true
        // and every other route false. A position past the end, or one that points at an add item,
        // leaves no route selected.
        if (enabled) selectionMode = enabled
        else {
            selectionMode = false
            items.forEachIndexed { index, item ->
                if (item is RouteInfo.RouteInfoList) item.selected = (index == position)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to the route type instead of throwing.
        return when (items.getOrNull(position) ?: return ViewType.ROUTE_INFO_LIST.value) {
            is RouteInfo.RouteInfoList -> ViewType.ROUTE_INFO_LIST.value
            is RouteInfo.RouteInfoAddItem -> ViewType.ROUTE_INFO_ADD.value
        }
    }

    enum class ViewType(val value: Int) {
        ROUTE_INFO_LIST(0),
        ROUTE_INFO_ADD(1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        // Each layout root must be a ConstraintLayout or the cast throws; unknown view types get
        // the route layout.
        return when (viewType) {
            ViewType.ROUTE_INFO_LIST.value -> {
                RouteInfoViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.tw_route_item_view,
                        parent,
                        false
                    ) as ConstraintLayout
                )
            }

            ViewType.ROUTE_INFO_ADD.value -> {
                RouteAddViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.tw_route_item_add_view,
                        parent,
                        false
                    ) as ConstraintLayout
                )
            }

            else -> {
                RouteInfoViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.tw_route_item_view,
                        parent,
                        false
                    ) as ConstraintLayout
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        val viewType = getItemViewType(position)
        // If the holder does not match the item's type, the bind is skipped rather than failing on
        // the cast.
        if (viewType == ViewType.ROUTE_INFO_LIST.value) {
            if (holder !is RouteInfoViewHolder) return
            bindListItem(holder, item as RouteInfo.RouteInfoList, position)
        } else if (viewType == ViewType.ROUTE_INFO_ADD.value) {
            if (holder !is RouteAddViewHolder) return
            bindAddItem(holder, item as RouteInfo.RouteInfoAddItem, position)
        }
    }

    private fun bindAddItem(holder: RouteAddViewHolder, item: RouteInfo.RouteInfoAddItem, position: Int) {
        // The position is captured at bind time; it stays current because every update made
        // through this adapter rebinds all rows.
        holder.itemView.setDebouncedClickListenerLambda {
            notifyRouteAddClick(position, item, it)
        }
    }

    private fun bindListItem(holder: RouteInfoViewHolder, item: RouteInfo.RouteInfoList, position: Int) {
        holder.itemView.findViewById<View>(R.id.cl_route_info_view).setDebouncedClickListenerLambda {
            notifyRouteListClick(position, item, it)
        }
        // Three styles: a selected route outside selection mode gets white text on blue with the
        // item view selected; a selected route in selection mode gets dark text on white; any
        // other route gets grey text and icons on light grey with a different selector. Each
        // branch sets every color and background, so a recycled holder keeps nothing from its
        // previous item.
        if (item.selected) {
            if (selectionMode) {
                holder.itemView.isSelected = false
                holder.routeInfoLayout.setBackgroundResource(R.color.airre_color_ffffff)
                holder.routeItemView.setBackgroundResource(R.drawable.tw_route_top_item_selector)
                holder.optNameText.setTextColor(Color.parseColor("#3C3C3C"))
                holder.timeText.setTextColor(Color.parseColor("#3C3C3C"))
                holder.distText.setTextColor(Color.parseColor("#3C3C3C"))
                holder.feeText.setTextColor(Color.parseColor("#3C3C3C"))
                holder.arrivalTimeText.setTextColor(Color.parseColor("#3C3C3C"))
                holder.distIcon.setBackgroundResource(R.drawable.tw_ic_dist_3c)
                holder.feeIcon.setBackgroundResource(R.drawable.tw_ic_fee_3c)
            } else {
                holder.itemView.isSelected = true
                holder.routeInfoLayout.setBackgroundResource(R.color.airre_color_3863d1)
                holder.routeItemView.setBackgroundResource(R.drawable.tw_route_top_item_selector)
                holder.optNameText.setTextColor(Color.parseColor("#FFFFFF"))
                holder.timeText.setTextColor(Color.parseColor("#FFFFFF"))
                holder.distText.setTextColor(Color.parseColor("#FFFFFF"))
                holder.feeText.setTextColor(Color.parseColor("#FFFFFF"))
                holder.arrivalTimeText.setTextColor(Color.parseColor("#FFFFFF"))
                holder.distIcon.setBackgroundResource(R.drawable.tw_ic_dist_3c)
                holder.feeIcon.setBackgroundResource(R.drawable.tw_ic_fee_3c)
            }
        } else {
            holder.itemView.isSelected = false
            holder.routeInfoLayout.setBackgroundResource(R.color.airre_color_f5f5f5)
            holder.routeItemView.setBackgroundResource(R.drawable.tw_route_top_item_other_selector)
            holder.optNameText.setTextColor(Color.parseColor("#898989"))
            holder.timeText.setTextColor(Color.parseColor("#898989"))
            holder.distText.setTextColor(Color.parseColor("#898989"))
            holder.feeText.setTextColor(Color.parseColor("#898989"))
            holder.arrivalTimeText.setTextColor(Color.parseColor("#898989"))
            holder.distIcon.setBackgroundResource(R.drawable.tw_ic_dist_89)
            holder.feeIcon.setBackgroundResource(R.drawable.tw_ic_fee_89)
        }
        holder.optNameText.visibility = View.VISIBLE
        holder.optNameText.text = item.opt
        holder.timeText.text = item.time
        holder.arrivalTimeText.text = item.arrivalTime
        holder.distText.text = item.dist
        holder.feeText.text = item.fee
    }

    /**
     * Both click paths call the same listener; it can tell route rows from add rows by the item's
     * subclass.
     */
    private fun notifyRouteListClick(position: Int, item: RouteInfo.RouteInfoList, view: View) {
        itemClickListener?.invoke(position, item)
    }

    private fun notifyRouteAddClick(position: Int, item: RouteInfo.RouteInfoAddItem, view: View) {
        itemClickListener?.invoke(position, item)
    }
}
