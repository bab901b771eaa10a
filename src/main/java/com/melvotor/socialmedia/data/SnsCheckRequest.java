/*
 * Builds the POST request that checks an SNS account by type and ID. Each shorter constructor
 * fills one default and passes on: no URL means ApiUrl.SNS_CHECK, no method means POST, and the
 * SSL flag, host and port come from the ServerSelector singleton before reaching ApiRequest.
 */
package com.melvotor.socialmedia.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SnsCheckRequest extends ApiRequest implements IParamHttp, Marker {

    // 요청 KEY
    @Expose private String snsType;
    // 로그인할 유저의 SNS ID
    @Expose private String snsId;

    public   SnsCheckRequest() { this(ApiUrl.SNS_CHECK, "POST"); }
    public   SnsCheckRequest(String apiUrl) { this(apiUrl, "POST"); }
    public   SnsCheckRequest(String apiUrl, String method) { this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl, ServerSelector.getInstance().getSvrPort(), method); }
    public   SnsCheckRequest(String svrSSL, String svrURL, String apiUrl, int svrPort, String method) {
        super(svrSSL, svrURL, apiUrl, svrPort, method);
    }

    @Override
    public String makeParam() {
        // Gson writes only fields marked @Expose, including any inherited ones, and leaves nulls
        // out by default, so snsType "A" with no snsId gives {"snsType":"A"}.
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
