/*
 * Shows three consecutive recent destinations, with the card type choosing which block of three.
 * bind loads the filtered list and a favorite count from RecentDestinations. For each slot it then
 * either shows an empty view or fills in the name, the favorite marker and the click handlers. A
 * click stores "FAV" or "PDEST" in ConfigCache under key 245 and raises a route event carrying the
 * SearchItem. A long click raises a recent-point event.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritabex.melvotor.R
import air.component.NaviTextView
import com.melvotor.activities.map.adapter.views.filterRecentPoints
import com.melvotor.activities.search.SearchItem
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.recentpositions.RecentDestinations

class RecentPlacesCard(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {

    /* ───────── views ───────── */

    private val recentImages = listOf(
        view.findViewById<ImageView>(R.id.iv_main_layer_card_v2_recent_1_img),
        view.findViewById<ImageView>(R.id.iv_main_layer_card_v2_recent_2_img),
        view.findViewById<ImageView>(R.id.iv_main_layer_card_v2_recent_3_img)
    )
    /**
     * The five view lists are all indexed by slot 0..2, and bind reads every one with the same
     * slot index, so their orders must match.
     */
    private val recentTexts = listOf(
        view.findViewById<NaviTextView>(R.id.tv_main_layer_card_v2_recent_1_text),
        view.findViewById<NaviTextView>(R.id.tv_main_layer_card_v2_recent_2_text),
        view.findViewById<NaviTextView>(R.id.tv_main_layer_card_v2_recent_3_text)
    )
    private val recentCards = listOf(
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_recent_1),
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_recent_2),
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_recent_3)
    )

    private val recentContents = listOf(
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_recent_1_contents),
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_recent_2_contents),
        view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_v2_recent_3_contents)
    )

    private val emptyViews = listOf(
        view.findViewById<ConstraintLayout>(R.id.iv_main_layer_card_v2_recent_1_empty),
        view.findViewById<ConstraintLayout>(R.id.iv_main_layer_card_v2_recent_2_empty),
        view.findViewById<ConstraintLayout>(R.id.iv_main_layer_card_v2_recent_3_empty)
    )

    /* ───────── bind ───────── */

    override fun bind(pageData: CardInfo?) {
        mainPageItem = pageData

        // 카드타입에 따라서 오프셋 조절
        val contentOffset = when (cardType) {
            // Each card type starts three entries later than the one before. POI_RECENT_3_V2 uses
            // offset 6, so its slots show entries 6, 7 and 8. Any other card type starts at 0.
            CardType.POI_RECENT_2_V2 -> 3
            CardType.POI_RECENT_3_V2 -> 6
            CardType.POI_RECENT_4_V2 -> 9
            else -> 0
        }

        // filterCount is the number of leading entries in pts that count as favorites; each
        // entry's index is compared against it to set bFav.
        val (pts, filterCount) = RecentDestinations.getInstance().filterRecentPoints()

        for (i in 0..2) {
            val recentIndex = i + contentOffset
            // Example: with 7 points and offset 6, slot 0 shows entry 6, while slots 1 and 2 show
            // their empty views.
            if (recentIndex >= pts.size) {
                emptyViews[i].visibility = android.view.View.VISIBLE
                recentContents[i].visibility = android.view.View.GONE
                emptyViews[i].setOnClickListener { onEmptyClick(it) }
            }
            else {
                val bFav = recentIndex < filterCount
                val h = pts[recentIndex]
                recentTexts[i].text = h.name
                // The image acts as the favorite marker and is visible only for entries within the
                // first filterCount.
                recentImages[i].visibility = if (bFav) android.view.View.VISIBLE else android.view.View.GONE
                emptyViews[i].visibility = android.view.View.GONE
                recentContents[i].visibility = android.view.View.VISIBLE

                val card = this
                recentCards[i].setOnClickListener { onRecentRouteClick(bFav, card, h, it) }
                recentCards[i].setOnLongClickListener { onRecentLongClick(card, it) }
            }
        }
        setContentVisible(false)
    }

    override fun setPageIndicator(current: Int, total: Int) {
        // no-op
    }

    private fun onRecentBlankClick(v: View) {
        // Nothing to do here.
    }

    private fun onEmptyClick(v: View) {
        // Nothing to do here.
    }

    private fun onRecentRouteClick(bFav: Boolean, card: RecentPlacesCard, h: SearchItem, v: View) {
        val e = if (bFav) "FAV" else "PDEST"
        // The recorded value depends on bFav, which was captured when the slot was bound.
        ConfigCache.getInstance().put(245, e)
        card.listener?.onMainLayerEvent(
            MainLayerAction.RUN_ROUTE, h
        )
    }

    /* ───────── events ───────── */
    private fun onRecentLongClick(card: RecentPlacesCard, v: View): Boolean {
        card.listener?.onMainLayerEvent(
            MainLayerAction.RECENT_POINT)
        // Returning true consumes the long press, so the normal click handler does not also fire.
        return true
    }
}
