/*
 * Int keys used with CoreConfigAdapter. The word after CONFIG_ names the boxed type callers are
 * expected to store and cast back, though nothing checks it. Numbers are grouped loosely and not
 * kept in order. The map holds one entry per number, so a new key needs a number no other constant
 * here already uses.
 */
package com.melvotor.adapter.configs;

public class CoreConfigDef {
	/**
	 * Read by CoreConfigHelper.isDevelopMode, which falls back to false when nothing is stored.
	 */
	public static final int CONFIG_BOOLEAN_DEVELOPER_MODE = 10;

	public static final int CONFIG_INT_AFTER_GPS_STATUS = 108;

	// 지도설정 @{
	public static final int CONFIG_BOOLEAN_SHOW_PROGRESS_BAR = 201;
	/**
	 * UserConfigAdapter.InitReadConfig fills this key and the other map-setting keys nearby, plus
	 * USE_AUTO_LEVEL, CAR_TYPE, CAR_ICON_TYPE, ZOOM_TYPE and NUMBER_OF_GET_ON, from the saved
	 * navigation settings. This one gets true when the saved value is 0.
	 */
	public static final int CONFIG_BOOLEAN_TIME_TYPE_OF_DESTINATION = 202;

	public static final int CONFIG_BOOLEAN_USE_SMART_REROUTE = 205;
	public static final int CONFIG_BOOLEAN_USE_ARRIVAL_OF_DESTINATION = 206;
	public static final int CONFIG_BOOLEAN_USE_SAFE_GUIDE_SOUND = 207;
	public static final int CONFIG_BOOLEAN_USE_DANGER_AREA_SOUND = 208;
	public static final int CONFIG_BOOLEAN_USE_GUIDE_SEATBELT = 209;
	// @}

	public static final int CONFIG_BOOLEAN_USE_AUTO_LEVEL = 200;
	/**
	 * Stored as an Integer copied unchanged from the saved setting, so readers cast to Integer,
	 * not Boolean.
	 */
	public static final int CONFIG_INT_CAR_TYPE = 203;
	public static final int CONFIG_INT_CAR_ICON_TYPE = 204;

	public static final int CONFIG_INT_ZOOM_TYPE = 210;

	// 할인 @{
	public static final int CONFIG_INT_NUMBER_OF_GET_ON = 213;
	/**
	 * The two discount keys are not written by InitReadConfig, unlike NUMBER_OF_GET_ON beside
	 * them.
	 */
	public static final int CONFIG_INT_DISCOUNT_HIGHWAY_TOLLS = 211;
	public static final int CONFIG_INT_DISCOUNT_CONJESTION_FEE = 212;
	// @}

	// Start search @{
	public static final int CONFIG_FLOAT_MAP_CENTER_X = 214;
	/**
	 * The FLOAT keys expect a boxed Float. Storing a double literal boxes a Double, and a later
	 * (Float) cast then throws ClassCastException.
	 */
	public static final int CONFIG_FLOAT_MAP_CENTER_Y = 215;
	public static final int CONFIG_STRING_CATE_CODE = 216;
	public static final int CONFIG_INT_POIID = 217;
	// @}

	public static final int CONFIG_BOOLEAN_MAP_TOUCHED = 218;
	public static final int CONFIG_BOOLEAN_ROUTE_OIL_UPDATE = 219;
	public static final int CONFIG_BOOLEAN_PARKING_UPDATE = 220;
	public static final int CONFIG_INT_PARKING_DEST_X = 221;
	public static final int CONFIG_INT_PARKING_DEST_Y = 222;
	public static final int CONFIG_BOOLEAN_PARKING_RP = 224;
	public static final int CONFIG_BOOLEAN_PARKING_RP_ING = 225;
	public static final int CONFIG_BOOLEAN_VOICE_FOR_BLUETOOTH = 226;

	/**
	 * Read by CoreConfigHelper.isZoomToFit with a default of false.
	 */
	public static final int CONFIG_BOOLEAN_TWO_FINGER_TWO_TAB_EVENT = 227;
	public static final int CONFIG_INT_DP_MAX_ANGLE = 228;

	// Recent destination @{
	public static final int CONFIG_LONG_RECENTDEST_REQUEST_TIME = 231;
	/**
	 * The LONG key above needs a long value: Set(id, 5) boxes an Integer, and a later (Long) cast
	 * on it fails. The INT coordinate keys here take Integer.
	 */
	public static final int CONFIG_INT_RECENTDEST_CURRENT_LON = 232;
	public static final int CONFIG_INT_RECENTDEST_CURRENT_LAT = 233;
	public static final int CONFIG_INT_RECENTDEST_HOME_LON = 234;
	public static final int CONFIG_INT_RECENTDEST_HOME_LAT = 235;
	public static final int CONFIG_INT_RECENTDEST_OFTEN_LON = 236;
	public static final int CONFIG_INT_RECENTDEST_OFTEN_LAT = 237;
	// @}

