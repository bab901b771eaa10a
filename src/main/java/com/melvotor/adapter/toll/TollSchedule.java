/*
 * Decides whether a toll-time rule string applies at a given moment. isActive works on its own: it
 * splits a '+'-separated spec into rules and scans each one for a three-digit weekday mask after
 * 't' and two-digit hour codes after 'h'. The first 'h' is the start, and the next one, or any
 * after '|', is a duration. It turns the codes into minutes with slotToMinutes and tests the
 * minute, the weekday and the holiday result. parseRule and the DateRange parsers read the same
 * letter-and-digits format into fields instead, while applyRules and decodeDays overwrite the
 * shared rules list and dayFlags array on every call.
 */
package com.melvotor.adapter.toll;

import com.melvotor.adapter.holiday.HolidayData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <pre>
 *
 * 각각의 데이터 구성을 하나의 Rule로 하여 Array List에 저장한다.
 * 일 단위를 최소 단위로 하며 요일구분이 있는경우와 요일 정보가 없는경우 구분한다.
 *
 * </pre>
 */
public class TollSchedule {
	/** mask value */
	public static final int BIT_1 = 0x1;
	public static final int BIT_2 = 0x2;
	public static final int BIT_4 = 0x4;
	public static final int BIT_8 = 0x8;
	public static final int BIT_16 = 0x10;
	public static final int BIT_32 = 0x20;
	public static final int BIT_64 = 0x40;
	public static final int BIT_128 = 0x80;
	/**
	 * A mask equal to 255 makes isActive skip the weekday test and makes decodeDays set only
	 * dayFlags[8].
	 */
	public static final int ALL_BITS = 0xFF;
	
	public static final int INDEX_0 = 0;
	public static final int INDEX_1 = 1;
	public static final int INDEX_2 = 2;
	public static final int INDEX_3 = 3;
	public static final int INDEX_4 = 4;
	public static final int INDEX_5 = 5;
	public static final int INDEX_6 = 6;
	
	public static final int KIND_0 = 0;
	public static final int KIND_1 = 1;
	public static final int KIND_2 = 2;
	public static final int KIND_3 = 3;
	public static final int KIND_4 = 4;
	
	/**
	 * Parsed form of one start|end pair from parseRule: end fields are start values plus the end
	 * part's offsets, and the no* flags mark start letters that were absent.
	 */
	public class Rule {
		public boolean noMonth = false;
		public boolean noDay = false;
		public boolean noTime = false;
		public boolean noHour = false;
		
		//Start
		public int startMonth = 0;
		public int startDay = 0;
		public int startHour = 0;			
		public int startMinute = 0;
		
		//end
		public int endMonth = 0;
		public int endDay = 0;
		public int endHour = 0;	
		public int endMinute = 0;
		
		//time
		public int timeMask = 0;
	}
	
	/**
	 * Parses a 'start|end' spec into starts and spans of month, day and hour; fields stay -1 until
	 * parsed, and a failed parse resets the fields it touched to -1.
	 */
	public class DateRange{
		public final int[] DAY_BITS = new int[]{B1,B2,B4,B8,B16,B32,B64,B128};
		public int monthStart = -1;
		public int dayStart = -1;
		public int dayMask = -1;
		public int hourStart = -1;
		public int monthSpan = -1;
		public int daySpan = -1;
		public int hourSpan = -1;
		
		public final int slotToMinutes(int h){
            if(h < OFFSET_0)
                return MIN_60 * h;
            else if(h >= OFFSET_0 && h < OFFSET_1)
                return (h-OFFSET_0)*MIN_60 + OFFSET_15;
            else if(h >= OFFSET_1 && h < OFFSET_2)
                return (h-OFFSET_1)*MIN_60 + OFFSET_30;

            return (h-OFFSET_2)*MIN_60+OFFSET_45;
		}
		
