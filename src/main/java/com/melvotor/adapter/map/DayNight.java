/*
 * Decides whether a moment counts as night through one lazily created shared instance. The
 * no-argument isNight takes the current date and time from NaviDriveTimeMgr and passes them to the
 * three-argument form. That form first honours a night-mode preference, then compares the time
 * with per-month sunrise and sunset defaults, which ServiceGateInfos strings can override.
 */
package com.melvotor.adapter.map;

import android.text.TextUtils;

import com.melvotor.adapter.servicegate.ServiceGateInfos;
import com.melvotor.adapter.toll.NaviDriveTimeMgr;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.StringUtils;

import java.util.regex.PatternSyntaxException;

public class DayNight {

	/**
	 * Indexed as [row][month - 1]. isNight reads row 1 as the default sunrise and row 4 as the
	 * default sunset, each paired with the same cell of defaultMinutes.
	 */
	static final short defaultHours[][] = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 7, 7, 6, 5, 5, 5, 5, 5, 5, 6, 6, 7 }, { 8, 8, 7, 6, 6, 5, 5, 6, 6, 7, 7, 8 },
			{ 17, 17, 18, 18, 19, 19, 19, 19, 18, 17, 16, 16 }, { 18, 18, 19, 19, 19, 20, 20, 19, 19, 18, 17, 17 } };
	static final short defaultMinutes[][] = { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 30, 0, 30, 40, 10, 0, 0, 20, 40, 10, 50, 0 }, { 30, 0, 30, 30, 0, 30, 40, 0, 10, 0, 30, 0 },
			{ 0, 30, 0, 30, 0, 20, 30, 10, 20, 40, 50, 40 }, { 0, 30, 0, 30, 50, 10, 10, 50, 10, 20, 40, 30 } };

	private static DayNight instance;
	/**
	 * Result of the latest automatic calculation. Forced modes and out-of-range months leave it
	 * unchanged.
	 */
	private boolean lastNight = false;

	public static DayNight get() {
		if (instance == null) {
			synchronized (DayNight.class) {
				if (instance == null) {
					instance = new DayNight();
				}
			}
		}
		return instance;
	}

	public boolean isNight() {
		int[] dates = new int[3];
		int[] times = new int[3];
		NaviDriveTimeMgr.GetInstance().GetCurrentDateAndTime(dates, times);
		// times[0] and times[1] are used as hour and minute, and dates[1] as the month for the 1
		// to 12 check below.
		return isNight(times[0], times[1], dates[1]);
	}

	public boolean isNight(final int nHourOfDay, final int nMinute, final int month) {
		// Mode 1 forces day and mode 2 forces night. Any other value falls through to the time
		// comparison.
		int nMode = PrefManager.getInstance().getInteger("keyNightMode", 0);
		if (nMode == 1) {
			return false;
		} else if (nMode == 2) {
			return true;
		}
		if (month > 0 && month < 13) {
			final int monthAdjust = month - 1;
			int sunsetHour = defaultHours[4][monthAdjust];
			int sunsetMinute = defaultMinutes[4][monthAdjust];
			int sunriseHour = defaultHours[1][monthAdjust];
			int sunriseMinute = defaultMinutes[1][monthAdjust];
			final String stSunset = ServiceGateInfos.getInstance().getResServiceGate().getSunset();
			if (!TextUtils.isEmpty(stSunset)) {
				try {
					// A value such as "18:45" supplies both sunset parts. Each part is parsed with
					// the table value as the second argument.
					String[] tmp = stSunset.split(":");
					sunsetHour = StringUtils.getIntFromString(tmp[0], sunsetHour);
					sunsetMinute = StringUtils.getIntFromString(tmp[1], sunsetMinute);
				} catch (PatternSyntaxException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
			final String stSunrise = ServiceGateInfos.getInstance().getResServiceGate().getSunrise();
			if (!TextUtils.isEmpty(stSunrise)) {
				try {
					String[] tmp = stSunrise.split(":");
					sunriseHour = StringUtils.getIntFromString(tmp[0], sunriseHour);
					sunriseMinute = StringUtils.getIntFromString(tmp[1], sunriseMinute);
				} catch (PatternSyntaxException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}

			// Night is any time at or after the sunset minute, or at or before the sunrise minute,
			// which assumes sunrise precedes sunset on the same day. In January, sunrise 7:30 and
			// sunset 18:00 make 18:00 and 7:30 night and 7:31 day.
			if (nHourOfDay > sunsetHour || nHourOfDay < sunriseHour || (nHourOfDay == sunsetHour && nMinute >= sunsetMinute) || (nHourOfDay == sunriseHour && nMinute <= sunriseMinute)) {
				lastNight = true;
			} else {
				lastNight = false;
			}

			return lastNight;
		}
		return false;
	}
}
