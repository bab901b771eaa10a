/*
 * Builds the JSON body for a POST that sends an SNS id and an SNS type, by default to
 * ApiUrl.SNS_CHECK. Each shorter constructor fills in defaults and passes them on: first the path
 * and "POST", then the SSL setting, host and port read from the ServerSelector singleton, ending
 * in ReqBase. Callers set the two fields, then makeParam turns them into the request body.
 */
package com.melvotor.socialmedia.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqCheckSNS extends ReqBase implements IParamHttp, NaviObj {

    public ReqCheckSNS() {
        this(ApiUrl.SNS_CHECK, "POST");
    }

    public ReqCheckSNS(final String apiPath) {
        this(apiPath, "POST");
    }

    public ReqCheckSNS(final String apiPath, final String httpCommand) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiPath,
                ServerSelector.getInstance().getSvrPort(), httpCommand);
    }

    public ReqCheckSNS(final String ssl, final String host, final String path, final int port, final String httpCommand) {
        super(ssl, host, path, port, httpCommand);
    }

    public String getSnsId() {
        return snsId;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public String getSnsType() {
        return snsType;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    @Expose
    private String snsId;

    @Expose
    private String snsType;

    @Override
    public String makeParam() {
        // Only fields marked @Expose become JSON keys, and Gson drops null values by default, so
        // an unset snsId produces no "snsId" key at all; a new Gson is built on every call.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        // Hands back ReqBase's header map as the headers for this request.
        return getHeaders();
    }
}
