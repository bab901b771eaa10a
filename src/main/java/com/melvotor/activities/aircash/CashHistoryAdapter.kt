/*
 * Feeds a RecyclerView from a list of CashItem values, showing history rows and notice rows.
 * getItemViewType maps each item's subclass to a CashViewType value, onCreateViewHolder inflates
 * the matching layout and holder for that value, and onBindViewHolder checks both the type and the
 * holder class before filling views. historyList is the shared state behind all three; updateList
 * replaces it on the main thread and redraws every row.
 */
package com.melvotor.activities.aircash

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melvotor.activities.map.adapter.views.highlightTextWithSize
import com.pritabex.melvotor.R

import java.text.DecimalFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CashHistoryAdapter (
    var context: Context,
    var historyList: List<CashItem>,
): RecyclerView.Adapter<CashRowViewHolder>() {
    /**
     * Formats with thousands grouping and an explicit sign, e.g. 1500 becomes "+1,500" and -300
     * becomes "-300".
     */
    private val numberFormat = DecimalFormat("#,###").apply{
        positivePrefix = "+"
        negativePrefix = "-"
    }

    /**
     * These Int values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder switch on, so they must stay distinct.
     */
    enum class CashViewType(val value: Int) {
        CASH_HISTORY(0),
        CASH_NOTICE(1),
    }

    private fun bindHistoryItem(holder: CashHistoryViewHolder, item: CashItem.CashHistoryItem, position: Int) {
        holder.dateView.text = item.date
        holder.actionView.text = item.type
        holder.detailView.text = item.detail

        val number = numberFormat.format(item.cash)

        // Zero falls in the first branch and is coloured like a gain.
        val textColor = if (item.cash >= 0)
            R.color.airre_color_3863d1
        else
            R.color.airre_color_f55845
        // The highlight argument is the entire formatted text, not a part of it.
        holder.usedCashView.text = number.highlightTextWithSize(
            context = context,
            highlight = number,
            colorRes = textColor,
        )

        // Set in both directions on every bind because a recycled holder keeps the visibility from
        // the row it showed before.
        holder.dividerView.visibility =  if (item.divider) View.VISIBLE else View.GONE
    }

    private fun bindNoticeItem(holder: CashNoticeViewHolder, item: CashItem.CashNoticeItem, position: Int) {
        holder.noticeView.text =  item.notice
    }

    override fun onBindViewHolder(holder: CashRowViewHolder, position: Int) {
        // A position past the list end leaves the holder unchanged.
        val item = historyList.getOrNull(position) ?: return

        // The casts below rely on getItemViewType having derived this type from the same item's
        // class.
        when (getItemViewType(position)) {
            CashViewType.CASH_HISTORY.value -> {
                // A holder of the other class is skipped rather than cast and filled.
                if (holder !is CashHistoryViewHolder) return
                bindHistoryItem(holder, item as CashItem.CashHistoryItem, position)
            }

            CashViewType.CASH_NOTICE.value -> {
                if (holder !is CashNoticeViewHolder) {
                    return
                }
                bindNoticeItem(holder, item as CashItem.CashNoticeItem, position)
            }
        }

    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    /**
     * Out-of-range positions fall back to the history type, matching onCreateViewHolder's default.
     * No else is needed because CashItem is sealed with exactly two subclasses.
     */
    override fun getItemViewType(position: Int): Int {
        return when (historyList.getOrNull(position)) {
            null -> CashViewType.CASH_HISTORY.value
            is CashItem.CashHistoryItem -> CashViewType.CASH_HISTORY.value
            is CashItem.CashNoticeItem -> CashViewType.CASH_NOTICE.value
        }
    }

    /**
     * Both row layouts need a ConstraintLayout root, since the inflated view is cast to it before
     * reaching the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CashRowViewHolder {
        val row: ConstraintLayout

        when (viewType) {
            CashViewType.CASH_HISTORY.value -> {
                row = LayoutInflater.from(parent.context).inflate(
                    R.layout.cash_history_list_row,
                    parent,
                    false
                ) as ConstraintLayout

                return CashHistoryViewHolder(row)
            }

            CashViewType.CASH_NOTICE.value -> {
                row = LayoutInflater.from(parent.context).inflate(
                    R.layout.cash_history_notice_row,
                    parent,
                    false
                ) as ConstraintLayout

                return CashNoticeViewHolder(row)
            }

            else ->  {
                // Unknown view types still get a history row, the same choice getItemViewType
                // makes for a missing item.
                row = LayoutInflater.from(parent.context).inflate(
                    R.layout.cash_history_list_row,
                    parent,
                    false
                ) as ConstraintLayout

                return CashHistoryViewHolder(row)
            }
        }
    }

    /**
     * The list swap and the full refresh are posted together to the main thread; the new list
     * appears only once that coroutine runs, not when this returns.
     */
    fun updateList(temp: List<CashItem>) {
        CoroutineScope(Dispatchers.Main).launch {
            historyList = temp
            notifyDataSetChanged()
        }
    }
}
