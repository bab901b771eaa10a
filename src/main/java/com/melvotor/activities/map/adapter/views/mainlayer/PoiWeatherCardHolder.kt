/*
 * Fills a weather card from a WeatherInfo payload: an address resolved from the payload's
 * coordinates, a relative update time, the conditions text, the temperature and an icon. When the
 * card carries route data, bind also starts a route request. Its callbacks post the resulting
 * duration or failure text onto the UI thread and store it in routeLabel. A click then sends
 * RUN_ROUTE with that route point. Without route data the click listener is cleared and the card
 * is marked not clickable.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.mainpage.WeatherInfo
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.utils.TimeUtil
import com.tw.quavato.AddressResolver
import com.tw.cynebex.NUserPoint
import com.pritabex.melvotor.R
import air.component.NaviTextView
import kotlin.math.floor

class PoiWeatherCardHolder(view: View, cardType: CardType) :
    CardViewHolder(view, cardType) {

    private val titleView2 by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_title) }
    private val subTitleView2 by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_sub_title) }
    private val adminView by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_admin) }
    private val updateView by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_update) }
    private val statusView by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_status) }
    private val weatherIcon by lazy { view.findViewById<ImageView>(R.id.iv_main_layer_card_poi_weather_status) }
    private val temperatureView by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_temperature) }

    /**
     * Holds the last route text across binds, so a rebound card shows the previous result until
     * the new request reports; it starts empty.
     */
    var routeLabel: String = ""

    /**
     * Sends the tapped route point to the listener as a RUN_ROUTE event; nothing is sent when no
     * listener is attached.
     */
    private fun onRunRouteClick(poi: RoutePointCoords, holder: PoiWeatherCardHolder, view: View) {
        if (poi is NUserPoint && poi.m_cType.toInt() == 10) {
            ConfigCache.getInstance().put(245, "FAV")
        } else if (poi is NUserPoint && poi.m_cType.toInt() == 20) {
            ConfigCache.getInstance().put(245, "FAV")
        } else {
            ConfigCache.getInstance().put(245, "FAV")
        }
        listener?.onMainLayerEvent(MainLayerAction.RUN_ROUTE, poi)
    }

    override fun bind(item: CardInfo?) {
        mainPageItem = item
        if (item?.dataStatus != ResultCode.SUCCESS || item.serverData !is WeatherInfo) {
            setContentVisible(true)
            return
        }
        val info = item.serverData as WeatherInfo
        val pt = Point(info.x ?: 0, info.y ?: 0)
        val addr = AddressResolver.getInstance().searchText((pt.x * 1.2).toInt(), pt.y)

        titleView2.text = cardType.emptyText
        adminView.text = addr ?: ""

        // The timestamp is read as epoch milliseconds, since it is subtracted from
        // currentTimeMillis; null, non-numeric or zero values leave the text empty.
        updateView.text = info.obs_timestamp?.toLongOrNull()?.takeIf { it != 0L }?.let {
            val diffTime = (System.currentTimeMillis() - it) / 1000
            val diffH = diffTime / 3600
            val diffM = diffTime % 3600 / 60
            // Examples: 25 h -> "1일 전" (whole days); exactly 24 h -> "24시간 전"; 95 min -> "1시간 전";
            // 35 min -> "30분 전" (rounded down to tens); 5 min -> "5분 전"; one minute or less, or a
            // future time, -> "조금 전".
            val updateTimeStr = when {
                diffH > 24 -> "${diffH / 24}일 전"
                diffH > 0 -> "${diffH}시간 전"
                diffM > 10 -> "${diffM/10}0분 전"
                diffM > 1 -> "${diffM}분 전"
                else -> "조금 전"
            }
            "$updateTimeStr 업데이트"
        } ?: ""

        statusView.text = info.wx ?: ""
        // floor rounds toward negative infinity, so "21.9" shows "21℃" and "-3.5" shows "-4℃";
        // unparsable text gives an empty label.
        temperatureView.text = info.temperature?.toDoubleOrNull()?.let { temp -> "${floor(temp).toInt()}℃" } ?: ""
        // Shows the cached route text at once, before the asynchronous route result arrives.
        subTitleView2.text = routeLabel

        item.routeData?.let { route ->
            itemView.setOnClickListener { onRunRouteClick(route, this, it) }
            requestRoute(item.routeData!!,
                object : com.melvotor.adapter.route.ProgressListener {
                    override fun onProgress(sectionIndex: Int, time: Int) {
                        val timeStr = if (time > 0) TimeUtil.formatDurationClock(time) else "탐색불가"
                        // Posting moves the view update onto the item view's UI thread. A
                        // non-positive time is shown as unavailable.
                        itemView.post { showRouteText(timeStr) }
                    }

                    override fun onError(errCode: RouteErrorCode, msg: String) {
                        itemView.post { showRouteUnavailable() }
                    }

                    private fun showRouteUnavailable() {
                        subTitleView2.text = "탐색불가"
                        routeLabel = "탐색불가"
                    }

                    private fun showRouteText(text: String) {
                        subTitleView2.text = text
                        routeLabel = text
                    }
                })
            // Set only when a route request was started; the run branch below covers a null
            // routeData.
            setClickableType(ClickableType.ROUTE)
        } ?: run {
            itemView.setOnClickListener(null)
            setClickableType(ClickableType.DISABLE)
        }

        // Several codes share one drawable (3 and 11, 10 and 12, and so on); null or unlisted
        // codes fall back to the first icon.
        val iconResId = when (info.wti_code?.toInt()) {
            1 -> R.drawable.inv_main_card_ic_weather01
            2 -> R.drawable.inv_main_card_ic_weather02
            3, 11 -> R.drawable.inv_main_card_ic_weather03
            4, 13 -> R.drawable.inv_main_card_ic_weather04
            5, 14 -> R.drawable.inv_main_card_ic_weather05
            6, 15 -> R.drawable.inv_main_card_ic_weather06
            7 -> R.drawable.inv_main_card_ic_weather07
            8 -> R.drawable.inv_main_card_ic_weather08
            9 -> R.drawable.inv_main_card_ic_weather09
            10, 12 -> R.drawable.inv_main_card_ic_weather10
            21 -> R.drawable.inv_main_card_ic_weather21
            22 -> R.drawable.inv_main_card_ic_weather22
            else -> R.drawable.inv_main_card_ic_weather01
        }
        weatherIcon.setImageResource(iconResId)
        setContentVisible(false)
    }
}
