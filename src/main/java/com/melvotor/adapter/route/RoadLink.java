/*
 * Holds the mapid and linkid strings, exposed to Gson, and can be copied through clone.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class RoadLink implements Marker, Cloneable {
    @Expose
    String linkid;
    @Expose
    String mapid;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy, and since both fields are immutable Strings the
        // copy can change independently.
        return super.clone();
    }

    public String getLinkid() {
        return linkid;
    }

    public String getMapid() {
        return mapid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }
}
