/*
 * Request for one guidance voice clip's metadata, sent to the endpoint given to ReqBase, with a
 * body built from the vid and type fields.
 */
package com.melvotor.adapter.voice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqDirectionVoice extends ReqBase implements IParamHttp {
    @Expose
    String vid;
    @Expose
    String type;

    public ReqDirectionVoice() {
        super(ApiUrl.APP_DIRECTION_VOICE);
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String id) {
        this.vid = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String makeParam() {
        // Only @Expose fields go into the JSON, so vid "1234" and type "1" give
        // {"vid":"1234","type":"1"}; a field left null is omitted by Gson's default settings.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {

        return super.getHeaders();
    }
}
