/*
 * Requests details for a list of CCTV identifiers and reports the outcome to a CctvListener with
 * one callback per reply. The reply string is parsed into a CctvDetailResponse. A null parse
 * result, a nonzero result code or a transport failure yields onResult(false), and an absent or
 * empty item list yields onResult(true). A non-empty list yields onCctvLoaded after each item has
 * been rewritten. A shared instance is created lazily with double-checked locking.
 */
package com.melvotor.adapter.cctv;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficinfo.data.CctvDetailResponse;
import com.melvotor.adapter.trafficinfo.data.CctvInfoRequest;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

import java.util.ArrayList;

public class CctvInfoRequester {

    /**
     * Volatile so that a thread skipping the lock still sees a fully constructed instance once
     * another thread has published it; the public constructor still allows separate instances.
     */
    public static volatile CctvInfoRequester instance = null;

    public CctvInfoRequester() {
    }

    public static CctvInfoRequester getInstance() {
        if (instance == null) {
            synchronized (CctvInfoRequester.class) {
                if (instance == null) {
                    instance = new CctvInfoRequester();
                }
            }
        }
        return instance;
    }

    /**
     * roadId is not put into the request; it is only passed back through onCctvLoaded. A null
     * listener is allowed, and every callback is then skipped.
     */
    public void requestCctvList(final String roadId,
                                final ArrayList<String> cctvList,
                                final CctvListener listener) {
        CctvInfoRequest request = new CctvInfoRequest();
        request.setCctvList(cctvList);

        RequestEngine<String> engine = new RequestEngine<>();
        engine.requestForString(request, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String jsonString) {
                CctvDetailResponse response = JsonHelper.fromJson2(jsonString, CctvDetailResponse.class);
                if (response == null) {
                    if (listener != null) {
                        listener.onResult(false);
                    }
                    return;
                }

                int result = response.getResultCode();
                if (result != 0) {
                    if (listener != null) {
                        listener.onResult(false);
                    }
                    return;
                }

                ArrayList<CctvDetailObj> cctvObjList = response.getCctvList();
                // A missing or empty list counts as success, but onCctvLoaded is not called, so
                // the caller gets onResult(true) and no items.
                if (cctvObjList == null || cctvObjList.isEmpty()) {
                    if (listener != null) {
                        listener.onResult(true);
                    }
                    return;
                }

                for (CctvDetailObj cctvObj : cctvObjList) {
                    // Every item is forced onto road "0": a cctvId of "A12" gets id "0_A12",
                    // roadId "0" and an empty roadName, whatever roadId was passed in.
                    cctvObj.setId(String.format("%s_%s", "0", cctvObj.getCctvId()));
                    cctvObj.setRoadId("0");
                    cctvObj.setRoadName("");
                }

                if (listener != null) {
                    listener.onCctvLoaded(roadId, cctvObjList);
                }
            }

            @Override
            public void failedCommand(int resultCode, String failMessage) {
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }

    public interface CctvListener {
        void onResult(final boolean result);
        void onCctvLoaded(final String roadId, final ArrayList<CctvDetailObj> cctvList);
    }
}
