/*
 * Asks the server for clause check data and tells a Handler whether the reply is usable. A reply
 * is usable only when it parses as ResClauseCheck, has a non-empty total version and has at least
 * one URL. It is then posted as what 0 with the object in obj, and every other outcome is posted
 * as what -1.
 */
package com.melvotor.adapter.clause;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.clause.data.ClauseCheckRequest;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

public class ClauseCheckLoader {

    public void requestCheck(final Handler handler) {
        ClauseCheckRequest request = new ClauseCheckRequest();
        RequestEngine<String> engine = new RequestEngine<>();

        engine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String s) {
                // One Message is obtained up front and sent from whichever branch ends the method,
                // so each path sends it once.
                Message msg = Message.obtain();
                ResClauseCheck res = null;
                Gson gson = new Gson();
                try {
                    res = gson.fromJson(s, ResClauseCheck.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    msg.what = -1;
                    handler.sendMessage(msg);
                    return;
                }

                // Each of these checks rejects a reply with what -1 and no arg1 or obj, for
                // example valid JSON whose total_ver is "" or whose url_list is empty.
                if(res == null) {
                    msg.what = -1;
                    handler.sendMessage(msg);
                    return;
                }

                if(TextUtils.isEmpty(res.getTotal_ver())) {
                    msg.what = -1;
                    handler.sendMessage(msg);
                    return;
                }

                if(res.getUrl_list() == null || res.getUrl_list().size() < 1) {
                    msg.what = -1;
                    handler.sendMessage(msg);
                    return;
                }

                msg.what = 0;
                msg.obj = res;
                handler.sendMessage(msg);
            }

            @Override
            public void failedCommand(int i, String s) {
                Message msg = Message.obtain();
                msg.what = -1;
                msg.arg1 = i;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });

    }
}
