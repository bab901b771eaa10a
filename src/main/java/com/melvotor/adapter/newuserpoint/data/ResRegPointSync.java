/*
 * Response holding a sync flag, a point list and a label list on top of the base result fields;
 * with no setters, they stay false or null until filled from outside.
 */
package com.melvotor.adapter.newuserpoint.data;

import com.melvotor.adapter.newuserpoint.base.ResRegPointBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResRegPointSync extends ResRegPointBase implements NaviObj {
    boolean sync;
    ArrayList<RegPointObj> regPointInfo;
    ArrayList<RegLabelObj> labelInfo;

    public ResRegPointSync() {}

    public boolean isSync() {
        return sync;
    }

    public ArrayList<RegPointObj> getRegPointInfo() {
        return regPointInfo;
    }

    public ArrayList<RegLabelObj> getLabelInfo() {
        return labelInfo;
    }
}
