/*
 * Renders a mileage summary card from the AirMileInfo carried in the card info: total points, a
 * rank label with an optional change badge, a login or history click target, and a marker placed
 * along a bar according to rank. bind does all of this in one pass. It reads the login state from
 * the SocialMediaManager singleton on every call, so rebinding after a login changes the card tap
 * target and hides the login image. Positions are set by cloning the card layout's constraints
 * into a ConstraintSet, changing the horizontal biases, and applying them back.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.adapter.mainpage.AirMileInfo
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.socialmedia.SocialMediaManager
import com.pritabex.melvotor.R
import air.component.NaviTextView
import java.text.DecimalFormat

class MileSummaryCard(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {

    val titleText: NaviTextView by lazy { view.findTitleText() }
    val loginButton: ImageView by lazy { view.findLoginImage() }
    val seekIndicator: View by lazy { view.findSeekBarIndicator() }
    val carImage: ImageView by lazy { view.findCarImage() }
    val seekBar: View by lazy { view.findSeekBar() }
    val rankingText: NaviTextView by lazy { view.findRankingText() }
    val descriptionText: NaviTextView by lazy { view.findDescriptionText() }
    val rankingLayout: ConstraintLayout by lazy { view.findRankingLayout() }
    val rankingBg1Text: NaviTextView by lazy { view.findRankingBg1Text() }
    val rankingBg2Text: NaviTextView by lazy { view.findRankingBg2Text() }
    val pointText: NaviTextView by lazy { view.findPointText() }

    /**
     * Groups thousands with commas and shows no decimals, so 1234567 becomes 1,234,567. The point,
     * rank and change texts all use it.
     */
    val format = DecimalFormat("#,###")

    companion object {
        private fun View.findTitleText() = this.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_title)
        private fun View.findLoginImage() = this.findViewById<ImageView>(R.id.iv_main_layer_card_mile_summary_login)
        private fun View.findSeekBarIndicator() = this.findViewById<View>(R.id.view_main_layer_card_mile_summary_seek_bar_indicator)
        private fun View.findCarImage() = this.findViewById<ImageView>(R.id.iv_main_layer_card_mile_summary_seek_bar_car)
        private fun View.findSeekBar() = this.findViewById<View>(R.id.view_main_layer_card_mile_summary_seek_bar)
        private fun View.findPointText() = this.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_point)
        private fun View.findRankingText() = this.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_ranking)
        private fun View.findDescriptionText() = this.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_description)
        private fun View.findRankingLayout() = this.findViewById<ConstraintLayout>(R.id.cl_main_layer_card_mile_summary_ranking)
        private fun View.findIndicator() = this.findViewById<View>(R.id.view_main_layer_card_mile_summary_seek_bar_indicator)
        private fun View.findSeekBarView() = this.findViewById<View>(R.id.view_main_layer_card_mile_summary_seek_bar)
        private fun View.findRankingBg1Text() = this.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_ranking_with_bg1)
        private fun View.findRankingBg2Text() = this.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_summary_ranking_with_bg2)
    }

    override fun bind(cardInfo: CardInfo?) {
        this.mainPageItem = cardInfo

        // Any status other than SUCCESS, or serverData that is not an AirMileInfo, skips every
        // view update and calls setContentVisible(true) instead.
        val mile = (cardInfo?.serverData as? AirMileInfo)
        if (cardInfo?.dataStatus == ResultCode.SUCCESS && mile != null) {
            run {
                // 순위/거리 정보가 있음을 표시
                val totalMile = mile.totalMile?.toLongOrNull() ?: 0L
                val rankingVariance = mile.rankVariance?.toInt() ?: 0
                // unit takes precedence over totalMemberCount as the population size. If both are
                // null, the count is 0.
                val totalCount = mile.unit ?: mile.totalMemberCount?.toInt() ?: 0
                var ranking = mile.totalMileRank?.toInt() ?: 0
                var asPlus = false
                // Rank is capped at the population and flagged so the label gets a plus sign: rank
                // 1200 with a count of 1000 shows 1,000+. With a count of 0, any positive rank is
                // capped to 0, which blanks the label and hides the ranking layout.
                if (ranking > totalCount) {
                    ranking = totalCount
                    asPlus = true
                }

                pointText.text = format.format(totalMile)
                // A rank of 0 or less means there is no rank to show, so the label is cleared
                // rather than reading 0.
                if (ranking > 0) {
                    if (asPlus) {
                        rankingBg1Text.text = "${format.format(ranking)}+ 등"
                    } else {
                        rankingBg1Text.text = "${format.format(ranking)}등"
                    }
                } else {
                    rankingBg1Text.text = ""
                }

                loginButton.setOnClickListener { _ ->
                    listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN)
                }

                val isLoggedIn = SocialMediaManager.getInstance().isLoggedIn
                val validity = mile.validity?.toInt() ?: 0

                // Logged-in users get the dot affordance, and a card tap opens driving history.
                // Logged-out users get the arrow, the login image, and a card tap that asks for
                // social login.
                this.setClickableType(if (isLoggedIn) ClickableType.MORE_DOT else ClickableType.MORE_ARROW)

                if (isLoggedIn) {
                    loginButton.visibility = View.GONE
                    descriptionText.visibility = View.GONE
                    itemView.setOnClickListener { _ -> listener?.onMainLayerEvent(MainLayerAction.DRIVING_HISTORY) }
                } else {
                    loginButton.visibility = View.VISIBLE
                    // The expiry days are shown only when there is mileage that could expire.
                    // validity falls back to 0 when it is absent.
                    if (totalMile > 0) {
                        descriptionText.visibility = View.VISIBLE
                        descriptionText.text = "${validity}일 뒤 소멸"
                    } else {
                        descriptionText.visibility = View.GONE
                        descriptionText.text = ""
                    }
                    itemView.setOnClickListener { _ -> listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN) }
                }

                // Rank is placed as a fraction measured from the right end, with bias = 1 -
                // rank/count: rank 250 of 1000 gives 0.75, and rank 1000 of 1000 gives 0.0. Rank 1
                // is pinned to 1.0 so the leader sits at the far right, and the result is clamped
                // to the 0..1 range that a ConstraintSet bias takes.
                if (ranking > 0 && totalCount > 0) {
                    rankingLayout.visibility = View.VISIBLE
                    var biasH = (1.0 - (ranking.toDouble() / totalCount))
                    if (ranking == 1) biasH = 1.0
                    if (biasH > 1) biasH = 1.0
                    if (biasH < 0) biasH = 0.0

                    // A negative change gets the down badge, a positive change gets the up badge,
                    // and zero hides the change badge. In each case, a bias below 0.5 selects the
                    // left-half backgrounds and anything else selects the right-half ones.
                    if (rankingVariance < 0) {
                        rankingBg1Text.visibility = View.VISIBLE
                        rankingBg2Text.visibility = View.VISIBLE
                        // Only the magnitude is shown here; the background carries the direction.
                        rankingBg2Text.text = "${format.format(Math.abs(rankingVariance))}"

                        if (biasH < 0.5) {
                            rankingBg1Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg1)
                            rankingBg2Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_down2)
                        } else {
                            rankingBg1Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg2)
                            rankingBg2Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_down1)
                        }
                    } else if (rankingVariance > 0) {
                        rankingBg1Text.visibility = View.VISIBLE
                        rankingBg2Text.visibility = View.VISIBLE
                        rankingBg2Text.text = "${format.format(rankingVariance)}"

                        if (biasH < 0.5) {
                            rankingBg1Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg1)
                            rankingBg2Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_up2)
                        } else {
                            rankingBg1Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg2)
                            rankingBg2Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_up1)
                        }
                    } else {
                        rankingBg1Text.visibility = View.VISIBLE
                        rankingBg2Text.visibility = View.GONE

                        if (biasH < 0.5) {
                            rankingBg1Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_none_l)
                        } else {
                            rankingBg1Text.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_none_r)
                        }
                    }

                    // Cloning first keeps all of cardLayout's existing constraints, so applyTo
                    // changes only the biases set here. The marker follows biasH, while the
                    // ranking layout is pinned fully left in the left half and fully right
                    // otherwise.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(cardLayout)
                    constraintSet.setHorizontalBias(seekIndicator.id, biasH.toFloat())
                    if (biasH < 0.5) {
                        constraintSet.setHorizontalBias(rankingLayout.id, 0.0f)
                    } else {
                        constraintSet.setHorizontalBias(rankingLayout.id, 1.0f)
                    }
                    constraintSet.applyTo(cardLayout)
                } else {
                    // Without a usable rank, the ranking layout is made invisible, which keeps its
                    // space, and the marker is moved to the left end.
                    rankingLayout.visibility = View.INVISIBLE
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(cardLayout)
                    constraintSet.setHorizontalBias(seekIndicator.id, 0.0f)
                    constraintSet.applyTo(cardLayout)
                }

            }

            this.setContentVisible(false)
        } else {
            this.setContentVisible(true)
        }
    }

}
