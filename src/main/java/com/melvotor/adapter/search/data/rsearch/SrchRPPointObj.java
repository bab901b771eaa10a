/*
 * Holds an x and a y value stored as strings, which can travel either as a Parcelable or through
 * Java serialization.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SrchRPPointObj implements Parcelable, Serializable {

	String rpx;
	String rpy;

	public static final Parcelable.Creator<SrchRPPointObj> CREATOR = new Parcelable.Creator<SrchRPPointObj>() {
		@Override
		public SrchRPPointObj createFromParcel(Parcel parcel) {

			return new SrchRPPointObj(parcel);
		}

		@Override
		public SrchRPPointObj[] newArray(int size) {

			return new SrchRPPointObj[size];
		}
	};

	/**
	 * Reads rpx before rpy, matching writeToParcel; the values are not parsed, so any text passes
	 * through unchanged.
	 */
	public SrchRPPointObj(Parcel parcel) {
		rpx = parcel.readString();
		rpy = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(rpx);
		dest.writeString(rpy);
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * @return the srchRpX
	 */
	public String getSrchRpX() {
		// Returns the raw string, which is null if null was written.
		return rpx;
	}

	/**
	 * @return the srchRpY
	 */
	public String getSrchRpY() {
		return rpy;
	}

}
