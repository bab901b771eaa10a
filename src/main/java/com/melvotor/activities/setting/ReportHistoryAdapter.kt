/*
 * Shows a list of past reports in a RecyclerView, one row per ReportHistoryInfo. onBindViewHolder
 * turns each item's progressType code into a status. From that status it picks the reward group's
 * visibility, the reward label color and a progress icon. It also splits cashInfo into a label and
 * an amount, then hands everything to the holder's bind, which writes the values into the row's
 * views. updateList replaces the whole backing list on the main thread and redraws every row.
 */
package com.melvotor.activities.setting

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melvotor.adapter.report.ReportHistoryInfo
import com.melvotor.adapter.report.ReportType
import com.pritabex.melvotor.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import air.component.NaviTextView

class ReportHistoryAdapter() : RecyclerView.Adapter<ReportHistoryAdapter.ReportHistoryViewHolder>() {

  /**
   * Backing list read by getItemCount and onBindViewHolder; updateList replaces it as a whole and
   * nothing edits it in place.
   */
  private var reports: List<ReportHistoryInfo> = ArrayList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportHistoryViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.report_history_item, parent, false)
    return ReportHistoryViewHolder(view)
  }

  override fun onBindViewHolder(holder: ReportHistoryViewHolder, position: Int) {
    val currentItem = reports[position]
    // Codes other than 1, 2, 3, 5 and 6 match no status branch below, so no visibility, color or
    // icon is set for them and iconResource stays 0.
    val reportState = when (currentItem.progressType) {
      "1" -> ReceiptStatus.RECEIPT
      "2" -> ReceiptStatus.PROCESSING
      "3" -> ReceiptStatus.SUCCESS
      "5" -> ReceiptStatus.ALREADY_SUCCESS
      "6" -> ReceiptStatus.UNCONFIRMED
      else -> ReportType.NONE
    }
    // cashInfo is split on commas: "Bonus,500" gives desc "Bonus" and cash "500", and parts after
    // the second are ignored. A value with no comma leaves both strings empty.
    val reward = currentItem.cashInfo.split(",")
    var desc = ""
    var cash = ""
    var iconResource = 0
    if (reward.size > 1) {
      desc = reward[0]
      cash = reward[1]
    }

    // Only SUCCESS and ALREADY_SUCCESS show the reward group, each with its own label color;
    // RECEIPT, PROCESSING and UNCONFIRMED hide it.
    when(reportState) {
      ReceiptStatus.RECEIPT -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_reward).visibility = View.GONE
        // The raw value goes through bind to setBackgroundResource on the progress image.
        iconResource = 2131231565
      }
      ReceiptStatus.PROCESSING -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_reward).visibility = View.GONE
        iconResource = 2131231566
      }
      ReceiptStatus.SUCCESS -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_reward).visibility = View.VISIBLE
        holder.itemView.findViewById<NaviTextView>(R.id.tv_reward_type).setTextColor(Color.parseColor("#ffa9a9"))
        iconResource = 2131231567
      }
      ReceiptStatus.ALREADY_SUCCESS -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_reward).visibility = View.VISIBLE
        holder.itemView.findViewById<NaviTextView>(R.id.tv_reward_type).setTextColor(Color.parseColor("#ffd25d"))
        iconResource = 2131231567
      }
      ReceiptStatus.UNCONFIRMED -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_reward).visibility = View.GONE
        iconResource = 2131231567
      }
      else -> {}
    }
    // Runs after the status switch so a missing reward overrides it: even a SUCCESS row hides the
    // reward group when cashInfo had no comma.
    if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(cash)) {
      holder.itemView.findViewById<ConstraintLayout>(R.id.cl_reward).visibility = View.GONE
    }

    holder.bind(desc, cash, iconResource, currentItem.date, currentItem.mainCategory, currentItem.reportingPoint)

  }

  override fun getItemCount(): Int {
    return reports.size
  }

  inner class ReportHistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    var rootView: View = v

    /**
     * Looks up each view by id on every call and overwrites its text or background, so these six
     * fields of a reused row always take the new item's values.
     */
    fun bind(rewardTypeText: String, rewardInfo: String, iconResource: Int, date: String, mainCate: String, reportingPoint: String) {
      rootView.findViewById<ImageView>(R.id.iv_report_progress).setBackgroundResource(iconResource)
      rootView.findViewById<NaviTextView>(R.id.tv_date).text = date
      rootView.findViewById<NaviTextView>(R.id.tv_cate).text = mainCate
      rootView.findViewById<NaviTextView>(R.id.tv_reward_success).text = rewardInfo
      rootView.findViewById<NaviTextView>(R.id.tv_reward_type).text = rewardTypeText
      rootView.findViewById<NaviTextView>(R.id.tv_addr).text = reportingPoint
    }
  }


  /**
   * The swap and notifyDataSetChanged run in a coroutine on Dispatchers.Main, so the adapter is
   * changed on the UI thread whatever thread calls this, and the change may land after this call
   * returns.
   */
  fun updateList(temp: List<ReportHistoryInfo>) {
    CoroutineScope(Dispatchers.Main).launch {
      reports = temp
      notifyDataSetChanged()
    }
  }
}
