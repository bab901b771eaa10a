package com.pritabex.melvotor.inavidata;

import java.io.Serializable;

/**
 * [경로탐색] 경로탐색 결과(엔진 탐색 결과)
 */
public class PointData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String categorycode;		// 경유지 카테고리 코드
	public String reservedstr;		// 예비필드
	public int poiid;				// POI ID
	public int month;				// 예약월
	public int day;					// 예약일
	public int hour;				// 예약시
	public int minute;				// 예약분
	public int reservedval;			// 예비필드
	public int x;					// X좌표
	public int y;					// Y좌표
	public int order;
	
	/**
	 * The constructor takes the coordinates first and the order before the category code, so the
	 * argument order differs from the field order. Swapping ptX and ptY still compiles.
	 */
	public PointData( int ptX, int ptY, int order, String catecode,  int poiID, int month, int day, int hour, int minute, String reservedStr, int reservedVal) {
		categorycode = catecode;
		reservedstr = reservedStr;
		poiid = poiID;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		reservedval = reservedVal;
		x = ptX;
		y = ptY;
		this.order = order;
	}
	
}
