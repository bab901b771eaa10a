/*
 * Builds a POST request to DRIVE_HISTORY_DELETE whose JSON body lists what to delete. The body can
 * carry three string lists: record ids, months and days. Each list is set through its own setter,
 * and any list left null is left out of the body. Constructors resolve the server from
 * ServerSelector the same way as the other requests in this package, and makeParam serializes only
 * the @Expose fields.
 */
package com.melvotor.activities.mymenu.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class DriveHistoryDeleteRequest extends ApiRequest implements Marker, IParamHttp {
    /**
     * The JSON keys are the field names as written: reg_ids, date_months and date_days. Gson
     * applies no naming policy here.
     */
    @Expose
    ArrayList<String> reg_ids;

    @Expose
    ArrayList<String> date_months;

    @Expose
    ArrayList<String> date_days;


    public DriveHistoryDeleteRequest() {
        this(ApiUrl.DRIVE_HISTORY_DELETE, "POST");
    }

    public DriveHistoryDeleteRequest(String uri) {
        this(uri, "POST");
    }

    public DriveHistoryDeleteRequest(String uri, String requestMethod) {
        this(ServerSelector.getInstance().getSvrSSL()
                , ServerSelector.getInstance().getSvrURL()
                , uri, ServerSelector.getInstance().getSvrPort(), requestMethod);
    }

    public DriveHistoryDeleteRequest(String ssl, String svrUrl, String requestUri, int port, String requestMethod) {
        super(ssl, svrUrl, requestUri, port, requestMethod);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // Gson serializes the lists as they are at the moment of this call. Setting reg_ids to
        // ["a","b"] and leaving the other two null gives {"reg_ids":["a","b"]}.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    /**
     * Stores the caller's list reference without copying it. Changes the caller makes to that list
     * before makeParam runs therefore show up in the body. The same holds for the other two
     * setters.
     */
    public void setRegIds(ArrayList<String> reg_ids){
        this.reg_ids = reg_ids;
    }

    public void setDateMonths(ArrayList<String> date_months){
        this.date_months = date_months;
    }

    public void setDateDays(ArrayList<String> date_days){
        this.date_days = date_days;
    }
}
