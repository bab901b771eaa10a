/*
 * Holds one predicted trip between a start calendar and an end calendar, and formats it for
 * display. The constructor copies the calendar fields into ints that default to -1, derives the
 * duration, stores the reference time, then builds the day title. The text getters format times as
 * 12-hour Korean labels. The alarm checks compare the start time with the reference time passed
 * in.
 */
package com.melvotor.adapter.timeprediction;

import android.text.TextUtils;

import com.melvotor.utils.Date;
import com.pritabex.melvotor.NaviObj;

import java.util.Calendar;
import java.util.TimeZone;

public class TpResultItem implements NaviObj {

    /**
     * Each field group stays at -1 when its Calendar was null, and getDayStr treats -1 as no date.
     */
    private int eAmPm = -1;
    private int eHour = -1;
    private int eMin = -1;
    private int eDay = -1;
    private int eMon = -1;
    private int eYear = -1;

    private int sAmPm = -1;
    private int sHour = -1;
    private int sMin = -1;
    private int sDay = -1;
    private int sMon = -1;
    private int sYear = -1;

    private boolean isSelect = false;

    public TpResultItem(Calendar to, Calendar via, long curtime) {
        if (to != null) {
            eAmPm = to.get(Calendar.AM_PM);
            eHour = to.get(Calendar.HOUR);
            eMin = to.get(Calendar.MINUTE);
            eDay = to.get(Calendar.DAY_OF_MONTH);
            eMon = to.get(Calendar.MONTH);
            eYear = to.get(Calendar.YEAR);
            mEndTimeMil = to.getTimeInMillis();
        }

        if (via != null) {
            sAmPm = via.get(Calendar.AM_PM);
            sHour = via.get(Calendar.HOUR);
            sMin = via.get(Calendar.MINUTE);
            sDay = via.get(Calendar.DAY_OF_MONTH);
            sMon = via.get(Calendar.MONTH);
            sYear = via.get(Calendar.YEAR);
            mStartTimeMil = via.getTimeInMillis();
        }

        // If either calendar was null, its millis stay 0, so remain becomes the other value or its
        // negation rather than a duration.
        remain = mEndTimeMil - mStartTimeMil;
        mCurTimeMil = curtime;
        isSelect = false;
        getStrDay();
    }

    private String strTitle = "";
    private boolean isRestrict = false;
    private boolean isSameReqTime = false;

    public String getTitle() {
        return strTitle;
    }

    public void setStrDay(String str) {
        strTitle = str;
    }


    /**
     * Uses the device's current time in the Asia/Seoul zone, not mCurTimeMil, and compares only
     * the day of the month, so the same day number in another month also counts as today. Every
     * branch overwrites any title set by setStrDay.
     */
    public String getStrDay() {
        long mMilis = System.currentTimeMillis();
        Calendar eCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
        eCal.setTimeInMillis(mMilis);
        int today = eCal.get(Calendar.DAY_OF_MONTH);

        String sStartDate = getDayStr(sMon, sDay);
        String sEndDate = getDayStr(eMon, eDay);
        if (eDay == sDay) {
            if (eDay == today) {
                strTitle = "오늘";
            } else {
                strTitle = sEndDate;
            }
        } else {
            if (eDay == today) { // 종료시간이 오늘
                strTitle = String.format("%s - %s", sStartDate, "오늘");
            } else if (sDay == today) { // 출발시간이 오늘
                strTitle = String.format("%s - %s", "오늘", sEndDate);
            } else {
                // Reached when both days differ from today; sEndDate is empty only when the end
                // calendar was null.
                if (TextUtils.isEmpty(sEndDate)) {
                    strTitle = String.format("%s", sStartDate);
                } else {
                    strTitle = String.format("%s - %s", sStartDate, sEndDate);
                }
            }
        }
        return strTitle;
    }

    private String getDayStr(int mon, int day) {
        if (mon == -1 || day == -1) {
            return "";
        }

        // Calendar months are zero-based, so March 5 gives "03월05일".
        return String.format("%02d월", mon + 1) + String.format("%02d일", day);
    }

    public String getLeftText() {
        // Calendar.HOUR runs from 0 to 11. In the PM case 0 is shown as 12, e.g. 12:30 PM gives 오후
        // 12 : 30, while AM hour 0 stays 00.
        return String.format("%S %02d : %02d", (sAmPm == Calendar.PM) ? "오후" : "오전", (sAmPm == Calendar.PM) ? (sHour == 0 ? 12 : sHour) : sHour, sMin);
    }

    public String getRightText() {
        return String.format("%S %02d : %02d", (eAmPm == Calendar.PM) ? "오후" : "오전", (eAmPm == Calendar.PM) ? (eHour == 0 ? 12 : eHour) : eHour, eMin);
    }

    public String getBottomText() {
        // The duration is passed in whole seconds, and the int cast drops any fraction.
        return String.format("%s 소요", com.melvotor.utils.Date.MakeRequireTimeText((int) (remain / 1000)));
    }

    public void setSelect(boolean sel) {
        isSelect = sel;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public long getEndMilis() {
        return mEndTimeMil;
    }

    public long getStartMilis() {
        return mStartTimeMil;
    }

    private long remain;
    private long mStartTimeMil;
    private long mEndTimeMil;
    private long mCurTimeMil;

    public boolean getIsAlarm() {
        // Counts the whole minutes from the reference time to the start, truncated toward zero.
        // For example, 16 min 59 s gives 16, which is over 15, so the result is true; exactly 15
        // minutes gives false.
        int r = (int) ((mStartTimeMil - mCurTimeMil) / 1000) / 60;

        if (r > 15) {
            return true;
        }
        return false;
    }

    public boolean isHourAlarm() {
	    /*
	     * 1hour : 3600 sec : 3600000 msec
	     */

        int r = (int) ((mStartTimeMil - mCurTimeMil) / 1000) / 60;

        // Uses the same minute count as getIsAlarm with a 60-minute bound, so 61 minutes or more
        // returns true.
        if (r > 60) {
            return true;
        }
        return false;
    }

    public boolean isRestrict() {
        return isRestrict;
    }

    public void setRestrict(boolean isRestrict) {
        this.isRestrict = isRestrict;
    }

    public boolean isSameReqTime() {
        return isSameReqTime;
    }

    public void setSameReqTime(boolean isSameReqTime) {
        this.isSameReqTime = isSameReqTime;
    }
}
