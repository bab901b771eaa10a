/*
 * Shows recent places as cards in a RecyclerView and binds each one as either a normal place or an
 * edit-mode entry. The owner passes items to updateList, which swaps the list on the main thread
 * and redraws every card. getItemViewType picks a type code from the item's sealed subclass,
 * onCreateViewHolder picks the holder class from that code, and onBindViewHolder binds only when
 * the two agree. Clicks go back through the callbacks set by setItemClickListener and
 * setPinClickListener. A card whose point has no reservedstr is hidden, and at most six places can
 * be pinned.
 */
package com.melvotor.activities.map.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.NaviTextView

class RecentPlaceAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<RecentPlaceViewHolder>() {

    /**
     * updateList replaces this list as a whole, and the pin limit in bindPlace counts selected
     * entries across all of it.
     */
    private var items: List<RecentPlaceItem> = ArrayList()
    private var onItemClickListener: ((Int, RecentPlaceItem) -> Unit)? = null
    private var onPinClickListener: ((Int, RecentPlaceItem) -> Unit)? = null
    /**
     * Read only at bind time, so a change affects only cards bound after setPinEnabled, such as
     * after the next updateList.
     */
    private var pinEnabled: Boolean = true

    /**
     * Int codes that getItemViewType returns and that RecyclerView passes back to
     * onCreateViewHolder to choose the holder class.
     */
    enum class ViewType(val value: Int) {
        PLACE(0),
        EDIT(1)
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list falls back to PLACE instead of throwing.
        val item = items.getOrNull(position) ?: return ViewType.PLACE.value
        return when (item) {
            is RecentPlaceItem.RecentPlace -> ViewType.PLACE.value
            is RecentPlaceItem.RecentPlaceEdit -> ViewType.EDIT.value
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecentPlaceViewHolder, position: Int) {
        // A position outside the list leaves the holder unbound.
        val item = items.getOrNull(position) ?: return
        when (getItemViewType(position)) {
            ViewType.PLACE.value -> {
                // Binds only when the holder class matches the type, otherwise the card keeps
                // whatever it showed before.
                if (holder !is PlaceViewHolder) return
                bindPlace(holder, item as RecentPlaceItem.RecentPlace, position)
            }
            ViewType.EDIT.value -> {
                if (holder !is EditViewHolder) return
                bindEdit(holder, item as RecentPlaceItem.RecentPlaceEdit, position)
            }
        }

    }

    /**
     * The position is captured when the card is bound, so both callbacks report the position the
     * card had at bind time.
     */
    fun bindPlace(holder: RecentPlaceViewHolder, item: RecentPlaceItem.RecentPlace, position: Int) {
        with(holder) {
            val card = itemView.findViewById<ConstraintLayout>(R.id.cl_main_card)
            // A point without reservedstr has nothing to show, so the card is hidden and no
            // listeners are set on it.
            if (item.data.point.reservedstr == null) {
                card.visibility = View.GONE
                return
            } else {
                card.visibility = View.VISIBLE

                itemView.setDebouncedClickListenerLambda {
                    onItemClickListener?.invoke(position, item)
                }

                val pinView = itemView.findViewById<ConstraintLayout>(R.id.cl_pin)
                pinView.setDebouncedClickListenerLambda {
                    // Counts selected entries in the whole list. With six already pinned, pinning
                    // a seventh is refused with a toast, but unpinning one of the six still goes
                    // through because that item is selected.
                    val pinCnt =
                        (items as ArrayList<RecentPlaceItem.RecentPlace>).filter {
                            it.data.isSelected
                        }.size
                    if (pinCnt >= 6 && !item.data.isSelected) {
                        ToastUtil
                            .makeToast(
                                mContext,
                                "메인화면 최근장소 카드는 최대 6개까지 설정 가능합니다."
                            ).show()
                        return@setDebouncedClickListenerLambda
                    }
                    // Only the view's state flips here, and this code leaves item.data.isSelected
                    // unchanged.
                    itemView.isSelected = !item.data.isSelected
                    onPinClickListener?.invoke(position, item)
                }

                val title = itemView.findViewById<NaviTextView>(R.id.tv_main_content)
                // With pins off, the title is anchored to the parent's top so it fills the space
                // of the hidden pin.
                if (!pinEnabled) {
                    (title.layoutParams as ConstraintLayout.LayoutParams).topToTop =
                        ConstraintLayout.LayoutParams.PARENT_ID
                    pinView.visibility = View.GONE
                }
                // The state is taken from the data on every bind, so a recycled view does not keep
                // the previous item's selection.
                itemView.isSelected = item.data.isSelected
                title.text = item.data.point.reservedstr
            }
        }
    }

    /**
     * A click flips the shown selection and reports through onItemClickListener. The card and pin
     * image backgrounds are set again on every bind.
     */
    fun bindEdit(holder: EditViewHolder, item: RecentPlaceItem.RecentPlaceEdit, position: Int) {
        with(holder) {
            val card = itemView.findViewById<ConstraintLayout>(R.id.cl_main_card)
            if (item.data.point.reservedstr == null) {
                card.visibility = View.GONE
                return
            } else {
                card.visibility = View.VISIBLE

                itemView.setDebouncedClickListenerLambda {
                    itemView.isSelected = !item.data.isSelected
                    onItemClickListener?.invoke(position, item)
                }
                itemView.isSelected = item.data.isSelected
                itemView.findViewById<NaviTextView>(R.id.tv_main_content).text =
                    item.data.point.reservedstr
                itemView.findViewById<ConstraintLayout>(R.id.cl_main_card)
                    .setBackgroundResource(R.drawable.airre_selector_main_card)
                itemView.findViewById<ImageView>(R.id.iv_pin)
                    .setBackgroundResource(R.drawable.airre_selector_card_check02)
                itemView.isSelected = item.data.isSelected
            }
        }
    }

    /**
     * Every view type uses the same layout, and only the holder class differs. An unknown type
     * code gets a PlaceViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentPlaceViewHolder {
        val view = android.view.LayoutInflater.from(parent.context)
            .inflate(R.layout.recent_place_item, parent, false)
        val holder = when (viewType) {
            ViewType.PLACE.value -> PlaceViewHolder(view)
            ViewType.EDIT.value -> EditViewHolder(view)
            else -> PlaceViewHolder(view)
        }

        // 카드 크기 조정
        if (view.isCompactWidth()) {
            // Scales the whole view tree to 0.8 once, when the holder is created, so recycled
            // holders keep that scale.
            view.scaleViewTree(0.8f)
        }

        return holder
    }

    fun setPinEnabled(pinEnabled: Boolean) {
        this.pinEnabled = pinEnabled
    }

    fun setItemClickListener(cb: (Int, RecentPlaceItem) -> Unit) {
        this.onItemClickListener = cb
    }

    fun setPinClickListener(cb: (Int, RecentPlaceItem) -> Unit) {
        this.onPinClickListener = cb
    }

    fun updateList(temp: List<RecentPlaceItem>) {
        // The swap and full redraw are posted to the main thread even when called from it. The
        // given list is stored as is, without a copy.
        CoroutineScope(Dispatchers.Main).launch {
            this@RecentPlaceAdapter.items = temp
            notifyDataSetChanged()
        }
    }
}
