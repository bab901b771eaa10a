/*
 * Names the timers that TimerManager schedules, each with an explicit int value, and groups the
 * millisecond durations used as delays and periods. TimerManager keys its tables by these
 * constants and sends them as Message.obj, so handlers recognise a fired timer by comparing
 * against them.
 */
package com.melvotor.utils.timer;

// Use in messages to remember timer that needs to be fired.
public enum TimerId 
{
    /**
     * Values are not contiguous: 13, 15 and 31 to 33 are unused, so value and ordinal() differ
     * after BBX_PLAY_POSITION; FREE_ROAD_ALERT_NOTI has ordinal 13 but value 14.
     */
    HIGHWAY_MODE_UPDATE_PERIOD		(0),
    SMART_REROUTE_TRY_PERIOD        (1),
    LINK_GPSINO_SEND_PERIOD         (2),
    ADMIN_NAME_TOGGLE_TIMER         (3),
    MMC_LOG_SEND_PERIOD             (4),
    MMC_SAVE_LAST_GPS               (5),
    INDEX_SHOW_TIMER                (6),
    AUTO_REROUTE_START              (7),
    RETURN_GUIDE_MODE               (8),
    AUTO_VIEW_CHANGE_ROUTELINE		(9),
    ZOOM_TO_FIT_ANIMATION           (10),
    BBX_REC_LOCATION        		(11),
    BBX_PLAY_POSITION               (12),
    FREE_ROAD_ALERT_NOTI            (14),
    DAY_NIGHT_TIMER                 (16),
    BBX_PREVIEW_HIDE                (17),
    AUTO_LEVEL_TIMER                (18),
    HIGHWAY_LIST_UPDATE_PERIOD      (19),
    BBX_REC_MAX_DURACTION           (20),
    VOLUME_DIALOG_DISMISS           (21),
    MAPDOWNLOAD_UPDATE_TEXT         (22),
    GUIDE_START                     (23),
    USER_SETTING_LOG                (24),
    IS_SUNGNYEMUN                   (25),
    GUIDE_VOICE_FOR_BLUETOOTH       (26),
    SEARCH_ALIKE_RESULT_NOTI        (27),
    
    DRIVE_OVER_30KM_HIDE_TOPBAR     (28),
    ROUTE_DIALOG_DISMISS 			(29),
    AUTOANSWER_TIMER                (30),
    
    MMC_NOTFIX_SET_COORD            (34),

    NAVI_AI_DIALOG_SAMPLE_TEXT_CLOSE(35),
    NAVI_AI_DIALOG_COUNTDOWN        (36),
    
    NAVI_AI_GENIE_MUSIC_COUNTDOWN   (37),
    LUCKY_BOX_WAIT                  (38),
    
    LIST_DIALOG_DISMISS             (39),
    VIEWMODE_DIALOG_DISMISS         (40),
    ZOOM_LEVEL_VIEW_DISMISS         (41),
    CLOSE_REPORT_VIEW               (42),
    BLE_AUTO_CONNECT                (43),
    BLE_REQUEST_LIMIT_TIMER         (44),
    BLE_AUTO_PAIRING                (45),
    
    ;

	private int m_val;

	TimerId (int value)
	{
        m_val = value;
    }

	/**
	 * Returns the number given in the declaration, not the constant's position in the enum.
	 */
	public int getValue ()
	{
		return this.m_val;
	}
	
	/**
	 * Worked in milliseconds: 10 * 60 * 1000 = 600000. Unlike the PERIOD_ constants, these fields
	 * are not final.
	 */
	public static int TEN_MINUTES = 10 * 60 * 1000;
	public static int FIFTEEN_MINUTES = 15 * 60 * 1000;
	public static int THIRTY_MINUTES = 30 * 60 * 1000;
	public static int FIVE_MINUTES = 5 * 60 * 1000;
	/**
	 * Same value as FIVE_MINUTES, 300000 ms.
	 */
	public static int FIVE_MINUTES_RETRY = 5 * 60 * 1000;
	public static int FOUR_MINUTES = 4 * 60 * 1000;
	public static int THREE_MINUTES = 3 * 60 * 1000;
	public static int TWO_MINUTES = 2 * 60 * 1000;
	public static int ONE_MINUTE = 1 * 60 * 1000;
	public static int THIRTY_SECONDS = 30 * 1000;
	public static int TEN_SECONDS = 10 * 1000;
	public static int SEVEN_SECONDS = 7 * 1000;
	public static int FIVE_SECONDS = 5 * 1000;
	public static int FOUR_SECONDS = 4 * 1000;
	public static int THREE_SECONDS = 3 * 1000;
	public static int TWO_SECONDS = 2 * 1000;
	public static int ONE_SECOND = 1000;
	public static int HALF_SECOND = 500;
	public static int FOUR_HUNDRED_MILLIS = 400;
	public static int THREE_HUNDRED_MILLIS = 300;
	public static int TWO_HUNDRED_MILLIS = 200;
	public static int ONE_HUNDRED_MILLIS = 100;
	/**
	 * Passed as a delay, zero asks Timer to run the task as soon as it can.
	 */
	public static int ZERO = 0;

	/**
	 * NaviTimer periods in milliseconds. PERIOD_None (0) makes a one-shot timer.
	 */
	public static final int PERIOD_None = 0;
	/**
	 * TimerManager.schedule treats any period above zero as a fixed-delay repeat, so PERIOD_1Sec
	 * fires every 1000 ms after the first delay.
	 */
	public static final int PERIOD_1Sec = 1000;
	public static final int PERIOD_2Sec = 2 * 1000;
	public static final int PERIOD_3Sec = 3 * 1000;
	public static final int PERIOD_5Sec = 5 * 1000;
	public static final int PERIOD_10Sec = 10 * 1000;
	public static final int PERIOD_30Sec = 30 * 1000;
	public static final int PERIOD_5Min = 5 * 60 * 1000;
	/**
	 * Equal to PERIOD_5Min, 300000 ms.
	 */
	public static final int PERIOD_REROUTE_MINUTE = 5 * 60 * 1000;
	
}
