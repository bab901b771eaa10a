/*
 * Shows a list of StampItem values in a RecyclerView and picks one of four layouts for each item
 * by its subtype. getItemViewType maps each item to a ViewType code. onCreateViewHolder inflates
 * the matching layout into a holder and scales it down on compact widths. onBindViewHolder adds
 * behaviour only to existing-accumulate rows, which pass taps with their position and item to the
 * callback given to setOnItemClickListener. updateList swaps the whole list on the main dispatcher
 * and redraws every row.
 */
package com.melvotor.activities.aircash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.aircash.StampItem.StampItemEmpty
import com.melvotor.activities.aircash.StampItem.StampItemExistAccumulate
import com.melvotor.activities.aircash.StampItem.StampItemFailed
import com.melvotor.activities.aircash.StampItem.StampItemPending
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CashStampAdapter : RecyclerView.Adapter<SimpleCashViewHolder?>() {
  /**
   * Only updateList assigns this, and it always replaces the whole list; the class never changes
   * it in place.
   */
  private var items: List<StampItem> = ArrayList()
  /**
   * Stays null until setOnItemClickListener is called, so taps before that call are ignored.
   */
  private var itemClickListener: ((position: Int, item: StampItem) -> Unit)? = null

  /**
   * The value field is the Int view-type code that RecyclerView passes from getItemViewType to
   * onCreateViewHolder.
   */
  enum class ViewType(val value: Int) {
    NO_ACCUMULATE(0),  // 별이 쌓이지 않았을 때
    SUCCESS_CASH(1),
    EXIST_ACCUMULATE(2),  // 기존 적립 레이아웃
    DEFAULT(3)         // 기본
  }

  override fun getItemViewType(position: Int): Int {
    // A position outside the list falls back to the no-accumulate type instead of throwing.
    val item = items.getOrNull(position) ?: return ViewType.NO_ACCUMULATE.value
    // This when has no else branch, so it must cover every StampItem subtype, and a new subtype
    // needs its own case here; StampItemFailed uses the SUCCESS_CASH layout.
    return when (item) {
      is StampItemPending -> ViewType.NO_ACCUMULATE.value
      is StampItemFailed -> ViewType.SUCCESS_CASH.value
      is StampItemExistAccumulate -> ViewType.EXIST_ACCUMULATE.value
      is StampItemEmpty -> ViewType.DEFAULT.value
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleCashViewHolder {
    val holder: SimpleCashViewHolder
    // Each branch inflates its layout without attaching it, so RecyclerView can add it with the
    // parent's layout params. It then shrinks the whole view tree when isCompactWidth reports a
    // narrow view.
    when (viewType) {
      ViewType.NO_ACCUMULATE.value -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.stamp_no_accumulate_item, parent, false) as ConstraintLayout
        holder = CashHeaderViewHolder(view)
        if (view.isCompactWidth()) {
          holder.itemView.scaleViewTree()
        }
      }

      ViewType.SUCCESS_CASH.value -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.stamp_success_cash_item, parent, false) as ConstraintLayout
        holder = CashDividerViewHolder(view)
        if (view.isCompactWidth()) {
          holder.itemView.scaleViewTree()
        }
      }

      ViewType.EXIST_ACCUMULATE.value -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.stamp_exist_accumulate_item, parent, false) as ConstraintLayout
        holder = CashFooterViewHolder(view)
        if (view.isCompactWidth()) {
          holder.itemView.scaleViewTree()
        }
      }

      ViewType.DEFAULT.value -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.stamp_default_item, parent, false) as ConstraintLayout
        holder = CashSpacerViewHolder(view)
        if (view.isCompactWidth()) {
          holder.itemView.scaleViewTree()
        }
      }

      else -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.stamp_no_accumulate_item, parent, false) as ConstraintLayout
        holder = CashHeaderViewHolder(view)
        if (view.isCompactWidth()) {
          holder.itemView.scaleViewTree()
        }
      }
    }
    return holder
  }

  override fun onBindViewHolder(holder: SimpleCashViewHolder, position: Int) {
    val item = items.getOrNull(position) ?: return
    // The view type is worked out again from the same item, so the cast to
    // StampItemExistAccumulate below matches the item's real subtype.
    when (getItemViewType(position)) {
      // Pending, failed and empty rows keep their layout as inflated, with no per-item data and no
      // click handling.
      ViewType.NO_ACCUMULATE.value -> {}

      ViewType.SUCCESS_CASH.value -> {}

      ViewType.EXIST_ACCUMULATE.value -> if (holder is CashFooterViewHolder) bindExistAccumulate(
        holder, item as StampItemExistAccumulate, position
      )

      ViewType.DEFAULT.value -> {}
    }
  }

  override fun getItemCount(): Int = items.size

  fun setOnItemClickListener(cb: (position: Int, item: StampItem) -> Unit) {
    itemClickListener = cb
  }

  /**
   * The assignment and notifyDataSetChanged run in a coroutine on the main dispatcher, not inline,
   * and then every visible row is bound again.
   */
  fun updateList(temp: List<StampItem>) {
    CoroutineScope(Dispatchers.Main).launch {
      items = temp
      notifyDataSetChanged()
    }
  }

  private fun bindExistAccumulate(holder: CashFooterViewHolder, item: StampItemExistAccumulate, position: Int) {
    // The listener keeps the position and item from bind time; binding again replaces it with the
    // new values.
    holder.itemView.setDebouncedClickListener {
      dispatchItemClick(position, item, it)
    }
  }

  private fun dispatchItemClick(position: Int, item: StampItem, view: View) {
    itemClickListener?.invoke(position, item)
  }
}
