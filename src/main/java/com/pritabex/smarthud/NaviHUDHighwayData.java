/*
 * Carries highway guidance data: a list of highway entries, a hipass count with a list of integer
 * codes, a byte flag and an int show value. The Parcel layout is count, hipass list, flag, show
 * value, then entries. This differs from the field declaration order, and only the matching order
 * of writeToParcel and the constructor matters.
 */
package com.pritabex.smarthud;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NaviHUDHighwayData implements Parcelable {

	private ArrayList<NaviHUDHighwayListData> highwayList;
	
	/**
	 * hipassCount is stored apart from hipassInfo, and nothing here keeps it equal to that list's
	 * size.
	 */
	private int hipassCount;
	private ArrayList<Integer> hipassInfo;
	
	private byte isHighway;
	private int isShowHighway;
	
	public static final Parcelable.Creator<NaviHUDHighwayData> CREATOR = new Parcelable.Creator<NaviHUDHighwayData>() {
		public NaviHUDHighwayData createFromParcel(Parcel in) {
			return new NaviHUDHighwayData(in);
		}

		public NaviHUDHighwayData[] newArray(int size) {
			return new NaviHUDHighwayData[size];
		}
	};
	
	public NaviHUDHighwayData() {
		
	}
	
	public NaviHUDHighwayData(Parcel in){
		hipassCount = in.readInt();
		// The Integer list goes through writeSerializable, so it uses Java serialization rather
		// than typed parcel writes, and a null list comes back as null.
		hipassInfo = (ArrayList<Integer>) in.readSerializable();
		isHighway = in.readByte();
		isShowHighway = in.readInt();
		// Entries are rebuilt with NaviHUDHighwayListData.CREATOR, the counterpart of
		// writeTypedList below; a null list is written as a -1 length and read back as null.
		highwayList = in.createTypedArrayList(NaviHUDHighwayListData.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(hipassCount);
		dest.writeSerializable(hipassInfo);
		dest.writeByte(isHighway);
		dest.writeInt(isShowHighway);
		dest.writeTypedList(highwayList);
	}
	
	/**
	 * ::: Getter, Setter :::
	 */
	
	public ArrayList<NaviHUDHighwayListData> getHighwayList() {
		return highwayList;
	}
	public int getHipassCount() {
		return hipassCount;
	}
	public ArrayList<Integer> getHipassInfo() {
		return hipassInfo;
	}
	public byte getIsHighway() {
		return isHighway;
	}
	public int getIsShowHighway() {
		return isShowHighway;
	}
	
	public void setHighwayList(ArrayList<NaviHUDHighwayListData> highwayList) {
		this.highwayList = highwayList;
	}
	public void setHipassCount(int hipassCount) {
		this.hipassCount = hipassCount;
	}
	public void setHipassInfo(ArrayList<Integer> hipassInfo) {
		this.hipassInfo = hipassInfo;
	}
	public void setIsHighway(byte isHighway) {
		this.isHighway = isHighway;
	}
	public void setIsShowHighway(int isShowHighway) {
		this.isShowHighway = isShowHighway;
	}
}
