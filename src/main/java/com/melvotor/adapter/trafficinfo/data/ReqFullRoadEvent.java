/*
 * Builds the JSON request for the full road event list, whose only body field is a version string.
 * The no-argument constructor targets APP_ROUTE_FULL_ROAD_EVENT with POST. Shorter constructors
 * fill in the server SSL flag, host and port from ServerSelector before passing everything to
 * ReqBase. makeParam and getRequestHeader then give the network layer its body and headers.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqFullRoadEvent extends ReqBase implements IParamHttp, NaviObj {

    /**
     * Serialized under the key version, and left out of the body when null.
     */
    @Expose
    String version;

    public ReqFullRoadEvent() {
        this(ApiUrl.APP_ROUTE_FULL_ROAD_EVENT, "POST");
    }

    public ReqFullRoadEvent(String path) {
        this(path, "POST");
    }

    public ReqFullRoadEvent(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqFullRoadEvent(String svrSSL, String svrUrl, String apiUrl, int port, String method) {
        super(svrSSL, svrUrl, apiUrl, port, method);
    }


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String makeParam() {
        // Only fields marked @Expose are written, so any unmarked fields of ReqBase stay out of
        // the body.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        HashMap<String, String> lists = getHeaders();
        return lists;
    }
}
