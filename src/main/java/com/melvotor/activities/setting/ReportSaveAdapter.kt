/*
 * Shows saved reports and placeholder rows in a RecyclerView, picking a layout for each row from
 * its ReportItem subtype. getItemViewType maps each item to a ViewType code, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the item back and fills the holder. Row
 * clicks and delete clicks go to callbacks registered through the two setters. The list is only
 * replaced as a whole, by updateList or clear, and each replacement is followed by a full redraw.
 */
package com.melvotor.activities.setting

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.adapter.report.ReportType
import com.pritabex.melvotor.R
import com.tw.quavato.AddressResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportSaveAdapter: RecyclerView.Adapter<SettingViewHolder>() {
    /**
     * RecyclerView sees these Int values, not the ordinals, and onCreateViewHolder matches on
     * them.
     */
    enum class ViewType(val value: Int) {
        NEW_ITEM(1),
        EXIST_ITEM(2),
        DEFAULT(3),
    }

    /**
     * Other classes can read this but not reassign it, so only updateList and clear replace the
     * list.
     */
    var items: MutableList<ReportItem> = ArrayList()
        private set

    private var onItemClickListener: ((Int, ReportItem) -> Unit)? = null
    private var onDeleteClickListener: ((ReportItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // getOrNull stops an out-of-range position from throwing. Such a position falls to
        // DEFAULT, as does any subtype other than the two below.
        return when (items.getOrNull(position)) {
            is ReportItem.ExistItem -> ViewType.EXIST_ITEM.value
            is ReportItem.PlaceholderItem -> ViewType.NEW_ITEM.value
            else -> ViewType.DEFAULT.value
        }
    }

    // Replaces the list on the main thread and redraws everything.
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(temp: MutableList<ReportItem>) {
        CoroutineScope(Dispatchers.Main).launch {
            // The caller's list is kept by reference, so later edits to it change the adapter's
            // data without a notify.
            items = temp
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return when (viewType) {
            ViewType.NEW_ITEM.value -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.report_add_item,
                    parent,
                    false,
                ) as ConstraintLayout
                return PlainViewHolder(layout)
            }
            ViewType.EXIST_ITEM.value -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.report_list_item,
                    parent,
                    false,
                ) as ConstraintLayout
                return ReportItemViewHolder(layout)
            }
            else -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.report_add_item,
                    parent,
                    false,
                ) as ConstraintLayout
                return PlainViewHolder(layout)
            }
        }
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        when (getItemViewType(position)) {
            ViewType.NEW_ITEM.value -> {
                if (holder is PlainViewHolder) {
                    // The cast holds because getItemViewType chose NEW_ITEM from this same item.
                    // The holder check skips a holder of another class.
                    bindNewItem(holder, item as ReportItem.PlaceholderItem, position)
                }
            }

            ViewType.EXIST_ITEM.value -> {
                if (holder is ReportItemViewHolder) {
                    bindExistItem(holder, item as ReportItem.ExistItem, position)
                }
            }

            else -> return
        }
    }

    private fun bindNewItem(holder: PlainViewHolder, item: ReportItem.PlaceholderItem, position: Int) {
        val itemView = holder.itemView

        itemView.setDebouncedClickListener {
            // The listener gets the position from bind time.
            notifyNewItemClick(position, item)
        }
    }

    private fun bindExistItem(holder: ReportItemViewHolder, item: ReportItem.ExistItem, position: Int) {
        holder.itemView.setDebouncedClickListener {
            notifyExistItemClick(position, item)
        }
        holder.deleteLayout.setDebouncedClickListener {
            notifyDeleteClick(item)
        }
        // Maps the report type to a background selector and a fixed label. Any other type gets
        // resource 0, which clears the background, and an empty label.
        val (categoryResId, categoryText) = when (item.data.reportType) {
            ReportType.SPEED_CAMERA -> Pair(R.drawable.airre_selector_report_list_camera, "단속 카메라")
            ReportType.PLACE_INFO -> Pair(R.drawable.airre_selector_report_list_location, "장소 정보")
            ReportType.ROAD -> Pair(R.drawable.airre_selector_report_list_road, "도로 문제")
            ReportType.ETC -> Pair(R.drawable.airre_selector_report_list_etc, "기타")
            else -> Pair(0, "")
        }

        holder.background.setBackgroundResource(categoryResId)
        holder.category.text = categoryText
        holder.date.text = item.data.date

        val lat = (item.data.x * 1.2).toInt()
        val lon = item.data.y
        // The address text is computed during binding, on the calling thread.
        holder.address.text = AddressResolver.getInstance().searchText(lat, lon)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Unlike updateList, this runs on the calling thread and swaps in a new empty list.
        items = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Only one listener is kept, and both placeholder and existing-item clicks reach it.
     */
    fun setOnItemClickListener(cb: (Int, ReportItem) -> Unit) {
        onItemClickListener = cb
    }

    fun setOnDeleteClickListener(cb: (ReportItem) -> Unit) {
        onDeleteClickListener = cb
    }

    private fun notifyNewItemClick(position: Int, item: ReportItem.PlaceholderItem) {
        onItemClickListener?.invoke(position, item)
    }

    private fun notifyExistItemClick(position: Int, item: ReportItem.ExistItem) {
        onItemClickListener?.invoke(position, item)
    }

    /**
     * Does nothing while no delete listener is set.
     */
    private fun notifyDeleteClick(item: ReportItem.ExistItem) {
        onDeleteClickListener?.invoke(item)
    }
}
