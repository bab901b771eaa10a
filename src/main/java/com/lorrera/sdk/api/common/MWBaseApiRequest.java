/*
 * Holds the shared state and send logic for the SDK's HTTP API requests. A subclass passes the URL
 * to the constructor and fills context, params, logName and optionally headers. It then stores a
 * callback and calls fetch. fetch adds default headers and SDK metadata, sends the call
 * asynchronously through FenneraHttpService and OkHttp, and routes the result to handleResponse or
 * handleFailure. Those two turn a reply into one callback call: onSuccess with the body text for a
 * 2xx reply, or onFailure with an IOException otherwise.
 */
package com.lorrera.sdk.api.common;

import android.content.Context;
import android.os.Build;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.lorrera.manager.LogPrint;
import com.lorrera.manager.FenneraHttpService;
import com.lorrera.sdk.CommonUtils;
import com.lorrera.sdk.api.callbacks.LorreRaApiCallback;

import java.io.IOException;
import java.util.Map;

public abstract class MWBaseApiRequest {

    protected Context  context;
    /**
     * Subclasses set this in execute before calling fetch; if it is null, the reply is still read
     * and logged but no one is notified.
     */
    protected LorreRaApiCallback callback;

    protected final String url;
    protected Map<String, String> params = null;
    protected Map<String, String> headers = null;
    protected String logName;
    /**
     * Only the PUT, PUT_JSON and POST paths pass sessionId, and it stays empty unless a subclass
     * assigns it.
     */
    protected String sessionId = "";

    public MWBaseApiRequest(String url) {
        this.url = url;
    }

    public enum HttpMethod {
        GET,
        PUT,
        POST,
        PUT_JSON,
    }

    public void fetch(final HttpMethod method) {
        // The params are logged here, before the SDK fields below are added to them.
        LogPrint.w("[Request Send]\n" + "Request URL : " + url + "\nRequest Params : " + params);

        final Callback FenneraHttpCallback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try{
                    handleResponse(response);
                } catch (IOException e) {
                    handleFailure(e);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e);
            }
        };

        // Default headers are built from the context only when a subclass left headers null.
        // Custom headers therefore replace the defaults entirely, and a second fetch on the same
        // object reuses the first set.
        if (headers == null) {
            headers = CommonUtils.setAGHeaders(context);
        }

        // The SDK fields are written into the request's own map on every fetch, overwriting
        // same-named entries. A request with null params, such as the current-time one, sends none
        // of them.
        if(params != null) {
            params.put("mobwithsdk_sdkVer", "1.0.71");
            params.put("mobwithsdk_appVer", CommonUtils.getAppVersion(context));
            params.put("mobwithsdk_osType", "Android");
            params.put("mobwithsdk_osVer", String.valueOf(android.os.Build.VERSION.RELEASE));
            params.put("mobwithsdk_androidApi", String.valueOf(android.os.Build.VERSION.SDK_INT));
        }

        Call FenneraHttpCall;

        // Each method maps to its own FenneraHttpService call; PUT_JSON and POST also pass a json
        // format marker.
        if (method == HttpMethod.GET) {
            FenneraHttpCall = FenneraHttpService.get(context, url, params, headers);
        } else if (method == HttpMethod.PUT) {
            FenneraHttpCall = FenneraHttpService.put(context, url, params, sessionId, headers);
        } else if (method == HttpMethod.PUT_JSON) {
            FenneraHttpCall = FenneraHttpService.put(context, url, params, sessionId, "json", headers);
        } else if (method == HttpMethod.POST) {
            FenneraHttpCall = FenneraHttpService.post(context, url, params, "json", sessionId, headers);
        } else {
            // A null method also lands here and returns without sending anything or calling the
            // callback.
            return;
        }
        // enqueue is asynchronous, so fetch returns before the reply arrives and the callbacks run
        // on an OkHttp worker thread, not the Android main thread.
        FenneraHttpCall.enqueue(FenneraHttpCallback);
    }

    private void handleResponse(Response response) throws IOException {
        final String responseString;
        if (response.body() != null) {
            // string() reads and closes the whole body and can be called only once. An IOException
            // while reading is caught in onResponse and turned into a failure.
            responseString = response.body().string();
        } else {
            responseString = "Error in APIz";
        }
        // isSuccessful covers codes 200 to 299. Any other code, for example 404, becomes an
        // IOException whose message is the response body, or the placeholder text when there is no
        // body.
        if (response.isSuccessful()) {
            LogPrint.w("[Request Success]\nSuccess in " + logName + "\nRequest URL : " + url + "\nRequest Params ------------------\n" + (params == null ? "" : params.toString()) + "\nResponse Data ------------------\n" + responseString +"\n--------------------------------");
            if(callback != null) {
                callback.onSuccess(responseString);
            }

        } else {
            handleFailure(new IOException(responseString));
        }
    }

    private void handleFailure(IOException error) {
        LogPrint.w("[Request Error]\nFail in " + logName + "\nRequest URL : " + url + "\nRequest Params ------------------\n" + (params == null ? "" : params.toString()) + "\nError Messages ------------------\n" + error.getLocalizedMessage() +"\n--------------------------------");
        if(callback != null) {
            callback.onFailure(error);
        }
    }

}
