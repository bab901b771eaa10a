/*
 * Decodes a map-list reply on the UI thread and folds it into the activity's list adapter,
 * choosing one of three paths by the length of the requested code: an empty code loads the root
 * list, a code of up to two characters adds children under that prefix, and a longer code becomes
 * a group of its own. It also keeps the activity's breadcrumb codePath, map mode flag and top
 * filter in step with the level shown. A nonzero result code turns into an error toast instead,
 * and the progress indicator is hidden once the reply has been handled.
 */
package com.melvotor.activities.traffic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.adapter.trafficinfo.data.MapListObj;
import com.melvotor.adapter.trafficinfo.data.MapListResponse;

import java.util.ArrayList;

public class MapParser implements Runnable {
    public final MapRequestListener requestListener;
    public final String responseBody;

    public MapParser(MapRequestListener requestListener, String responseBody) {
        this.requestListener = requestListener;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        Gson gson = new Gson();
        final MapListResponse mapListResponse = gson.fromJson(responseBody, MapListResponse.class);
        int resultCode = mapListResponse.getResultCode();

        if (resultCode == 0) {
            ArrayList<MapListObj> maps = mapListResponse.getMapList();

            // An empty code is the root request sent by requestMapChildren("", ""); the maps are
            // appended after the event summary entry that RoadEventParser placed first in
            // mapRootList.
            if (TextUtils.isEmpty(requestListener.code)) {
                TrafficInfoListActivity.getMapRootList(requestListener.activity).addAll(maps);
                requestListener.activity.listAdapter.addGroup(
                        "MAP_ROOT",
                        requestListener.activity.mapRootList);
                requestListener.activity.listAdapter.setGroupKey("MAP_ROOT");
            } else if (requestListener.code.length() <= 2) {
                TrafficInfoListActivity.setCodePath(requestListener.activity, requestListener.title);

                ArrayList<String> groupList = new ArrayList<>();

                for (MapListObj map : maps) {
                    requestListener.activity.listAdapter.addChild(map.getCode(), map);
                    groupList.add(map.getCode());
                }

                requestListener.activity.listAdapter.setChildPrefix(requestListener.code);
            } else {
                // Longer codes keep only the breadcrumb part before the first underscore and then
                // append the new title, so "Area_Old" becomes "Area" and then "Area_New".
                if (TrafficInfoListActivity.getCodePath(requestListener.activity).contains("_")) {
                    requestListener.activity.codePath = requestListener.activity.codePath.substring(
                            0, requestListener.activity.codePath.indexOf('_'));
                }

                TrafficInfoListActivity.appendCodePath(requestListener.activity, "_" + requestListener.title);
                requestListener.activity.listAdapter.addGroup(requestListener.code, maps);
                requestListener.activity.listAdapter.setGroupKey(requestListener.code);
                requestListener.activity.listAdapter.applyPathName(requestListener.activity.codePath);
            }

            // Levels of two characters or fewer stay in map mode with the top filter shown; deeper
            // levels set the title, collapse any open group and leave map mode so that group taps
            // open detail screens.
            if (requestListener.code.length() <= 2) {
                TrafficInfoListActivity.setMapMode(requestListener.activity, true);

                requestListener.activity.setTopFilterVisible(true);
            } else {
                TrafficInfoListActivity.getTitleView(requestListener.activity).setTitleText(requestListener.title);

                if (requestListener.activity.expandedGroupIndex >= 0) {
                    requestListener.activity.listView.collapseGroup(requestListener.activity.expandedGroupIndex);
                }

                requestListener.activity.isMapMode = false;
                requestListener.activity.setTopFilterVisible(false);
            }

            TrafficInfoListActivity.getListAdapter(requestListener.activity).notifyDataSetChanged();
        } else {
            requestListener.activity.runOnUiThread(new MapErrorToast(this, resultCode));
        }

        requestListener.activity.hideProgress3();
    }
}
