/*
 * Wraps a list of RouteInfo entries and gives index-based access to each entry's fields. Every
 * accessor treats a null list, or an index at or past the end, as absent and returns null for
 * objects and 0 for counts.
 */
package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RouteListResponse extends SearchResponse implements Marker {
    ArrayList<RouteInfo> routeList;

    /**
     * A missing list counts as empty, so 0 here covers both cases.
     */
    public int getCount() {
        return routeList == null ? 0 : routeList.size();
    }
    public String getOptionType(int nIndex)
    {
        if (routeList == null) return null;
        // Only the upper bound is checked: with 2 routes, index 2 returns null, but index -1
        // reaches ArrayList.get and throws IndexOutOfBoundsException. The same holds for every
        // accessor below.
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).option_type;
    }
    public String getGDataUrl(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).gdata;
    }
    public String getTDataUrl(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).tdata;
    }
    /**
     * Reads the same rdata field as getRdata.
     */
    public String getRDataUrl(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).rdata;
    }

    public int getVVMSCnt(int nIndex)
    {
        // A 0 for a missing entry cannot be told apart from a real count of 0.
        if (routeList == null) return 0;
        if (routeList.size() <= nIndex) return 0;
        return routeList.get(nIndex).vvms_cnt;
    }

    public ArrayList<RouteLinkInfo> getVVMS(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).vvms_list;
    }

    public int getEventCnt(int nIndex)
    {
        // Uses the same 0 fallback as getVVMSCnt.
        if (routeList == null) return 0;
        if (routeList.size() <= nIndex) return 0;
        return routeList.get(nIndex).eventlist_cnt;
    }

    public ArrayList<RouteEvent> getEventList(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).event_list;
    }

    public String getRdata(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).rdata;
    }

    public String getRid(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).rid;
    }

    public OilPointInfo getOilData(int nIndex)
    {
        if (routeList == null) return null;
        if (routeList.size() <= nIndex) return null;
        return routeList.get(nIndex).poi;
    }
}
