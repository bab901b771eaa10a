/*
 * Constants only: string keys that name passed values, PROC_ int codes that name actions, and
 * AIR_POINT_ int codes for point formats. Nothing is computed here.
 */
package com.melvotor.external;

public class ExternalDefine {

	public static final String KEY_MUTE = "IS_MUTE";
	public static final String KEY_POINT_TYPE = "POINT_TYPE";

	public static final String KEY_POINT_START_Y = "POINT_START_Y";
	public static final String KEY_POINT_START_X = "POINT_START_X";
	public static final String KEY_POINT_DEST_Y = "POINT_DEST_Y";
	public static final String KEY_POINT_DEST_X = "POINT_DEST_X";
	/**
	 * These two values are lowercase, unlike the keys above; lookups are case-sensitive, so a
	 * sender must use "rpy" and "rpx" exactly.
	 */
	public static final String KEY_POINT_RPY = "rpy";
	public static final String KEY_POINT_RPX = "rpx";
	public static final String KEY_LOGIN_RESULT = "KEY_LOGIN_RESULT";

	/**
	 * Action codes run from 1001 to 1015 with no gaps or repeats; a new code should take the next
	 * free value so it stays distinct.
	 */
	public static final int PROC_ROUTE = 1001;
	public static final int PROC_SEARCH = 1002;
	public static final int PROC_QUIT_APP = 1003;
	public static final int PROC_NOTI_AND_ROUTE = 1004;
	public static final int PROC_GO_WEB = 1005;
	public static final int PROC_NOTIFY = 1006;
	public static final int PROC_ROUTE_CANCEL = 1007;
	public static final int PROC_MUTE = 1008;
	public static final int PROC_PREDICTION = 1009;
	public static final int PROC_RECENT_DEST = 1010;
	public static final int PROC_BOOKMARK = 1011;
	public static final int PROC_MAP_MOVE = 1012;
	public static final int PROC_GO_HOME = 1013;
	public static final int PROC_GO_OFFICE = 1014;
	public static final int PROC_LOGIN_RESULT = 1015;
	public static final String KEY_NEED_POIID_TO_ROUTEPOINTS = "KEY_NEED_POIID_TO_ROUTEPOINTS";

	public static final String KEY_RPOINT = "KEY_RPOINT";
	public static final String KEY_START_RPOINT = "KEY_START_RPOINT";
	public static final String KEY_VIA_RPOINTS = "KEY_VIA_RPOINTS";

	/**
	 * The string value, not the constant name, is what gets matched: KEY_NOTIFY_TITLE carries
	 * "TITLE_POPUP".
	 */
	public static final String KEY_NOTIFY_LEFT_BUTTON_TEXT = "L_BUTTON_POPUP";
	public static final String KEY_NOTIFY_RIGHT_BUTTON_TEXT = "R_BUTTON_POPUP";
	public static final String KEY_NOTIFY_TITLE = "TITLE_POPUP";
	public static final String KEY_NOTIFY_CONTENTS = "CONTENTS_POPUP";

	public static final String KEY_DIRECT_GUIDE_START = "KEY_DIRECT_GUIDE_START";

	/**
	 * These values are lowercase camel case. "poiId" here and "POI_ID" in KEY_POI_ID are different
	 * keys and cannot be used in place of each other.
	 */
	public static final String KEY_GROUP_ID = "groupId";
	public static final String KEY_POINT_NAME = "name";
	public static final String KEY_POINT_POI_ID = "poiId";

	public static final String KEY_POI_ID = "POI_ID";
	public static final String KEY_POI_PARENT_ID = "POI_PARENT_ID";
	public static final String KEY_POI_CHILD_ID = "POI_CHILD_ID";

	public static final String KEY_POI_START_NAME = "POI_START_NAME";
	public static final String KEY_POI_DEST_NAME = "POI_DEST_NAME";

	public static final String KEY_PARKING_ID = "PARKING_ID";
	public static final String KEY_PARKING_NM = "PARKING_NM";
	public static final String KEY_PARKING_REGION = "PARKING_REGION";

	public static final String KEY_IS_EXTERN = "IS_EXTERN";
	public static final String KEY_CALLED_FROM = "CALLED_FROM";

	public final static String KEY_CATEGORY_CODE = "CATEGORY_CODE";

	public final static String IDT_REQUEST_TYPE = "REQUEST_TYPE";
	public final static String KEY_RUN_TYPE = "RUN_TYPE";

	public final static String KEY_WEB_URL = "WEB_URL";
	public final static String KEY_SEARCH_KEYWORD = "KEYWORD";

	public final static String KEY_I_CODE_START = "I_CODE_START";
	public final static String KEY_I_CODE_DEST = "I_CODE_DEST";

	/**
	 * Point format codes run from 3001 to 3004, a range apart from the 1001 to 1015 action codes,
	 * so the two sets cannot collide even if held in one int.
	 */
	public static final int AIR_POINT_LONLAT = 3001;
	public static final int AIR_POINT_REGULAR = 3002;
	public static final int AIR_POINT_WGS84 = 3003;
	public static final int AIR_POINT_ICODE = 3004;

}
