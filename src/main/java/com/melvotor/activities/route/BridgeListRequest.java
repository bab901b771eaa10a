/*
 * Builds a POST request to APP_BRIDGE_LIST. Its body is a JSONObject filled by the inherited
 * makeParam(JSONObject). Constructors without server details take the SSL setting, URL and port
 * from ServerSelector. The headers are the inherited ones.
 */
package com.melvotor.activities.route;

import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class BridgeListRequest extends ApiRequest implements IParamHttp {

    public BridgeListRequest() {
        this(ApiUrl.APP_BRIDGE_LIST, "POST");
    }

    public BridgeListRequest(String uri) {
        this(uri, "POST");
    }

    /**
     * The server values are read from ServerSelector once, here, and passed to the base
     * constructor with the caller's path and method.
     */
    public BridgeListRequest(String uri, String requestMethod) {
        this(ServerSelector.getInstance().getSvrSSL()
                , ServerSelector.getInstance().getSvrURL()
                , uri
                , ServerSelector.getInstance().getSvrPort()
                , requestMethod);
    }

    public BridgeListRequest(String ssl, String svrUrl, String requestUri, int port, String requestMethod) {
        super(ssl, svrUrl, requestUri, port, requestMethod);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    /**
     * The inherited makeParam(JSONObject) fills jObj. If it returns false this method returns null
     * instead of a body. Otherwise the object's text is returned, which is "{}" when nothing was
     * added.
     */
    @Override
    public String makeParam() {
        JSONObject jObj = new JSONObject();
        if (!makeParam(jObj)) {
            return null;
        }

        return jObj.toString();
    }
}
