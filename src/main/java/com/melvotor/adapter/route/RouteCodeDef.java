/*
 * Holds the route-planning constants (result codes, option names, display and UI labels, option
 * indices and route types) and static helpers that convert between these forms. The current and
 * alternate route options are kept in two PrefManager slots, "keyRoutePlanOpt1" and
 * "keyRoutePlanOpt2", and "keyLastSelectIdx" decides which slot is current. getSelectedRpOpt,
 * getOtherRpOpt and chgRpOpt all read that index on each call, so they agree without any cached
 * state. Other helpers build search-log fields from CoreConfigAdapter entries and the current GPS
 * position. GetTrafficCond grades a traffic label into TRAFFICCOND, which supplies a colour per
 * grade.
 */
package com.melvotor.adapter.route;

import android.text.TextUtils;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.log.RouteCodes.SearchSource;
import com.melvotor.adapter.log.RouteCodes.RouteType;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.PrefManager;

import java.util.Arrays;
import java.util.List;

public class RouteCodeDef {
    public static final int ROUTE_CODE_SUCCESS                  = 0;
    public static final int ROUTE_CODE_FAIL                     = 1;
    public static final int ROUTE_CODE_OPTIMAL_ROUTE            = 120;
    public static final int ROUTE_CODE_NEAR_GOAL                = 121;

    public static final int ROUTE_CODE_NOT_DEFINE               = 999;
    public static final int ROUTE_CODE_INVALID_SOCKET           = 1000;

    public static final int ROUTE_CODE_UNHANDLE                 = 2000;
    public static final int ROUTE_CODE_START_COORD              = 2001;
    public static final int ROUTE_CODE_VIA_COORD                = 2002;
    public static final int ROUTE_CODE_GOAL_COORD               = 2003;
    public static final int ROUTE_CODE_START_MAPID              = 2004;
    public static final int ROUTE_CODE_START_LINKID             = 2005;

    public static final int ROUTE_CODE_INVALID_RESPONSE         = 2006;
    public static final int ROUTE_CODE_DATA_NULL                = 2007;
    public static final int ROUTE_CODE_DATA_PARSING_ERROR       = 2008;
    public static final int ROUTE_CODE_INVALID_ROUTE            = 2009;

    public static final int ROUTE_CODE_INVALID_START            = 4;
    public static final int ROUTE_CODE_INVALID_GOAL             = 5;
    public static final int ROUTE_CODE_INVALID_VIA              = 6;

    /**
     * These strings are what GetRouteOptionName, GetRouteOptionIHRName and GetRouteOptionGuideName
     * return for option indices 0 to 8, before any file suffix is added.
     */
    public static final String RP_OPT_REAL_TRAFFIC                  = "real_traffic";
    public static final String RP_OPT_REAL_TRAFFIC_2                = "real_traffic2";
    public static final String RP_OPT_REAL_TRAFFIC_FREE             = "real_traffic_freeroad";
    public static final String RP_OPT_REAL_TRAFFIC_2_FREE           = "real_traffic2_freeroad";
    public static final String RP_OPT_MOTORCYCLE                    = "motorcycle";
    public static final String RP_OPT_REAL_TRAFFIC_COMFORTABLE      = "real_traffic_comfortable";
    public static final String RP_OPT_SHORT_DISTANCE_PRIORITY       = "short_distance_priority";
    public static final String RP_OPT_BEGINNER                      = "beginner";
    public static final String RP_OPT_HIGHWAY_PIORITY               = "highway_priority";

    /**
     * Each index matches a switch case in the GetRouteOption*Name methods, e.g. 7 gives
     * "highway_priority" and 8 gives "beginner", although those two strings are declared in the
     * opposite order above. RP_OPT_IDX_MAX is one past the last valid index.
     */
    public static final int RP_OPT_IDX_REAL_TRAFFIC                 = 0;
    public static final int RP_OPT_IDX_REAL_TRAFFIC_2               = 1;
    public static final int RP_OPT_IDX_REAL_TRAFFIC_FREE            = 2;
    public static final int RP_OPT_IDX_REAL_TRAFFIC_2_FREE          = 3;
    public static final int RP_OPT_IDX_MOTORCYCLE                   = 4;
    public static final int RP_OPT_IDX_REAL_TRAFFIC_COMFORTABLE     = 5;
    public static final int RP_OPT_IDX_SHORT_DISTANCE               = 6;
    public static final int RP_OPT_IDX_HIGHWAY                      = 7;
    public static final int RP_OPT_IDX_BEGINNER                     = 8;
    public static final int RP_OPT_IDX_MAX                          = 9;

