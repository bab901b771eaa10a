/*
 * Carries the recent-position list returned by the select call; the getter returns the stored list
 * itself, or null if none was set.
 */
package com.melvotor.adapter.recentpositions.data;

import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;

public class ResLatelyPoiListSelect extends ResBase {

    ArrayList<LatelyPoiObj> lately_poi_list;


    public ArrayList<LatelyPoiObj> getLatelyPoiList() {
        return this.lately_poi_list;
    }
}
