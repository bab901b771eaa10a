/*
 * Binds a weather card. When the item's status is SUCCESS and its server data is a WeatherInfo,
 * bind fills in the region name, a relative update time, the condition text, a floored temperature
 * and a condition icon. If the item has route data, bind also sets a route click listener and
 * requests a route summary, and the result is posted back to the view. Any other case only calls
 * setContentVisible(true) and leaves earlier text in place. super.bind runs before mainPageItem is
 * read.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.graphics.Point
import android.view.View
import android.widget.ImageView

import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.mainpage.WeatherInfo
import com.melvotor.adapter.route.OnSummaryRouteListener
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.utils.Date
import com.pritabex.melvotor.R
import com.tw.quavato.AdminManager

import air.component.NaviTextView

import unnamed.RouteClickListener
import unnamed.RouteFailRunnable
import unnamed.RouteTimeRunnable

class PoiWeatherCardViewHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {
    private val titleView2 = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_title)
    val subTitleView2 = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_sub_title)

    private val adminView = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_admin)
    private val updateView = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_update)
    private val statusView = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_status)
    private val statusIconView = view.findViewById<ImageView>(R.id.iv_main_layer_card_poi_weather_status)
    private val temperatureView = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_poi_weather_weather_temperature)

    /**
     * Public and mutable, starting empty; each successful bind copies it into the subtitle before
     * the route request is made.
     */
    var lastTime = ""

    override fun bind(info: CardInfo?) {
        super.bind(info)

        val weatherInfo = mainPageItem?.serverData as? WeatherInfo

        if(mainPageItem?.dataStatus == ResultCode.SUCCESS && weatherInfo != null) {
            val point = Point(weatherInfo.x?:0, weatherInfo.y?:0)
            // Missing coordinates become 0. x is multiplied by 1.2 and truncated before the region
            // lookup, and a null name shows as empty text.
            val admin = AdminManager.GetInstance().GetRegionNameRightNow((point.x * 1.2).toInt(), point.y)

            // 상단 2줄
            titleView2.text = cardType.emptyText
            adminView.text = admin?:""
            val strTime = weatherInfo.obs_timestamp
            // The value is read as epoch milliseconds. A missing or non-numeric timestamp gives 0,
            // which clears the update text.
            val inTime = strTime?.toLongOrNull()?:0
            if(inTime != 0L) {
                var changedTime = (System.currentTimeMillis() - inTime) / 1000L
                val hour = changedTime / 3600
                val min = (changedTime % 3600) / 60
                var strTime = "조금 전"
                // Example: 35 minutes elapsed gives hour 0 and min 35, so "30분 전"; 90 minutes
                // gives "1시간 전". Exactly 24 hours stays "24시간 전", and one minute or less, or a
                // future timestamp, stays "조금 전".
                if(hour > 24) strTime = "${hour / 24}일 전"
                else if(hour > 0) strTime = "${hour}시간 전"
                else if(min > 10) strTime = "${min / 10}0분 전"
                else if(min > 1) strTime = "${min}분 전"
                strTime += " 업데이트"
                updateView.text = strTime
            } else {
                updateView.text = ""
            }
            statusView.text = weatherInfo.wx?:""
            val temper = weatherInfo.temperature?.toDoubleOrNull()
            if(temper != null) {
                // Floors rather than rounds: 23.7 shows 23℃ and -0.5 shows -1℃.
                val floorToInt = Math.floor(temper).toInt()
                temperatureView.text = "$floorToInt℃"
            } else {
                temperatureView.text = ""
            }
            subTitleView2.text = lastTime

            val reqData = mainPageItem?.routeData
            if(reqData != null) {
                // The click listener is replaced on every bind, so a recycled holder never keeps
                // an earlier card's route.
                itemView.setOnClickListener(RouteClickListener(this, reqData))
                // 경로요청
                this.requestRoute(reqData,
                    object : OnSummaryRouteListener {
                        override fun onSuccess(dist: Int, time: Int) {
                            // A non-positive time shows "탐색불가" instead of a duration.
                            val text = if (time > 0) Date.MakeRequireTimeText(time) else "탐색불가"
                            // post queues the text update onto the view's UI thread instead of
                            // changing the view inside the callback.
                            itemView.post(RouteTimeRunnable(this@PoiWeatherCardViewHolder, text))
                        }
                        override fun onFail(errCode: RouteErrorCode, msg: String) {
                            itemView.post(RouteFailRunnable(this@PoiWeatherCardViewHolder))
                        }
                    }
                )
                super.setClickableType(CardViewHolder.ClickableType.ROUTE)
            } else {
                // Clearing the listener stops a reused holder from opening a route for data it no
                // longer shows.
                itemView.setOnClickListener(null)
                super.setClickableType(CardViewHolder.ClickableType.DISABLE)
            }

            // 날씨코드
            val iconId = when(weatherInfo.wti_code?.toInt()?:0) {
                1 , in 16..20 -> 2131231254
                2 -> 2131231255
                3, 11 -> 2131231256
                4, 13 -> 2131231257
                5, 14 -> 2131231258
                6, 15 -> 2131231259
                7 -> 2131231260
                8 -> 2131231261
                9 -> 2131231262
                10, 12 -> 2131231263
                21 -> 2131231264
                22 -> 2131231265
                else -> 2131231254
            }
            statusIconView.setImageResource(iconId)
            // The success path passes false here; the failure branch passes true.
            setContentVisible(false)
        } else {
            setContentVisible(true)
        }
    }
}
