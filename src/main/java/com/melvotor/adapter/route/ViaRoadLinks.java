/*
 * Wraps one exposed RoadLink list. The setter stores the caller's list itself, so later edits to
 * it show up in the getter and in the JSON.
 */
package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class ViaRoadLinks implements Marker {
    @Expose
    ArrayList<RoadLink> viaRoadlinkList;

    public ArrayList<RoadLink> getViaRoadlinkList() {
        return viaRoadlinkList;
    }

    public void setViaRoadlinkList(ArrayList<RoadLink> viaRoadlinkList) {
        this.viaRoadlinkList = viaRoadlinkList;
    }
}
