/*
 * Builds a POST request whose JSON body carries a list of CCTV identifiers. The constructors
 * collapse into one chain: shorter forms fill in the default path, the POST type and the server
 * settings, then hand everything to ApiRequest. Callers set the list with setCctvList before
 * calling makeParam, which serializes only @Expose fields.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class CctvInfoRequest extends ApiRequest implements IParamHttp, Marker {

    public CctvInfoRequest() {
        this(ApiUrl.APP_CCTV_INFO, "POST");
    }

    public CctvInfoRequest(String reqPath) {
        this(reqPath, "POST");
    }

    public CctvInfoRequest(String reqPath, String type) {
        // Scheme, host and port come from the ServerSelector singleton at the moment this
        // constructor runs.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), reqPath, ServerSelector.getInstance().getSvrPort(), type);
    }

    public CctvInfoRequest(String sslType, String svrUrl, String reqPath, int svrPort, String type) {
        super(sslType, svrUrl, reqPath, svrPort, type);
    }

    @Expose
    ArrayList<String> cctvList;

    public void setCctvList(ArrayList<String> cctvList) {
        this.cctvList = cctvList;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.toJson(this);
    }
}
