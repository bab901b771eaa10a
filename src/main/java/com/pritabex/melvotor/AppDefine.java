/*
 * Holds app-wide constants that other classes read: activity request and result codes, intent
 * action strings, bundle keys, source and request-type identifiers, notification channel IDs with
 * display names, and a few map timing and mode values. The class has no methods and no mutable
 * state. Every field is a static final primitive or String literal, so javac copies its value into
 * each class that reads it, and a changed value only takes effect once those classes are
 * recompiled.
 */
package com.pritabex.melvotor;

/**
 * 앱 전체적 공통 정의
 */
public class AppDefine
{
	/**
	 * URL scheme
	 */
	public static final String IDT_AIR_SCHEME = "autorunollehinavi";
	/**
	 * The scheme, provider and path are kept as separate pieces. The path has no leading slash,
	 * but android.net.Uri.getPath() returns one for hierarchical URIs, so a comparison against
	 * getPath() must add or strip it.
	 */
	public static final String IDT_AIR_PROVIDER = "vendor.example";
	public static final String IDT_SMS_PATH = "loc";

	/** from - side menu */
	public static final int FROM_SIDE_MENU = 8;

	/** store package, service flags */
	public static final String UPDATE_GOOGLE_ONESTORE_PACKAGE = "com.android.vending";
	public static final String UPDATE_KT_ONESTORE_PACKAGE = "com.kt.olleh.storefront";
	public static final String SAM_APP_ID = "YOUR_SAM_APP_ID";
	/**
	 * These flags are compile-time constants, so javac treats a branch guarded by a false flag as
	 * dead code. Switching a service on or off means editing the flag and rebuilding every reader;
	 * it cannot change at run time.
	 */
	public static final boolean SERVICE_TMONEY = false;
	public static final boolean SERVICE_AIR = true;

