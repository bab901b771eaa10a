/*
 * Describes the clause check call: a POST to the clause-check API path on the ServerSelector
 * server, whose body is filled by the inherited makeParam(JSONObject) step.
 */
package com.melvotor.adapter.clause.data;

import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class ClauseCheckRequest extends ApiRequest implements IParamHttp {
    public ClauseCheckRequest() {
        this(ApiUrl.APP_CLAUSE_CHECK, "POST");
    }
    public ClauseCheckRequest(String req) {
        this(req, "POST");
    }

    public ClauseCheckRequest(String req, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), req, ServerSelector.getInstance().getSvrPort(), method);
    }

    public ClauseCheckRequest(String svrSSL, String svrURL, String req, int port, String method) {
        // Unlike ClauseAgreeRequest, this passes an extra false argument to the ApiRequest
        // constructor.
        super(svrSSL, svrURL, req, port, method, false);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        JSONObject jsonObject = new JSONObject();
        // A false return from the fill step makes the whole body null rather than an empty JSON
        // object.
        if(!makeParam(jsonObject)) {
            return null;
        }

        return jsonObject.toString();
    }
}
