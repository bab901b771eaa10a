/*
 * Builds the JSON body for a POST carrying one member code, by default to
 * ApiUrl.SNS_MIGRATION_TO_TW. The constructors chain from path and method down to ReqBase, taking
 * the SSL setting, host and port from the ServerSelector singleton when they are not given. After
 * setMemberCd, makeParam serializes the request.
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

public class ReqMigrationToTW extends ReqBase implements IParamHttp, NaviObj {

    public ReqMigrationToTW() {
        this(ApiUrl.SNS_MIGRATION_TO_TW, "POST");
    }

    public ReqMigrationToTW(final String apiPath) {
        this(apiPath, "POST");
    }

    public ReqMigrationToTW(final String apiPath, final String httpCommand) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiPath,
                ServerSelector.getInstance().getSvrPort(), httpCommand);
    }

    public ReqMigrationToTW(final String ssl, final String host, final String path, final int port, final String httpCommand) {
        super(ssl, host, path, port, httpCommand);
    }

    public String getMemberCd() {
        return memberCd;
    }

    public void setMemberCd(String memberCd) {
        this.memberCd = memberCd;
    }

    @Expose
    private String memberCd;

    @Override
    public String makeParam() {
        // Writes a "memberCd" key only when memberCd is set; if it is null, Gson's default null
        // skipping leaves the key out.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        // Passes ReqBase's headers straight through as this request's headers.
        return getHeaders();
    }
}
