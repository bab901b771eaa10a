/*
 * Holds one registered point: an id, a name, a type, two coordinate pairs, POI codes, addresses, a
 * guide flag and label ids, all @Expose so they go into request JSON as stored. Instances come
 * from RegPointObj$Builder, and only the location pair has setters afterwards. Several getters
 * substitute a fallback when a field is empty, but Gson reads the raw fields. Those fallbacks
 * therefore reach Java callers only.
 */
package com.melvotor.adapter.newuserpoint.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class RegPointObj implements NaviObj {
    @Expose
    String regId;
    @Expose
    String name;
    @Expose
    String type;
    @Expose
    String locationVX;
    @Expose
    String locationVY;
    @Expose
    String routeX;
    @Expose
    String routeY;
    @Expose
    String ppoi;
    @Expose
    String cpoi;
    @Expose
    String address;
    @Expose
    String roadAddress;
    @Expose
    String guideflag;

    @Expose
    ArrayList<String> labelIdList;

    /**
     * labelIdList is not copied here and stays null in built objects.
     */
    RegPointObj(RegPointObj$Builder builder) {
        this.regId = builder.regId;
        this.name = builder.name;
        this.type = builder.type;
        this.locationVX = builder.locationVX;
        this.locationVY = builder.locationVY;
        this.routeX = builder.routeX;
        this.routeY = builder.routeY;
        this.ppoi = builder.ppoi;
        this.cpoi = builder.cpoi;
        this.address = builder.address;
        this.roadAddress = builder.roadAddress;
        this.guideflag = builder.guideflag;
    }

    public String getRegId() {
        return regId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLocationVX() {
        return locationVX;
    }

    public String getLocationVY() {
        return locationVY;
    }

    public void setLocationVX(String locationVX) {
        this.locationVX = locationVX;
    }

    public void setLocationVY(String locationVY) {
        this.locationVY = locationVY;
    }

    public String getRouteX() {
        return routeX;
    }

    public String getRouteY() {
        return routeY;
    }

    public String getPpoi() {
        // Falls back to the raw cpoi field, not getCpoi, so with ppoi and cpoi both null this
        // returns null, while getCpoi returns "0".
        return !TextUtils.isEmpty(ppoi) ? ppoi : cpoi; // 빈 값이면 cpoi 를 넣는다.
    }

    public String getCpoi() {
        return !TextUtils.isEmpty(cpoi) ? cpoi : "0"; // 빈 값이면 0 를 넣는다.
    }

    public String getAddress() {
        return address;
    }

    public String getRoadAddress() {
        return !TextUtils.isEmpty(roadAddress) ? roadAddress : address; // 빈 값이면 주소 값을 넣는다.
    }

    public String getGuideflag() {
        return !TextUtils.isEmpty(guideflag) ? guideflag : "0"; // 빈 값이면 0 를 넣는다.
    }

    public ArrayList<String> getLabelIdList() {
        return labelIdList;
    }
}
