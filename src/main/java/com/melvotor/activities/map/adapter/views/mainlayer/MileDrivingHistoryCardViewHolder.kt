/*
 * Fills a driving-history card from the card's server data. It first checks the result status and
 * the payload type. When the status is SUCCESS and the payload is a LastDrivingInfo, it sets the
 * start and goal names and a subtitle that joins a day label with the distance, and it makes the
 * whole card open the driving-history screen. Any other case sets a message instead. The day and
 * time helpers share one Calendar fixed to the Asia/Seoul zone, and each one sets the Calendar's
 * time before reading it, so they can be called in any order.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.app.Activity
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

class MileDrivingHistoryCardViewHolder(
    view: View,
    cardType: CardType
) : CardViewHolder(view, cardType) {
    /**
     * Keeps the holder so the click can pass its cardType on. If the activity does not implement
     * ActivityManagerListener, the click does nothing.
     */
    private class HistoryClickListener(private val holder: MileDrivingHistoryCardViewHolder) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val currentActivity  = v.context as Activity
            if(currentActivity is ActivityManager.ActivityManagerListener){
                currentActivity.startInnerActivity(IAActivityType.DRIVING_HISTORY_ACTIVITY,null,true,holder.cardType)
            }
        }
    }

    private val startNameText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_name_start)
    private val goalNameText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_name_goal)

    private val subTitleText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_sub_title)

    private val startDayText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_day_start)
    private val startAmPmText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_am_pm_start)
    private val startTimeText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_time_start)
    private val goalDayText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_day_goal)
    private val goalAmPmText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_am_pm_goal)
    private val goalTimeText = view.findViewById<NaviTextView>(R.id.tv_main_layer_card_mile_history_time_goal)

    /**
     * This Calendar is shared by formatDay, formatAmPm and formatTime. Its fixed zone makes the
     * day and hour independent of the device's zone.
     */
    private val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
    /**
     * Pads to two digits, so 5 becomes "05".
     */
    private val timeFormat = DecimalFormat("00")

    override fun bind(info: CardInfo?) {
        super.bind(info)

        // The safe cast gives null for any other payload type, and a null here sends SUCCESS into
        // the final else branch.
        val drivingHistoryInfo = (mainPageItem?.serverData as? LastDrivingInfo)
        val dataStatus = mainPageItem?.dataStatus

        // Only a successful status with a LastDrivingInfo payload fills the card. Every other case
        // ends in setContentVisible(true) below.
        if(dataStatus == ResultCode.SUCCESS && drivingHistoryInfo != null){
            // Only this branch sets the click listener and the clickable type.
            itemView.setOnClickListener(HistoryClickListener(this))
            setClickableType(ClickableType.MORE_DOT)
            val startLoc = drivingHistoryInfo.startLoc
            val goalLoc = drivingHistoryInfo.endLoc

            // A missing location or address falls back to fixed labels.
            val startText = startLoc?.addr ?: "출발지"
            startNameText.text = startText
            val goalText = goalLoc?.addr ?: "목적지"
            goalNameText.text = goalText

            // A missing timestamp becomes 0, and the subtitle below treats 0 as absent.
            val startTick = startLoc?.timestamp ?: 0L
            val goalTick = goalLoc?.timestamp ?: 0L

            // A null distance becomes 0, which drops the distance from the subtitle.
            val distance = drivingHistoryInfo.distance?.toInt() ?: 0

            // Examples: tick > 0 and distance 0 gives the day label alone; tick 0 and distance 0
            // gives "".
            subTitleText.text = when {
                startTick > 0L && distance > 0 -> formatDay(startTick) + " | ${distance.formatDistanceWithUnit()}"
                startTick > 0L -> formatDay(startTick)
                distance > 0 -> distance.formatDistanceWithUnit()
                else -> ""
            }
            // Returning here skips the setContentVisible(true) at the end.
            setContentVisible(false)
            return
        }else if(dataStatus == ResultCode.NOT_FOUND){
            // NOT_FOUND shows this message. Any other status, and SUCCESS with a missing payload,
            // clears and hides it.
            tvMsg.text = "최근 주행이력이 없습니다."
            tvMsg.visibility = View.VISIBLE
        }else{
            tvMsg.text = ""
            tvMsg.visibility = View.GONE
        }

        setContentVisible(true)
    }

    /**
     * Always clears tvDate. A non-null tick fills tvAmPm and tvTime, and a null tick clears both.
     */
    fun setDate(tvDate: NaviTextView, tvAmPm: NaviTextView, tvTime: NaviTextView, tick: Long?){
        tvDate.text = ""
        if(tick != null){
            tvAmPm.text = formatAmPm(tick)
            tvTime.text = formatTime(tick)
        }else{
            tvDate.text = ""
            tvAmPm.text = ""
            tvTime.text = ""
        }
    }

    /**
     * The day comes from startTick and the times from both ticks, e.g. "오늘 AM 09:10 > AM 10:02". A
     * null tick gives "".
     */
    fun getDateString2(startTick: Long?, endTick: Long?): String {
        return if(startTick != null && endTick != null){
            formatDay(startTick) + " " + formatAmPm(startTick) + " ${formatTime(startTick)} > ${formatAmPm(endTick)} ${formatTime(endTick)}"
        }else{
            ""
        }
    }

    /**
     * Builds "today" fresh on each call and matches both YEAR and DAY_OF_YEAR, so the same date in
     * another year gets a month/day label. MONTH is zero-based, so 7 March (MONTH 2) gives "3월
     * 7일".
     */
    private fun formatDay(millisecond: Long): String {
        val today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"))
        calendar.timeInMillis = millisecond
        val format = if(today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
            && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)){
            "오늘"
        }else{
            "${calendar.get(Calendar.MONTH) + 1}월 ${calendar.get(Calendar.DAY_OF_MONTH)}일"
        }
        return format
    }

    private fun formatAmPm(millisecond: Long): String {
        calendar.timeInMillis = millisecond
        val amPm = calendar.get(Calendar.AM_PM)
        // AM_PM is 0 for Calendar.AM.
        val format = if(amPm == 0) "AM" else "PM"
        return format
    }

    /**
     * An AM hour of 0 stays 0, so 00:05 gives "00:05".
     */
    private fun formatTime(millisecond: Long): String {
        calendar.timeInMillis = millisecond
        // HOUR is the 12-hour field (0..11), so 13:05 gives "01:05" and 12:05 gives "12:05";
        // formatAmPm supplies the PM.
        return "${timeFormat.format(calendar[Calendar.HOUR].let { if (it == 0 && calendar[Calendar.AM_PM] == Calendar.PM) 12 else it })}:${timeFormat.format(calendar[Calendar.MINUTE])}"
    }
}
