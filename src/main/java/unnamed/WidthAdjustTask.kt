package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.melvotor.activities.map.adapter.views.mainlayer.CardViewHolder
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainCardAdapter

/**
 * Runs after the card list is laid out: the card's width is set again from the list's measured
 * width (half of it in landscape).
 */
class WidthAdjustTask(private val adapter: TWMainCardAdapter, private val holder: CardViewHolder) : Runnable {
    override fun run() {
        val list = holder.itemView.parent as? RecyclerView ?: return
        adapter.updateItemWidth(holder, list)
    }
}
