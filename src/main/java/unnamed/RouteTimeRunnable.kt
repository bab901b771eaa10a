package unnamed

import com.melvotor.activities.map.adapter.views.mainlayer.PoiWeatherCardViewHolder

/**
 * Shows the route time to the card's place (on the view's thread) and keeps it for the next bind.
 */
class RouteTimeRunnable(private val holder: PoiWeatherCardViewHolder, private val text: String) : Runnable {
    override fun run() {
        holder.subTitleView2.text = text
        holder.lastTime = text
    }
}
