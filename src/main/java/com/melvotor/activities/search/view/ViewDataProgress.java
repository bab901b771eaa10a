/*
 * Stands for a progress placeholder row: isProgressView is true and every data getter returns null
 * or 0, so the row carries no title, address, distance, coordinates or id. The class has no fields
 * of its own, so only the base state goes through the Parcel.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewDataProgress extends AbsRsearchMainView implements Parcelable {

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nothing beyond the base state is written, matching the Parcel constructor, which only
		// calls super.
		super.writeToParcel(dest, flags);
	}

	public ViewDataProgress(Parcel src) {
		super(src);
	}

	/**
	 * Builds a placeholder holding just the base defaults.
	 */
	public ViewDataProgress() {
	}

	@Override
	public boolean isProgressView() {
		return true;
	}

	@Override
	public boolean hasSubPoiData() {
		return false;
	}

	@Override
	public int getRefType() {
		return 0;
	}

	@Override
	public CharSequence getSubTitle() {

		// Ends up null, since the one-argument form always returns null.
		return getSubTitle(false);
	}

	@Override
	public CharSequence getSubTitle(boolean translate) {
		return null;
	}

	@Override
	public CharSequence getRPointName() {
		// getMainTitle is null here, so the name is always the empty string.
		return getMainTitle()!=null?getMainTitle():"";
	}

	@Override
	public CharSequence getOldAddr() {
		return null;
	}

	@Override
	public CharSequence getNewAddr() {
		return null;
	}

	@Override
	public CharSequence getMainTitle() {
		return null;
	}

	@Override
	public int getRightButtonImage() {
		return 0;
	}

	@Override
	public String getDistance() {
		return null;
	}

	@Override
	public String getDPX() {
		return null;
	}

	@Override
	public String getDPY() {
		return null;
	}

	@Override
	public String getRPX() {
		return null;
	}

	@Override
	public String getRPY() {
		return null;
	}

	@Override
	public int getPOIID() {
		return 0;
	}

	@Override
	public String getCateCode() {
		return null;
	}

	@Override
	public String getAdminCode() {
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ViewDataProgress> CREATOR = new Creator<ViewDataProgress>() {
		@Override
		public ViewDataProgress createFromParcel(Parcel src) {
			return new ViewDataProgress(src);
		}

		@Override
		public ViewDataProgress[] newArray(int size) {
			return new ViewDataProgress[size];
		}
	};

}
