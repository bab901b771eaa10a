/*
 * Builds a POST request for a road search, using the same constructor chain as the other requests:
 * missing arguments become the default path, POST and the ServerSelector server settings. It adds
 * no fields of its own, so makeParam writes only exposed fields from the parent.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class RoadSearchRequest extends ApiRequest implements IParamHttp, Marker {

    public RoadSearchRequest() {
        this(ApiUrl.APP_SIRE_SEARCH_ROAD, "POST");
    }

    public RoadSearchRequest(String reqPath) {
        this(reqPath, "POST");
    }

    public RoadSearchRequest(String reqPath, String type) {
        // All three server values are read from the ServerSelector singleton during construction.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), reqPath, ServerSelector.getInstance().getSvrPort(), type);
    }

    public RoadSearchRequest(String sslType, String svrUrl, String reqPath, int svrPort, String type) {
        super(sslType, svrUrl, reqPath, svrPort, type);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // This class declares no @Expose field, so the body holds only exposed fields that
        // ApiRequest may declare.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.toJson(this);
    }
}
