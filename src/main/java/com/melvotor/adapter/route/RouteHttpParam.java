/*
 * An ApiRequest that serializes itself to JSON with only its @Expose fields and returns the
 * headers from ApiRequest.getHeaders.
 */
package com.melvotor.adapter.route;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class RouteHttpParam extends ApiRequest implements IParamHttp, Marker {
    @Override
    public String makeParam() {
        // This class declares no fields of its own, so the JSON holds only exposed fields from
        // ApiRequest or a subclass.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

        return gson.toJson(this);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

}