	/** intent request code */
	public static final int INTENT_REQ_NEXT_ROUTE_PLAN = 100;
	/**
	 * Request codes run from 100 to 153 with no gaps or repeats, so a new screen should take 154.
	 * startActivityForResult only returns a result for a non-negative code. A repeated code would
	 * leave onActivityResult unable to tell two launched screens apart.
	 */
	public static final int INTENT_REQ_ROUTE_PLAN = 101;
	public static final int INTENT_REQ_SEARCH_ENTRY = 102;
	public static final int INTENT_REQ_SEARCH_LIST = 103;
	public static final int INTENT_REQ_SEARCH_ADDR = 104;
	public static final int INTENT_REQ_SETTING = 105;
	public static final int INTENT_REQ_MAP_DOWN = 106;
	public static final int INTENT_REQ_BLACKBOX_STORAGE = 107;
	public static final int INTENT_REQ_WEB_VIEW = 108;
	public static final int INTENT_REQ_RECENTDEST_EDIT = 109;
	public static final int INTENT_REQ_CLAUSE_UPDATE = 110;//약관동의 업데이트
	public static final int INTENT_REQ_RECENTDEST_LIST = 111;
	public static final int INTENT_REQ_USERPOINT_LIST = 112;
	public static final int INTENT_REQ_USERPOINT_EDIT = 113;
	public static final int INTENT_REQ_VIEW_POSITION = 114;	
	public static final int INTENT_REQ_GOOGLE_SPEECH = 115;
	public static final int INTENT_REQ_ROUTE_TUTORIAL = 116;
	public static final int INTENT_REQ_USERPOINT_LABEL_LIST = 117;
	public static final int INTENT_REQ_USERPOINT_LABEL_CREATE = 118;
	public static final int INTENT_REQ_USERPOINT_LABEL_NAME_EDIT = 119;
	public static final int INTENT_REQ_USERPOINT_LABEL_EDIT = 120;
	public static final int INTENT_REQ_USERPOINT_LIST_FROM_LABEL = 121;
	public static final int INTENT_REQ_LABEL_TUTORIAL = 122;
	public static final int INTENT_REQ_ROUTEPLANE_TIMEPREDICT = 123;//타임머신
	public static final int INTENT_REQ_CLAUSE_INIT = 124;//약관동의
	public static final int INTENT_REQ_SETTING_DIRECT = 125;
	public static final int INTENT_REQ_EDIT_RECENT_WORDS = 126;
	public static final int INTENT_REQ_USERPOINT_SET_NAME_LABEL = 127;
	public static final int INTENT_REQ_SOCIAL_MEDIA_LOGIN_GOOGLE = 128;
	public static final int INTENT_REQ_MEMBER_INFO_SETTING = 129;
	public static final int INTENT_REQ_TRAFFIC_INFO = 130;
	public static final int INTENT_REQ_TRAFFIC_INFO_MAP = 131;
	public static final int INTENT_REQ_ROAD_EVENT_MAP = 132;
	public static final int INTENT_REQ_TRAFFIC_CCTV_LIST = 133;
	public static final int INTENT_REQ_TRAFFIC_CCTV_COMPARE = 134;
	public static final int INTENT_REQ_TRAFFIC_CCTV_MAP_PIN = 135;
	public static final int INTENT_REQ_PORINT_VIEW_EDIT = 136;
	public static final int INTENT_REQ_BBX_EDIT = 137;
	public static final int INTENT_REQ_TIME_PREDICTION = 138;
	public static final int INTENT_REQ_ROUTE_DETAIL_ACTY = 139;
	public static final int INTENT_REQ_WEB_VIEW_NORMAL_NOTICE = 140;
	public static final int INTENT_REQ_DIRECT_APP_PERMISSION = 141;
	public static final int INTENT_REQ_DIRECT_APP_PERMISSION_VOICE_CALL = 142;
	public static final int INTENT_REQ_NOTIFICATION_LISTENER = 143;
	public static final int INTENT_REQ_SETTING_BBX = 144;
	public static final int INTENT_REQ_MAKE_GROUP = 145;
	public static final int INTENT_REQ_DRIVING_HISTORY = 146;
	public static final int INTENT_REQ_SOCIAL_MEDIA_LOGIN_TW = 147;
	public static final int INTENT_REQ_SOCIAL_MEDIA_AVAILABLE_MIGRATION = 148;
	public static final int INTENT_REQ_GROUP_VERIFY_SHARE_LOCATION = 149;
	public static final int INTENT_REQ_USERPOINT_SELECT_MAINCARD = 150;
	public static final int INTENT_REQ_ROUTE_SETTING_ACTY = 151;
	public static final int INTENT_REQ_SETTING_BIRTHDAY_FROM_FORTUNE = 152;
	public static final int INTENT_REQ_WEBVIEW_FORTUNE = 153;

	/** intent result code */
	public static final int INTENT_RESULT_CLOSE = 201;
	/**
	 * Result codes start at 201, above Activity.RESULT_OK (-1), RESULT_CANCELED (0) and
	 * RESULT_FIRST_USER (1), so they cannot be mistaken for platform results. 213 and 214 are not
	 * assigned, and the next free code after 226 is 227.
	 */
	public static final int INTENT_RESULT_BACK = 202;
	public static final int INTENT_RESULT_CHANGE_POINT = 203;
	public static final int INTENT_RESULT_RESTART_APP = 204;
	public static final int INTENT_RESULT_CLOSE_APP = 205;
	public static final int INTENT_RESULT_RP_CANCLE = 206;
	public static final int INTENT_RESULT_RP_GUIDE_START = 207;
	public static final int INTENT_RESULT_BACK_AND_LOGIN = 208;
	public static final int INTENT_RESULT_MAPMODE_STREAM = 209;
	public static final int INTENT_RESULT_MAPMODE_PREMAP = 210;
	public static final int INTENT_RESULT_MAPMODE_PREMAP_COMPLETE = 211;
	public static final int INTENT_RESULT_MAPMODE_CLOSE = 212;
	public static final int INTENT_RESULT_CHANGE_USER_MODE = 215; //사용자 모드 변경시 결과
	public static final int INTENT_RESULT_CHANGE_DEVELOPER_MODE = 216;//개발자 모드 변경시 결과
	public static final int INTENT_RESULT_CHANGE_AI_FLAG = 217;
	public static final int INTENT_RESULT_SIMUL_START = 218;//시뮬레이션 시작
	public static final int INTENT_RESULT_SOCIAL_MEDIA_SIGN_IN = 219;
	public static final int INTENT_RESULT_SOCIAL_MEDIA_SNS_STATUS_CHANGED = 220;
	public static final int INTENT_RESULT_DRIVE_HISTORY_DATA_CHANGED = 221;
	public static final int INTENT_RESULT_BBX_LIST_DATA_CHANGED = 222;
	public static final int INTENT_RESULT_CLOSE_CASCADE = 223;
	public static final int INTENT_RESULT_TIMEPREDICT_ROUTE_PLAN = 224;
	public static final int INTENT_RESULT_SOCIAL_MEDIA_SIGN_IN_TW = 225;
	public static final int INTENT_RESULT_LUCKY_BOX = 226;

