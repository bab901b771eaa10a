/*
 * Shows three-word address suggestions in a RecyclerView list. Each W3wRecommendItem maps to one
 * of two view types: a guide row with nothing bound, or a suggestion row showing the words, a
 * distance label and an optional address. updateList swaps in a new backing list on the main
 * thread and rebinds every row. bindRecommend sends each suggestion row's click to
 * itemClickListener with the item and its position. The distance comes from the item's x/y when
 * both are set and otherwise from distanceToFocusKm, and the address form follows the keyMySetAddr
 * preference.
 */
package com.melvotor.activities.search.w3w

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class W3wRecommendAdapter : RecyclerView.Adapter<W3wViewHolderBase>()  {
    enum class ViewType(val value: Int) {
        SEARCH_GUIDE(1), // W3w Guide 메시지 ViewType
        AUTO_RECOMMEND(2) // W3w 주소 추천 ViewType
    }

    /**
     * updateList replaces this list as a whole instead of copying it, so the adapter reads the
     * caller's list object directly.
     */
    private var items = ArrayList<W3wRecommendItem>()
    /**
     * Receives the bound position and item when a suggestion row is tapped; while it is null, taps
     * do nothing.
     */
    var itemClickListener: ((Int, W3wRecommendItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): W3wViewHolderBase {
        return when (viewType) {
            ViewType.SEARCH_GUIDE.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_w3w_guide_item, parent, false) as ConstraintLayout
                W3wPlaceholderViewHolder(view)
            }
            ViewType.AUTO_RECOMMEND.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_w3w_recommend_item, parent, false) as ConstraintLayout
                W3wRecommendViewHolder(view)
            }
            else -> {
                // Unknown view type values fall back to the guide layout, so a holder is always
                // returned.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_w3w_guide_item, parent, false) as ConstraintLayout
                W3wPlaceholderViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: W3wViewHolderBase, position: Int) {
        // A position past the end binds nothing instead of throwing.
        val item = items.getOrNull(position) ?: return
        when (getItemViewType(position)) {
            ViewType.SEARCH_GUIDE.value -> {
                val viewHolder = holder as? W3wPlaceholderViewHolder ?: return
                // This hard cast matches because getItemViewType chose the branch from the item's
                // own subtype; only the holder cast is soft and returns quietly on a mismatch.
                val guideItem = item as W3wRecommendItem.W3wRecommendEmpty
                bindGuide(viewHolder, guideItem, position)
            }

            ViewType.AUTO_RECOMMEND.value -> {
                val viewHolder = holder as? W3wRecommendViewHolder ?: return
                val reItem = item as W3wRecommendItem.W3wAutoRecommend
                bindRecommend(viewHolder, reItem, position)
            }
            else -> {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions report the guide type. The when is exhaustive over the two item
        // subtypes, so it needs no else.
        return when (val item = items.getOrNull(position) ?: return ViewType.SEARCH_GUIDE.value) {
            is W3wRecommendItem.W3wRecommendEmpty -> ViewType.SEARCH_GUIDE.value
            is W3wRecommendItem.W3wAutoRecommend -> ViewType.AUTO_RECOMMEND.value
        }
    }

    override fun getItemCount(): Int = items.size

    private fun bindGuide(holder: W3wPlaceholderViewHolder, item: W3wRecommendItem.W3wRecommendEmpty, position: Int) {
        // No guide content is displayed.
    }

    private fun bindRecommend(holder: W3wRecommendViewHolder, item: W3wRecommendItem.W3wAutoRecommend, position: Int) {
        val layoutView = holder.itemView.findViewById<View>(R.id.cl_w3w_recommend_view)

        // The lambda captures the position at bind time; it stays current because updateList
        // rebinds all rows through notifyDataSetChanged.
        layoutView.setDebouncedClickListenerLambda {
            itemClickListener?.invoke(position, item)
        }

        holder.titleView.text = item.data.words

        // 3 words 주소 거리를 표시한다
        if (item.data.x != "0" && item.data.y != "0"
            && !TextUtils.isEmpty(item.data.x) && !TextUtils.isEmpty(item.data.y)
        ) {
            val x = item.data.x.toDouble()
            val y = item.data.y.toDouble()
            // One-element arrays act as output slots that lonLatToPixel fills and that are read
            // back at index 0.
            val mapPosX = IntArray(1)
            val mapPosY = IntArray(1)
            val locInfo = LocationManager2.getInstance().getCurrentLocation(2)
            GeoCoordinateConverter.lonLatToPixel(x * 1.2, y, mapPosX, mapPosY)
            //실제 거리
            val actualDistance = GeoCoordinateConverter.greatCircleDistanceKm(
                mapPosX[0], mapPosY[0], locInfo.x, locInfo.y
            )
            // Kilometres become whole metres by truncation, so 1.2345 km gives "1234".
            val distance = (actualDistance * 1000).toInt().toString()
            // A negative result such as "-40" is not digits-only because of its sign, so it is
            // shown raw with an m suffix; every other value goes through UnitUtils.formatDistance.
            val distanceStr = if (!TextUtils.isDigitsOnly(distance)) {
                String.format("%sm", distance)
            } else {
                UnitUtils.formatDistance(distance.toInt(), true)
            }

            holder.distView.visibility = View.VISIBLE
            holder.distView.text = distanceStr
        } else {
            // Without usable coordinates, a negative distanceToFocusKm hides the label, zero shows
            // the fixed 1 km label, and a positive value such as 3 shows "3km".
            if (item.data.distanceToFocusKm < 0) {
                holder.distView.visibility = View.GONE
            } else {
                holder.distView.visibility = View.VISIBLE
                if (item.data.distanceToFocusKm == 0) {
                    holder.distView.text = "1km이내"
                } else {

                    holder.distView.text = String.format("%skm", item.data.distanceToFocusKm)
                }
            }
        }

        // 0 prefers the cut road address plus building number and falls back to the cut lot
        // address plus lot number. 1 uses only the lot form. Any other value leaves the address
        // empty, so the row hides it.
        val setAddr = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0)
        var address = ""

        if (setAddr == 0) {
            if (!TextUtils.isEmpty(item.data.cut_road_address)) {
                address = String.format("%s %s", item.data.cut_road_address, item.data.bldnum)
            } else if (!TextUtils.isEmpty(item.data.cut_address)) {
                address = String.format("%s %s", item.data.cut_address, item.data.jibun)
            }
        } else if (setAddr == 1) {
            if (!TextUtils.isEmpty(item.data.cut_address)) {
                address = String.format("%s %s", item.data.cut_address, item.data.jibun)
            }
        }

        // An empty address, which also results when the preferred fields are blank, hides the view
        // so a recycled row keeps no stale text.
        if (TextUtils.isEmpty(address)) {
            holder.addressView.visibility = View.GONE
        } else {
            holder.addressView.visibility = View.VISIBLE
            holder.addressView.text = address
        }
    }

    fun setOnItemClickListener(cb: (Int, W3wRecommendItem) -> Unit) {
        itemClickListener = cb
    }

    fun updateList(temp :  ArrayList<W3wRecommendItem>) {
        // Posting to the main dispatcher lets callers on other threads hand in results; the list
        // swap and the notify run together, so the item count and the data stay in step.
        CoroutineScope(Dispatchers.Main).launch {
            items = temp
            notifyDataSetChanged()
        }
    }
}
