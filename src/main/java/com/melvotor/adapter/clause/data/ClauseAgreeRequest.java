/*
 * Builds the body for posting clause agreement choices. The no-argument constructor targets the
 * clause-agree API path with POST, on the server, SSL setting and port given by ServerSelector.
 * makeParam turns the object into the JSON string that the engine sends.
 */
package com.melvotor.adapter.clause.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ClauseAgreeRequest extends ApiRequest implements IParamHttp {
    /**
     * Fields start as "" so that unset statuses are sent as empty strings rather than dropped,
     * since Gson skips null fields by default.
     */
    @Expose
    private String device_id = "";

    /**
     * This class has no setter for ip, so it is sent as its initial empty string.
     */
    @Expose
    private String ip = "";

    @Expose
    private String mymenu_status = "";

    @Expose
    private String ad_status = "";

    @Expose
    private String prov_status = "";

    public ClauseAgreeRequest() {
        this(ApiUrl.APP_CLAUSEAGREE);
    }

    public ClauseAgreeRequest(String req) {
        this(req, "POST");
    }

    public ClauseAgreeRequest(String req, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), req, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ClauseAgreeRequest(String svrSSL, String svrURL, String req, int port, String method) {
        super(svrSSL, svrURL, req, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        // Only @Expose fields reach the body, keyed by field name, for example
        // {"device_id":"d1","ip":"","mymenu_status":"Y","ad_status":"N","prov_status":"Y"}.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public void setAd_status(String ad_status) {
        this.ad_status = ad_status;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setMymenu_status(String mymenu_status) {
        this.mymenu_status = mymenu_status;
    }

    public void setProv_status(String prov_status) {
        this.prov_status = prov_status;
    }

    @Override
    public String toString() {
        return "ReqClauseAgree{" +
                "device_id='" + device_id + '\'' +
                ", ip='" + ip + '\'' +
                ", mymenu_status='" + mymenu_status + '\'' +
                ", ad_status='" + ad_status + '\'' +
                '}';
    }
}
