/*
 * Abstract base for detail-screen view data that turns a request type and a show-detail flag into
 * the state of four bottom buttons. getButtonIcon and getButtonText both go through
 * isBottomButtonVisible, and a hidden slot gives 0 or null. That visibility check reads the
 * request type, and for the info slot it also reads the concrete subclass and the flag. The search
 * slot's icon and label come from getSearchButtonImage and getSearchButtonText, keyed on the same
 * request type. Both fields travel through a Parcel in a fixed order, so setRequestType and
 * showPoiDetail only show up in button results once they are set.
 */
package com.melvotor.activities.search.view;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.activities.userpoints.data.ViewDataPOIDetailPosition;
import com.pritabex.melvotor.R;

/**
 * RSearch 데이타를 바탕으로 결과 화면에 보여질 화면 View를 Wrapping 하는 객체..
 * 
 */
public abstract class AbsRsearchDetailView implements ButtonInfoSource, HolidayAware, Parcelable {
	
	/**
	 * Slot indexes shared by getButtonIcon, getButtonText and isBottomButtonVisible; any other
	 * index is treated as hidden.
	 */
	public static final int INDEX_ADD_USERPOINT = 0;
	public static final int INDEX_SHARE_POI = 1;
	public static final int INDEX_POI_INFO = 2;
	public static final int INDEX_SEARCH_POI = 3;
	
	/**
	 * Defaults to 0, which matches no group, so the search slot falls back to the search icon and
	 * route-search label and all non-info buttons stay visible.
	 */
	public int m_nReqType;
	
	/**
	 * Only the info slot reads this flag; false hides it.
	 */
	public boolean m_bShowPoiDetail;

	public static final int SPAN_TEL_TEXT_COLOR	= Color.rgb(0, 147, 223);
	public static final int SPAN_MANGO_TEXT_COLOR	= Color.rgb(233, 82, 0);
	public static final int SPAN_PLOG_TEXT_COLOR	= Color.rgb(212, 21, 52);
		
	public AbsRsearchDetailView() {}

	@Override
	public int getButtonIcon(int index) {
		// A visible slot returns a drawable id; a hidden slot or an unknown index returns 0.
		if (index == INDEX_ADD_USERPOINT) {
			return isBottomButtonVisible(INDEX_ADD_USERPOINT) ? R.drawable.selector_inv_listsel_ic_star : 0;
		} else if (index == INDEX_SHARE_POI) {
			return isBottomButtonVisible(INDEX_SHARE_POI) ? R.drawable.selector_inv_listsel_ic_share : 0;
		} else if (index == INDEX_POI_INFO) {
			return isBottomButtonVisible(INDEX_POI_INFO) ? R.drawable.selector_inv_listsel_ic_info : 0;
		} else if (index == INDEX_SEARCH_POI) {
			return isBottomButtonVisible(INDEX_SEARCH_POI) ? getSearchButtonImage() : 0;
		}
		return 0;
	}

	@Override
	public CharSequence getButtonText(int index) {
		if (index == INDEX_ADD_USERPOINT) {
			// Visible fixed slots get an empty label, so only the search slot shows text; null
			// marks a hidden slot.
			return isBottomButtonVisible(INDEX_ADD_USERPOINT) ? "" : null;
		} else if (index == INDEX_SHARE_POI) {
			return isBottomButtonVisible(INDEX_SHARE_POI) ? "" : null;
		} else if (index == INDEX_POI_INFO) {
			return isBottomButtonVisible(INDEX_POI_INFO) ? "" : null;
		} else if (index == INDEX_SEARCH_POI) {
			return isBottomButtonVisible(INDEX_SEARCH_POI) ? getSearchButtonText() : null;
		}
		return null;
	}

	@Override
	public boolean isEnableButton(int index) {
		return true;
	}

	@Override
	public boolean isVisibleButton(int index) {
		return isBottomButtonVisible(index);
	}

	@Override
	public boolean isVisibleButtonBar() {
		return true;
	}

	/**
	 * POI 상세 정보를 보여주는 화면일 경우 BottomButton의 표시를 결정하기 위해...
	 * 
	 * @param bShowPoiDetail
	 */
	public void showPoiDetail(boolean bShowPoiDetail) {		
		m_bShowPoiDetail = bShowPoiDetail;
	}
	
	public void setRequestType(int nType) {
		m_nReqType = nType;
	}
	
	public int getRequestType() {
		return m_nReqType;
	}
	
