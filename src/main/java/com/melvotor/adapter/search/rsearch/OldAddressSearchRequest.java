/*
 * Request for the old-address search service. It carries option, addr, admcode, jibun and mode on
 * top of the shared SearchRequest fields. AddressSearchCache.requestOldAddress fills it with an
 * adm code and jibun. Host, SSL flag and port come from ServerSelector unless they are given
 * explicitly.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OldAddressSearchRequest extends SearchRequest implements IParamHttp {
    private String m_strOption = null;
    private String m_strAddr = null;
    private String m_strAdmCode = null;
    private String m_strJibun = null;
    private String m_strMode = null;

    public OldAddressSearchRequest() {
        this(ApiUrl.APP_SIRE_OLD_ADDRESS_SEARCH, "POST");
    }

    public OldAddressSearchRequest(String strPath) {
        this(strPath, "POST");
    }

    public OldAddressSearchRequest(String strPath, String strMethod) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), strPath,
                ServerSelector.getInstance().getSvrPort(), strMethod);
    }

    public OldAddressSearchRequest(String strProcotol, String strURL, String strPath, int nPort, String strMethod) {
        super(strProcotol, strURL, strPath, nPort, strMethod);
    }

    /**
     * Only the shared fields are reset here. Option, addr, admcode, jibun and mode keep their
     * values.
     */
    @Override
    public void clear() {
        super.clear();
    }

    public String getAddr() {
        return m_strAddr;
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    public String getJibun() {
        return m_strJibun;
    }

    public String getMode() {
        return m_strMode;
    }

    public String getOption() {
        return m_strOption;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    /**
     * Any of the five fields that is null is dropped from the JSON body. A JSONException is
     * printed and the body built so far is returned.
     */
    @Override
    public String makeParam() {
        JSONObject obj = new JSONObject();

        if (!super.makeParam(obj)) {
            return null;
        }

        try {
            obj.put("option", getOption());
            obj.put("addr", getAddr());
            obj.put("admcode", getAdmCode());
            obj.put("jibun", getJibun());
            obj.put("mode", getMode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    public void setAddr(String strAddress) {
        m_strAddr = strAddress;
    }

    public void setAdmCode(String strAdmCode) {
        m_strAdmCode = strAdmCode;
    }

    public void setJibun(String strJibun) {
        m_strJibun = strJibun;
    }

    public void setMode(String mode) {
        m_strMode = mode;
    }

    public void setOption(String strOpt) {
        m_strOption = strOpt;
    }
}
