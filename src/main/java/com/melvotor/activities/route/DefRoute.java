package com.melvotor.activities.route;

/**
 * Shared constants only; every field is static final.
 */
public class DefRoute {
	/* 경로 측정시 예외처리 경로 시작점과 중간 경유지(5개)와 목적지의 각점에 근접함을 판단 하기위한 기준 거리 */
	public static final int DIST_LIMIT_START_AND_GOAL = 35;
	public static final int DIST_LIMIT_GOAL_TO_LAST_VERTEX = 100;
	public static final int DIST_LIMIT_GOAL_AND_NEXTGOAL = 35;
	
	/* 경로 경유지 사이의 경로 길이 기준 */
	public static final int PASSED_LIMIT_DIST = 100;

	/* 출발지 또는 경유지, 목적지를 설정, 출발지를 설정하거나 변경할 경유 설정할때의 인텐트 KEY_NAME */
	public static final String START_NAME = "startName";
	/**
	 * Intent extra keys. Sender and receiver must use the same constant, because a renamed string
	 * simply comes back as a missing extra.
	 */
	public static final String START_POS_X = "startPosX";
	public static final String START_POS_Y = "startPosY";
	public static final String DEST_NAME = "destName";
	public static final String DEST_POS_X = "destPosX";
	public static final String DEST_POS_Y = "destPosY";
	public static final String ADDR_ROAD = "ADDRESS_ROAD";
	/* 지번주소 */
	public static final String ADDR_JIBUN = "ADDRESS_JIBUN";
	
	public static final String PID = "POI_ID";
	
	/* parent pid */
	public static final String PPID = "PARENT_POI_ID";
	// 시설물 번호(주소가 없는 POI에 대한 번호)
	public static final String CHILD_PID = "CHILD_POI_ID";
	public static final String CATEGORY = "CATEGORY_CODE";
	public static final String FROM = "COME_FROM_CODE";
	public static final String IS_SWITCH = "IS_SWITCHING_REQ";

	public static final String DIRECT_GUIDE_START = "DIRECT_GUIDE_START";
	
	public static final String IS_ROUTEPLAN = "is_routePlan";
	public static final String RP_START = "rp_start";
	public static final String RP_VIA0 = "rp_via0";
	public static final String RP_VIA1 = "rp_via1";
	public static final String RP_GOAL = "rp_goal";
	public static final String HOLIDAY = "IS_HOLIDAY";
	
	public static final String RP_OPTION_NAME1 = "RP_OPTION_NAME1";
	public static final String RP_OPTION_NAME2 = "RP_OPTION_NAME2";

	public static final String SELECTED_INDEX = "SELECTED_INDEX";

	/**
	 * Point-check results: 0 is success, positive values mean two points lie too close, and
	 * negative values mean a point has no coordinates.
	 */
	public static final int SUCCESS_POINT = 0;
	public static final int ERROR_EQUAL_POINT = 1;			// 시작지점 == 도착지점
	public static final int ERROR_CLOSELY_POINT = 2;		// 시작, 목적 모두 근접
	public static final int ERROR_CLOSELY_ALL_POINT = 3;	// 시작, 경유, 목적 모두 근접
	public static final int ERROR_CLOSELY_POINT_START_AND_GOAL = 5; // 시작, 목적 근접
	public static final int ERROR_CLOSELY_POINT_START_AND_VIA0 = 6; // 시작, 경유0 근접
	public static final int ERROR_CLOSELY_POINT_START_AND_VIA1 = 7; // 시작, 경유1 근접
	public static final int ERROR_CLOSELY_POINT_VIA0_AND_VIA1 = 8; // 경유0,1 근접
	public static final int ERROR_CLOSELY_POINT_VIA0_AND_GOAL = 9; // 경유0, 목적 근접
	public static final int ERROR_CLOSELY_POINT_VIA1_AND_GOAL = 10; // 경유1, 목적 근접
	public static final int ERROR_NOT_EXIST_POINT_START = -1; // Start 가 0,0 / La/Lo 값 없음.
	public static final int ERROR_NOT_EXIST_POINT_GOAL = -2; // Goal 가 0,0 / La/Lo 값 없음.
	/**
	 * Via n maps to -3 - n, so via 2 gives -5 and via 4 gives -7.
	 */
	public static final int ERROR_NOT_EXIST_POINT_VIA0 = -3;
	public static final int ERROR_NOT_EXIST_POINT_VIA1 = -4;
	public static final int ERROR_NOT_EXIST_POINT_VIA2 = -5;
	public static final int ERROR_NOT_EXIST_POINT_VIA3 = -6;
	public static final int ERROR_NOT_EXIST_POINT_VIA4 = -7;
	public static final int ERROR_UNKNOWN = 99;
	
