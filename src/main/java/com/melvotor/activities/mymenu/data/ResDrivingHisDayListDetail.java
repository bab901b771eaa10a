/*
 * Holds the detail entries returned for one driving-history day as a list of
 * DriveHistoryDetailObj.
 */
package com.melvotor.activities.mymenu.data;

import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;

public class ResDrivingHisDayListDetail extends ResBase {

    ArrayList<DriveHistoryDetailObj> details;

    public ResDrivingHisDayListDetail() {
    }

    /**
     * Returns the stored list itself, which is null if nothing assigned it.
     */
    public ArrayList<DriveHistoryDetailObj> getDetails() {
        return details;
    }
}
