/*
 * Holds route-bar state (two passed-distance values, a traffic-bar visibility flag and a refresh
 * flag) and passes it through a Parcel as four ints, with the booleans stored as 1 or 0.
 */
package com.melvotor.activities.map.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteBarSymbol implements Parcelable {

	private int m_nPassedDist1 = 0;   //전체 이동 거리
	private int m_nPassedDist2 = 0;   //갱신 루트에 대한 이동거리

	private boolean m_bVisTrafficBar = false; 
	
	private boolean m_bIsRefresh = false; //경로 재탐색 여부

	/**
	 * All four values start at 0 or false and are set one by one through the setters.
	 */
	public RouteBarSymbol()
	{

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(m_nPassedDist1);
		dest.writeInt(m_nPassedDist2);
		// Booleans go out as 1 or 0, and the reader treats only 1 as true, so the two methods must
		// keep this encoding and order.
		dest.writeInt(m_bVisTrafficBar ? 1 : 0);
		dest.writeInt(m_bIsRefresh ? 1 : 0);
	}

	public RouteBarSymbol(Parcel in) {
		m_nPassedDist1 = in.readInt();
		m_nPassedDist2 = in.readInt();
		m_bVisTrafficBar = in.readInt() == 1;
		m_bIsRefresh = in.readInt() == 1;
	}

	public static final Creator<RouteBarSymbol> CREATOR = new Creator<RouteBarSymbol>() {
		@Override
		public RouteBarSymbol createFromParcel(Parcel in) {
			return new RouteBarSymbol(in);
		}

		@Override
		public RouteBarSymbol[] newArray(int size) {
			return new RouteBarSymbol[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getPassedDist1() {
		return m_nPassedDist1;
	}

	public int getPassedDist2() {
		return m_nPassedDist2;
	}

	public boolean isRefresh() {
		return m_bIsRefresh;
	}

	public boolean isVisTrafficBar() {
		return m_bVisTrafficBar;
	}

	public void setPassedDist1(int nPassedDist1) {
		m_nPassedDist1 = nPassedDist1;
	}

	public void setPassedDist2(int nPassedDist2) {
		m_nPassedDist2 = nPassedDist2;
	}

	public void setRefresh(boolean bIsRefresh) {
		m_bIsRefresh = bIsRefresh;
	}

	public void setVisTrafficBar(boolean bVisTrafficBar) {
		m_bVisTrafficBar = bVisTrafficBar;
	}
}
