/*
 * Bundles the six parts of one navigation update so they travel as one Parcelable: basic state,
 * current and next turn-by-turn guidance, safety facility data, lane data and highway data.
 * writeToParcel writes each part with writeParcelable, which records the class name before the
 * child's own fields. The Parcel constructor reads the parts back in the same six-slot order,
 * finding each child's CREATOR through that child's class loader. currentTbt and nextTbt share one
 * type and are told apart only by their place in that order.
 */
package com.pritabex.smarthud;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 네비게이션 데이터 클래스
 */
public class NaviHUDData implements Parcelable {

	/**
	 * 1. 네비 기본 정보
	 */
	private NaviHUDBasicData basicData;

	/**
	 * 2. 현재 안내 정보
	 */
	private NaviHUDTbtData currentTbt;

	/**
	 * 3. 다음 안내 정보
	 */
	private NaviHUDTbtData nextTbt;

	/**
	 * 4. 안전 시설물
	 */
	private NaviHUDSafeData safeData;

	/**
	 * 5. 차선 정보
	 */
	private NaviHUDLaneData laneData;

	/**
	 * 6. 고속(국도) 정보
	 */
	private NaviHUDHighwayData highwayData;

	public static final Parcelable.Creator<NaviHUDData> CREATOR = new Parcelable.Creator<NaviHUDData>() {
		public NaviHUDData createFromParcel(Parcel in) {
			return new NaviHUDData(in);
		}

		public NaviHUDData[] newArray(int size) {
			return new NaviHUDData[size];
		}
	};

	/**
	 * Each part stays null until its setter is called; writeParcelable accepts null and
	 * readParcelable then returns null, so a partial update can still be sent.
	 */
	public NaviHUDData() {
		
	}
	
	/**
	 * This order must match writeToParcel. Because currentTbt and nextTbt have the same type,
	 * swapping those two reads would still parse but would exchange current and next guidance.
	 */
	public NaviHUDData(Parcel in) {
		basicData = (NaviHUDBasicData) in
				.readParcelable(NaviHUDBasicData.class.getClassLoader());
		currentTbt = (NaviHUDTbtData) in
				.readParcelable(NaviHUDTbtData.class.getClassLoader());
		nextTbt = (NaviHUDTbtData) in
				.readParcelable(NaviHUDTbtData.class.getClassLoader());
		safeData = (NaviHUDSafeData) in
				.readParcelable(NaviHUDSafeData.class.getClassLoader());
		laneData = (NaviHUDLaneData) in
				.readParcelable(NaviHUDLaneData.class.getClassLoader());
		highwayData = (NaviHUDHighwayData) in
				.readParcelable(NaviHUDHighwayData.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The same flags are passed to every child, so each part is written with the caller's
		// write context.
		dest.writeParcelable(basicData, flags);
		dest.writeParcelable(currentTbt, flags);
		dest.writeParcelable(nextTbt, flags);
		dest.writeParcelable(safeData, flags);
		dest.writeParcelable(laneData, flags);
		dest.writeParcelable(highwayData, flags);
	}
	
	/**
	 * ::: Getter, Setter :::
	 */

	public NaviHUDBasicData getBasicData() {
		return basicData;
	}

	public NaviHUDTbtData getCurrentTbt() {
		return currentTbt;
	}

	public NaviHUDHighwayData getHighwayData() {
		return highwayData;
	}

	public NaviHUDLaneData getLaneData() {
		return laneData;
	}

	public NaviHUDTbtData getNextTbt() {
		return nextTbt;
	}

	public NaviHUDSafeData getSafeData() {
		return safeData;
	}

	public void setBasicData(NaviHUDBasicData basicData) {
		this.basicData = basicData;
	}

	public void setCurrentTbt(NaviHUDTbtData currentTbt) {
		this.currentTbt = currentTbt;
	}

	public void setHighwayData(NaviHUDHighwayData highwayData) {
		this.highwayData = highwayData;
	}

	public void setLaneData(NaviHUDLaneData laneData) {
		this.laneData = laneData;
	}

	public void setNextTbt(NaviHUDTbtData nextTbt) {
		this.nextTbt = nextTbt;
	}

	public void setSafeData(NaviHUDSafeData safeData) {
		this.safeData = safeData;
	}
}
