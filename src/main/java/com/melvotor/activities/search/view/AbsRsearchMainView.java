/*
 * Abstract base for search-result list items. It answers the result-item, POI and route-segment
 * interfaces with defaults of false, 0, null or -1, derives button icons and labels from a request
 * type, and formats addresses according to a stored preference. The sort option and keyword are
 * static, so every instance shares them and each Parcel read overwrites them. getOtherAddress
 * caches its first non-empty result per instance, while getAddress rebuilds and stores its result
 * on every call.
 */
package com.melvotor.activities.search.view;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.route.RouteSegment;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

/**
 * 검색 결과 화면의 해당되는 Data 를 보여주기 위한 형식으로 만들어 주는 View Data 를 랩핑하는 추상 클래스 입니다.
 * 
 */
public abstract class AbsRsearchMainView implements SearchResultItem, PoiSearchItem, Parcelable, RouteSegment {
	
	public static final int INDEX_ADD_USERPOINT = 0;
	public static final int INDEX_SHARE_POI = 1;
	public static final int INDEX_POI_INFO = 2;
	public static final int INDEX_SEARCH_POI = 3;
	
	public static final int SPAN_TEXT_COLOR				= Color.rgb(39, 114, 207);
	
	/**
	 * Shared by all instances and -1 until setSortOption is called. It is written into every
	 * Parcel and read back, so unparcelling any item replaces it for all the others.
	 */
	private static int m_nSortOpt = -1;
	
	/**
	 * Shared search keyword; null until set, and overwritten by each Parcel read.
	 */
	private static String m_strKeyword = null;
	
	/**
	 * Holds the last string built by getAddress so that it survives parcelling.
	 */
	private String m_strAddress;
	
	/**
	 * Cache for getOtherAddress; once it is non-empty, it is returned without looking at the
	 * arguments.
	 */
	private String m_strOtherAddress;
	
	private int m_nReqType;
	
	/**
	 * Set through setSub and carried through the Parcel as the int 1 or 0.
	 */
	private boolean m_bIsSub = false;
	
	public AbsRsearchMainView() {}
	
	@Override
	public boolean isEmptyItem() {
		return false;
	}

