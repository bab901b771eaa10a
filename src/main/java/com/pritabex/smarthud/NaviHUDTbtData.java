/*
 * Describes one turn-by-turn guidance point: its coordinates, distance, time, a guidance code, a
 * toll fee, and three names for the road, the crossing and the guidance. NaviHUDData holds two of
 * these, for current and next guidance. Fields are parcelled in declaration order, six numbers
 * followed by three strings.
 */
package com.pritabex.smarthud;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviHUDTbtData implements Parcelable {

	/**
	 * 안내 지점 좌표 (X)
	 */
	private double tbtLon;

	/**
	 * 안내 지점 좌표 (Y)
	 */
	private double tbtLat;

	/**
	 * 지점거리
	 */
	private int tbtDistance;

	/**
	 * 소요시간
	 */
	private int tbtTime;

	/**
	 * tbtCode is carried as a plain int; nothing in this class interprets its value.
	 */
	private int tbtCode;

	/**
	 * 비용
	 */
	private int tollFee;

	/**
	 * 도로명 (안내 지점)
	 */
	private String roadName;

	/**
	 * 교차로명
	 */

	private String crossName;

	/**
	 * 안내명
	 */

	private String tbtName;

	public static final Parcelable.Creator<NaviHUDTbtData> CREATOR = new Parcelable.Creator<NaviHUDTbtData>() {
		public NaviHUDTbtData createFromParcel(Parcel in) {
			return new NaviHUDTbtData(in);
		}

		public NaviHUDTbtData[] newArray(int size) {
			return new NaviHUDTbtData[size];
		}
	};
	

	/**
	 * Numbers start at zero and all three names start null.
	 */
	public NaviHUDTbtData(){
		
	}
	
	/**
	 * The read order mirrors writeToParcel. The strings are read last, and readString returns null
	 * where writeString wrote null, so a default instance comes back with null names.
	 */
	public NaviHUDTbtData(Parcel in){
		tbtLon = in.readDouble();
		tbtLat = in.readDouble();
		tbtDistance = in.readInt();
		tbtTime = in.readInt();
		tbtCode = in.readInt();
		tollFee = in.readInt();
		roadName = in.readString();
		crossName = in.readString();
		tbtName = in.readString();
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(tbtLon);
		dest.writeDouble(tbtLat);
		dest.writeInt(tbtDistance);
		dest.writeInt(tbtTime);
		dest.writeInt(tbtCode);
		dest.writeInt(tollFee);
		// These three writes are adjacent Strings; reordering them in only one of the two methods
		// would still parse but would silently exchange the road, crossing and guidance names.
		dest.writeString(roadName);
		dest.writeString(crossName);
		dest.writeString(tbtName);
	}

	/**
	 * ::: Getter, Setter :::
	 */
	public String getCrossName() {
		return crossName;
	}

	public String getRoadName() {
		return roadName;
	}

	public int getTbtCode() {
		return tbtCode;
	}

	public int getTbtDistance() {
		return tbtDistance;
	}

	public double getTbtLat() {
		return tbtLat;
	}

	public double getTbtLon() {
		return tbtLon;
	}

	public String getTbtName() {
		return tbtName;
	}

	public int getTbtTime() {
		return tbtTime;
	}

	public int getTollFee() {
		return tollFee;
	}

	public void setCrossName(String crossName) {
		this.crossName = crossName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public void setTbtCode(int tbtCode) {
		this.tbtCode = tbtCode;
	}

	public void setTbtDistance(int tbtDistance) {
		this.tbtDistance = tbtDistance;
	}

	public void setTbtLat(double tbtLat) {
		this.tbtLat = tbtLat;
	}

	public void setTbtLon(double tbtLon) {
		this.tbtLon = tbtLon;
	}

	public void setTbtName(String tbtName) {
		this.tbtName = tbtName;
	}

	public void setTbtTime(int tbtTime) {
		this.tbtTime = tbtTime;
	}

	public void setTollFee(int tollFee) {
		this.tollFee = tollFee;
	}

}
