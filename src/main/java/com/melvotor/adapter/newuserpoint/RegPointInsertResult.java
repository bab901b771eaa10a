/*
 * Holds the result of a point insert: the new point's id and the label list. Both getters return
 * the values as stored, which are null when absent.
 */
package com.melvotor.adapter.newuserpoint;

import com.melvotor.adapter.newuserpoint.base.UserPointResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RegPointInsertResult extends UserPointResponse implements Marker {
    String insertRegId;
    ArrayList<String> insertLabelList;

    public ArrayList<String> getInsertLabelList() {
        return insertLabelList;
    }

    public String getInsertRegId() {
        return insertRegId;
    }
}
