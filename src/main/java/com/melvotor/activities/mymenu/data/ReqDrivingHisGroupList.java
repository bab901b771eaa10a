/*
 * Requests driving history grouped by a type value, posted to the group-list path. Like the
 * sibling requests, its constructors fall back to POST and the ServerSelector server. makeParam
 * emits only the exposed type field as JSON.
 */
package com.melvotor.activities.mymenu.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqDrivingHisGroupList extends ReqBase implements IParamHttp, NaviObj {

    /**
     * No value is checked here, so whatever string setType receives is sent as is.
     */
    @Expose
    String type;

    public ReqDrivingHisGroupList() {
        this(ApiUrl.DRIVE_HISTORY_GROUP_LIST, "POST");
    }

    public ReqDrivingHisGroupList(String path) {
        this(path, "POST");

    }

    public ReqDrivingHisGroupList(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqDrivingHisGroupList(String ssl, String svrUrl, String path, int port,
            String method) {
        super(ssl, svrUrl, path, port, method);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String makeParam() {
        // A null type is dropped from the JSON rather than being sent as a null value.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

}
