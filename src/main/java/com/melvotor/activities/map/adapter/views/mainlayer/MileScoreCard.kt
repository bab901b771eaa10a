/*
 * Shows a driving score and up to three graded status lines from a DrivingScoreInfo payload, and
 * turns a click into a driving-history event. Views are found lazily through the finder methods on
 * first access, which happens inside bind only after the payload check passes. bindOption fills
 * each text and icon pair, mapping a grade of 0..4 to one of five level drawables. It clears the
 * pair when the option is missing.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.ImageView
import com.pritabex.melvotor.R
import air.component.NaviTextView
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.DrivingScoreInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.adapter.mainpage.ScoreInfo

class MileScoreCard(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {

    /* ───────── lazy properties ───────── */

    private val mileScoreText: NaviTextView by lazy { findMileScoreText(view) }
    private val status1Text: NaviTextView by lazy { findStatus1Text(view) }
    private val status2Text: NaviTextView by lazy { findStatus2Text(view) }
    private val status3Text: NaviTextView by lazy { findStatus3Text(view) }
    private val status1Icon: ImageView by lazy { findStatus1Icon(view) }
    private val status2Icon: ImageView by lazy { findStatus2Icon(view) }
    private val status3Icon: ImageView by lazy { findStatus3Icon(view) }

    /* ───────── bind ───────── */

    override fun bind(pageData: CardInfo?) {
        mainPageItem = pageData

        val data = pageData?.serverData as? DrivingScoreInfo
        // The failure path passes true to setContentVisible before any lazy view is touched, so no
        // lookup runs for a card that never receives valid data.
        if (pageData?.dataStatus != ResultCode.SUCCESS || data == null) {
            setContentVisible(true)
            return
        }

        // The clickable style and the history listener are set only on the success path.
        setClickableType(CardViewHolder.ClickableType.MORE_DOT)
        val card = this
        itemView.setOnClickListener { onDrivingHistoryClick(card, it) }

        mileScoreText.text = data.score
        bindOption(status1Text, status1Icon, data.option1)
        bindOption(status2Text, status2Icon, data.option2)
        bindOption(status3Text, status3Icon, data.option3)

        setContentVisible(false)
    }

    /* ───────── finders ───────── */

    private fun findMileScoreText(v: View) =
        v.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score)

    private fun findStatus1Text(v: View) =
        v.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score_status1)

    private fun findStatus2Text(v: View) =
        v.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score_status2)

    private fun findStatus3Text(v: View) =
        v.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score_status3)

    private fun findStatus1Icon(v: View) =
        v.findViewById<ImageView>(R.id.iv_main_layer_card_mile_score_status1)

    private fun findStatus2Icon(v: View) =
        v.findViewById<ImageView>(R.id.iv_main_layer_card_mile_score_status2)

    private fun findStatus3Icon(v: View) =
        v.findViewById<ImageView>(R.id.iv_main_layer_card_mile_score_status3)

    /* ───────── click ───────── */

    private fun onDrivingHistoryClick(card: MileScoreCard, v: View) {
        card.listener?.onMainLayerEvent(
            MainLayerAction.DRIVING_HISTORY
        )
    }

    /* ───────── helpers ───────── */

    fun bindOption(tv: NaviTextView, iv: ImageView, r: ScoreInfo?) {
        // Grades are shifted by one: grade 0 gives lv1 and grade 4 gives lv5. Any other grade
        // passes 0 to setImageResource.
        if (r != null) {
            tv.text = r.subject
            val icon: Int = when (r.grade) {
                4 -> R.drawable.inv_main_card_my_lv5
                3 -> R.drawable.inv_main_card_my_lv4
                2 -> R.drawable.inv_main_card_my_lv3
                1 -> R.drawable.inv_main_card_my_lv2
                0 -> R.drawable.inv_main_card_my_lv1
                else -> 0
            }
            iv.setImageResource(icon)
        } else {
            // A null option clears both views, so a recycled holder does not keep an earlier
            // option's subject or icon.
            tv.text = ""
            iv.setImageDrawable(null)
        }
    }
}
