/*
 * Describes one pending download, keyed by route table index and ID. Its name field holds a middle
 * road name, an advanced road name, voice data or an off-route road name, as the DOWN_TYPE
 * constants list. It also carries a retry count and a tried flag, both read and written through
 * plain accessors.
 */
package com.melvotor.adapter.guide.data;

import com.pritabex.melvotor.air_util;
import com.tw.sg.JDownLoadInfo;

public class NaviDownLoadInfo {

	public static final int DOWN_TYPE_DIRECTION_NAME = 1; // 중형도로명
	public static final int DOWN_TYPE_ZOOMVIEW_NAME = 2;  // 고급도로명
	public static final int DOWN_TYPE_VR = 3;				//보이스
	public static final int DOWN_TYPE_REST_NAME = 4; // 경로 이탈 시 진행 방향의 도로명

	public int mNRtblIndex; // Route Table 인덱스
	public int mNID; // 구분 ID
	public String mBArrName; // 중용 도로명 / 고급 도로명 / Voice Type에 따라 달라짐.
	public int mNRetryCnt; // 재시도 횟수 
	public boolean mBTried; // 플레그

	public NaviDownLoadInfo() {
		init();
	}

	/**
	 * Both filled constructors start the retry count at 3 and the tried flag at false.
	 */
	public NaviDownLoadInfo(int rtblIndex, int ID, String arrName) {
		mNRtblIndex = rtblIndex;
		mNID = ID;
		mBArrName = arrName;
		mNRetryCnt = 3;
		mBTried = false;
	}

	public NaviDownLoadInfo(JDownLoadInfo info) {
		mNRtblIndex = info.m_nRtblIndex;
		mNID = info.m_nID;
		// The name is taken from JDownLoadInfo and passed through air_util.EUC2UTF before being
		// stored.
		mBArrName = air_util.EUC2UTF(info.m_bArrName);
		mNRetryCnt = 3;
		mBTried = false;
	}

	/**
	 * Leaves mNRetryCnt untouched, so the no-argument constructor leaves it at 0 while the other
	 * constructors set 3. The name becomes empty, not null.
	 */
	public void init() {
		mNRtblIndex = 0;
		mNID = 0;
		mBArrName = "";
		mBTried = false;
	}

	public int getmNRtblIndex() {
		return mNRtblIndex;
	}

	public void setmNRtblIndex(int mNRtblIndex) {
		this.mNRtblIndex = mNRtblIndex;
	}

	public int getmNID() {
		return mNID;
	}

	public void setmNID(int mNID) {
		this.mNID = mNID;
	}

	public String getmBArrName() {
		return mBArrName;
	}

	public void setmBArrName(String mBArrName) {
		this.mBArrName = mBArrName;
	}

	public int getmNRetryCnt() {
		return mNRetryCnt;
	}

	public void setmNRetryCnt(int mNRetryCnt) {
		this.mNRetryCnt = mNRetryCnt;
	}

	public boolean getmBTried() {
		return mBTried;
	}

	public void setmBTried(boolean mBTried) {
		this.mBTried = mBTried;
	}

}
