/*
 * Builds the SNS logout request with an SNS key and a button flag. Constructors chain down to
 * ApiRequest, defaulting to ApiUrl.SNS_LOGOUT and POST and reading the SSL flag, host and port
 * from ServerSelector. Lombok generates setters only, so the fields can be written but not read
 * from outside.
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

import lombok.Setter;

@Setter
public class SnsLogoutRequest extends ApiRequest implements IParamHttp, Marker {

    // SNS KEY
    @Expose private String snsKey;

    /**
     * A primitive, so it is always sent: if never set it goes out as false.
     */
    @Expose private boolean buttonFlag;

    public   SnsLogoutRequest() { this(ApiUrl.SNS_LOGOUT, "POST"); }
    public   SnsLogoutRequest(String apiUrl) { this(apiUrl, "POST"); }
    public   SnsLogoutRequest(String apiUrl, String method) { this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl, ServerSelector.getInstance().getSvrPort(), method); }
    public SnsLogoutRequest(String svrSSL, String svrURL, String apiUrl, int svrPort, String method) {
        super(svrSSL, svrURL, apiUrl, svrPort, method);
    }

    @Override
    public String makeParam() {
        // With snsKey "k" and the flag unset, the body is {"snsKey":"k","buttonFlag":false}.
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