	public static final int DIALOG_NEW_ROUTE = 0;
	public static final int DIALOG_ADD_VIA = 1;
	public static final int DIALOG_CHANGE_VIA0 = 2;
	public static final int DIALOG_CHANGE_VIA1 = 3;
	public static final int DIALOG_CHANGE_GOAL = 4;
	
	public static final int NORMAL_PLAN = 0;
	public static final int REROUTE_PLAN = 1;
	public static final int TRAFFIC_REROUTE_PLAN = 2;
	public static final int ESCAPE_REROUTE_PLAN = 3;	
	

	/**
	 * START and GOAL sit above the via slots 0 to 4, so one int can name any point without
	 * clashing.
	 */
	public static final int START = 5;
	public static final int VIA_0 = 0;
	public static final int VIA_1 = 1;
	public static final int VIA_2 = 2;
	public static final int VIA_3 = 3;
	public static final int VIA_4 = 4;
	public static final int GOAL = 6;
	
	public static final int DETAIL_DIST = 1;
	public static final int DETAIL_PAY = 2;
	public static final int DETAIL_TIME = 3;
	public static final int DETAIL_DPNAME = 4;
	public static final int DETAIL_OPTNAME = 5;
	public static final int DETAIL_AVGSPD = 6;
	
	public static final int ROUTE_FIRST = 0;
	public static final int ROUTE_SECOND = 1;
	public static final int ROUTE_BOTH = 2;
	
	/**
	 * Header types are strings, so compare them with equals, not ==.
	 */
	public static final String HEADER_TYPE1 = "1";
	public static final String HEADER_TYPE2 = "2";
	public static final String HEADER_TYPE3 = "3";
	
	public static final String HEADER_TYPE5 = "5";
	
	public static final String HEADER_TYPE6 = "6"; // 프리미엄 경로탐색2
	public static final String HEADER_TYPE7 = "7"; // 최단거리 11회 경로결과
	
	public static final int REMAIN_TIME 	= 0; // 남은 시간 기준
	public static final int ARRIVAL_TIME 	= 1; // 도착 시간 기준

	/**
	 * Origin codes run from 10 to 15 in a different order from their names, so a new code must
	 * avoid that whole range.
	 */
	public static final int FROM_EXTERNAL = 12;			// 콜드런치(다른런쳐등에서 길안내 실행)

	public static final int FROM_ROUTE_SETTING = 10;		// RouteSetting
	public static final int FROM_TIME_PREDICTION = 11;		// 예상시간
	public static final int FROM_ROUTE_SELECT = 13;
	public static final int FROM_UIACTIVTY = 14;
	public static final int FROM_SIMUL = 15;
	
	/**
	 * A single bit (1 << 20), so it can be tested with a bitwise AND without touching other bits.
	 */
	public static final int ROUTE_HEADER_ADDINFO_LOGICAL_ISLAND = 0x00100000;
	
	/**
	 * -1 marks "no via", keeping it apart from real categories and types, which start at 0.
	 */
	public static final int VIA_CATE_NONE = -1;		// 실제 via정보 없음
	public static final int VIA_CATE_CCTV = 0;
	public static final int VIA_CATE_BEACH = 1;
	public static final int VIA_CATE_BRIDGE = 2;	// 교량
	public static final int VIA_LOC_NONE = 0;		// 위치 좌표값 없음
	public static final int VIA_LOC_ABLE = 1;		// 좌표값 있고 주소 직접 받아와야함

	// 롱클릭 visible형태를 결정하기 위한 View type
	public static final int VIA_TYPE_NONE  = -1;	// 실제 via 정보 없음
	public static final int VIA_TYPE_REAL  = 0;		// 실제 via 정보 있음
	public static final int VIA_TYPE_HIDDEN= 1;		// hidden uid 저장되어있어서 소실된 via 정보   
}
