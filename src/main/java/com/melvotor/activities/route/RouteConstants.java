/*
 * Shared int and String constants for route screens. They are grouped by prefix into result codes,
 * request codes, states, priorities, sort kinds, extra keys, sources, and ordinal slots for lists.
 * Groups reuse values freely: for example -1 is RESULT_NONE, STATUS_NONE and ENTRY_NONE, and 0 to
 * 4 repeat across the INDEX, POSITION, SLOT and SIDE groups. So a value alone does not tell which
 * group it came from, and each group must be compared only against its own constants.
 */
package com.melvotor.activities.route;

public class RouteConstants {
    /**
     * 1024 * 1024 = 1,048,576.
     */
    public static final int BUFFER_SIZE                 = 1024 * 1024;

    /**
     * All result codes are negative, from -1 to -7, so they never clash with the STATE values 0 to
     * 3 or the request codes.
     */
    public static final int RESULT_NONE                 = -1;
    public static final int RESULT_ERROR_NETWORK        = -2;
    public static final int RESULT_ERROR_NO_ROUTE       = -3;
    public static final int RESULT_ERROR_TIMEOUT        = -4;
    public static final int RESULT_ERROR_SERVER         = -5;
    public static final int RESULT_ERROR_CANCELED       = -6;
    public static final int RESULT_ERROR_OTHER          = -7;

    /**
     * The request codes are 10 to 15 plus 99. They are unique among themselves, so they can be
     * told apart when results come back.
     */
    public static final int REQUEST_CODE_ROUTE          = 99;
    public static final int REQUEST_CODE_SAVED          = 10;
    public static final int REQUEST_CODE_GUIDE          = 11;
    public static final int REQUEST_CODE_SIMUL          = 12;
    public static final int REQUEST_CODE_OPTION         = 13;
    public static final int REQUEST_CODE_INFO           = 14;
    public static final int REQUEST_CODE_MAP            = 15;

    public static final int STATE_IDLE                  = 0;
    public static final int STATE_LOADING               = 1;
    public static final int STATE_SUCCESS               = 2;
    public static final int STATE_FAILED                = 3;

    /**
     * PRIORITY (5, 6) and SORT (7 to 9) do not overlap, so one int can hold either kind without
     * ambiguity.
     */
    public static final int PRIORITY_LOW                = 5;
    public static final int PRIORITY_HIGH               = 6;


    public static final int SORT_FASTEST                = 7;
    public static final int SORT_SHORTEST               = 8;
    public static final int SORT_FREE                   = 9;

    /**
     * Key strings are matched by their text. Any code that writes a value under one of these must
     * read it back with the same constant.
     */
    public static final String IS_ROUTE_PLAN_KEY = "is_routePlan";

    public static final String START_KEY = "rp_start";
    public static final String VIA0_KEY = "rp_via0";
    public static final String VIA1_KEY = "rp_via1";
    public static final String GOAL_KEY = "rp_goal";
    public static final String START_NAME_KEY = "startName";
    public static final String START_POS_X_KEY = "startPosX";
    public static final String START_POS_Y_KEY = "startPosY";
    public static final String DEST_NAME_KEY = "destName";
    public static final String DEST_POS_X_KEY = "destPosX";
    public static final String DEST_POS_Y_KEY = "destPosY";

    public static final String CATEGORY_CODE_KEY = "CATEGORY_CODE";
    public static final String POI_ID_KEY = "POI_ID";
    public static final String PARENT_POI_ID_KEY = "PARENT_POI_ID";
    public static final String CHILD_POI_ID_KEY = "CHILD_POI_ID";

    public static final String ROAD_BLOCKING_TIME_KEY = "ROAD_BLOCKING_TIME";

    public static final String COME_FROM_CODE_KEY               = "COME_FROM_CODE";
    public static final String IS_HOLIDAY_KEY                   = "IS_HOLIDAY";
    public static final String DIRECT_GUIDE_START_KEY           = "DIRECT_GUIDE_START";
    public static final String IS_SWITCHING_REQ_KEY             = "IS_SWITCHING_REQ";
    public static final String RP_OPTION_NAME1_KEY              = "RP_OPTION_NAME1";
    public static final String RP_OPTION_NAME2_KEY              = "RP_OPTION_NAME2";
    public static final String SELECTED_INDEX_KEY               = "SELECTED_INDEX";
    public static final String ADDRESS_ROAD                     = "ADDRESS_ROAD";
    public static final String ADDRESS_JIBUN_KEY                = "ADDRESS_JIBUN";

    /**
     * The COME_FROM values 0 to 6 are the values stored under COME_FROM_CODE_KEY. COME_FROM_NONE
     * (0) is the only one that marks no source.
     */
    public static final int COME_FROM_NONE                      = 0;
    public static final int COME_FROM_ROUTE_PLANNED             = 1;
    public static final int COME_FROM_HISTORY                   = 2;
    public static final int COME_FROM_SYNC                      = 3;
    public static final int COME_FROM_FAVORITE                  = 4;
    public static final int COME_FROM_LAST_ROUTE                = 5;
    public static final int COME_FROM_AUTO_POPUP                = 6;

    public static final int LIST_ITEM_HEIGHT = 35;
    public static final int LIST_ITEM_WIDTH = 35;

    public static final int MAX_VIA_COUNT = 100;
    public static final int MAX_POINTS = 10;

    public static final int STATUS_NONE = -1;
    public static final int STATUS_FIRST = 0;
    public static final int STATUS_SECOND = 1;

    public static final int FLAG_FIRST = 0;
    public static final int FLAG_SECOND = 1;

    public static final int INDEX_FIRST = 0;
    public static final int INDEX_SECOND = 1;
    public static final int INDEX_THIRD = 2;
    public static final int INDEX_FOURTH = 3;

    public static final int POSITION_FIRST = 0;
    public static final int POSITION_SECOND = 1;
    public static final int POSITION_THIRD = 2;
    public static final int POSITION_FOURTH = 3;
    public static final int POSITION_FIFTH = 4;

    public static final int SLOT_FIRST = 0;
    public static final int SLOT_SECOND = 1;
    public static final int SLOT_THIRD = 2;

    public static final int ENTRY_NONE = -1;
    public static final int ENTRY_FIRST = 0;
    public static final int ENTRY_SECOND = 1;
    public static final int ENTRY_THIRD = 2;

    public static final int SIDE_FIRST = 0;
    public static final int SIDE_SECOND = 1;

    /**
     * Unlike the zero-based INDEX, POSITION and SLOT groups, STAGE numbering starts at 1.
     * STAGE_SIXTH is 6 and STAGE_LIMIT is 100.
     */
    public static final int STAGE_FIRST = 1;
    public static final int STAGE_SECOND = 2;
    public static final int STAGE_THIRD = 3;
    public static final int STAGE_FOURTH = 4;
    public static final int STAGE_FIFTH = 5;
    public static final int STAGE_SIXTH = 6;
    public static final int STAGE_LIMIT = 100;

    /**
     * These are strings, not ints, so compare them with equals against text values.
     */
    public static final String SELECTED_VALUE_1 = "1";
    public static final String SELECTED_VALUE_2 = "2";
    public static final String SELECTED_VALUE_3 = "3";
    public static final String SELECTED_VALUE_5 = "5";
    public static final String SELECTED_VALUE_6 = "6";
    public static final String SELECTED_VALUE_7 = "7";
}
