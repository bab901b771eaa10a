/*
 * Carries an admcode, a cid and a jibun string for one request and serialises them as JSON keys of
 * the same lower-case names, after the base request has written its own fields. The constructors
 * default to ApiUrl.APP_SIRE_ROAD_ADDRESS_JIBUN over POST and take the SSL flag, host and port
 * from ServerSelector. A caller sets the three values, calls makeParam for the body, and can call
 * clear to reuse the instance.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchRoadNameJibun extends ReqSearchBase implements IParamHttp {

    private String m_strAdmCode = null;
    private String m_strCid = null;
    private String m_strJibun = null;

    public ReqSearchRoadNameJibun() {
        this(ApiUrl.APP_SIRE_ROAD_ADDRESS_JIBUN, "POST");
    }

    public ReqSearchRoadNameJibun(String api) {
        this(api, "POST");
    }

    public ReqSearchRoadNameJibun(String api, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
                api, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchRoadNameJibun(String ssl, String url, String api, int port, String method) {
        super(ssl, url, api, port, method);
    }

    public void setAdmCode(String strAdmCode) {
        this.m_strAdmCode = strAdmCode;
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    public String getCid() {
        return m_strCid;
    }

    public void setCid(String cid) {
        this.m_strCid = cid;
    }

    public String getJibun() {
        return m_strJibun;
    }

    public void setJibun(String jibun) {
        this.m_strJibun = jibun;
    }

    @Override
    public String makeParam() {

        JSONObject param = new JSONObject();

        // If the base makeParam returns false, no body is produced and null is returned.
        if (false == super.makeParam(param)) {
            return null;
        }
        try {
            // A field left null is dropped by put, so sending only admcode produces a body without
            // "cid" or "jibun".
            param.put("admcode", getAdmCode());
            param.put("cid", getCid());
            param.put("jibun", getJibun());
        } catch (JSONException e) {
            // The error is logged and the partially filled body is still returned.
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
        // The base is reset first, then the three fields are cleared so they cannot leak into the
        // next request.
        super.clear();
        m_strAdmCode = null;
        m_strCid = null;
        m_strJibun = null;
    }
}
