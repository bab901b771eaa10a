/*
 * Carries eighteen string parameters for one search request and writes them into a JSON body on
 * top of the base request's fields. The constructors default to ApiUrl.APP_SIRE_SQE_SEARCH over
 * POST, reading the SSL flag, host and port from the ServerSelector singleton. A caller sets the
 * parameters it needs through the setters, calls makeParam for the body and getRequestHeader for
 * the headers, and calls clear before reusing the instance.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchSQE extends ReqSearchBase implements IParamHttp {

    /**
     * All parameters start as null. makeParam omits null ones from the body, so a parameter that
     * was never set does not reach the server at all.
     */
    private String m_strDepth = null;
    private String m_strMode = null;
    private String m_strQuery = null;
    private String m_strSubString = null;
    private String m_strAutoSearchFlag = null;
    private String m_strSpopt = null;
    private String m_strRadius = null;
    private String m_strAdmCode = null;
    /**
     * The coordinate pairs are opaque strings here and are passed through without parsing or range
     * checks.
     */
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

    public ReqSearchSQE() {
        this(ApiUrl.APP_SIRE_SQE_SEARCH, "POST");
    }

    public ReqSearchSQE(String api) {
        this(api, "POST");
    }

    public ReqSearchSQE(String api, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), api, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqSearchSQE(String ssl, String url, String api, int port, String method) {
        super(ssl, url, api, port, method);
    }

    /**
     * The setters only store the reference, with no trimming or validation. An empty string is
     * sent as an empty value, whereas null removes the key.
     */
    public void setDepth(String strDepth) {
        this.m_strDepth = strDepth;
    }

    public void setMode(String strMode) {
        this.m_strMode = strMode;
    }

    public void setQuery(String strQuery) {
        this.m_strQuery = strQuery;
    }

    public void setSubString(String strSubString) {
        this.m_strSubString = strSubString;
    }

    public void setAutoSearchFlag(String strAutoSearchFlag) {
        this.m_strAutoSearchFlag = strAutoSearchFlag;
    }

    public void setSpopt(String strSpopt) {
        this.m_strSpopt = strSpopt;
    }

    public void setRadius(String strRadius) {
        this.m_strRadius = strRadius;
    }

    public void setAdmCode(String strAdmCode) {
        this.m_strAdmCode = strAdmCode;
    }

    public void setX1(String strX1) {
        this.m_strX1 = strX1;
    }

    public void setY1(String strY1) {
        this.m_strY1 = strY1;
    }

    public void setX2(String strX2) {
        this.m_strX2 = strX2;
    }

    public void setY2(String strY2) {
        this.m_strY2 = strY2;
    }

    public void setSortOpt(String strSortOpt) {
        this.m_strSortOpt = strSortOpt;
    }

    public void setFavCateCode(String strFavCateCode) {
        this.m_strFavCateCode = strFavCateCode;
    }

    public void setNeighborOpt(String strNeighborOpt) {
        this.m_strNeighborOpt = strNeighborOpt;
    }

    public void setSortOilPrice(String strSortOilPrice) {
        this.m_strSortOilPrice = strSortOilPrice;
    }

    public void setSFlag(String strSFlag) {
        this.m_strSFlag = strSFlag;
    }

    public void setSearchType(String strSearchType) {
        this.m_strSearchType = strSearchType;
    }

    /**
     * The getters return the stored values unchanged. makeParam reads every field through them, so
     * a subclass that overrides a getter changes the body.
     */
    public String getDepth() {
        return m_strDepth;
    }

    public String getMode() {
        return m_strMode;
    }

    public String getQuery() {
        return m_strQuery;
    }

    public String getSubString() {
        return m_strSubString;
    }

    public String getAutoSearchFlag() {
        return m_strAutoSearchFlag;
    }

    public String getSpopt() {
        return m_strSpopt;
    }

    public String getRadius() {
        return m_strRadius;
    }

    public String getAdmCode() {
        return m_strAdmCode;
    }

    public String getX1() {
        return m_strX1;
    }

    public String getY1() {
        return m_strY1;
    }

    public String getX2() {
        return m_strX2;
    }

    public String getY2() {
        return m_strY2;
    }

    public String getSortOpt() {
        return m_strSortOpt;
    }

    public String getFavCateCode() {
        return m_strFavCateCode;
    }

    public String getNeighborOpt() {
        return m_strNeighborOpt;
    }

    public String getSortOilPrice() {
        return m_strSortOilPrice;
    }

    public String getSFlag() {
        return m_strSFlag;
    }

    public String getSearchType() {
        return m_strSearchType;
    }

    @Override
    public String makeParam() {

        JSONObject param = new JSONObject();

        // This resolves to the inherited JSONObject overload. A false result means no body, and
        // null is returned.
        if (false == makeParam(param)) {
            return null;
        }
        try {
            // Most keys are the lower-cased field names, such as setFavCateCode feeding
            // "favcatecode" and setSortOilPrice feeding "sortoilprice". The exceptions are
            // "subString", "autoSearchFlag" and "searchType", which keep camel case, so any change
            // to key spelling must follow what the server expects, not this pattern.
            param.put("depth", getDepth());
            param.put("mode", getMode());
            param.put("query", getQuery());
            param.put("subString", getSubString());
            param.put("autoSearchFlag", getAutoSearchFlag());
            param.put("spopt", getSpopt());
            param.put("radius", getRadius());
            param.put("admcode", getAdmCode());
            param.put("x1", getX1());
            param.put("y1", getY1());
            param.put("x2", getX2());
            param.put("y2", getY2());
            param.put("sortopt", getSortOpt());
            param.put("favcatecode", getFavCateCode());
            param.put("neighboropt", getNeighborOpt());
            param.put("sortoilprice", getSortOilPrice());
            param.put("sflag", getSFlag());
            // Keys whose value is null are removed by put rather than written as JSON null.
            param.put("searchType", getSearchType());
        } catch (JSONException e) {
            // The failure is only logged, and the keys put before it are still serialised and
            // returned.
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
        // The base is reset first, then all eighteen parameters are nulled, so a reused instance
        // starts its next body from an empty set of parameters.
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
}
