/*
 * Describes one highway facility on the route, with distance, time, traffic level, service codes
 * and arrival names taken from a JHighwayInfo, or defaults from reset(). Fuel station objects are
 * attached afterwards through setOilObjects(). hasFuelPrice() checks them against the fuel kind
 * stored in the keySetMyOil preference. copyFrom() copies a subset of fields plus the oil list
 * contents, whereas clone() shares the oil list.
 */
package com.melvotor.adapter.guide.data;

import com.melvotor.adapter.route.RouteOptions2;
import com.melvotor.adapter.search.data.around.OilObjInRest;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.air_util;
import com.tw.sg.JHighwayInfo;

import java.util.ArrayList;

public class HighwayInfo implements Cloneable {
    /**
     * Fuel kinds as read from the keySetMyOil preference and matched in hasFuelPrice().
     */
    public static final int KIND_NONE = 0;
    public static final int KIND_GASOLINE = 1;
    public static final int KIND_DIESEL = 2;
    public static final int KIND_LPG = 3;
    public static final int KIND_HIGH_GASOLINE = 4;
    public static final int KIND_OTHER = 5;


    public int index;
    public int distance;
    public int time;
    public int restCode;
    public int avgSpeed;
    public RouteOptions2.TrafficLevel trafficType;
    public char oilCode;
    public char type;
    public char service;
    public char outItem;
    public String arrDirName = null;
    public String arrName = null;

    public int tag;
    public ArrayList<OilObjInRest> oilObjects = new ArrayList<>();
    public String remark;

    public HighwayInfo(JHighwayInfo info) {
        index = info.m_nIndex;
        distance = info.m_nDist;
        time = info.m_nTime;
        restCode = info.m_nRestCode;
        avgSpeed = info.m_nAvgSpeed;
        // Only traffic types 0 to 3 are mapped. Any other value leaves trafficType null, because
        // this constructor does not call reset() and null is the field default. tag and remark
        // also keep their defaults here, and oilObjects starts as the empty list from its
        // initializer.
        if (info.m_nTrfType == 0) {
            trafficType = RouteOptions2.TrafficLevel.TRAFFIC_POORREC;
        } else if (info.m_nTrfType == 1) {
            trafficType = RouteOptions2.TrafficLevel.TRAFFIC_LIGHT; // 원활
        } else if (info.m_nTrfType == 2) {
            trafficType = RouteOptions2.TrafficLevel.TRAFFIC_HOLDUP; // 정체
        } else if (info.m_nTrfType == 3) {
            trafficType = RouteOptions2.TrafficLevel.TRAFFIC_GRIDLOCK; // 정체
        }

        oilCode = info.m_cOilCode;
        type = info.m_cType;
        service = info.m_cService;
        outItem = info.m_cOutItem;
        arrDirName = air_util.EUC2UTF(info.m_bArrDirName);
        arrName = air_util.EUC2UTF(info.m_bArrName);
    }

    public HighwayInfo() {
        reset();
    }

    public void reset() {
        index = 0;
        distance = 0;
        time = 0;
        restCode = 0;
        avgSpeed = 0;
        trafficType = null;
        oilCode = 0;
        type = 0;
        service = 0;
        outItem = 0;
        arrDirName = null;
        arrName = null;
        tag = 0;
        oilObjects.clear();
        remark = null;
    }

    public String describe() {
        return "";
    }

    public String toString() {
        String ret = "";

        return ret;
    }

    /**
     * Copies the elements into this object's own list, so later changes to the caller's list do
     * not show here. The OilObjInRest objects themselves are shared.
     */
    public void setOilObjects(ArrayList<OilObjInRest> oilObjects) {
        this.oilObjects.clear();
        this.oilObjects.addAll(oilObjects);
    }

    // check oil price for the type set.
    public boolean hasFuelPrice() {
        if (oilObjects == null || oilObjects.size() == 0) {
            return false;
        }

        // The default 0 (KIND_NONE) is handled the same as gasoline. KIND_HIGH_GASOLINE,
        // KIND_OTHER and any other index match no case, so the loop ends and false is returned.
        // For example, with preference 2 and one object whose diesel price is 0 but whose gasoline
        // price is 1500, the result is false.
        int fuelIndex = PreferenceManager2.getInstance().getInt("keySetMyOil", 0);
        for (int j = 0; j < oilObjects.size(); j++) {
            OilObjInRest oil = oilObjects.get(j);
            switch (fuelIndex) {
                case HighwayInfo.KIND_NONE:
                case HighwayInfo.KIND_GASOLINE:
                    if (oil.getGasolinePrice() != 0 || oil.getHighGasolinePrice() != 0) {
                        return true;
                    }
                    break;
                case HighwayInfo.KIND_LPG:
                    if (oil.getLpgPrice() != 0) {
                        return true;
                    }
                    break;
                case HighwayInfo.KIND_DIESEL:
                    if (oil.getDieselPrice() != 0) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * 참고사항
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Object.clone() copies references, so the clone shares the same oilObjects list.
     * setOilObjects() or reset() on one changes the other's list too.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * time, avgSpeed, trafficType and outItem are not copied and keep this object's values. The
     * oil list contents are copied into this object's own list.
     */
    public void copyFrom(HighwayInfo info) {
        this.index = info.index;
        this.distance = info.distance;
        this.oilCode = info.oilCode;
        this.type = info.type;
        this.service = info.service;
        this.tag = info.tag;
        this.arrDirName = info.arrDirName;
        this.arrName = info.arrName;
        this.restCode = info.restCode;
        this.oilObjects.clear();
        this.oilObjects.addAll(info.oilObjects);
        this.remark = info.remark;
    }
}
