/*
 * Resolves route points and answers route questions for navigation. resolveRPoints fills in
 * missing projected coordinates, map-matches points that lack map or link IDs through Guidance,
 * and fills names through fillAddressName's reverse lookup. requestRouteDistance prepares the end
 * and via points the same way, then builds a summary route request. It sends the request, reads
 * the distance from the JSON reply and falls back to 600000 on failure. getSectionStatus,
 * hasGuideAt and isCurrentPositionGuided first filter by road kind or node type, then query map
 * matching at a position. setListener stores its logger in a static field that every instance
 * shares.
 */
package com.melvotor.databuilder;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.data.MapMatchInfo;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.route.RouteRequest;
import com.melvotor.adapter.route.RouteSegment;
import com.melvotor.adapter.route.RouteSummaryRequest;
import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.TextHelper;

import java.util.ArrayList;

public class RouteHelper {
    /**
     * Static, so one logger is shared by all instances and each setListener call replaces it.
     */
    public static MmcLogger listener;
    public static final int TYPE_START = 1;
    public static final int TYPE_VIA = 2;
    public static final int TYPE_END = 3;
    /**
     * Route mode codes; MODE_DEFAULT is the same value as MODE_MIXED, 105.
     */
    public static final int MODE_NORMAL = 101;
    public static final int MODE_HIGHWAY = 102;
    public static final int MODE_TOLL = 103;
    public static final int MODE_FREE = 104;
    public static final int MODE_MIXED = 105;
    public static final int MODE_DEFAULT = RouteHelper.MODE_MIXED;

    public RouteHelper() {
    }

    public static void setListener(MmcLogger logger) {
        listener = logger;
    }

    public void registerHandler(int handlerType, Handler handler) {
    }

    public void sendMessage(int type, String message, int isGlobal, Handler handler) {
    }

    public void onRouteState(int state) {
    }

    /**
     * Changes each element in place and returns the same list object. Null entries and entries
     * whose IsValid is false are left untouched. A null list throws at size().
     */
    public ArrayList<RPointInfo> resolveRPoints(ArrayList<RPointInfo> pointList) {
        int size = pointList.size();
        for (int i = 0; i < size; i++) {
            RPointInfo info = pointList.get(i);
            if (info != null && info.IsValid()) {
                // A negative value on either axis marks the projected coordinate as unset. The
                // registered X is multiplied by 1.2 before projection, so regX 1000 goes in as
                // 1200.0.
                if (info.GetRpLat() < 0 || info.GetRpLon() < 0) {
                    int[] xPtr = new int[1];
                    int[] yPtr = new int[1];
                    GeoCoordinateConverter.lonLatToPixel(info.GetRpRegX() * 1.2F, info.GetRpRegY(), xPtr, yPtr);
                    info.SetRpLon(xPtr[0]);
                    info.SetRpLat(yPtr[0]);
                }
                // Map matching uses the projected lon/lat, so it must come after the step above. A
                // point that only needed projection is still matched here if its map or link ID is
                // negative.
                if (info.GetRpMapID() < 0 || info.GetRpLinkID() < 0) {
                    MapMatchInfo mapInfo = Guidance.findLinkAndNodeCopy(MapMatchInfo.defaultRoadKind, info.GetRpLon(), info.GetRpLat(), 3000);
                    // A match counts only with map ID above 0 and link ID at least 0. Otherwise
                    // all four fields become -1, which stays negative, so the next call retries
                    // the match.
                    if (mapInfo != null && mapInfo.getMapId() > 0 && mapInfo.getLinkId() >= 0) {
                        info.SetRpMapID(mapInfo.getMapId());
                        info.SetRpLinkID(mapInfo.getLinkId());
                        info.SetRpNodeID(mapInfo.getNodeId());
                        info.SetRpDirection(mapInfo.getDirection());
                    } else {
                        info.SetRpMapID(-1);
                        info.SetRpLinkID(-1);
                        info.SetRpNodeID(-1);
                        info.SetRpDirection(-1);
                    }
                }
                // Runs for every valid point; fillAddressName does nothing when the point already
                // has a name.
                fillAddressName(info);
            }
        }
        return pointList;
    }

    /**
     * Because of the && short-circuit, the coordinate search runs only for unnamed points, and a
     * searcher return of 0 is treated as success. The lookup uses the registered X/Y, not the
     * projected lon/lat.
     */
    public void fillAddressName(RPointInfo info) {
        String addr;
        String name;
        CoordAddressSearcher searcher = new CoordAddressSearcher();
        if (TextUtils.isEmpty(info.GetRpName()) && searcher.searchByCoord(info.GetRpRegX(), info.GetRpRegY()) == 0) {
            // The preference keyMySetAddr at its default 0 selects the true variant of both the
            // formatted and the display address; any other value selects false.
            if (PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0) {
                addr = searcher.getFormattedAddress(true, 0);
                name = searcher.getDisplayAddress(true);
            } else {
                addr = searcher.getFormattedAddress(false, 0);
                name = searcher.getDisplayAddress(false);
            }
            // Each trimmed value is written only when it is non-empty, so a blank lookup result
            // keeps the existing admin name or name.
            String apdr = TextHelper.trimOrNull(addr);
            if (!TextUtils.isEmpty(apdr)) {
                info.SetRpAdminName(apdr);
            }
            String aname = TextHelper.trimOrNull(name);
            if (!TextUtils.isEmpty(aname)) {
                info.SetRpName(aname);
            }
        }
    }

