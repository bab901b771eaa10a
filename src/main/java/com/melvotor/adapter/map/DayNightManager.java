/*
 * Decides whether the map should draw in night colors. isDarkAtCurrentPosition reads the clock and
 * calls isDarkAt. isDarkAt first honors the stored night-mode preference, then the car host's dark
 * mode in auto mode. Otherwise it compares the time with sunrise and sunset from the monthly
 * tables, which times cached in ServiceGateCache override when present. The last computed answer
 * is kept in darkMode.
 */
package com.melvotor.adapter.map;

import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.car.app.CarContext;

import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.toll.ClockState;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.TextHelper;
import com.pritabex.melvotor.AppController;

import java.util.regex.PatternSyntaxException;

public class DayNightManager {
	public static DayNightManager instance = null;

	public boolean darkMode = false;

	/**
	 * Rows are indexed by kind and columns by month minus one. isDarkAt reads only row 1 for
	 * sunrise and row 4 for sunset, and TIME_OFFSETS holds the minutes for the same cell.
	 */
	public static final short BASE_TIMES[][] = {
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, // 실제 사용하지 않는 값
			{7, 7, 6, 5, 5, 5, 5, 5, 5, 6, 6, 7}, // Sunrise
			{8, 8, 7, 6, 6, 5, 5, 6, 6, 7, 7, 8}, // Sunrise
			{17, 17, 18, 18, 19, 19, 19, 19, 18, 17, 16, 16}, // Sunset
			{18, 18, 19, 19, 19, 20, 20, 19, 19, 18, 17, 17}, // Sunset
	};

	public static final short TIME_OFFSETS[][] = {
			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},   // 실제 사용하지 않는 값
			{30, 0, 30, 40, 10, 0, 0, 20, 40, 10, 50, 0}, // Sunrise
			{30, 0, 30, 30, 0, 30, 40, 0, 10, 0, 30, 0},  // Sunrise
			{0, 30, 0, 30, 0, 20, 30, 10, 20, 40, 50, 40},  // Sunset
			{0, 30, 0, 30, 50, 10, 10, 50, 10, 20, 40, 30}, // Sunset
	};

	public static DayNightManager getInstance() {
		if (instance == null) {
			synchronized(DayNightManager.class) {
				if (instance == null) {
					instance = new DayNightManager();
				}
			}
		}
		return instance;
	}

	public boolean isDarkAtCurrentPosition() {
		int[] dates = new int[3];
		int[] times = new int[3];
		// times[0] and times[1] are passed on as hour and minute, and dates[1] as month.
		ClockState.getInstance().getDateTime(dates, times);
		return isDarkAt(times[0], times[1], dates[1]);
	}

	public boolean isDarkAt(int hour, int min, int month) {
		int dayNightMode = AppPrefs.getNightMode();
		if( dayNightMode == 1) { /* Always day time mode */
			return false;
		} else if( dayNightMode == 2) { /* Always night time mode */
			return true;
		}
		// Auto mode uses the car host's setting only while the app lifecycle is active and a
		// context has been set. The context is cast, so it must be a CarContext here. In every
		// other case the tables decide.
		if(AppController.isLifecycleActive() && dayNightMode == 3) {/* Auto mode */
			if(context != null) {
				return ((CarContext)context).isDarkMode();
			}
		}
		// Returning here leaves darkMode unchanged, as do the preference and auto-mode returns
		// above.
		if(month < 1 || month > 12)
			return false;
		int index = 4; // Sunset
		// Example for June: column 5 gives sunset at 20:10 and sunrise at 5:00.
		int sunsetHour = BASE_TIMES[index][month - 1];
		int sunsetMinute = TIME_OFFSETS[index][month - 1];
		index = 1; // Sunrise
		int sunriseHour = BASE_TIMES[index][month - 1];
		int sunriseMinute = TIME_OFFSETS[index][month - 1];

		// Update sunset time
		String str = ServiceGateCache.getInstance().getData().getSunset();
		// A cached value such as "19:45" replaces the table hour and minute, and a part that does
		// not parse keeps the table value passed as its default.
		if(!TextUtils.isEmpty(str)) {
			try {
				String[] times = str.split(":");
				sunsetHour = TextHelper.parseIntOrDefault(times[0], sunsetHour);
				sunsetMinute = TextHelper.parseIntOrDefault(times[1], sunsetMinute);
			} catch (PatternSyntaxException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		// Update sunrise time
		str = ServiceGateCache.getInstance().getData().getSunrise();
		if(!TextUtils.isEmpty(str)) {
			try {
				String[] times = str.split(":");
				sunriseHour = TextHelper.parseIntOrDefault(times[0], sunriseHour);
				sunriseMinute = TextHelper.parseIntOrDefault(times[1], sunriseMinute);
			} catch (PatternSyntaxException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		// Dark runs from the sunset minute through the sunrise minute inclusive. With 20:10 and
		// 5:00, both 20:10 and 5:00 are dark, while 5:01 and 20:09 are light.
		if( (hour > sunsetHour || hour < sunriseHour)
				|| (hour == sunsetHour && min >= sunsetMinute)
				|| (hour == sunriseHour && min <= sunriseMinute)) {
			darkMode = true; // Night time
		} else {
			darkMode = false; // Daylight time
		}
		return darkMode;
	}

	public ContextWrapper context = null;
	public void setContext(ContextWrapper context) {
		this.context = context;
	}
}
