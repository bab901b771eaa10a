/*
 * Builds a POST request for road events that sends a version string as its JSON body. Each
 * constructor chains down to the five-argument one, defaulting the path, the POST type and the
 * ServerSelector server settings. Set the version first, because makeParam serializes whatever the
 * exposed fields hold when it is called.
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

public class RoadEventRequest extends ApiRequest implements IParamHttp, Marker {

    public RoadEventRequest() {
        this(ApiUrl.APP_ROUTE_FULL_ROAD_EVENT, "POST");
    }

    public RoadEventRequest(String reqPath) {
        this(reqPath, "POST");
    }

    public RoadEventRequest(String reqPath, String type) {
        // The server scheme, URL and port are pulled from ServerSelector here, at construction.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), reqPath, ServerSelector.getInstance().getSvrPort(), type);
    }

    public RoadEventRequest(String sslType, String svrUrl, String reqPath, int svrPort, String type) {
        super(sslType, svrUrl, reqPath, svrPort, type);
    }

    @Expose
    String version;

    public String getVersion() { return  version; }

    public void setVersion(String version) { this.version = version; }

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