    /**
     * Several engine names hold the same text as an RP_OPT_ string (e.g. HIGHWAY_PIORITY and
     * RP_OPT_HIGHWAY_PIORITY), so string comparisons treat them as the same option.
     * "recommendation" and "time_priority" have no RP_OPT_ counterpart.
     */
    public static final String HIGHWAY_PIORITY              = "highway_priority";	        //고속도로우선
    public static final String AGT_ENGINE_RECOMMEND         = "recommendation";             //추천길
    public static final String AGT_ENGINE_TIME_PRIORITY     = "time_priority";	            //빠른길
    public static final String SHORT_DISTANCE_PRIORITY      = "short_distance_priority";	//최단거리
    public static final String BEGINNER                     = "beginner";	                //편한길
    public static final String MOTOCYCLE                    = "motorcycle";	                //이륜차
    public static final String REALTFFIC_FREEDROAD          = "real_traffic_freeroad";	    //무료길

    /**
     * GetDpNmFromAgtNm maps each engine name to one of these labels, and GetAgtNmFromDpNm maps the
     * label back.
     */
    public static final String DP_AGT_ENGINE_RECOMMEND         = "추천길";
    public static final String DP_AGT_ENGINE_TIME_PRIORITY     = "빠른길";
    public static final String DP_HIGHWAY_PIORITY              = "고속도로우선";       //고속도로우선
    public static final String DP_BEGINNER                     = "편한길";	           //편한길
    public static final String DP_SHORT_DISTANCE_PRIORITY      = "최단거리";           //최단거리
    public static final String DP_MOTOCYCLE                    = "이륜차";	           //이륜차
    public static final String DP_REALTFFIC_FREEDROAD          = "무료길";	           //무료길

    /**
     * The UI_ labels hold the same text as the DP_ labels, so GetAgtNmFromUiNm and
     * GetAgtNmFromDpNm currently accept each other's labels and give the same result.
     */
    public static final String UI_AGT_ENGINE_RECOMMEND         = "추천길";
    public static final String UI_AGT_ENGINE_TIME_PRIORITY     = "빠른길";
    public static final String UI_HIGHWAY_PIORITY              = "고속도로우선";     //고속도로우선
    public static final String UI_BEGINNER                     = "편한길";	         //편한길
    public static final String UI_SHORT_DISTANCE_PRIORITY      = "최단거리";         //최단거리
    public static final String UI_MOTOCYCLE                    = "이륜차";	         //이륜차
    public static final String UI_REALTFFIC_FREEDROAD          = "무료길";	         //무료길

    public static final int MAX_RP_COUNT = 4;

    /**
     * The list order fixes the index GetAgtOptIndex returns: recommendation 0, time_priority 1,
     * beginner 2, motorcycle 3, highway_priority 4, real_traffic_freeroad 5,
     * short_distance_priority 6. These indices differ from RP_OPT_IDX_*; e.g. beginner is 2 here
     * but 8 there.
     */
    public static final List<String> AGT_OPT_LIST = Arrays.asList(
            AGT_ENGINE_RECOMMEND,AGT_ENGINE_TIME_PRIORITY,BEGINNER,MOTOCYCLE,HIGHWAY_PIORITY,REALTFFIC_FREEDROAD,SHORT_DISTANCE_PRIORITY);

