/*
 * Posts a deletion of driving history, naming what to remove through three exposed string lists:
 * months, days and record ids. Callers fill the lists with the setters before the request is sent,
 * and makeParam writes each non-null list as a JSON array.
 */
package com.melvotor.activities.mymenu.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqDrivingHisDelete extends ReqBase implements IParamHttp, NaviObj {

    /**
     * No naming policy is set on the Gson builder, so the JSON keys match these field names
     * exactly, underscores included.
     */
    @Expose
    ArrayList<String> date_months;
    @Expose
    ArrayList<String> date_days;
    @Expose
    ArrayList<String> reg_ids;

    public ReqDrivingHisDelete() {
        this(ApiUrl.DRIVE_HISTORY_DELETE, "POST");
    }

    public ReqDrivingHisDelete(String path) {
        this(path, "POST");

    }

    public ReqDrivingHisDelete(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqDrivingHisDelete(String ssl, String svrUrl, String path, int port,
            String method) {
        super(ssl, svrUrl, path, port, method);
    }

    /**
     * Keeps the caller's list object itself, so any change made to it before makeParam runs shows
     * up in the body.
     */
    public void setDateMonths(ArrayList<String> date_months) {
        this.date_months = date_months;
    }

    public void setDateDays(ArrayList<String> date_days) {
        this.date_days = date_days;
    }

    public void setRegIds(ArrayList<String> reg_ids) {
        this.reg_ids = reg_ids;
    }

    @Override
    public String makeParam() {
        // A list left null is omitted and an empty list is written as []. For example, setting
        // reg_ids to a single entry "a" and leaving the other two unset yields {"reg_ids":["a"]}.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

}
