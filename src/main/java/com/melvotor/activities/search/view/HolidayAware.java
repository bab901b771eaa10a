package com.melvotor.activities.search.view;

/** 휴일 유무를 파악하는 인터페이스 */
public interface HolidayAware {
	/** 휴일이면 true */
	public boolean isHoliday();
}
