/*
 * Copies one VvmsRoute link's identifiers into public string fields, converting the numeric values
 * with String.valueOf.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

public class RouteLinkInfo implements Marker {
    public String id;
    public int direction;
    public String mapid;
    public String linkid;
    public String dpx;
    public String dpy;

    public RouteLinkInfo(VvmsRoute route) {
        String buf = route.getId();
        this.id = buf;
        this.direction = route.getDirection();
        // If a getter here throws, the exception is only printed and the remaining fields among
        // mapid, linkid, dpx and dpy stay null, while id and direction are already set.
        try {
            this.mapid = String.valueOf(route.getMapid());
            this.linkid = String.valueOf(route.getLinkid());
            this.dpx = String.valueOf(route.getDpx());
            this.dpy = String.valueOf(route.getDpy());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
