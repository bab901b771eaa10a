/*
 * Builds the JSON request that searches CCTVs by road. setRoadId fills road_id, and makeParam
 * turns only the @Expose fields into the body. Constructors chain to ReqBase, defaulting to
 * APP_SIRE_SEARCH_CCTV, POST, and ServerSelector's SSL flag, host and port.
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

public class ReqSearchCctv extends ReqBase implements IParamHttp, NaviObj {

    /**
     * The field name is the JSON key, so renaming it changes the request; a null value is dropped
     * from the body.
     */
    @Expose
    String road_id;

    public ReqSearchCctv() {
        this(ApiUrl.APP_SIRE_SEARCH_CCTV, "POST");
    }

    public ReqSearchCctv(String path) {
        this(path, "POST");
    }

    public ReqSearchCctv(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchCctv(String svrSSL, String svrUrl, String apiUrl, int port, String method) {
        super(svrSSL, svrUrl, apiUrl, port, method);
    }

    /**
     * The id is taken with no check, so an empty id is sent as an empty string.
     */
    public void setRoadId(String id){
        this.road_id = id;
    }

    @Override
    public String makeParam() {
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
