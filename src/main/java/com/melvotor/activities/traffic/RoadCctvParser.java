/*
 * First step of a two-request chain: decodes a road's CCTV list on the UI thread, collects every
 * CCTV id as a string, and passes them with the road id and name to requestRoadCctvList for the
 * detail request. A nonzero result code hides progress and shows an error toast instead.
 */
package com.melvotor.activities.traffic;

import com.google.gson.Gson;
import com.melvotor.adapter.trafficinfo.data.CctvListObj;
import com.melvotor.adapter.trafficinfo.data.CctvListResponse;

import java.util.ArrayList;

public class RoadCctvParser implements Runnable {
    public final RoadCctvRequestListener requestListener;
    public final String responseBody;

    public RoadCctvParser(RoadCctvRequestListener requestListener, String responseBody) {
        this.requestListener = requestListener;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        CctvListResponse cctvListResponse = gson.fromJson(responseBody, CctvListResponse.class);
        int resultCode = cctvListResponse.getResultCode();

        if (resultCode == 0) {
            ArrayList<CctvListObj> cctv = cctvListResponse.getCctvList();

            ArrayList<String> cctvIdList = new ArrayList<>();

            for (CctvListObj cctv2 : cctv) {
                cctvIdList.add(String.valueOf(cctv2.getCctvId()));
            }

            // Progress is not hidden on this path; the detail request's handler hides it when its
            // reply arrives.
            TrafficInfoListActivity.requestRoadCctvListStatic(requestListener.activity,
                    requestListener.roadId, requestListener.roadName, cctvIdList);
        } else {
            requestListener.activity.hideProgress3();
            requestListener.activity.runOnUiThread(new RoadCctvErrorToast(this, resultCode));
        }
    }
}
