/*
 * Builds the JSON body for a sub road address search. The base class writes its fields through
 * makeParam(JSONObject), then this class adds its single admcode field; clear resets that field
 * with the base state.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubRoadAddressSearchRequest extends SearchRequest implements IParamHttp {
    private String m_strAdmCode = null;


    public SubRoadAddressSearchRequest() {
        this(ApiUrl.APP_SIRE_SUB_ROAD_ADDRESS_SEARCH, "POST");
    }

    public SubRoadAddressSearchRequest(String subUrl) {
        this(subUrl, "POST");
    }

    /**
     * The SSL setting, host and port are read from the ServerSelector singleton once, at
     * construction.
     */
    public SubRoadAddressSearchRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public SubRoadAddressSearchRequest(String ssl, String url, String subUrl, int port, String method) {
        super(ssl, url, subUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        super.clear();
        m_strAdmCode = null;
    }

    /**
     * Returns null when the base makeParam(JSONObject) fails. With no admcode set, put drops the
     * null value and the body carries only the base fields.
     */
    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        if (!super.makeParam(object)) {
            return null;
        }

        try {
            object.put("admcode", this.getAdmCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    public void setAdmCode(String m_strAdmCode) {
        this.m_strAdmCode = m_strAdmCode;
    }
}
