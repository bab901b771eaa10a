/*
 * Lists guide prompt strings as tappable cards and passes the tapped string to clickListener. The
 * first three cards take backgrounds from backgroundResIds, which is shuffled whenever position 0
 * is bound. Later cards get back the layout's own background, which each holder keeps.
 */
package com.melvotor.activities.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.pritabex.melvotor.R
import air.component.NaviTextView

class GuideAdapter(val component: List<String>) :
    RecyclerView.Adapter<GuideAdapter.GuideViewHolder>() {

    val backgroundResIds = arrayOf(
        R.drawable.chat_guide_first_bg,
        R.drawable.chat_guide_second_bg,
        R.drawable.chat_guide_third_bg
    )

    inner class GuideViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var contentView: View = v
        // Captured once at creation, so a recycled holder that was given a guide background can be
        // reset to the layout default.
        val defaultBackground = v.findViewById<View>(R.id.cl_content).background
    }

    var clickListener: ((String) -> Unit)? = null

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        val item = component[position]

        // Shuffles the shared array in place, so rows 1 and 2 bound after this read the new order.
        if (position == 0) backgroundResIds.shuffle()

        // The lambda reads clickListener when tapped, so a listener set after binding still
        // receives taps.
        holder.itemView.setDebouncedClickListenerLambda {
            clickListener?.invoke(item)
        }

        holder.itemView.findViewById<NaviTextView>(R.id.tv_content).run {
            text = item
        }

        holder.itemView.findViewById<ConstraintLayout>(R.id.cl_content).run {
            // backgroundResIds only has indices 0 to 2.
            if (position < 3) {
                setBackgroundResource(backgroundResIds[position])
            } else {
                background = holder.defaultBackground
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_guide, parent, false)
        val holder = GuideViewHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
        return component.size
    }

    fun setOnItemClickListener(listener: (String) -> Unit) {
        clickListener = listener
    }
}
