/*
 * Shows the most recent drive on a main-layer card. bind reads a CardInfo and, when its status is
 * SUCCESS and its serverData is a LastDrivingInfo, fills the start and goal names and a subtitle
 * built from the start date and distance, then wires the card click to emit
 * MainLayerAction.DRIVING_HISTORY. Otherwise it shows a message only for NOT_FOUND. View lookups
 * are lazy, so each findViewById runs on first access. formatAmPm, formatTime and formatDate all
 * share one Seoul-zone Calendar and overwrite its time on every call, so each result must be read
 * before the next helper runs.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.view.View
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.LastDrivingInfo
import com.melvotor.adapter.mainpage.ResultCode
import com.melvotor.utils.formatDistanceWithUnit
import com.pritabex.melvotor.R
import air.component.NaviTextView
import java.text.DecimalFormat
import java.util.Calendar
import java.util.TimeZone

class DrivingHistoryCard(view: View, cardType: CardType) : CardViewHolder(view, cardType) {

    private val startName by lazy { findStartName(view) }
    private val goalName by lazy { findGoalName(view) }
    private val subTitle by lazy { findSubTitle(view) }

    private val startDay by lazy { findStartDay(view) }
    private val startAmPm by lazy { findStartAmPm(view) }
    private val startTime by lazy { findStartTime(view) }
    private val goalDay by lazy { findGoalDay(view) }
    private val goalAmPm by lazy { findGoalAmPm(view) }
    private val goalTime by lazy { findGoalTime(view) }

    /**
     * Shared mutable calendar fixed to Asia/Seoul, so dates and times render in that zone whatever
     * the device zone is.
     */
    private val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))

    /**
     * Pads to two digits, so minute 5 prints "05".
     */
    private val timeFormat: DecimalFormat = DecimalFormat("00")

    /**
     * Stores cardInfo into mainPageItem before any check, so it is set on the failure path too,
     * including when cardInfo is null.
     */
    override fun bind(cardInfo: CardInfo?) {
        mainPageItem = cardInfo
        // The safe cast yields null when serverData is another type, which sends a SUCCESS result
        // down the failure branch.
        val drivingInfo = cardInfo?.serverData as? LastDrivingInfo
        if (cardInfo?.dataStatus == ResultCode.SUCCESS && drivingInfo != null) {
            itemView.setOnClickListener { view -> onCardClicked(this, view); }
            setClickableType(ClickableType.MORE_DOT)

            val start = drivingInfo.startLoc
            val goal = drivingInfo.endLoc
            startName.text = start?.addr ?: "춟발지"
            goalName.text = goal?.addr ?: "목적지"
            // These locals shadow the lazy view properties of the same names. A missing start
            // timestamp becomes 0L, which the subtitle logic treats as unknown.
            val startTime = drivingInfo.startLoc?.timestamp ?: 0L
            val goalTime = drivingInfo.endLoc?.timestamp

            // Sub title shows the start date and/or the distance, whichever is known
            val distance = drivingInfo.distance?.toInt() ?: 0
            // With a start time and a positive distance, the subtitle is date, " | ", then
            // distance. With only one of them known, it shows that one alone. With neither, it is
            // empty. A distance that converts to 0 or less counts as unknown.
            val subTitle = if (startTime > 0L && distance > 0) {
                formatDate(startTime) + " | " + distance.formatDistanceWithUnit()
            } else if (startTime > 0L) formatDate(startTime)
            else if (distance > 0) distance.formatDistanceWithUnit() else ""
            // `this.` is required because the local `subTitle` shadows the view property.
            this.subTitle.text = subTitle

            setContentVisible(false)
        } else {
            // Only NOT_FOUND shows a message. A null cardInfo, any other status, or SUCCESS
            // without usable data blanks and hides the message view.
            messageView.text = if (cardInfo?.dataStatus == ResultCode.NOT_FOUND) "최근 주행이력이 없습니다." else ""
            messageView.visibility = if (cardInfo?.dataStatus == ResultCode.NOT_FOUND) View.VISIBLE else View.GONE
            setContentVisible(true)
        }

    }

    /**
     * The result depends only on Calendar.AM_PM, so 00:30 gives the first label and 12:00 gives
     * the second.
     */
    private fun formatAmPm(timestamp: Long) = calendar.let {
        it.timeInMillis = timestamp
        if (it.get(Calendar.AM_PM) == Calendar.AM) "오전" else "오후"
    }

    /**
     * Calendar.HOUR runs 0–11, so 14:05 prints "02:05" and 12:05 prints "12:05". The half of the
     * day comes from formatAmPm.
     */
    private fun formatTime(timestamp: Long) = calendar.let {
        it.timeInMillis = timestamp
        val hour = it.get(Calendar.HOUR)
        // Midnight is HOUR 0 with AM, so 00:05 prints "00:05". Only noon-hour times are lifted to
        // 12.
        timeFormat.format(if (hour == 0 && it.get(Calendar.AM_PM) == Calendar.PM) 12 else hour) + ":" + timeFormat.format(it.get(Calendar.MINUTE))
    }

    /**
     * A timestamp is labeled "today" when its year and day of year both match the current Seoul
     * date. Other days show month and day with no year. Calendar.MONTH is zero-based, hence the
     * +1, so 7 March prints 3 and 7.
     */
    private fun formatDate(timestamp: Long): String {
        // A separate instance is needed because the next line overwrites the shared calendar.
        val today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
        calendar.timeInMillis = timestamp
        return if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))
            "오늘" else "${calendar.get(Calendar.MONTH) + 1}월 ${calendar.get(Calendar.DAY_OF_MONTH)}일"
    }

    private fun findStartDay(view: View) = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_day_start)
    private fun findStartAmPm(view: View) = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_am_pm_start)
    private fun findStartTime(view: View) = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_time_start)
    private fun findGoalDay(view: View) = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_day_goal)
    private fun findGoalAmPm(view: View) = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_am_pm_goal)
    private fun findGoalTime(view: View) = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_time_goal)

    /**
     * Both timestamps are required, and if either is null the result is empty. Only the start part
     * carries a date, so a drive crossing midnight shows the goal's time without its day.
     */
    fun formatPeriod(start: Long?, goal: Long?): String {
        if (start != null && goal != null) {
            val startStr = formatDate(start) + " " + formatAmPm(start) + " " + formatTime(start)
            val goalStr = formatAmPm(goal) + " " + formatTime(goal)
            return "$startStr > $goalStr"
        } else {
            return ""
        }
    }

    /**
     * tvDate is cleared in both branches, so this method never writes a date. A null timestamp
     * clears all three views.
     */
    fun bindTimeViews(tvDate: NaviTextView, tvAmPm: NaviTextView,
                      tvTime: NaviTextView, timestamp: Long?){
        tvDate.text = ""
        if (timestamp != null) {
            tvAmPm.text = formatAmPm(timestamp)
            tvTime.text = formatTime(timestamp)
        } else {
            tvDate.text = ""
            tvAmPm.text = ""
            tvTime.text = ""
        }
    }

    /**
     * The safe call means a click does nothing while no listener is set.
     */
    private fun onCardClicked(viewHolder: DrivingHistoryCard, v: View) {
        listener?.onMainLayerEvent(MainLayerAction.DRIVING_HISTORY)
    }

    /**
     * The type argument of findViewById is inferred from the NaviTextView return type.
     */
    private fun findGoalName(view: View): NaviTextView {
        return view.findViewById(R.id.tv_main_layer_card_mile_history_name_goal)
    }

    private fun findStartName(view: View): NaviTextView {
        return view.findViewById(R.id.tv_main_layer_card_mile_history_name_start)
    }

    private fun findSubTitle(view: View): NaviTextView {
        return view.findViewById(R.id.tv_main_layer_card_mile_history_sub_title)
    }

}