	@Override
	public boolean isVisibleButtonBar() {
		return true;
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
	public int getButtonIcon(int index) {
		// A hidden slot or an index outside 0 to 3 gives 0 instead of a drawable id.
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
		// Only the search slot gets a real label; other visible slots get an empty string and
		// hidden ones get null.
		if (index == INDEX_ADD_USERPOINT) {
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

	/**
	 * The stubs from here down answer the interfaces with neutral values, so a subclass overrides
	 * only what applies to it.
	 */
	@Override
	public boolean isPopularPOI() {
		return false;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public ArrayList<SrchRPPointObj> getSrchRPoint() {
		return null;
	}

	@Override
	public ArrayList<ExternalLinkObj> getExternalLink() {
		return null;
	}
	
	@Override
	public int getTopSpeed() {
		return 0;
	}
	
	@Override
	public int getBottomSpeed() {
		return 0;
	}
	
	@Override
	public int getRoadType() {
		return 0;
	}
	
	@Override
	public String getDPX() {
		return null;
	}
	
	@Override
	public String getDPY() {
		return null;
	}
	
	@Override
	public CharSequence getERoadNm() {
		return null;
	}
	
	@Override
	public long getDist() {
		return 0;
	}
	
	@Override
	public String getRefKeyword() {
		return null;
	}
	
	@Override
	public long getStartIdx() {
		return 0;
	}
	
	@Override
	public long getEndIdx() {
		return 0;
	}
	
	@Override
	public int getTurnCode() {
		return 0;
	}

	@Override
	public CharSequence getSRoadNm() {
		return null;
	}
	
	@Override
	public CharSequence getTurnName() {
		return null;
	}

	@Override
	public int getRefRadius() {
		return 0;
	}
	
	@Override
	public boolean isClickableInfos(int index) {
		return false;
	}
	
	@Override
	public int getInfoCount() {
		return 0;
	}

	@Override
	public CharSequence getInfos(int index, boolean isSelect) {
		return null;
	}

	@Override
	public int getInfoIcon(int index) {
		return 0;
	}

	@Override
	public boolean isProgressView() {
		return false;
	}
	
	@Override
	public CharSequence getSubOtherTitle(boolean isSelect) {
		return null;
	}
	
	/**
	 * Returns -1 rather than the 0 that the other icon stubs return.
	 */
	@Override
	public int getSubOtherTitleImage() {
		return -1;
	}
		
	/**
	 * The static setters change the value for every instance at once.
	 */
	public static void setSortOption(int nOpt) {		
		m_nSortOpt = nOpt;
	}
	

	public static int getSortOption() {		
		return m_nSortOpt;
	}
	
	/**
	 * Stored statically and shared by every instance; null clears it.
	 */
	public static void setKeyword(String strKeyword) {
		m_strKeyword = strKeyword;
	}
	
	public static String getKeyword() {
		return m_strKeyword;
	}
	
	@Override
	public int getRightButtonImage() {
		// List-row counterpart of getSearchButtonImage, with the same type groups but different
		// drawables. Type 305 gives the register button, 313 gives a report icon, and the fallback
		// is a go icon.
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
			return R.drawable.inv_list_ic_pin;
		} else if (m_nReqType == 305
				|| m_nReqType == 306
				|| m_nReqType == 308) {
			return R.drawable.inv_list_bt_regist;
		} else if (m_nReqType == 313) {
			return R.drawable.airre_selector_report_list_icon;
		} else {
			return R.drawable.selector_tkl_list_ic_go;
		}
	}
	
	@Override
	public CharSequence getRightButtonText() {		
		// Same label groups as getSearchButtonText, with 313 placed under register.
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
				|| m_nReqType == 313
				|| m_nReqType == 306
				|| m_nReqType == 308) {
			return "등록";
		} else {
			return "길찾기";
		}
	}
	
	/**
	 * Button-bar icon with the same groups as getRightButtonImage; type 303, for example, gives
	 * the pin selector here.
	 */
	public int getSearchButtonImage() {		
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
	
	public int getOtherTitleImage() {
		// The keyMySetAddr preference defaults to 0, so when nothing is stored the old-style
		// address icon is chosen; any non-zero value picks the new one.
		int nSelected = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
		if (nSelected == 0) {
			return R.drawable.tkl_listsel_ic_address_old;
		}
		return R.drawable.tkl_listsel_ic_address_new;
	}
	
	public CharSequence getSearchButtonText() {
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
				|| m_nReqType == 313
				|| m_nReqType == 306
				|| m_nReqType == 308) {
			return "등록";
		} else {
			return "길찾기";
		}
	}
	
	public boolean isBottomButtonVisible(int index) {
		// The favourite button is hidden for 305, 306, 307, 308 and 313, and share and search are
		// always visible. The info slot (2) reaches default and is always hidden here, unlike in
		// the detail view.
		int nReqType = getRequestType();

		switch (index) {
		case INDEX_ADD_USERPOINT:		// 즐겨찾기
			if (nReqType == 307) {
				return false;
			}
			if (nReqType == 305) {
				return false;
			}
			if (nReqType == 313) {
				return false;
			}
			if (nReqType == 306) {
				return false;
			}
			if (nReqType == 308) {
				return false;
			}
			break;
		case INDEX_SHARE_POI:			// SNS 공유하기
		case INDEX_SEARCH_POI:
			break;
		default:
			return false;
		}
		return true;
	}
	
	/**
	 * Until this is set the type is 0, which gives route-search labels and the go and search
	 * icons.
	 */
	public void setRequestType(int nType) {
		m_nReqType = nType;
	}
	
	public int getRequestType() {
		return m_nReqType;
	}
	
	public void setSub(boolean isSub) {
		m_bIsSub = isSub;
	}
	
	/**
	 * Returns the cached value once it is non-empty and ignores the arguments of later calls. An
	 * empty result is not reused and is rebuilt on the next call. Null is returned when both the
	 * lot and street addresses are empty.
	 */
	public String getOtherAddress(String strLotAddr, String strLotAddrSub, String strStreetAddr, String strStreetAddrSub) {
		// The cache check runs first, so after one non-empty result, new arguments have no effect
		// for this instance.
		if (!TextUtils.isEmpty(m_strOtherAddress)) {
			return m_strOtherAddress;
		}
		if (TextUtils.isEmpty(strLotAddr) && TextUtils.isEmpty(strStreetAddr)) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// Here preference 0 picks the lot address and any other value picks the street address.
		int nSelected = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
		// 지번 //
		if (nSelected == 0) {
			if (!TextUtils.isEmpty(strLotAddr)) {
				// Keeps only the text after the last space, so "A B 12-3" gives "12-3", then
				// appends the sub part after a space. If there is no space, or the only space is
				// at index 0, the method returns null without caching.
				int nStartIdx = strLotAddr.lastIndexOf(" ");
				if (nStartIdx <= 0) {
					return null;
				}
				int nLength = strLotAddr.length();
				sb.append(strLotAddr.substring(nStartIdx + 1, nLength));
				if (!TextUtils.isEmpty(strLotAddrSub)) {
					sb.append(" ").append(strLotAddrSub);
				}
			}
		} else { // 도로명 //
			if (!TextUtils.isEmpty(strStreetAddr)) {
				int nStartIdx = strStreetAddr.lastIndexOf(" ");
				if (nStartIdx <= 0) {
					return null;
				}
				int nLength = strStreetAddr.length();
				sb.append(strStreetAddr.substring(nStartIdx + 1, nLength));
				if (!TextUtils.isEmpty(strStreetAddrSub)) {
					sb.append(" ").append(strStreetAddrSub);
				}
			}
		}
		// When the chosen address is empty but the other is not, nothing is appended; preference 0
		// with only a street address, for example, stores and returns "".
		m_strOtherAddress = sb.toString();
		return sb.toString();
	}
	 
	/**
	 * Reads the same preference as getOtherAddress and passes it to the five-argument form.
	 */
	public String getAddress(String strLotAddr, String strLotAddrSub, String strStreetAddr, String strStreetAddrSub) {
		int nSelected = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
		return getAddress(strLotAddr, strLotAddrSub, strStreetAddr, strStreetAddrSub, nSelected);
	}
	
	/**
	 * Preference 0 prefers the street address plus its sub part and falls back to the lot address
	 * only when the street address is empty; any other value uses the lot address alone. Street "S
	 * 5" with sub "2F" gives "S 5 2F". If both are empty the result is "", never null.
	 */
	public String getAddress(String strLotAddr, String strLotAddrSub, String strStreetAddr, String strStreetAddrSub, int nSelected) {
		StringBuilder sb = new StringBuilder();
		// 도로명 //
		if (nSelected == 0) {
			if (!TextUtils.isEmpty(strStreetAddr)) {
				sb.append(strStreetAddr);
				if (!TextUtils.isEmpty(strStreetAddrSub)) {
					sb.append(" ").append(strStreetAddrSub);
				}
			}
			if (TextUtils.isEmpty(strStreetAddr) && !TextUtils.isEmpty(strLotAddr)) {
				sb.append(strLotAddr);
				if (!TextUtils.isEmpty(strLotAddrSub)) {
					sb.append(" ").append(strLotAddrSub);
				}
			}
		} else { // 지번 //
			if (!TextUtils.isEmpty(strLotAddr)) {
				sb.append(strLotAddr);
				if (!TextUtils.isEmpty(strLotAddrSub)) {
					sb.append(" ").append(strLotAddrSub);
				}
			}
		}
		// Each call overwrites the stored address, unlike the cache in getOtherAddress.
		m_strAddress = sb.toString();
		return sb.toString();
	}
	
    /**
     * Reads fields in writeToParcel's order; the first two go into the static fields and replace
     * the shared sort option and keyword for every instance.
     */
    public AbsRsearchMainView(Parcel in) {
    	m_nSortOpt = in.readInt();
    	m_strKeyword = in.readString();
    	m_bIsSub = (in.readInt() == 1) ? true : false;
    	m_strAddress = in.readString();
    	m_strOtherAddress = in.readString();
    	m_nReqType = in.readInt();
    }

    @Override
    public int describeContents() {
    	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The order must match the Parcel constructor: sort option, keyword, sub flag as 1 or 0,
    	// address, other address, request type.
    	dest.writeInt(m_nSortOpt);
    	dest.writeString(m_strKeyword);
    	dest.writeInt(m_bIsSub ? 1 : 0);
    	dest.writeString(m_strAddress);
    	dest.writeString(m_strOtherAddress);
    	dest.writeInt(m_nReqType);
    }
}
