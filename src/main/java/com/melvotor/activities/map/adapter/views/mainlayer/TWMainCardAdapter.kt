/*
 * Shows a list of CardInfo as main-page cards in the given RecyclerView. update replaces the list
 * and redraws every card. onCreateViewHolder turns the view type back into a TWCardType, inflates
 * a shared card frame, adds that type's content to it and picks the matching holder.
 * onBindViewHolder sets the card width for the current orientation, fills the page indicator and
 * binds the data, while events from every holder are forwarded to itwMainLayerEvent.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.res.Configuration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvotor.R
import com.melvotor.activities.map.adapter.views.isLowResolution
import com.melvotor.activities.map.adapter.views.reSizeView
import com.melvotor.adapter.mainpage.CardInfo
import unnamed.WidthAdjustTask

class TWMainCardAdapter(private var mRecyclerView: RecyclerView) :
    RecyclerView.Adapter<CardViewHolder>() {

    var itwMainLayerEvent: ITWMainLayerEvent? = null

    /**
     * Starts empty, so getItemCount is 0 until update is called; update stores the caller's list
     * reference as given.
     */
    private var items: List<CardInfo> = emptyList()

    /**
     * The ordinal becomes the view type that onCreateViewHolder maps back through
     * TWCardType.values(); position must lie within items.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].cardType.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun update(itemList: List<CardInfo>) {
        items = itemList
        // Rebinds every visible card, with no diff computed, even when only one card changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val frameLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.mainpage_card_holder, parent, false) as ConstraintLayout
        // This CardType.NONE holder owns the frame's content container and is the fallback when no
        // type-specific holder exists.
        val baseViewHolder = CardViewHolder(frameLayout, CardType.NONE)
        var holder = baseViewHolder
        // A view type outside values() falls back to NONE instead of throwing.
        val type = TWCardType.values().getOrElse(viewType) { TWCardType.NONE }
        val contentLayoutID = type.getContentLayoutID()
        if (contentLayoutID > 0) {
            val contentLayout =
                LayoutInflater.from(parent.context).inflate(contentLayoutID, parent, false) as ConstraintLayout
            baseViewHolder.content.addView(contentLayout)
            // Resizing is repeated in the else branch so low-resolution screens get the resized
            // frame whether or not content was inflated.
            if (baseViewHolder.itemView.isLowResolution()) {
                baseViewHolder.itemView.reSizeView()
            }

            // Use the type-specific holder when there is one, otherwise keep the base holder
            holder = (type.makeViewHolder(frameLayout) ?: baseViewHolder).apply {
                // The type-specific holder is built on the same frame after the content has been
                // added, so it is handed the content view directly.
                this.setContentView(contentLayout)
            }
        } else {
            if (baseViewHolder.itemView.isLowResolution()) {
                baseViewHolder.itemView.reSizeView()
            }
        }
        // The listener reads itwMainLayerEvent when each event fires, so holders created before
        // the field is assigned still reach it; while the field is null, events are dropped.
        holder.setCardEventListener(object : ITWMainLayerEvent {
            override fun onMainLayerEvent(eventType: TWMainLayerEvent, data: Any?) {
                itwMainLayerEvent?.onMainLayerEvent(eventType, data)
            }
        })
        return holder
    }

    override fun onBindViewHolder(viewHolder: CardViewHolder, position: Int) {
        updateItemWidth(viewHolder, mRecyclerView)

        // The width is set synchronously above, and this task runs later from the RecyclerView's
        // message queue.
        mRecyclerView.post(WidthAdjustTask(this, viewHolder))

        // getOrNull passes null to bind for a position past the list instead of throwing.
        val cardInfo = items.getOrNull(position)
        viewHolder.apply {
            setPageIndicator(position, itemCount)
            bind(cardInfo)
        }
    }

    /**
     * Orientation is read from mRecyclerView while the width comes from view. In landscape a
     * measured width of 1080 gives 540; before the first measure, measuredWidth is 0, so the card
     * width becomes 0.
     */
    fun updateItemWidth(holder: CardViewHolder, view: RecyclerView) {
        val currentOrientation = mRecyclerView.resources.configuration.orientation
        val layoutParams = holder.itemView.layoutParams
        val newWidth = if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            view.measuredWidth / 2
        }
        // Requesting layout only on a change avoids an extra layout pass on every bind.
        if (layoutParams.width != newWidth) {
            layoutParams.width = newWidth
            holder.itemView.requestLayout()
        }
    }
}
