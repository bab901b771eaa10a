/*
 * Fills the daily mileage card from a TodayAccumulateMileInfo payload: today's points with any
 * bonus points, the goal distance with its bonus multiplier, and an indicator placed by horizontal
 * bias. Failed data or another payload type ends bind at setContentVisible(true); filled cards end
 * with setContentVisible(false).
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.mainpage.TodayAccumulateMileInfo
import com.melvotor.utils.formatDistance
import com.pritabex.melvotor.R
import air.component.NaviTextView
import java.text.DecimalFormat

class MileageCardHolder(view: View, cardType: CardType) :
    CardViewHolder(view, cardType) {

    private val pointView by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_today_point) }
    private val descriptionView by lazy { view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_today_description) }
    private val seekIndicator by lazy { view.findViewById<NaviTextView>(R.id.view_main_layer_card_mile_today_seek_bar_indicator) }

    /**
     * Groups thousands and drops fractions, e.g. 1234567 -> "1,234,567" and 0 -> "0".
     */
    val numberFormat = DecimalFormat("#,###")

    override fun bind(item: CardInfo?) {
        mainPageItem = item
        if (item?.dataStatus != ResultCode.SUCCESS || item.serverData !is TodayAccumulateMileInfo) {
            setContentVisible(true)
            return
        }

        val info = item.serverData as TodayAccumulateMileInfo

        // The goal arrives as text and is truncated, e.g. "12.7" -> 12; null or non-numeric text
        // gives 0.
        val mileInfoGoalDistance: Int = info.goalDistance?.toDoubleOrNull()?.toInt() ?: 0
        val mileInfoTodayMile: Int = info.todayMile ?: 0
        val mileInfoTodayPlusMile: Int = info.todayPlusMile ?: 0

        pointView.apply {
            text = if (mileInfoTodayPlusMile > 0)
                // Example: 1234 today plus 500 bonus shows "1,234 + 500"; with a bonus of 0 only
                // "1,234" appears.
                numberFormat.format(mileInfoTodayMile) + " + " + numberFormat.format(mileInfoTodayPlusMile)
            else numberFormat.format(mileInfoTodayMile)
        }

        descriptionView.text =
            StringBuilder(
                "${mileInfoGoalDistance.formatDistance().replace(".0", "")}" +
                        " 완주 시 ${info.bonusAllocate ?: ""}배"
            )

        ConstraintSet().apply {
            // Cloning copies cardLayout's current constraints, so applyTo changes only the
            // indicator's bias.
            clone(cardLayout)
            // Bias runs from 0 at the start constraint to 1 at the end; a missing rate pins the
            // indicator at the start.
            var itemPercent = (info.bonusDistanceRate?.toFloat() ?: 0f)

            setHorizontalBias(seekIndicator.id, itemPercent)
        }.also {
            it.applyTo(cardLayout)
        }

        setContentVisible(false)
    }
}
