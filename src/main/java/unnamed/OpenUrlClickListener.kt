package unnamed

import android.view.View
import com.melvotor.activities.map.adapter.views.mainlayer.FortuneCardViewHolder
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction

/**
 * A tap on the fortune card opens its page; an empty url does nothing.
 */
class OpenUrlClickListener(private val holder: FortuneCardViewHolder, private val url: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!url.isNullOrEmpty()) {
            holder.listener?.onMainLayerEvent(MainLayerAction.SHOW_FORTUNE, url)
        }
    }
}
