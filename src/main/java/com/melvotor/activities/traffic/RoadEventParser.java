/*
 * Decodes the road event reply on the UI thread, sorts the events into four category lists by
 * their table number, and registers five adapter groups keyed RoadEvent00 to RoadEvent04, the
 * whole list first, each with one summary child holding a label and that group's count. One
 * summary entry for all events is then put at the front of both the map root list and the favorite
 * traffic list, and isDataLoaded is set so later requests skip this fetch. Finally it continues to
 * either the map root or the favorites, as the listener's flag chooses.
 */
package com.melvotor.activities.traffic;

import com.google.gson.Gson;
import com.melvotor.adapter.trafficinfo.data.RoadEventObj;
import com.melvotor.adapter.trafficinfo.data.RoadEventResponse;
import com.melvotor.adapter.trafficinfo.data.TitledItem;

import java.util.ArrayList;

public class RoadEventParser implements Runnable {
    public final TrafficInfoRequestListener requestListener;
    public final String responseBody;

    public RoadEventParser(TrafficInfoRequestListener requestListener, String responseBody) {
        this.requestListener = requestListener;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        RoadEventResponse roadEventResponse = gson.fromJson(responseBody, RoadEventResponse.class);
        int resultCode = roadEventResponse.getResultCode();

        if (resultCode == 0) {
            ArrayList<RoadEventObj> eventList = roadEventResponse.getEventList();

            ArrayList<TitledItem> controlList = new ArrayList<>();
            ArrayList<TitledItem> accidentList = new ArrayList<>();
            ArrayList<TitledItem> warningList = new ArrayList<>();
            ArrayList<TitledItem> etcList = new ArrayList<>();

            // Each event lands in exactly one category list: table 3 goes to accidents, 47 to
            // control, the nine listed numbers to warnings and anything else to the rest, so the
            // four counts add up to the total.
            for (RoadEventObj event : eventList) {
                int rtmTableNo = event.getRtmTableNum();

                switch (rtmTableNo) {
                    case 3:
                        accidentList.add(event);
                        break;
                    case 47:
                        controlList.add(event);
                        break;
                    case 24:
                    case 36:
                    case 50:
                    case 15:
                    case 39:
                    case 12:
                    case 13:
                    case 17:
                    case 18:
                        warningList.add(event);
                        break;
                    default:
                        etcList.add(event);
                        break;
                }
            }

            // onChildClick formats the tapped child position as RoadEvent%02d, so position 2
            // selects RoadEvent02, the accident list registered here.
            requestListener.activity.listAdapter.addGroup("RoadEvent00", eventList);
            requestListener.activity.listAdapter.addChild("RoadEvent00",
                    new RoadEventObj("전체", eventList.size()));
            requestListener.activity.listAdapter.addGroup("RoadEvent01", controlList);
            requestListener.activity.listAdapter.addChild("RoadEvent01",
                    new RoadEventObj("통제", controlList.size()));
            requestListener.activity.listAdapter.addGroup("RoadEvent02", accidentList);
            requestListener.activity.listAdapter.addChild("RoadEvent02",
                    new RoadEventObj("사고", accidentList.size()));
            requestListener.activity.listAdapter.addGroup("RoadEvent03", warningList);
            requestListener.activity.listAdapter.addChild("RoadEvent03",
                    new RoadEventObj("주의", warningList.size()));
            requestListener.activity.listAdapter.addGroup("RoadEvent04", etcList);
            requestListener.activity.listAdapter.addChild("RoadEvent04",
                    new RoadEventObj("기타", etcList.size()));

            // This entry is added before any maps, making it index 0 of mapRootList and
            // favoriteTrafficList; refreshFavoriteTraffic keeps index 0 when it rebuilds the
            // favorites.
            RoadEventObj topFilterGroup = new RoadEventObj("사고/행사", eventList.size());

            requestListener.activity.mapRootList.add(topFilterGroup);
            requestListener.activity.favoriteTrafficList.add(topFilterGroup);
            requestListener.activity.isDataLoaded = true;

            if (requestListener.loadMapRoot) {
                requestListener.activity.requestMapChildren("", "");
            } else {
                requestListener.activity.refreshFavoriteTraffic();
            }
        } else {
            requestListener.activity.hideProgress3();
            requestListener.activity.runOnUiThread(new RoadEventErrorToast(this, resultCode));
        }
    }
}
