/*
 * Builds a JSON request whose poiid value is one or more ids joined by '|', added on top of the
 * base request's fields. Ids arrive either all at once through setPoiIds or one at a time through
 * addPoiId, and both write to the same builder. clear drops the builder, so the next addPoiId
 * starts a fresh list.
 */
package com.melvotor.adapter.search.rsearch;

import android.text.TextUtils;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchPOIDetail extends ReqSearchBase implements IParamHttp {

    /**
     * Null until the first setPoiIds or addPoiId call; after that it holds the ids already joined
     * with '|'.
     */
    private StringBuilder m_strPoiIDs = null;

    public ReqSearchPOIDetail() {
        this(ApiUrl.APP_SIRE_PID_SEARCH, "POST");
    }

    public ReqSearchPOIDetail(String api) {
        this(api, "POST");
    }

    public ReqSearchPOIDetail(String api, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), api, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchPOIDetail(String ssl, String url, String api, int port, String method) {
        super(ssl, url, api, port, method);
    }


    @Override
    public String makeParam() {
        JSONObject param = new JSONObject();

        // This resolves to the inherited JSONObject overload, and a false result makes this method
        // return null.
        if (false == makeParam(param)) {
            return null;
        }

        try {
            // getPoiIDs calls toString on the builder, so at least one id must be set or added
            // before makeParam runs.
            param.put("poiid", getPoiIDs());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param.toString();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    public void setPoiIds(String poiIds) {
        // Replaces any ids added so far with the given string, taken as it is.
        m_strPoiIDs = new StringBuilder(poiIds);
    }

    // Multiple ids are joined with '|'
    public void addPoiId(String id) {
        // Null or empty ids are ignored, so an empty segment never appears between separators.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // The first id starts a new builder with no leading '|'. For example, adding "100" and
        // then "200" gives "100|200".
        if (TextUtils.isEmpty(m_strPoiIDs) || m_strPoiIDs.length() <= 0) {
            m_strPoiIDs = new StringBuilder(id);
            return;
        }

        m_strPoiIDs.append("|").append(id);
    }

    public String getPoiIDs() {
        return m_strPoiIDs.toString();
    }

    @Override
    public void clear() {
        super.clear();
        this.m_strPoiIDs = null;
    }
}