    /**
     * getFindReRouteOpt compares the configured route type against these values to pick a log
     * route type.
     */
    public static final int RP_TYPE_NORMAL                      = 0;
    public static final int RP_TYPE_NORMAL_REROUTE              = 1;
    public static final int RP_TYPE_SMART_REROUTE_BY_TIMER      = 2;
    public static final int RP_TYPE_ESCAPE_REROUTE              = 3;
    public static final int RP_TYPE_AVOID_NORMAL                = 4;
    public static final int RP_TYPE_GO_TO_DEST                  = 5;
    public static final int RP_TYPE_CHG_OPTION_ONROUTE          = 6;
    public static final int RP_TYPE_PREDICTION                  = 7;
    public static final int RP_TYPE_PREV_ROUTE_CONTINUE         = 8;
    public static final int RP_TYPE_GO_TO_DEST_AI               = 9;
    public static final int RP_TYPE_SMART_REROUTE_BY_USER       = 10;


    /**
     * Uses an exact, case-sensitive List.indexOf, so a null, unknown or differently cased name
     * gives -1. The name-mapping helpers below ignore case instead.
     */
    public static int GetAgtOptIndex(String optNm) {
        return AGT_OPT_LIST.indexOf(optNm);

    }

    /**
     * Comparison ignores case, e.g. "TIME_PRIORITY" gives the time-priority UI label. A null or
     * empty name, "recommendation" and any unknown name all fall through to the recommend label.
     */
    public static String GetUiNmFromAgtNm(String agtNm) {
        if(TextUtils.isEmpty(agtNm)) return UI_AGT_ENGINE_RECOMMEND;

        if(agtNm.equalsIgnoreCase(AGT_ENGINE_TIME_PRIORITY)) {
            return UI_AGT_ENGINE_TIME_PRIORITY;
        } else if(agtNm.equalsIgnoreCase(REALTFFIC_FREEDROAD)) {
            return UI_REALTFFIC_FREEDROAD;
        } else if(agtNm.equalsIgnoreCase(HIGHWAY_PIORITY)) {
            return UI_HIGHWAY_PIORITY;
        } else if(agtNm.equalsIgnoreCase(SHORT_DISTANCE_PRIORITY)) {
            return UI_SHORT_DISTANCE_PRIORITY;
        } else if(agtNm.equalsIgnoreCase(MOTOCYCLE)) {
            return  UI_MOTOCYCLE;
        } else if(agtNm.equalsIgnoreCase(BEGINNER)) {
            return UI_BEGINNER;
        } else {
            return UI_AGT_ENGINE_RECOMMEND;
        }
    }

    /**
     * Uses the same case-insensitive chain as GetUiNmFromAgtNm but returns DP_ labels. Null, empty
     * and unknown names give the recommend label.
     */
    public static String GetDpNmFromAgtNm(String agtNm) {
        if(TextUtils.isEmpty(agtNm)) return DP_AGT_ENGINE_RECOMMEND;

        if(agtNm.equalsIgnoreCase(AGT_ENGINE_TIME_PRIORITY)) {
            return DP_AGT_ENGINE_TIME_PRIORITY;
        } else if(agtNm.equalsIgnoreCase(REALTFFIC_FREEDROAD)) {
            return DP_REALTFFIC_FREEDROAD;
        } else if(agtNm.equalsIgnoreCase(HIGHWAY_PIORITY)) {
            return DP_HIGHWAY_PIORITY;
        } else if(agtNm.equalsIgnoreCase(SHORT_DISTANCE_PRIORITY)) {
            return DP_SHORT_DISTANCE_PRIORITY;
        } else if(agtNm.equalsIgnoreCase(MOTOCYCLE)) {
            return DP_MOTOCYCLE;
        } else if(agtNm.equalsIgnoreCase(BEGINNER)) {
            return DP_BEGINNER;
        } else {
            return DP_AGT_ENGINE_RECOMMEND;
        }
    }

