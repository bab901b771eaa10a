/*
 * Describes one route location (start, end or via point) as Gson-serialized fields with setters.
 * ReqRouteBase fills these fields and turns its int arguments into decimal strings. Only pid can
 * be read back through a getter; setVialoc reads lonx and laty directly through package access.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

public class ReqLocInfo implements NaviObj {

    @Expose
    String lonx;

    public void setLonx(String lonx) {
        this.lonx = lonx;
    }

    @Expose
    String laty;

    public void setLatY(String laty) {
        this.laty = laty;
    }

    @Expose
    String name;

    public void setName(String name) {
        this.name = name;
    }

    @Expose
    String mapid;

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    /**
     * ReqRouteBase sets these only for end and via points; the start point leaves them null, so
     * Gson omits them.
     */
    @Expose
    String ctrIdx1;
    @Expose
    String ctrIdx2_1;
    @Expose
    String ctrIdx2_2;
    @Expose
    String ctrSortFlag;

    @Expose
    String linkid;
    @Expose
    String nodeid;
    @Expose
    String direction;

    public void setCtrIdx1(String ctrIdx1) {
        this.ctrIdx1 = ctrIdx1;
    }

    public void setCtrIdx2_1(String ctrIdx2_1) {
        this.ctrIdx2_1 = ctrIdx2_1;
    }

    public void setCtrIdx2_2(String ctrIdx2_2) {
        this.ctrIdx2_2 = ctrIdx2_2;
    }

    public void setCtrSortFlag(String ctrSortFlag) {
        this.ctrSortFlag = ctrSortFlag;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    /**
     * Primitive flags always appear in the JSON, as false when unset, unlike the string fields,
     * which are dropped while null.
     */
    @Expose
    boolean usingName;
    @Expose
    boolean usingHideViaLoc;
    @Expose
    boolean viaLocStart;
    /**
     * Only setVialoc sets this flag; start and end points leave it false.
     */
    @Expose
    boolean viaLocEnd;
    @Expose
    String pid;

    public void setUsingName(boolean usingName) {
        this.usingName = usingName;
    }

    public void setUsingHideViaLoc(boolean usingHideViaLoc) {
        this.usingHideViaLoc = usingHideViaLoc;
    }

    public void setViaLocStart(boolean viaLocStart) {
        this.viaLocStart = viaLocStart;
    }

    public void setViaLocEnd(boolean viaLocEnd) {
        this.viaLocEnd = viaLocEnd;
    }


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {

        this.pid = pid;
    }



}
