/*
 * Assembles route search, re-search, statistical-route and roadside-info request objects from
 * route points, user preferences and configuration. Each build method creates a new request, sets
 * its header options, places the start, via and end points, then appends typed RouteData
 * extensions through addExtensionList. The order of those helper calls therefore fixes the order
 * of extensions in the request. Point validation records a numeric failure reason in errorCode,
 * which getErrorCode reads. Preferences, the config cache, the clock and the current route core
 * are read at build time, so identical arguments can give different requests once settings change.
 */
package com.melvotor.databuilder;

import android.os.BaseBundle;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.otherinfo.OtherInfoRequest;
import com.melvotor.adapter.route.CategoryItem;
import com.melvotor.adapter.route.ControlIndex;
import com.melvotor.adapter.route.OilRouteRequest;
import com.melvotor.adapter.route.OtherInfoOption;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RoadLink;
import com.melvotor.adapter.route.RouteData;
import com.melvotor.adapter.route.RouteOptions2;
import com.melvotor.adapter.route.RoutePlanRequest;
import com.melvotor.adapter.route.RouteRequest;
import com.melvotor.adapter.route.RouteSummaryRequest;
import com.melvotor.adapter.route.RouteTimeInfo;
import com.melvotor.adapter.route.AvoidOption;
import com.melvotor.adapter.route.SearchRouteAgainParam;
import com.melvotor.adapter.route.TollInfo;
import com.melvotor.adapter.route.VehicleOption;
import com.melvotor.adapter.route.ViaRoadLinks;
import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.adapter.search.RegCoordPoint;
import com.melvotor.adapter.search.SearchPointCache;
import com.melvotor.adapter.toll.ClockState;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RouteRequestBuilder {
    public final String codeOne = "1";
    public final String codeTwo = "2";
    public final String codeThree = "3";
    public final String flagOff = "0";
    public final String flagOn = "1";
    public final String typeZero = "0";
    public final String typeOne = "1";
    public final String typeTwo = "2";
    public final String typeThree = "3";
    public final String extTypeZero = "0";
    public final String typeFour = "4";
    public final String typeFive = "5";
    public final String typeSix = "6";
    public final String typeSeven = "7";
    public final String modeZero = "0";
    public final String modeOne = "1";
    public final String modeTwo = "2";
    public final String modeThree = "3";
    public final String levelZero = "0";
    public final String levelOne = "1";
    public final String levelTwo = "2";
    public final String switchOff = "0";
    public final String switchOn = "1";
    public final String defaultOne = "1";
    public final String defaultThree = "3";
    public final String unsetValue = "0";
    public final String zeroValue = "0";
    public final String oneValue = "1";
    public final String disabledValue = "0";
    public final String enabledValue = "1";
    /**
     * Starts at 2000 and is written only by the validation methods when a check fails: 2001 for
     * the start, 2003 for the end, 2004 for the start map ID and 2005 for the start link ID. A
     * passing check leaves the previous value in place, so this holds the most recent failure or
     * the initial 2000.
     */
    public int errorCode = 2000;

    /**
     * True when the stored passenger-count setting is 3 or more; a value of exactly 2 gives false.
     */
    public final boolean isOver3Passengers() {
        return PathUtils.getSetting(PrefKeys.PreferenceKey.NUMBER_OF_GET_ON.getValue()).value > 2;
    }

    /**
     * Checks the start before the end, so when both are bad the code is 2001. Null and IsValid
     * failures share one code per endpoint: a null start and an invalid start both give 2001.
     */
    public final boolean areEndpointsValid(RPointInfo start, RPointInfo end) {
        if (start == null) {
            this.errorCode = 2001;
            return false;
        } else if (end == null) {
            this.errorCode = 2003;
            return false;
        } else if (!start.IsValid()) {
            this.errorCode = 2001;
            return false;
        } else if (end.IsValid()) {
            return true;
        } else {
            this.errorCode = 2003;
            return false;
        }
    }

    /**
     * Only searchType 3 adds checks beyond the endpoints. It needs a start map ID above zero (else
     * 2004) and a start link ID of zero or more (else 2005). For example, map ID 5 with link ID -1
     * fails with 2005. The via points are not examined here.
     */
    public final boolean validateRequest(int searchType, RPointInfo start, ArrayList<RPointInfo> viaPoints, RPointInfo end) {
        if (!areEndpointsValid(start, end)) {
            return false;
        }
        if (searchType != 3) {
            return true;
        }
        if (start.GetRpMapID() <= 0) {
            this.errorCode = 2004;
            return false;
        } else if (start.GetRpLinkID() >= 0) {
            return true;
        } else {
            this.errorCode = 2005;
            return false;
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Builds a re-search request. The searchType is folded into a smaller code: 1 gives 1, 2 gives
     * 2, 3 gives 3, 10 gives 2, and any other value gives 1. For example, 10 becomes 2, which also
     * turns on the smart flag in applyReRouteOptions.
     */
    @NotNull
    public SearchRouteAgainParam buildRouteRequest(String searchOption, String tollRegion, boolean useFerries, int searchType, RPoint start, RPoint end, RPoint[] viaPoints, ArrayList<RoadLink> roadLink, int currentPosition, int remainDistance, int remainTime, String[] tollPoint, String[] forwardRate, Boolean usePriceForwardRateRoad) {
        SearchRouteAgainParam req = new SearchRouteAgainParam();
        int avAirSearchCode = 1;
        if (searchType != 1) {
            if (searchType == 2) {
                avAirSearchCode = 2;
            } else if (searchType == 3) {
                avAirSearchCode = 3;
            } else if (searchType == 10) {
                avAirSearchCode = 2;
            }
        }
        applyReRouteOptions(req, searchOption, tollRegion, useFerries, remainDistance, remainTime, currentPosition, (String[]) null, 0, avAirSearchCode);
        // For types 5 and 8 this mutates the caller's start point, clearing node and direction to
        // -1 before setRoutePoints copies them into the request.
        if (searchType == 5 || searchType == 8) {
            start.setNodeid(-1);
            start.setDir(-1);
        }
        // Only a type 3 re-search carries the stored coordinate list for the destination POI, as
        // the header 1 extension placed first.
        if (searchType == 3) {
            addRoutePointsExtension(req, end.getPoiid());
        }
        // Extensions follow in this order: user input (3), toll (2) if any pairs survive, via
        // roads (5) if given, and user settings (11).
        addTimestamp(req, usePriceForwardRateRoad);
        setRoutePoints(req, start, end, viaPoints);
        addUserInputExtension(req);
        addTollExtension(req, tollPoint, forwardRate);
        addViaRoadExtension(req, roadLink);
        addUserSettingExtension(req);
        // Set last, after all points and extensions, from the static re-route option in
        // RouteOptions2.
        req.setOpt(RouteOptions2.getReRouteOption());
        return req;
    }

    /**
     * Returns null if the start, the end or any listed via point fails IsValid, without touching
     * errorCode. A null via list is allowed. The request gets points plus only the user input and
     * toll extensions; no header options are set.
     */
    public RoutePlanRequest buildSimpleRequest(String searchOption, int searchType, RPointInfo start, ArrayList<RPointInfo> viaPoints, RPointInfo end, String[] priceList, String[] forwardRateRoad, ArrayList<RPointInfo> infos) {
        if (!start.IsValid() || !end.IsValid()) {
            return null;
        }
        if (viaPoints != null) {
            int size = viaPoints.size();
            for (int i = 0; i < size; i++) {
                if (viaPoints.get(i).IsValid() == false) {
                    return null;
                }
            }
        }
        RoutePlanRequest req = new RoutePlanRequest();
        setRoutePointInfos(req, start, viaPoints, end);
        addUserInputExtension(req);
        addTollExtension(req, priceList, forwardRateRoad);
        return req;
    }

    /**
     * Arguments reach request fields by position. avoidRoads and avoidTollRoads go to the two
     * school-zone flags, poiInfoArray becomes the search options, and avoidWinterRoutes sets
     * ignoreTimeRestrictedZone. avoidSeasonalRestrictions decides whether a timestamp is added.
     */
    @NotNull
    public RoutePlanRequest buildRequestWithOptions(int searchType, RPoint start, RPoint end, RPoint[] viaPoints, boolean avoidRoads, boolean avoidTollRoads, String[] poiInfoArray, ArrayList<RoadLink> roadLink, Boolean avoidSeasonalRestrictions, Boolean avoidWinterRoutes) {
        RoutePlanRequest req = new RoutePlanRequest();
        applyRequestOptions(req, avoidRoads, avoidTollRoads, poiInfoArray, avoidWinterRoutes);
        addTimestamp(req, avoidSeasonalRestrictions);
        setRoutePoints(req, start, end, viaPoints);
        // Unlike buildRouteRequest, this adds the destination POI coordinate extension for every
        // search type. It adds nothing when the POI ID is below 1 or the cache holds fewer than
        // two points.
        addRoutePointsExtension(req, end.getPoiid());
        addUserInputExtension(req);
        addDefaultOilCategory(req);
        addViaRoadExtension(req, roadLink);
        addUserSettingExtension(req);
        RoutePlanRequest routePlanRequest = req;
        // Must follow setRoutePoints, because applySearchSettings derives the position source from
        // the start location already stored in the request.
        applySearchSettings(routePlanRequest);
        return routePlanRequest;
    }

    @NotNull
    public OtherInfoRequest buildOtherInfo(String rid, int xpos, int ypos, OtherInfoOption option, ArrayList<CategoryItem> category, String oil) {
        OtherInfoRequest req = new OtherInfoRequest();
        req.setRid(rid);
        req.setXpos(String.valueOf(xpos));
        req.setYpos(String.valueOf(ypos));
        req.setCctvOn(option.getUseCctv());
        req.setOilOn(option.getUseOil());
        req.setEvcOn(option.getUseEvc());
        req.setEventOn(option.getUseEvent());
        req.setVvmsOn(option.getUseVvms());
        req.setDisasterOn(option.getUseDisaster());
        req.setDisasterCarOn(option.getUseDisasterCar());
        req.setCategory(category);
        req.setOil(oil);
        return req;
    }

    @NotNull
    public OtherInfoRequest buildOtherInfoFlags(String rid, int xpos, int ypos, boolean useCctv, boolean useOil, boolean useEvent, boolean useVvms, boolean useDisaster, boolean useDisasterCar, ArrayList<CategoryItem> category, String oil) {
        OtherInfoRequest req = new OtherInfoRequest();
        req.setRid(rid);
        req.setXpos(String.valueOf(xpos));
        req.setYpos(String.valueOf(ypos));
        req.setCctvOn(useCctv);
        req.setOilOn(useOil);
        req.setEventOn(useEvent);
        req.setVvmsOn(useVvms);
        req.setDisasterOn(useDisaster);
        req.setDisasterCarOn(useDisasterCar);
        req.setCategory(category);
        req.setOil(oil);
        return req;
    }

    /**
     * Returns null when an endpoint fails, with errorCode set by areEndpointsValid. Otherwise it
     * builds a fixed "real_traffic" search of type "7". Its only extension is the header 4
     * statistics extension, which carries statRoute; poiId is not stored in it.
     */
    public RoutePlanRequest buildStatRouteRequest(RPointInfo start, ArrayList<RPointInfo> viaPoints, RPointInfo end, RouteTimeInfo statRoute) {
        if (!areEndpointsValid(start, end)) {
            return null;
        }
        RoutePlanRequest req = new RoutePlanRequest();
        String authKey = FileUtil.getAirVersion(false);
        boolean useFerries = PreferenceManager2.getInstance().getBoolean("keyMySetAcrossDest", false);
        req.setSearchOption("real_traffic");
        req.setSearchOption2("");
        req.setMrVersion(authKey);
        req.setSearchType("7");
        req.setDirectivity(useFerries);
        req.setRotate(true);
        req.setDual(false);
        setRoutePointInfos(req, start, viaPoints, end);
        addStatRouteExtension(req, end.GetRpPOIID(), statRoute);
        return req;
    }

    /**
     * avoidSeasonalRestrictions reaches applyBasicOptions as its useFerries argument, so it sets
     * the school-zone flag. usePriceForwardRateRoad controls the timestamp. Extensions follow the
     * order 3, 2 if any pairs survive, the C0100 category and oil, 5 if via roads exist, and 11.
     */
    @NotNull
    public RoutePlanRequest buildSearchRequest(String searchOption, boolean avoidSeasonalRestrictions, int searchType, RPoint start, RPoint end, RPoint[] viaPoints, ArrayList<RoadLink> roadLink, String[] poiInfoArray, String[] priceList, Boolean usePriceForwardRateRoad) {
        RoutePlanRequest req = new RoutePlanRequest();
        applyBasicOptions(req, searchOption, avoidSeasonalRestrictions);
        addTimestamp(req, usePriceForwardRateRoad);
        setRoutePoints(req, start, end, viaPoints);
        addUserInputExtension(req);
        addTollExtension(req, poiInfoArray, priceList);
        addDefaultOilCategory(req);
        addViaRoadExtension(req, roadLink);
        addUserSettingExtension(req);
        applySearchSettings(req);
        return req;
    }

    @NotNull
    public RouteSummaryRequest buildBasicSearchRequest(String searchOption, boolean useFerries, RPoint start, RPoint end, RPoint[] viaPoints) {
        RouteSummaryRequest req = new RouteSummaryRequest();
        req.setSearchOption("real_traffic");
        req.setIgnoreTimeRestrictedZone("1");
        req.setMrVersion(searchOption);
        req.setSearchType("0");
        req.setDirectivity(useFerries);
        setRoutePoints(req, start, end, viaPoints);
        return req;
    }

    public final void addStatRouteExtension(RouteRequest req, int poiId, RouteTimeInfo statRoute) {
        RouteData extension = new RouteData();
        extension.setHeaderType("4");
        extension.setStatRoute(statRoute);
        req.addExtensionList(extension);
    }

    /**
     * Pairs the arrays by index and loops over priceList's length. A pair is kept only when both
     * entries are non-null and non-empty. For example, prices {"A", "", "C"} with rates {"x", "y",
     * null} keep only ("A","x"). If no pair survives, or either array is null, no extension is
     * added.
     */
    public final void addTollExtension(RouteRequest req, String[] priceList, String[] forwardRateRoad) {
        if (priceList != null && forwardRateRoad != null) {
            ArrayList<TollInfo> infoList = new ArrayList<>(priceList.length);
            for (int i = 0; i < priceList.length; i++) {
                if (!(priceList[i] == null || forwardRateRoad[i] == null || priceList[i].length() <= 0)) {
                    if (forwardRateRoad[i].length() > 0) {
                        infoList.add(new TollInfo(priceList[i], forwardRateRoad[i]));
                    }
                }
            }
            if (infoList.size() > 0) {
                RouteData extension = new RouteData();
                extension.setHeaderType("2");
                extension.setTollList(infoList);
                req.addExtensionList(extension);
            }
        }
    }

    /**
     * Car type 6 forces both hipass and the high-speed discount off, whatever the stored
     * preferences say. For example, a car with hipass stored true but type 6 sends hipass false
     * and dishigh "0". Height, weight and disjam are fixed at "0", and zonelimit at false.
     */
    public final void addUserInputExtension(RouteRequest req) {
        RouteData extension = new RouteData();
        extension.setHeaderType("3");
        VehicleOption vehicleOptionsOption = new VehicleOption();
        boolean hasHipass = PreferenceManager2.getInstance().getBoolean("keyMySetCarHasHipass", false);
        boolean useDiscount = PreferenceManager2.getInstance().getBoolean("keyMySetCarTypeDiscount", false);
        if (PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0) == 6) {
            hasHipass = false;
            useDiscount = false;
        }
        vehicleOptionsOption.height = "0";
        vehicleOptionsOption.weight = "0";
        vehicleOptionsOption.hipass = hasHipass;
        vehicleOptionsOption.over3 = isOver3Passengers();
        vehicleOptionsOption.zonelimit = false;
        vehicleOptionsOption.cartype = getCarTypeString();
        vehicleOptionsOption.dishigh = useDiscount ? "1" : "0";
        vehicleOptionsOption.disjam = "0";
        extension.setUserInput(vehicleOptionsOption);
        req.addExtensionList(extension);
    }

    // 경유 링크 ID 항목 추가
    public final void addViaRoadExtension(RouteRequest req, ArrayList<RoadLink> roadLink) {
        if (roadLink != null && roadLink.size() != 0) {
            RouteData extension = new RouteData();
            extension.setHeaderType("5");
            ViaRoadLinks vd = new ViaRoadLinks();
            ArrayList<RoadLink> arrayList = new ArrayList<>();
            arrayList.addAll(roadLink);
            vd.setViaRoadlinkList(arrayList);
            ArrayList<ViaRoadLinks> viaRoadList = new ArrayList<>();
            viaRoadList.add(vd);
            extension.setViaRoadList(viaRoadList);
            req.addExtensionList(extension);
        }
    }

    /**
     * Sends a header 11 extension with every avoid flag false and every limit "0", ignoring user
     * preferences.
     */
    public final void addUserSettingExtension(RouteRequest req) {
        RouteData extension = new RouteData();
        extension.setHeaderType("11");
        AvoidOption userSetting = new AvoidOption();
        userSetting.rheightlimit = false;
        userSetting.rweightlimit = false;
        userSetting.zoneLimit = false;
        userSetting.sevasion = false;
        userSetting.uevasion = false;
        userSetting.frevasion = false;
        userSetting.height = "0";
        userSetting.weight = "0";
        userSetting.nroadevasion = "0";
        userSetting.nuturnevasion = "0";
        extension.setUserSetting(userSetting);
        req.addExtensionList(extension);
    }

    /**
     * Reads getStartloc, so the start point must already be set. The search string comes from
     * config entry 246, defaulting to empty. Both sub-option fields are cleared to empty strings.
     */
    public final void applySearchSettings(RoutePlanRequest req) {
        String authKey = (String) ConfigCache.getInstance().get(246, "");
        int logLevel = RouteOptions2.getConfiguredOptionCode();
        String searchFlag = RouteOptions2.getPositionSource(req.getStartloc());
        req.setSearchString(authKey);
        req.setInMethod(logLevel);
        req.setRouteOpt_sub("");
        req.setRouteOpt_sub_name("");
        req.setCurPosType(searchFlag);
    }

    /**
     * Adds the single category "C0100" and sends the preferred oil type as a decimal string, "0"
     * when unset.
     */
    public final void addDefaultOilCategory(OilRouteRequest oilRoute) {
        oilRoute.addCategory(new CategoryItem("C0100"));
        oilRoute.setOil(String.valueOf(PreferenceManager2.getInstance().getInt("keySetMyOil", 0)));
    }

    /**
     * Adds nothing when poiId is below 1, when the cache returns null, or when it holds one point
     * or fewer.
     */
    public final void addRoutePointsExtension(RouteRequest req, int poiId) {
        RouteData extension = new RouteData();
        extension.setHeaderType("1");
        if (poiId < 1) {
            return;
        }
        ArrayList<RegCoordPoint> points = SearchPointCache.getInstance().getPoints(poiId);
        if (points != null) {
            int size = points.size();
            // The loop starts at index 1, so the first cached point is never sent. For example,
            // three cached points send points 1 and 2 only. Null entries are skipped, but the
            // extension is still added once size exceeds one.
            if (size > 1) {
                int i = 1;
                while (i < size) {
                    RegCoordPoint point = points.get(i);
                    if (point != null) {
                        extension.setRoutepoints(point.getLon(), point.getLat());
                    }
                    i++;
                }
                req.addExtensionList(extension);
            }
        }
    }

    /**
     * Both search option fields are nulled, and the array form carries the options. Directivity
     * comes from the stored across-destination preference rather than an argument. Type "0",
     * rotate on and dual off match the other plan builders.
     */
    public final void applyRequestOptions(RoutePlanRequest req, boolean avoidSchoolZone, boolean avoidSchoolZone2, String[] searchOptions, boolean ignoreTimeRestrictedZone) {
        String mrVersion = FileUtil.getAirVersion(false);
        boolean acrossDest = PreferenceManager2.getInstance().getBoolean("keyMySetAcrossDest", false);
        req.setSearchOption(null);
        req.setSearchOption2(null);
        req.setSearchOptions(searchOptions);
        req.setIgnoreTimeRestrictedZone(ignoreTimeRestrictedZone ? "1" : "0");
        req.setAvoidSchoolZone(avoidSchoolZone ? "1" : "0");
        req.setAvoidSchoolZone2(avoidSchoolZone2 ? "1" : "0");
        req.setMrVersion(mrVersion);
        req.setSearchType("0");
        req.setDirectivity(acrossDest);
        req.setRotate(true);
        req.setDual(false);
    }

    public final void addEmptyExtension(RouteRequest req, String key, String[] values, int index) {
    }

    /**
     * Clears via locations before filling them and clears route points after the end is set. Any
     * route-point extension therefore has to be added after this call, as the callers do.
     */
    public final void setRoutePoints(RouteRequest req, RPoint start, RPoint end, RPoint[] viaPoints) {
        req.setStartInfo(start.getLon(), start.getLat(), start.getName(), start.getMapid(), start.getLinkid(), start.getNodeid(), start.getDir(), true, false, false, String.format("%d", new Object[]{Integer.valueOf(start.getPoiid())}));
        req.clearVialoc();
        if (viaPoints != null) {
            int viaIdx = 0;
            // viaIdx advances for null slots too, so positions keep their array index. For
            // example, {A, null, B} places A at 0 and B at 2.
            for (RPoint vp : viaPoints) {
                if (vp != null) {
                    String ctrIdx1 = "";
                    String ctrIdx21 = "";
                    String ctrIdx22 = "";
                    String sortFlag = "";
                    // The control indexes and sort flag come from the point's optional bundle.
                    // Each defaults to an empty string when the bundle or the key is absent.
                    BaseBundle box = vp.getBox();
                    if (box != null) {
                        ctrIdx1 = box.getString(ControlIndex.CTR_IDX_1.name(), "");
                        ctrIdx21 = box.getString(ControlIndex.CTR_IDX_2_TO_1.name(), "");
                        ctrIdx22 = box.getString(ControlIndex.CTR_IDX_2_TO_2.name(), "");
                        sortFlag = box.getString(ControlIndex.CTR_SORT_FLAG.name(), "");
                    }
                    req.setVialoc(viaIdx, vp.getLon(), vp.getLat(), vp.getName(), vp.getMapid(), vp.getLinkid(), vp.getNodeid(), vp.getDir(), true, false, false, false, String.format("%d", new Object[]{Integer.valueOf(vp.getPoiid())}), ctrIdx1, ctrIdx21, ctrIdx22, sortFlag);
                }
                viaIdx++;
            }
        }
        String ctrIdx11 = "";
        String ctrIdx212 = "";
        String ctrIdx222 = "";
        String sortFlag2 = "";
        BaseBundle box2 = end.getBox();
        if (box2 != null) {
            ctrIdx11 = box2.getString(ControlIndex.CTR_IDX_1.name(), "");
            ctrIdx212 = box2.getString(ControlIndex.CTR_IDX_2_TO_1.name(), "");
            ctrIdx222 = box2.getString(ControlIndex.CTR_IDX_2_TO_2.name(), "");
            sortFlag2 = box2.getString(ControlIndex.CTR_SORT_FLAG.name(), "");
        }
        req.setEndInfo(end.getLon(), end.getLat(), end.getName(), end.getMapid(), end.getLinkid(), end.getNodeid(), end.getDir(), end.getPoiid(), true, false, false, String.format("%d", new Object[]{Integer.valueOf(end.getPoiid())}), ctrIdx11, ctrIdx212, ctrIdx222, sortFlag2);
        req.clearRoutepoints();
    }

    /**
     * Invalid via points are skipped, but i still advances, so the remaining points keep their
     * list index. Unlike setRoutePoints, each via point passes its own start and end markers
     * (value 1 means set) and reads its control indexes from RPointInfo directly.
     */
    public final void setRoutePointInfos(RouteRequest req, RPointInfo start, ArrayList<RPointInfo> viaPoints, RPointInfo end) {
        req.setStartInfo(start.GetRpLon(), start.GetRpLat(), start.GetRpName(), start.GetRpMapID(), start.GetRpLinkID(), start.GetRpNodeID(), start.GetRpDirection(), true, false, false, String.format("%d", new Object[]{Integer.valueOf(start.getPOIID())}));
        req.clearVialoc();
        if (viaPoints != null) {
            int size = viaPoints.size();
            for (int i = 0; i < size; i++) {
                RPointInfo vp = viaPoints.get(i);
                if (vp.IsValid()) {
                    req.setVialoc(i, vp.GetRpLon(), vp.GetRpLat(), vp.GetRpName(), vp.GetRpMapID(), vp.GetRpLinkID(), vp.GetRpNodeID(), vp.GetRpDirection(), true, false, vp.GetViaLocStart() == 1, vp.GetViaLocEnd() == 1, String.format("%d", new Object[]{Integer.valueOf(vp.getPOIID())}), vp.GetCtrIdx1(), vp.GetCtrIdx2_1(), vp.GetCtrIdx2_2(), vp.GetCtrSortFlag());
                }
            }
        }
        req.setEndInfo(end.GetRpLon(), end.GetRpLat(), end.GetRpName(), end.GetRpMapID(), end.GetRpLinkID(), end.GetRpNodeID(), end.GetRpDirection(), end.getPOIID(), true, false, false, String.format("%d", new Object[]{Integer.valueOf(end.getPOIID())}), end.GetCtrIdx1(), end.GetCtrIdx2_1(), end.GetCtrIdx2_2(), end.GetCtrSortFlag());
        req.clearRoutepoints();
        int startPoiId = start.GetRpPOIID();
        int endPoiId = end.GetRpPOIID();
        if (startPoiId >= 0) {
            String.format("%d", new Object[]{Integer.valueOf(startPoiId)});
        }
        if (endPoiId >= 0) {
            String.format("%d", new Object[]{Integer.valueOf(endPoiId)});
        }
    }

    /**
     * Directivity comes from the across-destination preference, not from useFerries. useFerries
     * instead sets the school-zone flag, and tollRegion becomes the original search option.
     * Remaining time, distance and position are sent as decimal strings. The route ID is read from
     * the driving route core at call time.
     */
    public final void applyReRouteOptions(SearchRouteAgainParam req, String searchOption, String tollRegion, boolean useFerries, int remainDistance, int remainTime, int currentPosition, String[] options, int flags, int searchType) {
        boolean useFerriesVal = PreferenceManager2.getInstance().getBoolean("keyMySetAcrossDest", false);
        String authKey = FileUtil.getAirVersion(false);
        req.setSearchOption(searchOption);
        req.setSearchOptionOrg(tollRegion);
        req.setAvoidSchoolZone(useFerries ? "1" : "0");
        req.setIgnoreTimeRestrictedZone("1");
        req.setMrVersion(authKey);
        req.setSearchType(String.format("%d", new Object[]{Integer.valueOf(searchType)}));
        req.setRid(RouteCoreUtil2.getRid(DrivingRC.getInstance().getRouteCore()));
        req.setRemainTime(String.format("%d", new Object[]{Integer.valueOf(remainTime)}));
        req.setRemainDistance(String.format("%d", new Object[]{Integer.valueOf(remainDistance)}));
        req.setCurrentPosition(String.format("%d", new Object[]{Integer.valueOf(currentPosition)}));
        req.setDirectivity(useFerriesVal);
        req.setRotate(true);
        req.setDual(false);
        // The smart flag is on only for type 2 or 10. Called from buildRouteRequest, type 10 has
        // already been folded to 2.
        boolean smartFlag = true;
        if (!(searchType == 2 || searchType == 10)) {
            smartFlag = false;
        }
        req.setSmart(smartFlag);
    }

    /**
     * As in applyReRouteOptions, the useFerries argument sets the school-zone flag. Directivity is
     * read from the stored across-destination preference.
     */
    public final void applyBasicOptions(RoutePlanRequest req, String searchOption, boolean useFerries) {
        String authKey = FileUtil.getAirVersion(false);
        boolean useFerriesVal = PreferenceManager2.getInstance().getBoolean("keyMySetAcrossDest", false);
        req.setSearchOption(searchOption);
        req.setAvoidSchoolZone(useFerries ? "1" : "0");
        req.setMrVersion(authKey);
        req.setSearchType("0");
        req.setDirectivity(useFerriesVal);
        req.setRotate(true);
        req.setDual(false);
    }

    /**
     * Adds the clock's current epoch seconds as a decimal string only when the flag is true;
     * otherwise the request has no timestamp.
     */
    public final void addTimestamp(RouteRequest req, Boolean usePriceForwardRateRoad) {
        if (usePriceForwardRateRoad) {
            req.setTimestamp(Long.toString(ClockState.getInstance().toEpochSeconds()));
        }
    }

    /**
     * Returns the stored car type as a decimal string, "0" when unset. A stored type of 6 also
     * disables hipass and discount in addUserInputExtension.
     */
    public final String getCarTypeString() {
        return String.valueOf(PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0));
    }
}
