/*
 * Adapts a road entry, a code string and a road name, to the ViewAddress interface and carries it
 * through Android parcels in cid-then-roadname order.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.search.data.address.ViewAddress;

public class AddrRoadAdmObj implements Parcelable, ViewAddress{

	public static final Creator<AddrRoadAdmObj> CREATOR = new Creator<AddrRoadAdmObj>() {
		@Override
		public AddrRoadAdmObj createFromParcel(Parcel parcel) {
			return new AddrRoadAdmObj(parcel);
		}

		@Override
		public AddrRoadAdmObj[] newArray(int size) {
			return new AddrRoadAdmObj[size];
		}
	};


	public AddrRoadAdmObj(Parcel parcel) {
		cid = parcel.readString();
		roadname = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(cid);
		parcel.writeString(roadname);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This class keeps no separate address text, so the road name serves as both the address and
	 * the name returned through ViewAddress.
	 */
	@Override
	public String getAdminAddress() {
		return getRoadName();
	}

	@Override
	public String getAdminCode() {
		return getCid();
	}

	@Override
	public String getAdminName() {
		return getRoadName();
	}

	public String getCid() {
		return cid;
	}

	public String getRoadName() {
		return roadname;
	}

	/**
	 * Always false because the class has no flag to carry; a road entry reports no sub-addresses
	 * regardless of its data.
	 */
	@Override
	public boolean hasSubAddr() {
		return false;
	}
	
	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setRoadName(String roadname) {
		this.roadname = roadname;
	}


	String cid;
	String roadname;

}
