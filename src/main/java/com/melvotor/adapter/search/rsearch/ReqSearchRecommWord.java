/*
 * Builds a keyword request whose JSON body carries only the query text. By default it targets the
 * auto-complete keyword endpoint over POST, with the server details taken from ServerSelector.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchRecommWord extends ReqSearchBase implements IParamHttp {

    private String m_strQuery = null;

    public ReqSearchRecommWord() {
        this(ApiUrl.APP_AIR_AUTO_COMPLETE_KEYWORD, "POST");
    }

    public ReqSearchRecommWord(String api) {
        this(api, "POST");
    }

    public ReqSearchRecommWord(String api, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), api, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchRecommWord(String ssl, String url, String api, int port, String method) {
        super(ssl, url, api, port, method);
    }

    public void setQuery(String query) {
        m_strQuery = query;
    }

    public String getQuery() {
        return m_strQuery;
    }

    @Override
    public String makeParam() {
        // Unlike the other request classes here, this body skips the base makeParam. No base
        // fields are added, and the method never returns null. With a null query, put removes the
        // key and the result is "{}".
        JSONObject param = new JSONObject();

        try {
            param.put("query", getQuery());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param.toString();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        // The query is set to null after the base reset, so a reused instance sends no stale text.
        super.clear();
        m_strQuery = null;
    }
}
