/*
 * Adapts a POIBaseObj record into a search result row with a cached, keyword-highlighted title,
 * address forms built from the record's four address parts, and sub-place presence taken from the
 * record. Two info rows show distance and category, and the category text depends on a
 * parking-link flag passed in through getInfos. Only the base state and the record travel through
 * the Parcel, so the cached title is built again after a restore.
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
import com.melvotor.adapter.search.data.rsearch.POIBaseObj;
import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.pritabex.melvotor.R;

import java.util.ArrayList;

public class ViewDataPOITel extends AbsRsearchMainView implements Parcelable {

	private POIBaseObj m_objPOI;
	/**
	 * Cache for getMainTitle; null until the first call and never parceled.
	 */
	private SpannedString m_spannedMain;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Read back in this order by the Parcel constructor, after the base state.
		dest.writeParcelable(m_objPOI, 0);
	}

	public ViewDataPOITel(POIBaseObj data, int inaviAuto) {
		m_objPOI = data;
		setRequestType(inaviAuto);
	}

	public ViewDataPOITel(Parcel src) {
		super(src);
		m_objPOI = src.readParcelable(POIBaseObj.class.getClassLoader());
	}

	@Override
	public boolean hasSubPoiData() {
		// Delegates to the record, so it needs a non-null m_objPOI.
		return m_objPOI.getHassubpoi();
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
	 * Empty or "000" gives null. Code "360" with the flag set hides the category when any external
	 * link's site starts with "PARKING", e.g. sites "WEB" and "PARKING_1" give null; a null link
	 * list, no such site, or the flag unset all show getCatename.
	 */
	private CharSequence getCateStr(boolean isInaviParkLink) {
		String strCateCode = m_objPOI.getCatecodeForDP();

		if (TextUtils.isEmpty(strCateCode) || strCateCode.equalsIgnoreCase("000")) { // 무의미
			return null;
		} else if (isInaviParkLink && strCateCode.equalsIgnoreCase("360")) {
			ArrayList<ExternalLinkObj> arrExternalLink = m_objPOI.getExternalLink();
			if (arrExternalLink == null) {
				return m_objPOI.getCatename();
			}
			for (int i = 0; i < arrExternalLink.size(); i++) {
				ExternalLinkObj elObj = arrExternalLink.get(i);

				String strSite = elObj.getSite();

				if (strSite != null && strSite.startsWith("PARKING")) {
					return null;
				}
			}

			return m_objPOI.getCatename();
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
		// translate is ignored; only the four address parts shape the result.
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
		// getMainTitle never returns null here, so this always yields the cached title.
		return getMainTitle() != null ? getMainTitle() : "";
	}

	@Override
	public CharSequence getOldAddr() {
		// getOldAddr passes 1 and getNewAddr passes 0 as the last getAddress argument; nothing
		// else differs.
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
	 * Empty or "0" gives no text. A negative distance like -5 fails isDigitsOnly and shows as
	 * "-5m". Digit strings go through UnitUtils.formatDistance.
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
		// The string comes from Integer.toString, so a digits-only value always fits back into
		// parseInt.
		return UnitUtils.formatDistance(Integer.parseInt(distance.toString()), true);
	}

	@Override
	public CharSequence getMainTitle() {
		// Built once: the keyword highlight is fixed by the first call, so a later keyword change
		// does not show until a new instance, such as one restored from a Parcel, builds it again.
		if (m_spannedMain == null) {
			{
				String strMain = "" + m_objPOI.getName1();
				SpannableString spStl = TextHelper.highlightKeywords(getKeyword(), strMain, SPAN_TEXT_COLOR);
				if (spStl == null) {
					m_spannedMain = new SpannedString(strMain);
				} else {
					m_spannedMain = new SpannedString(spStl);
				}
			}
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
		return 2;
	}

	@Override
	public CharSequence getInfos(int i, boolean isInaviParkLink) {
		if (m_objPOI == null) {
			return null;
		}
		// The flag reaches only the category row at position 1.
		return getNormalCaseInfo(i, isInaviParkLink);
	}

	private CharSequence getNormalCaseInfo(int position, boolean isInaviParkLink) {
		switch (position) {
		case 0:
			return getDistanceStr();
		case 1:
			return getCateStr(isInaviParkLink);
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
				// Uses the same code as the text but no flag, so "360" still gets tkl_360 if that
				// drawable exists, whatever the parking flag says.
				int imgItem = getResIdByString(String.format("tkl_%s", strCateCode));
				return imgItem;
			}
		}
		return 0;
	}

	private int getResIdByString(String IconName) {
		try {
			// NoSuchFieldException and IllegalAccessException both map to 0, meaning no icon.
			return R.drawable.class.getField(IconName).getInt(null);
		} catch (IllegalAccessException e) {
			return 0;
		} catch (NoSuchFieldException e) {
			return 0;
		}
	}

	@Override
	public String getDistance() {
		// Needs a non-null m_objPOI, as do the coordinate, id and code getters below.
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

	/**
	 * Returns the held record itself, not a copy.
	 */
	public POIBaseObj getData() {
		return m_objPOI;
	}
	
	@Override
	public ArrayList<ExternalLinkObj> getExternalLink() {
		return m_objPOI.getExternalLink();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ViewDataPOITel> CREATOR = new Creator<ViewDataPOITel>() {
		@Override
		public ViewDataPOITel createFromParcel(Parcel src) {
			return new ViewDataPOITel(src);
		}

		@Override
		public ViewDataPOITel[] newArray(int size) {
			return new ViewDataPOITel[size];
		}
	};
}
