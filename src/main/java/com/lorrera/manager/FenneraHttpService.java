/*
 * Each public method builds a Request, passes it through addHeaders and wraps it in a call on the
 * one shared client, with makeBody choosing the body for PUT and POST. Nothing is sent here, so
 * the caller decides between execute and enqueue and on which thread.
 */
package com.lorrera.manager;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The SDK's HTTP calls: GET with the params in the query, PUT and POST with them as a form or, for
 * "json", as a JSON object. A non-empty sessionId goes along as the "sessionId" header. The calls
 * are returned unsent.
 */
public final class FenneraHttpService {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all calls, so they share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static Call get(Context context, String url, Map<String, String> params) {
        return get(context, url, params, null);
    }

    public static Call get(Context context, String url, Map<String, String> params, Map<String, String> headers) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not an http or https
        // URL; the builder encodes the query parameters.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        // GET never sends a session header, because the empty sessionId makes addHeaders skip it.
        addHeaders(builder, headers, "");
        return client.newCall(builder.build());
    }

    public static Call put(Context context, String url, Map<String, String> params, String sessionId, Map<String, String> headers) {
        // An empty body type means a form body.
        return put(context, url, params, sessionId, "", headers);
    }

    public static Call put(Context context, String url, Map<String, String> params, String sessionId, String bodyType, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).put(makeBody(params, bodyType));
        addHeaders(builder, headers, sessionId);
        return client.newCall(builder.build());
    }

    public static Call post(Context context, String url, Map<String, String> params, String bodyType, String sessionId, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url).post(makeBody(params, bodyType));
        addHeaders(builder, headers, sessionId);
        return client.newCall(builder.build());
    }

    private static RequestBody makeBody(Map<String, String> params, String bodyType) {
        if ("json".equals(bodyType)) {
            JSONObject json = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    try {
                        // With Android's JSONObject, a null value removes the key, so it is left
                        // out of the JSON, while the form branch sends it as "". A null key throws
                        // and is only logged.
                        json.put(param.getKey(), param.getValue());
                    } catch (Exception e) {
                        LogPrint.e("makeBody : " + e.getMessage());
                    }
                }
            }
            // Every value goes out as a JSON string, e.g. {"count":"3"}, not as a number.
            return RequestBody.create(json.toString(), JSON);
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        return form.build();
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers, String sessionId) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    // header replaces any earlier value of the same name; entries with a null key
                    // or value are dropped.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        if (sessionId != null && !sessionId.isEmpty()) {
            // This is set after the caller's headers, so it overrides a "sessionId" the caller
            // passed.
            builder.header("sessionId", sessionId);
        }
    }
}
