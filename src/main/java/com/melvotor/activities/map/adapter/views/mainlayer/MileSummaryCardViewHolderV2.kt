/*
 * Binds the mile summary card: it reads the signed-in state and the saved week/total choice, picks
 * the matching mile record from the card's server data, and fills in the points, the rank label,
 * the rank-change badge and the date-type tabs. It places the seek-bar indicator and the rank
 * panel by changing constraint biases on the base class's contentLayout. Signed-out users always
 * see the total figures, with the tabs hidden and inert listeners attached. The nested
 * MileDateType enum maps the integer stored in preferences to a date type, and is passed to the
 * tab click listeners.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.MyAirMileInfoU
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PrefManager
import com.pritabex.melvotor.R
import java.text.DecimalFormat
import air.component.NaviTextView
import unnamed.DisabledTotalDateTypeClickListener
import unnamed.DisabledWeekDateTypeClickListener
import unnamed.SignInClickListener
import unnamed.SignedInCardClickListener
import unnamed.SignedOutCardClickListener
import unnamed.TotalDateTypeClickListener
import unnamed.WeekDateTypeClickListener

class MileSummaryCardViewHolderV2(view: View, cardType: CardType) : CardViewHolder(view, cardType) {

    private val title: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_title)
    private val loginIcon: ImageView = view.findViewById(R.id.iv_main_layer_card_mile_summary_login)
    private val weekTypeView: TextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_date_type_week)
    private val totalTypeView: TextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_date_type_total)
    private val seekBarIndicator: View = view.findViewById(R.id.view_main_layer_card_mile_summary_seek_bar_indicator)
    private val seekBarCar: ImageView = view.findViewById(R.id.iv_main_layer_card_mile_summary_seek_bar_car)
    private val seekBar: View = view.findViewById(R.id.view_main_layer_card_mile_summary_seek_bar)
    private val rankingView: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_ranking)
    private val descriptionView: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_description)

    private val rankingLayout: ConstraintLayout = view.findViewById(R.id.cl_main_layer_card_mile_summary_ranking)
    private val rankingBg1View: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_ranking_with_bg1)
    private val rankingBg2View: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_ranking_with_bg2)
    private val pointView: NaviTextView = view.findViewById(R.id.tv_main_layer_card_mile_summary_point)

    /**
     * Groups thousands with the default locale's separator and shows no decimals, so 1234567 is
     * shown as "1,234,567".
     */
    private val decimalFormat = DecimalFormat("#,###")

    /**
     * The base bind runs first because mainPageItem and contentLayout, which this method reads,
     * come from the base class. Every view state is set on both branches so that nothing left over
     * from an earlier bind remains.
     */
    override fun bind(info: CardInfo?) {
        super.bind(info)

        val isSignedIn = SocialMediaManager.getInstance().isLoggedIn

        // The preference holds an enum ordinal. With the default 0 it resolves to WEEK. Signed-out
        // users ignore the preference and get TOTAL.
        val dateType = if (isSignedIn) {
            MileDateType.getType(PrefManager.getInstance().getInteger("KEY_MAIN_CARD_MILE_SUMMARY_DATE_TYPE", 0))
        } else {
            MileDateType.TOTAL
        }

        // If the server data is not a MyAirMileInfoU, this is null, and the card falls through to
        // the final else branch.
        val dataInfo = if (dateType == MileDateType.TOTAL) {
            (mainPageItem?.serverData as? MyAirMileInfoU)?.totalMileInfo
        } else {
            (mainPageItem?.serverData as? MyAirMileInfoU)?.weekMileInfo
        }

        if (mainPageItem?.dataStatus == ResultCode.SUCCESS && dataInfo != null) {

            // The member count used for clamping and positioning prefers unit, then
            // totalMemberCount, and finally 0.
            val totalMemberCount = dataInfo.unit?.let { it } ?: kotlin.run {
                dataInfo.totalMemberCount ?: 0
            }

            // The mile value arrives as a string. A null or non-numeric value counts as 0 points.
            val point = (dataInfo.mile)?.toLongOrNull() ?: 0

            var ranking = dataInfo.mileRank?.let {
                it.toIntOrNull()
            } ?: 0

            var rankVariance = dataInfo.rankVariance ?: 0

            var outOfRanking = false

            // A rank beyond the member count is capped and flagged. For example, rank 1200 of 1000
            // members becomes "1,000+".
            if (ranking > totalMemberCount) {
                ranking = totalMemberCount
                outOfRanking = true
            }

            // A positive weekly change is dropped if it would move the rank past the last member.
            // For example, rank 990 with a change of 20 among 1000 members shows no change.
            if (dateType == MileDateType.WEEK) {
                if (rankVariance > 0) {
                    if(ranking+rankVariance>totalMemberCount) {
                        rankVariance = 0
                    }
                }
            }

            pointView.text = decimalFormat.format(point)

            // A missing or unparseable rank (0) leaves the label empty.
            if (ranking > 0) {
                if (outOfRanking) {
                    rankingBg1View.text = "${decimalFormat.format(ranking)}+ 등"
                } else {
                    rankingBg1View.text = "${decimalFormat.format(ranking)}등"
                }
            } else {
                rankingBg1View.text = ""
            }

            // The sign-in listener is attached in both states. Only the icon's visibility below
            // decides whether it can be tapped.
            loginIcon.setOnClickListener(SignInClickListener(this))

            val validity = dataInfo.validity ?: 0

            if (isSignedIn) {
                loginIcon.visibility = View.GONE
                descriptionView.visibility = View.GONE

                itemView.setOnClickListener(SignedInCardClickListener(this))

                totalTypeView.visibility = View.VISIBLE
                weekTypeView.visibility = View.VISIBLE
                // The selected tab is also raised above its neighbour in z-order, so it overlaps
                // the other tab.
                when (dateType) {
                    MileDateType.WEEK -> {
                        weekTypeView.isSelected = true
                        weekTypeView.bringToFront()
                        totalTypeView.isSelected = false
                    }
                    MileDateType.TOTAL -> {
                        weekTypeView.isSelected = false
                        totalTypeView.isSelected = true
                        totalTypeView.bringToFront()
                    }
                }

                // Each listener receives the date type that was current at bind time.
                totalTypeView.setOnClickListener(TotalDateTypeClickListener(this, dateType))
                weekTypeView.setOnClickListener(WeekDateTypeClickListener(this, dateType))
            } else {
                loginIcon.visibility = View.VISIBLE
                // The expiry note, using validity as a day count, appears only when the user has
                // points.
                if (point > 0) {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = "${validity}일 뒤 소멸"
                } else {
                    descriptionView.visibility = View.GONE
                    descriptionView.text = ""
                }

                itemView.setOnClickListener(SignedOutCardClickListener(this))

                totalTypeView.visibility = View.GONE
                weekTypeView.visibility = View.GONE

                // These inert listeners replace the active ones that an earlier signed-in bind may
                // have left on the hidden tabs.
                totalTypeView.setOnClickListener(DisabledTotalDateTypeClickListener)
                weekTypeView.setOnClickListener(DisabledWeekDateTypeClickListener)
            }

            // The rank panel needs both a rank and a member count. Checking the count also keeps
            // the division below from dividing by zero.
            if (ranking > 0 && totalMemberCount > 0) {
                rankingLayout.visibility = View.VISIBLE

                // The position is the share of members ranked below the user. For example, rank
                // 250 of 1000 gives 0.75. Rank 1 is pinned to 1.0, because 1 of 1 would otherwise
                // give 0.
                var rankingPosition = 1 - (ranking / (totalMemberCount * 1.0))

                if (ranking == 1) {
                    rankingPosition = 1.0
                }

                // The position is clamped to 0..1 because it is used directly as a constraint
                // bias.
                if (rankingPosition > 1.0) {
                    rankingPosition = 1.0
                }
                if (rankingPosition < 0.0) {
                    rankingPosition = 0.0
                }

                // The sign of the change selects the badge artwork, and only its magnitude is
                // printed. The badge and label styles also switch at the middle, depending on
                // which half of the bar the panel sits in.
                if (rankVariance < 0) {
                    rankingBg1View.visibility = View.VISIBLE
                    rankingBg2View.visibility = View.VISIBLE

                    rankingBg2View.text = "${decimalFormat.format(Math.abs(rankVariance))}"

                    if (rankingPosition < 0.5) {
                        rankingBg1View.setBackgroundResource(R.drawable.label_manking_1)
                        rankingBg2View.setBackgroundResource(R.drawable.label_manking_decrese_R)
                    } else {
                        rankingBg1View.setBackgroundResource(R.drawable.label_manking_1R)
                        rankingBg2View.setBackgroundResource(R.drawable.label_manking_decrease_r)
                    }

                } else if (rankVariance > 0) {
                    rankingBg1View.visibility = View.VISIBLE
                    rankingBg2View.visibility = View.VISIBLE

                    rankingBg2View.text = "${decimalFormat.format(rankVariance)}"

                    if (rankingPosition < 0.5) {
                        rankingBg1View.setBackgroundResource(R.drawable.label_manking_1)
                        rankingBg2View.setBackgroundResource(R.drawable.label_manking_increase_r)
                    } else {
                        rankingBg1View.setBackgroundResource(R.drawable.label_manking_1R)
                        rankingBg2View.setBackgroundResource(R.drawable.label_manking_increase_R)
                    }

                } else {
                    rankingBg1View.visibility = View.VISIBLE
                    rankingBg2View.visibility = View.GONE

                    if (rankingPosition < 0.5) {
                        rankingBg1View.setBackgroundResource(R.drawable.label_manking_o)
                    } else {
                        rankingBg1View.setBackgroundResource(R.drawable.label_manking_o_r)
                    }
                }


                // Cloning copies the layout's current constraints so that only the two biases
                // change. The rank panel is aligned to the left edge when the user is in the lower
                // half, and to the right edge otherwise.
                ConstraintSet().also {
                    it.clone(contentLayout)
                    it.setHorizontalBias(seekBarIndicator.id, rankingPosition.toFloat()) // loop 선분 기준으로 현재 위치 시각화
                    if (rankingPosition < 0.5) {
                        it.setHorizontalBias(rankingLayout.id, 0.0f)
                    } else {
                        it.setHorizontalBias(rankingLayout.id, 1.0f)
                    }

                }.applyTo(contentLayout)

            } else {
                // INVISIBLE keeps the panel's space in the layout while the indicator moves back
                // to the start.
                rankingLayout.visibility = View.INVISIBLE

                ConstraintSet().also {
                    it.clone(contentLayout)
                    it.setHorizontalBias(seekBarIndicator.id, 0.0f)
                }.applyTo(contentLayout)
            }

            // The base class receives false after a successful bind and true when the status or
            // data is missing.
            setContentVisible(false)
        } else {

            setContentVisible(true)
        }
    }

    enum class MileDateType {
        WEEK, TOTAL;

        /**
         * This returns the other tab's type. It presumably backs the click listeners, but is not
         * used in this file.
         */
        fun toggle(): MileDateType {
            return when (this) {
                WEEK -> TOTAL
                TOTAL -> WEEK
            }
        }

        companion object {

            /**
             * This maps a stored ordinal back to a type. For example, 0 gives WEEK and 1 gives
             * TOTAL, and any other value also falls back to WEEK.
             */
            fun getType(ordinal: Int): MileDateType {
                return when (ordinal) {
                    WEEK.ordinal -> WEEK
                    TOTAL.ordinal -> TOTAL
                    else -> WEEK
                }
            }
        }
    }
}
