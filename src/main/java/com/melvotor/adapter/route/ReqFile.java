/*
 * Request wrapper for a URL that sends no parameters; its headers come from ReqBase.
 */
package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.module.IParamHttp;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

public class ReqFile extends ReqBase implements IParamHttp {

    public ReqFile(URL url) {
        super(url);
    }

    public ReqFile(String requestURL) throws MalformedURLException {
        super(new URL(requestURL));
    }

    /**
     * Percent-encodes the whole stored URL as UTF-8, then turns + back into %20 and %2F back into
     * /, so "dir name/a" becomes "dir%20name/a". A second call encodes again and turns %20 into
     * %2520. If encoding fails, the URL is left unchanged.
     */
    public void encodeApiUrl() {

        String encodeRequestURL = null;
        try {
            encodeRequestURL = URLEncoder.encode(getRequestURL(), "UTF-8").replace("+", "%20").replace("%2F", "/");
            setRequestURL(encodeRequestURL);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public HashMap<String, String> getRequestHeader() {
        return super.getHeaders();
    }

    @Override
    public String makeParam() {
        return null;
    }


}
