/*
 * Holds one selectable route entry (title, address, detail text, route id, coordinates, distance,
 * pay and time), filled through setData and the setters. It hands that entry to search list views
 * through the IMainView and IDetailView getters. Most of those interface getters return fixed
 * values. Only the title, address, button text and button enablement draw on stored state. The
 * free-road flag set by setIncludeFreeRP decides which button labels are offered, while selection
 * and validity are flags kept for the caller.
 */
package com.melvotor.activities.route;

import com.melvotor.activities.search.view.IDetailView;
import com.melvotor.activities.search.view.IMainView;
import com.pritabex.melvotor.NaviObj;

public class SelectViewItem implements IDetailView, IMainView, NaviObj  {
	String		mTitle = null;
	String		mAddress = null;
	String 		mDetail = null;
	String		mRid = null;
	int 		m_nRegX = 0;
	int 		m_nRegY = 0;
	int 		mDist = 0;
	int 		mPay = 0;
	int 		mTime = 0;
    boolean     mIsIncludeFreeRP = false;
    /**
     * Selection starts off and validity starts on, so a newly built item counts as a usable but
     * unselected route until the caller changes them.
     */
    private boolean  isSelected = false;
    private boolean  isValid    = true;

	/**
	 * The price argument is stored as the detail text, so calling setDetail afterwards replaces
	 * it, and calling setData after setDetail discards the earlier detail.
	 */
	public void setData(String name, String address, String price, int regX, int regY, int nDist, int nPay, int nTime)
	{
		this.mTitle = name;
		this.mAddress = address;
		this.mDetail = price;
		this.m_nRegX = regX;
		this.m_nRegY = regY;
		this.mDist = nDist;
		this.mPay = nPay;
		this.mTime = nTime;
	}

	public void setDetail(String detail)
	{
		mDetail = detail;
	}

	public void setRid(String rid)
	{
		mRid = rid;
	}

    public void setIncludeFreeRP(boolean isIncludeFreeRP)
    {
        mIsIncludeFreeRP = isIncludeFreeRP;
    }

	public String getDetail()
	{
		return mDetail;
	}

	public int getRegX()
	{
		return m_nRegX;
	}

	public int getRegY()
	{
		return m_nRegY;
	}

	public int getDist()
	{
		return mDist;
	}

	public int getPay()
	{
		return mPay;
	}

	public int getTime()
	{
		return mTime;
	}

	public String getRid()
	{
		return mRid;
	}

    /**
     * 사용자 경로가 유효한지 여부
     */
    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * 버튼의 노출 이미지 반환
     */
    @Override
    public int getButtonIcon(int index) {
        if (mIsIncludeFreeRP) {

            if (index == 0) {
                return 0;
            }
        } else {
            if (index == 0) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 버튼의 텍스트 명 반환
     */
    @Override
    public CharSequence getButtonText(int index) {
        // With the free-road flag set, index 0 gives the user route setting label and every other
        // index gives null. Without it, index 0 gives the free road label, index 1 the user route
        // setting label, and any other index null.
        if (mIsIncludeFreeRP) {

            if (index == 0) {
                return "사용자경로설정";
            }
        } else {
            if (index == 0) {
                return "무료도로";
            } else if (index == 1) {
                return "사용자경로설정";
            }
        }
        return null;
    }

    @Override
    public CharSequence getMainTitle() {
        return mTitle;
    }

    /**
     * 상단 회색 문구 명 반환.
     */
    @Override
    public CharSequence getSubTitle() {
        // Delegates with false, but the overload ignores its flag and returns the address either
        // way, so both forms give the same text.
        return getSubTitle(false);
    }

    @Override
    public CharSequence getSubTitle(boolean isVoiceView) {
        return mAddress;
    }

    /**
     * 서브 목록의 타이틀명.
     */
    @Override
    public CharSequence getSubOtherTitle(boolean isVoiceView) {
        return null;
    }

    @Override
    public int getSubOtherTitleImage() {
        return -1;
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
    public int getInfoIcon(int viewIdx) {
        return 0;
    }

    @Override
    public CharSequence getInfos(int viewIdx, boolean isVoiceView) {
        return null;
    }

    @Override
    public boolean isClickableInfos(int viewIdx) {
        return false;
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
    public boolean isVisibleButtonBar() {
        return false;
    }

    @Override
    public boolean isVisibleButton(int index) {
        return false;
    }

    @Override
    public boolean isEnableButton(int index) {
        // Indices 0 and 1 report enabled whichever label set is shown, although with the free-road
        // flag getButtonText has text only for index 0.
        if (index == 0 || index == 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEmptyItem() {
        return false;
    }

    @Override
    public boolean isProgressView() {
        return false;
    }

    @Override
    public boolean isPopularPOI() {return false;}


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

}
