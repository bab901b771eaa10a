/*
 * Mutable holder for one address or place search result: thirty public String fields plus two
 * arrays of code/name sub-items. Most setters store String.format("%s", str), which turns a null
 * argument into the text "null" rather than a null field; only setAddress also trims. Some getters
 * substitute defaults for null and write the default back. The public fields can also be assigned
 * directly, which bypasses these setters.
 */
package com.melvotor.adapter.search.data.oldsearch;

public class OldSearchResult {
	public String roadName;     // 도로명
	public String cityName;     // 시/도/시군구
	public String zipCode;      // 우편번호
	public String districtName;	// 시군구명
	public String fullAddress;	// 풀 주소
	public String poiName;		// 관심지명
	public String phone;		// 대표 전화
	public String tel;			// 전화
	public String fax;			// 팩스
	public String homepage;		// 홈페이지
	public String detail;		// 관련 정보(설명 정보)
	public String extraInfo;	// 기타 정보
	public String address;		// 주소
	public String lotNumber;    // 본번
	public String buildingName; // 빌딩명
	public String subAddress;	// 부번
	public String dong;			// 법정동
	public String roadCode;
	public String ri;			// 법정리
	public String eupMyeon;		// 읍면
	public String streetAddr;
	public String areaCode;		// 지역 코드
	public String areaName;
	public String sidoName;
	public String sigunguName;
	public String rpLabel;		// 라벨 정보
	public String apartName;	// 아파트 명칭
	public String roadSubName;	// 도로  명
	public String buildingNo;	// 건물번호
	public String mainNo;

	public OldSearchSubItem [] subItems;
	public OldSearchSubItem [] tailItems;

	public String getPoiName() { return poiName; }
	public String getBuildingName() { return buildingName; }
	public String getLotNumber() { return lotNumber; }
	public String getAreaCode() { return areaCode; }
	public String getAreaName() { return areaName; }
	public String getRoadCode() { return roadCode; }

	/**
	 * Trims on store; getAddress trims again, which also covers values assigned to the public
	 * field directly.
	 */
	public void setAddress(String str) {
		address = String.format("%s", str);
		address = address.trim();
	}
	
	public void setDetail(String str) {
		detail = String.format("%s", str);
	}
	
	public void setRpLabel(String str) {
		rpLabel = String.format("%s", str);
	}
	
	public void setApartName(String str) {
		apartName = String.format("%s", str);
	}

	public void setZipCode(String str) { zipCode = String.format("%s", str); }
	public void setDistrictName(String str) { districtName = String.format("%s", str); }
	public void setCityName(String str) { cityName = String.format("%s", str); }

    public void setSubAddress(String str) {
        subAddress = String.format("%s", str);
    }

	public void setBuildingNo(String str) { buildingNo = String.format("%s", str); }
	/**
	 * A null or empty array is ignored and leaves the current items in place. Otherwise the old
	 * array's slots are cleared before it is dropped, and the elements of items are copied by
	 * reference into a new array of the same length. Later changes to the caller's array itself do
	 * not reach this object, but changes to its elements do.
	 */
	public void setSubItems(OldSearchSubItem [] items) {
		if (items == null) return;

		if (items.length == 0) return;

		if (subItems != null) {
			for (int i = 0; i < subItems.length; i++) {
				subItems[i] = null;
			}
			subItems = null;
		}
		subItems = new OldSearchSubItem[items.length];
		for (int i = 0; i < items.length; i++) {
			subItems[i] = items[i];
		}
	}
	public void setEupMyeon(String str)  { eupMyeon = String.format("%s", str); }
	public void setMainNo(String str)  { mainNo = String.format("%s", str); }
	/**
	 * Same rules as setSubItems, applied to tailItems.
	 */
	public void setTailItems(OldSearchSubItem [] items) {
		if (items == null) return;

		if (items.length == 0) return;

		if (tailItems != null) {
			for (int i = 0; i < tailItems.length; i++) {
				tailItems[i] = null;
			}
			tailItems = null;
		}
		tailItems = new OldSearchSubItem[items.length];
		for (int i = 0; i < items.length; i++) {
			tailItems[i] = items[i];
		}
	}
	public void setSidoName(String str)  { sidoName = String.format("%s", str); }
	public void setSigunguName(String str)  { sigunguName = String.format("%s", str); }
	public void setDong(String str)  { dong = String.format("%s", str); }
	public void setRi(String str)  { ri = String.format("%s", str); }
	public void setStreetAddr(String str)  { streetAddr = String.format("%s", str); }
	public void setRoadSubName(String str)  { roadSubName = String.format("%s", str); }
	public void setExtraInfo(String str)  { extraInfo = String.format("%s", str); }
	