    /**
     * Returns the response's distance, or 600000 when the reply is empty or fails to parse.
     * endInfo and a non-null viaInfo are changed in place. startInfo is sent as given, so its
     * coordinates and IDs must already be resolved.
     */
    public int requestRouteDistance(RPointInfo startInfo, RPointInfo endInfo, RPointInfo viaInfo) {
        // 거리를 구하지 못했을 때 돌려주는 값
        int distance = 600000;
        String mrVersion = FileUtil.getAirVersion(false);
        RouteSegment segment = null;
        RouteRequest request = new RouteSummaryRequest();
        request.setSearchOption("real_traffic");
        request.setMrVersion(mrVersion);
        request.setSearchType("0");
        request.setDirectivity(PreferenceManager2.getInstance().getBoolean("keyMySetAcrossDest", false));
        // Via coordinates are filled even for an invalid via point, but the point is added to the
        // request only when IsValid is true.
        if (viaInfo != null) {
            if (viaInfo.GetRpLat() < 0 || viaInfo.GetRpLon() < 0) {
                int[] xPtr = new int[1];
                int[] yPtr = new int[1];
                GeoCoordinateConverter.lonLatToPixel(viaInfo.GetRpRegX() * 1.2F, viaInfo.GetRpRegY(), xPtr, yPtr);
                viaInfo.SetRpLon(xPtr[0]);
                viaInfo.SetRpLat(yPtr[0]);
            }
        }
        if (endInfo.GetRpLat() < 0 || endInfo.GetRpLon() < 0) {
            int[] xPtr = new int[1];
            int[] yPtr = new int[1];
            GeoCoordinateConverter.lonLatToPixel(endInfo.GetRpRegX() * 1.2F, endInfo.GetRpRegY(), xPtr, yPtr);
            endInfo.SetRpLon(xPtr[0]);
            endInfo.SetRpLat(yPtr[0]);
        }
        // Unlike resolveRPoints, this uses findLinkAndNode and copies its result with no check on
        // the IDs.
        if (endInfo.GetRpMapID() < 0 || endInfo.GetRpLinkID() < 0) {
            MapMatchInfo mapInfo = Guidance.findLinkAndNode(MapMatchInfo.defaultRoadKind, endInfo.GetRpLon(), endInfo.GetRpLat(), 3000);
            endInfo.SetRpMapID(mapInfo.getMapId());
            endInfo.SetRpLinkID(mapInfo.getLinkId());
            endInfo.SetRpNodeID(mapInfo.getNodeId());
            endInfo.SetRpDirection(mapInfo.getDirection());
        }
        // The POI ID is sent as a decimal string, e.g. 4521 becomes "4521".
        request.setStartInfo(
                startInfo.GetRpLon(),
                startInfo.GetRpLat(),
                startInfo.GetRpName(),
                startInfo.GetRpMapID(),
                startInfo.GetRpLinkID(),
                startInfo.GetRpNodeID(),
                startInfo.GetRpDirection(),
                true, false, false, String.format("%d", startInfo.getPOIID()));

        if (viaInfo != null && viaInfo.IsValid()) {
            // The via point always goes into slot 0. Its via-loc start/end flags become true only
            // when the stored value is exactly 1.
            request.setVialoc(0,
                    viaInfo.GetRpLon(),
                    viaInfo.GetRpLat(),
                    viaInfo.GetRpName(),
                    viaInfo.GetRpMapID(),
                    viaInfo.GetRpLinkID(),
                    viaInfo.GetRpNodeID(),
                    viaInfo.GetRpDirection(),
                    true, false,
                    viaInfo.GetViaLocStart() == 1,
                    viaInfo.GetViaLocEnd() == 1,
                    String.format("%d", viaInfo.getPOIID()),
                    viaInfo.GetCtrIdx1(),
                    viaInfo.GetCtrIdx2_1(),
                    viaInfo.GetCtrIdx2_2(),
                    viaInfo.GetCtrSortFlag());
        }
        // The end POI ID is passed twice: once as a number and once as a decimal string.
        request.setEndInfo(
                endInfo.GetRpLon(),
                endInfo.GetRpLat(),
                endInfo.GetRpName(),
                endInfo.GetRpMapID(),
                endInfo.GetRpLinkID(),
                endInfo.GetRpNodeID(),
                endInfo.GetRpDirection(),
                endInfo.getPOIID(),
                true, false, false, String.format("%d", endInfo.getPOIID()),
                endInfo.GetCtrIdx1(),
                endInfo.GetCtrIdx2_1(),
                endInfo.GetCtrIdx2_2(),
                endInfo.GetCtrSortFlag());

        RequestEngine engine = new RequestEngine<>();
        // The response string is read as soon as this call returns, so the method waits on the
        // network for its answer.
        String responseString = (String) engine.requestForStringSync(request, null);
        if (TextUtils.isEmpty(responseString)) {
            return distance;
        }

        Gson gson = new Gson();
        // Malformed JSON is only logged; segment stays null and the method returns the 600000
        // default below.
        try {
            segment = gson.fromJson(responseString, RouteSegment.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (segment == null) {
            return distance;
        }
        return segment.distance;
    }

    /**
     * Returns 0 when isRouteAllowed rejects the section. Otherwise it map-matches the projected
     * position and passes through return codes 2, 3 or 4 unchanged. The int cast truncates, so
     * regX 1001 becomes 1201.2 and then 1201.
     */
    public int getSectionStatus(int roadKind, int nodeCateType, String whoosCode, int regX, int regY) {
        boolean allowed = isRouteAllowed(roadKind, nodeCateType, whoosCode);
        if (!allowed) return 0;
        int[] xPtr = new int[1];
        int[] yPtr = new int[1];
        GeoCoordinateConverter.lonLatToPixel((int)(regX * 1.2F), regY, xPtr, yPtr);
        MapMatchInfo mapInfo = Guidance.findLinkAndNode(MapMatchInfo.defaultRoadKind, xPtr[0], yPtr[0], 3000);
        int retCode = mapInfo.getRetCode();
        // 2, 3, 4 만 그대로 돌려주고 나머지는 0
        if (retCode == 2 ||
                retCode == 3 ||
                retCode == 4)
            return retCode;
        else
            return 0;
    }

    /**
     * Rejects road kinds 301, 305, 306, 308, 313 and 340, node categories from 161600 through
     * 161699, and any non-empty whoosCode containing one of the listed markers.
     */
    public final boolean isRouteAllowed(int roadKind, int nodeCateType, String whoosCode) {
        if (roadKind == 301) {
            return false;
        }
        switch (roadKind) {
            case 305:
            case 306:
            case 308:
            case 340:
            case 313:
                return false;
            default:
                break;
        }
        // The range is half-open: 161600 is rejected, while 161700 passes.
        if (nodeCateType >= 161600 &&
                nodeCateType < 161700) {
            return false;
        }

        // The match is a plain substring test, so any code containing e.g. "TG" anywhere is
        // rejected. A null or empty code passes.
        if (TextUtils.isEmpty(whoosCode) ||
                (!whoosCode.contains("IC") && // 인터체인지
                        !whoosCode.contains("JC") && // 분기점
                        !whoosCode.contains("분기점") &&
                        !whoosCode.contains("TG") &&  // 톨게이트
                        !whoosCode.contains("톨게이트") &&
                        !whoosCode.contains("휴게소"))) { // 휴게소
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when nodeType is outside 305, 306, 308 and 340 through 346, and a
     * non-highway map match at the projected position reports roadBlocking; otherwise false.
     */
    public boolean hasGuideAt(int nodeType, int regX, int regY) {
        if (nodeType != 305 &&
                nodeType != 306 &&
                nodeType != 308 &&
                nodeType != 340 &&
                nodeType != 341 &&
                nodeType != 342 &&
                nodeType != 343 &&
                nodeType != 344 &&
                nodeType != 345 &&
                nodeType != 346) {
            int[] xPtr = new int[1];
            int[] yPtr = new int[1];
            // The same 1.2 scaling and truncation as getSectionStatus, with a 3000 radius argument
            // and a trailing true flag to the non-highway match.
            GeoCoordinateConverter.lonLatToPixel((int)(regX * 1.2F), regY, xPtr, yPtr);
            MapMatchInfo mapInfo = Guidance.findLinkAndNodeExceptHighway(MapMatchInfo.defaultRoadKind, xPtr[0], yPtr[0], 3000, true);
            if (mapInfo.roadBlocking) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the current location fetched with argument 2 and passes its x/y straight to matching
     * without projection. It also uses currentRoadKind instead of defaultRoadKind.
     */
    public boolean isCurrentPositionGuided() {
        LocationInfo currMapMatchInfo = LocationManager2.getInstance().getCurrentLocation(2);
        MapMatchInfo mapInfo = Guidance.findLinkAndNodeExceptHighway(MapMatchInfo.currentRoadKind, currMapMatchInfo.x, currMapMatchInfo.y, 3000, true);
        if (mapInfo.roadBlocking) {
            return true;
        }
        return false;
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public RouteHelper(int unused) {
    }
}
