/*
 * Map section of the download info, read-only here. It holds the map status, the versions and URLs
 * for the smr and smdc data, and the initial and full data sets with their server URLs, all as
 * strings.
 */
package com.melvotor.download.data;

import com.pritabex.melvotor.NaviObj;

public class ResMapInfo implements NaviObj {

    private String map_status;
    private String smr_ver;
    private String smr_url;
    private String smdc_ver;
    private String smdc_url;
    private String smdc_date;

    /**
     * Each data set is paired with its own server URL, so the init and full downloads can point at
     * different hosts.
     */
    private String init_dataSet;
    private String init_serverUrl;
    private String full_dataSet;
    private String full_serverUrl;

    public String getMap_status() {
        return map_status;
    }

    public String getSmr_ver() {
        return smr_ver;
    }

    public String getSmrUrl() {
        return smr_url;
    }

    public String getSmdcVer() {
        return smdc_ver;
    }

    public String getSmdcUrl() {
        return smdc_url;
    }

    public String getInit_dataSet() {
        return init_dataSet;
    }

    public String getInit_serverUrl() {
        return init_serverUrl;
    }

    public String getFull_dataSet() {
        return full_dataSet;
    }

    public String getFull_serverUrl() {
        return full_serverUrl;
    }

}
