/*
 * Integer codes for where a search screen was entered from and which tab to open.
 * DESTINATION_ARRIVAL_GUIDE and EDIT_OF_SEARCH_RESULT share the value 1, and NO equals MAP at 0,
 * so these codes cannot be told apart by value alone.
 */
package com.melvotor.activities.search.def;

public class AccessCode {
	public static final int MAP = 0;
	public static final int RESET_DESTINATION = 2;
	public static final int VOICE_SEARCH_OF_SEARCH_RESULT = 3;
	public static final int MAIN = 4;
	public static final int REGISTRATION_HOME = 5;
	public static final int REGISTRATION_FAVORITE = 6;
	public static final int REGISTRATION = 7;
	public static final int START_ON_AIR = 8;
	public static final int KAKAO_POI_SEARCH = 9;
	public static final int KAKAO_CHATTING_PLUS = 10;
	
	public static final int DESTINATION_ARRIVAL_GUIDE = 1;
	public static final int EDIT_OF_SEARCH_RESULT = 1;
	
	public static final int NO = 0;
	public static final int ALL_TAB = 20;
	public static final int FIRST_TAB = 21;
}
