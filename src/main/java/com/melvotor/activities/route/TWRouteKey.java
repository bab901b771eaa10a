/*
 * Gathers shared constants for the route screens: handler message codes, string keys, numeric
 * route setting and option codes, and a delay and a width value. Only the four handler codes are
 * final; the other fields are plain static and can be reassigned at run time.
 */
package com.melvotor.activities.route;

public class TWRouteKey {

    /**
     * Handler message codes run from 100 to 103, one per route-search outcome named here.
     */
    public static final int HANDLER_RP_FINISHED = 100;
    public static final int HANDLER_RP_OPTIONAL_DATA_RECEIVED = 101;
    public static final int HANDLER_RP_OPTIONAL_NOT_DATA_RECEIVED = 102;
    public static final int HANDLER_RP_ROLLBACK = 103;

    public static String KEY_GOAL_ADDR = "GOAL_ADDR";
    public static String KEY_OPTIONS_ARR = "OPTIONS_ARR";
    public static String KEY_REMOVE_LINE_IDX = "REMOVE_LINE_IDX";
    public static String KEY_SAVE_RECENT_POINT = "SAVE_RECENT_POINT";
    public static String KEY_VIA_LAYOUT_COUNT = "VIA_LAYOUT_COUNT";
    public static String KEY_ROUTE_USING_RC_CORE = "KEY_ROUTE_USING_RC_CORE";
    public static String KEY_ROUTE_SELECT_ROUTE_IDX = "KEY_ROUTE_SELECT_ROUTE_IDX";
    public static String KEY_ROUTE_SELECT_OPT_IDX = "KEY_ROUTE_SELECT_OPT_IDX";

    /**
     * Setting codes are not declared in numeric order: 2015 comes before the hide codes 2013 and
     * 2014 declared below, and 2003, 2009 and 2012 are not used in this class.
     */
    public static int ROUTE_SETTING_GO_SELECT_PAGE = 2001;
    public static int ROUTE_SETTING_RE_ROUTE_POINT = 2002; // 재탐색
    public static int ROUTE_SETTING_VIA0_ICON_SHOW = 2004; // 경유지 0
    public static int ROUTE_SETTING_START_ICON_SHOW = 2005; // 출발지
    public static int ROUTE_SETTING_GOAL_ICON_SHOW = 2006; // 목적지
    public static int ROUTE_SETTING_CLEAR_USER_ROAD = 2007; // 사용자 경로 제거
    public static int ROUTE_SETTING_SHOW_USER_ROAD = 2008; // 사용자 경로 원상복귀
    public static int ROUTE_SETTING_REFRESH_MARKER = 2010; // 중심점으로 리프레쉬
    public static int ROUTE_SETTING_VIA1_ICON_SHOW = 2011; // 경유지 1
    public static int ROUTE_SETTING_TIME_BACK = 2015;

    public static int ROUTE_SETTING_VIA0_ICON_HIDE = 2013; // 경유지 0 특정 경로에서 숨김
    public static int ROUTE_SETTING_VIA1_ICON_HIDE = 2014; // 경유지 1 특정 경로에서 숨김

    /**
     * Option codes use the 3000 range, apart from the 2000-range setting codes, with 3004 declared
     * before 3003.
     */
    public static int ROUTE_OPTION_GO_SELECT_PAGE = 3001;
    public static int ROUTE_OPTION_COAST = 3004;
    public static int ROUTE_OPTION_RE_ROUTE_USER = 3003;


    /**
     * 단말 회전 후 지도 뷰 변환 시간
     */
    public static int ORIENTATION_CHANGE_DELAY = 500;

    public static int WIDTH_HORIZONTAL = 274;


    /**
     * These extra keys use their own names as their values, as do the route core and selection
     * keys above.
     */
    public static String KEY_EXTRA_IS_SIMULATION = "KEY_EXTRA_IS_SIMULATION";
    public static String KEY_EXTRA_ROUTE_SELECTED_IDX = "KEY_EXTRA_ROUTE_SELECTED_IDX";
    public static String KEY_EXTRA_ROUTE_CORE_ARRAY = "KEY_EXTRA_ROUTE_CORE_ARRAY";
    public static String KEY_EXTRA_ROUTE_CORE = "KEY_EXTRA_ROUTE_CORE";
}
