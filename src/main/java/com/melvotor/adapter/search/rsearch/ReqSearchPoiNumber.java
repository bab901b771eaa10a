/*
 * Carries sixteen string parameters for one search request and writes each one to a lower-case
 * JSON key spelled like its field name, on top of the fields the base request adds. Callers build
 * the request with a constructor (default endpoint ApiUrl.APP_SIRE_POI_NUMBER over POST, with the
 * server details taken from ServerSelector), set only the parameters they need, then call
 * makeParam for the body and getRequestHeader for the headers. clear resets both the base state
 * and every parameter, so one instance can be reused for the next search.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchPoiNumber extends ReqSearchBase implements IParamHttp {


    /**
     * Every parameter is a String that stays null until it is set. makeParam leaves null ones out
     * of the body, so an unset parameter is simply absent rather than sent as null.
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
    /**
     * The two coordinate pairs are kept as the strings given. No parsing, ordering or range check
     * happens here; they go into the body verbatim.
     */
    private String m_strX1 = null;
    private String m_strY1 = null;
    private String m_strX2 = null;
    private String m_strY2 = null;
    private String m_strSortOpt = null;

    public ReqSearchPoiNumber() {
        this(ApiUrl.APP_SIRE_POI_NUMBER, "POST");
    }

    public ReqSearchPoiNumber(String api) {
        this(api, "POST");
    }

    /**
     * The SSL flag, host and port come from the ServerSelector singleton at the moment of
     * construction.
     */
    public ReqSearchPoiNumber(String api, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), api, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchPoiNumber(String ssl, String url, String api, int port, String method) {
        super(ssl, url, api, port, method);
    }


    @Override
    public String makeParam() {
        JSONObject param = new JSONObject();

        // A false result from the base makeParam aborts the build, and the caller receives null
        // instead of a JSON string.
        if (false == super.makeParam(param)) {
            return null;
        }

        try {
            // Each key is the lower-cased field name; for example setNameOpt feeds "nameopt" and
            // setCateCode feeds "catecode". put with a null value removes the key, so only the
            // fields that were set reach the body.
            param.put("depth", getDepth());
            param.put("query", getQuery());
            param.put("option", getOption());
            param.put("nameopt", getNameOpt());
            param.put("admopt", getAdmOpt());
            param.put("adm", getAdm());
            param.put("catecode", getCateCode());
            param.put("tel", getTel());
            param.put("spopt", getSpopt());
            param.put("radius", getRadius());
            param.put("mid", getMid());
            param.put("x1", getX1());
            param.put("y1", getY1());
            param.put("x2", getX2());
            param.put("y2", getY2());
            param.put("sortopt", getSortOpt());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param.toString();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    public String getAdm() {
        return m_strAdm;
    }

    /**
     * The setters store the value as is. An empty string is kept and sent as an empty JSON string,
     * whereas null drops the key from the body.
     */
    public void setAdm(String m_strAdm) {
        this.m_strAdm = m_strAdm;
    }

    public String getAdmOpt() {
        return m_strAdmOpt;
    }

    public void setAdmOpt(String m_strAdmOpt) {
        this.m_strAdmOpt = m_strAdmOpt;
    }

    public String getCateCode() {
        return m_strCateCode;
    }

    public void setCateCode(String m_strCateCode) {
        this.m_strCateCode = m_strCateCode;
    }

    public String getDepth() {
        return m_strDepth;
    }

    public void setDepth(String m_strDepth) {
        this.m_strDepth = m_strDepth;
    }

    public String getMid() {
        return m_strMid;
    }

    public void setMid(String m_strMid) {
        this.m_strMid = m_strMid;
    }

    public String getNameOpt() {
        return m_strNameOpt;
    }

    public void setNameOpt(String m_strNameOpt) {
        this.m_strNameOpt = m_strNameOpt;
    }

    public String getOption() {
        return m_strOption;
    }

    public void setOption(String m_strOption) {
        this.m_strOption = m_strOption;
    }

    public String getQuery() {
        return m_strQuery;
    }

    public void setQuery(String m_strQuery) {
        this.m_strQuery = m_strQuery;
    }

    public String getRadius() {
        return m_strRadius;
    }

    public void setRadius(String m_strRadius) {
        this.m_strRadius = m_strRadius;
    }

    public String getSortOpt() {
        return m_strSortOpt;
    }

    public void setSortOpt(String m_strSortOpt) {
        this.m_strSortOpt = m_strSortOpt;
    }

    public String getSpopt() {
        return m_strSpopt;
    }

    public void setSpopt(String m_strSpopt) {
        this.m_strSpopt = m_strSpopt;
    }

    public String getTel() {
        return m_strTel;
    }

    public void setTel(String m_strTel) {
        this.m_strTel = m_strTel;
    }

    public String getX1() {
        return m_strX1;
    }

    public void setX1(String m_strX1) {
        this.m_strX1 = m_strX1;
    }

    public String getX2() {
        return m_strX2;
    }

    public void setX2(String m_strX2) {
        this.m_strX2 = m_strX2;
    }

    public String getY1() {
        return m_strY1;
    }

    public void setY1(String m_strY1) {
        this.m_strY1 = m_strY1;
    }

    public String getY2() {
        return m_strY2;
    }

    public void setY2(String m_strY2) {
        this.m_strY2 = m_strY2;
    }

    @Override
    public void clear() {
        // The base state is reset first, then all sixteen parameters go back to null. Without
        // this, values from an earlier search would carry into the next body built by the same
        // instance.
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
}
