/*
 * Holds an administrative area entry (position strings, name, code, full address text and a
 * has-sub-areas flag) and exposes it through the ViewAddress interface, whose methods this class
 * implements by forwarding to its own getters. It is Parcelable so it can be passed between
 * Android components, with CREATOR calling the parcel constructor that reads the fields in
 * writeToParcel order.
 */
package com.melvotor.adapter.search.data.rsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.adapter.search.data.address.ViewAddress;

public class AddrAdmObj implements Parcelable, ViewAddress{
	
	public static final Creator<AddrAdmObj> CREATOR = new Creator<AddrAdmObj>() {
		@Override
		public AddrAdmObj createFromParcel(Parcel parcel) {
			return new AddrAdmObj(parcel);
		}

		@Override
		public AddrAdmObj[] newArray(int size) {
			return new AddrAdmObj[size];
		}
	};


	public AddrAdmObj(Parcel parcel) {
		posx = parcel.readString();
		posy = parcel.readString();
		admname = parcel.readString();
		admcode = parcel.readString();
		address = parcel.readString();
		// The flag is stored as an int; only 1 reads back as true, so any other value, such as 0
		// or 2, gives false.
		hassub = parcel.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(posx);
		parcel.writeString(posy);
		parcel.writeString(admname);
		parcel.writeString(admcode);
		parcel.writeString(address);
		parcel.writeInt(hassub ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAddress() {
		return address;
	}

	public String getAdmcode() {
		return admcode;
	}

	@Override
	public String getAdminAddress() {
		return getAddress();
	}

	@Override
	public String getAdminCode() {
		return getAdmcode();
	}

	@Override
	public String getAdminName() {
		return getAdmname();
	}

	public String getAdmname() {
		return admname;
	}

	public String getPosx() {
		return posx;
	}

	public String getPosy() {
		return posy;
	}

	/**
	 * Lets ViewAddress callers ask whether this area has finer areas beneath it, answered from the
	 * parceled or set flag.
	 */
	@Override
	public boolean hasSubAddr() {
		return isHassub();
	}

	public boolean isHassub() {
		return hassub;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAdmcode(String admcode) {
		this.admcode = admcode;
	}

	public void setAdmname(String admname) {
		this.admname = admname;
	}

	public void setHassub(boolean hassub) {
		this.hassub = hassub;
	}

	public void setPosx(String posx) {
		this.posx = posx;
	}

	public void setPosy(String posy) {
		this.posy = posy;
	}

	String posx;
	String posy;
	String admname;
	String admcode;
	String address;
	boolean hassub;

}
