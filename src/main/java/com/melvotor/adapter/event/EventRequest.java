package com.melvotor.adapter.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

/**
 * Request for the app event API. Unless another path is given, it posts to ApiUrl.APP_EVENT.
 */
public class EventRequest extends ApiRequest implements IParamHttp {

    public EventRequest() {
        this(ApiUrl.APP_EVENT, "POST");
    }

    /**
     * Constructor
     *
     * @param path 요청 api 명
     */
    public EventRequest(String path) {
        this(path, "POST");
    }

    /**
     * Constructor
     *
     * @param path   요청 api 명
     * @param method POST or GET
     */
    public EventRequest(String path, String method) {
        // SSL flag, host and port are read from the ServerSelector singleton when the object is
        // built. A later server switch does not affect requests that already exist.
        this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path, ServerSelector.getInstance().getSvrPort(), method);
    }

    /**
     * Constructor
     *
     * @param ssl    SSL
     * @param url    URL
     * @param path   경로
     * @param port   포트
     * @param method 메소드(POST/GET 등)
     */
    public EventRequest(String ssl, String url, String path, int port, String method) {
        super(ssl, url, path, port, method);
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return getHeaders();
    }

    @Override
    public String makeParam() {
            final Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
            return gson.toJson(this);
    }

}
