/*
 * Holds the parameters of one search request and carries them through a Parcel. Setting the
 * keyword also classifies it as digits-only or not. The address and sort codes each keep one
 * earlier value that a rollback can restore. clear returns the fields it covers to their defaults
 * and also runs on construction.
 */
package com.melvotor.activities.search.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvotor.kt.userpoint.FormatUtils;

public class SearchCondition implements Parcelable {
	private String m_strKeyword = null;
	private String m_strSubString;
	private boolean m_bIsAutoComplete;
	/**
	 * Set only by setKeyword, clear and the Parcel constructor.
	 */
	private int m_nKeywordType = 0;

	private String m_strReqCount;
	private String m_strDepth;
	private String m_strRadius;
	private int m_nPivotX;
	private int m_nPivotY;
	private String m_strAddrCode;
	/**
	 * One level of history: each setAddrCode copies the current code here, and rollbackAddrCode
	 * moves it back.
	 */
	private String m_strPrevAddrCode;
	private String m_strSort;
	private String m_strPrevSort;
	private int m_nResultType;

	private String m_strSFlag;
	private String m_strAutoFlag;

	public SearchCondition() {
		clear();
	}

	/**
	 * m_strSubString and m_bIsAutoComplete are not reset here and keep their values. The result
	 * type resets to -1 and the two flags to "T" and "A".
	 */
	public void clear() {
		m_strKeyword = null;
		m_nKeywordType = 0;

		m_strDepth = null;
		m_strReqCount = null;

		m_nPivotX = 0;
		m_nPivotY = 0;

		m_strAddrCode = null;
		m_strPrevAddrCode = null;

		m_strSort = null;
		m_strPrevSort = null;
		
		m_nResultType = -1;
		
		m_strSFlag = "T";
		m_strAutoFlag = "A";
		
		m_strRadius = null;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getAddrCode() {
		return m_strAddrCode;
	}

	public String getAutoFlag() {
		return m_strAutoFlag;
	}

	public String getDepth() {
		return m_strDepth;
	}

	public String getKeyword() {
		return m_strKeyword;
	}

	public int getKeywordType() {
		return m_nKeywordType;
	}

	public int getPivotX() {
		return m_nPivotX;
	}

	public int getPivotY() {
		return m_nPivotY;
	}

	public String getRadius() {
		return m_strRadius;
	}

	public String getReqCount() {
		return m_strReqCount;
	}

	public int getSearchType() {
		return m_nResultType;
	}

	public String getSearchVoiceFlag() {
		return m_strSFlag;
	}

	public String getSortCode() {
		return m_strSort;
	}

	public String getSubString() {
		return m_strSubString;
	}

	public boolean isAutoComplete() {
		return m_bIsAutoComplete;
	}

	public void rollbackAddrCode() {
		// The saved value is cleared after use. So setAddrCode("11"), then setAddrCode("26"), then
		// two rollbacks give "11" and then null.
		m_strAddrCode = m_strPrevAddrCode;
		m_strPrevAddrCode = null;
	}

	public void rollbackSortCode() {
		m_strSort = m_strPrevSort;
		m_strPrevSort = null;
	}

	public void setAddrCode(String strAddrCode) {
		// The current code is saved even when the new one is equal, so a rollback afterwards
		// leaves the code unchanged.
		m_strPrevAddrCode = m_strAddrCode;
		m_strAddrCode = strAddrCode;
	}

	public void setAutoComplete(boolean bAutoComplete) {
		this.m_bIsAutoComplete = bAutoComplete;
	}

	public void setAutoFlag(String strAutoFlag) {
		m_strAutoFlag = strAutoFlag;
	}

	public void setDepth(String strDepth) {
		m_strDepth = strDepth;
	}

	public void setKeyword(String strKeyword) {
		m_strKeyword = strKeyword;
		// Keeps m_nKeywordType in step with the keyword on every change.
		analyzeKeyword();
	}

	public void setPivotX(int nPivotX) {
		m_nPivotX = nPivotX;
	}

	public void setPivotY(int nPivotY) {
		m_nPivotY = nPivotY;
	}

	public void setRadius(String radius) {
		this.m_strRadius = radius;
	}

	public void setReqCount(String strReqCount) {
		m_strReqCount = strReqCount;
	}

	public void setSearchType(int nType) {
		m_nResultType = nType;
	}

	public void setSearchVoiceFlag(String strVoiceFlag) {
		m_strSFlag = strVoiceFlag;
	}

	public void setSortCode(int nSortCode) {
		// The int form is stored as its decimal string, so 5 becomes "5". The previous sort code
		// is saved just as in the string form.
		m_strPrevSort = m_strSort;
		m_strSort = String.valueOf(nSortCode);
	}

	public void setSortCode(String strSortCode) {
		m_strPrevSort = m_strSort;
		m_strSort = strSortCode;
	}

	public void setSubString(String strSubString) {
		m_strSubString = strSubString;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Sixteen values are written, with the radius last. Their order and types must match the
		// reads in the Parcel constructor.
		dest.writeString(m_strKeyword);
		dest.writeString(m_strSubString);
		dest.writeInt(m_bIsAutoComplete ? 1 : 0);
		dest.writeInt(m_nKeywordType);
		dest.writeString(m_strDepth);
		dest.writeString(m_strReqCount);
		dest.writeInt(m_nPivotX);
		dest.writeInt(m_nPivotY);
		dest.writeString(m_strAddrCode);
		dest.writeString(m_strPrevAddrCode);
		dest.writeString(m_strSort);
		dest.writeString(m_strPrevSort);
		dest.writeInt(m_nResultType);
		dest.writeString(m_strSFlag);
		dest.writeString(m_strAutoFlag);

		dest.writeString(m_strRadius);
	}

	public static final Creator<SearchCondition> CREATOR = new Creator<SearchCondition>() {
		@Override
		public SearchCondition createFromParcel(Parcel parcel) {
			return new SearchCondition(parcel);
		}

		@Override
		public SearchCondition[] newArray(int i) {
			return new SearchCondition[i];
		}
	};

	/**
	 * Does not call clear. Every field, including the keyword type, comes from the Parcel, so the
	 * type is restored rather than recomputed.
	 */
	public SearchCondition(Parcel parcel) {
		m_strKeyword = parcel.readString();
		m_strSubString = parcel.readString();
		m_bIsAutoComplete = parcel.readInt() == 1 ? true : false;
		m_nKeywordType = parcel.readInt();
		m_strDepth = parcel.readString();
		m_strReqCount = parcel.readString();
		m_nPivotX = parcel.readInt();
		m_nPivotY = parcel.readInt();
		m_strAddrCode = parcel.readString();
		m_strPrevAddrCode = parcel.readString();
		m_strSort = parcel.readString();
		m_strPrevSort = parcel.readString();
		m_nResultType = parcel.readInt();
		m_strSFlag = parcel.readString();
		m_strAutoFlag = parcel.readString();

		m_strRadius = parcel.readString();
	}

	// 3 when the keyword is all digits (a phone number), otherwise 2
	private int DetermineKeyword(String strKeyword) {
		// The digit test runs on the normalized keyword, while m_strKeyword itself stays as given.
		return FormatUtils.isAllDigits(FormatUtils.normalizeDigits(strKeyword)) ? 3 : 2;
	}

	private void analyzeKeyword() {
		m_nKeywordType = DetermineKeyword(m_strKeyword);
	}
}
