/*
 * Fills the mileage summary card from a MyAirMileInfo payload. If the status is not SUCCESS or the
 * payload has another type, it calls setContentVisible(true) and returns. Otherwise it formats the
 * total points and the rank. The SocialMediaManager login state decides the click behaviour, the
 * login icon and the expiry line. It then places a rank indicator and a rank badge along a bar by
 * changing horizontal biases in contentLayout's constraints. The badge backgrounds depend on
 * whether the rank change is negative, positive or zero, and on which half of the bar the
 * indicator falls in.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.view.View
import android.widget.ImageView
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.MyAirMileInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.socialmedia.SocialMediaManager
import com.pritabex.melvotor.R
import air.component.NaviTextView
import unnamed.LoginIconClickListener
import unnamed.SignedInClickListener
import unnamed.SignedOutClickListener
import java.text.DecimalFormat
import kotlin.math.abs

class MileSummaryCardViewHolder(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {
    private val titleText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_title)
    private val loginIcon = view.findViewById<ImageView>(R.id.iv_main_layer_card_mile_summary_login)

    private val seekBarIndicator = view.findViewById<View>(R.id.view_main_layer_card_mile_summary_seek_bar_indicator)
    private val seekBarCarIcon = view.findViewById<ImageView>(R.id.iv_main_layer_card_mile_summary_seek_bar_car)
    private val seekBar = view.findViewById<View>(R.id.view_main_layer_card_mile_summary_seek_bar)

    private val rankingText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_ranking)
    private val descriptionText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_description)

    private val rankingLayout = view.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_mile_summary_ranking)
    private val rankingBg1Text = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_ranking_with_bg1)
    private val rankingBg2Text = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_ranking_with_bg2)

    private val pointText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_point)

    /**
     * Groups thousands, so 1234567 gives "1,234,567".
     */
    private val numberFormat = DecimalFormat("#,###")

    override fun bind(info: CardInfo?) {
        super.bind(info)

        val summaryInfo = (mainPageItem?.serverData as? MyAirMileInfo)
        if(mainPageItem?.dataStatus != ResultCode.SUCCESS || summaryInfo == null){
            setContentVisible(true)
            return
        }

        // totalMile is parsed from a string, and null or non-numeric text counts as 0 points.
        val point = summaryInfo.totalMile?.toLongOrNull() ?: 0L
        val variableRanking = summaryInfo.rankVariance?.toInt() ?: 0
        // unit takes precedence over totalMemberCount. If both are null the total is 0.
        val groupRankingTotal = summaryInfo.unit ?: summaryInfo.totalMemberCount?.toInt() ?: 0
        var groupRanking = summaryInfo.totalMileRank?.toInt() ?: 0
        var isGroupRankingOverAverage = false

        // A rank beyond the total is clamped to the total and shown with "+"
        if(groupRanking > groupRankingTotal) {
            // Example: rank 1200 of 1000 becomes 1000 and shows as "1,000+ 등". With a total of 0,
            // any positive rank becomes 0, which blanks the rank text below.
            groupRanking = groupRankingTotal
            isGroupRankingOverAverage = true
        }

        pointText.text = numberFormat.format(point)
        // A rank of 0, which is also what a missing rank becomes, leaves the rank text empty.
        if(groupRanking > 0) {
            rankingBg1Text.text = if (isGroupRankingOverAverage) {
                "${numberFormat.format(groupRanking)}+ 등"
            } else {
                "${numberFormat.format(groupRanking)}등"
            }
        }else{
            rankingBg1Text.text = ""
        }


        // The login icon gets its listener in both login states. Only the icon's visibility
        // changes below.
        loginIcon.setOnClickListener(LoginIconClickListener(this))
        val socialMediaManager = SocialMediaManager.getInstance()
        val isLogin = socialMediaManager.isLoggedIn()
        // A null validity becomes 0. It is shown only when logged out and points > 0.
        val validityText = summaryInfo.validity?.toInt() ?: 0

        // Logged in gives MORE_DOT with SignedInClickListener and a hidden icon and description.
        // Logged out gives MORE_ARROW with SignedOutClickListener and a visible icon.
        setClickableType(if(isLogin) ClickableType.MORE_DOT else ClickableType.MORE_ARROW)
        if(isLogin){
            loginIcon.visibility = View.GONE
            descriptionText.visibility = View.GONE
            itemView.setOnClickListener(SignedInClickListener(this))
        }else{
            loginIcon.visibility = View.VISIBLE
            if(point > 0){
                descriptionText.visibility = View.VISIBLE
                descriptionText.text = "${validityText}일 뒤 소멸"
            }else{
                descriptionText.visibility = View.GONE
                descriptionText.text = ""
            }
            itemView.setOnClickListener(SignedOutClickListener(this))
        }

        // Both values must be positive. Otherwise the badge is hidden but keeps its space, and the
        // indicator sits at bias 0.
        if(groupRanking > 0 && groupRankingTotal > 0) {
            rankingLayout.visibility = View.VISIBLE
            // Indicator position along the bar, 1.0 for the top rank
            var progress = 1.0 - (groupRanking.toDouble() / groupRankingTotal.toDouble())
            progress = when {
                // Rank 1 is forced to exactly 1.0, since 1 of 4 would otherwise give 0.75.
                groupRanking == 1 -> 1.0
                progress > 1.0 -> 1.0
                progress < 0.0 -> 0.0
                else -> progress
            }

            if(variableRanking < 0){
                rankingBg1Text.visibility = View.VISIBLE
                rankingBg2Text.visibility = View.VISIBLE
                // The second badge shows only the size of the change: -15 shows "15". The sign
                // picks the background set instead.
                rankingBg2Text.text = numberFormat.format(abs(variableRanking))
                if(progress < 0.5){
                    rankingBg1Text.setBackgroundResource(2131231296)
                    rankingBg2Text.setBackgroundResource(2131231299)
                }else{
                    rankingBg1Text.setBackgroundResource(2131231297)
                    rankingBg2Text.setBackgroundResource(2131231298)
                }
            }else if(variableRanking > 0){
                rankingBg1Text.visibility = View.VISIBLE
                rankingBg2Text.visibility = View.VISIBLE
                rankingBg2Text.text = numberFormat.format(variableRanking)
                if(progress < 0.5){
                    rankingBg1Text.setBackgroundResource(2131231296)
                    rankingBg2Text.setBackgroundResource(2131231305)
                }else{
                    rankingBg1Text.setBackgroundResource(2131231297)
                    rankingBg2Text.setBackgroundResource(2131231304)
                }
            }else{
                rankingBg1Text.visibility = View.VISIBLE
                // With no rank change only the first badge shows, and it uses its own backgrounds.
                rankingBg2Text.visibility = View.GONE
                if(progress < 0.5){
                    rankingBg1Text.setBackgroundResource(2131231302)
                }else{
                    rankingBg1Text.setBackgroundResource(2131231303)
                }
            }

            // Cloning contentLayout's current constraints means applyTo changes only the biases
            // set here.
            val set = ConstraintSet()
            set.clone(contentLayout)
            set.setHorizontalBias(seekBarIndicator.id, progress.toFloat())


            // The badge is pinned to the start of the bar when the indicator is in the lower half,
            // and to the end from 0.5 up. For example, 0.75 gives bias 1.
            if(progress < 0.5) {
                set.setHorizontalBias(rankingLayout.id, 0f)
            }else{
                set.setHorizontalBias(rankingLayout.id, 1f)
            }
            set.applyTo(contentLayout)
        }else{
            // INVISIBLE hides the badge while keeping its space in the layout.
            rankingLayout.visibility = View.INVISIBLE

            val set = ConstraintSet()
            set.clone(contentLayout)
            set.setHorizontalBias(seekBarIndicator.id, 0f)
            set.applyTo(contentLayout)
        }

        // The success path ends with false here. Every early return passes true.
        setContentVisible(false)
    }
}
