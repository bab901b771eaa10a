/*
 * Holds one VMS sign's strings and its list of VmsMsgInfo, moved through a Parcel, with the list
 * written and read last as a typed list.
 */
package com.melvotor.adapter.search.data.vvms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The VMS sign data of a route-around POI (POIMultiCateObj.vmsdata): its id, the message count as
 * sent, the provider and the messages.
 */
public class VmsObj implements Parcelable {

	public static final Creator<VmsObj> CREATOR = new Creator<VmsObj>() {
		@Override
		public VmsObj createFromParcel(Parcel parcel) {
			return new VmsObj(parcel);
		}

		@Override
		public VmsObj[] newArray(int size) {
			return new VmsObj[size];
		}
	};

	private String vmsid;
	/**
	 * msgcnt is kept as a string, and nothing in this class compares it with msglist's size.
	 */
	private String msgcnt;
	private String offer;
	/**
	 * Starts as an empty list so readTypedList has a list to fill; getMsglist hands out this same
	 * list, not a copy.
	 */
	private ArrayList<VmsMsgInfo> msglist = new ArrayList<VmsMsgInfo>();

	public VmsObj(Parcel parcel) {
		vmsid = parcel.readString();
		msgcnt = parcel.readString();
		offer = parcel.readString();
		parcel.readTypedList(msglist, VmsMsgInfo.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(vmsid);
		parcel.writeString(msgcnt);
		parcel.writeString(offer);
		parcel.writeTypedList(msglist);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getVmsid() {
		return vmsid;
	}

	public String getMsgcnt() {
		return msgcnt;
	}

	public String getOffer() {
		return offer;
	}

	public ArrayList<VmsMsgInfo> getMsglist() {
		return msglist;
	}
}