	public static final int CONFIG_BOOLEAN_ROUTE_CCTV_UPDATE = 238;
	public static final int CONFIG_BOOLEAN_ROUTE_EVENT_UPDATE = 239;

	public static final int CONFIG_BOOLEAN_ZOOM_TO_FIT_LOCKED = 241;

	public static final int CONFIG_BOOLEAN_OIL_RP = 243;
	public static final int CONFIG_BOOLEAN_OIL_RP_ING = 244;

	public static final int CONFIG_STRING_LOG_API_INMETHOD 	= 245;

	public static final int CONFIG_STRING_USER_SEARCH_WORD	= 246;
	public static final int CONFIG_INT_RADIO_SELECTION_SORT	= 247;
	public static final int CONFIG_BOOLEAN_REQUEST_SHARE_POINT	= 248;

	public static final int CONFIG_INT_DP_DEFAULT_LEVEL = 249;

	public static final int CONFIG_BOOLEAN_FLAG_FORCIBLY_UPDATE_MAIN = 323;
	public static final int CONFIG_BOOLEAN_FLAG_CAM_VERSION_DISPLAY = 324;
	public static final int CONFIG_BOOLEAN_FLAG_GDRIVING_TUTORIAL_ING = 325;
	public static final int CONFIG_STRING_TAXI_PUSH_ROUTE_TYPE 	= 326;
	public static final int CONFIG_STRING_USER_EVENT_NEAR_GOAL_RID	= 327;
	public static final int CONFIG_STRING_USER_EVENT_ARRIVE_GOAL_RID	= 328;

	/**
	 * Keys 101 to 154 below are not declared in numeric order, so check the whole class for a free
	 * number before adding one.
	 */
	public static final int CONFIG_BOOLEAN_SEND_DEST_LOG = 101;
	public static final int CONFIG_BOOLEAN_FIND_ACC_ITEM = 102;
	public static final int CONFIG_INT_PREV_CAM_TYPE = 103;
	public static final int CONFIG_INT_PREV_MAPID = 104;
	public static final int CONFIG_INT_PREV_LINKID = 105;
	public static final int CONFIG_INT_PREV_RTBL_INDEX = 106;

	public static final int CONFIG_BOOLEAN_STATUS_DP_READY   = 107;
	public static final int CONFIG_INT_PREV_DIR = 111;
	public static final int CONFIG_BOOLEAN_REFRESH_REGION_NAME = 108;
	public static final int CONFIG_BOOLEAN_AVOID_RP = 109;
	public static final int CONFIG_INT_GPS_ON = 110;
	public static final int CONFIG_BOOLEAN_REDRAW_STATUBAR = 113;
	public static final int CONFIG_INT_REROUTE_TYPE = 114;
	public static final int CONFIG_BOOLEAN_AUTO_REROUTE = 115;
	/**
	 * Read by CoreConfigHelper.isSimulationMode; an absent entry means false.
	 */
	public static final int CONFIG_BOOLEAN_SIMUL_DRIVE_STATUS = 117;
	public static final int CONFIG_BOOLEAN_NEED_RETURN_VIEW_MODE = 118;
	public static final int CONFIG_BOOLEAN_FIND_DEST_ADD_ITEM = 116;
	public static final int CONFIG_BOOLEAN_UIACTY_PAUSE = 119;
	public static final int CONFIG_BOOLEAN_FIRST_GPS_ON = 120;

	public static final int CONFIG_INT_SIMUL_RESULT_CODE = 121;

	/**
	 * The VERSION keys hold Strings, so a reader casts to String and gets ClassCastException if a
	 * number was stored instead.
	 */
	public static final int CONFIG_STRING_VERSION_SIMSAFEEL = 125;
	public static final int CONFIG_STRING_VERSION_DASI = 126;
	public static final int CONFIG_INT_SIMUL_SPEED = 127;
	public static final int CONFIG_INT_PREV_CAM_ID = 128;
	public static final int CONFIG_INT_PREV_CAM_DIST = 129;
	public static final int CONFIG_BOOLEAN_IS_ARRIVAL_DEST = 130;
	public static final int CONFIG_STRING_LAST_ADMIN_NAME = 124;
	/**
	 * Read by CoreConfigHelper.isDriveMode; an absent entry means false.
	 */
	public static final int  CONFIG_BOOLEAN_DRIVE_MODE_START = 132;
	public static final int CONFIG_BOOLEAN_FORCE_REROUTE = 133;

