/*
 * Builds the JSON body for a road-name address search: makeParam lets ReqSearchBase write the
 * shared fields and then adds "admcode" from setAdmCode. Server settings come from ServerSelector
 * unless passed in, and the method defaults to POST.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 도로명주소검색요청.
 */

public class ReqSearchSubRoadAdm extends ReqSearchBase implements IParamHttp {
    private String m_strAdmCode = null;

    public ReqSearchSubRoadAdm(String szSSL, String szSvrURL, String szApiPath, int nPort, String szMethod) {
        super(szSSL, szSvrURL, szApiPath, nPort, szMethod);
    }
    public ReqSearchSubRoadAdm() {
        this(ApiUrl.APP_SIRE_SUB_ROAD_ADDRESS_SEARCH, "POST");
    }
    public ReqSearchSubRoadAdm(String szApiPath) {
        this(szApiPath, "POST");
    }
    public ReqSearchSubRoadAdm(String szApiPath, String szMethod) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), szApiPath, ServerSelector.getInstance().getSvrPort(), szMethod);
    }

    @Override
    public String makeParam() {
        JSONObject jsonObj = new JSONObject();

        // A false base result gives null instead of a body.
        if (!super.makeParam(jsonObj)) return null;

        try {
            // With no admcode set, the key is left out, because put with null removes it.
            jsonObj.put("admcode", getAdmCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    public void setAdmCode(String admCode) {
        this.m_strAdmCode = admCode;
    }

    public String getAdmCode() {
        return this.m_strAdmCode;
    }

    @Override
    public void clear() {
        super.clear();
        // Base fields are reset first, then the code, so a reused request sends no stale admcode.
        this.m_strAdmCode = null;
    }
}
