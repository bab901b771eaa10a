/*
 * Holds one saved user point, copied from an NUserPoint, and presents it to search lists,
 * autocomplete filtering and destination handling through the interfaces it implements. Data
 * enters through the NUserPoint constructor or through a Parcel. readToParcel must consume fields
 * in exactly the order writeToParcel produces them, and the label ID list travels as
 * Arrays.toString text that fromString parses back. getName and getRPointName return a highlighted
 * name set by setSpannableString until clearSpannableString drops it.
 */
package com.melvotor.activities.userpoints.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.IBasePoi;
import com.melvotor.appwidget.Destination2;
import com.melvotor.activities.search.view.autocomplteview.TextFilterable;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.melvotor.utils.PrefManager;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;
import java.util.Arrays;

public class UserPointGroupItem implements Cloneable, TextFilterable, Parcelable, Destination2, PoiSearchItem, IBasePoi{

	/**
	 * A position value that is carried through the parcel and printed by toString; the NUserPoint
	 * constructor leaves it at 0.
	 */
	public int index = 0; 

	public int m_nID;
	public String m_nKey;
	public String m_nName;
	public String m_nJibunAddress;
	public String m_nRoadAddress;
	public int m_nDpX;
	public int m_nDpY;
	public int m_nRpX;
	public int m_nRpY;
	public int m_nParentPOIID;
	public int m_nChildPOIID;
	public int[] m_nLabelIDList;
	public byte m_cType;
	public short m_cReserved;
	public byte m_cGuideFlag;
	public boolean  bHome = false;
	public boolean  bOften = false;
	/**
	 * This field is not written to the parcel, so an instance rebuilt by CREATOR always has 0
	 * here.
	 */
	public int     m_nLabelColorId = 0;
	/**
	 * Display override for the name; getName returns it whenever it is non-empty.
	 */
	private CharSequence m_nNameSpanned;
	
	public UserPointGroupItem() {

	}

	public UserPointGroupItem(Parcel parcel) {
		readToParcel(parcel);
	}

	public UserPointGroupItem(NUserPoint userPointData) {
		// A null source leaves every field at its Java default (0, null, false).
		if(userPointData == null){
			return;
		}
		m_nID = userPointData.m_nID;
		m_nKey = userPointData.m_nKey;
		m_nName = userPointData.getName();
		m_nJibunAddress = userPointData.m_nJibunAddress;
		m_nRoadAddress = userPointData.m_nRoadAddress;
		m_nDpX = userPointData.m_nDpX;
		m_nDpY = userPointData.m_nDpY;
		m_nRpX = userPointData.m_nRpX;
		m_nRpY = userPointData.m_nRpY;
		m_nParentPOIID = userPointData.m_nParentPOIID;
		m_nChildPOIID = userPointData.m_nChildPOIID;
		// Only the array reference is assigned, so this item and the NUserPoint share one label
		// array.
		m_nLabelIDList = userPointData.m_nLabelIDList;
		m_cType = userPointData.m_cType;
		m_cGuideFlag = userPointData.m_cGuideFlag;
		m_cReserved = userPointData.m_cReserved;
		// Type 10 sets only bHome and type 20 sets only bOften, so this constructor never sets
		// both.
		bHome = (m_cType == 10) ? true : false;
		bOften = (m_cType == 20) ? true : false;
		
	}
		
	public void Print(String tag){
		Log.e(tag, toString());
	}
	
	public String toString() {
		return ("id="+ m_nID + "/name="+ m_nName + "/index=" + index +"/ reg_x = " + m_nRpX +  "/ reg_y="+ m_nRpY +
				"/jibun_address= " + m_nJibunAddress + "/road_address= " + m_nRoadAddress);
	}

	public static final Creator<UserPointGroupItem> CREATOR = new Creator<UserPointGroupItem>() {

		@Override
		public UserPointGroupItem createFromParcel(Parcel source) {
			return new UserPointGroupItem(source);
		}

		@Override
		public UserPointGroupItem[] newArray(int size) {
			return new UserPointGroupItem[size];
		}
	};

	/**
	 * Must read the same fields in the same order as writeToParcel; a change to one method has to
	 * be mirrored in the other.
	 */
	public void readToParcel(Parcel parcel) {
		m_nID = parcel.readInt();
		m_nKey = parcel.readString();
		m_nName = parcel.readString();
		m_nJibunAddress = parcel.readString();
		m_nRoadAddress = parcel.readString(); 
		m_nDpX = parcel.readInt();
		m_nDpY = parcel.readInt();
		m_nRpX = parcel.readInt();
		m_nRpY = parcel.readInt();
		m_nParentPOIID = parcel.readInt();
		m_nChildPOIID = parcel.readInt();
		m_nLabelIDList = fromString(parcel.readString());
		m_cType = parcel.readByte();
		m_cGuideFlag =  parcel.readByte();
		// m_cReserved is written as an int and narrowed back to short here.
		m_cReserved = (short) parcel.readInt();
		index = parcel.readInt();
		// Booleans travel as 1/0 ints, and any value other than 1 reads as false.
		bHome =  (parcel.readInt() == 1) ? true :false;
		bOften = (parcel.readInt() == 1) ? true :false;
	}

