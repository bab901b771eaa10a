package com.pritabex.melvotor.inavidata;

import java.io.Serializable;

/**
 * [초기현재위치] gps로 수신 받은 경우 획득 될수 있다.
 */
public class GpsData implements Serializable {
	/**
	 * A fixed serial version keeps serialized instances readable as long as the field layout stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	public String name;			// 현재위치 이름(임의)
	public int x;				// 현재위치 Point좌표 x
	public int y;				// 현재위치 Point좌표 y
	public short heading;		// 현재 방향각
	public double restX;		// 현재 지도 위치 x
	public double restY;		// 현재 지도 위치 y
	
	public GpsData(String name, int x, int y, short heading, double restX, double restY) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.heading = heading;
		this.restX = restX;
		this.restY = restY;
	}
}
