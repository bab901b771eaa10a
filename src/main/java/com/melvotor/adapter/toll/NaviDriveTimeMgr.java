/*
 * Keeps a shared local date and time that is shifted nine hours ahead of UTC, taken from the GPS
 * fix while map matching is valid and from the system clock otherwise. MakeCurrentTime refreshes
 * the cached fields, and the two-array GetCurrentDateAndTime only reads them back. The
 * three-argument overload skips the cache, computes a fresh time each call and adds a seconds
 * offset to it. ClearDriveTimeMgr resets everything and drops the singleton, so the next
 * GetInstance builds a new one.
 */
package com.melvotor.adapter.toll;

import com.melvotor.adapter.location.CurLocationAdapter;
import com.pritabex.melvotor.AppState;
import com.tw.cydavan.remote.mapmatch.GPSInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class NaviDriveTimeMgr {

	private static volatile NaviDriveTimeMgr instance;
	private int year = 0;
	private int month = 0;
	private int day = 0;
	private int hour = 0;
	private int minute = 0;
	private int second = 0;
	private int weekday = 0;
	
	/**
	 * Starting at -10 puts the skip window at -13 to -7, which no UTC second from 0 to 59 falls
	 * in, so the first valid GPS fix always updates.
	 */
	private int lastUtcSecond = -10;
	private volatile int updateCounter = 0;
	
	private GregorianCalendar navigationCalendar = null;
	private GregorianCalendar currentCalendar = null;

	private boolean validMmc = false;

	public static NaviDriveTimeMgr GetInstance()
	{
		if ( instance == null )
		{
			synchronized ( NaviDriveTimeMgr.class )
			{
				if ( instance == null )
				{
					instance = new NaviDriveTimeMgr();
				}
			}
		}	
		return instance;
	}
	
	private NaviDriveTimeMgr()
	{
		if(true)
		{
			navigationCalendar = new GregorianCalendar();
			navigationCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		
		if(currentCalendar == null)
		{
			currentCalendar = new GregorianCalendar();
			currentCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		// Defaults are 2012-01-01 09:00:00, and weekday 1 follows Calendar.DAY_OF_WEEK numbering.
		year = 2012;
		month = 1;
		day = 1;
		hour = 9;
		minute = 0;
		second = 0;
		weekday = 1;
		lastUtcSecond = -10;
		validMmc = false;
	}
	
	public synchronized void MakeCurrentTime(GPSInfo sGPSInfo, AppState AppState)
	{
		if(validMmc && AppState != AppState.SIMUL_DRIVE)
		{
			// Skips a fix whose second lies strictly within 3 of the last used one, so with
			// lastUtcSecond 10 the seconds 8 to 12 are ignored.
			if(lastUtcSecond -3  < sGPSInfo.UTC_ss && lastUtcSecond + 3 > sGPSInfo.UTC_ss)
			{
				return;
			}

			// Date_yy is added to 2000, and the month drops by one because Calendar months start
			// at zero.
			navigationCalendar.set(sGPSInfo.Date_yy + 2000, sGPSInfo.Date_mm - 1, sGPSInfo.Date_dd, sGPSInfo.UTC_hh, sGPSInfo.UTC_mm, sGPSInfo.UTC_ss);
			lastUtcSecond = sGPSInfo.UTC_ss;
		}
		else
		{
			// The counter runs 1 to 20 and wraps at 20 to 0, so the clock fallback runs only when
			// it reads 10 or 0. That is every tenth call, and the other calls return early.
			updateCounter++;
			if ( updateCounter >= 20 )
			{
				updateCounter = 0;
			}
			
			if ( updateCounter%10 ==0 )
			{
				validMmc = CurLocationAdapter.getInstance().getValidMMC();
				long currentTimeMillis = System.currentTimeMillis();
				navigationCalendar.setTimeInMillis(currentTimeMillis);
			} 
			else
			{
				return;
			}
		}
		
		navigationCalendar.add(Calendar.HOUR_OF_DAY, 9);
		
		year = navigationCalendar.get(Calendar.YEAR); // 년 
		month = navigationCalendar.get(Calendar.MONTH)+1; // 월
		day = navigationCalendar.get(Calendar.DAY_OF_MONTH); // 일
		hour = navigationCalendar.get(Calendar.HOUR_OF_DAY); // 시간
		minute = navigationCalendar.get(Calendar.MINUTE); // 분
		second = navigationCalendar.get(Calendar.SECOND); // 초
		weekday = navigationCalendar.get(Calendar.DAY_OF_WEEK); // 주
	}
	
	/**
	 * Returns -1 if either array is null. Otherwise it copies the values cached by MakeCurrentTime
	 * and returns the weekday from 1 to 7. Each array needs at least three slots.
	 */
	public int GetCurrentDateAndTime(int[] pDate, int[] pTime)
	{
		if( pDate == null )
		{
			return -1;
		}

		if( pTime == null )
		{
			return -1;
		}

		pDate[0] = year;
		pDate[1] = month;
		pDate[2] = day;

		pTime[0] = hour;
		pTime[1] = minute;
		pTime[2] = second;

		return weekday;
	}
	
	/**
	 * Builds the time fresh on each call and adds dwSec to it. A dwSec of zero or less adds
	 * nothing.
	 */
	public int GetCurrentDateAndTime(int[] pDate, int[] pTime, int dwSec)
	{
		if( pDate == null )
		{
			return -1;
		}
		if( pTime == null )
		{
			return -1;
		}
		
		if( validMmc )
		{
			GPSInfo sGpsInfo = CurLocationAdapter.getInstance().getCurGPSInfo();
			currentCalendar.set(sGpsInfo.Date_yy + 2000, sGpsInfo.Date_mm - 1, sGpsInfo.Date_dd, sGpsInfo.UTC_hh, sGpsInfo.UTC_mm, sGpsInfo.UTC_ss);
		}
		else
		{
			// Checks map matching again, so a later call can switch to GPS time.
			validMmc = CurLocationAdapter.getInstance().getValidMMC();
			long currentTimeMillis = System.currentTimeMillis();
			currentCalendar.setTimeInMillis(currentTimeMillis);
		}
		
		// UTC 에서 +9 시간으로 보정 받기 
		currentCalendar.add(Calendar.HOUR_OF_DAY, 9);
		int nDtHour=0, nDtMin = 0, nDtSec  = 0;
		
		if( dwSec > 0 )
		{
			// dwSec is split into parts, so 3725 gives 1 hour, 2 minutes and 5 seconds. Each part
			// goes through Calendar.add, which carries into the day or month.
			nDtHour 	= dwSec / 3600;
			if( nDtHour > 0 ) 
			{
				currentCalendar.add(Calendar.HOUR_OF_DAY, nDtHour);
			}
			
			nDtMin 		= (dwSec % 3600) / 60;
			if ( nDtMin > 0 )
			{
	 			currentCalendar.add(Calendar.MINUTE, nDtMin);
			}
			
			nDtSec		= dwSec % 60;
			if ( nDtSec > 0 )
			{
				currentCalendar.add(Calendar.SECOND, nDtSec);
			}
		}
  
  		
		pDate[0] = currentCalendar.get(Calendar.YEAR); // 년 
		pDate[1] = currentCalendar.get(Calendar.MONTH)+1; // 월
		pDate[2] = currentCalendar.get(Calendar.DAY_OF_MONTH); // 일
		
		pTime[0] = currentCalendar.get(Calendar.HOUR_OF_DAY); // 시간
		pTime[1] = currentCalendar.get(Calendar.MINUTE); // 분
		pTime[2] = currentCalendar.get(Calendar.SECOND); // 초
		return currentCalendar.get(Calendar.DAY_OF_WEEK); // 주
	}
	
	/**
	 * Clearing instance makes the next GetInstance call run the constructor again.
	 */
	public void ClearDriveTimeMgr()
	{
		year = 2012;
		month = 1;
		day = 1;
		hour = 9;
		minute = 0;
		second = 0;
		weekday = 1;
		lastUtcSecond = -10;
		validMmc = false;
		updateCounter = 0;
		navigationCalendar = null;
		currentCalendar = null;
		instance = null;
	}
}
