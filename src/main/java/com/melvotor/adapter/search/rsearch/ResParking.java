/*
 * Wraps one ParkingObj and a result string so a parking lookup's answer can be written into and
 * rebuilt from a Parcel.
 */
package com.melvotor.adapter.search.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

/**
 * 주차장 검색
 */
public class ResParking implements NaviObj, Parcelable {

	ParkingObj parkList;
	String result;

	/**
	 * Leaves both fields null.
	 */
	public ResParking() {

	}

	public ResParking(Parcel parcel) {
		// The ParkingObj class loader lets readParcelable find the nested type's CREATOR. The
		// result string is read after it because writeToParcel writes it after the nested object.
		parkList = (ParkingObj) parcel.readParcelable(ParkingObj.class.getClassLoader());
		result = parcel.readString();
	}

	public static final Parcelable.Creator<ResParking> CREATOR = new Parcelable.Creator<ResParking>() {
		@Override
		public ResParking createFromParcel(Parcel parcel) {

			return new ResParking(parcel);
		}

		@Override
		public ResParking[] newArray(int size) {

			return new ResParking[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeParcelable(parkList, flag);
		dest.writeString(result);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the parkList
	 */
	public ParkingObj getParkList() {
		return parkList;
	}

	/**
	 * @return the result
	 */
	public String getResult() {
		return result;
	}

}
