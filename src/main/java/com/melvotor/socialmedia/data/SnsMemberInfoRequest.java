/*
 * Builds a request carrying the member's birthday and gender as JSON. Its no-argument constructor
 * targets ApiUrl.SNS_LOGIN, the same endpoint SnsLoginRequest uses by default, with POST; the
 * other constructors let a caller pass another URL or method, and the SSL flag, host and port come
 * from ServerSelector unless given explicitly.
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

public class SnsMemberInfoRequest extends ApiRequest implements IParamHttp {

    // 요청 Key
    @Expose @Getter @Setter private String birthday;
    // 요청 Key
    @Expose @Getter @Setter private String gender;

    public   SnsMemberInfoRequest() { this(ApiUrl.SNS_LOGIN, "POST"); }
    public   SnsMemberInfoRequest(String apiUrl) { this(apiUrl, "POST"); }
    public   SnsMemberInfoRequest(String apiUrl, String method) { this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl, ServerSelector.getInstance().getSvrPort(), method); }
    public SnsMemberInfoRequest(String svrSSL, String svrURL, String apiUrl, int svrPort, String method) {
        super(svrSSL, svrURL, apiUrl, svrPort, method);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public String makeParam() {
        // Only @Expose fields are written and nulls are skipped, so gender "M" alone gives
        // {"gender":"M"}.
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
