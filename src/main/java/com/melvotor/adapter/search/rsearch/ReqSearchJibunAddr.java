/*
 * Collects the option, addr, admcode, jibun and mode strings for one search request and turns them
 * into a JSON body for the HTTP layer. The constructors chain down to the five-argument one,
 * filling in POST and, when not given, the server's SSL flag, host and port from the
 * ServerSelector singleton. A caller fills the fields through the setters and then calls
 * makeParam, which adds these keys on top of what the base class writes; getRequestHeader hands
 * back the base headers.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchJibunAddr extends ReqSearchBase implements IParamHttp {

    private String m_strOption = null;
    private String m_strAddr = null;
    private String m_strAdmCode = null;
    private String m_strJibun = null;
    private String m_strMode = null;

    public ReqSearchJibunAddr() {
        this(ApiUrl.APP_SIRE_OLD_ADDRESS_SEARCH, "POST");
    }

    public ReqSearchJibunAddr(String api) {
        this(api, "POST");
    }

    /**
     * The SSL flag, host and port are read from ServerSelector once, when the object is built.
     */
    public ReqSearchJibunAddr(String api, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
                api, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchJibunAddr(String ssl, String url, String api, int port, String method) {
        super(ssl, url, api, port, method);
    }

    public String getOption() {
        return m_strOption;
    }

    public void setOption(String option) {
        m_strOption = option;
    }

    public String getAddr() {
        return m_strAddr;
    }

    public void setAddr(String addr) {
        this.m_strAddr = addr;
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    public void setAdmCode(String admCode) {
        this.m_strAdmCode = admCode;
    }

    public String getJibun() {
        return m_strJibun;
    }

    public void setJibun(String jibun) {
        this.m_strJibun = jibun;
    }

    public String getMode() {
        return m_strMode;
    }

    public void setMode(String mode) {
        this.m_strMode = mode;
    }

    @Override
    public String makeParam() {
        JSONObject param = new JSONObject();

        // If the base makeParam reports false, the build stops and the caller gets null instead of
        // a body.
        if (false == super.makeParam(param)) {
            return null;
        }
        try {
            // org.json's put removes the key when the value is null, so any field whose setter was
            // never called is left out of the body.
            param.put("option", getOption());
            param.put("addr", getAddr());
            param.put("admcode", getAdmCode());
            param.put("jibun", getJibun());
            param.put("mode", getMode());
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
        super.clear();
    }
}
