/*
 * Search response that also carries a list of bridge items, which stays null until setBridge_list
 * is called; RouteOptionAdapter reads it with getBridge_list.
 */
package com.melvotor.activities.route;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class BridgeListResult extends SearchResponse {
    private ArrayList<BridgeItem> bridge_list = null;

    public ArrayList<BridgeItem> getBridge_list() {
        return bridge_list;
    }

    public void setBridge_list(ArrayList<BridgeItem> items) {
        bridge_list = items;
    }
}
