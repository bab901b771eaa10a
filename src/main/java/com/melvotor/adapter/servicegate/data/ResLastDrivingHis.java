/*
 * Read-only summary of the last trip. The elapsed time is a String, while the total distance and
 * both address fields are doubles that read 0.0 until filled.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResLastDrivingHis implements NaviObj {
	private String lastElapsedTime; // 소요 시간
	private double lastTotalDistance;
	private double startAddress;
	private double endAddress;

	public String getLastElapsedTime() {
		return lastElapsedTime;
	}

	public double getLastTotalDistance() {
		return lastTotalDistance;
	}

	public double getStartAddress() {
		return startAddress;
	}

	public double getEndAddress() {
		return endAddress;
	}

}
