/*
 * Builds the POST body carrying a gender and a birthday string. The no-arg constructor targets
 * ApiUrl.SNS_LOGIN, the same default path as ReqSnsLogin, so any other endpoint must be passed in
 * explicitly. The remaining constructors take the SSL setting, host and port from the
 * ServerSelector singleton before calling ReqBase.
 */
package com.melvotor.socialmedia.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqSnsMemberInfoInsert extends ReqBase implements IParamHttp {

    @Expose
    private String gender;

    /**
     * Kept as a plain string; no format is checked before it is sent.
     */
    @Expose
    private String birthday;

    public ReqSnsMemberInfoInsert() {
        this(ApiUrl.SNS_LOGIN, "POST");
    }

    public ReqSnsMemberInfoInsert(final String apiPath) {
        this(apiPath, "POST");
    }

    public ReqSnsMemberInfoInsert(final String apiPath, final String httpCommand) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiPath,
                ServerSelector.getInstance().getSvrPort(), httpCommand);
    }

    public ReqSnsMemberInfoInsert(final String ssl, final String host, final String path, final int port, final String httpCommand) {
        super(ssl, host, path, port, httpCommand);
    }

    @Override
    public String makeParam() {
        // Only gender and birthday carry @Expose here; either one left null is omitted from the
        // JSON.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        // Leaves gender and birthday untouched; only ReqBase's clear runs.
        super.clear();
    }
}
