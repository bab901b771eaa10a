/*
 * Converts seconds-of-day counts into Korean clock and duration strings, and builds Calendar
 * values in a fixed UTC+9 zone from the system clock or from a GPSInfo fix. Every public formatter
 * passes a seconds value and a display type to the private MakeTime. MakeTime splits the value
 * into hours and minutes and picks the output pattern by type. The constants hold no shared state,
 * so the methods can be called in any order.
 */
package com.melvotor.utils;

import com.tw.cydavan.remote.mapmatch.GPSInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Date {
	
	public static final int DSP_AMPM_TYPE0 = 0;		// 오전 HH시 MM분
	public static final int DSP_AMPM_TYPE1 = 1;		// HH:MM
	public static final int DSP_AMPM_TYPE2 = 2;		// 오전HH:MM
	public static final int DSP_TEXT_HOUR_MIN = 3;		// N시간 N분
	public static final int DSP_TEXT_HOUR_MIN_SIMPLE = 4;	// HH:MM (소요시간)
	
	static TimeZone seoulTimeZone = TimeZone.getTimeZone("Asia/Seoul");

	/**
	 * Returns seconds since midnight in Asia/Seoul, read from the seoulTimeZone calendar; 13:05:30
	 * gives 13*3600+5*60+30 = 47130.
	 */
	public static int getSystemTime() {
	   Calendar gregorianCalendar = Calendar.getInstance(seoulTimeZone);
	   long curTime = System.currentTimeMillis();
	   Calendar gregorianCalendarUTC = GregorianCalendar
	                 .getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
	   gregorianCalendarUTC.setTimeInMillis(curTime);
	   return gregorianCalendar.get(Calendar.HOUR_OF_DAY)*3600+gregorianCalendar.get(Calendar.MINUTE)*60+gregorianCalendar.get(Calendar.SECOND);
	}

	public static String MakeRequireTime(int moveTime) {
		return MakeTime(moveTime, 1);
	}
	
	public static String MakeRequireTimeText(int moveTime) {
		return MakeTime(moveTime, DSP_TEXT_HOUR_MIN);
	}
	
	public static String MakeRequireTimeSimple(int moveTime) {
		return MakeTime(moveTime, DSP_TEXT_HOUR_MIN_SIMPLE);
	}
	
	/**
	 * Adds a duration to a seconds-of-day start and formats the sum as type 1; 50400 plus 900
	 * gives 51300, shown as "02:15".
	 */
	public static String MakeDestTime(int moveTime,  int requiredTime) {
		return MakeTime((moveTime+requiredTime),1);
	}
	
	public static String MakeDestTime(int moveTime,  int requiredTime, int ampmType) {
		return MakeTime((moveTime+requiredTime), ampmType);
	}

	public static Calendar getSystemDateNTime() {
	    long curTime = System.currentTimeMillis();
	    
	    Calendar gregorianCalendarUTC = GregorianCalendar
	                  .getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
	    gregorianCalendarUTC.setTimeInMillis(curTime);
	    return gregorianCalendarUTC;
	}
	
	/**
	 * With a fix, starts from the current time in Etc/GMT-9 (UTC+9) and overwrites month, day,
	 * hour and minute; the year, seconds and milliseconds stay those of now.
	 */
	public static Calendar getDateNTime(GPSInfo gpsInfo) {
		Calendar calendar = null;
		if(gpsInfo != null) {
			calendar = GregorianCalendar
	                .getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
			calendar.set(Calendar.MONTH, gpsInfo.Date_mm - 1);
			calendar.set(Calendar.DAY_OF_MONTH, gpsInfo.Date_dd);
			// UTC_hh+9 can reach 24 to 32; a lenient Calendar, the default, rolls the excess into
			// the next day, so UTC 20:00 becomes 05:00 on the following day.
			calendar.set(Calendar.HOUR_OF_DAY, gpsInfo.UTC_hh+9);
			calendar.set(Calendar.MINUTE, gpsInfo.UTC_mm);
			return calendar;
		} else {
			return getSystemDateNTime();
		}
	}

	//dspType 0:오전 HH시 MM분, 1:HH:MM, 2:오전HH:MM, 3:N시간 N분, 4:HH:MM(소요시간)
	private static String MakeTime(int moveTime, int dspType) {
		// Negative inputs clamp to 0, and zero hours with zero minutes is forced up to one minute,
		// so types 0 to 2 never show "00:00".
		int Hour = moveTime / 3600;
	   if (Hour < 0) Hour = 0;

	   int Min = moveTime % 3600 / 60;
	   if (Min < 0) Min = 0;

	   if ((Hour <= 0) && (Min <= 0))
	   {
	      Min = 1;
	   }
	   
	   // Hours 0 to 11 get the AM label, 12 stays "12" with PM, 13 to 23 use hour % 12, and 24 or
	   // more wrap back to AM; 14 hours becomes "02" with PM, 25 becomes "01" with AM.
	   String AmPm = "오후";
	   String dspHour = "";
      if (Hour < 12)
      {
         dspHour = Integer.toString(Hour);
         AmPm = "오전";
      }
      else if (Hour == 12)
      {
    	  dspHour = Integer.toString(Hour);
      }
      else if (Hour < 24)
      {
    	  dspHour = Integer.toString(Hour % 12);
      }
      else if (Hour >= 24)
      {
          dspHour = Integer.toString(Hour % 12);
          AmPm = "오전";
      } 
      else if (Hour > 48)
      {
    	  dspHour = Integer.toString(Hour % 12);
      }
      if(dspHour.length() == 1)
    	  dspHour = "0" +dspHour;
      
      String dspMis = "";
      
      if (Min == 0)
      {
         dspMis = "00";
      }
      else if (Min < 10)
      {
         dspMis = "0" + Integer.toString(Min);
      }
      else
      {
         dspMis = Integer.toString(Min);
      }
      
      String resultTime = null;
      if(dspType == DSP_AMPM_TYPE0)
    	  resultTime = String.format("%s %s시 %s분", AmPm, dspHour, dspMis);
      else if(dspType == DSP_AMPM_TYPE1)
    	  resultTime = String.format("%s:%s", dspHour, dspMis);
      else if(dspType == DSP_AMPM_TYPE2)
    	  resultTime = String.format("%s%s:%s", AmPm, dspHour, dspMis);
      else if(dspType == DSP_TEXT_HOUR_MIN)
      {
    	  // Works from the raw moveTime, not the clamped fields; 3720 gives "1시간 2분", 7200 gives
    	  // "2시간", and anything under 60 seconds shows "1분".
    	  int totmin = moveTime/60;
    	  int dispHour = totmin/60;
    	  int dispMin = totmin%60;
    	  if(dispHour > 0) {
    		  if(dispMin == 0)
        		  resultTime = String.format("%d시간", dispHour);
        	  else
        		  resultTime = String.format("%d시간 %d분", dispHour, dispMin>0?dispMin:1);
    	  }
    	  else {
    		  resultTime = String.format("%d분", dispMin>0?dispMin:1);
    	  }
      }
      else if(dspType == DSP_TEXT_HOUR_MIN_SIMPLE)
      {
    	  // Zero-padded hours:minutes of the duration, with no 12-hour wrap; 3720 gives "01:02"
    	  // and 30 gives "00:01".
    	  int totmin = moveTime/60;
    	  int dispHour = totmin/60;
    	  int dispMin = totmin%60;
    	  if(dispHour > 0) {
    		  resultTime = String.format("%02d:%02d", dispHour, dispMin);
    	  }
    	  else {
    		  resultTime = String.format("%02d:%02d", dispHour, dispMin>0?dispMin:1);
    	  }
      }
      
      return resultTime;
	}
	
	public static String getCurrentTimeStemp() {
		// Unix time in whole seconds, as a decimal string.
		return String.valueOf(System.currentTimeMillis() / 1000L);
	}
	
	public static int getTime(int hour, int min, int sec)
	{
		// Inverse of the split in MakeTime; 1, 30, 0 gives 5400.
		return (hour) * 3600 + (min) * 60 + (sec);
	}
}
