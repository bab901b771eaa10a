/*
 * View holder for a report row that finds its background, delete area, and category, date and
 * address text views by id once, when the holder is constructed.
 */
package com.melvotor.activities.setting

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritabex.melvotor.R

import air.component.NaviTextView

class ReportItemViewHolder(view: View) : SettingViewHolder(view) {

    val background: ConstraintLayout = view.findViewById(R.id.cl_background)
    val deleteLayout: ConstraintLayout = view.findViewById(R.id.cl_report_item_delete)

    val category: NaviTextView = view.findViewById(R.id.tv_cate)
    val date: NaviTextView = view.findViewById(R.id.tv_date)
    val address: NaviTextView = view.findViewById(R.id.tv_address)
}
