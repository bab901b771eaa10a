/*
 * Carries one avoid entry inside ReqExtendInfo's evasList, with getters and setters for five
 * strings that Gson writes under their field names when only @Expose fields are serialized.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;

/**
 * Plain holder filled by ReqExtendInfo.AddPreferAvoidInfo, which sets every field.
 */
public class ReqEvas {
    @Expose
    String mapid;
    @Expose
    String linkid;
    @Expose
    String nodeid;
    @Expose
    String ext;
    /**
     * Filled from AddPreferAvoidInfo's lposition argument, so the JSON key here is linkposition,
     * not the lposition key that ReqAvoidInfo uses.
     */
    @Expose
    String linkposition;

    public String getMapid() {
        return mapid;
    }

    public void setMapid(String mapid) {
        this.mapid = mapid;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getLinkposition() {
        return linkposition;
    }

    public void setLinkposition(String linkposition) {
        this.linkposition = linkposition;
    }
}
