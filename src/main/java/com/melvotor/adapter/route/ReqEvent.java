/*
 * Holds one event id string, eid, which Gson writes when only @Expose fields are serialized.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;

public class ReqEvent {
    @Expose
    String eid;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

}
