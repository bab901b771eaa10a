/*
 * Shared static values for the route screens: key strings, request codes and two integer limits.
 * Nothing in the class reads them itself. A value stored under one of these keys is found again
 * only if the reading side uses the same field. Most fields are not final, so an assignment
 * anywhere changes the value for every later reader in the process.
 */
package com.melvotor.activities.route;

public class RouteConstants2 {
    /**
     * These three equal CODE_BASE plus 1, 2 and 3, but they are literals, so changing CODE_BASE
     * does not move them.
     */
    public static final int REQUEST_CODE_FIRST = 101;
    public static final int REQUEST_CODE_SECOND = 102;
    public static final int REQUEST_CODE_THIRD = 103;

    /**
     * Keys declared in this class must stay distinct from one another, or values stored under them
     * overwrite each other.
     */
    public static String extraIsSimulation = "KEY_EXTRA_IS_SIMULATION";

    public static String extraRouteSelectedIdx = "KEY_EXTRA_ROUTE_SELECTED_IDX";

    public static String extraRouteCore = "KEY_EXTRA_ROUTE_CORE";

    public static String extraRouteCoreArray = "KEY_EXTRA_ROUTE_CORE_ARRAY";

    public static String extraRouteAvoidSchoolFlag = "KEY_EXTRA_ROUTE_AVOID_SCHOOL_FLAG";

    public static String extraRouteAvoidSchoolSelectedIdx = "KEY_EXTRA_ROUTE_AVOID_SCHOOL_SELECTED_IDX";

    public static String extraRouteAvoidSchoolCoreArray = "KEY_EXTRA_ROUTE_AVOID_SCHOOL_CORE_ARRAY";

    public static String extraRouteAvoidSchoolCandidate = "KEY_EXTRA_ROUTE_AVOID_SCHOOL_CANDIDATE";

    public static String extraCheckSchool = "KEY_EXTRA_CHECK_SCHOOL";

    /**
     * Plain ints rather than constants, so any code can reassign them at runtime.
     */
    public static int limitA = 500;
    public static int limitB = 274;


    public static String goalAddr="GOAL_ADDR";
    public static String optionsArr="OPTIONS_ARR";
    public static String removeLineIdx="REMOVE_LINE_IDX";
    public static String routeSelectRouteIdx="KEY_ROUTE_SELECT_ROUTE_IDX";
    public static String routeSelectOptIdx="KEY_ROUTE_SELECT_OPT_IDX";
    public static String routeUsingRcCore="KEY_ROUTE_USING_RC_CORE";
    public static String viaLayoutCount="VIA_LAYOUT_COUNT";
    public static String saveRecentPoint="SAVE_RECENT_POINT";

    public static final int CODE_BASE = 100;


    /**
     * Each name repeats its value. Declaration order has no effect, as with 2011 placed before
     * 2005.
     */
    public static int requestCode3001=3001;
    public static int requestCode3003=3003;
    public static int requestCode3004=3004;
    public static int requestCode2001=2001;
    public static int requestCode2002=2002;
    public static int requestCode2004=2004;
    public static int requestCode2011=2011;
    public static int requestCode2005=2005;
    public static int requestCode2006=2006;
    public static int requestCode2007=2007;
    public static int requestCode2008=2008;
    public static int requestCode2010=2010;
    public static int requestCode2013=2013;
    public static int requestCode2014=2014;
    public static int requestCode2015=2015;

}
