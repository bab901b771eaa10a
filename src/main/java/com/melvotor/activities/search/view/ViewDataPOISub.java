/*
 * Adapts a POIBObj record into a sub entry of a search result list, marked by setSub(true). The
 * title is the place name highlighted against the search keyword, the subtitle and address forms
 * come from the record's four address parts, and two info rows show distance and category. A
 * parent name, a reference type and an expand flag, set after construction, change how
 * getMainTitle builds the name. The ctr index strings are only held for the CtrIndexed interface.
 */
package com.melvotor.activities.search.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.adapter.search.data.rsearch.ExternalLinkObj;
import com.melvotor.adapter.search.data.rsearch.POIBObj;
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class ViewDataPOISub extends AbsRsearchMainView implements Parcelable, CtrIndexed {

	private POIBObj m_objPOI;
	private SpannedString m_spannedMain;

	private String ctrIdx1;
	private String ctrIdx2_1;
	private String ctrIdx2_2;
	private String ctrSortFlag;
	String m_pName;
	/**
	 * Defaults to 0, which makes getMainTitle decorate the name; getRefType still reports 0
	 * whatever this holds.
	 */
	int m_Reftype;

	/**
	 * A Boolean, so null counts as not expanded in getMainTitle.
	 */
	private Boolean bExpandItem;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Only the base state, m_objPOI, m_pName and m_Reftype travel through the Parcel, in the
		// order the Parcel constructor reads them; the ctr strings and bExpandItem come back null.
		dest.writeParcelable(m_objPOI, 0);
		dest.writeString(m_pName);
		dest.writeInt(m_Reftype);
	}

	public ViewDataPOISub(POIBObj data, int inaviAuto) {
		m_objPOI = data;
		// m_Reftype is still 0 here, so until setM_Reftype changes it the title gets the prefix or
		// parent-name form.
		setSub(true);
		setRequestType(inaviAuto);
	}

	public ViewDataPOISub(Parcel src) {
		super(src);
		m_objPOI = src.readParcelable(POIBObj.class.getClassLoader());
		m_pName = src.readString();
		m_Reftype = src.readInt();
	}

	@Override
	public boolean hasSubPoiData() {
		return false;
	}

	@Override
	public ArrayList<SrchRPPointObj> getSrchRPoint() {
		return m_objPOI.getRoutePoints();
	}

	@Override
	public int getRefType() {
		return 0;
	}

	/**
	 * Returns null for an empty code, "000" or "360", so those rows get no category text; any
	 * other code, e.g. "123", shows getCatename. The icon lookup in getNormalCaseIcon does not
	 * skip "360".
	 */
	private CharSequence getCateStr() {
		String strCateCode = m_objPOI.getCatecodeForDP();

		if (TextUtils.isEmpty(strCateCode) || strCateCode.equalsIgnoreCase("000")) { // 무의미
			return null;
		} else if (strCateCode.equalsIgnoreCase("360")) {
			return null;
		} else {
			return m_objPOI.getCatename();
		}
	}

	@Override
	public CharSequence getSubTitle() {
		return getSubTitle(false);
	}

	@Override
	public CharSequence getSubTitle(boolean translate) {
		// The translate flag is not used; the result depends only on the four address parts.
		return getAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun());
	}

	@Override
	public int getSubOtherTitleImage() {
		return getOtherTitleImage();
	}

	@Override
	public CharSequence getSubOtherTitle(boolean translate) {
		return getOtherAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun());
	}

	@Override
	public CharSequence getRPointName() {
        // getMainTitle here never returns null, so the empty fallback is not reached, and each
        // call builds the title twice.
        return getMainTitle() != null ? getMainTitle() : "";
	}

	@Override
	public CharSequence getOldAddr() {
		// Old and new address differ only in the selector passed to the five-argument getAddress:
		// 1 here, 0 in getNewAddr.
		return roadAddress(1);
	}

	@Override
	public CharSequence getNewAddr() {
		return roadAddress(0);
	}

	private CharSequence roadAddress(int roadAddr) {
		return getAddress(m_objPOI.getAddress(), m_objPOI.getJibun(), m_objPOI.getRoadname(), m_objPOI.getRoadjibun(), roadAddr);
	}

	/**
	 * getDistance turns an int into text, so the string is never empty and parseInt cannot fail; 0
	 * gives null, -5 gives "-5m", and 1500 goes to UnitUtils.formatDistance.
	 */
	public CharSequence getDistanceStr() {
		String distance = getDistance();
		if (TextUtils.isEmpty(distance)) {
			return null;
		}
		if ("0".equalsIgnoreCase(distance.toString())) {
			return null;
		}
		if (!TextUtils.isDigitsOnly(distance)) {
			return distance + "m";
		}
		return UnitUtils.formatDistance(Integer.parseInt(distance.toString()), true);
	}

	@Override
	public CharSequence getMainTitle() {
		// Built anew on every call instead of cached, so a change made with setM_pName,
		// setM_Reftype or setbExpandItem shows on the next call.
		String strMain = m_objPOI.getName1();
		if (m_Reftype == 0) {
			if (Boolean.TRUE.equals(bExpandItem)) {
				// expanded: append the parent name
				if (!TextUtils.isEmpty(m_pName)) {
					strMain = strMain + " (" + m_pName + ")";
				}
			} else {
				strMain = "\u3134 " + strMain;
			}
		}
		SpannableString spStl = TextHelper.highlightKeywords(getKeyword(), strMain, SPAN_TEXT_COLOR);
		// When highlightKeywords returns null the plain name is wrapped instead, so the result is
		// never null.
		if (spStl == null) {
			m_spannedMain = new SpannedString(strMain);
		} else {
			m_spannedMain = new SpannedString(spStl);
		}
		return m_spannedMain;
	}

	@Override
	public int getInfoIcon(int i) {
		if (m_objPOI == null) {
			return 0;
		}
		return getNormalCaseIcon(i);
	}

	@Override
	public int getInfoCount() {
		// Matches the two positions getNormalCaseInfo and getNormalCaseIcon handle: 0 for
		// distance, 1 for category.
		return 2;
	}

	@Override
	public CharSequence getInfos(int i, boolean locationMode) {
		if (m_objPOI == null) {
			return null;
		}
		// The mode flag is ignored; only the position picks the row.
		return getNormalCaseInfo(i);
	}

	private CharSequence getNormalCaseInfo(int position) {
		switch (position) {
		case 0:
			return getDistanceStr();
		case 1:
			return getCateStr();
		}
		return null;
	}

	public int getNormalCaseIcon(int position) {
		switch (position) {
		case 0:
			return R.drawable.search_iv_dist;
		case 1:
			if (m_objPOI == null) {
				return 0;
			}
			{
				String strCateCode = m_objPOI.getCatecodeForDP();
				if (TextUtils.isEmpty(strCateCode)){
					return 0;
				}
				if (strCateCode.equalsIgnoreCase("000")) {
					return 0;
				}
				// Category icons are looked up by name: code "123" becomes the drawable field
				// tkl_123, and a code with no such field yields 0 through getResIdByString.
				int imgItem = getResIdByString(String.format("tkl_%s", strCateCode));
				return imgItem;
			}
		}
		return 0;
	}

	private int getResIdByString(String IconName) {
		try {
			// Reads the static int field of R.drawable by reflection, with null as the instance
			// since the field is static; a missing name gives 0.
			return R.drawable.class.getField(IconName).getInt(null);
		} catch (IllegalAccessException e) {
			return 0;
		} catch (NoSuchFieldException e) {
			return 0;
		}
	}

	@Override
	public String getDistance() {
		// Like the coordinate, id and code getters below, this dereferences m_objPOI without a
		// check, so it needs a non-null record; getInfoIcon, getInfos and isPopularPOI guard
		// against null instead.
		return Integer.toString(m_objPOI.getDistance());
	}

	@Override
	public String getDPX() {
		return m_objPOI.getDpx();
	}

	@Override
	public String getDPY() {
		return m_objPOI.getDpy();
	}

	@Override
	public String getRPX() {
		return m_objPOI.getRpx();
	}

	@Override
	public String getRPY() {
		return m_objPOI.getRpy();
	}

	@Override
	public int getPOIID() {
		return m_objPOI.getPoiid();
	}

	@Override
	public String getCateCode() {
		return m_objPOI.getCatecode();
	}

	@Override
	public String getAdminCode() {
		return m_objPOI.getAdmcode();
	}

	@Override
	public boolean isPopularPOI() {
		if (m_objPOI == null) {
			return false;
		}
		return m_objPOI.isPopularity();
	}

	public String getCateName() {
		return m_objPOI.getCatename();
	}

	/**
	 * Returns the held record itself, not a copy, so changes to it show through this row.
	 */
	public POIBaseObj getData() {
		return m_objPOI;
	}
	
	@Override
	public ArrayList<ExternalLinkObj> getExternalLink() {
		return m_objPOI.getExternalLink();
	}

	/**
	 * The ctr getters and setters just hold strings for CtrIndexed; nothing else in this class
	 * reads them.
	 */
	@Override
	public String getCtrIdx1() {
		return ctrIdx1;
	}

	@Override
	public String getCtrIdx2_1() {
		return ctrIdx2_1;
	}

	@Override
	public String getCtrIdx2_2() {
		return ctrIdx2_2;
	}

	@Override
	public String getCtrSortFlag() {
		return ctrSortFlag;
	}

	@Override
	public void setCtrIdx1(String idx1) {
		ctrIdx1 = idx1;
	}

	@Override
	public void setCtrIdx2_1(String idx2_1) {
		ctrIdx2_1 = idx2_1;
	}

	@Override
	public void setCtrIdx2_2(String idx2_2) {
		ctrIdx2_2 = idx2_2;
	}

	@Override
	public void setCtrSortFlag(String sortFlag) {
		ctrSortFlag = sortFlag;
	}

	public static final Creator<ViewDataPOISub> CREATOR = new Creator<ViewDataPOISub>() {
		@Override
		public ViewDataPOISub createFromParcel(Parcel src) {
			return new ViewDataPOISub(src);
		}

		@Override
		public ViewDataPOISub[] newArray(int size) {
			return new ViewDataPOISub[size];
		}
	};

	public int getM_Reftype() {
		return m_Reftype;
	}

	public String getM_pName() {
		return m_pName;
	}

	public Boolean getbExpandItem() {
		return bExpandItem;
	}

	public void setM_Reftype(int m_Reftype) {
		this.m_Reftype = m_Reftype;
	}

	public void setM_pName(String m_pName) {
		this.m_pName = m_pName;
	}

	public void setbExpandItem(Boolean bExpandItem) {
		this.bExpandItem = bExpandItem;
	}

}
