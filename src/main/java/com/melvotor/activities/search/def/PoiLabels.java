/*
 * Defines Korean display names used as POI category names. PoiCategoryManager's name lookups
 * compare against these strings, and names that SpecialPlateChecker flags are mapped to
 * LABEL_MANGO_PLATE first.
 */
package com.melvotor.activities.search.def;

public class PoiLabels {
	public static final String LABEL_EV_CHARGING_STATION = "전기차 충전소";
	public static final String LABEL_GAS_STATION = "주유소";
	public static final String LABEL_LPG = "LPG";
	public static final String LABEL_PARKING = "주차장";
	public static final String LABEL_CAR_WASH = "세차장";
	public static final String LABEL_RESTAURANT = "음식점";
	public static final String LABEL_LODGING = "숙박";
	public static final String LABEL_SUPERMARKET = "대형마트";
	public static final String LABEL_CONVENIENCE_STORE = "편의점";
	/**
	 * Category names are compared as whole strings, so this combined label never equals
	 * LABEL_PHARMACY.
	 */
	public static final String LABEL_HOSPITAL_PHARMACY = "병원/약국";
	public static final String LABEL_PHARMACY = "약국";
	public static final String LABEL_BANK_ATM = "은행/ATM";
	public static final String LABEL_RESTROOM = "화장실";
	public static final String LABEL_MANGO_PLATE = "망고플레이트";
}
