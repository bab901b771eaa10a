/*
 * Describes one route location in a request body: name, node, poi id, link, direction, map id,
 * coordinates, three index strings, a sort flag and four boolean flags. Values are written through
 * setters; only pid has a getter.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class RouteLocationParam implements Marker {
    @Expose(serialize = true, deserialize = true)
    String name;
    @Expose(serialize = true, deserialize = true)
    String nodeid;
    @Expose(serialize = true, deserialize = true)
    String pid;
    @Expose(serialize = true, deserialize = true)
    String linkid;
    @Expose(serialize = true, deserialize = true)
    String direction;
    @Expose(serialize = true, deserialize = true)
    String mapid;
    /**
     * Coordinates are held as strings, and setLatY and setLonx store whatever text is passed
     * without parsing or checking it.
     */
    @Expose(serialize = true, deserialize = true)
    String laty;
    @Expose(serialize = true, deserialize = true)
    String lonx;

    @Expose(serialize = true, deserialize = true)
    String ctrIdx1;
    @Expose(serialize = true, deserialize = true)
    String ctrIdx2_1;
    @Expose(serialize = true, deserialize = true)
    String ctrIdx2_2;

    @Expose(serialize = true, deserialize = true)
    String ctrSortFlag;

    /**
     * The four booleans start false until their setters are called, so an unset flag is written as
     * false.
     */
    @Expose(serialize = true, deserialize = true)
    boolean viaLocStart;

    @Expose(serialize = true, deserialize = true)
    boolean viaLocEnd;


    @Expose(serialize = true, deserialize = true)
    boolean usingName;
    @Expose(serialize = true, deserialize = true)
    boolean usingHideViaLoc;

	public void setName(String str) {
		name = str;
	}

    public void setNodeid(String str) {
        nodeid = str;
    }

    public void setLinkid(String str) {
        linkid = str;
    }

    public void setMapid(String str) {
        mapid = str;
    }

    public void setLatY(String str) {
        laty = str;
    }

    public void setLonx(String str) {
        lonx = str;
    }

    public void setCtrIdx1(String str) {
        ctrIdx1 = str;
    }

    public void setCtrIdx2_1(String str) {
        ctrIdx2_1 = str;
    }

    public void setCtrIdx2_2(String str) {
        ctrIdx2_2 = str;
    }

    public void setPid(String str) {
        pid = str;
    }

    public void setDirection(String str) {
        direction = str;
    }

    public void setCtrSortFlag(String str) {
        ctrSortFlag = str;
    }

    public void setViaLocStart(boolean b) {
        viaLocStart = b;
    }

    public void setViaLocEnd(boolean b) {
        viaLocEnd = b;
    }
    public void setUsingName(boolean b) {
        usingName = b;
    }

    public void setUsingHideViaLoc(boolean b) {
        usingHideViaLoc = b;
    }

	public String getPid() {
		return pid;
	}



}
