/*
 * Builds a POST request that searches CCTVs by road. Constructor overloads fall through to the
 * five-argument form, taking the server scheme, host and port from ServerSelector when none are
 * given. The caller sets the road with setRoadId, and makeParam then writes the body.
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

import java.util.HashMap;

public class CctvSearchRequest extends ApiRequest implements IParamHttp, Marker {

    public CctvSearchRequest() {
        this(ApiUrl.APP_SIRE_SEARCH_CCTV, "POST");
    }

    public CctvSearchRequest(String reqPath) {
        this(reqPath, "POST");
    }

    public CctvSearchRequest(String reqPath, String type) {
        // Reads the server settings from the ServerSelector singleton once, when the object is
        // created.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), reqPath, ServerSelector.getInstance().getSvrPort(), type);
    }

    public CctvSearchRequest(String sslType, String svrUrl, String reqPath, int svrPort, String type) {
        super(sslType, svrUrl, reqPath, svrPort, type);
    }

    /**
     * This is the only field this class exposes to the JSON body.
     */
    @Expose
    String road_id;

    public void setRoadId(String road_id) {
        this.road_id = road_id;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // Builds a fresh Gson on each call; after setRoadId("R1") the body contains "road_id":"R1"
        // plus any @Expose fields of ApiRequest.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.toJson(this);
    }
}
