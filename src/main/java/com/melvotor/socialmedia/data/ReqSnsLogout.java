/*
 * Builds the POST body for ApiUrl.SNS_LOGOUT by default, sending a button flag and an SNS key. The
 * constructors resolve the path, the method, and the ServerSelector singleton's SSL setting, host
 * and port before handing off to ReqBase. There are no getters, so the values are read back only
 * through makeParam.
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

public class ReqSnsLogout extends ReqBase implements IParamHttp, NaviObj {

    /**
     * Primitive field, so it is always present in the JSON and false by default.
     */
    @Expose
    private boolean buttonFlag;

    @Expose
    private String snsKey;

    public ReqSnsLogout() {
        this(ApiUrl.SNS_LOGOUT, "POST");
    }

    public ReqSnsLogout(final String apiPath) {
        this(apiPath, "POST");
    }

    public ReqSnsLogout(final String apiPath, final String httpCommand) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiPath,
                ServerSelector.getInstance().getSvrPort(), httpCommand);
    }

    public ReqSnsLogout(final String ssl, final String host, final String path, final int port, final String httpCommand) {
        super(ssl, host, path, port, httpCommand);
    }

    public void setSnsKey(String snsKey) {
        this.snsKey = snsKey;
    }

    public void setButtonFlag(boolean buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    @Override
    public String makeParam() {
        // A null snsKey is left out of the JSON, while buttonFlag is always included.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }
}