	public static final int CONFIG_BOOLEAN_FIRST_CHANGE_DRIVEMODE = 134;
	public static final int CONFIG_BOOLEAN_ENABLE_BBX = 135;
	public static final int CONFIG_BOOLEAN_USER_BBX_PREIVEW_VIDEO_ONOFF = 136;
	public static final int CONFIG_BOOLEAN_BBX_PREIVEW_BG_ONOFF = 137;
	public static final int CONFIG_BOOLEAN_FIRST_ON_BBX_FOR_LOG = 139;
	public static final int CONFIG_BOOLEAN_FIRST_OFF_BBX_FOR_LOG = 140;

	public static final int CONFIG_BOOLEAN_SIDEMENU_BBX_PREVIEW_ONOFF = 141;
	public static final int CONFIG_BOOLEAN_SIMUL_DRIVE_PAUSE = 142;
	public static final int CONFIG_BOOLEAN_SIMUL_USER_DRIVE_PAUSE = 143;

	public static final int CONFIG_BOOLEAN_IS_OVER_SPEED_30KM = 144;

	public static final int CONFIG_BOOLEAN_LONG_TAP_TOAST = 148;

	public static final int CONFIG_STRING_AI_VOICEMEMO_INFO= 150;
	public static final int CONFIG_INT_AI_VOICEMEMO_TYPE = 151;   // Voicememo Type
	public static final int CONFIG_INT_AI_VOICEMEMO_TIME = 152;
	public static final int CONFIG_BOOLEAN_AI_SHOW_TIP = 153;
	public static final int CONFIG_BOOLEAN_AI_SHOW_DIALOG = 154;

	public static final int CONFIG_BOOLEAN_IS_USER_ROUTE = 229;
	public static final int CONFIG_BOOLEAN_RECENTDEST_REQUEST_FIRST = 230;


	/**
	 * The 300-range keys are also declared out of numeric order; 304 comes before 300.
	 */
	public static final int CONFIG_BOOLEAN_AI_REQUEST_ROUTE_SUMMARY = 304;

	public static final int CONFIG_BOOLEAN_ENABLE_AI = 300;
	public static final int CONFIG_BOOLEAN_SHOWN_BUTTON_TOOLTIP = 301;
	public static final int CONFIG_INT_AI_DIALOG_SAMPLE_TEXT_IDX = 302;
	public static final int CONFIG_INT_AI_GO_ROUTE_WITH_ADD_FAVORITE = 303;

	public static final int CONFIG_BOOLEAN_AI_RP = 308;
	public static final int CONFIG_BOOLEAN_AI_RP_ING = 309;
	public static final int CONFIG_BOOLEAN_AI_REROUTE = 310;
	public static final int CONFIG_BOOLEAN_AI_BLOCK_VOLATILE_TBT = 312;
	public static final int CONFIG_BOOLEAN_AI_REQUEST_MOVE_TASK = 313;
	public static final int CONFIG_BOOLEAN_AI_INCOMING_CALL_NUMBER = 314;
	public static final int CONFIG_BOOLEAN_AI_RINGER_MUTED = 315;

	public static final int CONFIG_INT_REORDERED_OIL_COUNT = 307;
	public static final int CONFIG_BOOLEAN_REQ_NEAR_OIL = 306;
	public static final int CONFIG_STRING_AI_SAVED_TTS_TEXT = 305;

	public static final int CONFIG_BOOLEAN_ROUTE_DISASTERCAR_UPDATE = 316;
	public static final int CONFIG_BOOLEAN_ROUTE_DISASTER_UPDATE = 317;
	/**
	 * Read by CoreConfigHelper.isShowingGroup with a default of true, so the group panel counts as
	 * enabled until false is stored, though it still needs group members.
	 */
	public static final int CONFIG_BOOLEAN_SHOW_GROUP = 318; // 모듈에서 현재 그룹정보 보여줄지 말지 관리 플래그
	/**
	 * This name carries no type word, so callers must agree among themselves on the boxed type
	 * they store.
	 */
	public static final int CONFIG_PADDING_TYPE = 319;

	public static final int CONFIG_BOOLEAN_NEED_TO_RECOVER_LEVEL = 320; // 설정 레벨에서 메인 시작시 맵레벨 레벨복구가 필요한지에 플래그

	/**
	 * Read by CoreConfigHelper.isInitializedGuidance with a default of false.
	 */
	public static final int CONFIG_BOOLEAN_IS_INITIALIZED_GUIDANCE = 321; // 가이던스 관련 데이터 초기화 여부
	/**
	 * Set to true by expireAgentTokenStatus and read by isAgentTokenExpired. It reads false again
	 * only after Remove, ClearConfig or a Set of false.
	 */
	public static final int CONFIG_BOOLEAN_IS_AUTH_TOKEN_EXPIRED = 322; // 토큰상태
}
