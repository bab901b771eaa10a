/*
 * Shared base for the point-registration requests: it forwards server and path settings to
 * ReqBase, writes only @Expose fields as the JSON body and returns ReqBase's headers. The
 * subclasses in this package override makeParam.
 */
package com.melvotor.adapter.newuserpoint.base;

import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqRegPointBase extends ReqBase implements IParamHttp, NaviObj {
    public ReqRegPointBase(String svrSSL, String svrURL, String uri, int port, String method) {
        super(svrSSL, svrURL, uri, port, method);
    }

    @Override
    public String makeParam() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }
}
