/*
 * Carries option, addr and admcode strings for a sub-address list request and serialises them as
 * JSON keys of the same lower-case names, after the base request adds its own fields. The
 * constructors default to ApiUrl.APP_SIRE_SUB_ADDRESS_LIST_SEARCH over POST, with the SSL flag,
 * host and port read from ServerSelector when not given. A caller sets the three values, calls
 * makeParam and getRequestHeader, and can call clear to reuse the object.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchSubAdm extends ReqSearchBase implements IParamHttp {

    /**
     * Each field is null until set and is then sent under the key of the same name in lower case.
     */
    private String m_strOption = null;
    private String m_strAddr = null;
    private String m_strAdmCode = null;

    public ReqSearchSubAdm() {
        this(ApiUrl.APP_SIRE_SUB_ADDRESS_LIST_SEARCH, "POST");
    }

    public ReqSearchSubAdm(String api) {
        this(api, "POST");
    }

    public ReqSearchSubAdm(String api, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
                api, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchSubAdm(String ssl, String url, String api, int port, String method) {
        super(ssl, url, api, port, method);
    }

    public void setOption(String option) {
        this.m_strOption = option;
    }

    public void setAddr(String addr) {
        this.m_strAddr = addr;
    }

    public void setAdmCode(String admCode) {
        m_strAdmCode = admCode;
    }

    public String getOption() {
        return m_strOption;
    }

    public String getAddr() {
        return m_strAddr;
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    @Override
    public String makeParam() {

        JSONObject param = new JSONObject();

        // A false result from the base makeParam stops the build, and the caller receives null.
        if (false == super.makeParam(param)) {
            return null;
        }
        try {
            // A null value makes put remove the key, so a request with only option set sends just
            // that key besides the base fields.
            param.put("option", getOption());
            param.put("addr", getAddr());
            param.put("admcode", getAdmCode());
        } catch (JSONException e) {
            // The exception is only logged, and the partly filled body is returned anyway.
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
        // The base state is reset first, then the three own fields are nulled, so nothing from a
        // previous request carries over.
        super.clear();
        m_strOption = null;
        m_strAddr = null;
        m_strAdmCode = null;

    }
}
