/*
 * Represents one position (name, addresses, coordinates) as a row in search-result and detail
 * views, choosing the text and icons it shows from the request type in m_nReqType. It is filled by
 * one of the setData overloads or by the individual setters, and it crosses components as a Parcel
 * whose fields follow the superclass's own data. Request types 301–304 suppress both the info text
 * and the info icon, and the right button's label and icon come from matching switches over the
 * same codes.
 */
package com.melvotor.activities.userpoints.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.search.view.SearchResultItem;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.activities.search.view.AbsRsearchDetailView;
import com.melvotor.activities.search.view.AbsRsearchMainView;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.melvotor.utils.PrefManager;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class ViewDataPOIDetailPosition extends AbsRsearchDetailView implements Parcelable , SearchResultItem, PoiSearchItem{
	/**
	 * Coordinates start at -999999 until setData or a parcel supplies them; the getDPX/getRPX
	 * family returns them as decimal strings.
	 */
	int m_nRegX = -999999;
	int m_nRegY = -999999;
	boolean m_bInProgress = false;
	/**
	 * Set only by the setData overloads that take it, and not parcelled, so a rebuilt instance is
	 * always false here.
	 */
	boolean isParking = false;
	int	m_nReqType;
	String m_strName;
	String m_strAddr;
	int	m_nAddrType;
	String m_strAddrCompact;
	String m_strJibunAddress;
	String m_strRoadAddress;
	int	m_nFromType;
	/**
	 * A negative distance hides the distance info; the default is 0.
	 */
	int m_nDistance;
	String m_strICode;
	private String parkingTotalLots;
	private String parkingAvailableLots;
	String w3wWords;

	/**
	 * The request type is stored here and also handed to setRequestType.
	 */
	public ViewDataPOIDetailPosition(int reqType) {
		m_nReqType = reqType;
		setRequestType(reqType);
	}

	@Override
	public CharSequence getInfos(int i, boolean longSubTitle) {
		// For these request types the info text is an empty string rather than null, and
		// getInfoIcon returns 0 to match.
		if (m_nReqType == 301
				|| m_nReqType == 302
				|| m_nReqType == 303
				|| m_nReqType == 304) {
			return "";
		}
		// The info index selects the content: 0 is the formatted distance, 1 is the ICode, and 2
		// is parking data only when isParking is true; null means there is nothing to show.
		if (i == 0) {
			if (m_nDistance < 0) return null;

			return UnitUtils.formatDistance(m_nDistance, true);
		}
		else if (i == 1) {
			if (TextUtils.isEmpty(m_strICode)) return null;
			return m_strICode;
		}
		else if (isParking && i == 2) {
			if (!TextUtils.isEmpty(parkingAvailableLots)) {
				// When an available-lots count is set it is shown with a fixed suffix; otherwise a
				// fixed parking label is shown.
				return String.format("%s대", parkingAvailableLots);
			}
			return "주차장";
		}
		return null;
	}

	@Override
	public CharSequence getSubOtherTitle(boolean longSubTitle) {
		// The compact address is hidden when it is empty or identical to the name;
		// getSubOtherTitleImage applies the same two checks, so text and icon appear together.
		if (TextUtils.isEmpty(m_strAddrCompact)) return null;
		if (TextUtils.equals(m_strAddrCompact, m_strName)) return null;

		return m_strAddrCompact;
	}

	@Override
	public int getSubOtherTitleImage() {

		if (TextUtils.isEmpty(m_strAddrCompact)) return 0;
		if (TextUtils.equals(m_strAddrCompact, m_strName)) return 0;

		// A preference value of 0 picks the old-address icon, and any other value picks the new
		// one.
		if (PrefManager.getInstance().getInteger("keyMySetAddr",0) == 0) {
			return R.drawable.tkl_listsel_ic_address_old;
		}

		return R.drawable.tkl_listsel_ic_address_new;
	}

	@Override
	public CharSequence getSubTitle(boolean longSubTitle) {
		return m_strAddr;
	}

	@Override
	public CharSequence getSubTitle() {
		return getSubTitle(false);
	}

	@Override
	public boolean isVisibleButtonBar() {
		return true;
	}

	@Override
	public boolean isClickableInfos(int i) {
		return false;
	}

	@Override
	public int getInfoIcon(int type) {
		if (m_nReqType == 301
				|| m_nReqType == 302
				|| m_nReqType == 303
				|| m_nReqType == 304) {
			return 0;
		}
		// Icon 0 pairs with the distance; the parking icon is chosen for index 1 only when
		// isParking is true.
		if (type == 0) {
			return R.drawable.search_iv_dist;
		} else if (isParking && type == 1) {
			return R.drawable.tkl_360;
		}
		return 0;
	}

	@Override
	public CharSequence getMainTitle() {
		// An empty name yields null; otherwise the name is passed to highlightKeywords as both the
		// text and the keyword.
		if (TextUtils.isEmpty(m_strName)) return null;
		String viewStr = m_strName;
		return TextHelper.highlightKeywords(viewStr,  m_strName, AbsRsearchMainView.SPAN_TEXT_COLOR);
	}

	@Override
	public int getInfoCount() {
		return 1;
	}

	@Override
	public boolean isProgressView() {
		return false;
	}

	@Override
	public boolean isEmptyItem() {
		return false;
	}

	/**
	 * Each overload overwrites m_nReqType but, unlike the constructor, does not call
	 * setRequestType; this shortest form leaves isParking and w3wWords unchanged.
	 */
	public void setData(
			String name, int addrType, String address, String addressCompact,
			String jibunAddress, String roadAddress,
			int regX, int regY, int type, int fromType) {
		m_nRegX = regX;
		m_nRegY = regY;
		m_strName = name;
		m_strAddr = address;
		m_nAddrType = addrType;
		m_strAddrCompact = addressCompact;
		m_strJibunAddress = jibunAddress;
		m_strRoadAddress = roadAddress;
		m_nReqType = type;
		m_nFromType = fromType;
	}

	/**
	 * Same as the first overload, but it also sets isParking, which enables parking info in
	 * getInfos and getInfoIcon.
	 */
	public void setData(
			String name, int addrType, String address, String addressCompact,
			String jibunAddress, String roadAddress,
			int regX, int regY, int type, int fromType, boolean isParking) {
		m_nRegX = regX;
		m_nRegY = regY;
		m_strName = name;
		m_strAddr = address;
		m_nAddrType = addrType;
		m_strAddrCompact = addressCompact;
		m_strJibunAddress = jibunAddress;
		m_strRoadAddress = roadAddress;
		m_nReqType = type;
		m_nFromType = fromType;
		this.isParking = isParking;
	}

	/**
	 * The fullest overload also stores the w3w string, which getW3wWords returns and the parcel
	 * carries.
	 */
	public void setData(
			String name, int addrType, String address, String addressCompact,
			String jibunAddress, String roadAddress,
			int regX, int regY, int type, int fromType, boolean isParking ,String w3wString) {
		m_nRegX = regX;
		m_nRegY = regY;
		m_strName = name;
		m_strAddr = address;
		m_nAddrType = addrType;
		m_strAddrCompact = addressCompact;
		m_strJibunAddress = jibunAddress;
		m_strRoadAddress = roadAddress;
		m_nReqType = type;
		m_nFromType = fromType;
		this.isParking = isParking;
		this.w3wWords=w3wString;
	}

	@Override
	public int getRightButtonImage() {
		// Every code that gets the pin icon here also gets one of the first three labels in
		// getRightButtonText, so the two switches must change together; unlisted codes fall back
		// to the default icon.
		switch (m_nReqType)
		{
		case 301:
		case 330:
		case 340:
		case 302:
		case 322:
		case 321:
		case 341:
		case 303:
		case 304:
		case 323:
		case 324:
		case 331:
		case 334:
		case 337:
		case 342:
		case 343:
		case 344:
		case 345:
		case 346:
			return R.drawable.inv_list_ic_pin;
		case 305:
		case 306:
		case 308:
			return R.drawable.inv_list_bt_regist;
		default:
			return R.drawable.selector_tkl_list_ic_go;
		}
	}

	@Override
	public CharSequence getRightButtonText()
	{
		// The codes are grouped into three pin labels, a registration label for 305/306/308, and a
		// default label for everything else.
		switch (m_nReqType)
		{
		case 301:
		case 330:
		case 340:
			return "출발지";

		case 302:
		case 321:
		case 322:
		case 341:
			return "도착지";

		case 303:
		case 304:
		case 323:
		case 324:
		case 331:
		case 334:
		case 337:
		case 342:
		case 343:
		case 344:
		case 345:
		case 346:
			return "경유지";

		case 305:
		case 306:
		case 308:
			return "등록";

		default:
			return "길찾기";
		}
	}

	@Override
	public boolean isHoliday() {
		return false;
	}

	@Override
	public boolean isPopularPOI() {
		return false;
	}

	@Override
	public CharSequence getNewAddr() {
		return m_strRoadAddress;
	}

	@Override
	public CharSequence getOldAddr() {
		return m_strJibunAddress;
	}

	@Override
	public CharSequence getRPointName() {
		return (getName()!= null)? getName() : "";
	}

	@Override
	public CharSequence getDistance() {
		// Returns the raw stored integer, including negative values, unlike getInfos, which hides
		// negatives.
		return Integer.toString(m_nDistance);
	}

	@Override
	public boolean hasSubPoiData() {
		return false;
	}

	@Override
	public int getPOIID() {
		return 0;
	}

	@Override
	public String getAdminCode() {
		return null;
	}

	@Override
	public String getCateCode() {
		return null;
	}

	@Override
	public String getDPX() {
		// The DP and RP getters both return the same registered coordinates.
		return Integer.toString(m_nRegX);
	}

	@Override
	public String getDPY() {
		return Integer.toString(m_nRegY);
	}

	@Override
	public String getRPX() {
		return Integer.toString(m_nRegX);
	}

	@Override
	public String getRPY() {
		return Integer.toString(m_nRegY);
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
	public int describeContents() {
		return 0;
	}

	public static final Creator<ViewDataPOIDetailPosition> CREATOR = new Creator<ViewDataPOIDetailPosition>()
	{
		public ViewDataPOIDetailPosition createFromParcel(Parcel source)
		{
			return new ViewDataPOIDetailPosition(source);
		}

		public ViewDataPOIDetailPosition[] newArray(int size)
		{
			return new ViewDataPOIDetailPosition[size];
		}
	};

	public int getType() {
		return m_nReqType;
	}

	public boolean isInProgress() {
		return m_bInProgress;
	}

	public String getName() {
		return m_strName;
	}

	public String getICode()
	{
		return m_strICode;
	}

	public int getRegX() {
		return m_nRegX;
	}

	public int getRegY() {
		return m_nRegY;
	}

	public int getAddrType() {
		return m_nAddrType;
	}

	public String getW3wWords()
	{
		return w3wWords;
	}

	public void setParkingTotalLots(String totalLots) {
		this.parkingTotalLots = totalLots;
	}

	public void setParkingAvailableLots(String availableLots) {
		this.parkingAvailableLots = availableLots;
	}

	public void setICode(String iCode) {
		this.m_strICode = iCode;
	}

	public void setDistance(int distance) {
		this.m_nDistance = distance;
	}

	public void setName(String name) {
		this.m_strName = name;
	}

	public void setAddress(String address) {
		this.m_strAddr = address;
	}

	public void setAddrType(int addrType) {
		this.m_nAddrType = addrType;
	}

	public void setInProgress(boolean b) {
		this.m_bInProgress = b;
	}

	public void setW3wWords(String w3wWords) {
		this.w3wWords = w3wWords;
	}

	public ViewDataPOIDetailPosition(Parcel source)
	{
		// The superclass's data comes first, then these fields in exactly the order writeToParcel
		// writes them; isParking and the parking lot counts are not carried.
		super(source);
		m_nRegX = source.readInt();
		m_nRegY = source.readInt();
		m_strName = source.readString();
		m_strAddr = source.readString();
		m_nAddrType = source.readInt();
		m_strAddrCompact = source.readString();
		m_strJibunAddress = source.readString();
		m_strRoadAddress = source.readString();
		m_nReqType = source.readInt();
		m_nFromType = source.readInt();
		m_nDistance = source.readInt();
		// Only a stored 1 restores true.
		m_bInProgress = (source.readInt() == 1)?true:false;
		m_strICode = source.readString();

		// w3wWords is the final field on both sides; a new field must be added at the same
		// position in both methods.
		w3wWords = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeInt(m_nRegX);
		dest.writeInt(m_nRegY);
		dest.writeString(m_strName);
		dest.writeString(m_strAddr);
		dest.writeInt(m_nAddrType);
		dest.writeString(m_strAddrCompact);
		dest.writeString(m_strJibunAddress);
		dest.writeString(m_strRoadAddress);
		dest.writeInt(m_nReqType);
		dest.writeInt(m_nFromType);
		dest.writeInt(m_nDistance);
		// The boolean is written as a 1/0 int for the constructor to read back.
		dest.writeInt((m_bInProgress == true)?1:0);
		dest.writeString(m_strICode);

		dest.writeString(w3wWords);
	}
}
