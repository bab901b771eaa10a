/*
 * Holds a response's list of BridgeItem entries on top of what ResBase provides; the list stays
 * null until it is set, so callers must check for null.
 */
package com.melvotor.activities.route;

import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;

public class ResBridgeList extends ResBase {
    private ArrayList<BridgeItem> bridge_list;

    public ArrayList<BridgeItem> getBridge_list() {
        return this.bridge_list;
    }

    public void setBridge_list(ArrayList<BridgeItem> bridge_list) {
        this.bridge_list = bridge_list;
    }

    public ResBridgeList() {
        this.bridge_list = null;
    }
}
