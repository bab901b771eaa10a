/*
 * Turns a list of card groups into RecyclerView rows, with one TWMainRcyView for each inner list.
 * Each row passes its events on to the listener given to the adapter. Every row except the last
 * gets a DIP2PX(7) bottom margin.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import androidx.constraintlayout.widget.ConstraintProperties
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.melvotor.activities.map.adapter.views.DIP2PX
import com.melvotor.adapter.mainpage.CardInfo
import com.pritabex.melvotor.R

class TWMainRcyAdapter(var itemList: List<List<CardInfo>>, private var itwMainLayerEvent: MainLayerEventListener?) : RecyclerView.Adapter<TWMainRcyAdapter.RcyViewHolder>() {

    /**
     * Each position is its own view type, so a holder is only reused at the position it was made
     * for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TWMainRcyAdapter.RcyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_tw_main_recycler_view_item, parent, false) as TWMainRcyView
        val viewHolder = RcyViewHolder(itemView)

        // The listener is read each time an event fires, so a null listener drops the event
        // without failing.
        viewHolder.view.eventHandler = object : MainLayerEventListener {
            override fun onMainLayerEvent(eventType: MainLayerAction, data: Any?) {
                itwMainLayerEvent?.onMainLayerEvent(eventType, data)
            }
        }

        // Runs once when the holder is created, before onBindViewHolder calls submitItems.
        viewHolder.view.setUpCardList()

        return viewHolder
    }

    override fun onBindViewHolder(rcyViewHolder: RcyViewHolder, position: Int) {
        rcyViewHolder.view.submitItems(itemList[position])

        val constraintProperties = ConstraintProperties(rcyViewHolder.recyclerView)
        // With 3 groups, positions 0 and 1 get the margin and position 2 gets 0. Setting 0 clears
        // any margin left from an earlier bind.
        if (position + 1 != itemCount) {
            constraintProperties.margin(ConstraintProperties.BOTTOM, DIP2PX(7, rcyViewHolder.view))
        } else {
            constraintProperties.margin(ConstraintProperties.BOTTOM, 0)
        }
        constraintProperties.apply()
    }

    class RcyViewHolder(val view: TWMainRcyView) : RecyclerView.ViewHolder(view) {
        /**
         * This is the row's inner list, and its constraints hold the bottom margin set during
         * binding.
         */
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.rcv_main_layer_item_recycler_view)
    }
}
