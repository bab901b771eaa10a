/*
 * Shares one set of navigation adapters through static fields set by setAdapters, and tracks
 * whether the current position is matched to a road link. onPositionUpdate hands the latest
 * map-match and GPS records to the location manager and clock state. It then decides the match
 * from the map and link ids and the request's direction field. A match triggers resetNaviState, a
 * one-time reset guarded by config key 120.
 */
package com.melvotor.core;

import com.melvotor.activities.map.adapter.MapController2;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.crossview.CrossViewCache;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.toll.ClockState;
import com.melvotor.adapter.vr.VideoCache;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MapActivityView;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

public class NaviCore implements NaviTask {
    /**
     * These static fields are shared by every instance and remain null until setAdapters runs.
     */
    public static MapActivityView naviScreen;
    public static MapView2 mapAdapter;
    public static MapController2 mapActivityAdapter;
    public static VideoCache vrAdapter;
    public static CrossViewCache crossViewAdapter;
    public static MmcLogger mmcAdapter;
    public static NaviThread naviThread;
    public boolean routeMatched = false;

    public static void setAdapters(MmcLogger mmc, MapView2 mapView2, CrossViewCache crossViewCache, VideoCache video,
                                   MapController2 mapController, MapActivityView mapActivityView, NaviThread main) {
        NaviCore.mmcAdapter = mmc;
        mapAdapter = mapView2;
        crossViewAdapter = crossViewCache;
        vrAdapter = video;
        mapActivityAdapter = mapController;
        naviScreen = mapActivityView;
        naviThread = main;
    }

    @Override
	public void run() {
	}

    /**
     * Key 120 defaults to true when absent, so the first call performs the reset and writes false;
     * later calls do nothing until something stores true again. The reset also cancels the
     * 2-second coordinate timer, whose handler pushes the location to the engine.
     */
    public final void resetNaviState() {
        Boolean isStateReset = (Boolean) ConfigCache.getInstance().get(
                120, Boolean.valueOf(true)
                        .booleanValue());
        if (isStateReset.booleanValue()) {
            ConfigCache dataBridge = ConfigCache.getInstance();
            if (!ConfigFlags.isConfigKey330()) {
                mapAdapter.setCarType(mmcAdapter.getGpsStatus());
            }
            dataBridge.put(120,
                    Boolean.valueOf(false));
            dataBridge.put(110, 1);

            if (mapActivityAdapter != null)
                mapActivityAdapter.setAudioState(false, true);
            LocationManager2.getInstance().setRunning(true);
            LocationManager2.getInstance().saveLastGpsPoint();

            TimerManager tm = TimerManager.getInstance();
            TimerId id = TimerId.MMC_NOTFIX_SET_COORD;

            if (tm.isScheduled(id)) {
                TimerManager.getInstance().cancelTimer(id);
            }
        }
    }

    public MapActivityView getNaviScreen() {
        return naviScreen;
    }

    public void onPositionUpdate(AppState currentState) {
        MapMatchResult mmResult = mmcAdapter.getActiveMmcRecord();
        MapMatchRequest mmRequest = mmcAdapter.getActiveGpsRecord();

        LocationManager2 manager = LocationManager2.getInstance();
        manager.updateLocation(mmResult, mmRequest);

        ClockState clockState = ClockState.getInstance();
        clockState.update(mmRequest, currentState);

        // These defaults apply when there is no GPS request and lead to the unmatched branch.
        char accuracyLevel = 'V';
        int mapId = -1;
        if (mmRequest != null) {
            accuracyLevel = mmRequest.direction;
            mapId = mmRequest.mapId;
        }

        if (mapId > 0) {
            // A match needs positive map and link ids in the result and direction 'A' in the
            // request.
            if (mmResult.mapId > 0 && mmResult.linkId > 0
                    && accuracyLevel == 'A') {
                routeMatched = true;
                resetNaviState();
            } else {
                // The last GPS point is saved only on a change from matched to unmatched; further
                // unmatched updates save nothing.
                if (routeMatched) {
                    manager.saveLastGpsPoint();
                }
                routeMatched = false;
            }
        } else {
            if (routeMatched) {
                manager.saveLastGpsPoint();
            }
            routeMatched = false;
        }
    }

}