    /**
     * Every path returns a member of AGT_OPT_LIST. An empty or unmatched label gives
     * "recommendation", the same result as an explicit match on the recommend label.
     */
    public static String GetAgtNmFromDpNm(String dpNm) {
        if(TextUtils.isEmpty(dpNm)) return AGT_ENGINE_RECOMMEND;

        if(dpNm.equalsIgnoreCase(DP_AGT_ENGINE_RECOMMEND)) {
            return AGT_ENGINE_RECOMMEND;
        } else if(dpNm.equalsIgnoreCase(DP_REALTFFIC_FREEDROAD)) {
            return REALTFFIC_FREEDROAD;
        } else if(dpNm.equalsIgnoreCase(DP_HIGHWAY_PIORITY)) {
            return HIGHWAY_PIORITY;
        } else if(dpNm.equalsIgnoreCase(DP_SHORT_DISTANCE_PRIORITY)) {
            return SHORT_DISTANCE_PRIORITY;
        } else if(dpNm.equalsIgnoreCase(DP_MOTOCYCLE)) {
            return MOTOCYCLE;
        } else if(dpNm.equalsIgnoreCase(DP_BEGINNER)) {
            return BEGINNER;
        } else if(dpNm.equalsIgnoreCase(DP_AGT_ENGINE_TIME_PRIORITY)) {
            return AGT_ENGINE_TIME_PRIORITY;
        }

        return AGT_ENGINE_RECOMMEND;
    }

    /**
     * The parameter is named dpNm but is compared against the UI_ labels. Unmatched or empty input
     * gives "recommendation".
     */
    public static String GetAgtNmFromUiNm(String dpNm) {
        if (TextUtils.isEmpty(dpNm)) return AGT_ENGINE_RECOMMEND;

        if(dpNm.equalsIgnoreCase(UI_AGT_ENGINE_RECOMMEND)) return AGT_ENGINE_RECOMMEND;
        else if(dpNm.equalsIgnoreCase(UI_AGT_ENGINE_TIME_PRIORITY)) return AGT_ENGINE_TIME_PRIORITY;
        else if(dpNm.equalsIgnoreCase(UI_REALTFFIC_FREEDROAD)) return REALTFFIC_FREEDROAD;
        else if(dpNm.equalsIgnoreCase(UI_HIGHWAY_PIORITY)) return HIGHWAY_PIORITY;
        else if(dpNm.equalsIgnoreCase(UI_SHORT_DISTANCE_PRIORITY)) return SHORT_DISTANCE_PRIORITY;
        else if(dpNm.equalsIgnoreCase(UI_MOTOCYCLE)) return MOTOCYCLE;
        else if(dpNm.equalsIgnoreCase(UI_BEGINNER)) return BEGINNER;
        return AGT_ENGINE_RECOMMEND;
    }

    /**
     * Stores under "keyLastReRouteOpt", which is separate from the two plan slots. The value is
     * written without any check, so any string can be saved.
     */
    public static void setLastSelectedOpt(String opt) {
        PrefManager.getInstance().setString("keyLastReRouteOpt", opt);
    }

    /**
     * Returns "recommendation" until setLastSelectedOpt has stored a value.
     */
    public static String getLastSelectedOpt() {
        return PrefManager.getInstance().getString("keyLastReRouteOpt", AGT_ENGINE_RECOMMEND);
    }

    /**
     * A "keyLastSelectIdx" of 0 selects slot "keyRoutePlanOpt1", and any other value selects
     * "keyRoutePlanOpt2". An unset slot reads as "recommendation".
     */
    public static String getSelectedRpOpt() {
        int selectedIdx = PrefManager.getInstance().getInteger("keyLastSelectIdx", 0);
        String selOpt = selectedIdx == 0 ? "keyRoutePlanOpt1" : "keyRoutePlanOpt2";
        return PrefManager.getInstance().getString(selOpt, AGT_ENGINE_RECOMMEND);
    }

    /**
     * Reads the slot getSelectedRpOpt does not read. Its default is "time_priority", so on fresh
     * preferences the selected and other options differ.
     */
    public static String getOtherRpOpt() {
        int selectedIdx = PrefManager.getInstance().getInteger("keyLastSelectIdx", 0);
        String selOpt = selectedIdx == 0 ? "keyRoutePlanOpt2" : "keyRoutePlanOpt1";
        return PrefManager.getInstance().getString(selOpt, AGT_ENGINE_TIME_PRIORITY);
    }

