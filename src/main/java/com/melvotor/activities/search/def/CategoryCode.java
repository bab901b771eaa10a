/*
 * String codes for place categories, each "C" followed by four digits. A top-level code ends in
 * "00", and its sub-codes use the same hundred, as in gas C0100 with brands C0101 to C0105.
 */
package com.melvotor.activities.search.def;

public class CategoryCode {
	public static final String GAS_STATION_SK = "C0101";
	public static final String GAS_STATION_S_OIL = "C0102";
	public static final String GAS_STATION_HYUNDAI = "C0103";
	public static final String GAS_STATION_GS = "C0104";
	public static final String GAS_STATION_NONGHYUP = "C0105";

	public static final String GAS_STATION = "C0100";
	public static final String LPG_STATION = "C0200";
	/**
	 * Same value as EVC_STATION, "C0250".
	 */
	public static final String EV_STATATION = "C0250";

	public static final String LPG_STATION_SK = "C0201";
	public static final String LPG_STATION_S_OIL = "C0202";
	public static final String LPG_STATION_HYUNDAI = "C0203";
	public static final String LPG_STATION_GS = "C0204";
	public static final String LPG_STATION_E1 = "C0205";
	
	public static final String EVC_STATION = "C0250";
	
	/**
	 * All four charger kinds share "C0250" with EVC_STATION, so a code alone cannot tell the
	 * charger kind.
	 */
	public static final String EVC_STATION_AC_SLOW = "C0250"; 		// AC 완속
	public static final String EVC_STATION_AC_THREE_PHASE = "C0250"; // AC 3상
	public static final String EVC_STATION_DC_COMBO = "C0250"; 		// DC 콤보
	public static final String EVC_STATION_DC_CHADEMO = "C0250"; 	// DC 차데모
	
	public static final String PARKING_LOT = "C0300";
	public static final String PARKING_LOT_CHARGED = "C0301";
	public static final String PARKING_LOT_FREE = "C0302";
	public static final String PARKING_LOT_FREE_BY_THE_HOUR = "C0303";
	public static final String GARAGE = "C0400";
	public static final String CAR_WASH = "C0500";
	public static final String INAVI_AS = "C0600";

	public static final String PUBLIC_OFFICE		= "C0700";
	public static final String BANK 				= "C0800";
	/**
	 * Categories uses this code for its bank/ATM entry. It differs from BANK "C0800" and ATM
	 * "C2200".
	 */
	public static final String BANK_ATM 			= "C0899";

	public static final String EATERY 				= "C1100";
	public static final String  ACCOMMODATION 		= "C1200";
	public static final String RESTROOM 			= "C1500";
	
	public static final String CONVENIENCE_STORE 	= "C1800";
	public static final String HOSPITAL_AND_PHARMACY = "C2800";

	/**
	 * A prefix covers the codes that start with it. "C01" covers C0100 to C0199. "C020" covers
	 * C0200 to C0209, which takes in the LPG codes but not C0250. "C025" matches the EV code
	 * "C0250".
	 */
	public static final String PREFIX_GAS_STATION = "C01";
	public static final String PREFIX_LPG_STATION = "C020";
	public static final String PREFIX_EVC_STATION = "C025";

	public static final String DISCOUNT_MART = "C1700";
	/**
	 * HOSPITAL and PHARMACY have their own codes, while the combined Categories entry uses
	 * HOSPITAL_AND_PHARMACY "C2800".
	 */
	public static final String HOSPITAL 			= "C0900";
	public static final String PHARMACY 			= "C1000";

	public static final String SUBWAY = "C1600";
	public static final String REST_AREA 			= "C1300";
	public static final String SAUNA = "C1400";
	public static final String CULTURE_AND_ART 		= "C2100";
	public static final String ATM = "C2200" ;
	public static final String COMMUNITY_SVC_CENTER = "C2300";
	public static final String POST_OFFICE = "C2400";
	public static final String SENIOR_CITIZEN_CENTER = "C2500";
	public static final String POLICE_OFFICE = "C2600";
	public static final String DAYCARE_CENTER = "C2700";
	public static final String FAMILY_RESTAURANT = "C1900";
	public static final String FAST_FOOD = "C2000";
	public static final String VMS = "C3001";
	public static final String CCTV = "C3000";
	/**
	 * Code for the category that Categories maps names recognized by MangoFilter onto by title.
	 */
	public static final String MANGO_PLATE = "C4000";
}
