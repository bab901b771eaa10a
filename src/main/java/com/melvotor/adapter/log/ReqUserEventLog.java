/*
 * Sends user event records as a JSON POST whose top-level keys are the exposed JsonParams fields.
 * Each setter assigns one event object, and makeParam serializes the instance with Gson. Gson
 * skips null fields by default, so only the events that were set appear, along with any inherited
 * coordinate fields already filled.
 */
package com.melvotor.adapter.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.log.data.JsonParams;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import org.json.JSONObject;

import java.util.HashMap;

public class ReqUserEventLog
        extends ReqLogBase
        implements IParamHttp {

    /**
     * Field names become the JSON keys, so renaming one changes what the server receives.
     */
    @Expose
    JsonParams start_route_u;
    @Expose
    JsonParams cancel_route_u;
    @Expose
    JsonParams arrive_nearby_u;
    @Expose
    JsonParams goal_notify_u;
    @Expose
    JsonParams poi_share_u;
    @Expose
    JsonParams opt_blackbox_u;
    @Expose
    JsonParams app_entry_u;
    @Expose
    JsonParams maptheme_a;

    /**
     * Defaults to POST; the SSL flag, host and port come from ServerSelector when the object is
     * constructed.
     */
    public ReqUserEventLog() {
        this(ApiUrl.APP_AIR_USER_EVENT_LOG, "POST");
    }

    public ReqUserEventLog(String api) {
        this(api, "POST");
    }

    public ReqUserEventLog(String api, String Mode) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(), api,
                ServerSelector.getInstance().getSvrPort(), Mode);
    }

    public ReqUserEventLog(String use_ssl, String url, String api, int port, String mode) {
        super(use_ssl, url, api, port, mode);
    }

    @Override
    public String makeParam() {

        // serialize only the @Expose fields
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        // readHomeFavorite is not called here, so current, home and favorite coordinates are
        // included only if they were set or read before this call.
        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    public void setStartRouteObj(JsonParams obj) {
        start_route_u = obj;
    }

    public void setCancelRouteObj(JsonParams obj) {
        cancel_route_u = obj;
    }

    public void setArriveNearbyObj(JsonParams obj) {
        arrive_nearby_u = obj;
    }

    public void setGoalNotifyObj(JsonParams obj) {
        goal_notify_u = obj;
    }

    public void setPoiShareObj(JsonParams obj) {
        poi_share_u = obj;
    }

    public void setOptBlackboxObj(JsonParams obj) {
        opt_blackbox_u = obj;
    }

    public void setAppEntryObj(JsonParams obj) {
        app_entry_u = obj;
    }

    public void setMapThemeObj(JsonParams obj) {
        maptheme_a = obj;
    }

    public interface ILogParam {
        boolean getParams(JSONObject root);
    }
}
