/*
 * Builds the JSON body for a sub-address list search from an option code, an address string and an
 * administrative area code. makeParam lets the base class fill the object first, then adds option,
 * addr and admcode. clear resets these three along with the base state so the request can be
 * reused.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubAddressListRequest extends SearchRequest implements IParamHttp {
    private String m_strOption = null;        //검색 옵션 코드
    private String m_strAddr = null;        // 입력된 비규격 주소
    private String m_strAdmCode = null;        //행정구역 코드

    public SubAddressListRequest() {
        this(ApiUrl.APP_SIRE_SUB_ADDRESS_LIST_SEARCH, "POST");
    }

    public SubAddressListRequest(String subUrl) {
        this(subUrl, "POST");
    }

    /**
     * Reads the SSL setting, host and port from the ServerSelector singleton once, when this
     * constructor runs.
     */
    public SubAddressListRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public SubAddressListRequest(String ssl, String url, String subUrl, int port, String method) {
        super(ssl, url, subUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        super.clear();
        m_strOption = null;
        m_strAddr = null;
        m_strAdmCode = null;
    }

    /**
     * Returns null only when the base makeParam(JSONObject) reports failure. Null fields are
     * dropped by put, so with only addr set the body gains that one key after the base fields. A
     * JSONException is printed and the partial object is still returned.
     */
    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        if (!super.makeParam(object)) {
            return null;
        }

        try {
            object.put("option", this.getOption());
            object.put("addr", this.getAddr());
            object.put("admcode", this.getAdmCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public String getOption() {
        return m_strOption;
    }

    public void setOption(String m_strOption) {
        this.m_strOption = m_strOption;
    }

    public String getAddr() {
        return m_strAddr;
    }

    public void setAddr(String m_strAddr) {
        this.m_strAddr = m_strAddr;
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    public void setAdmCode(String m_strAdmCode) {
        this.m_strAdmCode = m_strAdmCode;
    }
}
