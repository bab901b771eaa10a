/*
 * Per-route record with public fields: event and message lists with counts, data strings, id,
 * option type and oil point; RouteListResponse reads them by index.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RouteInfo implements Marker {
    public ArrayList<RouteEvent> event_list;

	public int vvms_cnt;
	public int smart_vvms_cnt;
	public ArrayList<RouteLinkInfo> vvms_list;
	public ArrayList<VvmsItem> smart_vvms_list;

	public int eventlist_cnt;

	public String option_type;
	public String gdata;
    public String tdata;
	public String rdata;
    public String rid;

	public OilPointInfo poi;

}
