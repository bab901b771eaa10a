/*
 * Backs an editable list of user points shown as two-line rows of name and address. Entries whose
 * m_nID is 0 or 1 stay pinned, and the rest can be reordered by drag. UserPointTouchCallback
 * drives the adapter through ItemMoveListener: it reads the live list via getItem, asks
 * onItemMoved to swap rows, and calls onDragEnded when the drag goes idle, which passes
 * originalItems and items to the DragCallback. Touching a row's right-hand handle asks the
 * DragCallback to start a drag, and tapping a row flips its selected look and reports the row to
 * the click callback.
 */
package com.melvotor.activities.userpoints

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.NaviTextView

class UserPointEditAdapter : RecyclerView.Adapter<UserPointEditAdapter.UserPointEditViewHolder>(),
    UserPointTouchCallback.ItemMoveListener {

    var items = mutableListOf<UserPointEditItem>()
    private var itemClickCallback: ((Int, UserPointEditItem) -> Unit)? = null
    private var dragCallback: DragCallback? = null

    /**
     * Within this class it is read only in onDragEnded, where it goes to onOrderChanged as the
     * before list next to items.
     */
    var originalItems = mutableListOf<UserPointEditItem>()

    fun setItemClickCallback(cb: (Int, UserPointEditItem) -> Unit) {
        itemClickCallback = cb
    }

    fun setDragCallback(startDrag: DragCallback) {
        this.dragCallback = startDrag
    }

    override fun onDragEnded() {
        dragCallback?.onOrderChanged(originalItems, items)
    }

    /**
     * A move onto a row with m_nID 0 or 1 is refused, so pinned entries keep their places; any
     * other move swaps the two entries in items and animates the change. Example: with IDs [0, 1,
     * 7, 9], moving 9 onto 7 gives [0, 1, 9, 7], but moving 7 onto 1 returns false and leaves the
     * list unchanged.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int): Boolean {
        if (items[toPosition].userPoint.m_nID == 0 || items[toPosition].userPoint.m_nID == 1) {
            return false
        } else {
            Collections.swap(items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            return true
        }
    }

    override fun onBindViewHolder(holder: UserPointEditViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.setDebouncedClickListenerLambda {
            // Only the view is toggled here. Updating item.selected is left to the callback.
            holder.itemView.isSelected = !item.selected
            // Falls back to the bound position when the holder is no longer attached to an adapter
            // position.
            val current = holder.adapterPosition
            itemClickCallback?.invoke(if (current != RecyclerView.NO_POSITION) current else position, item)
        }

        holder.itemView.isSelected = item.selected

        val tvMainText = holder.itemView.findViewById<NaviTextView>(R.id.tv_main_text)
        val vDivider = holder.itemView.findViewById<View>(R.id.v_divider)
        val ivRightImage = holder.itemView.findViewById<ImageView>(R.id.iv_right_image)

        // On the first touch of the handle, the holder is handed to onDragStart, independently of
        // the long-press drag enabled in UserPointTouchCallback.
        ivRightImage.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dragCallback?.onDragStart(holder)
            }
            false // Let RecyclerView still handle other events
        }

        // Pinned rows get no handle and regular type, and other rows get the handle and bold type.
        // The divider under the m_nID 0 row is hidden only when the next row has m_nID 1. For
        // example, [0, 1, 5] hides it at row 0, shows it at row 1 and hides it at row 5.
        when (item.userPoint.m_nID) {
            0 -> {
                if (items.size <= 1) {
                    vDivider.visibility = View.VISIBLE
                } else if (items[1].userPoint.m_nID == 1) {
                    vDivider.visibility = View.GONE
                } else {
                    vDivider.visibility = View.VISIBLE
                }
                ivRightImage.visibility = View.GONE
                tvMainText.setTypeface(tvMainText.getRegularTypeface(tvMainText.context))
            }

            1 -> {
                vDivider.visibility = View.VISIBLE
                ivRightImage.visibility = View.GONE
                tvMainText.setTypeface(tvMainText.getRegularTypeface(tvMainText.context))
            }

            else -> {
                vDivider.visibility = View.GONE
                ivRightImage.visibility = View.VISIBLE
                tvMainText.setTypeface(tvMainText.getBoldTypeface(tvMainText.context))
            }

        }

        // 0 selects the road address, anything else the lot-number address
        val address = if (PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0) {
            item.userPoint.roadAddress
        } else {
            item.userPoint.jibunAddress
        }

        val name = item.userPoint.name
        holder.bind(name, address)
    }

    /**
     * Returns the live list itself, so the touch callback sees each swap as it happens.
     */
    override fun getItem(): MutableList<UserPointEditItem> {
        return items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPointEditViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.userpoint_list_double_line, parent, false)
        return UserPointEditViewHolder(view)
    }

    inner class UserPointEditViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(name: String, address: String) {
            rootView.findViewById<NaviTextView>(R.id.tv_main_text).text = name
            rootView.findViewById<NaviTextView>(R.id.tv_sub_text).text = address
        }
    }

    /**
     * items becomes the given list object itself, so later swaps also change the caller's list.
     */
    fun updateList(temp: MutableList<UserPointEditItem>) {
        CoroutineScope(Dispatchers.Main).launch {
            items = temp
            notifyDataSetChanged()
        }
    }

    interface DragCallback {
        fun onDragStart(holder: RecyclerView.ViewHolder)
        fun onOrderChanged(
            before: MutableList<UserPointEditItem>,
            after: MutableList<UserPointEditItem>
        )
    }
}