		public boolean matchesDate(Calendar now){
			if(monthSpan>0){
				int currentMonth = now.get(Calendar.MONTH);
				
				if(monthStart <= currentMonth && currentMonth <= (monthStart + monthSpan)){
					
				}else{
					return false;
				}
			}
			
			if(daySpan>0){
				int currentDay = now.get(Calendar.DAY_OF_MONTH);
			}
			
			return false;
		}

		/**
		 * @return the daySpan
		 */
		public int getDaySpan() {
			return daySpan;
		}

		/**
		 * @return the hourSpan
		 */
		public int getHourSpan() {
			return hourSpan;
		}

		/**
		 * @return the monthSpan
		 */
		public int getMonthSpan() {
			return monthSpan;
		}

		/**
		 * @return the dayStart
		 */
		public int getDayStart() {
			return dayStart;
		}

		/**
		 * @return the hourStart
		 */
		public int getHourStart() {
			return hourStart;
		}

		/**
		 * @return the monthStart
		 */
		public int getMonthStart() {
			return monthStart;
		}

		/**
		 * Needs at least two '|' groups and reads only the first two; parseEnd is not run if
		 * parseStart fails.
		 */
		public boolean parseSpec(String spec){
			int groupCount = 0;
					
			String[] specs = spec.split("\\|");
			groupCount = specs.length;
			if(groupCount<2){
				return false;
			}
			
			if(!parseStart(specs[0])){
				return false;
			}
			
			if(!parseEnd(specs[1])) {
				return false;
			}
			
			return true;
		}
		
		/**
		 * Reads the two characters after the first 'm', 'd' and 'h' as spans; an absent letter
		 * leaves its field unchanged, and fewer than two characters after a letter throws
		 * StringIndexOutOfBoundsException instead of returning false.
		 */
		public final boolean parseEnd(String string) {
			int startIdx = 0;
			
			int monthIdx = string.indexOf("m");
			if (monthIdx >= startIdx) {
				String monthString = string.substring(monthIdx + 1, monthIdx + CHAR_3);				
				try{
					monthSpan = Integer.parseInt(monthString);
				}catch (NumberFormatException e){
					monthSpan = -1;
					return false;
				}
			}
			
			int dayIdx = string.indexOf("d");
			if (dayIdx >= startIdx) {
				String dayString = string.substring(dayIdx + 1, dayIdx + CHAR_3);
				try{
					daySpan = Integer.parseInt(dayString);
				}catch (NumberFormatException e){
					monthSpan = -1;
					daySpan = -1;
					return false;
				}
			}
			
			int hourIdx = string.indexOf("h");
			if (hourIdx >= startIdx) {								
				String hourString = string.substring(hourIdx + 1, hourIdx + CHAR_3);
				try{
					hourSpan = Integer.parseInt(hourString);
				}catch (NumberFormatException e){
					monthSpan = -1;
					daySpan = -1;
					hourSpan = -1;
					return false;
				}		
			}
				
			return true;
		}

