/*
 * Holds the five views of a history row, looked up by id once when the holder is created and
 * filled by the adapter's bindHistoryItem; creation throws if any id is missing from the layout.
 */
package com.melvotor.activities.aircash

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritabex.melvotor.R

import air.component.NaviTextView

class CashHistoryViewHolder (view: ConstraintLayout) : CashRowViewHolder(view) {
    var dateView: NaviTextView = view.findViewById(R.id.tv_date)
    var actionView: NaviTextView = view.findViewById(R.id.tv_accum_use_action)
    var detailView: NaviTextView = view.findViewById(R.id.tv_accum_use_detail)
    var usedCashView: NaviTextView = view.findViewById(R.id.tv_used_cash)
    var dividerView: View = view.findViewById(R.id.vDivider)
}
