/*
 * Holds one predicted trip for a list entry, built from an end calendar, a start calendar and a
 * current-time snapshot. The constructor splits both calendars into 12-hour fields, stores their
 * epoch times, derives the duration, and computes the title at once. The display getters then
 * format those fields, and the alarm checks compare the start time with the snapshot. Selection,
 * restriction and same-request flags are plain state owned by the caller.
 */
package com.melvotor.adapter.timeprediction;

import android.text.TextUtils;

import com.melvotor.utils.TimeUtil;
import com.pritabex.melvotor.Marker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 출발/도착 시각 기반 소요시간 예측 리스트 아이템 (15분/60분 알림 판정 포함).
 *
 */
public class TimePredictionItem implements Marker {
	/**
	 * -1 in any of these fields marks a missing calendar, so getDayStr returns "" for it.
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

	private String strTitle = "";

	private boolean isSelect = false;
	private boolean isRestrict = false;
	private boolean isSameReqTime = false;
	private boolean bAlarm = false;

	/**
	 * These stay 0 when the matching calendar is null.
	 */
	private long mEndTimeMil = 0;
	private long mStartTimeMil = 0;
	private long remain = 0;

	private long mCurTimeMil = 0;

	/**
	 * If coodDate is null, mStartTimeMil stays 0, so remain equals the full epoch value of the end
	 * time.
	 */
	public TimePredictionItem(Calendar endcalendar, Calendar coodDate, long curTimeMil) {

		if(endcalendar != null){
			eAmPm = endcalendar.get(Calendar.AM_PM);
			eHour = endcalendar.get(Calendar.HOUR);
			eMin = endcalendar.get(Calendar.MINUTE);
			eDay = endcalendar.get(Calendar.DAY_OF_MONTH);
			eMon = endcalendar.get(Calendar.MONTH);
			eYear = endcalendar.get(Calendar.YEAR);

			mEndTimeMil = endcalendar.getTimeInMillis();
		}

		if(coodDate != null){
			sAmPm = coodDate.get(Calendar.AM_PM);
			sHour = coodDate.get(Calendar.HOUR);
			sMin = coodDate.get(Calendar.MINUTE);
			sDay = coodDate.get(Calendar.DAY_OF_MONTH);
			sMon = coodDate.get(Calendar.MONTH);
			sYear = coodDate.get(Calendar.YEAR);

			mStartTimeMil = coodDate.getTimeInMillis();

		}

		remain = mEndTimeMil - mStartTimeMil;

		mCurTimeMil = curTimeMil;

		isSelect = false;

		// The return value is discarded; the call is kept for its side effect of setting strTitle.
		getStrDay();
	}

	/**
	 * Divides milliseconds to seconds, then seconds to whole minutes with truncation. For example,
	 * a gap of 3,659,000 ms gives 3659 s and 60 min, which returns false, while 3,660,000 ms gives
	 * 61 min and returns true. A start time in the past gives a negative count and returns false.
	 */
	public boolean isHourAlarm(){

		int nMinute = (int) ((mStartTimeMil - mCurTimeMil) / 1000);
		nMinute = nMinute / 60;

		return nMinute > 60 ? true : false;
	}

	/**
	 * Uses the same truncating arithmetic with a 15-minute threshold, so a 15 min 59 s gap is
	 * false and exactly 16 minutes is true.
	 */
	public boolean getIsAlarm(){

		int nMinute = (int) ((mStartTimeMil - mCurTimeMil) / 1000);
		nMinute = nMinute / 60;

		return nMinute > 15 ? true : false;
	}

	public long getStartMilis(){
		return mStartTimeMil;
	}

	public long getEndMilis(){
		return mEndTimeMil;
	}

	/**
	 * Calendar.MONTH is zero-based, hence the +1. For example, mon=2 and day=5 give "03월05일".
	 */
	private String getDayStr(int mon, int day){

		String strRet = "";

		if((mon != -1) && (day != -1)){
			strRet = String.format("%02d월", mon + 1);
			strRet += String.format("%02d일", day);
		}

		return strRet;
	}

	public boolean isSameReqTime(){
		return isSameReqTime;
	}

	/**
	 * Only day-of-month numbers are compared with today's, using Asia/Seoul time. When both
	 * calendars are missing, eDay and sDay are both -1, which never equals today, so the title
	 * becomes strEnd, which is "".
	 */
	public String getStrDay(){

		long curMil = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
		calendar.setTimeInMillis(curMil);
		int today = calendar.get(Calendar.DAY_OF_MONTH);

		String strStart = "";
		String strEnd = "";

		strStart = getDayStr(sMon, sDay);
		strEnd = getDayStr(eMon, eDay);

		if(eDay == sDay){
			if(eDay == today){
				strTitle = "오늘";
			}else{
				strTitle = strEnd;
			}
		} else{
			if(eDay == today){
				strTitle = String.format("%s - %s", strStart, "오늘");
			}else if(sDay == today){
				strTitle = String.format("%s - %s", "오늘", strEnd);
			} else{
				// strEnd is empty only when the end calendar was missing, so the title then shows
				// the start date alone.
				if(TextUtils.isEmpty(strEnd)){
					strTitle = String.format("%s", strStart);
				}else{
					strTitle = String.format("%s - %s", strStart, strEnd);
				}
			}
		}

		return strTitle;
	}

	/**
	 * Calendar.HOUR runs 0–11. In the PM branch a 0 becomes 12, so 12:30 PM shows "오후 12 : 30",
	 * but in the AM branch 00:30 stays "오전 00 : 30". %S upper-cases its argument, which leaves the
	 * Korean text unchanged.
	 */
	public String getLeftText(){
		String strAmPm;
		if(sAmPm == Calendar.PM){
			strAmPm = "오후";
		}else{
			strAmPm = "오전";
		}
		int hour;
		if(sAmPm == Calendar.PM){
			hour = sHour == 0 ? 12 : sHour;
		}else{
			hour = sHour;
		}
		String strStart = String.format("%S %02d : %02d", strAmPm, hour, sMin);
		return strStart;
	}

	/**
	 * Mirrors getLeftText, using the end-time fields.
	 */
	public String getRightText(){
		String strAmPm;
		if(eAmPm == Calendar.PM){
			strAmPm = "오후";
		}else{
			strAmPm = "오전";
		}

		int hour;
		if(eAmPm == Calendar.PM){
			hour = eHour == 0 ? 12 : eHour;
		}else{
			hour = eHour;
		}

		String strEnd = String.format("%S %02d : %02d", strAmPm, hour, eMin);
		return strEnd;
	}

	public String getTitle(){
		return strTitle;
	}

	/**
	 * remain is in milliseconds, so it is converted to whole seconds before TimeUtil formats it,
	 * and " 소요" is appended.
	 */
	public String getBottomText(){
		return String.format("%s 소요", TimeUtil.formatDurationKorean((int) (remain / 1000)));
	}

	public boolean isSelect(){
		return isSelect;
	}

	public void setSelect(boolean select){
		isSelect = select;
	}

	/**
	 * Replaces the title computed by the constructor; a later call to getStrDay overwrites it
	 * again.
	 */
	public void setStrDay(String value) {
		strTitle = value;

	}

	public void setRestrict(boolean value) {
		isRestrict = value;
	}

	public boolean isRestrict(){
		return isRestrict;
	}

	/**
	 * Nothing in this class sets this flag, so it stays false unless a caller sets it.
	 */
	public void setSameReqTime(boolean value){
		isSameReqTime = value;
	}
}
