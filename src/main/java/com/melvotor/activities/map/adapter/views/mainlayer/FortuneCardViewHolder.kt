/*
 * Fills a fortune card once the bound page item reports success with TodaysFortune data. A "Y"
 * fortune shows its score and text in the today group, and any other type shows only the default
 * image. Either way, the card then opens the fortune's URL on click and uses the more-arrow style.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import androidx.constraintlayout.widget.Group
import android.view.View
import android.widget.ImageView

import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.mainpage.TodaysFortune
import com.pritabex.melvotor.R

import air.component.NaviTextView

import unnamed.OpenUrlClickListener

class FortuneCardViewHolder(
        view : View,
        cardType: CardType
) : CardViewHolder(view, cardType) {
    private val tvScore = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_fortune_score)
    private val tvDescription = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_fortune_desc)
    private val ivDefaultImg = view.findViewById<ImageView>(R.id.iv_main_layer_card_fortune_default)
    private val groupToday = view.findViewById<Group>(R.id.group_main_layer_card_fortune_today)

    override fun bind(info: CardInfo?) {
        super.bind(info)
        val data = mainPageItem?.serverData
        // mainPageItem is already stored by super. On a non-success status or other data, the views
        // are left as they were, so a new holder keeps showing its loading state.
        if (mainPageItem?.dataStatus != ResultCode.SUCCESS
                || data !is TodaysFortune) {
            return
        }
        // Only an exact match on "Y" fills the score and text. Any other value, null included,
        // takes the default-image branch.
        if (data.fortuneType == "Y") {
            tvScore.text = data.score
            tvDescription.text = data.totTxt
            ivDefaultImg.visibility = View.GONE
            groupToday.visibility = View.VISIBLE
        } else {
            ivDefaultImg.visibility = View.VISIBLE
            groupToday.visibility = View.GONE
        }
        val url = data.url
        // This replaces any listener left from an earlier bind, so a recycled holder opens this
        // card's URL.
        itemView.setOnClickListener(OpenUrlClickListener(this, url))
        setClickableType(ClickableType.MORE_ARROW)
        setContentVisible(false)
    }

}
