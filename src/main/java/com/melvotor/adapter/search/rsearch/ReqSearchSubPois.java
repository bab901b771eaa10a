/*
 * Builds the JSON body for a sub-POI search request. makeParam lets ReqSearchBase fill the shared
 * fields, adds "type", then hands the same JSONObject to whichever IParamJson was last given to
 * setParam. There are two parameter shapes: SubPOIsNormal holds a POI id and one coordinate pair,
 * and SubPOIsRef holds depth, area, keyword, category, radius, current position and sort fields.
 * createNormalParam and createRefParam make either one, linked to this request. The caller fills
 * the chosen object through its setters, passes it to setParam, then calls makeParam; the server
 * URL, port and SSL setting come from ServerSelector unless given to the long constructor.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IParamJson;

/**
 * 하위 POI검색요청.
 */

public class ReqSearchSubPois extends ReqSearchBase implements IParamHttp {
    /**
     * Value written under the "type" key; null until setType, and reset to null by clear.
     */
    private String m_strType = null;
    /**
     * Holds either a SubPOIsNormal or a SubPOIsRef, and the last setParam call wins. makeParam
     * calls it without a null check, so setParam must run before makeParam. clear leaves it in
     * place, so it carries over to the next use of this request.
     */
    private IParamJson m_paramSubPois = null;

    /**
     * Parameter set for a search around one POI; it writes poiid, x1 and y1 as strings.
     */
    public static class SubPOIsNormal implements IParamJson {
        final ReqSearchSubPois parent;
        private String poiid = null;
        private String x1 = null;
        private String y1 = null;

        public SubPOIsNormal(ReqSearchSubPois parent) {
            this.parent = parent;
        }

        @Override
        public boolean makeParam(JSONObject jsonObj) {
            // A null target is reported as a false result rather than thrown.
            if (jsonObj == null) return false;

            // A null field leaves its key out of the body, because JSONObject.put with a null
            // value removes the key instead of storing it.
            try {
                jsonObj.put("poiid", this.poiid);
                jsonObj.put("x1", this.x1);
                jsonObj.put("y1", this.y1);

                return true;
            } catch (JSONException e) {
            }

            // Reached only when put throws JSONException; the object keeps whatever keys were
            // written before the failure.
            return false;
        }

        public void setPoiid(String poiid) {
            this.poiid = poiid;
        }

        public void setX1(String x1) {
            this.x1 = x1;
        }

        public void setY1(String y1) {
            this.y1 = y1;
        }

        public String getPoiid() {
            return this.poiid;
        }

        public String getX1() {
            return this.x1;
        }

        public String getY1() {
            return this.y1;
        }
    }

    /**
     * Parameter set with thirteen fields. makeParam writes each one under the key of the same
     * lowercase name, so setSortOilPrice fills "sortoilprice".
     */
    public static class SubPOIsRef implements IParamJson {
        final ReqSearchSubPois parent;
        private String depth = null;
        /**
         * Written under "type" after the request's own "type", so a value here replaces the outer
         * one, and a null here removes the key from the body.
         */
        private String type = null;
        private String id = null;
        private String posx = null;
        private String posy = null;
        private String admcode = null;
        private String keyword = null;
        private String catecode = null;
        private String radius = null;
        private String curx = null;
        private String cury = null;
        private String sortopt = null;
        private String sortoilprice = null;

        public SubPOIsRef(ReqSearchSubPois parent) {
            this.parent = parent;
        }

        @Override
        public boolean makeParam(JSONObject jsonObj) {
            if (jsonObj == null) return false;

            try {
                jsonObj.put("depth", this.depth);
                jsonObj.put("type", this.type);
                jsonObj.put("id", this.id);
                jsonObj.put("posx", this.posx);
                jsonObj.put("posy", this.posy);
                jsonObj.put("admcode", this.admcode);
                jsonObj.put("keyword", this.keyword);
                jsonObj.put("catecode", this.catecode);
                jsonObj.put("radius", this.radius);
                jsonObj.put("curx", this.curx);
                jsonObj.put("cury", this.cury);
                jsonObj.put("sortopt", this.sortopt);
                jsonObj.put("sortoilprice", this.sortoilprice);

                return true;
            } catch (JSONException e) {
            }

            return false;
        }