	/** intent action */
	public static final String CREATE_SHORTCUT_ACTION = "com.pritabex.melvotor.action.create_shortcut";
	/**
	 * Every action string starts with the app's package name. A receiver or intent filter matches
	 * actions by exact string.
	 */
	public static final String CREATE_GPLUGIN_ACTION = "com.pritabex.melvotor.action.create_gplugin";
	public static final String START_FOREGROUND_SERVICE_ACTION = "com.pritabex.melvotor.action.foreground.start";
	public static final String STOP_FOREGROUND_SERVICE_ACTION = "com.pritabex.melvotor.action.foreground.stop";
	public static final String BACKGROUND_ROTATION_ACTION = "com.pritabex.melvotor.action.background.rotation";
	public static final String TASK_KILL_ACTION = "com.pritabex.melvotor.action.task.kill";
	public static final String ACTION_CLEAR_ACTIVITY = "com.pritabex.melvotor.action.clear_activity";

	/**
	 * These are status values, not activity results. Their numbers equal Activity.RESULT_OK (-1)
	 * and RESULT_CANCELED (0), so REQ_FAIL compared against a result code would read as success.
	 */
	public static final int REQ_FAIL = -1;
	public static final int REQ_SUCCESS = 0;

	/** bundle key */
	public static final String BUNDLE_KEY_DATA = "data";
	/**
	 * Writer and reader must use the same constant. Bundle lookups use the exact string, so a
	 * mismatched key makes the getter return its default (null or 0) without any error.
	 */
	public static final String BUNDLE_KEY_RESULT = "result";
	public static final String BUNDLE_KEY_SYMBOL = "symbol";
	public static final String BUNDLE_KEY_TURN = "turn";
	public static final String BUNDLE_KEY_PARK = "park";
	public static final String BUNDLE_KEY_CCTV = "cctv";
	public static final String BUNDLE_KEY_PUSH_DATA = "pushData";
	public static final String BUNDLE_KEY_SEARCH_ENGINE = "search_eng";
	public static final String BUNDLE_KEY_CCTV_DATA = "cctvData";
	/**
	 * Unlike the keys above, this value repeats the constant's own name. It must stay that exact
	 * string for saved state written under it to be found again.
	 */
	public static final String BUNDLE_KEY_RESTORE_NAVI_STATUS = "BUNDLE_KEY_RESTORE_NAVI_STATUS";

	/** default map view zooming delay */
	public static final int DEFAULT_ZOOM_DELAY = 800;

	/** request from */
	public static final int FROM_MAP = 1;
	public static final int FROM_SEARCH = 2;
	public static final int FROM_ROUTE_SETTING = 3;
	public static final int FROM_USERPOINT_LIST = 4;
	public static final int FROM_USERPOINT_EDIT = 5;
	public static final int FROM_RECENT_DEST = 6;
	public static final int FROM_ROUTE_DETAIL = 7;
	public static final int FROM_SETTING = 11;
	public static final int FROM_TIMEPREDICTION = 9;
	/**
	 * FROM_EXTERNAL shares the value 8 with FROM_SIDE_MENU, so a receiver reading the request-from
	 * int cannot tell them apart, and a switch naming both as case labels will not compile. The
	 * values used are 1 to 11, and they are not declared in numeric order.
	 */
	public static final int FROM_EXTERNAL = 8; // 외부 호출
	public static final int FROM_ROUTE_SEARCH = 10;

