/*
 * Adds label records, registered points and a sync flag to a point reply's result code, message
 * and timestamp; the getters return the stored lists themselves, not copies.
 */
package com.melvotor.adapter.newuserpoint.data;

import com.melvotor.adapter.newuserpoint.base.UserPointResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class UserPointSyncData extends UserPointResponse implements Marker {
    ArrayList<UserPointLabel> labelInfo;
    ArrayList<RegPoint> regPointInfo;
    boolean sync;

    public ArrayList<UserPointLabel> getLabelInfo() {
        return labelInfo;
    }

    public ArrayList<RegPoint> getRegPointInfo() {
        return regPointInfo;
    }

    public boolean isSync() {
        return sync;
    }
}
