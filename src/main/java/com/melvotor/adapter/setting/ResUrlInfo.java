/*
 * Pairs a URL name with a URL path and moves both through parcels as two strings, name first.
 */
package com.melvotor.adapter.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritabex.melvotor.NaviObj;

public class ResUrlInfo implements NaviObj, Parcelable {

	/**
	 * Reads the name, then the path, the order writeToParcel uses; reversing either side would
	 * swap the two values.
	 */
	public ResUrlInfo(Parcel parcel) {
		url_name = parcel.readString();
		url_path = parcel.readString();
	}

	public static final Parcelable.Creator<ResUrlInfo> CREATOR = new Parcelable.Creator<ResUrlInfo>() {
		@Override
		public ResUrlInfo createFromParcel(Parcel parcel) {

			return new ResUrlInfo(parcel);
		}

		@Override
		public ResUrlInfo[] newArray(int size) {

			return new ResUrlInfo[size];
		}
	};

	String url_name;
	String url_path;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url_name);
		dest.writeString(url_path);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the url_name
	 */
	public String getUrl_name() {
		// Returns the name as read from the parcel, which is null if null was written.
		return url_name;
	}

	/**
	 * @return the url_path
	 */
	public String getUrl_path() {
		return url_path;
	}
}
