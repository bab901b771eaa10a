/*
 * Base class for the search requests, holding the fields every search body shares: cut flag, coord
 * type, paging, simpleRes, the current, home and favourite positions, and the access source.
 * Subclasses call makeParam(JSONObject) first and add their own keys after it. Where a position
 * was not set explicitly, makeParam takes it from LocationManager2 or UserPointManager at the
 * moment the body is built.
 */
package com.melvotor.adapter.search.rsearch;

import android.graphics.Point;
import android.text.TextUtils;

import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.userpoints.UserPointManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends ApiRequest {
    /**
     * These defaults match the values that clear restores, so a new request and a cleared one
     * serialize the same way.
     */
    private String m_strCutFlag = "1";
    private String m_strCoordType = "0";
    private String m_strStartPos = "0";
    private String m_strReqCount = "0";

    private String m_simpleRes = "N";

    private String m_strCurX = null;
    private String m_strCurY = null;

    private String m_strHomeX = null;
    private String m_strHomeY = null;

    private String m_strFavX = null;
    private String m_strFavY = null;

    private String m_strAccSrc = "NAV";

    public SearchRequest(String strProcotol, String strURL, String strPath, int nPort, String strMethod) {
        super(strProcotol, strURL, strPath, nPort, strMethod);
    }

    /**
     * Restores every shared field to its construction default, so a reused request does not carry
     * positions over from the previous search.
     */
    @Override
    public void clear() {
        super.clear();

        m_strCutFlag = "1";
        m_strCoordType = "0";
        m_strStartPos = "0";
        m_strReqCount = "0";

        m_simpleRes = "N";

        m_strCurX = null;
        m_strCurY = null;

        m_strHomeX = null;
        m_strHomeY = null;

        m_strFavX = null;
        m_strFavY = null;

        m_strAccSrc = "NAV";
    }

    public String getCoordType() {
        return m_strCoordType;
    }

    public String getCutFlag() {
        return m_strCutFlag;
    }

    public String getReqCount() {
        return m_strReqCount;
    }

    public String getSimpleRes() {
        return m_simpleRes;
    }

    public String getStartPos() {
        return m_strStartPos;
    }

    /**
     * Returns false for a null object or a JSONException, and subclasses then return a null body.
     * Each position pair is used only when both of its strings are non-empty. Otherwise a fallback
     * source fills it in.
     */
    @Override
    public boolean makeParam(JSONObject obj) {
        if (obj == null) {
            return false;
        }

        try {
            obj.put("cutflag", getCutFlag());
            obj.put("coordtype", getCoordType());
            obj.put("startposition", getStartPos());
            obj.put("reqcount", getReqCount());

            obj.put("simpleRes", getSimpleRes());

            // If either current coordinate is empty, the device location is used, formatted as
            // integers. For example, x=1234 and y=5678 give "1234" and "5678".
            if (TextUtils.isEmpty(m_strCurX) || TextUtils.isEmpty(m_strCurY)) {
                LocationInfo locationInfo = LocationManager2.getInstance().getCurrentLocation(0);
                String strCurX = String.format("%d", locationInfo.x);
                String strCurY = String.format("%d", locationInfo.y);
                obj.put("cur_x", strCurX);
                obj.put("cur_y", strCurY);
            } else {
                obj.put("cur_x", m_strCurX);
                obj.put("cur_y", m_strCurY);
            }

            // A home position is sent only if one was set or UserPointManager has one. When both
            // are missing, home_x and home_y are absent from the body.
            if (TextUtils.isEmpty(m_strHomeX) || TextUtils.isEmpty(m_strHomeY)) {
                Point point = UserPointManager.getInstance().getHomeLocation();
                if (point != null) {
                    String strHomeX = String.format("%d", point.x);
                    String strHomeY = String.format("%d", point.y);
                    obj.put("home_x", strHomeX);
                    obj.put("home_y", strHomeY);
                }
            } else {
                obj.put("home_x", m_strHomeX);
                obj.put("home_y", m_strHomeY);
            }

            // Uses the same fallback rule as home, with the frequently used location from
            // UserPointManager.
            if (TextUtils.isEmpty(m_strFavX) || TextUtils.isEmpty(m_strFavY)) {
                Point point = UserPointManager.getInstance().getOftenLocation();
                if (point != null) {
                    String strFavX = String.format("%d", point.x);
                    String strFavY = String.format("%d", point.y);
                    obj.put("fav_x", strFavX);
                    obj.put("fav_y", strFavY);
                }
            } else {
                obj.put("fav_x", m_strFavX);
                obj.put("fav_y", m_strFavY);
            }

            obj.put("accsrc", m_strAccSrc);

        } catch (JSONException e) {
            // Keys already put into obj stay there, but the caller is told to discard the body.
            return false;
        }

        return true;
    }

    public void setAccessType(String strType) {
        m_strAccSrc = strType;
    }

    public void setCoordType(String strCoordType) {
        m_strCoordType = strCoordType;
    }

    public void setCurrentPos(String strCurX, String strCurY) {
        m_strCurX = strCurX;
        m_strCurY = strCurY;
    }

    public void setCutFlag(String strCutFlag) {
        m_strCutFlag = strCutFlag;
    }

    public void setFavPos(String strFavX, String strFavY) {
        m_strFavX = strFavX;
        m_strFavY = strFavY;
    }

    public void setHomePos(String strHomeX, String strHomeY) {
        m_strHomeX = strHomeX;
        m_strHomeY = strHomeY;
    }

    public void setReqCount(String Count) {
        m_strReqCount = Count;
    }

    public void setSimpleRes(String sRes) {
        m_simpleRes = sRes;
    }

    public void setStartPos(String startPos) {
        m_strStartPos = startPos;
    }
}
