/*
 * Exposes an EvcStationObj plus name1, catecode and roadtype on top of the inherited id, mapid,
 * linkid, direction, dpx and dpy fields. These four fields are private with getters only, so
 * nothing in this class assigns them.
 */
package com.melvotor.adapter.otherinfo.data;

import com.melvotor.adapter.search.data.rsearch.EvcStationObj;
import com.pritabex.melvotor.NaviObj;

public class ResEvcStationInfo extends ResOtherDefault implements NaviObj {
    public EvcStationObj getEvcStation() {
        return evcstation;
    }

    private EvcStationObj evcstation;

    public String getName1() {
        return name1;
    }
    public String getCateCode() {
        return catecode;
    }
    public String getRoadType() {
        return roadtype;
    }
    private String name1;
    private String catecode;
    private String roadtype;
}
