/*
 * Holds the three text views of a title block, found by id once when the holder is created. The
 * root must be a ConstraintLayout containing all three ids, or creating the holder throws.
 */
package com.melvotor.activities.aircash

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritabex.melvotor.R

import air.component.NaviTextView

class CashTitleViewHolder (view: ConstraintLayout) : CashBaseViewHolder (view) {
    var titleView: NaviTextView = view.findViewById(R.id.tv_notice_title)
    var noticeView: NaviTextView = view.findViewById(R.id.tv_notice_notice)
    var subTitleView: NaviTextView = view.findViewById(R.id.tv_sub_title)
}
