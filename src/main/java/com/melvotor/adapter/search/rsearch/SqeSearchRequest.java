/*
 * Builds the JSON body for the search sent to ApiUrl.APP_SIRE_SQE_SEARCH from eighteen optional
 * string fields. Setters fill the fields, and makeParam writes the base class fields first, then
 * one key per field. clear resets every field along with the base state, so one instance can serve
 * several searches. No field is parsed or checked; each goes out as a JSON string exactly as set.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SqeSearchRequest extends SearchRequest implements IParamHttp {
    /**
     * Each field has exactly one key in makeParam. Fields still null are left out of the body,
     * since JSONObject.put with a null value removes the key rather than storing it.
     */
    private String m_strDepth = null;
    private String m_strMode = null;
    private String m_strQuery = null;
    private String m_strSubString = null;
    private String m_strAutoSearchFlag = null;
    private String m_strSpopt = null;
    private String m_strRadius = null;
    private String m_strAdmCode = null;
    private String m_strX1 = null;
    private String m_strY1 = null;
    private String m_strX2 = null;
    private String m_strY2 = null;
    private String m_strSortOpt = null;
    private String m_strFavCateCode = null;
    private String m_strNeighborOpt = null;
    private String m_strSortOilPrice = null;
    private String m_strSFlag = null;
    private String m_strSearchType = null;


    public SqeSearchRequest() {
        this(ApiUrl.APP_SIRE_SQE_SEARCH, "POST");
    }

    public SqeSearchRequest(String subUrl) {
        this(subUrl, "POST");
    }

    /**
     * The SSL setting, host and port are read from the ServerSelector singleton once, at
     * construction, and passed on to the five-argument constructor.
     */
    public SqeSearchRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public SqeSearchRequest(String ssl, String url, String subUrl, int port, String method) {
        super(ssl, url, subUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    /**
     * Must list every field of the class; a field missed here keeps its value across reuse and is
     * sent again with the next search.
     */
    @Override
    public void clear() {
        super.clear();
        m_strDepth = null;
        m_strMode = null;
        m_strQuery = null;
        m_strSubString = null;
        m_strAutoSearchFlag = null;
        m_strSpopt = null;
        m_strRadius = null;
        m_strAdmCode = null;
        m_strX1 = null;
        m_strY1 = null;
        m_strX2 = null;
        m_strY2 = null;
        m_strSortOpt = null;
        m_strFavCateCode = null;
        m_strNeighborOpt = null;
        m_strSortOilPrice = null;
        m_strSFlag = null;
        m_strSearchType = null;
    }

    /**
     * The unqualified makeParam(object) resolves to the inherited one-argument overload, not to
     * this method; a false result returns null before any key below is added. Key spellings mix
     * camelCase (subString, autoSearchFlag, searchType) with lowercase and are sent exactly as
     * written, so changing a key's case changes what the body carries. Keys here replace
     * same-named base keys because put overwrites. A JSONException is printed and the partial
     * object is still returned.
     */
    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        if (!makeParam(object)) {
            return null;
        }

        try {
            object.put("depth", getDepth());
            object.put("mode", getMode());
            object.put("query", getQuery());
            object.put("subString", getSubString());
            object.put("autoSearchFlag", getAutoSearchFlag());
            object.put("spopt", getSpopt());
            object.put("radius", getRadius());
            object.put("admcode", getAdmCode());
            object.put("x1", getX1());
            object.put("y1", getY1());
            object.put("x2", getX2());
            object.put("y2", getY2());
            object.put("sortopt", getSortOpt());
            object.put("favcatecode", getFavCateCode());
            object.put("neighboropt", getNeighborOpt());
            object.put("sortoilprice", getSortOilPrice());
            object.put("sflag", getSFlag());
            object.put("searchType", getSearchType());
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

    public String getMode() {
        return m_strMode;
    }

    public void setMode(String m_strMode) {
        this.m_strMode = m_strMode;
    }

    public String getQuery() {
        return m_strQuery;
    }

    public void setQuery(String m_strQuery) {
        this.m_strQuery = m_strQuery;
    }

    public String getSubString() {
        return m_strSubString;
    }

    public void setSubString(String m_strSubString) {
        this.m_strSubString = m_strSubString;
    }

    public String getAutoSearchFlag() {
        return m_strAutoSearchFlag;
    }

    public void setAutoSearchFlag(String m_strAutoSearchFlag) {
        this.m_strAutoSearchFlag = m_strAutoSearchFlag;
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
     * Stored as text: setRadius("1000") produces "radius":"1000", a JSON string, not a number.
     */
    public void setRadius(String m_strRadius) {
        this.m_strRadius = m_strRadius;
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    /**
     * The parameter name differs from the field, but the value lands in m_strAdmCode and is sent
     * as "admcode".
     */
    public void setAdmCode(String m_strAdm) {
        this.m_strAdmCode = m_strAdm;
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

    public String getFavCateCode() {
        return m_strFavCateCode;
    }

    public void setFavCateCode(String m_strFavCateCode) {
        this.m_strFavCateCode = m_strFavCateCode;
    }

    public String getNeighborOpt() {
        return m_strNeighborOpt;
    }

    public void setNeighborOpt(String m_strNeighborOpt) {
        this.m_strNeighborOpt = m_strNeighborOpt;
    }

    public String getSortOilPrice() {
        return m_strSortOilPrice;
    }

    public void setSortOilPrice(String m_strSortOilPrice) {
        this.m_strSortOilPrice = m_strSortOilPrice;
    }

    public String getSFlag() {
        return m_strSFlag;
    }

    public void setSFlag(String m_strSFlag) {
        this.m_strSFlag = m_strSFlag;
    }

    public String getSearchType() {
        return m_strSearchType;
    }

    public void setSearchType(String m_strSearchType) {
        this.m_strSearchType = m_strSearchType;
    }
}
