/*
 * Request for the preference-route list: makeParam builds the JSON body and getRequestHeader
 * returns the base request's headers unchanged.
 */
package com.melvotor.adapter.route;

import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

/**
 * 취향경로 요청 리스트를 요청하기 위한 Request
 *
 */
public class ReqRouteList extends ReqBase implements IParamHttp, NaviObj{

    @Override
    public String makeParam() {
        // Only fields marked @Expose, inherited ones included, are written to the JSON.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }
}
