/*
 * Builds the JSON body for a POI number search out of sixteen optional string fields. Callers fill
 * the fields through setters. makeParam lets the base class write its own fields into the object,
 * then adds one key per field. clear nulls every field so the instance can be reused for another
 * search. Values go out as JSON strings exactly as set, with no parsing or range check.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiNumberRequest extends SearchRequest implements IParamHttp {

    /**
     * Each of these fields maps to one lowercase key in makeParam. A field left null is not
     * written, since JSONObject.put with a null value removes the key instead of storing it.
     */
    private String m_strDepth = null;
    private String m_strQuery = null;
    private String m_strOption = null;
    private String m_strNameOpt = null;
    private String m_strAdmOpt = null;
    private String m_strAdm = null;
    private String m_strCateCode = null;
    private String m_strTel = null;
    private String m_strSpopt = null;
    private String m_strRadius = null;
    private String m_strMid = null;
    private String m_strX1 = null;
    private String m_strY1 = null;
    private String m_strX2 = null;
    private String m_strY2 = null;
    private String m_strSortOpt = null;

    public PoiNumberRequest() {
        this(ApiUrl.APP_SIRE_POI_NUMBER, "POST");
    }

    public PoiNumberRequest(String subUrl) {
        this(subUrl, "POST");
    }

    /**
     * Reads the SSL setting, host and port from the ServerSelector singleton once, when this
     * constructor runs. They are passed with the sub-URL and method to the five-argument
     * constructor.
     */
    public PoiNumberRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public PoiNumberRequest(String ssl, String url, String subUrl, int port, String method) {
        super(ssl, url, subUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    /**
     * Any field added to this class must also be nulled here, or a reused request sends the value
     * left from the previous search.
     */
    @Override
    public void clear() {
        super.clear();

        m_strDepth = null;
        m_strQuery = null;
        m_strOption = null;
        m_strNameOpt = null;
        m_strAdmOpt = null;
        m_strAdm = null;
        m_strCateCode = null;
        m_strTel = null;
        m_strSpopt = null;
        m_strRadius = null;
        m_strMid = null;
        m_strX1 = null;
        m_strY1 = null;
        m_strX2 = null;
        m_strY2 = null;
        m_strSortOpt = null;
    }

    /**
     * The base makeParam(JSONObject) runs first; if it returns false, this returns null and no key
     * below is added. Keys written afterwards replace any same-named key the base wrote, because
     * put overwrites. A JSONException is only printed, and the object built so far is still
     * returned.
     */
    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        if (!super.makeParam(object)) {
            return null;
        }

        try {
            object.put("depth", getDepth());
            object.put("query", getQuery());
            object.put("option", getOption());
            object.put("nameopt", getNameOpt());
            object.put("admopt", getAdmOpt());
            object.put("adm", getAdm());
            object.put("catecode", getCateCode());
            object.put("tel", getTel());
            object.put("spopt", getSpopt());
            object.put("radius", getRadius());
            object.put("mid", getMid());
            object.put("x1", getX1());
            object.put("y1", getY1());
            object.put("x2", getX2());
            object.put("y2", getY2());
            object.put("sortopt", getSortOpt());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    public String getDepth() {
        return m_strDepth;
    }

    public void setDepth(String m_strDepth) {
        this.m_strDepth = m_strDepth;
    }

    public String getQuery() {
        return m_strQuery;
    }

    public void setQuery(String m_strQuery) {
        this.m_strQuery = m_strQuery;
    }

    public String getOption() {
        return m_strOption;
    }

    public void setOption(String m_strOption) {
        this.m_strOption = m_strOption;
    }

    public String getNameOpt() {
        return m_strNameOpt;
    }

    public void setNameOpt(String m_strNameOpt) {
        this.m_strNameOpt = m_strNameOpt;
    }

    public String getAdmOpt() {
        return m_strAdmOpt;
    }

    public void setAdmOpt(String m_strAdmOpt) {
        this.m_strAdmOpt = m_strAdmOpt;
    }

    public String getAdm() {
        return m_strAdm;
    }

    public void setAdm(String m_strAdm) {
        this.m_strAdm = m_strAdm;
    }

    public String getCateCode() {
        return m_strCateCode;
    }

    public void setCateCode(String m_strCateCode) {
        this.m_strCateCode = m_strCateCode;
    }

    public String getTel() {
        return m_strTel;
    }

    public void setTel(String m_strTel) {
        this.m_strTel = m_strTel;
    }

    public String getSpopt() {
        return m_strSpopt;
    }

    public void setSpopt(String m_strSpopt) {
        this.m_strSpopt = m_strSpopt;
    }

    public String getRadius() {
        return m_strRadius;
    }

    /**
     * Kept as text: setRadius("500") sends "radius":"500", a JSON string rather than a number.
     */
    public void setRadius(String m_strRadius) {
        this.m_strRadius = m_strRadius;
    }

    public String getMid() {
        return m_strMid;
    }

    public void setMid(String m_strMid) {
        this.m_strMid = m_strMid;
    }

    public String getX1() {
        return m_strX1;
    }

    public void setX1(String m_strX1) {
        this.m_strX1 = m_strX1;
    }

    public String getY1() {
        return m_strY1;
    }

    public void setY1(String m_strY1) {
        this.m_strY1 = m_strY1;
    }

    public String getX2() {
        return m_strX2;
    }

    public void setX2(String m_strX2) {
        this.m_strX2 = m_strX2;
    }

    public String getY2() {
        return m_strY2;
    }

    public void setY2(String m_strY2) {
        this.m_strY2 = m_strY2;
    }

    public String getSortOpt() {
        return m_strSortOpt;
    }

    public void setSortOpt(String m_strSortOpt) {
        this.m_strSortOpt = m_strSortOpt;
    }


}
