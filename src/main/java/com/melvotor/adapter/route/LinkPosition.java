/*
 * Holds five link-location strings, all exposed to Gson and keyed by field name. It has setters
 * but no getters, so outside this package its values leave only through serialization.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

public class LinkPosition implements Marker {
    @Expose
    String ext;
    @Expose
    String linkid;
    @Expose
    String lposition;
    @Expose
    String mapid;
    @Expose
    String nodeid;

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setLposition(String lposition) {
        this.lposition = lposition;
    }

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }
}
