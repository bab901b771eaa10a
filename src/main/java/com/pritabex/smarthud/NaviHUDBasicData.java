/*
 * Holds one snapshot of general navigation state and carries it between Android components through
 * a Parcel. The state covers display and guidance status codes, GPS mode, two byte flags, current
 * position, speed, zoom, road speed limit, current and next road names, and route totals.
 * writeToParcel writes the fourteen fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order, so those two methods together define the
 * wire layout. The getters and setters only read and write fields, with no checks or defaults.
 */
package com.pritabex.smarthud;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviHUDBasicData implements Parcelable {

	private int naviDisplayStatus;
	private int naviStatus;
	private int gpsMode;
	/**
	 * isNight and isGps are bytes so that they map directly onto Parcel.writeByte and readByte;
	 * any byte value is accepted, and this class gives no meaning to particular values.
	 */
	private byte isNight;
	private byte isGps;
	private double posLon;
	private double posLat;
	private int posSpeed;
	private int posZoom;
	private int posRoadSpeedLimit;
	private String posRoadName;
	private String nextRoadName;
	private int totalDistance;
	private long totalTime;

	/**
	 * Android rebuilds instances through this public static field named CREATOR; NaviHUDData
	 * reaches it when it reads this object back as a nested Parcelable.
	 */
	public static final Parcelable.Creator<NaviHUDBasicData> CREATOR = new Parcelable.Creator<NaviHUDBasicData>() {
		public NaviHUDBasicData createFromParcel(Parcel in) {
			return new NaviHUDBasicData(in);
		}

		public NaviHUDBasicData[] newArray(int size) {
			return new NaviHUDBasicData[size];
		}
	};

	/**
	 * Leaves every field at its Java default: zero for the numbers and flags, null for both road
	 * names.
	 */
	public NaviHUDBasicData(){
		
	}
	
	/**
	 * Each read must match writeToParcel in both position and type; reading an int where a double
	 * was written, or swapping two lines, shifts every later value instead of failing.
	 */
	public NaviHUDBasicData(Parcel in){
		naviDisplayStatus = in.readInt();
		naviStatus = in.readInt();
		gpsMode = in.readInt();
		isNight = in.readByte();
		isGps = in.readByte();
		posLon = in.readDouble();
		posLat = in.readDouble();
		posSpeed = in.readInt();
		posZoom = in.readInt();
		posRoadSpeedLimit = in.readInt();
		posRoadName = in.readString();
		nextRoadName = in.readString();
		totalDistance = in.readInt();
		totalTime = in.readLong();
	}
	
	@Override
	public int describeContents() {
		// Zero tells Android that no file descriptors are embedded in this object's contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(naviDisplayStatus);
		dest.writeInt(naviStatus);
		dest.writeInt(gpsMode);
		dest.writeByte(isNight);
		dest.writeByte(isGps);
		dest.writeDouble(posLon);
		dest.writeDouble(posLat);
		dest.writeInt(posSpeed);
		dest.writeInt(posZoom);
		dest.writeInt(posRoadSpeedLimit);
		dest.writeString(posRoadName);
		dest.writeString(nextRoadName);
		dest.writeInt(totalDistance);
		dest.writeLong(totalTime);
	}
	
	/**
	 * ::: Getter, Setter ::: 
	 */
	
	public int getGpsMode() {
		return gpsMode;
	}

	public byte getIsGps() {
		return isGps;
	}

	public byte getIsNight() {
		return isNight;
	}

	public int getNaviDisplayStatus() {
		return naviDisplayStatus;
	}

	public int getNaviStatus() {
		return naviStatus;
	}

	public String getNextRoadName() {
		return nextRoadName;
	}

	public double getPosLat() {
		return posLat;
	}

	public double getPosLon() {
		return posLon;
	}

	public String getPosRoadName() {
		return posRoadName;
	}

	public int getPosRoadSpeedLimit() {
		return posRoadSpeedLimit;
	}

	public int getPosSpeed() {
		return posSpeed;
	}

	public int getPosZoom() {
		return posZoom;
	}

	public int getTotalDistance() {
		return totalDistance;
	}
	
	public long getTotalTime() {
		return totalTime;
	}

	public void setGpsMode(int gpsMode) {
		this.gpsMode = gpsMode;
	}

	public void setIsGps(byte isGps) {
		this.isGps = isGps;
	}

	public void setIsNight(byte isNight) {
		this.isNight = isNight;
	}

	public void setNaviDisplayStatus(int naviDisplayStatus) {
		this.naviDisplayStatus = naviDisplayStatus;
	}

	public void setNaviStatus(int naviStatus) {
		this.naviStatus = naviStatus;
	}

	public void setNextRoadName(String nextRoadName) {
		this.nextRoadName = nextRoadName;
	}

	public void setPosLat(double posLat) {
		this.posLat = posLat;
	}

	public void setPosLon(double posLon) {
		this.posLon = posLon;
	}

	public void setPosRoadName(String posRoadName) {
		this.posRoadName = posRoadName;
	}

	public void setPosRoadSpeedLimit(int posRoadSpeedLimit) {
		this.posRoadSpeedLimit = posRoadSpeedLimit;
	}

	public void setPosSpeed(int posSpeed) {
		this.posSpeed = posSpeed;
	}

	public void setPosZoom(int posZoom) {
		this.posZoom = posZoom;
	}

	public void setTotalDistance(int totalDistance) {
		this.totalDistance = totalDistance;
	}
	
	public void setTotalTime(long totalTime) {
		this.totalTime = totalTime; 
	}
}
