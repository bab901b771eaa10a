/*
 * Builds the request that sends a list of recent-position entries to the insert endpoint. The
 * constructors chain down to the five-argument one, reading any missing SSL flag, host and port
 * from the ServerSelector singleton and defaulting the method to "POST". Entries are appended with
 * addLatelyPoiList, and makeParam turns the exposed fields into the JSON body.
 */
package com.melvotor.adapter.recentpositions.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqLatelyPoiListInsert extends ReqBase implements IParamHttp, NaviObj {

    /**
     * Stays null until the first add; Gson skips null fields by default, so a request with no
     * entries carries no lately_poi_list key.
     */
    @Expose
    ArrayList<LatelyPoiObj> lately_poi_list;

    public ReqLatelyPoiListInsert() {
        this(ApiUrl.LATELY_POI_LIST_INSERT, "POST");
    }

    public ReqLatelyPoiListInsert(String servID) {
        this(servID, "POST");
    }

    /**
     * Server values are read once here, so a later server switch does not affect an already-built
     * request.
     */
    public ReqLatelyPoiListInsert(String servID, String method) {
        this(
                ServerSelector.getInstance().getSvrSSL(),
                ServerSelector.getInstance().getSvrURL(),
                servID,
                ServerSelector.getInstance().getSvrPort(),
                method
        );
    }
    public ReqLatelyPoiListInsert(String ssl, String host, String servID, int port, String method) {
        super(ssl, host, servID,port,method);
    }

    /**
     * No duplicate or null check is made; each call appends the given object as-is.
     */
    public void addLatelyPoiList(LatelyPoiObj obj){
        if(lately_poi_list == null){
            lately_poi_list = new ArrayList<>();
        }
        lately_poi_list.add(obj);
    }

    @Override
    public String makeParam() {
        // Inherited fields are serialized too, but only those marked @Expose.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }
}
