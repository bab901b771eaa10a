/*
 * Holds the result shape shared by the driving-history list calls: totals for distance and points,
 * plus lists of month entries and day entries.
 */
package com.melvotor.activities.mymenu.data;

import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;

public class ResDrivingHisListBase extends ResBase {

    /**
     * Both totals are longs that the getters return unchanged, and each is 0 when never set.
     */
    long total_distance;
    long total_point;
    ArrayList<DriveHistoryListObj> months;
    ArrayList<DriveHistoryListObj> days;

    public ResDrivingHisListBase() {

    }

    public long getTotalDistance() {
        return total_distance;
    }

    public long getTotalPoint() {
        return total_point;
    }

    /**
     * Either list stays null unless assigned, so check it before iterating.
     */
    public ArrayList<DriveHistoryListObj> getDays() {
        return days;
    }

    public ArrayList<DriveHistoryListObj> getMonths() {
        return months;
    }

}
