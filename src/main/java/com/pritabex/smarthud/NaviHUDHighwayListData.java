package com.pritabex.smarthud;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of NaviHUDHighwayData's highway list, sent to the HUD app inside the parcel. Nothing in
 * the app fills the list yet, so an entry carries no fields of its own.
 */
public class NaviHUDHighwayListData implements Parcelable {

	public static final Parcelable.Creator<NaviHUDHighwayListData> CREATOR = new Parcelable.Creator<NaviHUDHighwayListData>() {
		public NaviHUDHighwayListData createFromParcel(Parcel in) {
			return new NaviHUDHighwayListData(in);
		}

		public NaviHUDHighwayListData[] newArray(int size) {
			return new NaviHUDHighwayListData[size];
		}
	};

	public NaviHUDHighwayListData() {

	}

	public NaviHUDHighwayListData(Parcel in) {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
