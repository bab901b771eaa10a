/*
 * Posts a birthday string to the fortune birth-check path. It uses the same constructor chain as
 * the other requests, defaulting to POST and the ServerSelector server, and the same @Expose-only
 * Gson serialization. Unlike its siblings, it also exposes a getter for the value it will send.
 */
package com.melvotor.activities.mymenu.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqFortuneBirthCheck extends ReqBase implements IParamHttp, NaviObj {

    /**
     * The string is sent unchanged under the key "birthday", and no format check happens on this
     * side.
     */
    @Expose
    String birthday;

    public ReqFortuneBirthCheck() {
        this(ApiUrl.FORTUNE_BIRTH_CHECK, "POST");
    }

    public ReqFortuneBirthCheck(String path) {
        this(path, "POST");

    }

    public ReqFortuneBirthCheck(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqFortuneBirthCheck(String ssl, String svrUrl, String path, int port,
            String method) {
        super(ssl, svrUrl, path, port, method);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String makeParam() {
        // When birthday is set, the body is a JSON object keyed "birthday". When it is unset, that
        // key is left out because Gson skips null fields.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

}
