package unnamed

import android.view.View
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction
import com.melvotor.activities.map.adapter.views.mainlayer.PoiWeatherCardViewHolder

/**
 * A tap on the place-weather card asks for a route to its place (logged as a favourite start).
 */
class RouteClickListener(private val holder: PoiWeatherCardViewHolder, private val reqData: RoutePointCoords) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfigCache.getInstance().put(245, "FAV")
        holder.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, reqData)
    }
}
