package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a POI detail's etcinfo list. The app reads no field of it; it is only carried along
 * with the detail through a Parcel.
 */
public class EtcInfoObj implements Parcelable {

	public static final Creator<EtcInfoObj> CREATOR = new Creator<EtcInfoObj>() {
		@Override
		public EtcInfoObj createFromParcel(Parcel parcel) {
			return new EtcInfoObj();
		}

		@Override
		public EtcInfoObj[] newArray(int size) {
			return new EtcInfoObj[size];
		}
	};

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