    /**
     * Writes chgRp into the current slot. If chgRp equals the other slot's option, the old current
     * option is first moved into the other slot, which keeps the two slots distinct. Example: with
     * index 0, Opt1 "recommendation" and Opt2 "time_priority", chgRpOpt("time_priority") sets Opt2
     * to "recommendation" and then Opt1 to "time_priority". "keyLastSelectIdx" itself is never
     * changed here.
     */
    public static void chgRpOpt(String chgRp) {
        int selectedIdx = PrefManager.getInstance().getInteger("keyLastSelectIdx", 0);
        String selOpt;
        // The current option must be read before any write, because the current slot is
        // overwritten below.
        String selStr = getSelectedRpOpt();
        if(getOtherRpOpt().equalsIgnoreCase(chgRp)) {
            selOpt = selectedIdx == 0 ? "keyRoutePlanOpt2" : "keyRoutePlanOpt1";
            PrefManager.getInstance().setString(selOpt, selStr);          //   두번째 교체 루트 계획을 현재 루트 계획으로 갱신
        }
        // Runs whether or not a swap happened, so the current slot always ends up holding chgRp.
        selOpt = selectedIdx == 0 ? "keyRoutePlanOpt1" : "keyRoutePlanOpt2";
        PrefManager.getInstance().setString(selOpt, chgRp);
    }


    /**
     * Reads config entry 245 as a String, defaulting to the name of SearchSource.UNDEF, and turns
     * that name into its number through SearchSource.fromName.
     */
    public static int getFindMultiInMehtod() {
        String setValue = (String)CoreConfigAdapter.GetInstance().Get(245, SearchSource.UNDEF.name());
        return SearchSource.fromName(setValue).getNum();
    }

    public static String getFindMultiBrdgNm() {
        String brdgNm = "";

        return brdgNm;
    }

    /**
     * Returns "GPS" when there is no requested location or its coordinates cannot be parsed.
     * Otherwise it returns "OTHER" or "GPS" from the distance check below.
     */
    public static String getFindMultiCurPosType(ReqLocInfo oriloc_info) {
        if(oriloc_info == null) return "GPS";

        // "OTHER" when the requested position lies farther than adjDist from the current position
        CurLocPoint gps = CurLocationAdapter.getInstance().getCurPosition(2);
        double adjDist = 20.0;
        int x = gps.x;
        int y = gps.y;
        int x_;
        int y_;
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric string,
        // so any bad lonx or laty yields "GPS" rather than an error.
        try {
            x_ = Integer.parseInt(oriloc_info.lonx);
            y_ = Integer.parseInt(oriloc_info.laty);
        } catch(NumberFormatException nfe) {
            return  "GPS";
        }
        // GetDist is scaled by 1000 before the comparison with adjDist, e.g. a GetDist of 0.05
        // becomes 50, which exceeds 20 and gives "OTHER". The check is strict, so a scaled
        // distance of exactly 20 stays "GPS".
        if(NaviGeo.GetDist(x, y, x_, y_) * 1000.0 > adjDist) return "OTHER";
        return "GPS";
    }

    public static String getFindMultiOptSub() {
        String optSub = "";

        return optSub;
    }


    /**
     * When config entry 310 is true, "AI" is returned before the route type is read. Otherwise
     * entry 114 (default 3) is mapped: 2 and 10 give SMRT, 3 and 5 give NORM, 6 gives CHOPT, 8
     * gives PROUTE, and 0, 1, 4, 7, 9 and any other value give UNDEF.
     */
    public static String getFindReRouteOpt() {
        boolean aiFlag = (Boolean)CoreConfigAdapter.GetInstance().Get(310, Boolean.FALSE);
        if(aiFlag) return RouteType.AI.name();

        String resultStr = RouteType.UNDEF.name();
        int rpType = (Integer)CoreConfigAdapter.GetInstance().Get(114, 3);
        if(rpType == RP_TYPE_SMART_REROUTE_BY_TIMER) {
            resultStr = RouteType.SMRT.name();
        } else if(rpType == RP_TYPE_SMART_REROUTE_BY_USER) {
            resultStr = RouteType.SMRT.name();
        } else if(rpType == RP_TYPE_ESCAPE_REROUTE) {
            resultStr = RouteType.NORM.name();
        } else if(rpType == RP_TYPE_GO_TO_DEST) {
            resultStr = RouteType.NORM.name();
        } else if(rpType == RP_TYPE_CHG_OPTION_ONROUTE) {
            resultStr = RouteType.CHOPT.name();
        } else if(rpType == RP_TYPE_PREV_ROUTE_CONTINUE) {
            resultStr = RouteType.PROUTE.name();
        }

        return resultStr;
    }

