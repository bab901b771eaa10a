/*
 * Builds the SNS login request carrying a token and an SNS type. The constructor chain defaults
 * the URL to ApiUrl.SNS_LOGIN and the method to POST, taking the SSL flag, host and port from the
 * ServerSelector singleton; makeParam gives the JSON body and getRequestHeader hands over the
 * headers kept by ApiRequest.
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

import lombok.Getter;
import lombok.Setter;

public class SnsLoginRequest extends ApiRequest implements IParamHttp {

    // 요청 Key
    @Expose @Getter @Setter private String token;
    // 요청 Key
    @Expose @Getter @Setter private String snsType;

    public   SnsLoginRequest() { this(ApiUrl.SNS_LOGIN, "POST"); }
    public   SnsLoginRequest(String apiUrl) { this(apiUrl, "POST"); }
    public   SnsLoginRequest(String apiUrl, String method) { this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl, ServerSelector.getInstance().getSvrPort(), method); }
    public   SnsLoginRequest(String svrSSL, String svrURL, String apiUrl, int svrPort, String method) {
        super(svrSSL, svrURL, apiUrl, svrPort, method);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public String makeParam() {
        // Only @Expose fields go into the JSON and unset ones are dropped, so a token "t" with no
        // snsType gives {"token":"t"}.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }
}
