/*
 * A mutable bean with five link-location strings behind plain getters and setters; every field
 * starts null.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

public class LinkInfo implements Marker {
    String ext;
    String linkid;
    String linkposition;
    String mapid;
    String nodeid;
    public String getExt() {
        return ext;
    }

    public String getLinkid() {
        return linkid;
    }

    public String getLinkposition() {
        return linkposition;
    }

    public String getMapid() {
        return mapid;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setLinkposition(String linkposition) {
        this.linkposition = linkposition;
    }

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    public void setNodeid(String nodeId) {
        this.nodeid = nodeId;
    }

}
