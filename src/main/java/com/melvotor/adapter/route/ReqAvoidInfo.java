/*
 * Holds one avoid location as five strings that have setters only. The @Expose marks let Gson
 * write each field under its own name, and Gson leaves out fields still null by default.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

public class ReqAvoidInfo implements NaviObj {
    @Expose
    String mapid;

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    @Expose
    String linkid;

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    @Expose
    String nodeid;

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    @Expose
    String ext;

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Expose
    String lposition;

    public void setLposition(String lposition) {
        this.lposition = lposition;
    }

}
