/*
 * Binds a main-layer card that shows up to four recent destinations from the RecentDestinations
 * singleton. Each call to bind reads the whole list again and enables the card-level click only
 * when the list has entries. It then fills four fixed slots whose views are looked up once, in the
 * constructor, and kept in parallel lists. Clicks go through companion functions to the holder's
 * listener: the card click sends RECENT_POINT with no payload, and a slot click sends RUN_ROUTE
 * with that slot's PointData.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import air.component.NaviTextView
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.recentpositions.data.PointData
import com.pritabex.melvotor.R

class RecentPointsCardHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {
    /**
     * The three lists are parallel: index i in each one refers to the same slot, and bind reads
     * indices 0 to 3 of each.
     */
    val imageViews = listOf<ImageView>(
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img1),
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img2),
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img3),
        view.findViewById(R.id.iv_main_layer_card_poi_recent_img4)
    )
    val titleViews = listOf<NaviTextView>(
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title1),
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title2),
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title3),
        view.findViewById(R.id.tv_main_layer_card_poi_recent_title4)
    )
    val buttonLayouts = listOf<ConstraintLayout>(
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt1),
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt2),
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt3),
        view.findViewById(R.id.cl_main_layer_card_poi_recent_bt4)
    )
    override fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo

        val recentDestinations: ArrayList<PointData>? =
            RecentDestinations.getInstance().allValues

        // A null list counts as size 0, so missing data and an empty list both clear the card
        // click and set the DISABLE type.
        if ((recentDestinations?.size ?: 0) > 0) {
            itemView.setOnClickListener { onMoreClicked(this, it) }
            setClickableType(ClickableType.MORE_DOT)
        } else {
            itemView.setOnClickListener(null)
            setClickableType(ClickableType.DISABLE)
        }


        // getOrNull leaves a slot empty instead of throwing when the list is short. With two
        // destinations, slots 3 and 4 get no listener, a disabled image and a blank title. Entries
        // past the fourth are never shown.
        val item1 = recentDestinations?.getOrNull(0)
        if (item1 == null) {
            // Clearing the listener means a slot that is now empty does not keep the lambda set by
            // an earlier bind on this holder.
            buttonLayouts[0].setOnClickListener(null)
            imageViews[0].setEnabled(false)
            titleViews[0].setText("")
        } else {
            // The lambda captures item1 at bind time, so a click routes to that entry even if the
            // recent list changes before the click.
            buttonLayouts[0].setOnClickListener { onRecentItem1Clicked(this, item1, it) }
            imageViews[0].setEnabled(true)
            titleViews[0].setText(item1.name)
        }

        val item2 = recentDestinations?.getOrNull(1)
        if (item2 == null) {
            buttonLayouts[1].setOnClickListener(null)
            imageViews[1].setEnabled(false)
            titleViews[1].setText("")
        } else {
            buttonLayouts[1].setOnClickListener { onRecentItem2Clicked(this, item2, it) }
            imageViews[1].setEnabled(true)
            titleViews[1].setText(item2.name)
        }

        val item3 = recentDestinations?.getOrNull(2)
        if (item3 == null) {
            buttonLayouts[2].setOnClickListener(null)
            imageViews[2].setEnabled(false)
            titleViews[2].setText("")
        } else {
            buttonLayouts[2].setOnClickListener { onRecentItem3Clicked(this, item3, it) }
            imageViews[2].setEnabled(true)
            titleViews[2].setText(item3.name)
        }

        val item4 = recentDestinations?.getOrNull(3)
        if (item4 == null) {
            buttonLayouts[3].setOnClickListener(null)
            imageViews[3].setEnabled(false)
            titleViews[3].setText("")
        } else {
            buttonLayouts[3].setOnClickListener { onRecentItem4Clicked(this, item4, it) }
            imageViews[3].setEnabled(true)
            titleViews[3].setText(item4.name)
        }

        // This runs at the end of every bind, whatever the list holds.
        this.setContentVisible(false)
    }

    companion object {
        /**
         * Sends RECENT_POINT with a null payload. Nothing happens if listener is null.
         */
        fun onMoreClicked(self: RecentPointsCardHolder, view: View) {
            self.listener?.onMainLayerEvent(
                MainLayerAction.RECENT_POINT,
                null
            )
        }

        /**
         * Writes "PDEST" under key 245 in ConfigCache, then asks the listener to run a route to
         * item. The write happens even when listener is null.
         */
        fun onRecentItem1Clicked(self: RecentPointsCardHolder, item: PointData, view: View) {
            ConfigCache.getInstance().put(245, "PDEST");
            self.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, item)
        }

        fun onRecentItem2Clicked(self: RecentPointsCardHolder, item: PointData, view: View) {
            ConfigCache.getInstance().put(245, "PDEST");
            self.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, item)
        }

        fun onRecentItem3Clicked(self: RecentPointsCardHolder, item: PointData, view: View) {
            ConfigCache.getInstance().put(245, "PDEST");
            self.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, item)
        }

        /**
         * Has the same body as the first slot's handler, so all four slots act the same apart from
         * the PointData they pass.
         */
        fun onRecentItem4Clicked(self: RecentPointsCardHolder, item: PointData, view: View) {
            ConfigCache.getInstance().put(245, "PDEST");
            self.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, item)
        }

    }
}
