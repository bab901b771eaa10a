/*
 * Keeps one shared date-time snapshot (year through weekday) that update refreshes from map-match
 * fix fields once valid, or else from the system clock, shifted nine hours past UTC. getDateTime
 * copies the snapshot out and toEpochSeconds converts it back through the Asia/Seoul zone.
 * getLocalTime computes separately in its own calendar and adds a caller offset.
 */
package com.melvotor.adapter.toll;

import com.melvotor.adapter.location.LocationManager2;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.pritabex.melvotor.AppState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class ClockState {
	public static volatile ClockState instance = null;

	public static ClockState getInstance() {
		if (instance == null) {
			synchronized (ClockState.class) {
				if (instance == null) {
					instance = new ClockState();
				}
			}
		}

		return instance;
	}

	public int year = 0;
	public int month = 0;
	public int day = 0;
	public int hour = 0;
	public int minute = 0;
	public int second = 0;
	public int weekday = 0;
	/**
	 * Sentinel far below any second from 0 to 59, so the first fix reaching update is never in the
	 * skip window.
	 */
	public int lastSecond = -10;

	public volatile int tickCount = 0;
	public GregorianCalendar gpsCalendar = null;
	public GregorianCalendar localCalendar = null;
	public boolean valid = false;

	public ClockState() {
		gpsCalendar = new GregorianCalendar();
		gpsCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));

		if (localCalendar == null) {
			localCalendar = new GregorianCalendar();
			localCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		year = 2012;
		month = 1;
		day = 1;
		hour = 9;
		minute = 0;
		second = 0;
		weekday = 1;
		lastSecond = -10;
		valid = false;
	}

	public void reset() {
		year = 2012;
		month = 1;
		day = 1;
		hour = 9;
		minute = 0;
		second = 0;
		weekday = 1;
		lastSecond = -10;
		valid = false;
		tickCount = 0;
		gpsCalendar = null;
		localCalendar = null;
		instance = null;
	}

	/**
	 * Returns the stored snapshot without recomputing: date gets year, month 1 to 12 and day, time
	 * gets hour, minute and second, each array needing three slots; returns the weekday, or -1 if
	 * either array is null.
	 */
	public int getDateTime(int[] date, int[] time) {
		if (date == null)
			return -1;

		if (time == null)
			return -1;

		date[0] = year;
		date[1] = month;
		date[2] = day;

		time[0] = hour;
		time[1] = minute;
		time[2] = second;

		return weekday;
	}

	public int getLocalTime(int[] date, int[] time, int gmtOffset) {
		if (date == null)
			return -1;

		if (time == null)
			return -1;

		if (valid) {
			MapMatchRequest mmr = LocationManager2.getInstance().getMapMatchState();
			localCalendar.set(2000 + mmr.course, mmr.radius - 1, mmr.height, mmr.hour, mmr.minute, mmr.second);
		} else {
			valid = LocationManager2.getInstance().isRunning();
			long ms = System.currentTimeMillis();
			localCalendar.setTimeInMillis(ms);
		}
		localCalendar.add(Calendar.HOUR_OF_DAY, 9);

		// The offset is in seconds and only positive values are applied, split into parts on top
		// of the fixed nine hours: 19800 gives 5 hours, 30 minutes and 0 seconds.
		if (gmtOffset > 0) {
			int hour_offset = gmtOffset / 3600;
			if (hour_offset > 0) {
				localCalendar.add(Calendar.HOUR_OF_DAY, hour_offset);
			}

			int min_offset = (gmtOffset % 3600) / 60;
			if (min_offset > 0) {
				localCalendar.add(Calendar.MINUTE, min_offset);
			}
			int second_offset = (gmtOffset % 60);
			if (second_offset > 0) {
				localCalendar.add(Calendar.SECOND, second_offset);
			}
		}

		date[0] = localCalendar.get(Calendar.YEAR);
		date[1] = localCalendar.get(Calendar.MONTH) + 1;
		date[2] = localCalendar.get(Calendar.DATE);

		time[0] = localCalendar.get(Calendar.HOUR_OF_DAY);
		time[1] = localCalendar.get(Calendar.MINUTE);
		time[2] = localCalendar.get(Calendar.SECOND);

		return localCalendar.get(Calendar.DAY_OF_WEEK);
	}

	public synchronized void update(MapMatchRequest mmr, AppState appState) {

		// On this path tickCount wraps at 20 and only values 0 and 10 refresh, so every tenth call
		// reads the system clock; the other nine return with the snapshot unchanged.
		if (!valid || appState == AppState.SIMUL_DRIVE) {
			this.tickCount++;
			if (tickCount >= 20) {
				tickCount = 0;
			}

			if (tickCount % (20 / 2) == 0) {
				valid = LocationManager2.getInstance().isRunning();
				long ms = System.currentTimeMillis();
				gpsCalendar.setTimeInMillis(ms);
			} else {
				return;
			}
		} else {
			// Skips a fix whose second is within two of the last one used: with lastSecond 30,
			// seconds 28 to 32 return early and 33 is applied.
			if (lastSecond - 3 < mmr.second) {
				if (lastSecond + 3 > mmr.second) {
					return;
				}
			}

			// Calendar is started from zero
			int month = mmr.radius - 1;
			gpsCalendar.set(2000 + mmr.course, month, mmr.height, mmr.hour, mmr.minute, mmr.second);
			lastSecond = mmr.second;
		}

		// Both paths leave a UTC instant in gpsCalendar, so this shift gives the wall time copied
		// into the fields below.
		gpsCalendar.add(Calendar.HOUR_OF_DAY, 9);

		year = gpsCalendar.get(Calendar.YEAR);
		month = gpsCalendar.get(Calendar.MONTH) + 1;
		day = gpsCalendar.get(Calendar.DATE);
		hour = gpsCalendar.get(Calendar.HOUR_OF_DAY);
		minute = gpsCalendar.get(Calendar.MINUTE);
		second = gpsCalendar.get(Calendar.SECOND);
		weekday = gpsCalendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Rebuilds a string from the fields without zero padding, such as 2012-1-1 9:0:0, parses it as
	 * Seoul time and returns whole seconds; a failed parse returns 0.
	 */
	public long toEpochSeconds() {
		// GMT+9:00 Korean Standard Time, aka, UTC+9:00

		String dt = String.format("%s-%s-%s %s:%s:%s", year, month, day, hour, minute, second);
		// 2011-11-11 11:11:11
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		df.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		Date dt2 = null;
		try {
			dt2 = df.parse(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long epochSec = 0;
		if (dt2 != null) {
			epochSec = dt2.getTime() / 1000;
		}

		return epochSec;
	}
}
