/*
 * Builds and shows a modal bottom sheet that lists the given items in a RecyclerView, with a theme
 * picked from the isDark flag. Choosing a row passes its position, item and checked flag to the
 * caller's listener and then closes the sheet. Touching outside or backing out cancels it and
 * calls the optional cancel listener instead.
 */
package com.melvotor.common.component.popup.bottomsheet

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.common.component.popup.bottom.CancelListener
import com.pritabex.melvotor.R

object BottomSheetDialogs {
    fun showBottomSheet(
        context: Context,
        list: List<BottomSheetItem>,
        isDark: Boolean = true,
        onCancel: CancelListener? = null,
        listener: (position: Int, item: BottomSheetItem, checked: Boolean) -> Unit
    ) {
        val theme = if (isDark) R.style.AppBottomSheetDialogTheme else R.style.AppBottomSheetNightDialogTheme

        val dialog = BottomSheetDialog(context, theme)
        dialog.apply {
            behavior.apply {
                // Opening fully expanded with skipCollapsed set means a drag down hides the sheet
                // outright rather than stopping at a collapsed height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                isDraggable = true
            }
            setContentView(R.layout.bottom_sheet_bg)
            setCanceledOnTouchOutside(true)
            setOnCancelListener {
                onCancel?.onCancel()
            }
        }

        val adapter = BottomSheetListAdapter(context, list, isDark).apply {
            // The caller's listener runs before dismiss, so it still sees the dialog on screen;
            // every choice closes the sheet, so only one pick is reported per showing.
            setOnItemCheckedListener { i, item, checked ->
                listener(i, item, checked)
                dialog.dismiss()
            }
        }

        // The lookup only works after setContentView above; if the layout lacks this id nothing is
        // bound and the sheet shows empty.
        dialog.findViewById<RecyclerView>(R.id.rv_component_item)?.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // two-line radio items need spacing between rows
        if (list.getOrNull(0) is BottomSheetItem.RadioTwoLineItem) {
            dialog.findViewById<RecyclerView>(R.id.rv_component_item)?.apply {
                // Only the first item's type is checked, so a list that starts with a two-line
                // radio item gets 12dp gaps on every row.
                this.addItemDecoration(BottomSpacingDecoration(dpToPxInt(12, this)))
            }
        }

        dialog.show()
    }
}
