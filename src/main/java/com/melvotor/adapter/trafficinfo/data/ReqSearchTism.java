/*
 * Builds the request for the search at APP_SIRE_SEARCH_TISM. setCode fills the one body field,
 * code, and makeParam serializes only the @Expose fields with Gson. Constructors chain to ReqBase,
 * defaulting to POST and to ServerSelector's SSL flag, host and port.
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

public class ReqSearchTism extends ReqBase implements IParamHttp, NaviObj {

    /**
     * Sent under the key code; when null, Gson omits it, leaving an empty body unless ReqBase
     * exposes fields.
     */
    @Expose
    String code;

    public ReqSearchTism() {
        this(ApiUrl.APP_SIRE_SEARCH_TISM, "POST");
    }

    public ReqSearchTism(String path) {
        this(path, "POST");
    }

    public ReqSearchTism(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchTism(String svrSSL, String svrUrl, String apiUrl, int port, String method) {
        super(svrSSL, svrUrl, apiUrl, port, method);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String makeParam() {
        // A new Gson is built on each call, and the builder's default leaves null fields out.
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
