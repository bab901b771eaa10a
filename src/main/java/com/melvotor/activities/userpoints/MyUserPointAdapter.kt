/*
 * Shows a list of user points as single-line rows, and treats the first two rows as fixed slots
 * that get their own left icon and a placeholder label when the item has no name. updateList swaps
 * in a new list on the main dispatcher and redraws everything. onBindViewHolder then picks the
 * label, text colour, typeface and two icons for each position and hands them to the view holder.
 * Taps on a row and on its right-hand image go to two separate callbacks set by the owner; while a
 * callback is unset, its tap does nothing.
 */
package com.melvotor.activities.userpoints

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.tw.cynebex.NUserPoint
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.NaviTextView

class MyUserPointAdapter(private val mContext: Context) :
    RecyclerView.Adapter<MyUserPointAdapter.UserPointViewHolder>() {

    /**
     * Indexed directly by adapter position, so the fixed slots are simply whatever the first two
     * list entries are.
     */
    var items: List<NUserPoint> = mutableListOf()
    /**
     * Both callbacks receive the position and item captured when the row was bound.
     */
    private var itemClickCallback: ((Int, NUserPoint) -> Unit)? = null
    private var rightClickCallback: ((Int, NUserPoint) -> Unit)? = null

    fun setRightClickCallback(cb: (Int, NUserPoint) -> Unit) {
        rightClickCallback = cb
    }

    fun setItemClickCallback(cb: (Int, NUserPoint) -> Unit) {
        itemClickCallback = cb
    }

    override fun onBindViewHolder(holder: UserPointViewHolder, position: Int) {
        val item = items[position]
        val isMyPlace = position == 0
        val isHome = position == 1
        // The first two rows are fixed places and show a placeholder name when unset
        val name = if (isMyPlace || isHome) {
            item.name ?: if (isMyPlace) "집" else "자주가는곳"
        } else {
            // Rows after the first two that have no name show an empty label.
            item.name ?: ""
        }

        val tvMainText = holder.itemView.findViewById<NaviTextView>(R.id.tv_main_text)
        val ivRightImage = holder.itemView.findViewById<ImageView>(R.id.iv_right_image)

        holder.itemView.setDebouncedClickListenerLambda {
            itemClickCallback?.invoke(position, item)
        }

        ivRightImage.setDebouncedClickListenerLambda {
            rightClickCallback?.invoke(position, item)
        }

        // Default right-hand image; only the two fixed rows with a null name switch it to the plus
        // image. Example: position 1 with a null name gets the jajugo left icon, grey text, the
        // placeholder label and the plus image.
        var rightDrawable: Int = R.drawable.airre_selector_btn_myplace_more
        val rightImage = when {
            isMyPlace -> R.drawable.airre_selector_btn_myplace_home.also {
                if (item.name == null) {
                    tvMainText.setTextColor(ContextCompat.getColor(mContext, R.color.airre_color_898989))
                    rightDrawable = R.drawable.airre_selector_btn_myplace_plus
                } else {
                    tvMainText.setTextColor(ContextCompat.getColor(mContext, R.color.airre_color_161616))
                }
                // Typeface and colour are set in every branch because a recycled view keeps
                // whatever the previous row left on it, such as bold text.
                tvMainText.setTypeface(tvMainText.getRegularTypeface(tvMainText.context))
            }

            isHome -> R.drawable.airre_selector_btn_myplace_jajugo.also {
                if (item.name == null) {
                    tvMainText.setTextColor(ContextCompat.getColor(mContext, R.color.airre_color_898989))
                    rightDrawable = R.drawable.airre_selector_btn_myplace_plus
                } else {
                    tvMainText.setTextColor(ContextCompat.getColor(mContext, R.color.airre_color_161616))
                }
                tvMainText.setTypeface(tvMainText.getRegularTypeface(tvMainText.context))
            }

            else -> R.drawable.airre_ic_myplace.also {
                tvMainText.setTypeface(tvMainText.getBoldTypeface(tvMainText.context))
                tvMainText.setTextColor(ContextCompat.getColor(mContext, R.color.airre_color_3c3c3c))
            }
        }

        // Following bind's parameter order, the when result goes to the left image and
        // rightDrawable goes to the right image.
        holder.bind(rightImage, name, rightDrawable)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPointViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.userpoint_list_single_line, parent, false)
        return UserPointViewHolder(view)
    }

    inner class UserPointViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(rightDrawable: Int, mainText: String, rightImage: Int) {
            rootView.findViewById<ImageView>(R.id.iv_left_image).setBackgroundResource(rightDrawable)
            rootView.findViewById<NaviTextView>(R.id.tv_main_text).text = mainText
            rootView.findViewById<ImageView>(R.id.iv_right_image).setBackgroundResource(rightImage)
        }
    }

    fun updateList(temp: List<NUserPoint>) {
        CoroutineScope(Dispatchers.Main).launch {
            items = temp
            notifyDataSetChanged()
        }
    }
}
