package com.melvotor.adapter.search.data.vvms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The VMS board data a search result carries (POIMultiCateObj.vmsdata): the board's id, who offers
 * it, how many messages it shows and the messages. Filled from the server's JSON and passed between
 * components as a Parcel.
 */
public class VmsObj implements Parcelable {
	String vmsid;
	String offer;
	String msgcnt;
	ArrayList<VmsMsgInfo> msglist;

	protected VmsObj(Parcel parcel) {
		vmsid = parcel.readString();
		offer = parcel.readString();
		msgcnt = parcel.readString();
		msglist = parcel.createTypedArrayList(VmsMsgInfo.CREATOR);
	}

	public static final Parcelable.Creator<VmsObj> CREATOR = new Parcelable.Creator<VmsObj>() {
		@Override
		public VmsObj createFromParcel(Parcel parcel) {
			return new VmsObj(parcel);
		}

		@Override
		public VmsObj[] newArray(int size) {
			return new VmsObj[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(vmsid);
		dest.writeString(offer);
		dest.writeString(msgcnt);
		dest.writeTypedList(msglist);
	}

	public String getVmsid() {
		return vmsid;
	}

	public String getOffer() {
		return offer;
	}

	public String getMsgcnt() {
		return msgcnt;
	}

	public ArrayList<VmsMsgInfo> getMsglist() {
		return msglist;
	}
}
