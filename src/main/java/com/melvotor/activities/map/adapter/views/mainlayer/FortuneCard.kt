/*
 * Binds the fortune card from a TodaysFortune payload. A fortuneType of "Y" shows the fortune text
 * group, and any other value shows a default icon. A click forwards the payload's url as a fortune
 * event.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.pritabex.melvotor.R
import air.component.NaviTextView
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.mainpage.TodaysFortune

class FortuneCard(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {

    /* ───────── views ───────── */
    private val descText: NaviTextView =
        view.findViewById(R.id.tv_main_layer_card_fortune_desc)

    /**
     * Views are looked up once, at construction, and reused on every bind.
     */
    private val fortuneDefaultIcon: ImageView =
        view.findViewById(R.id.iv_main_layer_card_fortune_default)

    private val todayGroup: Group =
        view.findViewById(R.id.group_main_layer_card_fortune_today)

    /* ───────── bind ───────── */

    override fun bind(pageData: CardInfo?) {
        mainPageItem = pageData
        val ft = pageData?.serverData as? TodaysFortune
        // A failed status or a wrong payload type returns without calling setContentVisible or
        // setting a click listener.
        if (pageData?.dataStatus != ResultCode.SUCCESS || ft == null) return

        if (ft.fortuneType == "Y") {
            descText.text = ft.totTxt
            fortuneDefaultIcon.visibility = View.GONE
            todayGroup.visibility = View.VISIBLE
        }
        else {
            // descText is left unchanged here; only the visibility of the icon and the group
            // switches.
            fortuneDefaultIcon.visibility = View.VISIBLE
            todayGroup.visibility = View.GONE
        }
        val url = ft.url
        val card = this
        itemView.setOnClickListener { onFortuneClick(url, card, it) }

        setClickableType(CardViewHolder.ClickableType.MORE_ARROW)
        setContentVisible(false)
    }

    /* ───────── click ───────── */
    private fun onFortuneClick(url: String, card: FortuneCard, v: View) {
        // An empty url makes the click do nothing.
        if (url.length > 0) {
            card.listener?.onMainLayerEvent(
                MainLayerAction.SHOW_FORTUNE, url
            )
        }

    }
}
