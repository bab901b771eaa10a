/*
 * Binds the today-mile card from TodayAccumulateMileInfo server data. It shows today's points plus
 * any bonus points, a line with the goal distance and the bonus multiplier, and a seek-bar
 * indicator positioned by the bonus distance rate. The indicator is positioned by setting a
 * constraint bias on the base class's contentLayout. If the status is not SUCCESS or the data has
 * the wrong type, only setContentVisible(true) is called.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import androidx.constraintlayout.widget.ConstraintSet
import android.view.View
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.mainpage.TodayAccumulateMileInfo
import com.melvotor.utils.formatDistanceWithUnit
import com.pritabex.melvotor.R
import java.text.DecimalFormat
import air.component.NaviTextView

class MileTodayCardViewHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {

    private val pointView: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_today_point)
    private val descriptionView: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_today_description)
    private val seekBarIndicator: View = view.findViewById(R.id.view_main_layer_card_mile_today_seek_bar_indicator)

    val decimalFormat = DecimalFormat("#,###")

    override fun bind(info: CardInfo?) {
        super.bind(info)

        val dataInfo = mainPageItem?.serverData as? TodayAccumulateMileInfo

        if (mainPageItem?.dataStatus == ResultCode.SUCCESS && dataInfo != null) {

            // The goal distance is a string that is parsed as a decimal and truncated. "12.7"
            // becomes 12, and a missing or invalid value becomes 0.
            val goalBonusDistance = dataInfo.goalDistance?.toDoubleOrNull()?.toInt() ?: 0

            val pointToday = dataInfo.todayMile ?: 0
            val plusPointToday = dataInfo.todayPlusMile ?: 0
            // Bonus points are appended after a plus sign only when they are positive. For
            // example, 1200 and 300 are shown as "1,200 + 300".
            if (plusPointToday > 0) {
                pointView.text = "${decimalFormat.format(pointToday)} + ${decimalFormat.format(plusPointToday)}"
            } else {
                pointView.text = decimalFormat.format(pointToday)
            }

            // Every ".0" in the formatted distance is stripped, so "5.0" becomes "5". A null
            // multiplier leaves an empty slot before the suffix.
            descriptionView.text = "${goalBonusDistance.formatDistanceWithUnit().replace(".0", "")} 완주 시 ${dataInfo.bonusAllocate
                    ?: ""}배"

            // The rate is applied as the horizontal bias without clamping, and defaults to 0 when
            // absent.
            var rankingPosition = dataInfo.bonusDistanceRate?.toFloat() ?: 0f

            ConstraintSet().also {
                it.clone(contentLayout)
                it.setHorizontalBias(seekBarIndicator.id, rankingPosition) // loop 선분 기준으로 현재 위치 시각화
            }.applyTo(contentLayout)

            setContentVisible(false)
        } else {

            setContentVisible(true)
        }
    }
}
