/*
 * Builds the JSON body for a keyword auto-complete search. The constructors funnel into the
 * five-argument form, which passes the connection settings to SearchRequest. The caller sets one
 * query string, and makeParam serializes it; clear resets it so the instance can be reused.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoCompleteRequest extends SearchRequest implements IParamHttp {
    private String m_strQuery = null;


    public AutoCompleteRequest() {
        this(ApiUrl.APP_AIR_AUTO_COMPLETE_KEYWORD, "POST");
    }

    public AutoCompleteRequest(String subUrl) {
        this(subUrl, "POST");
    }

    /**
     * The SSL setting, host and port are read from the ServerSelector singleton once, when this
     * constructor runs.
     */
    public AutoCompleteRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public AutoCompleteRequest(String ssl, String url, String subUrl, int port, String method) {
        super(ssl, url, subUrl, port, method);
    }

    public String getQuery() {
        return m_strQuery;
    }

    public void setQuery(String m_strQuery) {
        this.m_strQuery = m_strQuery;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        super.clear();

        m_strQuery = null;
    }

    /**
     * Unlike the other search requests, this skips the base makeParam(JSONObject), so the body
     * holds only "query" and is never null. With no query set, put drops the null value and the
     * result is "{}".
     */
    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        try {
            object.put("query", getQuery());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

}
