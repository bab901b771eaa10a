/*
 * Performs an automatic reroute and reports the outcome. run sets the RE_ROUTE_PLAN_START state
 * and returns early during group driving. Otherwise it reads the request type from config key 114
 * (default 3), may show a notice or load route data depending on that type, and calls
 * DrivingRC.reroute. The result code goes to handleRoutePlanResult, which notifies UI listeners,
 * resets key 114 and the requested state for non-zero codes, clears key 133 when it is set, and
 * always clears key 310. Both exits of run end with Guidance.setSkipGuidance(false).
 */
package com.melvotor.core;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import com.melvotor.activities.map.adapter.MapSubLayer;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.route.RouteOptions2;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.utils.AppPrefs;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

import java.io.IOException;

//자동경로 재탐색 핸들러
public class RouteReplanTask extends NaviState {

    public RouteReplanTask() {
        super(0);
    }

    /**
     * Only code 0 leaves key 114 and the requested state untouched; every other code reaches the
     * default branch. Example: code 2009 with mode 2 sends a finish message with value1 2009 and
     * value2 2, then saves the current route option as the last reroute option. It then sets key
     * 114 to 3 and requests MAP_MOVE or GUIDE.
     */
    public final void handleRoutePlanResult(int resultCode, int mode) {
        /**
         * 자동 경로 재탐색 결과 값에 따른 처리
         *  0: 재탐색 성공 알림
         *  120: 기존 경로 유지 알림
         *  2009: 재탐색 완료 알림 후 재탐색 옵션 저장
         *  0이 아니면 요청 타입을 되돌리고 상태를 변경한다.
         */
        switch (resultCode) {
            case 0: //Success
                // Key 304 is set only when mode 9 succeeds.
                if (mode == 9) {
                    ConfigCache.getInstance().put(304, true);
                }
                MainMessage pmSuccess = new MainMessage();
                pmSuccess.msgType = MainMessage.MSG_RP;
                pmSuccess.code = MainMessageType.RP_MSG_RE_ROUTEPLAN_FINISH;
                //재탐색 결과 값
                pmSuccess.value1 = resultCode;
                pmSuccess.value2 = mode;
                UIActivity.notifyListeners(pmSuccess);
                break;
            // The code-120 message carries the mode in value2 but sets no result code. The reset
            // in the default branch follows.
            case 120:
                //재탐색 결과 기존에 존재한 경로와 새로운 경로가 서로 비슷한 형태
                MainMessage pmNotRS = new MainMessage();
                pmNotRS.msgType = MainMessage.MSG_RP;
                pmNotRS.value2 = mode;
                pmNotRS.code = MainMessageType.RP_MSG_RE_ROUTEPLAN_OPTIMAL;
                UIActivity.notifyListeners(pmNotRS);
                // FALL THROUGH
            default:
                // 2009 reuses the finish message code that success uses; value1 tells the two
                // apart.
                if (resultCode == 2009) {
                    MainMessage pmFail = new MainMessage();
                    pmFail.msgType = MainMessage.MSG_RP;
                    pmFail.code = MainMessageType.RP_MSG_RE_ROUTEPLAN_FINISH;
                    //재탐색 결과 값
                    pmFail.value1 = resultCode;
                    pmFail.value2 = mode;
                    UIActivity.notifyListeners(pmFail);
                    RouteOptions2.setLastReRouteOption(DrivingRC.getInstance().getRouteOptionName());
                }
                MapSubLayer viewMap = NaviCore.naviScreen.getMapController();
                // A null sub-layer counts as not expanded, so the task requests GUIDE.
                boolean isMapExpanded = viewMap != null && viewMap.isExpanded();
                //재탐색 요청 타입을 3으로 되돌림
                ConfigCache.getInstance().put(114, 3);
                NaviStatusManager.getInstance().setRequestedStatus(isMapExpanded ? AppState.MAP_MOVE : AppState.GUIDE);
                break;
        }
        // This runs after every result, including success. The force-reroute display message is
        // sent only while key 133 is set, and clearing the key means it is sent once.
        boolean remotePending = (boolean) ConfigCache.getInstance().get(133, false);
        if (remotePending) {
            ConfigCache.getInstance().put(133, false);
            MainMessage pm = new MainMessage();
            pm.msgType = MainMessage.MSG_DISPLAY;
            pm.code = MainMessageType.DP_MSG_CHANGE_FORCE_REROUTE;
            pm.value1 = resultCode;
            UIActivity.notifyListeners(pm);
        }
        ConfigCache.getInstance().put(310, false);
    }

    @Override
    public void run() {
        //네비게이션 상태를 재탐색 시작으로 변경
        onPositionUpdate(AppState.RE_ROUTE_PLAN_START);
        int resultCode;
        //그룹 주행 시에는 재탐색하지 않음
        if (DrivingRC.getInstance().isGroupDriving()) {
            Guidance.setSkipGuidance(false);
            return;
        }
        int mode = (int) ConfigCache.getInstance().get(114, 3);
        // Key 109 is cleared before any notice or route loading.
        ConfigCache.getInstance().put(109, false);
        //요청 타입이 3이면 재탐색 알림 표시
        if (mode == 3) {
            try {
                NaviCore.naviScreen.showNotification("경로를 벗어나", "새로운 경로를 재탐색합니다.", Toast.LENGTH_LONG);
                NaviCore.naviScreen.loadRouteData(3);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (mode == 2 || mode == 10) {
            try {
                Boolean remote = (Boolean) ConfigCache.getInstance().get(133, false);
                Boolean gReroute = (Boolean) ConfigCache.getInstance().get(310, false);
                if (remote && !gReroute) {
                    NaviCore.naviScreen.loadRouteData(7);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //현재 매칭 정보로 재탐색 수행
        resultCode = DrivingRC.getInstance().reroute(mode, NaviCore.mmcAdapter.isEscapeLinkNow());
        // The result is handled before the type-10 branch below, so UI messages and the state
        // reset come first.
        handleRoutePlanResult(resultCode, mode);

        //요청 타입 10에서 결과가 120이면 기존 경로 안내 유지
        if (resultCode == 120 && mode == 10) {
            AudioManager audioManager = (AudioManager) NaviCore.naviScreen.getSystemService(Context.AUDIO_SERVICE);
            float maxVolume = AppPrefs.getVolume();
            float currVolume = audioManager.getStreamVolume(AudioPlayer.streamType);
            //음성 안내가 들리지 않는 경우 화면 알림 표시
            if (maxVolume == 0 || currVolume == 0 || AppPrefs.isNaviVolumeMuted()) {
                NaviCore.naviScreen.showNotification("기존 경로로 계속 안내합니다.", "", Toast.LENGTH_LONG);
            }
            try {
                // Route data 9 is loaded whether or not the notice was shown.
                NaviCore.naviScreen.loadRouteData(9);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Guidance.setSkipGuidance(false);
    }

    public RouteReplanTask(int i) {
        super(0);
    }
}
