/*
 * Request body for the map download info call. By default it targets the APP_MAP_DOWN_INFO path
 * with POST, taking the server SSL flag, host and port from ServerSelector. Callers set the two
 * local version strings before sending.
 */
package com.melvotor.download.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqMapDownInfo extends ReqBase implements IParamHttp {

    /**
     * Starts as an empty string rather than null, so it still appears in the JSON when unset,
     * since Gson leaves out null fields by default.
     */
    @Expose
    private String smr_ver = "";

    @Expose
    private String smdc_ver = "";

    public ReqMapDownInfo() {
        this(ApiUrl.APP_MAP_DOWN_INFO);
    }

    public ReqMapDownInfo(String pUrlInfo) {
        this(pUrlInfo, "POST");

    }

    public ReqMapDownInfo(String pUrlInfo, String pReqMethod) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), pUrlInfo, ServerSelector.getInstance().getSvrPort(), pReqMethod);
    }

    public ReqMapDownInfo(String pMsgType, String pUrl, String pUrlInfo, int pPort, String pReqMethod) {
        super(pMsgType, pUrl, pUrlInfo, pPort, pReqMethod);
    }

    public String getSmr_ver() {
        return smr_ver;
    }

    public void setSmr_ver(String smr_ver) {
        this.smr_ver = smr_ver;
    }

    public String getSmdc_ver() {
        return smdc_ver;
    }

    public void setSmdc_ver(String smdc_ver) {
        this.smdc_ver = smdc_ver;
    }

    @Override
    public String makeParam() {
        GsonBuilder builder = new GsonBuilder();
        // Only @Expose fields are written, so with nothing set the body carries smr_ver and
        // smdc_ver as empty strings.
        Gson mGSone = builder.excludeFieldsWithoutExposeAnnotation().create();
        return mGSone.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        super.clear();
    }

}
