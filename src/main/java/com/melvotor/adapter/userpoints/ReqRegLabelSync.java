/*
 * Builds the JSON body for a label sync request. Setters fill the six @Expose fields, and
 * makeParam serializes just those with Gson, each under its field name. The no-argument
 * constructor targets APP_NAVI_REG_POINT_SYNC with POST. The other constructors take the path or
 * method and fill in the SSL flag, host and port from ServerSelector before calling ReqBase.
 */
package com.melvotor.adapter.userpoints;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.adapter.userpoints.data.LabelInfo;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqRegLabelSync extends ReqBase implements IParamHttp, NaviObj {

    @Expose
    String kakaoid;
    @Expose
    String memberid;
    @Expose
    String type;
    /**
     * ts is kept as a string and sent as given, with no format check.
     */
    @Expose
    String ts;
    /**
     * Both lists are sent as JSON arrays of LabelInfo; a null list is left out of the body rather
     * than sent as null.
     */
    @Expose
    ArrayList<LabelInfo> data;
    @Expose
    ArrayList<LabelInfo> newdata;

    public ReqRegLabelSync() {
        this(ApiUrl.APP_NAVI_REG_POINT_SYNC, "POST");
    }

    public ReqRegLabelSync(String path) {
        this(path, "POST");
    }

    public ReqRegLabelSync(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path,
                ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqRegLabelSync(String svrSSL, String svrUrl, String apiUrl, int port, String method) {
        super(svrSSL, svrUrl, apiUrl, port, method);
    }

    public void setKakaoid(String kakaoid) {
        this.kakaoid = kakaoid;
    }

    /**
     * Writes the field that is sent under the key memberid.
     */
    public void setMemeberid(String memeberid) {
        this.memberid = memeberid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setData(ArrayList<LabelInfo> items) {
        this.data = items;
    }

    public void setNewdata(ArrayList<LabelInfo> items) {
        this.newdata = items;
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
