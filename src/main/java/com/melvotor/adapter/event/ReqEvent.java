/*
 * Builds the HTTP request for the app event endpoint. Each constructor chains down to the
 * five-argument one and then to ReqBase, defaulting the path to ApiUrl.APP_EVENT and the method to
 * POST. Unspecified server values come from the ServerSelector singleton. Through IParamHttp,
 * makeParam supplies the JSON body and getRequestHeader the headers inherited from ReqBase.
 */
package com.melvotor.adapter.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqEvent extends ReqBase implements IParamHttp {

    public ReqEvent() {
        this(ApiUrl.APP_EVENT, "POST");
    }

    public ReqEvent(String sUrl) {
        this(sUrl, "POST");
    }

    public ReqEvent(String sUrl, String method) {
        // SSL setting, host and port are read from the ServerSelector singleton anew on each
        // construction, so requests built after a server change pick up the new values.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), sUrl, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqEvent(String sname, String domain, String postfix, int port, String method) {
        super(sname, domain, postfix, port, method);
    }

    @Override
    public String makeParam() {
        // Gson here skips every field without @Expose, in this class or ReqBase, so a request with
        // no exposed fields serializes as {}.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

}
