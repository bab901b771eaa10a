/*
 * Builds the JSON body for the request sent to ApiUrl.APP_SIRE_ROAD_ADDRESS_JIBUN from three
 * string fields. The base class writes its fields first through makeParam(JSONObject), then
 * admcode, cid and jibun are added. clear resets all three together with the base state.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RoadAddressJibunRequest extends SearchRequest implements IParamHttp {
    private String m_strAdmCode = null;        //코드값
    private String m_strCid = null;            //세부 코드
    private String m_strJibun = null;        //지번주소

    public RoadAddressJibunRequest() {
        this(ApiUrl.APP_SIRE_ROAD_ADDRESS_JIBUN, "POST");
    }

    public RoadAddressJibunRequest(String subUrl) {
        this(subUrl, "POST");
    }

    /**
     * The SSL setting, host and port come from the ServerSelector singleton and are read once,
     * when this constructor runs.
     */
    public RoadAddressJibunRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public RoadAddressJibunRequest(String ssl, String url, String subUrl, int port, String method) {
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
        m_strCid = null;
        m_strJibun = null;
    }

    /**
     * Returns null only when the base makeParam(JSONObject) reports failure. Otherwise a null
     * field is simply left out: with only jibun set, the body gains just that key after the base
     * fields. A JSONException is printed and the partial object is still returned.
     */
    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        if (!super.makeParam(object)) {
            return null;
        }

        try {
            object.put("admcode", this.getAdmCode());
            object.put("cid", this.getCid());
            object.put("jibun", this.getJibun());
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

    public String getCid() {
        return m_strCid;
    }

    public void setCid(String m_strCid) {
        this.m_strCid = m_strCid;
    }

    public String getJibun() {
        return m_strJibun;
    }

    public void setJibun(String m_strJibun) {
        this.m_strJibun = m_strJibun;
    }
}
