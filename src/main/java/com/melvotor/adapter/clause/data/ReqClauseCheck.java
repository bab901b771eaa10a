/*
 * Request for the clause-check call, carrying no fields of its own. The no-argument constructor
 * targets the clause-check path with POST and the server settings from ServerSelector, and passes
 * an extra false flag to ReqBase.
 */
package com.melvotor.adapter.clause.data;

import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class ReqClauseCheck extends ReqBase implements IParamHttp {
    public ReqClauseCheck() {
        this(ApiUrl.APP_CLAUSE_CHECK, "POST");
    }

    public ReqClauseCheck(String path) {
        this(path, "POST");
    }

    public ReqClauseCheck(String path, String addition) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path, ServerSelector.getInstance().getSvrPort(), addition);
    }

    public ReqClauseCheck(String ssl, String url, String path, int port, String addition) {
        super(ssl, url, path, port, addition, false);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public String makeParam() {
        JSONObject jobject = new JSONObject();
        // The body is whatever ReqBase writes into the JSONObject; when that step reports false,
        // null is returned instead of a string.
        if (super.makeParam(jobject) == false) {
            return null;
        }

        return jobject.toString();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }
}
