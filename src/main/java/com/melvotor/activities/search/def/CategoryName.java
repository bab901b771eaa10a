/*
 * Defines fixed Korean label strings for search categories as public constants; the class holds no
 * state or behavior.
 */
package com.melvotor.activities.search.def;

public class CategoryName {
	public static final String ACCOMMODATION		= "숙박";
	public static final String EATERY			= "음식점";
	/**
	 * HOSPITAL_AND_PHARMACY and PHARMACY are different strings, so an exact string comparison
	 * against one never matches the other.
	 */
	public static final String HOSPITAL_AND_PHARMACY	= "병원/약국";
	public static final String PHARMACY			= "약국";
	public static final String CONVENIENCE_STORE		= "편의점";
	public static final String BANK_ATM			= "은행/ATM";
	public static final String EV_STATION			= "전기차 충전소";
	public static final String GAS_STATION			= "주유소";
	public static final String DISCOUNT_MART		= "대형마트";
	public static final String CAR_WASH			= "세차장";
	public static final String PARKING_LOT			= "주차장";
	public static final String RESTROOM			= "화장실";
	public static final String MANGO_PLATE			= "망고플레이트";
	public static final String LPG_STATION			= "LPG";
}