    /**
     * procCd chooses the threshold set used to grade label. A label of 0 or less, or 255, is always
     * POORREC. With procCd 4 or 5, the cut points are 10 and 30. With procCd 3, they are 20 and
     * 40. With procCd 1, 2 or 6, they are 30 and 70. Example: label 25 is HOLDUP for procCd 3 but
     * GRIDLOCK for procCd 1.
     */
    public static TRAFFICCOND GetTrafficCond(int procCd, int label) {
        // This initial value is the result for every procCd not listed in the switch.
        TRAFFICCOND resCond = TRAFFICCOND.TRAFFIC_POORREC;

        // procCd 0, 7 and any unlisted code give POORREC whatever the label is.
        switch(procCd) {
            case 0 :
            case 7 :
                default :
                    resCond = TRAFFICCOND.TRAFFIC_POORREC;
                    break;
            case 4 :
            case 5 :
                // The 255 test comes before the threshold tests, so 255 grades POORREC rather than
                // LIGHT. Lower bounds are inclusive: label 10 is HOLDUP and 30 is LIGHT.
                if(label <= 0 || label == 255)  resCond = TRAFFICCOND.TRAFFIC_POORREC;
                else if(label < 10) resCond = TRAFFICCOND.TRAFFIC_GRIDLOCK;
                else if (label >= 10 && label < 30) resCond = TRAFFICCOND.TRAFFIC_HOLDUP;
                else if (label >= 30) resCond = TRAFFICCOND.TRAFFIC_LIGHT;
                else if (label == 255) resCond = TRAFFICCOND.TRAFFIC_POORREC;
                break;

            case 3 :
                // Label 20 is HOLDUP, 40 is LIGHT, and 254 is still LIGHT because only 255 is
                // excluded.
                if(label <= 0 || label == 255)  resCond = TRAFFICCOND.TRAFFIC_POORREC;
                else if(label < 20) resCond = TRAFFICCOND.TRAFFIC_GRIDLOCK;
                else if (label >= 20 && label < 40) resCond = TRAFFICCOND.TRAFFIC_HOLDUP;
                else if (label >= 40) resCond = TRAFFICCOND.TRAFFIC_LIGHT;
                else if (label == 255) resCond = TRAFFICCOND.TRAFFIC_POORREC;
                break;

            case 1 :
            case 2 :
            case 6 :
                // Label 29 is GRIDLOCK, 30 is HOLDUP, and 70 is LIGHT.
                if(label <= 0 || label == 255)  resCond = TRAFFICCOND.TRAFFIC_POORREC;
                else if(label < 30) resCond = TRAFFICCOND.TRAFFIC_GRIDLOCK;
                else if (label >= 30 && label < 70) resCond = TRAFFICCOND.TRAFFIC_HOLDUP;
                else if (label >= 70) resCond = TRAFFICCOND.TRAFFIC_LIGHT;
                else if (label == 255) resCond = TRAFFICCOND.TRAFFIC_POORREC;
                break;
        }

        return resCond;
    }

    /**
     * For each constant, value equals its position in the declaration order, from POORREC 0 to
     * GRIDLOCK 3.
     */
    public enum TRAFFICCOND {
        TRAFFIC_POORREC(0)
        ,TRAFFIC_LIGHT(1)
        ,TRAFFIC_HOLDUP(2)
        ,TRAFFIC_GRIDLOCK(3)
        ;

        public int value;

        TRAFFICCOND(int value) {
            this.value = value;
        }

        /**
         * Returns a packed ARGB int whose top byte is 0xFF, i.e. fully opaque. POORREC and the
         * default branch return the same value.
         */
        public final int getRgbColor() {
            int color = 0;
            switch(this) {
                case TRAFFIC_POORREC :
                    color = 0xFF9B9B9B;
                    break;

                case TRAFFIC_LIGHT :
                    color = 0xFF3BB049;
                    break;

                case TRAFFIC_HOLDUP :
                    color = 0xFFFFA94C;
                    break;

                case TRAFFIC_GRIDLOCK :
                    color = 0xFFFF4B5A;
                    break;

                default :
                    color = 0xFF9B9B9B;
            }

            return color;
        }
    }

