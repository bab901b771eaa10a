/*
 * Builds the POST body for user event logs. LogAdapter creates one request per event, sets a
 * single event object through its matching setter, and makeParam serializes the request with Gson.
 * Only @Expose fields are written, and Gson drops null fields by default. The body therefore holds
 * the location coordinates from LocationRequest2 plus whichever event objects were set. The server
 * address comes from ServerSelector unless one is passed in.
 */
package com.melvotor.adapter.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.log.data.JsonParams;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class EventLogRequest extends LocationRequest2 implements IParamHttp {

    public interface ParamCallback {
        public boolean getParams(JSONObject json);
    }

    @Expose JsonParams airbot_ask_u;
    @Expose JsonParams maptheme_a;
    @Expose JsonParams airlab_setting_u;
    @Expose JsonParams app_entry_u;
    @Expose JsonParams start_route_u;
    @Expose JsonParams nearby_fav_poi_u;
    @Expose JsonParams arrive_nearby_u;
    @Expose JsonParams goal_notify_u;
    @Expose JsonParams cancel_route_u;
    @Expose JsonParams opt_blackbox_u;
    @Expose JsonParams android_auto_u;
    @Expose JsonParams poi_share_u;

    public EventLogRequest() {
        this(ApiUrl.APP_AIR_USER_EVENT_LOG, "POST");
    }

    public EventLogRequest(String path) {
        this(path, "POST");
    }

    public EventLogRequest(String path, String method) {
        this(ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                path,
                ServerSelector.getInstance().getSvrPort(),
                method);
    }

    public EventLogRequest(String pro, String url, String path, int port, String method) {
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

    public void setAirbotObj( JsonParams obj ) {
        airbot_ask_u = obj;
    }

    public void setAirLabObj( JsonParams obj ) {
        airlab_setting_u = obj;
    }
    public void setAppEntryObj( JsonParams obj ) {
        app_entry_u = obj;
    }
    public void setArriveNearbyObj( JsonParams obj ) {
        arrive_nearby_u = obj;
    }

    public void setAutoObj( JsonParams obj) {
        android_auto_u = obj;
    }

    public void setCancelRouteObj( JsonParams obj ) {
        cancel_route_u = obj;
    }

    /**
     * Stores into nearby_fav_poi_u, so the JSON key does not follow the setter name.
     */
    public void setFivefinObj( JsonParams obj ) {
        nearby_fav_poi_u = obj;
    }
    public void setGoalNotifyObj( JsonParams obj ) {
        goal_notify_u = obj;
    }

    /**
     * maptheme_a is the only event key here that ends in _a rather than _u, so keep that exact
     * spelling when changing it.
     */
    public void setMapThemeObj( JsonParams obj ) {
        maptheme_a = obj;
    }
    public void setOptBlackboxObj( JsonParams obj ) {
        opt_blackbox_u = obj;
    }
    public void setPoiShareObj( JsonParams obj ) {
        poi_share_u = obj;
    }
    public void setStartRouteObj( JsonParams obj ) {
        start_route_u = obj;
    }


}
