/*
 * Collects a route request body: header type, vehicle and avoid settings, route points, avoided
 * links, via roads, events, tolls and timing. The add-style methods create their list on first use
 * and then append, so repeated calls accumulate entries rather than replace them. Every field
 * carries @Expose for Gson.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RouteData implements Marker {

    @Expose
    String headerType;
    @Expose
    VehicleOption userInput;
    @Expose
    ArrayList<RpCoord> routepoints;
    @Expose
    AvoidOption userSetting;
    @Expose
    ArrayList<LinkInfo> evasList;

    @Expose
    ArrayList<ViaRoadLinks> viaRoadList;

    @Expose
    ArrayList<RouteEventId> eventList;
    @Expose
    ArrayList<TollInfo> tollList;
    @Expose
    RouteTimeInfo statRoute;

    /**
     * A null argument is ignored, so once set the vehicle option cannot be cleared through this
     * setter, unlike setUserSetting.
     */
    public void setUserInput(VehicleOption userInput) {
        if (userInput == null) return;

        this.userInput = userInput;
    }

    /**
     * Null is ignored here as well, and the previous timing stays in place.
     */
    public void setStatRoute(RouteTimeInfo statRoute) {
        if (statRoute == null) return;
        this.statRoute = statRoute;
    }

    public void setRoutepoints(ArrayList<RpCoord> routepoints) {
        this.routepoints = routepoints;
    }

    /**
     * Appends one point, storing the ints as decimal strings: (127, 37) adds an RpCoord holding
     * "127" and "37". The list is created while it is still null.
     */
    public void setRoutepoints(int x, int y) {
        RpCoord tmp = new RpCoord();
        tmp.setRpx("" + x);
        tmp.setRpY("" + y);
        if (routepoints == null) {
            routepoints = new ArrayList<RpCoord>();
        }
        routepoints.add(tmp);
    }

    public void setUserSetting(AvoidOption us) {
        this.userSetting = us;
    }

    /**
     * Appends an avoided link, creating the list on the first call; direction is stored in the ext
     * field.
     */
    public void AddPreferAvoidInfo(String mapid, String linkid, String nodeid, String direction, String reserved) {
        if (evasList == null) {
            evasList = new ArrayList<LinkInfo>();
        }
        LinkInfo sl = new LinkInfo();
        sl.setMapid(mapid);
        sl.setLinkid(linkid);
        sl.setNodeid(nodeid);
        sl.setExt(direction);
        evasList.add(sl);
    }

    public void setTollList(ArrayList<TollInfo> tollList) {
        this.tollList = tollList;
    }

    // 요금 정보는 최대 3개
    public void setTollInfo(String[] tollname, String[] tollprice) {
        // A null array on either side leaves the list untouched.
        if (tollname == null || tollprice == null) {
            return;
        }
        if (tollList == null) {
            tollList = new ArrayList<TollInfo>();
        }
        // Reads exactly indexes 0 to 2, so both arrays need at least three elements or an
        // ArrayIndexOutOfBoundsException follows; later elements are ignored.
        for (int i = 0; i < 3; i++) {
            if (tollname[i] != null && tollprice[i] != null) {
                // A pair is added only when both name and price are non-empty, so name "A" with
                // price "" is skipped; entries append to any existing list.
                if (tollname[i].length() > 0 && tollprice[i].length() > 0) {
                    TollInfo t = new TollInfo(tollname[i], tollprice[i]);
                    tollList.add(t);
                }
            }
        }
    }

    public void setEventList(ArrayList<RouteEventId> eventList) {
        this.eventList = eventList;
    }

    public void setEvasList(ArrayList<LinkInfo> evasList) {
        this.evasList = evasList;
    }

    public void setViaRoadList(ArrayList<ViaRoadLinks> viaRoadList) {
        this.viaRoadList = viaRoadList;
    }

    public void setHeaderType(String headerType) {
        this.headerType = headerType;
    }

    public ArrayList<LinkInfo> getEvasList() {
        return evasList;
    }

    public ArrayList<RouteEventId> getEventList() {
        return eventList;
    }

    public String getHeaderType() {
        return headerType;
    }

    public ArrayList<RpCoord> getRoutepoints() {
        return routepoints;
    }

    public ArrayList<TollInfo> getTollList() {
        return tollList;
    }

    public VehicleOption getUserInput() {
        return userInput;
    }

    public AvoidOption getUserSetting() {
        return userSetting;
    }

    public ArrayList<ViaRoadLinks> getViaRoadList() {
        return viaRoadList;
    }

}