    /**
     * Maps an RP_OPT_IDX_* index to its option name. Any other value, e.g. -1 or RP_OPT_IDX_MAX
     * (9), falls back to "real_traffic".
     */
    public static String GetRouteOptionName(int routeOpt)
    {
        switch(routeOpt)
        {
            case 0:
                return RP_OPT_REAL_TRAFFIC;
            case 1:
                return RP_OPT_REAL_TRAFFIC_2;
            case 2:
                return RP_OPT_REAL_TRAFFIC_FREE;
            case 3:
                return RP_OPT_REAL_TRAFFIC_2_FREE;
            case 4:
                return RP_OPT_MOTORCYCLE;
            case 5:
                return RP_OPT_REAL_TRAFFIC_COMFORTABLE;
            case 6:
                return RP_OPT_SHORT_DISTANCE_PRIORITY;
            case 7:
                return RP_OPT_HIGHWAY_PIORITY;
            case 8:
                return RP_OPT_BEGINNER;
        }

        return RP_OPT_REAL_TRAFFIC;
    }

    /**
     * Because default shares the case-0 branch, an unknown index gives "real_traffic.ihr" and the
     * empty starting value is always replaced. Example: index 7 gives "highway_priority.ihr". A
     * new option index has to be added here as well as in GetRouteOptionName and
     * GetRouteOptionGuideName.
     */
    public static String GetRouteOptionIHRName(int routeOpt)
    {
        String routeOptStr = "";
        switch(routeOpt)
        {
            default:
            case 0:
                routeOptStr = RP_OPT_REAL_TRAFFIC;
                break;
            case 1:
                routeOptStr = RP_OPT_REAL_TRAFFIC_2;
                break;
            case 2:
                routeOptStr = RP_OPT_REAL_TRAFFIC_FREE;
                break;
            case 3:
                routeOptStr = RP_OPT_REAL_TRAFFIC_2_FREE;
                break;
            case 4:
                routeOptStr = RP_OPT_MOTORCYCLE;
                break;
            case 5:
                routeOptStr = RP_OPT_REAL_TRAFFIC_COMFORTABLE;
                break;
            case 6:
                routeOptStr = RP_OPT_SHORT_DISTANCE_PRIORITY;
                break;
            case 7:
                routeOptStr = RP_OPT_HIGHWAY_PIORITY;
                break;
            case 8:
                routeOptStr = RP_OPT_BEGINNER;
                break;
        }

        return routeOptStr + ".ihr";
    }

    /**
     * Uses the same index mapping and fallback as GetRouteOptionIHRName, but with the ".rdf"
     * suffix, e.g. index 2 gives "real_traffic_freeroad.rdf" and 12 gives "real_traffic.rdf".
     */
    public static String GetRouteOptionGuideName(int routeOpt)
    {
        String routeOptStr = "";
        switch(routeOpt)
        {
            default:
            case 0:
                routeOptStr = RP_OPT_REAL_TRAFFIC;
                break;
            case 1:
                routeOptStr = RP_OPT_REAL_TRAFFIC_2;
                break;
            case 2:
                routeOptStr = RP_OPT_REAL_TRAFFIC_FREE;
                break;
            case 3:
                routeOptStr = RP_OPT_REAL_TRAFFIC_2_FREE;
                break;
            case 4:
                routeOptStr = RP_OPT_MOTORCYCLE;
                break;
            case 5:
                routeOptStr = RP_OPT_REAL_TRAFFIC_COMFORTABLE;
                break;
            case 6:
                routeOptStr = RP_OPT_SHORT_DISTANCE_PRIORITY;
                break;
            case 7:
                routeOptStr = RP_OPT_HIGHWAY_PIORITY;
                break;
            case 8:
                routeOptStr = RP_OPT_BEGINNER;
                break;
        }

        return routeOptStr + ".rdf";
    }
}