		/**
		 * Unlike parseEnd, absent letters get defaults: month 1, day 1 and hour 0, and 't' is
		 * followed by three digits rather than two.
		 */
		public final boolean parseStart(String string){
			int startIdx = 0;
			
			int monthIdx = string.indexOf("m");
			if (monthIdx >= startIdx) {
				String monthString = string.substring(monthIdx + 1, monthIdx + CHAR_3);				
				try{
					monthStart = Integer.parseInt(monthString);
				}catch (NumberFormatException e){
					monthStart = -1;
					return false;
				}
			}else{
				monthStart = 1;
			}
			
			int dayIdx = string.indexOf("d");
			if (dayIdx >= startIdx) {
				String dayString = string.substring(dayIdx + 1, dayIdx + CHAR_3);
				try{
					dayStart = Integer.parseInt(dayString);
				}catch (NumberFormatException e){
					monthStart = -1;
					dayStart = -1;
					return false;
				}
			}else{
				dayStart = 1;
			}
			
			int timeIdx = string.indexOf("t");			
			if(timeIdx < startIdx){
				//if no timestring is specified, then all bits are true;
				dayMask = 0;
				for(int i = 0; i < DAY_BITS.length;++i){
					dayMask |= DAY_BITS[i];
				}
			}else{
				String dayMaskString = string.substring(timeIdx + 1, timeIdx + CHAR_4);
				try{
					dayMask = Integer.parseInt(dayMaskString);
				}catch (NumberFormatException e){
					monthStart = -1;
					dayStart = -1;
					return false;
				}
			}
						
			int hourIdx = string.indexOf("h");
			if (hourIdx >= startIdx) {								
				String hourString = string.substring(hourIdx + 1, hourIdx + CHAR_3);
				try{
					hourStart = Integer.parseInt(hourString);
				}catch (NumberFormatException e){
					monthStart = -1;
					dayStart = -1;
					hourStart = -1;
					return false;
				}		
			}else{
				hourStart = 0;
			}
				
			return true;
		}
	}
	
	/** 비트수 */
    private static final int B1 = 1;
    private static final int B2 = 2;
    private static final int B4 = 4;
    private static final int B8 = 8;
    private static final int B16 = 16;
    private static final int B32 = 32;
    private static final int B64 = 64;
    private static final int B128 = 128;
    
    
    /** 문자열 자리수 */
    private static final int CHAR_1 = 1;
    private static final int CHAR_2 = 2;
    private static final int CHAR_3 = 3;
    private static final int CHAR_4 = 4;
	
	private static final int OZERO = 0;
	
	/** 각 15분 가중치 */
	private static final int OFFSET_0 = 24;		// 0~23까지 1시간 값
    private static final int OFFSET_1 = 48;		// 24~47까지 15분 값
    private static final int OFFSET_2 = 72;		// 48~71까지 30분 값
    private static final int OFFSET_15 = 15;	// 24~47 구간의 15분 값
    private static final int OFFSET_30 = 30;	// 48~71 구간의 30분 값
    private static final int OFFSET_45 = 45;    // 72 이상 구간의 45분 값

    private static final int MIN_60 = 60;
	
	/**
	 * Created by the constructor and cleared and refilled by each applyRules call.
	 */
	public ArrayList<Rule> rules = null;
	
	public boolean loaded = false;
	
	/**
	 * Indexes 0–7 follow dayBits; index 8 is set only for an all-bits mask.
	 */
	public boolean[] dayFlags = new boolean[9];
	public int[] dayBits = new int[]{B1,B2,B4,B8,B16,B32,B64,B128};

	public TollSchedule(){
		this.rules = new ArrayList<Rule>();
		Arrays.fill(dayFlags, false);		
	}
	
    /**
     * Decodes an hour code into minutes after midnight: codes 0–23 are whole hours, and each
     * further block of 24 repeats the hours with 15, 30 or 45 minutes added, so 30 gives 6*60+15 =
     * 375 and 50 gives 2*60+30 = 150. Codes of 96 and above stay in the 45-minute branch and
     * exceed one day.
     */
    public final int slotToMinutes(int h){
        if(h < OFFSET_0)
            return MIN_60 * h;
        else if(h >= OFFSET_0 && h < OFFSET_1)
            return (h-OFFSET_0)*MIN_60 + OFFSET_15;
        else if(h >= OFFSET_1 && h < OFFSET_2)
            return (h-OFFSET_1)*MIN_60 + OFFSET_30;

        return (h-OFFSET_2)*MIN_60+OFFSET_45;
    }
	
