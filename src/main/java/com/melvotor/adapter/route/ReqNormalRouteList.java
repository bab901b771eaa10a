/*
 * Normal route-plan request that extends ReqRouteCommon with search and option fields and
 * serializes itself to JSON in makeParam. The no-argument constructor targets
 * ApiUrl.APP_NORMAL_ROUTEPLAN, and the other constructor takes any URL.
 */
package com.melvotor.adapter.route;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqNormalRouteList extends ReqRouteCommon implements IParamHttp, NaviObj {
    /**
     * String fields start as empty strings rather than null, so Gson writes them as "" even when
     * they are never set.
     */
    @Expose
    String searchOption2 = "";
    @Expose
    String searchString = "";
    @Expose
    Integer inMethod = RouteCodes.SearchSource.UNDEF.getNum();
    @Expose
    String routeOpt_sub = "";
    @Expose
    String routeOpt_sub_name = "";
    @Expose
    String curPosType = "";

    /**
     * After the parent constructor runs, fills any start, end and via-list fields that are still
     * null. They then serialize as an object or an empty list instead of being dropped, and
     * callers can use them without null checks.
     */
    public ReqNormalRouteList(String requestURL) {
        super(requestURL);
        if (startloc == null) {
            startloc = new ReqLocInfo();
        }
        if (endloc == null) {
            endloc = new ReqLocInfo();
        }
        if (vialocList == null) {
            vialocList = new ArrayList<ReqLocInfo>();
        }
    }

    public ReqNormalRouteList() {
        this(ApiUrl.APP_NORMAL_ROUTEPLAN);
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String requestJson = gson.toJson(this);
        return requestJson;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    public String getSearchOption2() {
        return searchOption2;
    }

    public void setSearchOption2(String searchOption2) {
        this.searchOption2 = searchOption2;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public int getInMethod() {
        return inMethod;
    }

    /**
     * A value of -1 is ignored and keeps the previous value, which starts as the UNDEF source
     * number.
     */
    public void setInMethod(int inMethod) {
        if (inMethod == -1)
            return;
        this.inMethod = inMethod;
    }

    public String getRouteOpt_sub() {
        return routeOpt_sub;
    }

    public void setRouteOpt_sub(String routeOpt_sub) {
        this.routeOpt_sub = routeOpt_sub;
    }

    public String getRouteOpt_sub_name() {
        return routeOpt_sub_name;
    }

    public void setRouteOpt_sub_name(String routeOpt_sub_name) {
        this.routeOpt_sub_name = routeOpt_sub_name;
    }

    public String getCurPosType() {
        return curPosType;
    }

    public void setCurPosType(String curPosType) {
        this.curPosType = curPosType;
    }
}
