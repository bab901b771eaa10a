/*
 * Holds a keyword and its integer frequency, and moves them through parcels as one string followed
 * by one int.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommWordObj implements Parcelable {

	/**
	 * Reads in the same order writeToParcel writes: the keyword string, then the frequency.
	 */
	public RecommWordObj(Parcel parcel) {
		keyword = parcel.readString();
		frequency = parcel.readInt();
	}

	public static final Parcelable.Creator<RecommWordObj> CREATOR = new Parcelable.Creator<RecommWordObj>() {
		@Override
		public RecommWordObj createFromParcel(Parcel parcel) {

			return new RecommWordObj(parcel);
		}

		@Override
		public RecommWordObj[] newArray(int size) {

			return new RecommWordObj[size];
		}
	};

	String keyword;
	int frequency;

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(keyword);
		dest.writeInt(frequency);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the averageCount
	 */
	public int getAverageCount() {
		return frequency;
	}

	/**
	 * @return the word
	 */
	public String getWord() {
		return keyword;
	}

	/**
	 * Returns only the keyword, so printing or concatenating this object shows the word without
	 * its frequency.
	 */
	@Override
	public String toString() {
		return keyword;
	}

}
