/*
 * Holds the single text view of a notice row, found by id on creation and filled by the adapter's
 * bindNoticeItem.
 */
package com.melvotor.activities.aircash

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritabex.melvotor.R

import air.component.NaviTextView

class CashNoticeViewHolder (view: ConstraintLayout) : CashRowViewHolder(view) {
    var noticeView: NaviTextView = view.findViewById(R.id.tv_notice)
}
