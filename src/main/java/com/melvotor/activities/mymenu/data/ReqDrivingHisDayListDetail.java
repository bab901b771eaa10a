/*
 * Requests the detail entries for one driving-history day, posted to the day-list-detail path with
 * date as the only exposed field. The chained constructors default the method to POST and take the
 * server settings from ServerSelector at construction. getRequestHeader hands back the inherited
 * headers unchanged.
 */
package com.melvotor.activities.mymenu.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqDrivingHisDayListDetail extends ReqBase implements IParamHttp, NaviObj {

    @Expose
    String date;

    public ReqDrivingHisDayListDetail() {
        // The no-argument form fixes both the endpoint path and the method, so callers only need
        // to set the date.
        this(ApiUrl.DRIVE_HISTORY_DAY_LIST_DETAIL, "POST");
    }

    public ReqDrivingHisDayListDetail(String path) {
        this(path, "POST");

    }

    public ReqDrivingHisDayListDetail(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqDrivingHisDayListDetail(String ssl, String svrUrl, String path, int port,
            String method) {
        super(ssl, svrUrl, path, port, method);
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String makeParam() {
        // Gson skips fields without @Expose, so only date can reach the JSON, and a null date
        // produces no key at all.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

}
