/*
 * Response carrying an inserted point id and label id strings beyond the base result fields; with
 * no setters, they stay null until filled from outside.
 */
package com.melvotor.adapter.newuserpoint;

import com.melvotor.adapter.newuserpoint.base.ResRegPointBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResRegPointInsert extends ResRegPointBase implements NaviObj {
    String insertRegId;
    ArrayList<String> insertLabelList;

    public ResRegPointInsert() {}

    public String getInsertRegId() {
        return insertRegId;
    }

    public ArrayList<String> getInsertLabelList() {
        return insertLabelList;
    }
}
