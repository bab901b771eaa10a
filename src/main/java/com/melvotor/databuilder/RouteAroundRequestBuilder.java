/*
 * Builds a route-fringe search request from a route id, a category list, the current location and
 * the user's home and favorite points, plus EVC filters held in fields set beforehand.
 * createRequest checks its input and the current location, then hands off to buildRequest, which
 * fills fixed paging and format values and adds language and encoding headers.
 */
package com.melvotor.databuilder;

import android.graphics.Point;
import android.text.TextUtils;

import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.search.routearound.RouteFringeSearchRequest;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.tw.cynebex.NUserPoint;

import java.util.ArrayList;

public class RouteAroundRequestBuilder {
    /**
     * These EVC filters are copied into each built request and stay null unless their setters are
     * called before a request is built.
     */
    public String evcStatus = null;
    public ArrayList<String> cateCodes = null;
    public String sortEvcPrice = null;

    public RouteAroundRequestBuilder() {
    }

    /**
     * curPos must not be null. A null home or favorite point sends both of its coordinates as
     * null. The cateList argument goes to setCateCode, while the cateCodes field goes to
     * setEvcType.
     */
    public final RouteFringeSearchRequest buildRequest(String rid, ArrayList<String> cateList, Point curPos, Point homePos, Point favPos, boolean isAuto) {
        RouteFringeSearchRequest routeFringeRequest = new RouteFringeSearchRequest();

        routeFringeRequest.setAutoFlag(isAuto ? "A" : "M");
        routeFringeRequest.setRId(rid);
        routeFringeRequest.setCateCode(cateList);
        routeFringeRequest.setSort("0");
        routeFringeRequest.setStartPos("0");

        routeFringeRequest.setReqCount("0");
        routeFringeRequest.setCoordType("0");
        routeFringeRequest.setCutFlag("1");

        // Coordinates are sent as plain decimal strings; for example, an x of 1270000 becomes
        // "1270000".
        routeFringeRequest.setXpos(String.format("%d", curPos.x));
        routeFringeRequest.setYpos(String.format("%d", curPos.y));
        routeFringeRequest.setCurrentPos(String.format("%d", curPos.x), String.format("%d", curPos.y));
        routeFringeRequest.setHomePos(homePos != null ? String.format("%d", homePos.x) : null, homePos != null ? String.format("%d", homePos.y) : null);
        routeFringeRequest.setFavPos(favPos != null ? String.format("%d", favPos.x) : null, favPos != null ? String.format("%d", favPos.y) : null);
        routeFringeRequest.setEvcStatus(this.evcStatus);
        routeFringeRequest.setSortEvcPrice(this.sortEvcPrice);
        routeFringeRequest.setEvcType(this.cateCodes);

        routeFringeRequest.addHeader("Accept-Language", "ko");
        routeFringeRequest.addHeader("Accept-Encoding", "gzip, deflate");

        return routeFringeRequest;
    }

    /**
     * Reads the favorite point from UserPointManager and copies its getRpX and getRpY into a new
     * Point, or returns null when there is no such point.
     */
    public final Point getHomePoint() {
        NUserPoint home = UserPointManager.getInstance().getFavoritePoint();
        Point point = null;

        if (home != null) {
            point = new Point();
            point.x = home.getRpX();
            point.y = home.getRpY();
        }

        return point;
    }

    /**
     * Reads the home point from UserPointManager and copies its coordinates, or returns null when
     * there is no such point.
     */
    public final Point getFavPoint() {
        NUserPoint fav = UserPointManager.getInstance().getHomePoint();
        Point point = null;

        if (fav != null) {
            point = new Point();
            point.x = fav.getRpX();
            point.y = fav.getRpY();
        }

        return point;
    }

    /**
     * Returns null for an empty route id, for a null or empty category list, or when
     * getCurrentLocation(0) yields no location. Otherwise it builds the request from that
     * location.
     */
    public RouteFringeSearchRequest createRequest(String rid, ArrayList<String> cateList, boolean isAuto) {
        if (TextUtils.isEmpty(rid)) {
            return null;
        } else if (cateList == null || cateList.size() == 0) {
            return null;
        } else {
            LocationInfo info = LocationManager2.getInstance().getCurrentLocation(0);

            if (info == null) {
                return null;
            } else {
                Point curPos = new Point();
                curPos.x = info.x;
                curPos.y = info.y;
                // getFavPoint yields the home point and getHomePoint the favorite point, so
                // buildRequest receives the home point as homePos and the favorite point as
                // favPos.
                return buildRequest(rid, cateList, curPos, this.getFavPoint(), this.getHomePoint(), isAuto);
            }
        }
    }

    public void setEvcStatus(String evcStatus) {
        this.evcStatus = evcStatus;
    }

    public void setCateCodes(ArrayList<String> cateCodes) {
        this.cateCodes = cateCodes;
    }

    public void setSortEvcPrice(String sortEvcPrice) {
        this.sortEvcPrice = sortEvcPrice;
    }
}
