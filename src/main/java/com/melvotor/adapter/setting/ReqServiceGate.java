/*
 * Builds the service-gate request, whose JSON body carries the registration id, channel and a set
 * of version strings. Callers fill the fields through setters, and makeParam serializes the
 * @Expose fields with Gson, using the field names as keys. Construction follows the same chain as
 * the other requests: protocol, host and port come from ServerSelector, and POST is the default
 * method.
 */
package com.melvotor.adapter.setting;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqServiceGate extends ApiRequest implements IParamHttp {

    /**
     * Each field is serialized under its own name, for example "reg_id" or "clause_ver", and is
     * left out of the body while null.
     */
    @Expose private String reg_id;
    @Expose private String app_ver;
    @Expose private String smr_ver;
    @Expose private String smdc_ver;
    @Expose private String gp_ver;
    @Expose private String clause_ver;
    @Expose private String channel;


    /**
     * Delegates to the one-argument constructor rather than naming "POST" here, so the default
     * method still ends up as POST.
     */
    public ReqServiceGate() {
        this(ApiUrl.APP_SERVICEGATE);
    }

    public ReqServiceGate(String svc) {
        this(svc, "POST");
    }

    public ReqServiceGate(String svc, String methodType) {
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
             svc, ServerSelector.getInstance().getSvrPort(), methodType);
    }

    public ReqServiceGate(String protocol, String server, String file, int port, String methodType) {
        super(protocol, server, file, port, methodType);
    }

    public String getApp_ver() {
        return app_ver;
    }

    public String getChannel() {
        return channel;
    }

    public String getClause_ver() {
        return clause_ver;
    }

    public String getGp_ver() {
        return gp_ver;
    }

    public String getReg_id() {
        return reg_id;
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        // Uses the base class's headers unchanged, the same as ReqAdStatus and ReqSaveConfig.
        return super.getHeaders();
    }

    public String getSmdc_ver() {
        return smdc_ver;
    }

    public String getSmr_ver() {
        return smr_ver;
    }

    @Override
    public String makeParam() {
        // No base-class parameters are merged, so the body contains only these seven fields, minus
        // any that are null. For example, with only reg_id="r1" and channel="c" set, it is
        // {"reg_id":"r1","channel":"c"}.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClause_ver(String clause_ver) {
        this.clause_ver = clause_ver;
    }

    public void setGp_ver(String gp_ver) {
        this.gp_ver = gp_ver;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }

    public void setSmdc_ver(String smdc_ver) {
        this.smdc_ver = smdc_ver;
    }

    public void setSmr_ver(String smr_ver) {
        this.smr_ver = smr_ver;
    }

    /**
     * Unlike makeParam, this lists all seven fields, and prints an unset one as 'null', so the
     * text can show fields that the JSON body omits.
     */
    @Override
    public String toString() {
        return "ReqServiceGate{" +
                "reg_id='" + reg_id + '\'' +
                ", app_ver='" + app_ver + '\'' +
                ", smr_ver='" + smr_ver + '\'' +
                ", smdc_ver='" + smdc_ver + '\'' +
                ", gp_ver='" + gp_ver + '\'' +
                ", clause_ver='" + clause_ver + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
