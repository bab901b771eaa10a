/*
 * Fetches a URL's body synchronously through RequestEngine with fixed Referer and Accept-Encoding
 * headers, and returns null when RouteApiRequest rejects the URL as malformed.
 */
package com.melvotor.download;

import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.network.module.RequestEngine;

import java.net.MalformedURLException;

public class ByteDownloader {
    public static byte[] fetchBytes(String url) {
        try {
            RouteApiRequest request = new RouteApiRequest(url);
            request.addHeader("Referer", "navivendor.example");
            request.addHeader("Accept-Encoding", "gzip, deflate");
            return (byte[]) new RequestEngine().requestForByteSync(request, null);
        } catch (MalformedURLException ex) {
            return null;
        }
    }
}
