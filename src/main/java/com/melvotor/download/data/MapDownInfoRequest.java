/*
 * Builds the request for map download info. The constructors chain down to ServerSelector's SSL,
 * host and port, with ApiUrl.APP_MAP_DOWN_INFO as the default path and POST as the default method.
 * The body holds only the two @Expose version fields.
 */
package com.melvotor.download.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class MapDownInfoRequest extends ApiRequest implements IParamHttp {

    /**
     * Defaults to an empty string rather than null, so Gson still writes the key when no version
     * is set.
     */
    @Expose
    private String smr_ver = "";
    @Expose
    private String smdc_ver = "";

    public MapDownInfoRequest() {
        this(ApiUrl.APP_MAP_DOWN_INFO);
    }

    public MapDownInfoRequest(String path) {
        this(path, "POST");
    }

    /**
     * Reads the server settings once, at construction, so a later server change does not affect an
     * existing request.
     */
    public MapDownInfoRequest(String path, String method) {
        this(   ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path,
                ServerSelector.getInstance().getSvrPort(),
                method);
    }

    public MapDownInfoRequest(String ssl, String url, String routePrefix, int port, String method) {
        super(ssl, url, routePrefix, port, method);
    }


    /**
     * Delegates to ApiRequest, so smr_ver and smdc_ver keep their values.
     */
    @Override
    public void clear() {
        super.clear();
    }

    public void setSmdc_ver(String smdc_ver) {
        this.smdc_ver = smdc_ver;
    }
    public void setSmr_ver(String smr_ver) {
        this.smr_ver = smr_ver;
    }
    public String getSmdc_ver() {
        return smdc_ver;
    }
    public String getSmr_ver() {
        return smr_ver;
    }



    //Implements IParamHttp
    @Override
    public String makeParam() {
        // Fields without @Expose, including everything inherited, are skipped. With smr_ver "1"
        // and smdc_ver unset, the output is a JSON object with smr_ver "1" and smdc_ver "".
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }





}
