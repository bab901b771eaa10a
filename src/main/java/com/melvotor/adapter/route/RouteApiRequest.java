package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.module.IParamHttp;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class RouteApiRequest extends ApiRequest implements IParamHttp {

    public RouteApiRequest(URL url) {
        super(url);
    }

    public RouteApiRequest(String url) throws MalformedURLException {
        super(new URL(url));
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        // This request supplies no parameter string.
        return null;
    }

    /**
     * Percent-encodes the request path (host and scheme are held apart), keeping its "/"
     * separators; a space becomes %20. A second call would encode the % signs again. An encoding
     * failure is only logged and leaves the URL unchanged.
     */
    public void encodeApiUrl() {
        try {
            String url = getRequestURL();
            setRequestURL(URLEncoder.encode(getRequestURL(), "UTF-8").replace("+", "%20").replace("%2F", "/"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
