/*
 * Builds the JSON body for a sub-POI search whose extra keys come from one of two pluggable
 * parameter sets. The caller creates a NormalSubPoiParam or RefSubPoiParam through the create
 * methods, fills it, and hands it back with setParam. makeParam then writes the base class fields,
 * the request's type, and finally whatever keys the chosen parameter set writes into the same
 * object. The parameter set lives in m_paramSubPois and is not touched by clear, so it carries
 * over when the request is reused.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SubPoiSearchRequest extends SearchRequest implements IParamHttp {
    private String m_strType = null;    //검색 유형
    /**
     * Holds the object from the latest setParam call of either overload; makeParam needs it to be
     * non-null.
     */
    private SubPoiParam m_paramSubPois = null;


    public SubPoiSearchRequest() {
        this(ApiUrl.APP_SIRE_SUB_POI_SEARCH, "POST");
    }

    public SubPoiSearchRequest(String subUrl) {
        this(subUrl, "POST");
    }

    public SubPoiSearchRequest(String subUrl, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                subUrl, ServerSelector.getInstance().getSvrPort(), method);

    }

    public SubPoiSearchRequest(String ssl, String url, String subUrl, int port, String method) {
        super(ssl, url, subUrl, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    /**
     * Only the type is reset here; m_paramSubPois keeps the last parameter set.
     */
    @Override
    public void clear() {
        super.clear();
        m_strType = null;
    }

    public String getType() {
        return m_strType;
    }

    public void setType(String m_strType) {
        this.m_strType = m_strType;
    }

    /**
     * Writes "type" first, then lets the parameter set add its keys; the boolean from putParams is
     * not checked. With a RefSubPoiParam, its own "type" key is written afterwards and replaces
     * this one. If that ref type is null, put removes the key, so the body ends up with no "type"
     * at all. With a NormalSubPoiParam, the request's type stays. setParam must have been called
     * first, since m_paramSubPois is used without a null check.
     */
    @Override
    public String makeParam() {
        JSONObject object = new JSONObject();
        if (!super.makeParam(object)) {
            return null;
        }

        try {
            object.put("type", this.getType());
            // 여기에 파라메터 추가
            m_paramSubPois.putParams(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Both overloads store into the same field, so the latest call wins whichever kind it passes.
     */
    public void setParam(NormalSubPoiParam param) {
        m_paramSubPois = param;
    }

    public void setParam(RefSubPoiParam param) {
        m_paramSubPois = param;
    }

    /**
     * The parameter classes are non-static inner classes, so each instance needs an enclosing
     * request, which these factory methods supply. The new object is not used until it is passed
     * to setParam.
     */
    public NormalSubPoiParam createNormalParam() {
        return new NormalSubPoiParam();

    }

    public RefSubPoiParam createRefParam() {
        return new RefSubPoiParam();
    }

    /**
     * Writes its keys into the given root object and returns false on a null root or a
     * JSONException, true once all keys are put.
     */
    public interface SubPoiParam {
        public boolean putParams(JSONObject jsonRoot);
    }


    /**
     * Adds poiid, x1 and y1. The fields are public, so they can be set directly or through the
     * setters with the same effect.
     */
    public class NormalSubPoiParam implements SubPoiParam {
        public String poiId;
        public String x1;
        public String y1;

        @Override
        public boolean putParams(JSONObject jsonRoot) {
            if (jsonRoot == null) {
                return false;
            }

            try {
                jsonRoot.put("poiid", poiId);
                jsonRoot.put("x1", x1);
                jsonRoot.put("y1", y1);
                return true;
            } catch (JSONException e) {
                return false;
            }
        }

        public String getPoiId() {
            return poiId;
        }

        public void setPoiId(String m_strPoiId) {
            this.poiId = m_strPoiId;
        }

        public String getX1() {
            return x1;
        }

        public void setX1(String m_strX1) {
            this.x1 = m_strX1;
        }

        public String getY1() {
            return y1;
        }

        public void setY1(String m_strY1) {
            this.y1 = m_strY1;
        }
    }

    public class RefSubPoiParam implements SubPoiParam {
        public String depth;
        public String type;        //대분류바 구분
        public String id;
        public String posX;
        public String posY;
        public String admCode;
        public String keyword;
        public String cateCode;        //분류코드
        public String radius;        //반경
        public String curX;
        public String curY;
        public String sortOpt;        //정렬 옵션
        public String sortOilPrice;

        public void setType(String m_strType) {
            this.type = m_strType;
        }

        /**
         * Writes thirteen lowercase keys, among them posx, posy, curx and cury. Its "type" key has
         * the same name the enclosing request writes, so this later put decides the final value.
         */
        @Override
        public boolean putParams(JSONObject jsonRoot) {
            if (jsonRoot == null) {
                return false;
            }

            try {
                jsonRoot.put("depth", depth);
                jsonRoot.put("type", type);
                jsonRoot.put("id", id);
                jsonRoot.put("posx", posX);
                jsonRoot.put("posy", posY);
                jsonRoot.put("admcode", admCode);
                jsonRoot.put("keyword", keyword);
                jsonRoot.put("catecode", cateCode);
                jsonRoot.put("radius", radius);
                jsonRoot.put("curx", curX);
                jsonRoot.put("cury", curY);
                jsonRoot.put("sortopt", sortOpt);
                jsonRoot.put("sortoilprice", sortOilPrice);
                return true;
            } catch (JSONException e) {
                return false;
            }
        }

        public String getDepth() {
            return depth;
        }

        public void setDepth(String m_strDepth) {
            this.depth = m_strDepth;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public void setId(String m_strId) {
            this.id = m_strId;
        }

        public String getPosX() {
            return posX;
        }

        public void setPosX(String m_strPosX) {
            this.posX = m_strPosX;
        }

        public String getPosY() {
            return posY;
        }

        public void setPosY(String m_strPosY) {
            this.posY = m_strPosY;
        }

        public String getAdmCode() {
            return admCode;
        }

        public void setAdmCode(String m_strAdmCode) {
            this.admCode = m_strAdmCode;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String m_strKeyword) {
            this.keyword = m_strKeyword;
        }

        public String getCateCode() {
            return cateCode;
        }

        public void setCateCode(String m_strCateCode) {
            this.cateCode = m_strCateCode;
        }

        public String getRadius() {
            return radius;
        }

        public void setRadius(String m_strRadius) {
            this.radius = m_strRadius;
        }

        public String getCurX() {
            return curX;
        }

        public void setCurX(String m_strCurX) {
            this.curX = m_strCurX;
        }

        public String getCurY() {
            return curY;
        }

        public void setCurY(String m_strCurY) {
            this.curY = m_strCurY;
        }

        public String getSortOpt() {
            return sortOpt;
        }

        public void setSortOpt(String m_strSortOpt) {
            this.sortOpt = m_strSortOpt;
        }

        public String getSortOilPrice() {
            return sortOilPrice;
        }

        public void setSortOilPrice(String m_strSortOilPrice) {
            this.sortOilPrice = m_strSortOilPrice;
        }
    }
}
