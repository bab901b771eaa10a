/*
 * Builds the POST request for one day's driving-history list, whose only body field is date. The
 * constructors chain down to the server SSL setting, URL and port, which are read from the
 * ServerSelector singleton when the request is built. makeParam then turns the exposed fields into
 * a JSON body.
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

public class ReqDrivingHisDayList extends ReqBase implements IParamHttp, NaviObj {

    /**
     * Sent under the key "date" and stays null until setDate is called.
     */
    @Expose
    String date;

    public ReqDrivingHisDayList() {
        this(ApiUrl.DRIVE_HISTORY_DAY_LIST, "POST");
    }

    public ReqDrivingHisDayList(String path) {
        this(path, "POST");

    }

    public ReqDrivingHisDayList(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqDrivingHisDayList(String ssl, String svrUrl, String path, int port,
            String method) {
        super(ssl, svrUrl, path, port, method);
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String makeParam() {
        // Only @Expose fields are written, and Gson drops null values by default, so an unset date
        // is left out of the body.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

}
