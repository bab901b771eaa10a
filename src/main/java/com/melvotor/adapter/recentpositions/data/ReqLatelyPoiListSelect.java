/*
 * Builds the request for reading the recent-position list, constructed the same way as the insert
 * request: missing SSL flag, host and port come from the ServerSelector singleton and the method
 * defaults to "POST". It declares no fields of its own.
 */
package com.melvotor.adapter.recentpositions.data;

import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqLatelyPoiListSelect extends ReqBase implements IParamHttp, NaviObj {
    public ReqLatelyPoiListSelect() {
        this(ApiUrl.LATELY_POI_LIST_SELECT, "POST");
    }

    public ReqLatelyPoiListSelect(String servID) {
        this(servID, "POST");
    }

    public ReqLatelyPoiListSelect(String servID, String method) {
        this(
                ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                servID,
                ServerSelector.getInstance().getSvrPort(),
                method
        );
    }
    public ReqLatelyPoiListSelect(String ssl, String host, String servID, int port, String method) {
        super(ssl, host, servID,port,method);
    }

    @Override
    public String makeParam() {
        // With no exposed fields here, the JSON holds only exposed fields inherited from ReqBase,
        // or "{}" if there are none.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }
}