	/** save address Type */
	public static final int ADDR_CUR = 0;
	/**
	 * Address slots 0 to 2 overlap SET_HOME_OFTEN_FROM_SEARCH (0) and SET_HOME_OFTEN_FROM_AI (1).
	 * The int type will not catch one kind passed where the other is expected.
	 */
	public static final int ADDR_DEST = 1;
	public static final int ADDR_PARK = 2;

	/** request type */
	public static final int REQ_TYPE_NONE = 300;
	/**
	 * Request types occupy 300 to 312 and 321 to 346, leaving 313 to 320 free. Several are
	 * declared out of numeric order, for example 321 after 322 and 330 before 326. The next free
	 * value above the block is 347, not the last declared value plus one.
	 */
	public static final int REQ_TYPE_START_SETTING = 301;
	public static final int REQ_TYPE_GOAL_SETTING = 302;
	public static final int REQ_TYPE_VIA0_SETTING = 303;
	public static final int REQ_TYPE_VIA1_SETTING = 304;
	public static final int REQ_TYPE_HOME_SETTING = 305;
	public static final int REQ_TYPE_OFTEN_SETTING = 306;
	public static final int REQ_TYPE_USER_POINT_LIST = 307;
	public static final int REQ_TYPE_USER_POINT_SETTING = 308;
	public static final int REQ_TYPE_USER_POINT_SETTING_BOTTOM_BUTTON = 309;
	public static final int REQ_TYPE_VIEW_POSITION = 310;
	public static final int REQ_TYPE_SEARCH_RESULT = 311;
	public static final int REQ_TYPE_ADDR_SEARCH_RESULT = 312;
	public static final int REQ_TYPE_NEW_GOAL_ROUTE_PLAN = 322;
	public static final int REQ_TYPE_CHG_GOAL_ROUTE_PLAN = 321;//길찾기 목적지 변경
	public static final int REQ_TYPE_ADD_VIA0_ROUTE_PLAN = 323;//길찾기 via1 추가
	public static final int REQ_TYPE_ADD_VIA1_ROUTE_PLAN = 324;//길찾기 via2 추가
	public static final int REQ_TYPE_SET_CURRENT_ON = 325;	// Start지점 변경

	public static final int REQ_TYPE_CHG_START_ROUTE_PLAN = 330;	// 길찾기 시작지점 변경

	/**
	 * For the first two vias the codes are interleaved: VIA0 uses add 323, change 326 and delete
	 * 328, and VIA1 uses 324, 327 and 329. VIA2 to VIA4 take consecutive triples starting at 331,
	 * 334 and 337. No single formula gives the code for every via index.
	 */
	public static final int REQ_TYPE_CHG_VIA0_ROUTE_PLAN = 326;
	public static final int REQ_TYPE_DEL_VIA0_ROUTE_PLAN = 328;
	public static final int REQ_TYPE_ADD_VIA2_ROUTE_PLAN = 331;
	public static final int REQ_TYPE_CHG_VIA1_ROUTE_PLAN = 327;
	public static final int REQ_TYPE_DEL_VIA1_ROUTE_PLAN = 329;
	public static final int REQ_TYPE_CHG_VIA2_ROUTE_PLAN = 332;
	public static final int REQ_TYPE_DEL_VIA2_ROUTE_PLAN = 333;
	public static final int REQ_TYPE_ADD_VIA3_ROUTE_PLAN = 334;
	public static final int REQ_TYPE_CHG_VIA3_ROUTE_PLAN = 335;
	public static final int REQ_TYPE_DEL_VIA3_ROUTE_PLAN = 336;
	public static final int REQ_TYPE_ADD_VIA4_ROUTE_PLAN = 337;
	public static final int REQ_TYPE_CHG_VIA4_ROUTE_PLAN = 338;
	public static final int REQ_TYPE_DEL_VIA4_ROUTE_PLAN = 339;

