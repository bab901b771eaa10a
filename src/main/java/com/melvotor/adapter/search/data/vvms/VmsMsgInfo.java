/*
 * Holds one sign message as three strings, each kept as given, and moves it through a Parcel; its
 * only constructor reads from a Parcel.
 */
package com.melvotor.adapter.search.data.vvms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of a VMS sign: its number as sent, the text and the date it was posted.
 */
public class VmsMsgInfo implements Parcelable {

	/**
	 * VmsObj passes this to readTypedList to rebuild each message of its list.
	 */
	public static final Creator<VmsMsgInfo> CREATOR = new Creator<VmsMsgInfo>() {
		@Override
		public VmsMsgInfo createFromParcel(Parcel parcel) {
			return new VmsMsgInfo(parcel);
		}

		@Override
		public VmsMsgInfo[] newArray(int size) {
			return new VmsMsgInfo[size];
		}
	};

	/**
	 * msgno and date stay strings, so any numeric or date handling is left to the reader.
	 */
	private String msgno;
	private String msg;
	private String date;

	public VmsMsgInfo(Parcel parcel) {
		msgno = parcel.readString();
		msg = parcel.readString();
		date = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(msgno);
		parcel.writeString(msg);
		parcel.writeString(date);
	}

	@Override
	public int describeContents() {
		return 0;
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
