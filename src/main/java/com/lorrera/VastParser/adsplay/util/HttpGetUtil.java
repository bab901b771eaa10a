/*
 * Performs blocking HTTP GETs with OkHttp and returns the response body as a string, turning every
 * failure into an empty string. get hands the body back to its caller, while sendRequest logs the
 * URL and the body and then discards them.
 */
package com.lorrera.VastParser.adsplay.util;

import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.lorrera.manager.LogPrint;

public class HttpGetUtil {
    public static class HttpGetRequest {
        public String url;
        /**
         * Each helper call creates a new request object, and each request object builds its own
         * client.
         */
        public OkHttpClient client = new OkHttpClient();

        public HttpGetRequest(String url) {
            this.url = url;
        }

        /**
         * Blocks the calling thread, so it must run off the Android main thread; VastClient calls
         * it only from its executor. Any failure, including a malformed URL, is logged and
         * returned as an empty string, so callers cannot tell a failure from an empty body.
         */
        public String execute2() {
            try {
                Request aRequest = new Request.Builder()
                        .url(this.url)
                        .build();
                return this.client.newCall(aRequest).execute().body().string();
            } catch (Exception e) {
                LogPrint.e("VAST", "HttpGetUtil run() Exception : " + e.getMessage());
            }

            return "";
        }

    }

    public static String get(String url) {
        HttpGetRequest aAsync = new HttpGetRequest(url);
        return aAsync.execute2();
    }

    public static void sendRequest(String url) {
        HttpGetRequest aAsync = new HttpGetRequest(url);
        String resultVal = aAsync.execute2();
        Log.d("VAST", "Send[Request]---------------------------------\n" + url + "\n----------------------------------\n");
        Log.d("VAST", "Send[Result]----------------------------------\n : " + resultVal +"\n----------------------------------\n");
    }
}
