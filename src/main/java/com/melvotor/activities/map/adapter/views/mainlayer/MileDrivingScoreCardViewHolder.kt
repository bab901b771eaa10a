/*
 * Fills a driving-score card from the card's server data. It first checks the result status and
 * the payload type. If the status is not SUCCESS or the payload is not a MyDirivingScoreInfo, it
 * calls setContentVisible(true) and returns. Otherwise it shows the score, fills three subject and
 * icon pairs from option1 to option3, and makes the card open the score-detail screen.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.MyDirivingScoreInfo
import com.melvotor.adapter.mainpage.ScoreInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.pritabex.melvotor.R
import air.component.NaviTextView

class MileDrivingScoreCardViewHolder(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {

    /**
     * Keeps the holder so the click can pass its cardType on. If the activity does not implement
     * ActivityManagerListener, the click does nothing.
     */
    private class ScoreClickListener(private val holder: MileDrivingScoreCardViewHolder) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentActivity  = v.context as Activity
            if(currentActivity is ActivityManager.ActivityManagerListener){
                currentActivity.startInnerActivity(IAActivityType.DRIVING_SCORE_DETAIL_ACTIVITY,null,true,holder.cardType)
            }
        }
    }

    private val scoreText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score)
    private val status1Text = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score_status1)
    private val status2Text = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score_status2)
    private val status3Text = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_score_status3)

    private val status1Icon = view.findViewById<ImageView>(R.id.iv_main_layer_card_mile_score_status1)
    private val status2Icon = view.findViewById<ImageView>(R.id.iv_main_layer_card_mile_score_status2)
    private val status3Icon = view.findViewById<ImageView>(R.id.iv_main_layer_card_mile_score_status3)

    override fun bind(info: CardInfo?) {
        super.bind(info)

        val drivingScoreInfo = (mainPageItem?.serverData as? MyDirivingScoreInfo)
        // The early return skips setting the clickable type and the click listener.
        if(mainPageItem?.dataStatus != ResultCode.SUCCESS || drivingScoreInfo == null){
            setContentVisible(true)
            return
        }

        setClickableType(ClickableType.MORE_DOT)
        itemView.setOnClickListener(ScoreClickListener(this))

        // The score is shown exactly as it arrives, with no formatting.
        scoreText.text = drivingScoreInfo.score

        setOption(status1Text, status1Icon, drivingScoreInfo.option1)
        setOption(status2Text, status2Icon, drivingScoreInfo.option2)
        setOption(status3Text, status3Icon, drivingScoreInfo.option3)

        setContentVisible(false)
    }

    /**
     * A null ScoreInfo clears both the subject text and the icon.
     */
    fun setOption(tv: NaviTextView, iv: ImageView, scoreInfo: ScoreInfo?){
        if(scoreInfo != null) {
            tv.text = scoreInfo.subject
            // Drawable resource per grade 0..4
            val imgResId = when(scoreInfo.grade){
                0 -> 2131231284
                1 -> 2131231285
                2 -> 2131231286
                3 -> 2131231287
                4 -> 2131231288
                else -> 0
            }
            // A grade outside 0..4 passes 0 as the resource id.
            iv.setImageResource(imgResId)
        }else{
            tv.text = ""
            iv.setImageDrawable(null)
        }
    }
}
