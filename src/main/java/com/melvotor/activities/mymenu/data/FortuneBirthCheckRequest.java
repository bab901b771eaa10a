/*
 * Builds a POST request to FORTUNE_BIRTH_CHECK whose JSON body carries one birthday string. The
 * shorter constructors chain down to the five-argument one and take the SSL setting, URL and port
 * from ServerSelector at construction. The caller sets birthday, and makeParam then serializes
 * only the @Expose fields. Unlike the other requests here, this one also exposes a getter for its
 * single field.
 */
package com.melvotor.activities.mymenu.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class FortuneBirthCheckRequest extends ApiRequest implements Marker, IParamHttp {

    @Expose
    String birthday;

    public FortuneBirthCheckRequest() {
        this(ApiUrl.FORTUNE_BIRTH_CHECK, "POST");
    }

    public FortuneBirthCheckRequest(String uri) {
        this(uri, "POST");
    }

    public FortuneBirthCheckRequest(String uri, String requestMethod) {
        this(ServerSelector.getInstance().getSvrSSL()
                , ServerSelector.getInstance().getSvrURL()
                , uri, ServerSelector.getInstance().getSvrPort(), requestMethod);
    }

    public FortuneBirthCheckRequest(String ssl, String svrUrl, String requestUri, int port, String requestMethod) {
        super(ssl, svrUrl, requestUri, port, requestMethod);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
        // A new Gson with excludeFieldsWithoutExposeAnnotation is built on each call.
        // setBirthday(b) gives {"birthday":b}.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create().toJson(this);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

}
