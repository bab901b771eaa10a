package com.melvotor.adapter.route;

/**
 * Holds one event id, listed in ReqExtendInfo.eventList.
 */
public class ReqEvent {
    String eid;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

}
