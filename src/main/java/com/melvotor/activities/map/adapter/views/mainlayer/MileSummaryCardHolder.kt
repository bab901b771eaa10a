/*
 * Binds the mile summary card on the main layer: it reads the cached week/total choice, picks the
 * matching AirMileDetail from the card's server data, and renders mile points, a rank badge, an
 * optional rank-change badge and an indicator on a seek bar. Child views are looked up lazily
 * through the companion's find helpers, so each findViewById runs once per holder. Click handlers
 * are static companion functions that only forward a MainLayerAction to the holder's listener.
 * Because holders are reused, bind resets visibility, text, click listeners and constraint biases
 * on every call.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import air.component.NaviTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.melvotor.adapter.mainpage.AirMileDetail
import com.melvotor.adapter.mainpage.AirMileSummary
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import java.text.DecimalFormat
import kotlin.math.abs

class MileSummaryCardHolder(view: View, cardType: CardType) : CardViewHolder(view, cardType) {

    /**
     * Each lazy delegate runs its find helper the first time the property is read, not at
     * construction.
     */
    private val title: NaviTextView by lazy { findTitle(view) }
    private val loginImage: ImageView by lazy { findLoginImage(view) }
    val weekTab: TextView by lazy { findWeekTab(view) }
    val totalTab: TextView by lazy { findTotalTab(view) }

    private val seekBarIndicator: View by lazy { findSeekBarIndicatorView(view) }
    private val seekBarCar: ImageView by lazy { findSeekBarCar(view) }
    private val seekBar: View by lazy { findSeekBarView(view) }

    private val rankingView: NaviTextView by lazy { findRanking(view) }
    private val descriptionView: NaviTextView by lazy { findDescription(view) }
    private val rankingLayout: ConstraintLayout by lazy { findRankingLayout(view) }

    private val rankBadge1: NaviTextView by lazy { findRankBadge1(view) }
    private val rankBadge2: NaviTextView by lazy { findRankBadge2(view) }

    private val pointView: NaviTextView by lazy { findPoint(view) }

    /**
     * Which slice of mile data the card shows; only a logged-in user can reach WEEK.
     */
    enum class DateType {
        WEEK,
        TOTAL;

        fun toggle(): DateType {
            return when (this) {
                WEEK -> TOTAL
                TOTAL -> WEEK
            }
        }

        companion object {
            /**
             * Maps a stored ordinal back to a value; any unknown index falls back to WEEK, as does
             * the preference default of 0.
             */
            fun fromIndex(index: Int): DateType {
                return when (index) {
                    WEEK.ordinal -> WEEK
                    TOTAL.ordinal -> TOTAL
                    else -> WEEK
                }
            }
        }
    }

    /**
     * Groups thousands with the default locale's separator, e.g. 1234567 becomes "1,234,567".
     */
    private val numberFormat = DecimalFormat("#,###")

    override fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo

        val isLogin = SocialMediaManager.getInstance().isLoggedIn
        // Logged-out users always see TOTAL, whatever the preference holds.
        val dateType = if (isLogin) {
            PreferenceManager2.getInstance().getInt("KEY_MAIN_CARD_MILE_SUMMARY_DATE_TYPE", 0)
                .let { DateType.fromIndex(it) }
        } else {
            DateType.TOTAL
        }

        // A missing card, non-AirMileSummary server data or a missing detail for the chosen type
        // all yield a null mileInfo.
        val mileSummary = cardInfo?.serverData as? AirMileSummary
        val mileInfo: AirMileDetail? = if (dateType == DateType.TOTAL) {
            mileSummary?.totalMileInfo
        } else {
            mileSummary?.weekMileInfo
        }

        // On failure it calls setContentVisible(true) and returns before touching any child view;
        // the success path ends with setContentVisible(false).
        val isDataLoadingFailed = cardInfo?.dataStatus != ResultCode.SUCCESS || mileInfo == null
        if (isDataLoadingFailed) {
            setContentVisible(true)
            return
        }

        // unit takes precedence over totalMemberCount; with neither, totalMember is 0 and the
        // ranking layout is later hidden.
        val totalMember = (mileInfo.unit ?: mileInfo.totalMemberCount ?: 0)
        // A mile string that is null or not a whole number shows as 0.
        val myMileNumber: Long = mileInfo.mile?.toLongOrNull() ?: 0L

        var myRank = mileInfo.mileRank?.toInt() ?: 0
        var rankingDiff = mileInfo.rankVariance ?: 0
        var isLastRankingUser = false

        // A rank beyond the member count is clamped and flagged, e.g. rank 120 of 100 becomes 100
        // and is shown with a trailing "+".
        if (myRank > totalMember) {
            myRank = totalMember
            isLastRankingUser = true
        }

        // In WEEK mode an upward change that would put the previous rank past the member count is
        // dropped, e.g. rank 90, change 20, total 100 gives 110 > 100, so the change becomes 0.
        if (dateType == DateType.WEEK && rankingDiff > 0 && (myRank + rankingDiff) > totalMember) {
            rankingDiff = 0
        }

        pointView.text = numberFormat.format(myMileNumber)

        // A rank of 0 or less clears the badge text.
        if (myRank > 0) {
            if (isLastRankingUser) {
                rankBadge1.text = "${numberFormat.format(myRank)}+ 등"
            } else {
                rankBadge1.text = "${numberFormat.format(myRank)}등"
            }
        } else {
            rankBadge1.text = ""
        }

        // Listeners are reassigned on every bind so a reused holder never keeps handlers from its
        // previous state.
        loginImage.setOnClickListener { onLoginImageClick(this, it) }

        val validity = mileInfo.validity ?: 0

        if (isLogin) {
            loginImage.visibility = View.GONE
            descriptionView.visibility = View.GONE
            // While logged in, tapping anywhere on the card asks the listener to change the date
            // type.
            itemView.setOnClickListener { onItemClick(this, it) }

            totalTab.visibility = View.VISIBLE
            weekTab.visibility = View.VISIBLE
            when (dateType) {
                DateType.WEEK -> {
                    weekTab.isSelected = true
                    weekTab.bringToFront()
                    totalTab.isSelected = false
                }
                DateType.TOTAL -> {
                    weekTab.isSelected = false
                    totalTab.isSelected = true
                    totalTab.bringToFront()
                }
            }
            // Each tab fires CHANGE_MILE_DATE_TYPE only when the other tab is selected: tapping
            // the total tab acts only while WEEK is current, and tapping the week tab acts only
            // while TOTAL is current.
            totalTab.setOnClickListener { onWeekTabClick(dateType, this, it) }
            weekTab.setOnClickListener { onTotalTabClick(dateType, this, it) }
        } else {
            loginImage.visibility = View.VISIBLE

            if (myMileNumber > 0) {
                descriptionView.visibility = View.VISIBLE
                descriptionView.text = "${validity}일 뒤 소멸"
            } else {
                descriptionView.visibility = View.GONE
                descriptionView.text = ""
            }

            itemView.setOnClickListener { onLoginItemClick(this, it) }

            totalTab.visibility = View.GONE
            weekTab.visibility = View.GONE
            // No-op listeners replace any tab handlers left from an earlier logged-in bind.
            totalTab.setOnClickListener { onNoOpClickA(it) }
            weekTab.setOnClickListener { onNoOpClickB(it) }
        }

        if (myRank > 0 && totalMember > 0) {
            rankingLayout.visibility = View.VISIBLE

            // Share of members ranked below the user, clamped to 0..1; rank 1 is forced to 1.0.
            // E.g. rank 250 of 1000 gives 0.75.
            var percent = 1.0 - (myRank.toDouble() / totalMember.toDouble())
            if (myRank == 1) percent = 1.0
            if (percent > 1.0) percent = 1.0
            if (percent < 0.0) percent = 0.0

            // A negative change shows its absolute value with a down background and a positive
            // change shows an up background. Below 0.5 the left-side drawables are used and
            // otherwise the right-side ones, so rank 250 of 1000 (0.75) gets the right-side set.
            if (rankingDiff < 0) {
                rankBadge1.visibility = View.VISIBLE
                rankBadge2.visibility = View.VISIBLE
                rankBadge2.text = numberFormat.format(abs(rankingDiff))
                if (percent < 0.5) {
                    rankBadge1.setBackgroundResource(R.drawable.inv_main_card_ranking_bg1)
                    rankBadge2.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_down2)
                } else {
                    rankBadge1.setBackgroundResource(R.drawable.inv_main_card_ranking_bg2)
                    rankBadge2.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_down1)
                }
            } else if (rankingDiff > 0) {
                rankBadge1.visibility = View.VISIBLE
                rankBadge2.visibility = View.VISIBLE
                rankBadge2.text = numberFormat.format(rankingDiff)
                if (percent < 0.5) {
                    rankBadge1.setBackgroundResource(R.drawable.inv_main_card_ranking_bg1)
                    rankBadge2.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_up2)
                } else {
                    rankBadge1.setBackgroundResource(R.drawable.inv_main_card_ranking_bg2)
                    rankBadge2.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_up1)
                }
            } else {
                rankBadge1.visibility = View.VISIBLE
                rankBadge2.visibility = View.GONE
                if (percent < 0.5) {
                    rankBadge1.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_none_l)
                } else {
                    rankBadge1.setBackgroundResource(R.drawable.inv_main_card_ranking_bg_none_r)
                }
            }

            // The set is cloned from cardLayout first so that only the biases change and every
            // other constraint is kept. The indicator's bias is the percent, while the ranking
            // layout is pinned to the left or right edge at the same 0.5 split.
            val cs = ConstraintSet()
            cs.clone(cardLayout)
            cs.setHorizontalBias(seekBarIndicator.id, percent.toFloat())
            if (percent < 0.5) {
                cs.setHorizontalBias(rankingLayout.id, 0.0f)
            } else {
                cs.setHorizontalBias(rankingLayout.id, 1.0f)
            }
            cs.applyTo(cardLayout)
        } else {
            // INVISIBLE keeps the layout's space, and the indicator is reset to the left so a
            // reused holder does not keep an old position.
            rankingLayout.visibility = View.INVISIBLE

            val cs = ConstraintSet()
            cs.clone(cardLayout)
            cs.setHorizontalBias(seekBarIndicator.id, 0.0f)
            cs.applyTo(cardLayout)
        }

        setContentVisible(false)
    }

    companion object {
        private fun findTitle(view: View): NaviTextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_title)
        }

        private fun findLoginImage(view: View): ImageView {
            return view.findViewById(R.id.iv_main_layer_card_mile_summary_login)
        }

        private fun findWeekTab(view: View): TextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_date_type_week)
        }

        private fun findTotalTab(view: View): TextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_date_type_total)
        }

        private fun findSeekBarIndicatorView(view: View): View {
            return view.findViewById(R.id.view_main_layer_card_mile_summary_seek_bar_indicator)
        }

        private fun findSeekBarCar(view: View): ImageView {
            return view.findViewById(R.id.iv_main_layer_card_mile_summary_seek_bar_car)
        }

        private fun findSeekBarView(view: View): View {
            return view.findViewById(R.id.view_main_layer_card_mile_summary_seek_bar)
        }

        private fun findRanking(view: View): NaviTextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_ranking)
        }

        private fun findDescription(view: View): NaviTextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_description)
        }

        private fun findRankingLayout(view: View): ConstraintLayout {
            return view.findViewById(R.id.cl_main_layer_card_mile_summary_ranking)
        }

        private fun findRankBadge1(view: View): NaviTextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_ranking_with_bg1)
        }

        private fun findRankBadge2(view: View): NaviTextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_ranking_with_bg2)
        }

        private fun findPoint(view: View): NaviTextView {
            return view.findViewById(R.id.tv_main_layer_card_mile_summary_point)
        }

        // event listener

        private fun onLoginImageClick(holder: MileSummaryCardHolder, v: View): Unit {
            holder.listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN)
        }

        /**
         * Receives the date type captured at bind time, not the current preference.
         */
        private fun onWeekTabClick(dateType: DateType, holder: MileSummaryCardHolder, v: View): Unit {
            if (dateType == DateType.WEEK) {
                holder.listener?.onMainLayerEvent(MainLayerAction.CHANGE_MILE_DATE_TYPE)
            }
        }

        private fun onTotalTabClick(dateType: DateType, holder: MileSummaryCardHolder, v: View): Unit {
            if (dateType == DateType.TOTAL) {
                holder.listener?.onMainLayerEvent(MainLayerAction.CHANGE_MILE_DATE_TYPE)
            }
        }

        /**
         * Bound to the whole card only in the logged-in branch.
         */
        private fun onItemClick(holder: MileSummaryCardHolder, v: View): Unit {
            holder.listener?.onMainLayerEvent(MainLayerAction.CHANGE_MILE_DATE_TYPE)
        }

        /**
         * Bound to the whole card only in the logged-out branch, so tapping anywhere asks for a
         * social media login.
         */
        private fun onLoginItemClick(holder: MileSummaryCardHolder, v: View): Unit {
            holder.listener?.onMainLayerEvent(MainLayerAction.SNS_LOGIN)
        }

        /**
         * Installed on both tabs in the logged-out branch, where the tabs are also hidden.
         */
        private fun onNoOpClickA(v: View): Unit {
            // nop
        }

        private fun onNoOpClickB(v: View): Unit {
            // nop
        }
    }
}
