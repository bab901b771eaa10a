/*
 * Groups seven lists of route-side entries. CCTV, oil and EVC entries each have their own record
 * type, while event, vvms, disaster and disasterCar entries share ResOtherDefault. Each list is
 * package-private with a public getter and no setter, so it stays null until something fills it.
 */
package com.melvotor.adapter.otherinfo.data;

import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;

public class ResRouteOtherInfo extends ResBase {
    public ArrayList<ResCctvInfo> getCctv_list() {
        return cctv_list;
    }

    ArrayList<ResCctvInfo> cctv_list;

    public ArrayList<ResOilInfo> getOil_list() {
        return oil_list;
    }

    ArrayList<ResOilInfo> oil_list;

    public ArrayList<ResEvcStationInfo> getEvc_list() {
        return evc_list;
    }

    ArrayList<ResEvcStationInfo> evc_list;

    public ArrayList<ResOtherDefault> getEvent_list() {
        return event_list;
    }

    ArrayList<ResOtherDefault> event_list;

    public ArrayList<ResOtherDefault> getVvms_list() {
        return vvms_list;
    }

    ArrayList<ResOtherDefault> vvms_list;

    public ArrayList<ResOtherDefault> getDisaster_list() {
        return disaster_list;
    }

    ArrayList<ResOtherDefault> disaster_list;

    public ArrayList<ResOtherDefault> getDisasterCar_list() {
        return disasterCar_list;
    }

    ArrayList<ResOtherDefault> disasterCar_list;

    /**
     * Each count is a separate public int, and nothing in this class keeps it equal to the
     * matching list's size.
     */
    public int cctv_cnt;
    public int oil_cnt;
    public int evc_cnt;
    public int event_cnt;
    public int vvms_cnt;
    public int disaster_cnt;
    public int disasterCar_cnt;
}
