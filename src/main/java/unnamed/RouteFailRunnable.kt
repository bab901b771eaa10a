package unnamed

import com.melvotor.activities.map.adapter.views.mainlayer.PoiWeatherCardViewHolder

/**
 * No route to the card's place: shows and keeps "탐색불가".
 */
class RouteFailRunnable(private val holder: PoiWeatherCardViewHolder) : Runnable {
    override fun run() {
        holder.subTitleView2.text = "탐색불가"
        holder.lastTime = "탐색불가"
    }
}
