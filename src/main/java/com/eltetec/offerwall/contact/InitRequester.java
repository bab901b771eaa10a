/*
 * Sends the user's request params to the init endpoint and passes the outcome to Callback2. The
 * outcome is an InitResult on success, or an ApiError2 when the transport, the JSON or the server
 * reports a failure. A transport failure becomes code 1001 with the network message. A malformed
 * or incomplete response becomes code 1002. A non-zero server code is passed on with the server's
 * msg.
 */
package com.eltetec.offerwall.contact;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRequester extends BaseRequester {
    private static final String TAG = "s1";
    private final Callback2 callback;

    public InitRequester(Context context, Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
        void onSuccess(InitResult result);

        void onFailure(ApiError2 error);
    }

    public void requestInit(Context context, UserInfo userInfo) {
        HttpClient httpClient = new HttpClient();
        // The server base url can be replaced through a JVM system property; "/new/init.pin" is
        // appended to either value.
        String INIT_URL = System.getProperty("melvotor.server", "https://sdkapi.offerwall.example") + "/new/init.pin";

        httpClient.request(INIT_URL, userInfo.getRequestParams(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                parseResponse(context, result);
            }

            @Override
            public void onFailure(int code, String message) {
                // The HTTP code and message are dropped; every transport failure is reported the
                // same way.
                callback.onFailure(new ApiError2(context, ApiError2.CODE_1001));
            }
        });
    }

    private void parseResponse(Context context, String response) {
        try {
            Logger.log(TAG, response);
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // Only code 0 counts as success. getString throws JSONException for a missing key, so
            // a response lacking any of the five fields becomes a 1002 failure instead of a
            // partial result.
            if (code == 0) {
                InitResult result = new InitResult();
                result.setColorFlag(jsonObject.getString("color_flag"));
                result.setTopTitle(jsonObject.getString("top_title"));
                result.setPointUnit(jsonObject.getString("point_unit"));
                // The match is exact and case-sensitive, so "y", "N" or an empty value all give
                // false.
                result.setShowAgreePage(jsonObject.getString("agree_page_view_flag").equals("Y"));
                result.setAgreeContext(jsonObject.getString("agree_context"));
                callback.onSuccess(result);
            } else {
                String extra = jsonObject.getString("msg");

                // The server's msg goes in as the message, and extra is set to an empty string.
                callback.onFailure(new ApiError2(code, extra, ""));
            }
        } catch (JSONException e) {
            callback.onFailure(new ApiError2(context, ApiError2.CODE_1002));
        }
    }
}
