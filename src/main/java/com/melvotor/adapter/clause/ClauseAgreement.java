/*
 * Collects a device id and three status strings through a builder and posts them as a
 * clause-agreement request, reporting the reply to an Android Handler. build() copies the
 * builder's four fields into a new ClauseAgreement. Its requestAgree copies them into a
 * ClauseAgreeRequest and sends that with RequestEngine. Results arrive as Messages: what 0 with
 * the parsed ClauseCompanyInfo in obj, or what -1 on malformed JSON or a transport failure.
 */
package com.melvotor.adapter.clause;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvotor.adapter.clause.data.ClauseAgreeRequest;
import com.melvotor.adapter.clause.data.ClauseCompanyInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

public class ClauseAgreement {
    public String deviceId;
    public String adStatus;
    public String mymenuStatus;
    public String provStatus;

    /**
     * Fields are copied at construction, so changing the builder afterwards does not affect an
     * agreement that is already built.
     */
    public ClauseAgreement(ClauseAgreementBuilder clauseAgreementBuilder) {
        this.deviceId = clauseAgreementBuilder.deviceId;
        this.adStatus = clauseAgreementBuilder.adStatus;
        this.mymenuStatus = clauseAgreementBuilder.mymenuStatus;
        this.provStatus = clauseAgreementBuilder.provStatus;
    }

    /**
     * The handler must not be null, because every outcome is posted to it; each Message is then
     * handled on the handler's own thread rather than on the network callback's thread.
     */
    public void requestAgree(final Handler handler) {
        ClauseAgreeRequest request = new ClauseAgreeRequest();

        request.setDevice_id(deviceId);
        request.setAd_status(adStatus);
        request.setMymenu_status(mymenuStatus);
        request.setProv_status(provStatus);

        RequestEngine<String> engine = new RequestEngine<>();

        engine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String s) {

                ClauseCompanyInfo info = null;
                Gson gson = new Gson();
                try {
                    // Gson returns null for an empty body, and that null is still sent as what 0
                    // with a null obj.
                    info = gson.fromJson(s, ClauseCompanyInfo.class);
                } catch (JsonSyntaxException e) {
                    Message message = Message.obtain();
                    message.what = -1;
                    handler.sendMessage(message);
                    return;
                }

                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = info;
                handler.sendMessage(msg);
            }

            @Override
            public void failedCommand(int i, String s) {
                // A transport failure differs from a parse failure because arg1 carries the
                // engine's code and obj carries its message; the parse failure sends what -1 with
                // neither.
                Message msg = Message.obtain();
                msg.what = -1;
                msg.arg1 = i;
                msg.obj = s;
                handler.sendMessage(msg);
            }
        });
    }

    public static final class ClauseAgreementBuilder {
        public String deviceId;
        public String adStatus;
        public String mymenuStatus;
        public String provStatus;

        public ClauseAgreementBuilder() {
        }

        public static String getDeviceId(ClauseAgreementBuilder builder) {
            return builder.deviceId;
        }

        public static String getAdStatus(ClauseAgreementBuilder builder) {
            return builder.adStatus;
        }

        public static String getMymenuStatus(ClauseAgreementBuilder builder) {
            return builder.mymenuStatus;
        }

        public static String getProvStatus(ClauseAgreementBuilder builder) {
            return builder.provStatus;
        }

        public ClauseAgreementBuilder setAdStatus(String adStatus) {
            this.adStatus = adStatus;
            return this;
        }

        public ClauseAgreement build() {
            return new ClauseAgreement(this);
        }

        public ClauseAgreementBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ClauseAgreementBuilder setMymenuStatus(String mymenuStatus) {
            this.mymenuStatus = mymenuStatus;
            return this;
        }

        public ClauseAgreementBuilder setProvStatus(String provStatus) {
            this.provStatus = provStatus;
            return this;
        }
    }
}