	public void setPhone(String str)  { phone = String.format("%s", str); }
	public void setTel(String str)  { tel = String.format("%s", str); }
	public void setFax(String str)  { fax = String.format("%s", str); }
	public void setHomepage(String str)  { homepage = String.format("%s", str); }
	public void setRoadName(String str)  { roadName = String.format("%s", str); }
	public void setFullAddress(String str)  { fullAddress = String.format("%s", str); }
	public void setPoiName(String str)  { poiName = String.format("%s", str); }
	public void setBuildingName(String str)  { buildingName = String.format("%s", str); }
	public void setLotNumber(String str)  { lotNumber = String.format("%s", str); }

	public void setAreaCode(String str) {
		areaCode = String.format("%s", str);
	}

	public void setAreaName (String str) {
		areaName = String.format("%s", str);
	}

	public void setRoadCode(String str) {
		roadCode = String.format("%s", str);
	}

	/**
	 * A null address becomes an empty string, which is stored and returned. Any other value comes
	 * back trimmed, but the trimmed form is not stored.
	 */
	public String getAddress() {
		if (address == null) {
			address = "";
			return address;
		} else return address.trim();
	}
	public String getDetail() { return detail; }
	public String getRpLabel() { return rpLabel; }
	public String getApartName() { return apartName; }
	public String getZipCode() { return zipCode; }
	public String getDistrictName() { return districtName; }
	public String getCityName() { return cityName; }
    public String getSubAddress() { return subAddress; }

	/**
	 * Defaults a null building number to "0" and keeps that default. A setter call with null
	 * stores "null" instead, which this check does not replace.
	 */
	public String getBuildingNo() {
		if (buildingNo == null) buildingNo = "0";
		return buildingNo;
	}

	/**
	 * Returns null when no items are set or nIndex is at or past the end, e.g. index 3 of a
	 * 3-element array. A negative index is not checked and throws ArrayIndexOutOfBoundsException.
	 */
	public OldSearchSubItem getSubItem (int nIndex) {
		if (subItems == null) return null;
		if ((subItems.length > 0) && (subItems.length > nIndex)) return subItems[nIndex];
		else return null;
	}

	public String getEupMyeon() { return eupMyeon; }
	/**
	 * Same null-to-"0" default as getBuildingNo, also written back to the field.
	 */
	public String getMainNo() {
		if (mainNo == null) mainNo = "0";
		return mainNo;
	}

	/**
	 * Bounds rules match getSubItem.
	 */
	public OldSearchSubItem getTailItem (int nIndex) {
		if (tailItems == null) return null;
		if ((tailItems.length > 0) && (tailItems.length > nIndex)) return tailItems[nIndex];
		else return null;
	}
	
	public String getSidoName() { return sidoName; }
	public String getSigunguName() { return sigunguName; }
	public String getDong() { return dong; }
	public String getRi() { return ri; }
	public String getStreetAddr() { return streetAddr; }
	public String getRoadSubName() { return roadSubName; }
	public String getExtraInfo() { return extraInfo; }

	public String getPhone() { return phone; }
	public String getTel() { return tel; }
	public String getFax() { return fax; }
	public String getHomepage() { return homepage; }
	public String getRoadName() { return roadName; }
	public String getFullAddress() { return fullAddress; }
}
