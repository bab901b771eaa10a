/*
 * Response that carries a list of DriveHistoryDetailObj. getDetails returns the stored list
 * itself, which is null until the field is filled.
 */
package com.melvotor.activities.mymenu.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class DriveHistoryDetailResponse extends SearchResponse {
    ArrayList<DriveHistoryDetailObj> details;

    public ArrayList<DriveHistoryDetailObj> getDetails() {
        return details;
    }
}
