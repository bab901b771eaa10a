/*
 * Builds the migration request that sends a member code, with ApiUrl.SNS_MIGRATION_TO_TW and POST
 * as defaults. Constructors chain down to ApiRequest, filling the SSL flag, host and port from
 * ServerSelector; makeParam produces the JSON body and getRequestHeader returns the inherited
 * headers.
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

public class SnsMigrationRequest extends ApiRequest implements IParamHttp, Marker {

    // 회원코드
    @Expose @Getter @Setter private String memberCd;

    public   SnsMigrationRequest() { this(ApiUrl.SNS_MIGRATION_TO_TW, "POST"); }
    public   SnsMigrationRequest(String apiUrl) { this(apiUrl, "POST"); }
    public   SnsMigrationRequest(String apiUrl, String method) { this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiUrl, ServerSelector.getInstance().getSvrPort(), method); }
    public SnsMigrationRequest(String svrSSL, String svrURL, String apiUrl, int svrPort, String method) {
        super(svrSSL, svrURL, apiUrl, svrPort, method);
    }

    @Override
    public String makeParam() {
        // memberCd is the only @Expose field declared here; "123" gives {"memberCd":"123"}, and an
        // unset code is left out since Gson skips nulls by default.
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
