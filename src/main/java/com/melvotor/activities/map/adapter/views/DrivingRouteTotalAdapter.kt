/*
 * Feeds a RecyclerView list of route summary rows of three kinds (group-drive friends, road
 * segments, and first/end points), choosing a layout for each kind and styling the selected row.
 * Each bind attaches a debounced click listener that hands off to a companion handler. The handler
 * flips the item's selected flag and updates selectedPosition, plus selectedFriend for group rows.
 * It then reports to the registered callback and rebinds every row with notifyDataSetChanged.
 * During binding, selectedPosition alone decides the highlight, and each bound item's selected
 * flag is rewritten to match it.
 */
package com.melvotor.activities.map.adapter.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melvotor.adapter.route.RouteType
import com.melvotor.utils.formatDistance
import com.melvotor.utils.formatDistanceWithUnit
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DrivingRouteTotalAdapter : RecyclerView.Adapter<BaseRouteViewHolder2>() {

    /**
     * Current rows; updateList replaces the whole list and it is never edited in place here.
     */
    private var items: List<RouteTotalItem> = ArrayList()

    /**
     * Friend of the last selected group row, compared by private key in onGroupItemClick to detect
     * a second tap on the same friend.
     */
    private var selectedFriend: TWFriend? = null

    /**
     * Receives position, item, a selected flag and an action; the action is null for road and
     * first/end rows.
     */
    private var clickCallback: ((Int, RouteTotalItem, Boolean,  ClickAction?) -> Unit)? = null

    /**
     * Index of the highlighted row, or -1 when none; the bind methods set styling and
     * item.selected from it.
     */
    private var selectedPosition = -1

    override fun getItemViewType(position: Int): Int {
        // An index outside the list falls back to the general type instead of throwing.
        val item = items.getOrNull(position) ?: return RouteTotalType.ROUTE_TOTAL_GENERAL.value
        return when (item) {
            is RouteTotalItem.RouteTotalGroupDrive -> RouteTotalType.ROUTE_TOTAL_GROUP.value
            is RouteTotalItem.RouteTotalGeneralDrive -> RouteTotalType.ROUTE_TOTAL_GENERAL.value
            is RouteTotalItem.RouteTotalFirstEndItem -> RouteTotalType.ROUTE_TOTAL_FIRST_END.value
        }
    }

    override fun getItemCount(): Int = items.size


    /**
     * viewType is one of the RouteTotalType values from getItemViewType; first/end rows and any
     * unknown type reuse the road layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRouteViewHolder2 {
        return when {
            viewType == RouteTotalType.ROUTE_TOTAL_GROUP.value -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.bottom_sheet_group_drive_route_item, parent, false
                ) as ConstraintLayout
                BottomSheetGroupDriveViewHolder(layout)
            }
            viewType == RouteTotalType.ROUTE_TOTAL_GENERAL.value -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.bottom_sheet_route_item, parent, false
                ) as ConstraintLayout
                BottomSheetRoadViewHolder(layout)
            }
            else -> {
                val layout = LayoutInflater.from(parent.context).inflate(
                    R.layout.bottom_sheet_route_item, parent, false
                ) as ConstraintLayout

                BottomSheetRoadViewHolder(layout)
            }
        }
    }


    override fun onBindViewHolder(holder: BaseRouteViewHolder2, position: Int) {
        // Rows removed before binding are skipped.
        val item = items.getOrNull(position) ?: return
        val viewType = getItemViewType(position)
        when (viewType) {
            RouteTotalType.ROUTE_TOTAL_GROUP.value -> {
                // The cast below is reached only after the holder type matches the layout chosen
                // in onCreateViewHolder; on a mismatch the row is left unbound.
                if (holder !is BottomSheetGroupDriveViewHolder) return
                val item = item as RouteTotalItem.RouteTotalGroupDrive
                bindGroupItem(holder, item, position)

            }

            RouteTotalType.ROUTE_TOTAL_GENERAL.value -> {
                if (holder !is BottomSheetRoadViewHolder) return
                val item = item as RouteTotalItem.RouteTotalGeneralDrive
                bindGeneralItem(holder, item, position)

            }

            RouteTotalType.ROUTE_TOTAL_FIRST_END.value -> {
                if (holder !is BottomSheetRoadViewHolder) return
                val item = item as RouteTotalItem.RouteTotalFirstEndItem
                bindFirstEndItem(holder, item, position)
            }
        }
    }


    private fun bindFirstEndItem(holder: BottomSheetRoadViewHolder, item: RouteTotalItem.RouteTotalFirstEndItem, position: Int) {
        // Both branches write every styled property, so a recycled holder keeps no styling from
        // its previous row.
        if (this.selectedPosition == position) {
            holder.roadNameText.setTextColor(Color.parseColor("#3863D1"))
            holder.roadNameText.typeface = holder.roadNameText.getRegularTypeface(holder.roadNameText.context)
            item.selected = true

        } else {
            holder.roadNameText.setTextColor(Color.parseColor("#161616"))
            holder.roadNameText.typeface = holder.roadNameText.getBoldTypeface(holder.roadNameText.context)
            item.selected = false

        }

        holder.roadSymbol.setImageResource(item.icon)
        holder.roadNameText.text = item.title
        // The listener is reattached on each bind so the captured position and item match this
        // row.
        holder.itemView.findViewById<View>(R.id.cl_bottom_sheet_view).setDebouncedClickListener {
            onFirstEndItemClick(item, this, position, it)

        }
    }


    private fun bindGeneralItem(holder: BottomSheetRoadViewHolder, item: RouteTotalItem.RouteTotalGeneralDrive, position: Int) {

        if (this.selectedPosition == position) {
            holder.roadNameText.setTextColor(Color.parseColor("#3863D1"))
            holder.roadNameText.typeface = holder.roadNameText.getRegularTypeface(holder.roadNameText.context)
            holder.distText.setTextColor(Color.parseColor("#7694DF"))
            item.selected = true

        } else {
            holder.roadNameText.setTextColor(Color.parseColor("#161616"))
            holder.roadNameText.typeface = holder.roadNameText.getBoldTypeface(holder.roadNameText.context)
            holder.distText.setTextColor(Color.parseColor("#626262"))
            item.selected = false
        }

        // Pairs an icon with the badge text. A positive road number with road type 1 to 5 shows
        // the number: type 2 with number 7 gives the nation icon and "7", and type 5 gets the
        // default icon but still shows its number. Anything else shows the default icon and no
        // text.
        val iconResId = when {
            item.roadNumber > 0 && item.roadType in 1..5 -> when (item.roadType) {
                1 -> R.drawable.route_bottom_highway_type
                2, 3 -> R.drawable.route_bottom_nation_type
                4 -> R.drawable.route_bottom_metro_city_type
                else -> R.drawable.route_bottom_default_type
            } to item.roadNumber.toString()

            else -> R.drawable.route_bottom_default_type to ""
        }

        holder.roadSymbol.setImageResource(iconResId.first)
        holder.roadTypeText.text = iconResId.second
        holder.roadNameText.text = item.title
        holder.distText.text = item.dist.formatDistanceWithUnit(10)

        // The run block ignores roadType, so side and bottom padding are always 1dp; only the top
        // padding differs, 8dp for type 1 and 1dp otherwise.
        val padding = item.roadType.run { 1.dpToPxInt(holder.roadTypeText) }
        val paddingTop = if (item.roadType == 1) 8.dpToPxInt(holder.roadTypeText) else 1.dpToPxInt(holder.roadTypeText)
        // Comparing only the top value is enough because the side and bottom values are always
        // 1dp.
        if (holder.roadTypeText.paddingTop != paddingTop) {
            holder.roadTypeText.setPadding(padding, paddingTop, padding, padding)
        }

        holder.itemView.findViewById<View>(R.id.cl_bottom_sheet_view).setDebouncedClickListener {
            onGeneralItemClick(item, this, position, it)

        }
    }

    private fun bindGroupItem(holder: BottomSheetGroupDriveViewHolder, item: RouteTotalItem.RouteTotalGroupDrive, position: Int) {

        if (selectedPosition == position) {
            holder.driveDistText.setTextColor(Color.parseColor("#7694DF"))
            holder.driveNameText.typeface = holder.driveNameText.getRegularTypeface(holder.driveNameText.context)
            holder.driveNameText.setTextColor(Color.parseColor("#3863D1"))
            item.selected = true
        } else {
            // The background is set only in this branch; the selected branch keeps whatever
            // background the holder already has, including one set in onGroupItemClick.
            holder.itemView.setBackgroundResource(R.color.airre_color_ffffff)
            holder.driveDistText.setTextColor(Color.parseColor("#898989"))
            holder.driveNameText.typeface = holder.driveNameText.getBoldTypeface(holder.driveNameText.context)
            holder.driveNameText.setTextColor(Color.parseColor("#161616"))
            item.selected = false
        }

        // Comparing to true means a null isMe, where allowed, shows the contact's display name.
        if (item.friend.rcFriend.isMe == true) {
            holder.driveNameText.text = "나"
        } else {
            holder.driveNameText.text = item.friend.userInfo.dpName
        }

        holder.driveDistText.text = item.friend.rcFriend.remainDistance.formatDistance()

        // Image sources are tried in order: SNS URL, then contact image URI, then the default
        // icon. Clearing the Glide request first stops a pending load from replacing the default
        // icon on a recycled holder.
        if (item.friend.rcFriend.snsImageUrl.isNotEmpty()) {
            Glide.with(holder.itemView).load(item.friend.rcFriend.snsImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.group_drive_default_user_icon)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .circleCrop()
                )
                .into(holder.driveIcon)

        } else if (item.friend.userInfo.contactsImgUri != null) {
            Glide.with(holder.itemView)
                .load(item.friend.userInfo.contactsImgUri)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.group_drive_default_user_icon)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .circleCrop()
                )
                .into(holder.driveIcon)
        } else {
            Glide.with(holder.itemView).clear(holder.driveIcon)
            holder.driveIcon.setImageResource(R.drawable.group_drive_default_user_icon)
        }

        // Overwrites the distance set above. A disallowed location wins first, then arrival at the
        // goal, then a valid location shows the admin name and remaining distance; otherwise the
        // no-location label appears.
        holder.driveDistText.text = when {
            !item.friend.rcFriend.allowFlag -> "위치 허용 안됨"
            item.friend.rcFriend.status == RouteType.GOAL -> "목적지 도착"
            item.friend.hasValidLocation() -> {
                String.format("%s | %s", item.friend.rcFriend.adminName, item.friend.rcFriend.remainDistance.formatDistance())

            }

            else -> "위치정보 없음"
        }

        // The rank icon follows list position, so row order is the ranking; positions past 9 reuse
        // the first-place icon.
        val rankResId = when (position) {
            0 -> if (item.friend.rcFriend.allowFlag) R.drawable.route_1st_leader_drive_icon else R.drawable.group_drive_default_user_icon
            1 -> R.drawable.route_2nd_leader_drive_icon
            2 -> R.drawable.route_3rd_leader_drive_icon
            3 -> R.drawable.route_4th_leader_drive_icon
            4 -> R.drawable.route_5th_leader_drive_icon
            5 -> R.drawable.route_6th_leader_drive_icon
            6 -> R.drawable.route_7th_leader_drive_icon
            7 -> R.drawable.route_8th_leader_drive_icon
            8 -> R.drawable.route_9th_leader_drive_icon
            9 -> 2131231210
            else -> R.drawable.route_1st_leader_drive_icon
        }

        // Rows without location permission get no rank background at all, whatever rankResId
        // holds.
        if (item.friend.rcFriend.allowFlag) {
            holder.driveRankIcon.setBackgroundResource(rankResId)
        } else {
            holder.driveRankIcon.background = null
        }
        holder.itemView.findViewById<View>(R.id.cl_bottom_sheet_group_drive_view).setDebouncedClickListener {
            onGroupItemClick(item, this, position, holder, it)

        }
    }

    /**
     * Drops the highlight on every row; selectedFriend is kept until clearSelectedFriend is
     * called.
     */
    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun clearSelectedFriend() {
        selectedFriend = null
    }

    fun setOnItemClickCallback(cb: (Int, RouteTotalItem, Boolean, ClickAction?) -> Unit) {
        clickCallback = cb
    }

    /**
     * The swap and refresh run later on the main thread. Right after this returns, getItemCount
     * still reports the old list, even when the call comes from the main thread.
     */
    fun updateList(temp: List<RouteTotalItem>) {
        CoroutineScope(Dispatchers.Main).launch {
            items = temp
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Toggles this row. Tapping unselected row 3 sets selectedPosition to 3 and reports true;
         * tapping it again reports false and sets -1. A previously selected row gets its selected
         * flag reset when it is rebound.
         */
        private fun onGeneralItemClick(item: RouteTotalItem.RouteTotalGeneralDrive, adapter: DrivingRouteTotalAdapter, position: Int, view: View) {
            item.selected = !item.selected
            adapter.selectedPosition = if (item.selected) position else -1
            adapter.clickCallback?.invoke(position, item, item.selected, null)
            adapter.notifyDataSetChanged()
        }

        /**
         * A group row without location permission only asks the callback for the allow popup and
         * changes no selection state.
         */
        private fun onGroupItemClick(item: RouteTotalItem.RouteTotalGroupDrive, adapter: DrivingRouteTotalAdapter, position: Int, holder: BottomSheetGroupDriveViewHolder, view: View) {
            if (item.friend.rcFriend.allowFlag == false) {
                adapter.clickCallback?.invoke(position, item, false, ClickAction.ALLOW_POPUP)
                return
            }


            // A second tap on the already selected friend clears selectedFriend and reports
            // EXPAND_ZOOM_TO_FIT with true. selectedPosition and item.selected are left unchanged.
            if (item.friend.isSameRoute(adapter.selectedFriend)) {
                adapter.selectedFriend = null
                holder.itemView.setBackgroundResource(R.color.airre_color_f2f5fc)
                adapter.clickCallback?.invoke(position, item, true, ClickAction.EXPAND_ZOOM_TO_FIT) // 선택 해제
            } else {
                // 다른 selectedFriend가 있을 경우 해제 후 현재 selectedFriend 설정
                item.selected = !item.selected
                if (item.selected) {
                    holder.itemView.setBackgroundResource(R.color.airre_color_ffffff)
                    adapter.selectedFriend = item.friend
                    adapter.selectedPosition = position
                    adapter.clickCallback?.invoke(position, item, true, ClickAction.ZOOM_TO_FIT_NAME)
                } else {
                    holder.itemView.setBackgroundResource(R.color.airre_color_ffffff)
                    adapter.selectedPosition = -1
                    adapter.clickCallback?.invoke(position, item, false, ClickAction.DEFAULT)

                }
            }
            // A full rebind is needed so the previously highlighted row loses its styling.
            adapter.notifyDataSetChanged()
            return
        }

        /**
         * Same toggle rule as onGeneralItemClick, applied to first and end rows.
         */
        private fun onFirstEndItemClick(item: RouteTotalItem.RouteTotalFirstEndItem, adapter: DrivingRouteTotalAdapter, position: Int, view: View) {
            item.selected = !item.selected
            adapter.selectedPosition = if (item.selected) position else -1
            adapter.clickCallback?.invoke(position, item, item.selected, null)
            adapter.notifyDataSetChanged()

        }

    }

    /**
     * value is the RecyclerView view type; getItemViewType and onCreateViewHolder must agree on
     * it.
     */
    enum class RouteTotalType(val value: Int) {
        ROUTE_TOTAL_GROUP(0), ROUTE_TOTAL_GENERAL(1), ROUTE_TOTAL_FIRST_END(2)
    }

    /**
     * Tells the callback which map reaction a group row tap asks for.
     */
    enum class ClickAction(val value: Int) {
        ALLOW_POPUP(1),
        ZOOM_TO_FIT_NAME(2),
        EXPAND_ZOOM_TO_FIT(3),
        DEFAULT(4)
    }
}
