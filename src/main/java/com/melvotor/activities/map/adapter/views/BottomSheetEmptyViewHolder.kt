/*
 * Wraps a bottom-sheet row layout and looks up none of its child views.
 */
package com.melvotor.activities.map.adapter.views

import androidx.constraintlayout.widget.ConstraintLayout

class BottomSheetEmptyViewHolder(view: ConstraintLayout): BaseRouteViewHolder2(view) {
}
