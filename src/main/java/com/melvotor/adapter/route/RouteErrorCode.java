/*
 * Lists the route result codes, each constant carrying its int code in data, with SUCCESS at 0.
 * The codes are sparse and are not declared in ascending order, so neither ordinal() nor the
 * position in getEntries() gives the code. To turn a received int into a constant, scan
 * getEntries() and compare getData().
 */
package com.melvotor.adapter.route;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RouteErrorCode {
    SUCCESS(0),
    FAIL(1),
    /**
     * Code 2 is skipped, so from here on the ordinal and the data differ: ISLAND has ordinal 2 but
     * data 3.
     */
    ISLAND(3),
    FAULT_START(4),
    FAULT_GOAL(5),
    FAULT_VIA(6),
    LIMIT_HEIGHT_GOAL(7),
    LIMIT_TIME_GOAL(8),
    INIT_DATA(9),
    LOGICAL_ISLAND(10),
    SHARED_MEMORY(11),
    FILE_OPEN_FAIL(15),
    LIMIT_COUNT(16),
    ALLOC_FAIL(17),
    FILE_READ_FAIL(19),
    FILE_WRITE_FAIL(20),
    INVALID_MAP(21),
    INVALID_PARAM(22),
    PROJECTION_FAIL(23),
    MAX_THREAD(24),
    WRITE_DB_FAIL(25),
    LIMIT_DISTANCE(32),
    NEAR_POINT(35),
    INVALID_GOAL(36),
    EMPTY_NODE(39),
    LIMIT_HEIGHT_START(40),
    LIMIT_ROAD_BLOCKING_TIME(42),
    /**
     * Declared after LIMIT_ROAD_BLOCKING_TIME, so code 41 comes after code 42 in entry order.
     */
    LIMIT_TIME_START(41),
    EMPTY_PERRY(43),
    LIMIT_ROAD_BLOCKING_START_TIME(46),
    LIMIT_ROAD_BLOCKING_GOAL_TIME(47),
    SOCKET_FAIL(48),
    RESULT_FAIL(49),
    INVALID_RID(96),
    FAIL_CHECKSUM(97),
    REROUTE_LIB_FAIL(98),
    OPT_READ_FAIL(112),
    OPT_UPPER_VER(113),
    OPT_LOW_VER(114),
    OPTIMUM_ROUTE(120),
    NEAR_GOAL_REROUTE(121),
    DIFF_TIME(122),
    LG_ERR0(601),
    LG_ERR1(602),
    LG_ERR2(603),
    LG_ERR3(604),
    FAV_TS_ERR(760),
    FAV_REMOVE_ERR(761),
    FAV_LIMIT_POINT(762),
    FAV_EXIST_LABEL(763),
    FAV_EXIST_POINT(764),
    FAV_LIMIT_LABEL(765),
    CDN_WRITE_ERR(800),
    AUTH_FAIL(900),
    PRIVATE_KEY_ERR(901),
    INPUT_PARAM_ERR(902),
    EMPTY_RESULT(903),
    NOT_EXIST_FILE(904),
    DB_ERROR(905),
    NOT_EXIST_RTBL(907),
    RTM_SERVER_ERR(910),
    OIL_SERVER_ERR(912),
    GUIDANCE_SERVER_ERR(917),
    ROUTE_SERVER_ERR(918),
    SEARCH_SERVER_ERR(919),
    SEARCH_SECURITY(930),
    COORD_ERR(931),
    PHONE_NUM_ERR(932),
    INVALID_QUERY(933),
    POI_NOT_IN_ADMIN(934),
    POI_NOT_IN_AREA(935),
    POI_NOT_IN_CATEGORY(936),
    INTERNAL_SERVER_ERR(937),
    NEIGHBOR_SEARCH(938),
    LG_CAS_FAIL(968),
    LG_LBSP_FAIL(969),
    /**
     * Codes 665 and 666 come after 969 in entry order.
     */
    GROUP_ROOM_NOT_EXIST(665),
    GROUP_ROOM_FULL(666),
    UNKNOWN(999),
    /**
     * From here the codes run one by one from 2000 up to 2013.
     */
    UNHANDLE(2000),
    START_COORD(2001),
    VIA_COORD(2002),
    GOAL_COORD(2003),
    START_MAPID(2004),
    START_LINKID(2005),
    INVALID_RESPONSE(2006),
    DATA_NULL(2007),
    DATA_PARSING_ERROR(2008),
    INVALID_ROUTE(2009),
    FAIL_PACKET(2010),
    FAIL_OTHER_DATA(2011),
    DATA_DOWN_FAIL(2012),
    INVALID_RC_PARAMETER(2013);

    private static final EnumEntries<RouteErrorCode> entries = EnumEntriesKt.enumEntries(values());
    private final int data;

    RouteErrorCode(int data) {
        this.data = data;
    }

    @NotNull
    public static EnumEntries<RouteErrorCode> getEntries() {
        return entries;
    }

    public final int getData() {
        return this.data;
    }
}
