/*
 * Builds the request that saves the ad-consent status. Each constructor falls through to the
 * five-argument one, which takes protocol, host and port from the ServerSelector singleton and
 * defaults to POST on the clause-option save path. makeParam first lets the base class fill a JSON
 * object, then adds ad_status.
 */
package com.melvotor.adapter.setting;

import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//사용자 개인정보 보호 및 수집/이용 동의정책
public class ReqAdStatus extends ApiRequest implements IParamHttp {

    /**
     * Stays null until setAdStatus is called, after which it is only ever "1" or "0".
     */
    private String ad_status; // 1:동의, 0:미동의

    public ReqAdStatus() {
        this(ApiUrl.APP_CLAUSE_OPTION_CLAUSE_SAVE, "POST");
    }

    public ReqAdStatus(String svc) {
        this(svc, "POST");
    }

    public ReqAdStatus(String svc, String methodType) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
                svc, ServerSelector.getInstance().getSvrPort(), methodType);
    }

    public ReqAdStatus(String protocol, String server, String file, int port, String methodType) {
        super(protocol, server, file, port, methodType);
    }

    @Override
    public void clear() {
        super.clear();
    }

    public String getAdStatus() {
        return ad_status;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        JSONObject obj = new JSONObject();

        // When the base class reports failure, the whole body is null and ad_status is never
        // added.
        if (!makeParam(obj)) {
            return null;
        }

        try {
           // If setAdStatus was never called, the value is null, and org.json's put then drops the
           // key instead of writing it.
           obj.put("ad_status", getAdStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public void setAdStatus(boolean ad_status) {
        this.ad_status = ad_status ? "1" : "0" ;
    }
}