	public int getSearchButtonImage() {		
		// The first group is the union of the start, destination and waypoint groups in
		// getSearchButtonText, so they all share the pin icon. Type 313 shares the register label
		// but has its own icon. For example, type 322 gives the pin here and the destination label
		// there.
		if (m_nReqType == 301
				|| m_nReqType == 330
				|| m_nReqType == 340
				|| m_nReqType == 302
				|| m_nReqType == 322
				|| m_nReqType == 321
				|| m_nReqType == 341
				|| m_nReqType == 303
				|| m_nReqType == 304
				|| m_nReqType == 323
				|| m_nReqType == 324
				|| m_nReqType == 331
				|| m_nReqType == 334
				|| m_nReqType == 337
				|| m_nReqType == 342
				|| m_nReqType == 343
				|| m_nReqType == 344
				|| m_nReqType == 345
				|| m_nReqType == 346) {
			return R.drawable.selector_tw_list_ic_pin;
		} else if (m_nReqType == 305
				|| m_nReqType == 306
				|| m_nReqType == 308) {
			return R.drawable.inv_map_ic_regist;
		} else if (m_nReqType == 313) {
			return R.drawable.airre_selector_report_btn_icon;
		} else {
			return R.drawable.selector_tw_listsel_ic_search;
		}
	}

	public CharSequence getSearchButtonText() {
		// Labels are start point, destination, waypoint and register, with route search as the
		// fallback; these groups line up with the icon groups in getSearchButtonImage.
		if (m_nReqType == 301
				|| m_nReqType == 330
				|| m_nReqType == 340) {
			return "출발지";
		} else if (m_nReqType == 302
				|| m_nReqType == 321
				|| m_nReqType == 322
				|| m_nReqType == 341) {
			return "도착지";
		} else if (m_nReqType == 303
				|| m_nReqType == 304
				|| m_nReqType == 323
				|| m_nReqType == 324
				|| m_nReqType == 331
				|| m_nReqType == 334
				|| m_nReqType == 337
				|| m_nReqType == 342
				|| m_nReqType == 343
				|| m_nReqType == 344
				|| m_nReqType == 345
				|| m_nReqType == 346) {
			return "경유지";
		} else if (m_nReqType == 305
				|| m_nReqType == 306
				|| m_nReqType == 313
				|| m_nReqType == 308) {
			return "등록";
		} else {
			return "길찾기";
		}
	}

	/**
	 * The type is read through getRequestType, so a subclass that overrides it also changes
	 * visibility.
	 */
	public boolean isBottomButtonVisible(int index) {
		int nReqType = getRequestType();
		switch (index) {
		// Types 305, 306, 307, 308 and 313 hide the favourite button. Type 307 hides it even
		// though its search label still falls back to route search.
		case INDEX_ADD_USERPOINT:		// 즐겨찾기
			if (nReqType == 307)
				return false;
			if (nReqType == 313)
				return false;
			if (nReqType == 305)
				return false;
			if (nReqType == 306)
				return false;
			if (nReqType == 308)
				return false;
			break;
		case INDEX_SHARE_POI:			// SNS 공유하기
			break;
		case INDEX_POI_INFO:			// 부가정보
			// The info slot shows only when all four checks pass: neither detail subclass, type
			// not 310 or 312, and showPoiDetail(true) in effect.
			if (this instanceof ViewDataPOIDetailPosition) {
				return false;
			}
			if (this instanceof ViewDataPOIDetailRecentDest) {
				return false;
			}
			if (nReqType == 310)
				return false;
			if (nReqType == 312)
				return false;
			if (isPoiDetailVisible() == false) {
				return false;
			}
			break;
		case INDEX_SEARCH_POI:
			break;
		// Indexes outside 0 to 3 are hidden.
		default:
			return false;
		}
		return true;
	}

	public boolean isPoiDetailVisible() {
		return m_bShowPoiDetail;
	}
	
	
 	/**
 	 * Reads fields in the same order writeToParcel writes them, and the boolean travels as the int
 	 * 1 or 0.
 	 */
 	public AbsRsearchDetailView(Parcel in) {
 		m_nReqType = in.readInt();
 		m_bShowPoiDetail = (in.readInt() == 1) ? true : false;
	}
 
 	@Override
 	public int describeContents() {
 		return 0;
 	}
 
 	@Override
 	public void writeToParcel(Parcel dest, int flags) {
 		// The order must match the Parcel constructor: request type, then the flag.
 		dest.writeInt(m_nReqType);
 		dest.writeInt(m_bShowPoiDetail ? 1 : 0);
 	}
}
