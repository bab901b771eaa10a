/*
 * Defines POI category codes as string constants. PoiCategoryManager builds its categories from
 * some of them and compares codes as whole strings with equals, so no prefix matching takes place.
 */
package com.melvotor.activities.search.def;

public class PoiCodes {
	/**
	 * CODE_EV_CHARGER and CODE_C0250_ALT1 to ALT5 all hold the same value, so an equals check
	 * cannot tell them apart.
	 */
	public static final String CODE_EV_CHARGER = "C0250";

	/**
	 * Shorter codes such as this one never equal a five-character code like CODE_C0100 under the
	 * equals-based lookups.
	 */
	public static final String CODE_C01 = "C01";
	public static final String CODE_C4000 = "C4000";
	public static final String CODE_C0100 = "C0100";

	public static final String CODE_C0101 = "C0101";
	public static final String CODE_C0102 = "C0102";
	public static final String CODE_C0103 = "C0103";
	public static final String CODE_C0104 = "C0104";
	public static final String CODE_C0105 = "C0105";

	public static final String CODE_C020 = "C020";
	public static final String CODE_C0200 = "C0200";
	public static final String CODE_C0201 = "C0201";
	public static final String CODE_C0202 = "C0202";
	public static final String CODE_C0203 = "C0203";
	public static final String CODE_C0204 = "C0204";
	public static final String CODE_C0205 = "C0205";

	public static final String CODE_C025 = "C025";
	public static final String CODE_C0250_ALT1 = "C0250";
	public static final String CODE_C0250_ALT2 = "C0250";
	public static final String CODE_C0250_ALT3 = "C0250";
	public static final String CODE_C0250_ALT4 = "C0250";
	public static final String CODE_C0250_ALT5 = "C0250";

	public static final String CODE_C0300 = "C0300";
	public static final String CODE_C0301 = "C0301";
	public static final String CODE_C0302 = "C0302";
	public static final String CODE_C0303 = "C0303";

	public static final String CODE_C0400 = "C0400";
	public static final String CODE_C0500 = "C0500";
	public static final String CODE_C0600 = "C0600";
	public static final String CODE_C0700 = "C0700";
	public static final String CODE_C0800 = "C0800";
	public static final String CODE_C0899 = "C0899";

	public static final String CODE_C0900 = "C0900";
	public static final String CODE_C1000 = "C1000";
	public static final String CODE_C1100 = "C1100";
	public static final String CODE_C1200 = "C1200";
	public static final String CODE_C1300 = "C1300";
	public static final String CODE_C1400 = "C1400";
	public static final String CODE_C1500 = "C1500";
	public static final String CODE_C1600 = "C1600";
	public static final String CODE_C1700 = "C1700";
	public static final String CODE_C1800 = "C1800";
	public static final String CODE_C1900 = "C1900";
	public static final String CODE_C2000 = "C2000";
	public static final String CODE_C2100 = "C2100";
	public static final String CODE_C2200 = "C2200";
	public static final String CODE_C2300 = "C2300";
	public static final String CODE_C2400 = "C2400";
	public static final String CODE_C2500 = "C2500";
	public static final String CODE_C2600 = "C2600";
	public static final String CODE_C2700 = "C2700";
	public static final String CODE_C2800 = "C2800";
	public static final String CODE_C3000 = "C3000";
	public static final String CODE_C3001 = "C3001";
}
