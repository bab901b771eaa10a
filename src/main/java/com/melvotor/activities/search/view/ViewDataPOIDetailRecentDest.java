/*
 * Holds one recent-destination PointData and a words string for a search detail view, and carries
 * both through a Parcel after the base state. It shows no info rows and hides button slot 2 by
 * giving it no icon, no text and no visibility, leaving every other slot to the base view.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.recentpositions.data.PointData;

public class ViewDataPOIDetailRecentDest extends AbsRsearchDetailView implements Parcelable {

	PointData m_objDetail;
	String w3wWords;

	/**
	 * Leaves m_objDetail and w3wWords null, so getW3wWords then returns null.
	 */
	public ViewDataPOIDetailRecentDest() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Write order is base state, then m_objDetail, then w3wWords; the Parcel constructor reads
		// in that same order, so a new field must be added to both places at the same position.
		dest.writeParcelable(m_objDetail, 0);
		dest.writeString(w3wWords);
	}

	public ViewDataPOIDetailRecentDest(PointData detail, int inaviAuto, String w3words) {
		m_objDetail = detail;
		w3wWords = w3words;
		setRequestType(inaviAuto);
		// Only the data constructor makes this call; the Parcel constructor does not.
		showPoiDetail(false);
	}

	public ViewDataPOIDetailRecentDest(Parcel src) {
		super(src);
		m_objDetail = src.readParcelable(PointData.class.getClassLoader());
		w3wWords = src.readString();
	}

	public String getW3wWords() {
		return w3wWords;
	}

	@Override
	public boolean isHoliday() {
		return false;
	}

	@Override
	public int getInfoCount() {
		return 0;
	}

	@Override
	public int getInfoIcon(int position) {
		return 0;
	}

	@Override
	public CharSequence getInfos(int position, boolean mode) {
		return null;
	}

	@Override
	public boolean isClickableInfos(int position) {
		return false;
	}

	@Override
	public int getButtonIcon(int nPos) {
		// Slot 2 is blanked in all three button queries together, so it has no icon, no text and
		// stays hidden; any other slot, e.g. nPos 1, goes to the base view.
		if(nPos == 2)
			return 0;
		else return super.getButtonIcon(nPos);
	}
	
	@Override
	public CharSequence getButtonText(int nPos) {
		if(nPos == 2)
			return null;
		else return super.getButtonText(nPos);
	}
	
	@Override
	public boolean isVisibleButton(int nPos) {
		if(nPos == 2)
			return false;
		else return super.isVisibleButton(nPos);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ViewDataPOIDetailRecentDest> CREATOR = new Creator<ViewDataPOIDetailRecentDest>() {
		@Override
		public ViewDataPOIDetailRecentDest createFromParcel(Parcel src) {
			return new ViewDataPOIDetailRecentDest(src);
		}

		@Override
		public ViewDataPOIDetailRecentDest[] newArray(int size) {
			return new ViewDataPOIDetailRecentDest[size];
		}
		
	};



}
