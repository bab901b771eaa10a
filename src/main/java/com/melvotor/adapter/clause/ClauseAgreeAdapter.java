/*
 * Sends a clause-agreement request built from three values collected by a Builder. build copies
 * the values into the adapter's private fields. request places them on a ReqClauseAgree and sends
 * it as a string request, with a ClauseAgreeCallback holding the adapter and the caller's Handler.
 */
package com.melvotor.adapter.clause;

import android.os.Handler;

import com.melvotor.adapter.clause.data.ReqClauseAgree;
import com.melvotor.network.module.RequestEngine;

import unnamed.ClauseAgreeCallback;

public class ClauseAgreeAdapter {
    private String deviceId;
    private String adStatus;
    private String myMenuStatus;

    private ClauseAgreeAdapter(Builder builder) {
        deviceId = builder.deviceId;
        adStatus = builder.adStatus;
        myMenuStatus = builder.myMenuStatus;
    }

    /**
     * Each Builder setter returns the same builder so calls can be chained, and any value never
     * set stays null.
     */
    public static final class Builder {
        String deviceId;
        String adStatus;
        String myMenuStatus;

        public Builder() {
        }

        public final Builder deviceId(String val) {
            deviceId = val;
            return Builder.this;
        }

        public final Builder adStatus(String val) {
            adStatus = val;
            return Builder.this;
        }

        public final Builder myMenuStatus(String val) {
            myMenuStatus = val;
            return Builder.this;
        }

        public final ClauseAgreeAdapter build() {
            return new ClauseAgreeAdapter(Builder.this);
        }
    }

    public void request(Handler handler) {
        ReqClauseAgree reqClauseAgree = new ReqClauseAgree();
        // A value left null in the builder replaces the request's empty-string default, so Gson
        // leaves that key out of the JSON body.
        reqClauseAgree.setDevice_id(deviceId);
        reqClauseAgree.setAd_status(adStatus);
        reqClauseAgree.setMymenu_status(myMenuStatus);
        RequestEngine<String> requestEngine = new RequestEngine<>();
        requestEngine.requestForString(reqClauseAgree, new ClauseAgreeCallback(this, handler));
    }
}
