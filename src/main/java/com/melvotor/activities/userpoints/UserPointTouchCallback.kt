/*
 * Configures ItemTouchHelper for the user point edit list: vertical drag after a long press, and
 * no swipe. Rows whose m_nID is 0 or 1 get no movement flags. Moves are forwarded to
 * ItemMoveListener.onItemMoved, and a return to the idle state triggers onDragEnded. While a row
 * is dragged, its background is replaced with a highlight colour, and clearView restores it.
 */
package com.melvotor.activities.userpoints

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pritabex.melvotor.R

class UserPointTouchCallback(
    private val moveListener: ItemMoveListener
) : ItemTouchHelper.Callback() {

    /**
     * Holds the dragged row's background from the start of the drag until clearView, which then
     * resets it to null.
     */
    private var originalBackground: Drawable? = null

    interface ItemMoveListener {
        fun onItemMoved(fromPosition: Int, toPosition: Int):Boolean
        fun onDragEnded()
        fun getItem(): MutableList<UserPointEditItem>
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val position = viewHolder.bindingAdapterPosition
        val item = moveListener.getItem().get(position)
        // Zero flags keep pinned entries from being picked up at all.
        if (item.userPoint.m_nID == 0 || item.userPoint.m_nID == 1) return makeMovementFlags(0, 0)

        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        moveListener.onItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Not used
    }

    override fun isLongPressDragEnabled() = true
    override fun isItemViewSwipeEnabled() = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            originalBackground = viewHolder?.itemView?.background
            viewHolder?.itemView?.setBackgroundResource(R.color.inv_color_white_30)
        }
        // Runs when the helper returns to idle, which is how the end of a drag reaches the
        // adapter.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            moveListener.onDragEnded()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.background = originalBackground
        originalBackground = null
    }
}
