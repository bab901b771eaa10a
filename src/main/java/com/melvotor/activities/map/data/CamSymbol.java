/*
 * Holds one camera alert's type, distance, speed limit, road type and over-speed flag, and passes
 * them through a Parcel in that field order; all values start at 0 or false until they are set.
 */
package com.melvotor.activities.map.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CamSymbol implements Parcelable {

	private int m_nCamType = 0;
	private int m_nDist = 0;
	private int m_nSpeedLimit = 0;  //제한속도
	private int m_nRoadType = 0;
	private boolean m_bIsOverSpeed = false;

	public CamSymbol()
	{

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(m_nCamType);
		dest.writeInt(m_nDist);
		dest.writeInt(m_nSpeedLimit);
		dest.writeInt(m_nRoadType);
		// The Parcel carries the flag as an int, 1 for true and 0 for false.
		dest.writeInt(m_bIsOverSpeed ? 1 : 0);
	}

	public CamSymbol(Parcel in) {
		m_nCamType = in.readInt();
		m_nDist = in.readInt();
		m_nSpeedLimit = in.readInt();
		m_nRoadType = in.readInt();
		// Only 1 reads back as true; any other int, including values not written by this class,
		// gives false.
		m_bIsOverSpeed = in.readInt() == 1;
	}

	public static final Creator<CamSymbol> CREATOR = new Creator<CamSymbol>() {
		@Override
		public CamSymbol createFromParcel(Parcel in) {
			return new CamSymbol(in);
		}

		@Override
		public CamSymbol[] newArray(int size) {
			return new CamSymbol[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCamType() {
		return m_nCamType;
	}

	public int getDist() {
		return m_nDist;
	}

	public int getRoadType() {
		return m_nRoadType;
	}

	public int getSpeedLimit() {
		return m_nSpeedLimit;
	}

	public boolean isOverSpeed() {
		return m_bIsOverSpeed;
	}

	public void setCamType(int nCamType) {
		m_nCamType = nCamType;
	}

	public void setDist(int nDist) {
		m_nDist = nDist;
	}

	public void setOverSpeed(boolean bIsOverSpeed) {
		m_bIsOverSpeed = bIsOverSpeed;
	}

	public void setRoadType(int nRoadType) {
		m_nRoadType = nRoadType;
	}

	public void setSpeedLimit(int nSpeedLimit) {
		m_nSpeedLimit = nSpeedLimit;
	}
}
