/*
 * Sends an AI log as a JSON POST. setAclData stores the payload string, and makeParam serializes
 * the instance with Gson, keeping only @Expose fields, including the coordinate fields inherited
 * from ReqLogBase. Those coordinates appear only if they were filled beforehand, since makeParam
 * does not call readHomeFavorite and Gson omits null fields by default.
 */
package com.melvotor.adapter.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import org.json.JSONObject;

import java.util.HashMap;

public class ReqUploadAILog
        extends ReqLogBase
        implements IParamHttp {

    @Expose
    String aclData;

    /**
     * Defaults to POST, with the server settings read from ServerSelector at construction.
     */
    public ReqUploadAILog() {
        this(ApiUrl.APP_AIR_USER_AI_LOG, "POST");
    }

    public ReqUploadAILog(String api) {
        this(api, "POST");
    }

    public ReqUploadAILog(String api, String Mode) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), api,
                ServerSelector.getInstance().getSvrPort(), Mode);
    }

    public ReqUploadAILog(String use_ssl, String url, String api, int port, String mode) {
        super(use_ssl, url, api, port, mode);
    }

    @Override
    public String makeParam() {
        // serialize only the @Expose fields
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    public void setAclData(String AclData){
        this.aclData = AclData;
    }

    public interface ILogParam {
        boolean getParams(JSONObject root);
    }
}
