/*
 * Carries a single station name string across Android parcels; the parcel constructor reads back
 * exactly the one string that writeToParcel writes, so the two must change together.
 */
package com.melvotor.adapter.search.data.around;

import android.os.Parcel;
import android.os.Parcelable;

public class EvObjInRest implements Parcelable {

	public static final Creator<EvObjInRest> CREATOR = new Creator<EvObjInRest>() {
		@Override
		public EvObjInRest createFromParcel(Parcel parcel) {
			return new EvObjInRest(parcel);
		}

		@Override
		public EvObjInRest[] newArray(int size) {
			return new EvObjInRest[size];
		}
	};

	private String saname;
	
	public EvObjInRest() {
		;
	}
	
	/**
	 * Called by CREATOR; a null name written by writeToParcel is read back as null.
	 */
	public EvObjInRest(Parcel parcel) {
		saname = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getSaname() {
		return saname;
	}

	public void setSaname(String saname) {
		this.saname = saname;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(saname);
	}

}