	/**
	 * Each '+' part is split on '|' into start and end, and a part without '|' gets an empty end,
	 * so parseRule records no end fields. Any non-null spec returns true, but a malformed number
	 * makes parseRule throw.
	 */
	public boolean applyRules(int time, String spec){
		if(spec == null){
			return false;
		}
		
		if(rules != null){
			rules.clear();
		}
		
		// Seconds become milliseconds; casting to long before multiplying keeps a value such as
		// 1,700,000,000 from overflowing int.
		long mTime = (long)time * 1000;
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		df.setTimeZone(TimeZone.getTimeZone("GMT+9:00"));
		Date datetime = new Date(mTime);
		
		if(spec.contains("+")){
			String[] sets = spec.split("\\+");
			for(String s : sets){
				String[] specs = s.split("\\|");
				Rule r = parseRule(specs[0], specs.length > 1 ? specs[1] : "");
				rules.add(r);
			}
		}else{
			String[] specs = spec.split("\\|");
			Rule r = parseRule(specs[0], specs.length > 1 ? specs[1] : "");
			rules.add(r);
		}
		
		for(Rule r: rules){
			// Cleared before each rule, so after the loop dayFlags holds only the last rule's
			// mask.
			Arrays.fill(dayFlags, false);
			decodeDays(r.timeMask);
			
			int d = datetime.getDay();
			int h = datetime.getHours();
			int m = datetime.getMinutes();						
		}
		
		
		return true;
	}

	/**
	 * Subtracts bit values from 128 down to 1; for d=5, 4 and then 1 fit, so only dayFlags[2] and
	 * dayFlags[0] become true. A mask of exactly ALL_BITS sets only dayFlags[8] and leaves indexes
	 * 0–7 untouched.
	 */
	public void decodeDays(int d){
		if(d == TollSchedule.ALL_BITS){
			dayFlags[8] = true;
		}else{
			for(int i=7;i>=0;--i){
				int res = d - dayBits[i];			
				if(res >= 0){
					dayFlags[i] = true;
					d = res;
				}else{
					dayFlags[i] = false;
				}
			}
		}
	}
	
	/**
	 * Returns null if either string is null; a bad number or a too-short field throws out of this
	 * method instead.
	 */
	public Rule parseRule(String start, String end){
		if(end == null || start == null){
			return null;
		}
		
		Rule target = new Rule();
		int startIndex = 0;
				
		int monthIdx = start.indexOf("m");
		if(monthIdx>=startIndex){
			target.startMonth = Integer.parseInt(start.substring(monthIdx+1, monthIdx + CHAR_3));
		}else{
			target.noMonth = true;
		}
		
		int dayIdx = start.indexOf("d");
		if(dayIdx>=startIndex){
			int day = Integer.parseInt(start.substring(dayIdx+1, dayIdx + CHAR_3));
			// A day of 0 or less is raised to 1.
			target.startDay = day<=0? 1 : day;
		}else{
			target.noDay = true;
		}
		
		int timeIdx = start.indexOf("t");
		if(timeIdx>=startIndex){
			target.timeMask = Integer.parseInt(start.substring(timeIdx+1, timeIdx + CHAR_4));
		}else{
			target.noTime = true;
		}
		
				
		int hourIdx = start.indexOf("h");
        int mok ;
		if(hourIdx>=startIndex){						
			int hour = Integer.parseInt(start.substring(hourIdx+1, hourIdx + CHAR_3));
			// Codes above 23 carry a quarter-hour: for 50, mok is 2, so startHour is 50 % 48 = 2
			// and startMinute is 30, which agrees with slotToMinutes(50) = 150.
			mok = hour / OFFSET_0;
			if(mok==0){
				target.startHour = hour;
			}else{				
				target.startHour = hour  % (mok * 24);
				target.startMinute = mok * 15;
			}
		}else{
			target.noHour = true;
		}
		
		boolean partialEnd = false;
		monthIdx = end.indexOf("m");
		if(monthIdx>=startIndex){
			String monthStr = end.substring(monthIdx+1, monthIdx + CHAR_3);
			// With a weekday mask but no start day, the month count is inclusive: start m03 with
			// end m02 gives endMonth 4 instead of 5, and endDay stays 0 unless the end has a 'd'.
			if(target.noDay && target.timeMask > 0 )
			{
				partialEnd = true;
				target.endMonth = target.startMonth + Integer.parseInt(monthStr) - 1;
			}else{
				target.endMonth = target.startMonth + Integer.parseInt(monthStr) ;
			}

		}
		
		dayIdx = end.indexOf("d");
		if(dayIdx>=startIndex){
			target.endDay = target.startDay + Integer.parseInt(end.substring(dayIdx+1, dayIdx + CHAR_3));
		}else if(target.endMonth > OZERO){
			if(!partialEnd){
				target.endDay = 1;
			}
		}
		
		hourIdx = end.indexOf("h");
		if(hourIdx>=startIndex){
			// Start h30 (6:15) with end h50 gives 6 + 2 = 8 and 15 + 30 = 45, so 8:45. Minutes of
			// 60 or more carry one hour: start h75 (3:45) with end h26 gives 6:00. endHour is not
			// wrapped at 24.
			int hourEnd = Integer.parseInt(end.substring(hourIdx+1, hourIdx + CHAR_3));
			mok = hourEnd / OFFSET_0;
			if(mok==OZERO){
				target.endHour = target.startHour + hourEnd;
				target.endMinute = target.startMinute;
			}else{
				target.endHour = target.startHour + hourEnd   % (mok * 24);
                int endMinutes = target.startMinute + mok * 15;
                if(endMinutes >= 60){
                    target.endMinute = endMinutes % 60;
                    target.endHour++;
                }else{
                    target.endMinute = endMinutes;
                }
			}
		}
			
		return target;
		
	}    

