/*
 * Turns a list of card groups into rows of an outer RecyclerView, each row an inflated
 * TWMainRcyView that shows one inner List<CardInfo>. A holder is set up once in
 * onCreateViewHolder, with event forwarding and setUpCardList, and each bind then only submits
 * that position's group to the nested view.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R

class CardListAdapter(var itemList: List<List<CardInfo>>, private var eventHandler: MainLayerEventListener?) : androidx.recyclerview.widget.RecyclerView.Adapter<CardListAdapter.CardItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardItemViewHolder {
        val context = parent.context
        val rcyView = LayoutInflater.from(context).inflate(R.layout.tw_main_layer_list_item, parent, false) as TWMainRcyView

        val cardVH = CardItemViewHolder(rcyView)
        // Forwards every event from the nested view to the adapter's handler; when that handler is
        // null the event is dropped.
        cardVH.rcyView.eventHandler = (object : MainLayerEventListener {
            override fun onMainLayerEvent(eventType: MainLayerAction, obj: Any?) {
                eventHandler?.onMainLayerEvent(eventType, obj)
            }
        })
        cardVH.rcyView.setUpCardList()
        return cardVH
    }

    /**
     * Gives each position its own view type, so a row holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    class CardItemViewHolder(rcyView: TWMainRcyView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(rcyView) {
        private val _rcyView: TWMainRcyView = rcyView
        val rcyView: TWMainRcyView
            get() = _rcyView

        private val _recyclerView: RecyclerView = rcyView.findViewById(R.id.rcv_main_layer_item_recycler_view)
        val recyclerView: RecyclerView
            get() = _recyclerView
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(rcyViewHolder: CardItemViewHolder, position: Int) {
        rcyViewHolder.rcyView.submitItems(itemList[position])
    }
}
