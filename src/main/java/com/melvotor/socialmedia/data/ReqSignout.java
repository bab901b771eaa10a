/*
 * Builds the POST body for ApiUrl.SNS_SIGN_OUT by default, carrying a button flag and an SNS type.
 * The constructors chain the path and method into server settings taken from the ServerSelector
 * singleton, then into ReqBase. Only setters are offered, so the values are read back only through
 * makeParam.
 */
package com.melvotor.socialmedia.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqSignout extends ReqBase implements IParamHttp {

    /**
     * Primitive, so it is always written to the JSON, as false unless setButtonFlag was called.
     */
    @Expose
    private boolean buttonFlag;

    @Expose
    private String snsType;

    public ReqSignout() {
        this(ApiUrl.SNS_SIGN_OUT, "POST");
    }

    public ReqSignout(final String apiPath) {
        this(apiPath, "POST");
    }

    public ReqSignout(final String apiPath, final String httpCommand) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), apiPath,
                ServerSelector.getInstance().getSvrPort(), httpCommand);
    }

    public ReqSignout(final String ssl, final String host, final String path, final int port, final String httpCommand) {
        super(ssl, host, path, port, httpCommand);
    }

    @Override
    public String makeParam() {
        // Only fields marked @Expose are serialized; a null snsType is omitted, while buttonFlag
        // always appears.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public void setButtonFlag(boolean buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public void clear() {
        // Delegates entirely to ReqBase; buttonFlag and snsType are not reset here.
        super.clear();
    }
}
