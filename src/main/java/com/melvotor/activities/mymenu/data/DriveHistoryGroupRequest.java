/*
 * Builds a POST request to DRIVE_HISTORY_GROUP_LIST whose JSON body carries one type string.
 * Constructors fill in the server from ServerSelector unless all five values are given. Call
 * setType before makeParam. makeParam serializes only @Expose fields, and getRequestHeader returns
 * the inherited headers unchanged.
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

public class DriveHistoryGroupRequest extends ApiRequest implements Marker, IParamHttp {

    @Expose
    String type;

    public DriveHistoryGroupRequest() {
        this(ApiUrl.DRIVE_HISTORY_GROUP_LIST, "POST");
    }

    public DriveHistoryGroupRequest(String uri) {
        this(uri, "POST");
    }

    public DriveHistoryGroupRequest(String uri, String requestMethod) {
        this(ServerSelector.getInstance().getSvrSSL()
                , ServerSelector.getInstance().getSvrURL()
                , uri, ServerSelector.getInstance().getSvrPort(), requestMethod);
    }

    public DriveHistoryGroupRequest(String ssl, String svrUrl, String requestUri, int port, String requestMethod) {
        super(ssl, svrUrl, requestUri, port, requestMethod);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // A new Gson is built on each call. After setType(t) the body is {"type":t}, and fields
        // inherited without @Expose stay out of the body.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create().toJson(this);
    }

    public void setType(String type) {
        this.type = type;
    }
}
