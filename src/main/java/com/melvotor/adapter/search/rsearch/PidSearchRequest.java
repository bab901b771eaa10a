/*
 * Builds the JSON body for a search by POI ids. Ids collect in a StringBuilder, either one at a
 * time through addPoiId or as one joined string through setPoiIds. makeParam lets the base class
 * fill its fields first, then adds the joined ids and the w3wYn flag.
 */
package com.melvotor.adapter.search.rsearch;

import android.text.TextUtils;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PidSearchRequest extends SearchRequest implements IParamHttp {
    private StringBuilder m_strPoiIDs = null;    // i-code poi id
    /**
     * No method here changes this, so clear keeps it and every body sends "N".
     */
    private String m_w3wYn = "N";//W3W 사용여부

    public PidSearchRequest() {
        this(ApiUrl.APP_SIRE_PID_SEARCH, "POST");
    }

    public PidSearchRequest(String subUrl) {
        this(subUrl, "POST");
    }

    public PidSearchRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public PidSearchRequest(String ssl, String url, String subUrl, int port, String method) {
        super(ssl, url, subUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        super.clear();
        m_strPoiIDs = null;
    }

    /**
     * Skips null or empty ids and joins the rest with "|". TextUtils.isEmpty also accepts a null
     * builder, so the first id starts a new one: adding "A", "", then "B" gives "A|B".
     */
    public void addPoiId(String poiId) {

        if (TextUtils.isEmpty(poiId)) {
            return;
        }

        if (TextUtils.isEmpty(m_strPoiIDs) || m_strPoiIDs.length() <= 0) {
            m_strPoiIDs = new StringBuilder(poiId);
        } else {
            m_strPoiIDs.append("|").append(poiId);
        }
    }

    /**
     * Replaces any ids added so far with an already joined string. A null argument makes the
     * StringBuilder constructor throw.
     */
    public void setPoiIds(String poiIds) {
        m_strPoiIDs = new StringBuilder(poiIds);
    }

    /**
     * Needs addPoiId or setPoiIds to have run since construction or since the last clear, which
     * sets the builder back to null.
     */
    public String getPoiIDs() {
        return m_strPoiIDs.toString();
    }

    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        if (!makeParam(object)) {
            return null;
        }

        try {
            object.put("poiid", this.getPoiIDs());
            object.put("w3wYn", m_w3wYn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

}
