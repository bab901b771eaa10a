/*
 * Builds the SNS sign-out request holding an SNS type and a button flag, defaulting to
 * ApiUrl.SNS_SIGN_OUT with POST and to ServerSelector's SSL flag, host and port. The class-level
 * Lombok @Setter gives setters for both fields but no getters.
 */
package com.melvotor.socialmedia.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import lombok.Setter;

public @Setter class SnsSignOutRequest extends ApiRequest implements IParamHttp {

    // SNS 종류
    @Expose private String snsType;

    /**
     * Being a primitive boolean it is never null, so Gson always writes it, as false when unset.
     */
    @Expose private boolean buttonFlag;

    public   SnsSignOutRequest() { this(ApiUrl.SNS_SIGN_OUT, "POST"); }
    public   SnsSignOutRequest(String apiUrl) { this(apiUrl, "POST"); }
    public   SnsSignOutRequest(String apiUrl, String method) { this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl, ServerSelector.getInstance().getSvrPort(), method); }
    public   SnsSignOutRequest(String svrSSL, String svrURL, String apiUrl, int svrPort, String method) {
        super(svrSSL, svrURL, apiUrl, svrPort, method);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // With snsType "A" and the flag set, the body is {"snsType":"A","buttonFlag":true}.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.toJson(this);
    }
}
