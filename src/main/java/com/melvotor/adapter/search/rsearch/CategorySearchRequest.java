/*
 * Request for the category search service. The category, depth, sort, area and EV charger filters
 * are set through setters and sent together with the shared SearchRequest fields. The no-argument
 * constructor uses the category search path. The other constructors take host, SSL flag and port
 * from ServerSelector unless they are given explicitly, and every constructor except the last uses
 * POST. makeParam builds the JSON body. Any filter that is still null is left out of it.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategorySearchRequest extends SearchRequest implements IParamHttp {
    private String m_strAutoFlag = null;
    private String m_strDepth = null;
    private String m_strCateCode;
    private String m_strSpopt = null;
    private String m_strRadius = null;
    private String m_strX1 = null;
    private String m_strY1 = null;
    private String m_strX2 = null;
    private String m_strY2 = null;
    private String m_strSortOpt = null;
    private String m_strEvcStatus = null;
    /**
     * Each string in this list becomes one object of the form {"val": type} in the evctype array.
     */
    private ArrayList<String> m_arrEvcType = null;
    private String m_strSortEvcPrice = null;
    private String windowsize = null;


    public CategorySearchRequest() {
        this(ApiUrl.APP_SIRE_CATEGORY_SEARCH, "POST");
    }

    public CategorySearchRequest(String strPath) {
        this(strPath, "POST");
    }

    public CategorySearchRequest(String strPath, String strMethod) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), strPath, ServerSelector.getInstance().getSvrPort(), strMethod);
    }

    public CategorySearchRequest(String strProcotol, String strURL, String strPath, int nPort, String strMethod) {
        super(strProcotol, strURL, strPath, nPort, strMethod);
    }

    /**
     * super.clear runs first so the shared search defaults are restored along with these fields.
     */
    @Override
    public void clear() {
        super.clear();

        m_strAutoFlag = null;
        m_strDepth = null;
        m_strCateCode = null;
        m_strSpopt = null;
        m_strRadius = null;
        m_strX1 = null;
        m_strY1 = null;
        m_strX2 = null;
        m_strY2 = null;
        m_strSortOpt = null;
    }

    public String getAutoFlag() {
        return m_strAutoFlag;
    }

    public String getCateCode() {
        return m_strCateCode;
    }

    public String getDepth() {
        return m_strDepth;
    }

    public String getEvcStatus() {
        return m_strEvcStatus;
    }

    /**
     * For the list ["A","B"] this returns [{"val":"A"},{"val":"B"}]. It returns null when no list
     * was set or when building the array throws, and that null makes makeParam leave evctype out.
     */
    public JSONArray getEvcType() {
        if (m_arrEvcType == null) return null;
        JSONArray arrAirport = new JSONArray();
        try {
            for (int i = 0; i < m_arrEvcType.size(); i++) {
                JSONObject t = new JSONObject();
                t.put("val", m_arrEvcType.get(i));
                arrAirport.put(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return arrAirport;
    }

    public String getRadius() {
        return m_strRadius;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    public String getSortEvcPrice() {
        return m_strSortEvcPrice;
    }

    public String getSortOpt() {
        return m_strSortOpt;
    }

    public String getSpopt() {
        return m_strSpopt;
    }

    public String getWindowsize() {
        return windowsize;
    }

    public String getX1() {
        return m_strX1;
    }

    public String getX2() {
        return m_strX2;
    }

    public String getY1() {
        return m_strY1;
    }

    public String getY2() {
        return m_strY2;
    }

    /**
     * The shared fields are written first. If that fails, null is returned instead of a body.
     * JSONObject.put with a null value removes the key, so unset getters add nothing. A
     * JSONException in the block below is only printed, and the partly filled object is still
     * returned.
     */
    @Override
    public String makeParam() {
        JSONObject obj = new JSONObject();

        if (!super.makeParam(obj)) {
            return null;
        }

        try {
            obj.put("autoFlag", getAutoFlag());
            obj.put("depth", getDepth());
            obj.put("catecode", getCateCode());
            obj.put("spopt", getSpopt());
            obj.put("radius", getRadius());
            // The window size is added only when spopt equals "4", ignoring case, and its value is
            // always the fixed "20".
            if("4".equalsIgnoreCase(getSpopt())){
                obj.put("windowsize","20");
            }
            obj.put("x1", getX1());
            obj.put("y1", getY1());
            obj.put("x2", getX2());
            obj.put("y2", getY2());
            obj.put("sortopt", getSortOpt());
            obj.put("evcstatus", getEvcStatus());
            obj.put("sortevcprice", getSortEvcPrice());
            obj.put("evctype", getEvcType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    public void setAutoFlag(String autoFlag) {
        m_strAutoFlag = autoFlag;
    }

    public void setCateCode(String cateCode) {
        m_strCateCode = cateCode;
    }

    public void setDepth(String depth) {
        m_strDepth = depth;
    }

    public void setEvcStatus(String evcStatus) {
        m_strEvcStatus = evcStatus;
    }

    public void setEvcType(ArrayList<String> arrEvcType) {
        m_arrEvcType = arrEvcType;
    }

    public void setRadius(String radius) {
        m_strRadius = radius;
    }

    public void setSortEvcPrice(String sortEvcPrice) {
        m_strSortEvcPrice = sortEvcPrice;
    }

    public void setSortOpt(String sortOpt) {
        m_strSortOpt = sortOpt;
    }

    public void setSpopt(String spopt) {
        m_strSpopt = spopt;
    }

    public void setWindowsize(String windowsize) {
        this.windowsize = windowsize;
    }

    public void setX1(String x1) {
        m_strX1 = x1;
    }

    public void setX2(String x2) {
        m_strX2 = x2;
    }

    public void setY1(String y1) {
        m_strY1 = y1;
    }

    public void setY2(String y2) {
        m_strY2 = y2;
    }
}
