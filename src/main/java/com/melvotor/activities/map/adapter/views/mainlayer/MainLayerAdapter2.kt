/*
 * RecyclerView adapter for the main-layer card pager. Each CardInfo's cardType ordinal is its view
 * type. onCreateViewHolder maps that ordinal back to a base frame, a height, a content layout and
 * an optional type-specific holder. Every holder's listener forwards events to cardListener. Card
 * width is applied on every bind and again after a post, because landscape widths depend on the
 * RecyclerView's measured width. setItems replaces the whole list and refreshes everything.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R

class MainLayerAdapter2(private var recyclerView: RecyclerView) :
    RecyclerView.Adapter<CardViewHolder>() {

    private var items: List<CardInfo> = emptyList()

    var cardListener: MainLayerEventListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ordinal returned here is what getCardLayoutRes, getCardHeight and the CardType lookup in
     * onCreateViewHolder receive.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].cardType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val mainLayout = getCardLayoutRes(viewType)
        val customHeight = getCardHeight(viewType)
        val baseLayout = LayoutInflater.from(parent.context).inflate(mainLayout, parent, false) as ConstraintLayout

        val layoutParams = baseLayout.layoutParams
        // getCardHeight returns dp, which is converted to pixels here. For example, 118 becomes
        // 354 px at 3x density.
        layoutParams.height = customHeight.dpToPxInt(baseLayout)
        baseLayout.layoutParams = layoutParams

        // A generic holder is built first so that its contentLayout can host the card view before
        // any type-specific holder exists.
        var viewHolder = CardViewHolder(baseLayout, CardType.NONE)

        // An ordinal outside CardType becomes NONE, so only the base frame is shown.
        val type = CardType.values().getOrNull(viewType) ?: CardType.NONE

        val cardLayoutId = type.layoutRes
        // A layoutRes of 0 or below means the type has no inner content layout.
        if (cardLayoutId > 0) {
            val cardView = LayoutInflater.from(parent.context).inflate(cardLayoutId, parent, false) as ConstraintLayout
            viewHolder.contentLayout.addView(cardView)

            // On compact widths the view tree is scaled down, except for the three ad types.
            if (viewHolder.itemView.isCompactWidth() &&
                type != CardType.ADVERTISEMENT &&
                type != CardType.ADVERTISEMENT_2 &&
                type != CardType.SKP_AD
            ) {
                viewHolder.itemView.scaleViewTree()
            }

            // Use the type-specific holder when the card type provides one
            viewHolder = (type.createCard(baseLayout) ?: viewHolder).also {
                it.cardLayout = cardView
            }
        } else {
            if (viewHolder.itemView.isCompactWidth() &&
                type != CardType.ADVERTISEMENT &&
                type != CardType.ADVERTISEMENT_2 &&
                type != CardType.SKP_AD
            ) {
                viewHolder.itemView.scaleViewTree()
            }
        }

        // The forwarder reads cardListener when an event fires, so assigning cardListener later
        // still reaches holders that were created earlier.
        viewHolder.listener = object : MainLayerEventListener {
            override fun onMainLayerEvent(eventType: MainLayerAction, data: Any?) {
                cardListener?.onMainLayerEvent(eventType, data)
            }
        }

        return viewHolder
    }

    private fun getCardLayoutRes(viewType: Int): Int {
        // These types use the transparent base frame. All other types use the standard one.
        return if (viewType == CardType.POI_FAVORITE_V2.ordinal ||
            viewType == CardType.POI_RECENT_1_V2.ordinal ||
            viewType == CardType.POI_RECENT_2_V2.ordinal ||
            viewType == CardType.POI_RECENT_3_V2.ordinal ||
            viewType == CardType.POI_RECENT_4_V2.ordinal ||
            viewType == CardType.CCTV_LABORATORY_V2.ordinal ||
            viewType == CardType.ADVERTISEMENT.ordinal ||
            viewType == CardType.ADVERTISEMENT_2.ordinal ||
            viewType == CardType.AIR_QUIZ.ordinal ||
            viewType == CardType.SKP_AD.ordinal ||
            viewType == CardType.AIR_QUIZ_LOGIN.ordinal ||
            viewType == CardType.LOGIN_PROMPT.ordinal
        ) {
            R.layout.tw_main_layer_base_card_transparent
        } else {
            R.layout.tw_main_layer_base_card
        }
    }

    private fun getCardHeight(viewType: Int): Int {
        // Heights are in dp: 118 for the V2 POI and CCTV cards, 100 for ads, 136 for the login
        // prompt, 170 for quizzes and 160 otherwise.
        return if (viewType == CardType.POI_FAVORITE_V2.ordinal ||
            viewType == CardType.POI_RECENT_1_V2.ordinal ||
            viewType == CardType.POI_RECENT_2_V2.ordinal ||
            viewType == CardType.POI_RECENT_3_V2.ordinal ||
            viewType == CardType.POI_RECENT_4_V2.ordinal ||
            viewType == CardType.CCTV_LABORATORY_V2.ordinal
        ) {
            118
        } else if (viewType == CardType.SKP_AD.ordinal ||
            viewType == CardType.ADVERTISEMENT.ordinal ||
            viewType == CardType.ADVERTISEMENT_2.ordinal
        ) {
            100
        } else if (viewType == CardType.LOGIN_PROMPT.ordinal) {
            136
        } else if (viewType == CardType.AIR_QUIZ.ordinal || viewType == CardType.AIR_QUIZ_LOGIN.ordinal) {
            170
        } else {
            160
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, pos: Int) {
        // getOrNull lets bind receive null for an out-of-range position instead of throwing.
        val item = items.getOrNull(pos)
        applyCardWidth(holder)
        // The posted pass reapplies the width once the RecyclerView has a measured width. Before
        // layout it can be 0, which would make landscape cards 0 wide.
        recyclerView.post {
            runCardWidthUpdate(holder)
        }
        holder.setPageIndicator(pos, items.size)
        holder.bind(item)
    }

    private fun runCardWidthUpdate(holder: CardViewHolder) {
        applyCardWidth(holder)
    }

    private fun applyCardWidth(holder: CardViewHolder) {
        val oldWidth = holder.itemView.layoutParams.width
        // Full-width types always match the parent. Other cards match the parent in portrait and
        // take half the width in landscape; for example, a measured width of 1080 gives 540.
        val targetWidth = when (holder.cardType) {
            CardType.POI_FAVORITE_V2,
            CardType.CCTV_LABORATORY_V2,
            CardType.ADVERTISEMENT,
            CardType.ADVERTISEMENT_2,
            CardType.SKP_AD -> ViewGroup.LayoutParams.MATCH_PARENT
            else -> {
                if (recyclerView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    recyclerView.measuredWidth / 2
                }
            }
        }
        // Layout is only requested when the width actually changes, so repeated binds do not
        // trigger extra layout passes.
        if (oldWidth != targetWidth) {
            holder.itemView.layoutParams.width = targetWidth
            holder.itemView.requestLayout()
        }
    }

    fun setItems(items: List<CardInfo>) {
        this.items = items
        // A full refresh rebinds every card and recomputes the page indicators against the new
        // size.
        notifyDataSetChanged()
    }
}
