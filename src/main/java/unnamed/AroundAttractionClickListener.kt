package unnamed

import android.view.View
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.route.IConvertibleRPoint
import com.melvotor.activities.map.adapter.views.mainlayer.AroundAttractionCardViewHolder
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction

/**
 * A tap on the nearby-attraction card: a web link opens the place page, otherwise a route to the
 * place is asked for.
 */
class AroundAttractionClickListener(
    private val holder: AroundAttractionCardViewHolder,
    private val url: String,
    private val routePoint: IConvertibleRPoint
) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfigCache.getInstance().put(245, "MAINCARD")
        if (url.startsWith("http")) {
            holder.listener?.onMainLayerEvent(MainLayerAction.WEB_POI, url)
        } else {
            holder.listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, routePoint)
        }
    }
}
