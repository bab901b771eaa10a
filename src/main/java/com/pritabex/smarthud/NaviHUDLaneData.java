/*
 * Describes lane guidance at one point: a byte presence flag, the point's coordinates, a distance,
 * a lane count, and three integer lists of per-lane turn, other and availability codes.
 * writeToParcel and the Parcel constructor both follow the declaration order. The three lists are
 * passed as Serializable objects after the five scalar values.
 */
package com.pritabex.smarthud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NaviHUDLaneData implements Parcelable {

	private byte isLane;
	private double laneLon;
	private double laneLat;
	private int laneDistance;
	/**
	 * laneCount is an independent value; nothing here keeps it equal to the sizes of the three
	 * lists, so code that indexes a list by lane count must check the list's length first.
	 */
	private int laneCount;
	private ArrayList<Integer> laneTurnInfo;
	private ArrayList<Integer> laneEtcInfo;
	private ArrayList<Integer> laneAvailable;

	public static final Parcelable.Creator<NaviHUDLaneData> CREATOR = new Parcelable.Creator<NaviHUDLaneData>() {
		public NaviHUDLaneData createFromParcel(Parcel in) {
			return new NaviHUDLaneData(in);
		}

		public NaviHUDLaneData[] newArray(int size) {
			return new NaviHUDLaneData[size];
		}
	};
	
	/**
	 * Numbers and the flag start at zero, and the three lists start null until set.
	 */
	public NaviHUDLaneData(){
		
	}
	
	public NaviHUDLaneData(Parcel in){
		isLane = in.readByte();
		laneLon = in.readDouble();
		laneLat = in.readDouble();
		laneDistance = in.readInt();
		laneCount = in.readInt();
		// The lists are read in the order turn, other, available, matching the three
		// writeSerializable calls; a list written as null is read back as null.
		laneTurnInfo = (ArrayList<Integer>) in.readSerializable();
		laneEtcInfo = (ArrayList<Integer>) in.readSerializable();
		laneAvailable = (ArrayList<Integer>) in.readSerializable();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(isLane);
		dest.writeDouble(laneLon);
		dest.writeDouble(laneLat);
		dest.writeInt(laneDistance);
		dest.writeInt(laneCount);
		dest.writeSerializable(laneTurnInfo);
		dest.writeSerializable(laneEtcInfo); 
		dest.writeSerializable(laneAvailable);
	}

	/**
	 * ::: Getter, Setter :::
	 */
	public byte getIsLane() {
		return isLane;
	}

	public ArrayList<Integer> getLaneAvailable() {
		return laneAvailable;
	}

	public int getLaneCount() {
		return laneCount;
	}

	public int getLaneDistance() {
		return laneDistance;
	}

	public ArrayList<Integer> getLaneEtcInfo() {
		return laneEtcInfo;
	}

	public double getLaneLat() {
		return laneLat;
	}

	public double getLaneLon() {
		return laneLon;
	}

	public ArrayList<Integer> getLaneTurnInfo() {
		return laneTurnInfo;
	}

	public void setIsLane(byte isLane) {
		this.isLane = isLane;
	}

	public void setLaneAvailable(ArrayList<Integer> laneAvailable) {
		this.laneAvailable = laneAvailable;
	}

	public void setLaneCount(int laneCount) {
		this.laneCount = laneCount;
	}

	public void setLaneDistance(int laneDistance) {
		this.laneDistance = laneDistance;
	}

	public void setLaneEtcInfo(ArrayList<Integer> laneEtcInfo) {
		this.laneEtcInfo = laneEtcInfo;
	}

	public void setLaneLat(double laneLat) {
		this.laneLat = laneLat;
	}

	public void setLaneLon(double laneLon) {
		this.laneLon = laneLon;
	}

	public void setLaneTurnInfo(ArrayList<Integer> laneTurnInfo) {
		this.laneTurnInfo = laneTurnInfo;
	}
}
