/*
 * Requests the bridge list over the network and reports the outcome to the caller's Handler as one
 * Message. A parsed response is sent as what 0 with the BridgeListResult in obj. A response that
 * fails to parse is sent as what -1 with no obj. A request failure is also sent as what -1, with
 * the code in arg1 and the message text in obj. The caller tells the two -1 cases apart by obj and
 * arg1. getInstance hands out a shared instance, but the public constructors allow others.
 */
package com.melvotor.activities.route;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

public class BridgeListLoader {
    public static BridgeListLoader instance;

    public BridgeListLoader() {}

    public BridgeListLoader(int ignored) {}

    /**
     * Creates the shared instance on the first call and returns it on later calls. The lock is
     * taken only while instance is still null.
     */
    public static BridgeListLoader getInstance() {
        if (instance == null) {
            synchronized (BridgeListLoader.class) {
                if (instance == null) {
                    instance = new BridgeListLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new BridgeListRequest and RequestEngine on each call. Nothing is cached between
     * calls.
     */
    public void requestBridgeList(final Handler handler) {
        BridgeListRequest request = new BridgeListRequest();
        final RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
                Gson gson = new Gson();
                Message msg;
                BridgeListResult result;
                try {
                    // Only JsonSyntaxException is caught. Gson returns null for null or empty
                    // input, so such a response is sent as what 0 with a null obj.
                    result = gson.fromJson(response, BridgeListResult.class);
                } catch (JsonSyntaxException ex) {
                    msg = Message.obtain();
                    msg.what = -1;
                    handler.sendMessage(msg);
                    return;
                }

                msg = Message.obtain();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void failedCommand(int code, String message) {
                // Sends the engine's code and text without changes, so handlers can show or log
                // them.
                Message msg = Message.obtain();
                msg.what = -1;
                msg.arg1 = code;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }
}
