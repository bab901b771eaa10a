/*
 * Request body for point calls: its values go to ApiRequest's constructor, its headers come from
 * ApiRequest, and makeParam turns the object into JSON.
 */
package com.melvotor.adapter.newuserpoint.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class UserPointRequest extends ApiRequest implements IParamHttp, Marker {
    public UserPointRequest(String controller, String action, String data, int carId, String timeStamp) {
        super(controller, action, data, carId, timeStamp);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // Only fields marked @Expose, here or in ApiRequest, reach the JSON; unmarked fields are
        // skipped.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(this);
    }
}