	/**
	 * This block runs consecutively: start, goal, then VIA0 to VIA4. So 342 + i gives VIA i for i
	 * from 0 to 4; for example, VIA3 is 342 + 3 = 345.
	 */
	public static final int REQ_TYPE_CHG_START_FROM_ROUTE_SETTING = 340; 	// 경로설정 시작지점 위치 수정
	public static final int REQ_TYPE_CHG_GOAL_FROM_ROUTE_SETTING = 341; 	// 경로설정 목적지 위치 수정
	public static final int REQ_TYPE_CHG_VIA0_FROM_ROUTE_SETTING = 342; 	// 경로설정 VIA0 위치 수정
	public static final int REQ_TYPE_CHG_VIA1_FROM_ROUTE_SETTING = 343;
	public static final int REQ_TYPE_CHG_VIA2_FROM_ROUTE_SETTING = 344;
	public static final int REQ_TYPE_CHG_VIA3_FROM_ROUTE_SETTING = 345;
	public static final int REQ_TYPE_CHG_VIA4_FROM_ROUTE_SETTING = 346;

	public static final String REQ_FROM_KEY = "request_from";
	public static final String REQ_TYPE_KEY = "request_type";

	/** Notification Channel ID **/
	public static final String NOTI_CHANNEL_ID_APP_PUSH = "noti_channel_id_app_push";
	/**
	 * The name is the label shown for the channel in system notification settings. Android
	 * identifies a created NotificationChannel by its ID. Changing an ID creates a separate
	 * channel, while the old one keeps its user settings. A new name is applied when the channel
	 * is created again under the same ID.
	 */
	public static final String NOTI_CHANNEL_NAME_APP_PUSH = "광고 푸시 알림";

	public static final String NOTI_CHANNEL_ID_TP_ALERT = "noti_channel_id_tp_alert";
	public static final String NOTI_CHANNEL_NAME_TP_ALERT = "타임머신 출발 전 알림";

	public static final String NOTI_CHANNEL_ID_APP_BROADCAST_RECEIVER = "noti_channel_receiver";
	public static final String NOTI_CHANNEL_NAME_APP_BROADCAST_RECEIVER = "외부 앱 이벤트 수신 알림";

	public static final String NOTI_CHANNEL_ID_APP_RUNNING = "noti_channel_id_app_running";
	public static final String NOTI_CHANNEL_NAME_APP_RUNNING = "아이나비 에어 실행 중 알림";

	/** 설정한 경로가 있을 때 안내 문구 **/
	public static final String IDS_EXIST_ROUTE_STRING = "설정한 경로가 있습니다.\n설정한 경로를 취소 하고 새로운 경로를 탐색 하시겠습니까?";

	/**
	 * Popup kinds are two-character strings with a leading zero. They must be compared with
	 * equals, and turning one into an int and back would drop the zero, so "01" would become "1".
	 */
	public static final String POPUP_EMRGENCY = "01";
	public static final String POPUP_NORMAL = "02";
	public static final String POPUP_EVENT = "03";

	// 설정 화면 등 요청 코드
	public static final int NETWORK_SETTING_RESPONSE = 26;
	/**
	 * Settings response codes use 26 to 30 and 34 to 36, below the 100-plus request codes above.
	 * CCTV_ACTIVITY (34) is declared after 36, and 31 to 33 are not used.
	 */
	public static final int LOCATION_SERVICE_RESPONSE = 27;
	public static final int LOCATION_SYSTEM_SETTING_RESPONSE = 28;
	public static final int LOCATION_SERVICE_ACCURACY_RESPONSE = 29;
	public static final int LOCATION_SYSTEM_SETTING_ACCURACY_RESPONSE = 30;
	public static final int MAPMODE_SETTING_RESPONSE = 35;
	public static final int MAPMODE_SETTING_RESPONSE_DOWNCOMPLETE = 36;
	public static final int CCTV_ACTIVITY = 34;

	public static final int MAP_CAR_DRAW_SMOOTH_DELAY = 500;
	/**
	 * Both car-drawing delays currently hold 500. They are separate constants, so one can be tuned
	 * without the other.
	 */
	public static final int MAP_CAR_DRAW_SMOOTH_DELAY_FOR_BBX = 500;
	public static final int MAP_SET_PADDING_DEFAULT = 400;
	public static final int MAP_SET_PADDING_GUIDE = 401;
	public static final int MAP_SET_PADDING_SHOW_LOCATION = 404;
	public static final int MAP_CENTER_SMOOTH_DELAY = 1000;
	public static final int MAP_CENTER_NO_DELAY = 0;
	public static final int SET_HOME_OFTEN_FROM_SEARCH = 0;
	public static final int SET_HOME_OFTEN_FROM_AI = 1;


}
