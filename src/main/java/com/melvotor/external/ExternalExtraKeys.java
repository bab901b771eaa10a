/*
 * Shared constants with no logic: string keys, most of whose values equal their constant names,
 * and integer codes grouped in the 1001 to 1017 and 3001 to 3004 ranges.
 */
package com.melvotor.external;

public class ExternalExtraKeys {
    /**
     * Start and destination coordinates each use a separate X and Y key.
     */
    public final static String POINT_START_X 	    = "POINT_START_X";
    public final static String POINT_START_Y 	    = "POINT_START_Y";
    public final static String POINT_DEST_X 	    = "POINT_DEST_X";
    public final static String POINT_DEST_Y 	    = "POINT_DEST_Y";
    public final static String PARKING_NM 	        = "PARKING_NM";
    public final static String PARKING_REGION 	    = "PARKING_REGION";
    public final static String PARKING_ID 	        = "PARKING_ID";
    public final static String POI_PARENT_ID 	    = "POI_PARENT_ID";
    public final static String POI_CHILD_ID 	    = "POI_CHILD_ID";
    public final static String POI_ID 	            = "POI_ID";
    public final static String CATEGORY_CODE 	    = "CATEGORY_CODE";
    public final static String POI_START_NAME 		= "POI_START_NAME";
    public final static String POI_DEST_NAME 		= "POI_DEST_NAME";
    /**
     * Start and destination codes, matching the start and destination name keys above.
     */
    public final static String I_CODE_START 		= "I_CODE_START";
    public final static String I_CODE_DEST 		    = "I_CODE_DEST";
    public final static String KEYWORD 				= "KEYWORD";
    /**
     * These five keys use short camelCase values such as "poiId", unlike the upper-case values
     * around them.
     */
    public final static String NAME_KEY 			= "name";
    public final static String RPX_KEY				= "rpx";
    public final static String RPY_KEY		        = "rpy";
    public final static String POI_ID_KEY 			= "poiId";
    public final static String GROUP_ID_KEY 		= "groupId";
    /**
     * A single route point, a start point and a list of via points each have their own key.
     */
    public final static String KEY_RPOINT           = "KEY_RPOINT";
    public final static String KEY_START_RPOINT     = "KEY_START_RPOINT";
    public final static String KEY_VIA_RPOINTS      = "KEY_VIA_RPOINTS";
    public final static String KEY_DIRECT_GUIDE_START      = "KEY_DIRECT_GUIDE_START";
    public final static String KEY_NEED_POIID_TO_ROUTEPOINTS      = "KEY_NEED_POIID_TO_ROUTEPOINTS";
    public final static String REQUEST_TYPE 	    = "REQUEST_TYPE";
    public final static String TITLE_POPUP 			= "TITLE_POPUP";
    public final static String IS_EXTERN 	        = "IS_EXTERN";
    public final static String CONTENTS_POPUP 	    = "CONTENTS_POPUP";
    public final static String RUN_TYPE 			= "RUN_TYPE";
    public final static String R_BUTTON_POPUP 	    = "R_BUTTON_POPUP";
    public final static String CALLED_FROM 	        = "CALLED_FROM";
    public final static String L_BUTTON_POPUP 	    = "L_BUTTON_POPUP";
    /**
     * Numeric codes are interleaved with string keys, and each CODE_n holds the value n.
     */
    public final static int CODE_1001 	            = 1001;
    public final static String WEB_URL 	            = "WEB_URL";
    public final static int CODE_1002 	            = 1002;
    public final static String SUB_TYPE			    = "SUB_TYPE";
    public final static int CODE_1003 	            = 1003;
    public final static String IS_MUTE 	            = "IS_MUTE";
    public final static int CODE_1004 	            = 1004;
    public final static String KEY_LOGIN_RESULT 	= "KEY_LOGIN_RESULT";
    public final static int CODE_1005 	            = 1005;
    public final static String KEY_CHANGE_ROUTE_OPT_1= "KEY_CHANGE_ROUTE_OPT_1";
    public final static int CODE_1006 	            = 1006;
    public final static String KEY_CHANGE_ROUTE_OPT_2= "KEY_CHANGE_ROUTE_OPT_2";
    public final static int CODE_1007 	            = 1007;
    /**
     * The string value differs from the constant's name, so it must be matched through this
     * constant and not retyped from the name.
     */
    public final static String KEY_CHANGE_CAR_TYPE  = "KEY_CAHNGE_CAR_TYPE";
    /**
     * CODE_1001 through CODE_1017 form an unbroken run of values.
     */
    public final static int CODE_1008               = 1008;
    public final static int CODE_1009               = 1009;
    public final static int CODE_1010               = 1010;
    public final static int CODE_1011               = 1011;
    public final static int CODE_1012               = 1012;
    public final static int CODE_1013               = 1013;
    public final static int CODE_1014               = 1014;
    public final static int CODE_1015               = 1015;
    public final static int CODE_1016               = 1016;
    public final static int CODE_1017               = 1017;
    public final static String POINT_TYPE           = "POINT_TYPE";
    /**
     * A separate block, 3001 to 3004, with no values between 1017 and 3001.
     */
    public final static int CODE_3001 	            = 3001;
    public final static int CODE_3002 	            = 3002;
    public final static int CODE_3003 	            = 3003;
    public final static int CODE_3004 	            = 3004;

}
