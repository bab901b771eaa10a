package com.melvotor.adapter.search.data.vvms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The VMS board data a search result carries (POIMultiCateObj.vmsdata): the messages shown on the
 * board. Filled from the server's JSON and passed between components as a Parcel.
 */
public class VmsObj implements Parcelable {
	ArrayList<VmsMsgInfo> msglist;

	protected VmsObj(Parcel parcel) {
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
		dest.writeTypedList(msglist);
	}

	public ArrayList<VmsMsgInfo> getMsglist() {
		return msglist;
	}
}
