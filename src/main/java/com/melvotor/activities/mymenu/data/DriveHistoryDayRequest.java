/*
 * Builds a POST request for the list of drive-history days on one date. The body is the JSON of
 * its @Expose fields, which is only date. The no-argument constructor targets
 * DRIVE_HISTORY_DAY_LIST. The one- and two-argument forms let the caller change the path and
 * method, while the server settings still come from ServerSelector. The order of use is:
 * construct, call setDate, then let the network layer call makeParam and getRequestHeader.
 */
package com.melvotor.activities.mymenu.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class DriveHistoryDayRequest extends ApiRequest implements Marker, IParamHttp {
    @Expose
    String date;

    public DriveHistoryDayRequest() {
        this(ApiUrl.DRIVE_HISTORY_DAY_LIST, "POST");
    }

    public DriveHistoryDayRequest(String uri) {
        this(uri, "POST");
    }

    /**
     * Reads the SSL setting, server URL and port from the ServerSelector singleton at
     * construction. These are handed to the five-argument constructor together with the caller's
     * path and method.
     */
    public DriveHistoryDayRequest(String uri, String requestMethod) {
        this(ServerSelector.getInstance().getSvrSSL()
                , ServerSelector.getInstance().getSvrURL()
                , uri, ServerSelector.getInstance().getSvrPort(), requestMethod);
    }

    public DriveHistoryDayRequest(String ssl, String svrUrl, String requestUri, int port, String requestMethod) {
        super(ssl, svrUrl, requestUri, port, requestMethod);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // A new Gson is built on each call with excludeFieldsWithoutExposeAnnotation. A set date
        // serializes as {"date":...}. An unset (null) date is left out by Gson's default, which
        // gives {}.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create().toJson(this);
    }


    public void setDate(String date) {
        this.date = date;
    }
}
