/*
 * Builds a POST request to the drive-history day-detail endpoint whose JSON body holds a single
 * date. Each shorter constructor chains into the five-argument one. Missing values come from the
 * defaults: DRIVE_HISTORY_DAY_LIST_DETAIL for the path, "POST" for the method, and the
 * ServerSelector singleton for the SSL setting, host and port. Callers set the date with setDate
 * before the body is built. makeParam then serializes the object, and getRequestHeader returns the
 * headers inherited from ApiRequest.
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

public class DriveHistoryDayDetailRequest extends ApiRequest implements Marker, IParamHttp {

    @Expose
    String date;

    public DriveHistoryDayDetailRequest() {
        this(ApiUrl.DRIVE_HISTORY_DAY_LIST_DETAIL, "POST");
    }

    public DriveHistoryDayDetailRequest(String uri) {
        this(uri, "POST");
    }

    /**
     * ServerSelector is read here, at construction, so the SSL setting, URL and port passed to the
     * base class are the ones current at that moment.
     */
    public DriveHistoryDayDetailRequest(String uri, String requestMethod) {
        this(ServerSelector.getInstance().getSvrSSL()
                , ServerSelector.getInstance().getSvrURL()
                , uri, ServerSelector.getInstance().getSvrPort(), requestMethod);
    }

    public DriveHistoryDayDetailRequest(String ssl, String svrUrl, String requestUri, int port, String requestMethod) {
        super(ssl, svrUrl, requestUri, port, requestMethod);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // Builds a new Gson on each call. For example, after setDate(v) the body is {"date":v}. If
        // date was never set it stays null, and Gson's default drops null keys, so the body is {}.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create().toJson(this);
    }

    public void setDate(String date) {
        this.date = date;
    }
}
