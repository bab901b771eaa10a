/*
 * Response holding total_distance and total_point as longs and two lists of DriveHistoryListObj,
 * one for months and one for days. Getters return the stored values: the totals default to 0 and
 * the lists to null until filled.
 */
package com.melvotor.activities.mymenu.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class DriveHistoryListResponse extends SearchResponse {

    long total_distance;
    long total_point;
    ArrayList<DriveHistoryListObj> months;
    ArrayList<DriveHistoryListObj> days;

    public ArrayList<DriveHistoryListObj> getDays() {
        return days;
    }

    public ArrayList<DriveHistoryListObj> getMonths() {
        return months;
    }

    public long getTotalDistance(){
        return total_distance;
    }

    public long getTotalPoint(){
        return total_point;
    }
}