	public void writeToParcel(Parcel parcel, int t) {
		parcel.writeInt(m_nID);
		parcel.writeString(m_nKey);
		parcel.writeString(m_nName);
		parcel.writeString(m_nJibunAddress);
		parcel.writeString(m_nRoadAddress);
		parcel.writeInt(m_nDpX);
		parcel.writeInt(m_nDpY);
		parcel.writeInt(m_nRpX);
		parcel.writeInt(m_nRpY);
		parcel.writeInt(m_nParentPOIID);
		parcel.writeInt(m_nChildPOIID);
		parcel.writeString(Arrays.toString(m_nLabelIDList));
		parcel.writeByte(m_cType);
		parcel.writeByte(m_cGuideFlag);
		parcel.writeInt(m_cReserved);
		parcel.writeInt(index);
		parcel.writeInt((bHome) ? 1 : 0);
		parcel.writeInt((bOften) ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	// parses the "[a, b, c]" form written by Arrays.toString
	private int [] fromString(String s) {

		int nSize;

		// A null list is written by Arrays.toString as "null" and comes back as null.
		if ("null".equals(s))
			return null;

		s = s.replace("[", ""); 
		s = s.replace("]", "");

		String[]	strArray = s.split(", ");

		nSize = strArray.length; 
		int arr[] = new int[nSize];

		for (int i=0; i<nSize; i++) {
			
			// Empty pieces become 0. For example, "[]" reduces to "", which splits into one empty
			// piece, so an empty list comes back as {0}.
			if (TextUtils.isEmpty(strArray[i]))
				strArray[i] = "0";
			
			// For example, "[3, 0, 7]" becomes "3, 0, 7" and then {3, 0, 7}; the split needs
			// exactly ", " between values.
			arr[i] = Integer.parseInt(strArray[i]);
		}

		return arr;
	}

	@Override
	public UserPointGroupItem clone(){

		try{
			// Object.clone makes a shallow copy, so the label array and CharSequence fields stay
			// shared with the original; the catch path is not expected because the class
			// implements Cloneable.
			UserPointGroupItem deepCopy = (UserPointGroupItem) super.clone();
			return  deepCopy;
		}catch(CloneNotSupportedException exception){
			exception.printStackTrace();
		}
		return null;
	}

	@Override
	public String getNewAddr() {
		return (TextUtils.isEmpty(m_nRoadAddress)) ? "" : m_nRoadAddress;
	}

	@Override
	public String getOldAddr() {
		return (TextUtils.isEmpty(m_nJibunAddress)) ? "" : m_nJibunAddress;
	}

	@Override
	public CharSequence getRPointName() {
		// Goes through getName, so a highlighted name takes precedence over the plain one.
		return (getName()!= null)? getName() : "";
	}

	@Override
	public String getPoidId() {
		// A parent ID of 0 or less is reported as "0".
		return (m_nParentPOIID <= 0) ? "0" : String.valueOf(m_nParentPOIID );
	}

	@Override
	public void clearSpannableString() {
		m_nNameSpanned = null;
	}

	@Override
	public boolean hasSubPoiData() {
		return false;
	}

	@Override
	public String getFullAddrName() {
		// A preference value of 1 selects the jibun address and any other value selects the road
		// address; unlike getNewAddr and getOldAddr, this can return null.
		return (PrefManager.getInstance().getInteger("keyMySetAddr",0) == 1)?m_nJibunAddress:m_nRoadAddress;
	}

	@Override
	public int getX() {
		return m_nRpX;
	}

	@Override
	public int getY() {
		return m_nRpY;
	}

	@Override
	public String getAdminCode() {
		return m_nJibunAddress;
	}

	@Override
	public String getCateCode() {
		return "";
	}

	@Override
	public String getDPX() {
		return String.valueOf(m_nDpX);
	}

	@Override
	public String getDPY() {
		return String.valueOf(m_nDpY);
	}

	@Override
	public String getRPX() {
		return String.valueOf(m_nRpX);
	}

	@Override
	public String getRPY() {
		return String.valueOf(m_nRpY);
	}

	@Override
	public String getRefKeyword() {
		return null;
	}

	@Override
	public int getRefType() {
		return 0;
	}

	@Override
	public int getRefRadius() {
		return 0;
	}

	@Override
	public ArrayList<ExternalLinkObj> getExternalLink() {
		return null;
	}

	@Override
	public ArrayList<SrchRPPointObj> getSrchRPoint() {
		return null;
	}

	@Override
	public CharSequence getName() {
		// A null or empty span falls back to the plain m_nName.
		return TextUtils.isEmpty(m_nNameSpanned)?m_nName :m_nNameSpanned;
	}

	@Override
	public void setSpannableString(CharSequence name) {
		m_nNameSpanned  = name;

	}

	@Override
	public CharSequence getWordForFiltering() {
		// Filtering always matches the plain name, never the highlighted one.
		return m_nName;
	}

	public boolean hasDefaultLabel() {
		// True only for the single-entry list {0}, which is also what an empty list becomes after
		// a parcel round trip.
		return (m_nLabelIDList.length == 1 && m_nLabelIDList[0] == 0);
	}

	public boolean isHome() {
		return bHome;
	}

	public boolean isOften() {
		return bOften;
	}

	@Override
	public String getStrName() {
		return m_nName;
	}
	
	@Override
	public int getPOIID() {
		return m_nParentPOIID;
	}
	
	public int getLabelColorId(){
		return m_nLabelColorId;
	}
	
}