        public void setDepth(String depth) {
            this.depth = depth;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPosx(String posx) {
            this.posx = posx;
        }

        public void setPosy(String posy) {
            this.posy = posy;
        }

        public void setAdmcode(String admcode) {
            this.admcode = admcode;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setCatecode(String catecode) {
            this.catecode = catecode;
        }

        public void setRadius(String radius) {
            this.radius = radius;
        }

        public void setCurx(String curx) {
            this.curx = curx;
        }

        public void setCury(String cury) {
            this.cury = cury;
        }

        public void setSortopt(String sortopt) {
            this.sortopt = sortopt;
        }

        public void setSortOilPrice(String sortoilprice) {
            this.sortoilprice = sortoilprice;
        }

        public String getDepth() {
            return this.depth;
        }

        public String getType() {
            return this.type;
        }

        public String getId() {
            return this.id;
        }

        public String getPosx() {
            return this.posx;
        }

        public String getPosy() {
            return this.posy;
        }

        public String getAdmcode() {
            return this.admcode;
        }

        public String getKeyword() {
            return this.keyword;
        }

        public String getCatecode() {
            return this.catecode;
        }

        public String getRadius() {
            return this.radius;
        }

        public String getCurx() {
            return this.curx;
        }

        public String getCury() {
            return this.cury;
        }

        public String getSortopt() {
            return this.sortopt;
        }

        public String getSortOilPrice() {
            return this.sortoilprice;
        }
    }

    /**
     * Long form used by the others; the shorter constructors default the method to "POST" and the
     * path to the sub-POI search API.
     */
    public ReqSearchSubPois(String szSSL, String szSvrURL, String szApiPath, int nPort, String szMethod) {
        super(szSSL, szSvrURL, szApiPath, nPort, szMethod);
    }
    public ReqSearchSubPois() {
        this(ApiUrl.APP_SIRE_SUB_POI_SEARCH, "POST");
    }
    public ReqSearchSubPois(String szApiPath) {
        this(szApiPath, "POST");
    }
    /**
     * Reads the SSL setting, server URL and port from the ServerSelector singleton.
     */
    public ReqSearchSubPois(String szApiPath, String szMethod) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), szApiPath, ServerSelector.getInstance().getSvrPort(), szMethod);
    }

    @Override
    public String makeParam() {
        JSONObject jsonObj = new JSONObject();

        // Returns null, not a partial body, when the base class cannot fill the shared fields.
        if (!super.makeParam(jsonObj)) return null;

        try {
            jsonObj.put("type", getType());
            // Runs after "type" is written, so a SubPOIsRef can overwrite or drop that key. Its
            // boolean result does not change what makeParam returns.
            this.m_paramSubPois.makeParam(jsonObj);
        } catch (JSONException e) {
            // A JSONException here is printed, and the body built so far is still returned.
            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    public void setType(String type) {
        this.m_strType = type;
    }

    /**
     * The two overloads accept only these shapes, so m_paramSubPois never holds any other
     * IParamJson type through this class.
     */
    public void setParam(SubPOIsNormal param) {
        this.m_paramSubPois = param;
    }

    public void setParam(SubPOIsRef param) {
        this.m_paramSubPois = param;
    }

    public String getType() {
        return this.m_strType;
    }

    @Override
    public void clear() {
        // Base fields are cleared first, then type; the sub-parameter object is kept.
        super.clear();
        this.m_strType = null;
    }

    /**
     * Returns a new object on each call; it is not attached until it is passed to setParam.
     */
    public SubPOIsNormal createNormalParam() {
        return new SubPOIsNormal(this);
    }

    public SubPOIsRef createRefParam() {
        return new SubPOIsRef(this);
    }
}
