/*
 * Builds the request for the road search at APP_SIRE_SEARCH_ROAD, sent as POST by default, with
 * server settings taken from ServerSelector when not passed in. It declares no fields of its own,
 * so makeParam's body holds only @Expose fields inherited from ReqBase, and is {} if there are
 * none.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqSearchRoad extends ReqBase implements IParamHttp, NaviObj {

    public ReqSearchRoad() {
        this(ApiUrl.APP_SIRE_SEARCH_ROAD, "POST");
    }

    public ReqSearchRoad(String path) {
        this(path, "POST");
    }

    public ReqSearchRoad(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchRoad(String svrSSL, String svrUrl, String apiUrl, int port, String method) {
        super(svrSSL, svrUrl, apiUrl, port, method);
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        // No copy is made here, so the map is whatever getHeaders returns.
        HashMap<String, String> lists = getHeaders();
        return lists;
    }
}
