/*
 * Holds a parking lot's available and total lot counts as strings and moves them through parcels.
 */
package com.melvotor.adapter.search.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

public class ParkingObj implements NaviObj, Parcelable {

	/**
	 * Available lots come first and total lots second, the order writeToParcel uses. This differs
	 * from the order the fields are declared, so keep both methods in step when editing.
	 */
	public ParkingObj(Parcel parcel) {
		AVAILABLELOTS = parcel.readString();
		TOTALLOTS = parcel.readString();
	}

	public static final Parcelable.Creator<ParkingObj> CREATOR = new Parcelable.Creator<ParkingObj>() {
		@Override
		public ParkingObj createFromParcel(Parcel parcel) {

			return new ParkingObj(parcel);
		}

		@Override
		public ParkingObj[] newArray(int size) {

			return new ParkingObj[size];
		}
	};

	String TOTALLOTS;
	String AVAILABLELOTS;

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(AVAILABLELOTS);
		dest.writeString(TOTALLOTS);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the available lots
	 */
	public String getAvailableLots() {
		return AVAILABLELOTS;
	}

	/**
	 * @return the total lots
	 */
	public String getTotalLots() {
		return TOTALLOTS;
	}


}
