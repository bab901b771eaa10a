/*
 * Turns a list of BottomSheetItem rows into RecyclerView rows, with one layout per item subtype.
 * getItemViewType maps each item to an ItemViewType value, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder passes both to one of three bind functions, which
 * set text, icons, darkTheme colours and a debounced click. Clicks are only reported to the
 * listener; the adapter never changes an item's selected flag, so the caller must update items and
 * call updateList to show the change.
 */
package com.melvotor.common.component.popup.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda

import com.pritabex.melvotor.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomSheetListAdapter(
    private var context: Context,
    private var items: List<BottomSheetItem>,
    private var darkTheme: Boolean) : RecyclerView.Adapter<BottomSheetViewHolder>() {

    // checked Listener
    private var itemCheckedListener : ((position: Int, item: BottomSheetItem, isChecked: Boolean) -> Unit)? = null

    // viewType 정의
    enum class ItemViewType(val value: Int) {
        BOTTOM_ITEM_RADIO(0),           // 한글자 라디오
        BOTTOM_ITEM_RADIO_TWO_LINE(1),  // 두글자 라디오
        BOTTOM_ITEM_TEXT(2)             // 두개 글자
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position falls back to the single-line radio type instead of throwing.
        // Because BottomSheetItem is sealed, adding a subtype forces a new branch in the when
        // below.
        val item = items.getOrNull(position) ?: return ItemViewType.BOTTOM_ITEM_RADIO.value

        return when (item) {
            is BottomSheetItem.RadioItem -> ItemViewType.BOTTOM_ITEM_RADIO.value
            is BottomSheetItem.RadioTwoLineItem -> ItemViewType.BOTTOM_ITEM_RADIO_TWO_LINE.value
            is BottomSheetItem.TextItem -> ItemViewType.BOTTOM_ITEM_TEXT.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val v: BottomSheetViewHolder
        if (viewType == ItemViewType.BOTTOM_ITEM_RADIO.value) {
            v = RadioViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_list_radio, parent, false) as ConstraintLayout)
        } else if (viewType == ItemViewType.BOTTOM_ITEM_RADIO_TWO_LINE.value) {
            v = RadioSettingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_list_radio_two_line, parent, false) as ConstraintLayout)
        } else if (viewType == ItemViewType.BOTTOM_ITEM_TEXT.value) {
            v = IconSettingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_list_text, parent, false) as ConstraintLayout)
        } else {
            v = RadioViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_list_radio, parent, false) as ConstraintLayout)
        }
        return v
    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return

        // The type is recomputed from the item itself, so each item cast follows a subtype match.
        // The holder check returns without binding if a holder of another class arrives.
        when(getItemViewType(position)) {
            ItemViewType.BOTTOM_ITEM_RADIO.value -> {
                if (holder !is RadioViewHolder) return
                bindRadio(holder, item as BottomSheetItem.RadioItem, position)
            }
            ItemViewType.BOTTOM_ITEM_RADIO_TWO_LINE.value -> {
                if (holder !is RadioSettingViewHolder) return
                bindRadioTwoLine(holder, item as BottomSheetItem.RadioTwoLineItem, position)
            }
            ItemViewType.BOTTOM_ITEM_TEXT.value -> {
                if (holder !is IconSettingViewHolder) return
                bindText(holder, item as BottomSheetItem.TextItem, position)
            }
        }
    }

    /**
     * 한글자 라디오
     */
    private fun bindRadio(holder: RadioViewHolder, item: BottomSheetItem.RadioItem, position: Int) {
        // The click reports the position captured at bind time; updateList rebinds every row, so a
        // new list gets fresh positions.
        holder.itemView.setDebouncedClickListenerLambda {
            // listener callback
            itemCheckedListener?.invoke(position, item, !item.selected)
        }

        // icon
        holder.iconView.apply {
            val icon = item.iconRes
            // A resource id of 0 or below, such as the default -1, hides the icon with GONE so the
            // title takes its space. Otherwise the id is set as the background before the icon is
            // shown.
            this.visibility = when (icon <= 0) {
                true -> View.GONE
                false -> {
                    this.setBackgroundResource(icon)
                    View.VISIBLE
                }
            }
        }

        // color
        val (bgColor, textColor) = if (darkTheme) {
            Pair(R.color.airre_color_ffffff, R.color.airre_color_161616)
        } else {
            Pair(R.color.airre_color_33373c, R.color.airre_color_d5d5d5)
        }

        // color
        holder.itemView.setBackgroundResource(bgColor)
        holder.titleView.setTextColor(ContextCompat.getColor(context, textColor))

        // drawable
        val radio = when (darkTheme) {
            true -> R.drawable.airre_selector_setting_radio
            else -> R.drawable.airre_selector_setting_night_radio
        }
        holder.radioView.setBackgroundResource(radio)

        // text
        holder.titleView.text = item.title
        // isSelected drives the selector drawable set above, so the checked look follows
        // item.selected on every bind, including recycled rows.
        holder.radioView.isSelected = item.selected
    }

    /**
     * 두글자 라디오
     */
    private fun bindRadioTwoLine(holder: RadioSettingViewHolder, item: BottomSheetItem.RadioTwoLineItem, position: Int) {
        // Same click rule as bindRadio: the listener gets the inverse of the current selected
        // flag.
        holder.itemView.setDebouncedClickListenerLambda {
            // callback
            itemCheckedListener?.invoke(position, item, !item.selected)
        }

        // color
        val (bgColor, mainTextColor, subTextColor) = if (darkTheme) {
            Triple(R.color.airre_color_ffffff, R.color.airre_color_161616, R.color.airre_color_898989)
        } else {
            Triple(R.color.airre_color_33373c, R.color.airre_color_d5d5d5, R.color.airre_color_898989)
        }

        // color
        holder.itemView.setBackgroundResource(bgColor)
        holder.mainNameView.setTextColor(ContextCompat.getColor(context, mainTextColor))
        holder.subNameView.setTextColor(ContextCompat.getColor(context, subTextColor))

        // drawable
        val radio = when (darkTheme) {
            true -> R.drawable.airre_selector_setting_radio
            else -> R.drawable.airre_selector_setting_night_radio
        }
        holder.radioView.setBackgroundResource(radio)

        // text
        holder.mainNameView.text = item.title
        holder.subNameView.text = item.subTitle
        holder.radioView.isSelected = item.selected
    }

    /**
     * 두개 글자
     */
    private fun bindText(holder: IconSettingViewHolder, item: BottomSheetItem.TextItem, position: Int) {
        // Text rows have no checked state, so the listener always receives false.
        holder.itemView.setDebouncedClickListenerLambda {
            // callback
            itemCheckedListener?.invoke(position, item, false)
        }

        // icon
        holder.iconView.apply {
            val icon = item.icon
            this.visibility = when (icon <= 0) {
                true -> View.GONE
                false -> {
                    this.setBackgroundResource(icon)
                    View.VISIBLE
                }
            }
        }

        // color
        val (bgColor, mainTextColor, subTextColor) = if (darkTheme) {
            Triple(R.color.airre_color_ffffff, R.color.airre_color_161616, R.color.airre_color_161616)
        } else {
            Triple(R.color.airre_color_33373c, R.color.airre_color_d5d5d5, R.color.airre_color_afafaf)
        }

        // color
        holder.itemView.setBackgroundResource(bgColor)
        holder.nameView.setTextColor(ContextCompat.getColor(context, mainTextColor))
        holder.subNameView.setTextColor(ContextCompat.getColor(context, subTextColor))

        holder.subNameView.setBackgroundResource(
            if (darkTheme) R.drawable.tw_corner_bg_gray10 else R.drawable.tw_corner_bg_626262)

        // text
        holder.nameView.text = item.title

        // visible
        holder.subNameView.apply {
            // An empty subtitle hides the view without setting its text, so a recycled row can
            // keep older text while hidden.
            this.visibility = when (item.subTitle.isEmpty()) {
                true -> View.GONE
                false -> {
                    holder.subNameView.text = item.subTitle
                    View.VISIBLE
                }
            }
        }

        // icon
        holder.subIconView.apply {
            val icon = item.subIcon
            this.visibility = when (icon <= 0) {
                // Unlike the leading icon, a missing sub-icon uses INVISIBLE and keeps its space
                // in the layout.
                true -> View.INVISIBLE
                false -> {
                    this.setBackgroundResource(icon)
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setOnItemCheckedListener(cb: (position: Int, item: BottomSheetItem, isChecked: Boolean) -> Unit) {
        itemCheckedListener = cb
    }

    fun updateList(temp: List<BottomSheetItem>) {
        // The list swap and notifyDataSetChanged run in a new coroutine on the main dispatcher.
        // Called from the main thread, they happen after this call returns, and then every row is
        // rebound and its view type recomputed.
        CoroutineScope(Dispatchers.Main).launch {
            items = temp
            notifyDataSetChanged()
        }
    }

}
