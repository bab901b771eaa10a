/*
 * Holds six coordinate strings (current position, home and favorite) that log requests carry
 * alongside their own data. readHomeFavorite fills any empty pair from the location and user-point
 * singletons. makeParam(JSONObject), or a subclass's Gson serialization, then emits them. Filled
 * values are kept, so the first read of each pair wins until a setter replaces it.
 */
package com.melvotor.adapter.log;

import android.graphics.Point;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.adapter.userpoints.UserPointAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqLogBase extends ReqBase {
    @Expose
    private String cur_x;
    @Expose
    private String cur_y;
    @Expose
    private String home_x;
    @Expose
    private String home_y;
    @Expose
    private String fav_x;
    @Expose
    private String fav_y;

    public ReqLogBase(String sslFlag, String url, String api, int urlPort, String method) {
        super(sslFlag, url, api, urlPort, method);
    }

    @Override
    public boolean makeParam(JSONObject strJson) {
        // A null target yields false before any location lookup happens.
        if (strJson == null) {
            return false;
        }
        // Filling first makes a fresh request send the live position rather than empty fields;
        // org.json drops a key whose value is null, so a missing home or favorite leaves that key
        // out.
        readHomeFavorite();
        try {
            strJson.put("cur_x", cur_x);
            strJson.put("cur_y", cur_y);
            strJson.put("home_x", home_x);
            strJson.put("home_y", home_y);
            strJson.put("fav_x", fav_x);
            strJson.put("fav_y", fav_y);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    void readHomeFavorite() {
        // A pair is read again only when either half is empty, so a position set through the
        // setters or by an earlier call is reused; e.g. point (1234, 567) becomes "1234" and
        // "567".
        if (TextUtils.isEmpty(cur_x) || TextUtils.isEmpty(cur_y)) {
            CurLocationAdapter apctrl = CurLocationAdapter.getInstance();
            CurLocPoint point = apctrl.getCurPosition(0);
            cur_x = String.format("%d", point.x);
            cur_y = String.format("%d", point.y);
        }

        if (TextUtils.isEmpty(home_x) || TextUtils.isEmpty(home_y)) {
            Point point = UserPointAdapter.getInstance().getHomeRegPos();
            // With no registered point the pair stays null rather than getting a placeholder.
            if (point != null) {
                home_x = String.format("%d", point.x);
                home_y = String.format("%d", point.y);
            }
        }

        if (TextUtils.isEmpty(fav_x) || TextUtils.isEmpty(fav_y)) {
            Point point = UserPointAdapter.getInstance().getFavoriteRegPos();
            if (point != null) {
                fav_x = String.format("%d", point.x);
                fav_y = String.format("%d", point.y);
            }
        }
    }

    public String getCur_x() { return cur_x; }

    public void setCur_x(String cur_x) {
        this.cur_x = cur_x;
    }

    public String getCur_y() {
        return cur_y;
    }

    public void setCur_y(String cur_y) {
        this.cur_y = cur_y;
    }

    public String getHome_x() {
        return home_x;
    }

    public void setHome_x(String home_x) {
        this.home_x = home_x;
    }

    public String getHome_y() {
        return home_y;
    }

    public void setHome_y(String home_y) {
        this.home_y = home_y;
    }

    public String getFav_x() {
        return fav_x;
    }

    public void setFav_x(String fav_x) {
        this.fav_x = fav_x;
    }

    public String getFav_y() {
        return fav_y;
    }

    public void setFav_y(String fav_y) {
        this.fav_y = fav_y;
    }

    @Override
    public void clear() {
        super.clear();
    }
}
