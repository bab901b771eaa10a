/*
 * Wraps a single event id string with a getter and a setter.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

public class RouteEventId implements Marker {
    String eid;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }
}
