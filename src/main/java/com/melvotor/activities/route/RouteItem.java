/*
 * Route-guidance list entry that serves as a search-result row, a button-info source and a marker
 * at once. setData fills the display fields and the numeric values. The plain getters return those
 * fields unchanged. Most interface methods return fixed empty values. getButtonText chooses its
 * labels from mIsIncludeFreeRP.
 */
package com.melvotor.activities.route;

import com.melvotor.activities.search.view.ButtonInfoSource;
import com.melvotor.activities.search.view.SearchResultItem;
import com.pritabex.melvotor.Marker;

/**
 * 경로안내 리스트아이템 정보
 */
public class RouteItem implements SearchResultItem, ButtonInfoSource, Marker {
	// 아이템 이름
	String mTitle = null;
	// 아이템 주소(부제목)
	String mAddress = null;
	// 아이템 상세정보
	String mDetail = null;

	/**
	 * Left unchanged by setData, so it must be set separately through setRid.
	 */
	String mRid = null;

	int m_nRegX = 0;

	int m_nRegY = 0;

	int mDist = 0;

	int mPay = 0;

	int mTime = 0;

	boolean mIsIncludeFreeRP = false;
	
	/**
	 * A new item starts unselected and valid.
	 */
	private boolean isSelected = false;
	private boolean isValid = true;

	@Override
	public CharSequence getButtonText(int index) {
		// With the flag set, only index 0 has a label, the user-route one. Without the flag, index
		// 0 is the free-road label and index 1 is the user-route label. For example, flag true
		// with index 1 falls through and returns null.
		if (mIsIncludeFreeRP) {
			switch (index) {
			case 0:
				return "사용자경로설정";
			}
		} else {
			switch (index) {
			case 0:
				return "무료도로";
			case 1:
				return "사용자경로설정";
			}
		}
		
		return null;

	}

	public String getDetail() {
		return mDetail;
	}

	public int getDist() {
		return mDist;
	}

	@Override
	public CharSequence getMainTitle() {
		return mTitle;
	}

	public int getPay() {
		return mPay;
	}

	public int getRegX() {
		return m_nRegX;
	}

	public int getRegY() {
		return m_nRegY;
	}

	public String getRid() {
		return mRid;
	}

	@Override
	public CharSequence getSubTitle() {
		// Passes false, although the overload ignores the flag and always returns mAddress.
		return getSubTitle(false);
	}

	public int getTime() {
		return mTime;
	}

	public boolean isSelected() {
		return isSelected;
	}
	
	public boolean isValid() {
		return isValid;
	}

	/**
	 * Overwrites these eight fields only. The rid, the free-road flag, the selection and the
	 * validity keep their earlier values.
	 */
	public void setData(String title, String address, String detail, int regX,
			int regY, int dist, int pay, int time) {
		mTitle = title;
		mAddress = address;
		mDetail = detail;
		m_nRegX = regX;
		m_nRegY = regY;
		mDist = dist;
		mPay = pay;
		mTime = time;
	}

	public void setDetail(String detail) {
		mDetail = detail;
	}

	public void setIncludeFreeRP(boolean isIncludeFreeRP) {
		mIsIncludeFreeRP = isIncludeFreeRP;
	}

	public void setRid(String rid) {
		mRid = rid;
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	@Override
	public int getButtonIcon(int index) {
		return 0;
	}

	@Override
	public CharSequence getDistance() {
		return null;
	}

	@Override
	public int getInfoCount() {
		return 0;
	}

	@Override
	public int getInfoIcon(int index) {
		return 0;
	}

	@Override
	public CharSequence getInfos(int index, boolean isShortAddr) {
		return null;
	}

	@Override
	public int getRightButtonImage() {
		return 0;
	}

	@Override
	public CharSequence getRightButtonText() {
		return null;
	}

	@Override
	public CharSequence getSubOtherTitle(boolean isShortAddr) {
		return null;
	}

	@Override
	public int getSubOtherTitleImage() {
		// Returns -1, where the other image getters return 0.
		return -1;
	}

	@Override
	public CharSequence getSubTitle(boolean isShortAddr) {
		return mAddress;
	}

	@Override
	public boolean isClickableInfos(int index) {
		return false;
	}

	@Override
	public boolean isEmptyItem() {
		return false;
	}

	@Override
	public boolean isEnableButton(int index) {
		// True for 0 and 1 whatever mIsIncludeFreeRP is, so enablement does not follow which
		// labels exist.
		if (0 == index || 1 == index) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isPopularPOI() {
		return false;
	}

	@Override
	public boolean isProgressView() {
		return false;
	}

	@Override
	public boolean isVisibleButton(int index) {
		// Always false, so no single button is reported visible, whatever isEnableButton says.
		return false;
	}

	@Override
	public boolean isVisibleButtonBar() {
		return false;
	}
}
