package com.melvotor.adapter.search.data.vvms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of a VMS board: its number, text and date, as the server sends them.
 */
public class VmsMsgInfo implements Parcelable {
	String msgno;
	String msg;
	String date;

	protected VmsMsgInfo(Parcel parcel) {
		msgno = parcel.readString();
		msg = parcel.readString();
		date = parcel.readString();
	}

	public static final Parcelable.Creator<VmsMsgInfo> CREATOR = new Parcelable.Creator<VmsMsgInfo>() {
		@Override
		public VmsMsgInfo createFromParcel(Parcel parcel) {
			return new VmsMsgInfo(parcel);
		}

		@Override
		public VmsMsgInfo[] newArray(int size) {
			return new VmsMsgInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(msgno);
		dest.writeString(msg);
		dest.writeString(date);
	}

	public String getMsgno() {
		return msgno;
	}

	public String getMsg() {
		return msg;
	}

	public String getDate() {
		return date;
	}
}
