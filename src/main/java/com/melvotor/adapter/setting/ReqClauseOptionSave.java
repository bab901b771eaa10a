/*
 * Builds a JSON request body that adds an ad_status flag to the fields the base request writes.
 * The shorter constructors default the method to POST and take the protocol, host and port from
 * the ServerSelector singleton.
 */
package com.melvotor.adapter.setting;

import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqClauseOptionSave extends ReqBase implements IParamHttp {
    private String ad_status;

    public ReqClauseOptionSave() {
        this(ApiUrl.APP_CLAUSE_OPTION_CLAUSE_SAVE, "POST");
    }

    public ReqClauseOptionSave(final String path) {
        this(path, "POST");
    }

    public ReqClauseOptionSave(final String path, final String method) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ReqClauseOptionSave(final String ProtoCol, final String URL, final String path, final int Port, final String method) {
        super(ProtoCol, URL, path, Port, method);
    }

    @Override
    public String makeParam() {
        JSONObject jsonParam = new JSONObject();
        // If the base class rejects the parameters, null is returned and ad_status is never added.
        if (!makeParam(jsonParam))
            return null;
        try {
            // A JSONException is only printed, so the body is still returned without ad_status; if
            // setAdStatus was never called, the value passed is null.
            jsonParam.put("ad_status", getAdStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonParam.toString();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }


    public void setAdStatus(boolean on) {
        // The flag is stored as the string "1" or "0", not as a boolean, so the JSON carries a
        // string value.
        this.ad_status = on ? "1" : "0";
    }

    public String getAdStatus() {
        return ad_status;
    }

    @Override
    public void clear() {
        super.clear();
    }

}