	/**
	 * <pre>
	 * 주어진 날짜, 시간, 요일에 규칙 문자열 중 하나라도 적용되는지 확인한다.
	 * </pre>
	 * 
	 * @param date 확인할 날짜 (공휴일 판정에 사용)
	 * @param time 시, 분
	 * @param dayOfWeek 1부터 시작하는 요일
	 * @param spec '+'로 구분된 규칙 문자열
	 * @return 적용되는 규칙이 있으면 true
	 */
	public boolean isActive(int[] date, int[] time, int dayOfWeek, String spec){
		// Null inputs, a non-positive dayOfWeek or an empty spec return false before the holiday
		// lookup.
		if(spec == null){
			return false;
		}
		
		if(date == null){
			return false;
		}
		
		if(time == null){
			return false;
		}
		
		if(dayOfWeek <= 0){
			return false;
		}
		
		if(spec.length() < 1){
			return false;
		}		
		
		int hour = time[0];
		int minute = time[1];
		
		int[] arrDayBits = new int[] { B1, B2, B4, B8, B16, B32, B64, B128 };
		
		// 공휴일 확인
		int holiday = HolidayData.getInstance().checkHoliday(date);
		
		// dayOfWeek 1 selects bit value 1 and 7 selects 64; values above 8 throw
		// ArrayIndexOutOfBoundsException if the weekday test is reached.
		int fixedDayOfweek = dayOfWeek - 1;
		
		int time2 = hour*60 + minute;
		

		String[] rules = null;
		
		if(spec.contains("+")){
			rules = spec.split("\\+");
		}else{
			rules = new String[]{spec};
		}
		
		int ruleCount = rules.length;
		// split drops trailing empty strings, so a spec of only '+' yields zero rules and returns
		// false here.
		if(ruleCount < OZERO + 1) {
			return false;
		}
		
		// A rule with no 't' or an unparsable mask keeps mask 0 and is always skipped, even on
		// holidays; a missing end 'h' leaves end 0, which means all day.
		int[] arrTimeMask = new int[ruleCount];
		int[] arrStartHour = new int[ruleCount];
		int[] arrEndHour = new int[ruleCount];
				
		for(int i = 0; i < ruleCount; ++i){
			int startIdx = 0;
			int lastIdx = rules[i].length() - 1;
			
			if(lastIdx >= startIdx) {
				int idx = startIdx;								
				int kind = TollSchedule.KIND_0;
				// Each character is visited once: '|' switches to the end part, a 't' on either
				// side overwrites the mask, and digits pass through as plain characters.
				for(idx = startIdx; ; ) {
					char c = rules[i].charAt(idx);
					// A '|' as the last character ends the scan without switching to the end part.
					if(c == '|') {
						if(lastIdx - idx == OZERO)
							break;
						++idx;
						kind = TollSchedule.KIND_1;
						continue;
					}
					
					if(c == 't') {
						try {
							String strTime = rules[i].substring(idx + CHAR_1, idx + CHAR_4);
							arrTimeMask[i] = Integer.valueOf(strTime);
						} catch(Exception e) {
							arrTimeMask[i] = OZERO;
						}						
					}
					
					if(c == 'h' && kind == TollSchedule.KIND_0) {
						try {
							String strTime = rules[i].substring(idx + CHAR_1, idx + CHAR_3);
							arrStartHour[i] = Integer.valueOf(strTime);
						} catch(Exception e) {
							arrStartHour[i] = OZERO;
						}						
						// Because kind is now KIND_1, a later 'h' is read as the end code.
						kind = TollSchedule.KIND_1;
					}
						
					else if(c == 'h' && kind == TollSchedule.KIND_1) {
						try {
							String strTime = rules[i].substring(idx + CHAR_1, idx + CHAR_3);
							arrEndHour[i] = Integer.valueOf(strTime);
						} catch(Exception e) {
							// When only one character follows the end 'h', the two-character
							// substring throws and a single digit is read instead.
							try {
								String strTime = rules[i].substring(idx + CHAR_1, idx + CHAR_2);
								arrEndHour[i] = Integer.valueOf(strTime);
							} catch(Exception e2) {
								arrEndHour[i] = OZERO;
							}
						}						
					}
					
					if(lastIdx - idx == OZERO)
						break;
					
					++idx;
				}
			}
		}
		
		for(int i = 0 ; i < ruleCount; ++i) {
			boolean continueLoop = false;
			// A holiday (checkHoliday result 1) matches when bit 128 is set; otherwise the
			// weekday's bit must be in the mask, or the rule is skipped.
			if(arrTimeMask[i] != ALL_BITS) {				
				if((arrTimeMask[i] & BIT_128) == BIT_128 && holiday == 1) {
					continueLoop = false;
				} else if((arrTimeMask[i] & arrDayBits[fixedDayOfweek]) == 0) {
					continueLoop = true;
				}
			}
			
			// 종료 시간이 없으면 하루 종일 적용
			if(!continueLoop && arrEndHour[i] == OZERO)
				return true;

			if(continueLoop)
				continue;
			
			// The end code is a duration, so both codes go through slotToMinutes and are summed:
			// start h22 (1320) and end h04 (240) give 1560, which is cut at 1440, and the 120
			// minutes left over are matched from midnight.
			int time0 = slotToMinutes(arrStartHour[i]);
			int time1 = slotToMinutes(arrEndHour[i]);
			
			int time2a = time0 + time1;
			int tmpTime1 = -1;
		
			// 자정을 넘는 구간은 다음날 0시부터의 구간으로 나눈다
			if(time2a > 24 * 60) {
				tmpTime1 = time2a - 24 * 60;
				time2a = 24 * 60;
			}

			// Both bounds are inclusive, so 01:30 (90) matches the example above; tmpTime1 stays
			// -1 when nothing wraps, so the second test cannot match.
			if((time2 >= time0 && time2 <= time2a) || (time2 >= 0 && time2 <= tmpTime1)) {
				return true;
			}
		}
		
	return false;
}
    
}
