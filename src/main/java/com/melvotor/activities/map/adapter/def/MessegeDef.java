/*
 * Defines integer layout message codes as compile-time constants. Apart from the first five, each
 * is derived from an earlier constant, mostly the one above plus 1, so a changed value ripples
 * down the chain. Several entries build on a constant other than the one just above, filling gaps
 * that +2 or +4 steps leave; as declared, every value is distinct.
 */
package com.melvotor.activities.map.adapter.def;

public class MessegeDef {
	public static final int MSG_LAYOUT_VOLUME_MUTE = 1;
	public static final int MSG_LAYOUT_VOLUME_CHANGE = 2;
	public static final int MSG_LAYOUT_VOLUME_CHANGE_ARG_DOWN = 3;
	public static final int MSG_LAYOUT_VOLUME_CHANGE_ARG_UP = 4;
	public static final int MSG_LAYOUT_ROTATE = 6;
	/**
	 * 6 + 3 gives 9, so together with 5 no code here takes 5, 7 or 8.
	 */
	public static final int MSG_LAYOUT_SET_VIEW_MODE = MSG_LAYOUT_ROTATE + 3;
	public static final int MSG_LAYOUT_SIMUL_DRV_PROGRESS_MOVE = MSG_LAYOUT_SET_VIEW_MODE + 1;
	public static final int MSG_LAYOUT_CHANGING = MSG_LAYOUT_SIMUL_DRV_PROGRESS_MOVE + 1;
	public static final int MSG_LAYOUT_GET_VIEW_MODE = MSG_LAYOUT_CHANGING + 1;
	public static final int MSG_LAYOUT_LEVEL_CHANGE = MSG_LAYOUT_GET_VIEW_MODE + 1;
	public static final int MSG_LAYOUT_SET_START_FLAG = MSG_LAYOUT_LEVEL_CHANGE + 1;
	public static final int MSG_LAYOUT_SET_END_FLAG = MSG_LAYOUT_SET_START_FLAG + 1;
	public static final int MSG_LAYOUT_SET_ROUTE_START_BTN = MSG_LAYOUT_SET_END_FLAG + 1;
	public static final int MSG_LAYOUT_BTN_ENABLE = MSG_LAYOUT_SET_ROUTE_START_BTN + 1;
	public static final int MSG_LAYOUT_BTN_VISIBLE = MSG_LAYOUT_BTN_ENABLE + 1;
	/**
	 * MSG_LAYOUT_BTN_VISIBLE is 18, so this is 20 while the next line takes 19; the chain
	 * continues from this one, giving LANE 21 up to LOCATION_INFO 26.
	 */
	public static final int MSG_LAYOUT_DRAW_GPS_SYMBOL = MSG_LAYOUT_BTN_VISIBLE + 2;
	public static final int MSG_LAYOUT_DRAW_SPEED_SYMBOL = MSG_LAYOUT_BTN_VISIBLE + 1;
	public static final int MSG_LAYOUT_DRAW_LANE_SYMBOL = MSG_LAYOUT_DRAW_GPS_SYMBOL + 1;
	public static final int MSG_LAYOUT_DRAW_TURN_SYMBOL = MSG_LAYOUT_DRAW_LANE_SYMBOL + 1;
	public static final int MSG_LAYOUT_DRAW_SAFE_SYMBOL = MSG_LAYOUT_DRAW_TURN_SYMBOL + 1;
	public static final int MSG_LAYOUT_DRAW_TCON_SYMBOL = MSG_LAYOUT_DRAW_SAFE_SYMBOL + 1;
	public static final int MSG_LAYOUT_VR_DRAW = MSG_LAYOUT_DRAW_TCON_SYMBOL + 1;
	public static final int MSG_LAYOUT_DRAW_LOCATION_INFO_SYMBOL = MSG_LAYOUT_VR_DRAW + 1;
	/**
	 * 26 + 2 gives 28; the skipped 27 goes to MSG_LAYOUT_VOLUME_MUTE_UI at the end.
	 */
	public static final int MSG_LAYOUT_DRAW_CLOCK_SYMBOL = MSG_LAYOUT_DRAW_LOCATION_INFO_SYMBOL + 2;
	public static final int MSG_LAYOUT_EXPAND_DRAW = MSG_LAYOUT_DRAW_CLOCK_SYMBOL + 1;
	public static final int MSG_LAYOUT_HIGHWAY_REST_DRAW = MSG_LAYOUT_EXPAND_DRAW + 1;
	public static final int MSG_LAYOUT_HIGHWAY_LAST_DRAW = MSG_LAYOUT_HIGHWAY_REST_DRAW + 1;
	public static final int MSG_LAYOUT_DRAW_ROADSTATUS = MSG_LAYOUT_HIGHWAY_LAST_DRAW + 1;
	/**
	 * MSG_LAYOUT_DRAW_ROADSTATUS is 32, so this is 34; HIGHWAY_REST_HIDE takes 33 from ROADSTATUS
	 * and HIGHWAY_LAST_HIDE 35 from this one.
	 */
	public static final int MSG_LAYOUT_DRAW_ROADSTATUS_FLASH_INIT = MSG_LAYOUT_DRAW_ROADSTATUS + 2;
	public static final int MSG_LAYOUT_HIGHWAY_REST_HIDE = MSG_LAYOUT_DRAW_ROADSTATUS + 1;
	public static final int MSG_LAYOUT_HIGHWAY_LAST_HIDE = MSG_LAYOUT_DRAW_ROADSTATUS_FLASH_INIT + 1;
	public static final int MSG_LAYOUT_DRAW_HIGHMODELIST = MSG_LAYOUT_HIGHWAY_LAST_HIDE + 1;
	/**
	 * MSG_LAYOUT_DRAW_HIGHMODELIST is 36, so this is 38 and HIGHMODEWAIT 39; SAFEBELT takes 37,
	 * and OVERSPEEDALPHA continues from HIGHMODEWAIT at 40.
	 */
	public static final int MSG_LAYOUT_DRAW_HIGHMODEREFRESH = MSG_LAYOUT_DRAW_HIGHMODELIST + 2;
	public static final int MSG_LAYOUT_DRAW_HIGHMODEWAIT = MSG_LAYOUT_DRAW_HIGHMODEREFRESH + 1;
	public static final int MSG_LAYOUT_DRAW_SAFEBELT = MSG_LAYOUT_DRAW_HIGHMODELIST + 1;
	public static final int MSG_LAYOUT_DRAW_OVERSPEEDALPHA = MSG_LAYOUT_DRAW_HIGHMODEWAIT + 1;
	public static final int MSG_LAYOUT_DRAW_TESTVIEW = MSG_LAYOUT_DRAW_OVERSPEEDALPHA + 1;
	public static final int MSG_LAYOUT_DRAW_TESTVIEW_PROC = MSG_LAYOUT_DRAW_TESTVIEW + 1;
	/**
	 * TESTVIEW_PROC is 42, so the +4 step gives 46 and leaves 43 to 45 unassigned.
	 */
	public static final int MSG_LAYOUT_DRAW_HELPVIEW = MSG_LAYOUT_DRAW_TESTVIEW_PROC + 4;
	public static final int MSG_LAYOUT_DRAW_VIEWMODELAYOUT = MSG_LAYOUT_DRAW_HELPVIEW + 1;
	public static final int MSG_LAYOUT_DRAW_VIEWOCEANTOAST = MSG_LAYOUT_DRAW_VIEWMODELAYOUT + 1;
	public static final int MSG_LAYOUT_DRAW_CCTV = MSG_LAYOUT_DRAW_VIEWOCEANTOAST + 1;
	public static final int MSG_LAYOUT_DRAW_VMS = MSG_LAYOUT_DRAW_CCTV + 1;
	public static final int MSG_LAYOUT_DRAW_ADDR = MSG_LAYOUT_DRAW_VMS + 1;
	public static final int MSG_LAYOUT_DRAW_COMPASS = MSG_LAYOUT_DRAW_ADDR + 1;
	public static final int MSG_LAYOUT_DRAW_ARRIVAL_FINISH = MSG_LAYOUT_DRAW_COMPASS + 1;
	public static final int MSG_LAYOUT_DRAW_NEXT_DEST = MSG_LAYOUT_DRAW_ARRIVAL_FINISH + 1;
	public static final int MSG_LAYOUT_FIRST_7KM_OVER = MSG_LAYOUT_DRAW_NEXT_DEST + 1;
	public static final int MSG_LAYOUT_DRAW_FULL_ADDR = MSG_LAYOUT_FIRST_7KM_OVER + 1;
	public static final int MSG_LAYOUT_UPDATE_BBX_BUTTON = MSG_LAYOUT_DRAW_FULL_ADDR + 1;
	public static final int MSG_LAYOUT_UPDATE_REROUTE = MSG_LAYOUT_UPDATE_BBX_BUTTON + 1;
	public static final int MSG_LAYOUT_UPDATE_BBX_PREVIEW = MSG_LAYOUT_UPDATE_REROUTE + 1;
	public static final int MSG_LAYOUT_DRAW_SIMUL_PROGRESS = MSG_LAYOUT_UPDATE_BBX_PREVIEW + 1;
	public static final int MSG_LAYOUT_UPDATE_VOLUME_IMG = MSG_LAYOUT_DRAW_SIMUL_PROGRESS + 1;
	public static final int MSG_LAYOUT_DRAW_OVER_SPEED_WARNING = MSG_LAYOUT_UPDATE_VOLUME_IMG + 1;
	public static final int MSG_LAYOUT_DRAW_BUS_ONLY = MSG_LAYOUT_DRAW_OVER_SPEED_WARNING + 1;
	public static final int MSG_LAYOUT_FIRST_MAP_MOVE_NOTI = MSG_LAYOUT_DRAW_BUS_ONLY + 1;
	/**
	 * MSG_LAYOUT_FIRST_MAP_MOVE_NOTI is 64, so this is 66 and CLEAR_UI_STATE 67, the highest code;
	 * 65 stays free.
	 */
	public static final int MSG_LAYOUT_DRAW_MAP_UI = MSG_LAYOUT_FIRST_MAP_MOVE_NOTI + 2;
	public static final int MSG_LAYOUT_CLEAR_UI_STATE = MSG_LAYOUT_DRAW_MAP_UI + 1;
	/**
	 * Derived from MSG_LAYOUT_DRAW_LOCATION_INFO_SYMBOL (26), giving 27, the slot the clock
	 * entry's +2 step skipped; changing either offset would make this equal a neighbour.
	 */
	public static final int MSG_LAYOUT_VOLUME_MUTE_UI = MSG_LAYOUT_DRAW_LOCATION_INFO_SYMBOL + 1;
}
