/*
 * Builds the JSON request for CCTV info: a caller sets the list of strings, then makeParam gives
 * the body and getRequestHeader the headers. Constructors chain down to ReqBase, filling in POST
 * and ServerSelector's SSL flag, host and port when not given.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqCctvInfo extends ReqBase implements IParamHttp, NaviObj {

    /**
     * Sent under the key cctvList; when null it is left out, since this Gson builder does not
     * serialize nulls.
     */
    @Expose
    ArrayList<String> cctvList;

    public ReqCctvInfo() {
        this(ApiUrl.APP_CCTV_INFO, "POST");
    }

    public ReqCctvInfo(String path) {
        this(path, "POST");
    }

    public ReqCctvInfo(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqCctvInfo(String svrSSL, String svrUrl, String apiUrl, int port, String method) {
        super(svrSSL, svrUrl, apiUrl, port, method);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made to it before makeParam
     * show up in the body.
     */
    public void setCctvList(ArrayList<String> cctvList) {
        this.cctvList = cctvList;
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = gson.toJson(this);
        return json;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        HashMap<String, String> lists = getHeaders();
        return lists;
    }
}
