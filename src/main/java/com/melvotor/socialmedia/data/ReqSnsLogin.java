/*
 * Builds the POST body for an SNS login, by default to ApiUrl.SNS_LOGIN, holding the SNS type and
 * its token. The constructors fall through to server settings from the ServerSelector singleton
 * and then to ReqBase, and makeParam writes the two fields as JSON.
 */
package com.melvotor.socialmedia.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqSnsLogin extends ReqBase implements IParamHttp {

    @Expose
    private String snsType;

    /**
     * Sent exactly as set; nothing here checks that it is non-empty.
     */
    @Expose
    private String token;

    public ReqSnsLogin() {
        this(ApiUrl.SNS_LOGIN, "POST");
    }

    public ReqSnsLogin(final String apiPath) {
        this(apiPath, "POST");
    }

    public ReqSnsLogin(final String apiPath, final String httpCommand) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiPath,
                ServerSelector.getInstance().getSvrPort(), httpCommand);
    }

    public ReqSnsLogin(final String ssl, final String host, final String path, final int port, final String httpCommand) {
        super(ssl, host, path, port, httpCommand);
    }

    @Override
    public String makeParam() {
        // Only fields marked @Expose are written, and null ones are dropped, so snsType "A" with
        // no token gives a body with a "snsType" key and no "token" key.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSnsType() {
        return snsType;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        // Only ReqBase's state is cleared; snsType and token keep their values.
        super.clear();
    }
}
