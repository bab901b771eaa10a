/*
 * Wraps one integer code that travels through Android parcels; the only constructor takes a
 * Parcel, so an instance is always built from parcel data read by CREATOR or a direct call.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

public class AdInfoObj implements Parcelable {

	public static final Creator<AdInfoObj> CREATOR = new Creator<AdInfoObj>() {
		@Override
		public AdInfoObj createFromParcel(Parcel parcel) {
			return new AdInfoObj(parcel);
		}

		@Override
		public AdInfoObj[] newArray(int size) {
			return new AdInfoObj[size];
		}
	};

	int ADCODE;

	public AdInfoObj(Parcel parcel) {
		ADCODE = parcel.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ADCODE);
	}

}
