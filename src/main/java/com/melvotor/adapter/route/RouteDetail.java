/*
 * Extends the search response with one route's detail: link and event lists with their counts,
 * smart message items, data and id strings, option type and an oil point. Every field is filled
 * through a setter, and the counts are stored on their own rather than derived from list sizes.
 */
package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RouteDetail extends SearchResponse implements Marker {

    /**
     * Set on its own; nothing here keeps it equal to the size of vvms_list.
     */
    private int vvms_cnt;
    /**
     * Public with no accessor, unlike the private fields around it.
     */
    public int smart_vvms_cnt;
    public ArrayList<VvmsItem> smart_vvms_list;

    public void setVvms_cnt(int vvms_cnt) {
        this.vvms_cnt = vvms_cnt;
    }

    public int getVvms_cnt() {
        return vvms_cnt;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getVvms_list.
     */
    public void setVvms_list(ArrayList<RouteLinkInfo> vvms_list) {
        this.vvms_list = vvms_list;
    }

    public ArrayList<RouteLinkInfo> getVvms_list() {
        return vvms_list;
    }

    private ArrayList<RouteEvent> event_list;
    private ArrayList<RouteLinkInfo> vvms_list;

    /**
     * Like vvms_cnt, kept apart from event_list and not checked against its size.
     */
    private int eventlist_cnt;

    public void setEventlist_cnt(int eventlist_cnt) {
        this.eventlist_cnt = eventlist_cnt;
    }

    public int getEventlist_cnt() {
        return eventlist_cnt;
    }

    public void setEvent_list(ArrayList<RouteEvent> event_list) {
        this.event_list = event_list;
    }

    public ArrayList<RouteEvent> getEvent_list() {
        return event_list;
    }

    private String option_type;

    public String getOption_type() {
        return option_type;
    }

    public void setOption_type(String option_type) {
        this.option_type = option_type;
    }

    private String gdata;

    public void setGdata(String gdata) {
        this.gdata = gdata;
    }

    public String getGdata() {
        return gdata;
    }

    private String tdata;

    public void setTdata(String tdata) {
        this.tdata = tdata;
    }

    public String getTdata() {
        return tdata;
    }

    private String rdata;

    public void setRdata(String rdata) {
        this.rdata = rdata;
    }

    public String getRdata() {
        return rdata;
    }

    private String rid;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRid() {
        return rid;
    }

    private OilPointInfo poi;

    public void setPoi(OilPointInfo poi) {
        this.poi = poi;
    }

    public OilPointInfo getPoi() {
        return poi;
    }


}
