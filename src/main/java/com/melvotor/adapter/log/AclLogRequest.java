/*
 * Builds the POST body for the ACL log upload by serializing the request itself with Gson. Only
 * @Expose fields are written, so the JSON carries aclData plus the six location coordinates
 * inherited from LocationRequest2, which makeParam fills first. Constructors that are not given a
 * server use the protocol, host and port that ServerSelector reports at construction time.
 */
package com.melvotor.adapter.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class AclLogRequest extends LocationRequest2 implements IParamHttp {

    public interface ParamProvider {
        public boolean getParams(JSONObject json);
    }

    @Expose String aclData;

    public AclLogRequest() {
        this(ApiUrl.APP_AIR_USER_AI_LOG, "POST");
    }

    public AclLogRequest(String path) {
        this(path, "POST");
    }

    public AclLogRequest(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path,
                ServerSelector.getInstance().getSvrPort(),
                method);
    }

    public AclLogRequest(String pro, String url, String path, int port, String method) {
        super(pro, url, path, port, method);

    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        readHomeFavorite();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this);
    }

    public void setAclData( String data ) {
        aclData = data;
    }


}
