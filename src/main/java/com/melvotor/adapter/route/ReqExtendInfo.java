/*
 * Groups the extra data attached to a route request: route points, toll entries, avoid entries,
 * via roads, events and two single objects, all serialized by Gson through their @Expose marks.
 * Lists start null, and the add-style methods create them on first use. The list setters replace a
 * whole list, so a setter call discards entries added before it.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ReqExtendInfo implements NaviObj {

    @Expose
    String headerType;
    @Expose
    ArrayList<ReqRoutepoints> routepoints;
    @Expose
    ArrayList<ReqTollInfo> tollList;
    @Expose
    ReqUserInput userInput;
    @Expose
    ReqStatRoute statRoute;
    @Expose
    ArrayList<ReqViaRoadLinkList> viaRoadList;
    @Expose
    ArrayList<ReqEvent> eventList;
    @Expose
    ArrayList<ReqEvas> evasList;

    public String getHeaderType() {
        return headerType;
    }

    public void setHeaderType(String headerType) {
        this.headerType = headerType;
    }

    public ArrayList<ReqRoutepoints> getRoutepoints() {
        return routepoints;
    }

    public void setRoutepoints(ArrayList<ReqRoutepoints> routepoints) {
        this.routepoints = routepoints;
    }

    public ArrayList<ReqTollInfo> getTollList() {
        return tollList;
    }

    public void setTollList(ArrayList<ReqTollInfo> tollList) {
        this.tollList = tollList;
    }

    public ReqUserInput getUserInput() {
        return userInput;
    }

    /**
     * Null is ignored, so once a value is set it cannot be cleared through this setter;
     * setStatRoute behaves the same way.
     */
    public void setUserInput(ReqUserInput userInput) {
        if (userInput == null)
            return;
        this.userInput = userInput;
    }

    public void setStatRoute(ReqStatRoute statRoute) {
        if (statRoute == null)
            return;
        this.statRoute = statRoute;
    }

    public ArrayList<ReqViaRoadLinkList> getViaRoadList() {
        return viaRoadList;
    }

    public void setViaRoadList(ArrayList<ReqViaRoadLinkList> viaRoadList) {
        this.viaRoadList = viaRoadList;
    }

    public ArrayList<ReqEvent> getEventList() {
        return eventList;
    }

    public void setEventList(ArrayList<ReqEvent> eventList) {
        this.eventList = eventList;
    }

    public ArrayList<ReqEvas> getEvasList() {
        return evasList;
    }

    public void setEvasList(ArrayList<ReqEvas> evasList) {
        this.evasList = evasList;
    }

    /**
     * Appends a new ReqEvas built from the five strings without checking for duplicates, so two
     * calls with the same values add two entries.
     */
    public void AddPreferAvoidInfo(String mapid, String linkid, String nodeid, String ext, String lposition) {
        if (this.evasList == null) {
            this.evasList = new ArrayList<ReqEvas>();
        }
        ReqEvas reqEvas = new ReqEvas();
        reqEvas.setMapid(mapid);
        reqEvas.setLinkid(linkid);
        reqEvas.setNodeid(nodeid);
        reqEvas.setExt(ext);
        reqEvas.setLinkposition(lposition);
        this.evasList.add(reqEvas);
    }

    /**
     * This overload appends one point instead of replacing the list, and turns the ints into
     * decimal strings, so 35 becomes "35".
     */
    public void setRoutepoints(int mapRpx, int mapRpY) {
        ReqRoutepoints rr = new ReqRoutepoints();
        rr.setRpx(mapRpx + "");
        rr.setRpY(mapRpY + "");
        if (routepoints == null) {
            routepoints = new ArrayList<ReqRoutepoints>();
        }
        routepoints.add(rr);
    }

    /**
     * Reads positions 0 to 2 of both arrays, so each array must hold at least three entries. A
     * pair is skipped when either side is null or empty. For example, names {"A","","C"} with ids
     * {"1","2",null} add only A/1.
     */
    public void setTollInfo(String[] name, String[] id) {
        if (name == null || id == null)
            return;
        if (tollList == null) {
            tollList = new ArrayList<ReqTollInfo>();
        }
        for (int i = 0; i < 3; i++) {
            if (name[i] == null || id[i] == null)
                continue;
            if (name[i].length() <= 0 || id[i].length() <= 0)
                continue;
            ReqTollInfo tollInfo = new ReqTollInfo(name[i], id[i]);
            tollList.add(tollInfo);
        }
    }


}
