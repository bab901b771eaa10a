/*
 * Turns navigation messages from the main thread into calls on route, guidance, map display,
 * map-matching and activity objects, mostly through singletons such as DrivingRC,
 * CoreConfigAdapter, StatusManager and NaviTimer. ProcessNaviMessage picks a branch by request
 * module and message type. Several branches build a follow-up MainMessage: some feed it straight
 * back into ProcessNaviMessage, others queue it through UIActivity.SendNaviMessage. The private
 * helpers open screens and dialogs for external requests, start or stop user and simulated
 * guidance, and restore the guide map mode. A five-second RETURN_GUIDE_MODE timer, restarted by
 * several branches, calls applyCurrentMapMode when it fires. The stored start and goal flag points
 * are compared, so a new flag placed on the other flag's point is refused.
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.melvotor.FBLog.FBLogMgr;
import com.melvotor.FBLog.FbActionType;
import com.melvotor.activities.map.adapter.FragActyRecentDestList;
import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.melvotor.activities.route.TWGroupVerifyShareLocationActivity;
import com.melvotor.activities.route.TWRouteActivity;
import com.melvotor.activities.route.TWRouteKey;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.setting.ActySettingEntry;
import com.melvotor.activities.setting.DefSetting;
import com.melvotor.activities.userpoints.FragActyUserPointList;
import com.melvotor.activities.userpoints.ViewPositionActivity;
import com.melvotor.adapter.cctv.CCTVAdapter;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.configs.CoreConfigHelper;
import com.melvotor.adapter.configs.UserConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MMCAdapter;
import com.melvotor.adapter.route.RCOilInfo;
import com.melvotor.adapter.route.RPTYPE;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCodeDef;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.TWRouteCoreUtil;
import com.melvotor.adapter.search.data.cctv.CCTVObj;
import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.core.BaseStatusObjGuide;
import com.melvotor.core.NaviMainThread;
import com.melvotor.core.StatusManager;
import com.melvotor.databuilder.ActivityCotroller;
import com.melvotor.databuilder.FoundRouteController;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.socialmedia.data.TWUnitedLoginInfo;
import com.melvotor.utils.NaviFileUtil;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.map.MapController;
import com.tw.quavato.AdminManager;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;
import com.tw.cynebex.NUserPoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tws.air.component.CustomDlg;

/**
 * Routes each MainMessage by its request module: 1 map matching, 2 guidance, 3 display, 4 route
 * plan, 6 main and 7 external request. Across calls it keeps the last start and goal flag
 * coordinates, the last group state sent to the map, and the RTM popup.
 */
public class M_NaviMsgHandler {
	public NaviMainThread m_MainThread = null;
	public MMCAdapter m_MMCAdapter = null;
	public MapAdapter m_DisplayAdapter = null;
	public MapUIAdapter m_adtMapUI = null;
	/**
	 * Last group state pushed to the map controller: 0 none, 1 group with friends, 2 friends
	 * waiting, 3 first group drive, as chosen in DP_MSG_CAR_GROUP_STATE. It is compared there so
	 * that setGroupState runs only when the value changes.
	 */
	int groupState = 0;
	/**
	 * Currently shown RTM popup, or null. MAIN_MSG_SHOW_RTM_POPUP builds a new one only while this
	 * is null, and both of its dismissal paths set it back to null.
	 */
	private CustomDlg rtmDlg = null;
	String m_strTemp = null;

	
	/**
	 * Stores the collaborators. If the map-matching adapter is null, module 1 messages are dropped
	 * at the top of case 1; if the display adapter is null, module 3 messages are dropped at the
	 * top of case 3.
	 */
	public M_NaviMsgHandler(NaviMainThread MainThread, MMCAdapter MMCAdapter, MapAdapter DisplayAdapter
			, MapUIAdapter adtMapUI)
	{
		m_MainThread = MainThread;
		m_MMCAdapter = MMCAdapter;
		m_DisplayAdapter = DisplayAdapter;
		m_adtMapUI = adtMapUI;
	}
	
	//메세지 처리
	public boolean ProcessNaviMessage(MainMessage msg){
		// bRet is the result for branches that don't return early. Apart from a null message, only
		// the start and goal flag branches set it to false, when the new flag would sit on the
		// other flag's point.
		boolean bRet = true;
		// Stays 0 unless the group-state branch finds an active group drive with at least one
		// friend.
		int nSetGroupState = 0;
		if(msg == null)
		{
			bRet = false;
			return bRet;
		}
		MainMessageType MSType = msg.getMsgType();
		int nReqmodule = msg.getMsgType();
		switch(nReqmodule)
		{
		case 4: // route plan
			if(MSType == MainMessageType.RP_MSG_ROUTEPLAN_CANCEL){
				msg.isEnabled();
				FoundRouteController.guideCancel(M_NaviMsgHandler.this, FoundRouteController.CANCLE_TYPE_GUIDE);
			}else if(MSType == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA0){
				// Via removal and replanning: the via is dropped from the driving route, config
				// 133 is set true and config 114 set to 1, and the state becomes
				// RE_ROUTE_PLAN_START. Any pending automatic reroute timer is cancelled so it does
				// not fire on top of this replan. VIA1, VIA and VIAS repeat the same steps with
				// index 1, the index from value1, or all vias.
				DrivingRC.getInstance().removeVia(0, false);
				CoreConfigAdapter.GetInstance().Set(133, true);
				CoreConfigAdapter.GetInstance().Set(114, 1);
				StatusManager.getInstance().setStatus(AppState.RE_ROUTE_PLAN_START);
				if(NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)){
					NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
				}
			}else if(MSType == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA1){
				DrivingRC.getInstance().removeVia(1, false);
				CoreConfigAdapter.GetInstance().Set(133, true);
				CoreConfigAdapter.GetInstance().Set(114, 1);
				StatusManager.getInstance().setStatus(AppState.RE_ROUTE_PLAN_START);
				if(NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)){
					NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
				}
			}else if(MSType == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA){
				// Value1 is passed as the via index the same way VIA0 and VIA1 pass 0 and 1, so
				// value1 1 removes the same via as RP_MSG_ROUTEPLAN_N_DEL_VIA1.
				int nSet = msg.getValue1();
				DrivingRC.getInstance().removeVia(nSet, false);
				CoreConfigAdapter.GetInstance().Set(133, true);
				CoreConfigAdapter.GetInstance().Set(114, 1);
				StatusManager.getInstance().setStatus(AppState.RE_ROUTE_PLAN_START);
				if(NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)){
					NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
				}
			}else if(MSType == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIAS){
				DrivingRC.getInstance().clearVia();
				CoreConfigAdapter.GetInstance().Set(133, true);
				CoreConfigAdapter.GetInstance().Set(114, 1);
				StatusManager.getInstance().setStatus(AppState.RE_ROUTE_PLAN_START);
				if(NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)){
					NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
				}
			}else if(MSType == MainMessageType.RP_MSG_ROUTEPLAN_ARRIVAL){
				FoundRouteController.guideCancel(M_NaviMsgHandler.this, FoundRouteController.CANCLE_TYPE_GUIDE_ARRIVAL);
			}else if(MSType == MainMessageType.RP_MSG_ROUTEPLAN_CLOSE_ARRIVAL){
				FoundRouteController.guideCancel(M_NaviMsgHandler.this, FoundRouteController.CANCLE_TYPE_GUIDE_CLOSE_ARRIVAL);
			}else if(MSType == MainMessageType.RP_MSG_RE_ROUTEPLAN_FINISH){
				// Value1 is the reroute result, and 0 is the only result that starts guidance.
				// Value2 is the reroute mode; it picks the guide type below and decides which
				// toasts are shown.
				int nResult = msg.getValue1();
				int nRcMode = msg.getValue2();
				if(nResult == 0){		
					int nUseGuideType;
					// Maps the reroute mode to a guide type. For example, mode 9 gives
					// GUIDE_TYPE_REMOVE_VIA, mode 10 gives GUIDE_TYPE_SMART and mode 8 gives
					// GUIDE_TYPE_PREV_CONTINUE. Any mode not listed, such as 1, falls through to
					// 0.
					switch (nRcMode) {
						case 0:
						case 2:
						case 7:
						case 10:
							nUseGuideType = FoundRouteController.GUIDE_TYPE_SMART;
						break;
						case 3:
							nUseGuideType = FoundRouteController.GUIDE_TYPE_ESCAPE;
						break;
						case 4:
							nUseGuideType = FoundRouteController.GUIDE_TYPE_AVOID;
						break;
						case 5:
						case 9:
							nUseGuideType = FoundRouteController.GUIDE_TYPE_REMOVE_VIA;
						break;
						case 6:
							nUseGuideType = FoundRouteController.GUIDE_TYPE_CHANGE_OPTION;
						break;
						case 8:
							nUseGuideType = FoundRouteController.GUIDE_TYPE_PREV_CONTINUE;
						break;
						default:
							nUseGuideType = 0;
						break;
					}
					
					FoundRouteController.guide(M_NaviMsgHandler.this, nUseGuideType);
					
					// Modes 2 and 10 announce a traffic-based new route with a toast and sound set
					// 8. An IOException from SetSoundSet is caught here, so guidance has already
					// started either way. Mode 6 only confirms the chosen route.
					if(nRcMode == 2 || nRcMode == 10){
						try {
							m_MainThread.GetParentActivity().ShowSmartToast(
									"실시간 교통정보를 반영",
									"새로운 경로로 안내해드립니다.",
									1);
							m_MainThread.GetParentActivity().SetSoundSet(8);
						} catch (IOException e) {
						}
					}else if(nRcMode == 6){
						m_MainThread.GetParentActivity().ShowSmartToast("선택하신 경로로 안내합니다.", "", 1);
					}
				}else{
					// On failure only mode 6 reports anything, and only when the last selected
					// option kept by RouteCodeDef is the free-road or the motorcycle option. Every
					// other mode and option ends without a message.
					if(nRcMode == 6){
						String strSelectedOpt = RouteCodeDef.getLastSelectedOpt();
						switch ( strSelectedOpt ) {
							case "real_traffic_freeroad" : {
								m_MainThread.GetParentActivity().ShowSmartToast(
										"무료 운행이 가능한 경로가 없습니다.", 
										"", 
										1);
								break;
							}
							case "motorcycle" : {
								m_MainThread.GetParentActivity().ShowSmartToast(
										"이륜차 운행이 가능한 경로가 없습니다.", 
										"", 
										1);
								break;
							}
						}
					}
				}
				// Runs after success and failure alike. The numeric setMsgType selects the module
				// case (6, main) that handles the enum type set next. Value1 0 makes that branch
				// dismiss the progress dialog; the message is handled synchronously by the
				// recursive call, and then the navi status goes back to GUIDE.
				MainMessage ShowProgMsg = new MainMessage();
				ShowProgMsg.setMsgType(6);
				ShowProgMsg.setMsgType(MainMessageType.MAIN_MSG_SHOW_PROGRESS);
				ShowProgMsg.setValue1(0);
				ProcessNaviMessage(ShowProgMsg);
				NaviMainThread.SetNaviStatus(AppState.GUIDE);
			}else if(MSType == MainMessageType.RP_MSG_IS_ROUTE_EXIST){
				// Returns whether a route exists, skipping bRet, so the caller can use the return
				// value as a query.
				if(DrivingRC.getInstance().hasRouteCore()) {
                    return true;
                } else {
                    return false;
                } 
			}else if(msg.getMsgType() == MainMessageType.RP_MSG_RE_ROUTEPLAN_OPTIMAL){
				FoundRouteController.guide(this, FoundRouteController.GUIDE_TYPE_SMART_OPTIMAL);
			}
			break;
		case 2: // guidance
			if(MSType == MainMessageType.GUIDANCE_MSG_START_ROUTE_GUIDE) 
			{
                // Passes on startUserGuide's result, which is false when the message has no extras
                // or no route core.
                return startUserGuide(msg);
			} else if(MSType == MainMessageType.GUIDANCE_MSG_START_PREV_ROUTE_GUIDE) {
                // Resumes a saved route. Guidance is paused with skipGuidance(true) while the
                // route core is restored into DrivingRC and its driving info loaded, and the UI is
                // forced to refresh. One second later requestRerouteStart asks for a reroute. The
                // branch returns false when the extras or the route core are missing.
                Bundle xData = msg.getExtras();
                if(xData != null) {
                    RouteCore xRc = xData.getParcelable(TWRouteKey.KEY_EXTRA_ROUTE_CORE);
                    if(xRc != null) {
                        Guidance.skipGuidance(true);
                        DrivingRC.getInstance().prevGDriveAllowList(xRc);
                        DrivingRC.getInstance().initDrivingRC(xRc);
                        FoundRouteController.guide(this, FoundRouteController.GUIDE_TYPE_PREV_CONTINUE);
                        DrivingRC.getInstance().loadDrivingInfo();
                        BaseStatusObjGuide.forceUIUpdate();
                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // branch must run on a thread that has one; the reroute request runs on
                        // that thread after 1000 ms.
                        new Handler().postDelayed(()->{
							requestRerouteStart();
                        }, 1000);
                        FBLogMgr.getInst().guideStart(DrivingRC.getInstance(), FbActionType.INV_ACT_GUIDE_START_FROM_PREV_AOS.name());
                        return true;
                    }
                }
                return false;
			} else if(MSType == MainMessageType.GUIDANCE_MSG_DELETE_PASSED_TOLL_FILE) {
				deletePassedTollFiles();
			} else if(MSType == MainMessageType.GUIDANCE_APPLY_GUIDE_FUN_ALERT_OPT) {
				Guidance.setFunAlertOpt();
			} else if(MSType == MainMessageType.GUIDANCE_APPLY_GUIDE_OPT_BY_PREFERENCE) {
				Guidance.setCamSafeOpt();
			} else if(MSType == MainMessageType.GUIDANCE_APPLY_GUIDE_USER_OIL_OPT) {
                Guidance.setUserOilOpt();
            } else if(MSType == MainMessageType.GUIDANCE_MSG_CAM_VERSION) {
                // Toggles config 324 and switches the camera data directory to match. It then
                // shows the server and local camera versions, for example "Svr : 12, Local : 11".
                boolean isSvrCamVersionCheck = (Boolean) CoreConfigAdapter.GetInstance().Get(324, Boolean.FALSE);
                CoreConfigAdapter.GetInstance().Set(324, !isSvrCamVersionCheck);
                Guidance.changeDirToCamVer(!isSvrCamVersionCheck);
                int svrRcVersion = Guidance.getCamSvrVersion();
                int svrLocalVersion = Guidance.getCamFileVersion();
                m_MainThread.GetParentActivity().SimpleMessage("Svr : " + svrRcVersion + ", Local : " + svrLocalVersion);
            }
			break;
		case 3: // display
			// Display messages are dropped entirely when no map adapter was supplied.
			if(m_DisplayAdapter == null)
				break;
			if(MSType == MainMessageType.DP_MSG_FIRST_MAP_MOVE_NOTI)
			{
				m_adtMapUI.drawFirstMapMoveNoti();
			}else if(MSType == MainMessageType.DP_MSG_APPLY_CTT)
			{
				// The side-menu traffic preference shows or hides the CTT layer. With traffic on
				// and a route, DrivingRC is checked: if it can request other info, configs 238 and
				// 239 are raised; otherwise the road-event and CCTV icons it already holds are
				// redrawn. With traffic off or no route, both icon sets are cleared. Nothing
				// happens without a map controller.
				boolean rtmState = PrefManager.getInstance().getBoolean("keySideMenuTraffic", false);
				MapController mapController = m_DisplayAdapter.getMapController();
				if (mapController != null) {
					mapController.visibleCTT(rtmState);
					if (rtmState && DrivingRC.getInstance().hasRouteCore()) {
						if (DrivingRC.getInstance().canRequestOtherInfo()) {
							CoreConfigAdapter.GetInstance().Set(238, true);
							CoreConfigAdapter.GetInstance().Set(239, true);
						} else {
							m_DisplayAdapter.clearRtmMapIcon();
							m_DisplayAdapter.setRtmMapIcon(DrivingRC.getInstance().getRoadEvents());
							m_DisplayAdapter.clearCCTVMapIcon();
							m_DisplayAdapter.setCCTVMapIcon(DrivingRC.getInstance().getCctvList());
						}
					} else {
						m_DisplayAdapter.clearCCTVMapIcon();
						m_DisplayAdapter.clearRtmMapIcon();
					}
				}
			} else if(MSType == MainMessageType.DISPLAY_MSG_ZOOMIN){
				int nZoomLevel = msg.getValue1();
				// Only levels up to 14 restart map-move handling, and only while the state is
				// already MAP_MOVE. For example, value1 14 does and 15 does not.
				if(nZoomLevel <= 14){
					if(StatusManager.getInstance().getStatus() == AppState.MAP_MOVE)
						m_DisplayAdapter.mapMoveStart();
				}
			} else if(MSType == MainMessageType.DP_MSG_CHANGE_FORCE_REROUTE){
				// Cancels any running automatic reroute timer and creates a new one with the full
				// reroute period, so one timer with this id is running. It then draws the reroute
				// UI for this message.
				if(NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)){
					NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
				}
				
				NaviTimer.getInstance().MakeTimer(TimerId.AUTO_REROUTE_START, TimerId.PERIOD_REROUTE_MINUTE, TimerId.PERIOD_REROUTE_MINUTE, m_MainThread.getTimerHandler());
				m_adtMapUI.drawReroute(msg);
			} else if(MSType == MainMessageType.DP_MSG_ONE_TAP_MODE) {
				// One-tap mode: applyCurrentMapMode runs five seconds later through a handler on
				// the calling thread's looper, unless the timer is restarted or cancelled first.
				// The layout changes only while zoom-to-fit is off.
				if(NaviTimer.getInstance().IsExistTimer(TimerId.RETURN_GUIDE_MODE)){
					NaviTimer.getInstance().CancleTimer(TimerId.RETURN_GUIDE_MODE);
				}
				NaviTimer.getInstance().MakeTimer(TimerId.RETURN_GUIDE_MODE, TimerId.PERIOD_5Sec, TimerId.PERIOD_None, new Handler(Looper.myLooper(), new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						applyCurrentMapMode();
						return false;
					}
				} ));
				if(!CoreConfigHelper.isZoomToFit()) {
					m_adtMapUI.changeLayout(MainMessageType.DP_MSG_ONE_TAP_MODE);
					BaseStatusObjGuide.forceUIUpdate();
				}
			} else if (MSType == MainMessageType.DP_MSG_VIEWMODE) {
				if(StatusManager.getInstance().getStatus() == AppState.MAP_MOVE)
					m_DisplayAdapter.mapMoveStart();
			} else if (MSType == MainMessageType.DP_MSG_SETCURRENT_ON) {
				applyCurrentMapMode();
			} else if (MSType == MainMessageType.DP_MSG_SETCURRENT_ON_BY_BUTTON) {
				// Same as DP_MSG_SETCURRENT_ON, except that the button press clears HistoryMgr
				// first.
				HistoryMgr.getInstance().Clear();
				applyCurrentMapMode();
			} else if (MSType == MainMessageType.DP_MSG_MOVE_MAP) {
				//Map Move
				StatusManager.getInstance().setStatus(AppState.MAP_MOVE);
				m_adtMapUI.changeLayout(MainMessageType.DP_MSG_MAP_MOVE_MODE);
				// Stores the move values in configs 214 and 215. Value1 is scaled by 1.2 before it
				// is stored, so 100 becomes 120.0f.
				CoreConfigAdapter.GetInstance().Set(214, (float)(msg.getValue1() * 1.2));
				CoreConfigAdapter.GetInstance().Set(215, (float)msg.getValue2());
				UIActivity activity = m_MainThread.GetParentActivity();
				// Without a route, the zoom-to-fit popup is posted to the main thread only while
				// config 148 is false. Config 148 is set true before posting, so later map moves
				// skip the popup for as long as it stays true.
				if (activity != null && !DrivingRC.getInstance().hasRouteCore()) {
					boolean isZoomFit = (Boolean) CoreConfigAdapter.GetInstance().Get(148, Boolean.FALSE);
					if (!isZoomFit) {
						CoreConfigAdapter.GetInstance().Set(148, true);
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								activity.showPopupZoomToFit();
							}
						});
					}
				}
			}else if(MSType ==MainMessageType.DP_MSG_SET_START_FLAG){
				// Value1 and value2 are the flag coordinates, and (0, 0) clears the start flag and
				// the stored start. Otherwise isSameAsFlagPoint(true, ...) checks the point
				// against the stored goal. A match is refused: bRet becomes false, a notice
				// appears in MAP_MOVE or UI state, and the old start flag stays in place.
				float nMsgValX = msg.getValue1();
				float nMsgValY = msg.getValue2();
				
				if(msg.getValue1() == 0 && msg.getValue2() == 0)
				{
					m_DisplayAdapter.setStartPoint(0,0);
					startX = startY = 0;
				} else {
					boolean bFlag = isSameAsFlagPoint(true, (int)nMsgValX, (int)nMsgValY);
					if(bFlag) {
						AppState status = StatusManager.getInstance().getStatus();
						if(status == AppState.MAP_MOVE || status == AppState.UI) {
							m_MainThread.GetParentActivity().NotifySimpleMessage("출발지와 목적지가 동일합니다 다시 설정하여 주십시요.");
						}
						bRet = false;
					} else {
						m_DisplayAdapter.setStartPoint((int)nMsgValX, (int)nMsgValY);
						startX = (int)nMsgValX;
						startY = (int)nMsgValY;
					}
				}
			}else if(MSType ==MainMessageType.DP_MSG_SET_GOAL_FLAG){
				// Same rule for the goal, checked against the stored start. Value3 picks the flag
				// variant: 0 calls setEndPoint with false and 1 with true. Clearing with (0, 0)
				// resets both variants and the stored goal.
				float nMsgValX = msg.getValue1();
				float nMsgValY = msg.getValue2();
				int nMsgValZ = msg.getValue3();
				if(msg.getValue1() == 0 && msg.getValue2() == 0)
				{
					m_DisplayAdapter.setEndPoint(0,0,false);
					m_DisplayAdapter.setEndPoint(0,0,true);
					goalX = goalY = 0;
				} else {
					boolean bFlag = isSameAsFlagPoint(false, (int)nMsgValX, (int)nMsgValY);
					if(bFlag) {
						AppState status = StatusManager.getInstance().getStatus();
						if(status == AppState.MAP_MOVE || status == AppState.UI) {
							m_MainThread.GetParentActivity().NotifySimpleMessage("출발지와 목적지가 동일합니다 다시 설정하여 주십시요.");
						}
						bRet = false;
					} else {
						if(nMsgValZ == 0){
							m_DisplayAdapter.setEndPoint((int)nMsgValX, (int)nMsgValY, false);
						}else if(nMsgValZ == 1){
							m_DisplayAdapter.setEndPoint((int)nMsgValX, (int)nMsgValY, true);
						}
						goalX = (int)nMsgValX;
						goalY = (int)nMsgValY;
					}
				}
			} else if(MSType ==MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG){
				// 목적지 주변 위치 지정
				float nMsgValX = msg.getValue1();
				// The around-goal flag is neither stored nor checked against the start and goal
				// flags; (0, 0) passes through as a clear.
				float nMsgValY = msg.getValue2();
				
				if(msg.getValue1() == 0 && msg.getValue2() == 0)
				{
					m_DisplayAdapter.setGoalAroundPoint(0,0);
				} else {
					m_DisplayAdapter.setGoalAroundPoint((int)nMsgValX, (int)nMsgValY);
				}
			} else if(MSType ==MainMessageType.DP_MSG_SET_VIA_FLAG){
				float nMsgValX = msg.getValue1();
				float nMsgValY = msg.getValue2();
				// Value4 carries the via slot index for setViaPoint, and (0, 0) is passed for that
				// slot to clear it.
				int nSet = msg.getValue4();
				if(msg.getValue1() == 0 && msg.getValue2() == 0)
				{
					m_DisplayAdapter.setViaPoint(0,0,nSet);
				} else {
					m_DisplayAdapter.setViaPoint((int)nMsgValX, (int)nMsgValY, nSet);
				}
			} else if(MSType == MainMessageType.DP_MSG_SET_ENABLE_MAP_TOUCH) {
				// Only value1 0 and 1 change map touch; other values leave it unchanged.
				if(msg.getValue1() == 0)
				{
					m_DisplayAdapter.enableMapTouch(false);
				}else if(msg.getValue1() ==1){
					m_DisplayAdapter.enableMapTouch(true);
				}
			} else if(MSType == MainMessageType.DP_MSG_GET_MAP_ANGLE){
				int nAngle = msg.getValue1();
				m_adtMapUI.drawCompass(nAngle);
			} else if(MSType == MainMessageType.DP_MSG_SET_MAP_ANGLE){
				// Sets the map angle and redraws the compass with the same value, whereas
				// DP_MSG_GET_MAP_ANGLE only redraws the compass.
				Integer pAngle = msg.getValue1();
				m_DisplayAdapter.setMapAngle(pAngle);
				m_adtMapUI.drawCompass(pAngle);
			} else if (MSType == MainMessageType.DP_MSG_SET_MAP_LEVEL) {
				int nLevel = msg.getValue1();
				m_adtMapUI.drawMapLevel(nLevel);
			} else if (MSType == MainMessageType.DP_MSG_ZOOM_TO_FIT) {
				if (m_DisplayAdapter != null) {
					m_DisplayAdapter.onTab();
				}
			} else if (MSType == MainMessageType.DP_MSG_SET_VISIBLE_BBX_BTN) {
				m_adtMapUI.updateBBxBtnVisible();
			} else if (MSType == MainMessageType.DP_MSG_SET_BBX_PREIVEW_ON) {
				m_adtMapUI.updateBBXPreviewVisible();
			} else if(MSType == MainMessageType.DP_MSG_UPDATE_VOLUME_BTN) {
				// When the voice is muted, the volume image is drawn at 0. Otherwise it uses the
				// stored user volume (default 1.0) and the current music stream level. The
				// no-argument updateVolumeImage call follows in both cases.
				boolean bVoiceMute = PrefManager.getInstance().getBoolean("KeyMuteNaviVolume", false);
				if(bVoiceMute) {
					m_adtMapUI.updateVolumeImage(0.0f, 0.0f);
				} else {
					if(m_MainThread != null && m_MainThread.GetParentActivity() != null) {
						AudioManager manager = (AudioManager) m_MainThread.GetParentActivity().getSystemService(Context.AUDIO_SERVICE);
						float nUserSet = PrefManager.getInstance().getFloat("keyVolume", 1.0F);
						float nCurrentVol = (float) manager.getStreamVolume(AudioManager.STREAM_MUSIC);
						m_adtMapUI.updateVolumeImage(nUserSet, nCurrentVol);
					}
				}
				m_adtMapUI.updateVolumeImage();
			} else if(MSType == MainMessageType.DP_MSG_CHANGE_TYPE_REMAIN_TIME) {
				// Switches keyDspTime between 0 and 1, where any nonzero stored value goes to 0,
				// then forces a UI refresh so the new time format shows.
				if(PrefManager.getInstance().getInteger("keyDspTime", 0) == 0) {
					PrefManager.getInstance().setInteger("keyDspTime", 1);
				} else {
					PrefManager.getInstance().setInteger("keyDspTime", 0);
				}
				BaseStatusObjGuide.forceUIUpdate();
			} else if(MSType == MainMessageType.DP_MSG_SET_CAR_IMAGE){
				int nGroup = msg.getValue1();
				m_DisplayAdapter.setCarImageGroup(nGroup);
			} else if (MSType == MainMessageType.DP_MSG_SET_FONT_SIZE) {
				// Maps the setting to a font scale: 0 gives 1.0 and 1 gives 1.3.
				int nSet = msg.getValue1();
				float fontLevel = 0.0f;
				switch (nSet) {
					case 0 : {
						fontLevel = 1.0f;
						break;
					}
					case 1 : {
						fontLevel = 1.3f;
						break;
					}
				}
				m_DisplayAdapter.setFontScale(fontLevel);
			}  else if (MSType == MainMessageType.DP_MSG_SET_VIEW_MODE) {
				int n2DMode = msg.getValue1();
				int n3DMode = msg.getValue2();
				m_DisplayAdapter.setMapViewMode(n2DMode, n3DMode);
			} else if (MSType == MainMessageType.DP_MSG_FORCE_STOP_BBX) {
				// The black box is stopped on the main thread 500 ms later, while the stop toast
				// is shown at once.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (TWABoxManager.getInstance() != null) {
							ABoxManager.getInstance().destroy();
						}
					}
				}, 500);
				m_MainThread.GetParentActivity().showToast(m_MainThread.GetParentActivity().getString(R.string.str_stop_bbox));
			} else if (MSType == MainMessageType.DP_MSG_HIDE_BBX_PREVIEW) {

			} else if (MSType == MainMessageType.DP_MSG_START_BBX) {
				// Starts the black box 500 ms later on the main thread, and only when both config
				// 135 and the side-menu black-box preference are true.
				boolean bUseBBox = (boolean) CoreConfigAdapter.GetInstance().Get(135, false);
				if(bUseBBox && PrefManager.getInstance().getBoolean("keySideMenuBlackBox", false)) {
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							if (TWABoxManager.getInstance() != null) {
								ABoxManager.getInstance().initBlackBox();
							}
						}
					}, 500);
				}
			} else if (MSType == MainMessageType.DP_MSG_STOP_BBX) {
				boolean bUseBBox = (boolean) CoreConfigAdapter.GetInstance().Get(135, false);
				if(bUseBBox) {
					PrefManager.getInstance().getBoolean("keySideMenuBlackBox", false);
				}
			} else if(MSType == MainMessageType.DP_MSG_DRAW_FLOATING) {
				// Draws the floating mini popup only while the app is in the background,
				// navigation is running and the activity's t object exists.
				UIActivity activity = m_MainThread.GetParentActivity();
				if(AppController.getInstance().isBackground() && AppController.getInstance().isRunningiNavi() &&
						activity.t != null) {
					activity.t.drawMiniPopup(msg);
				}
			}  else if (MSType == MainMessageType.DP_MSG_BACKKEY_ON_SIMUL) {
				m_adtMapUI.onClickBackKeySimulLayout();
			} else if (MSType == MainMessageType.DP_MSG_CHANGE_ROUTE_LINE_COLOR) {
				// Picking a fixed route color turns off the traffic-colored route line preference
				// and sets color type 0 before the color is applied. Value1 indexes
				// DefSetting.ROUTE_LINE_COLORS, so 2 takes its third entry.
				PrefManager.getInstance().setBoolean("keySelectedRouteLineTrafficType", false);
				m_DisplayAdapter.getMapController().setRouteColorType(0, 0);
				int nSettingColor = msg.getValue1();
				m_DisplayAdapter.setCurRouteLineColor(DefSetting.ROUTE_LINE_COLORS[nSettingColor], R.color.routelineGuidedColor);
			} else if (MSType == MainMessageType.DP_MSG_CAR_GROUP_ALLOW_FRIEND) {
				// Runs only for a real group drive, not a simulation. A first show from the group
				// leader does nothing. Otherwise, with at least one friend, the share-location
				// check screen opens (request 149) on the first group drive or while friends are
				// waiting; in other cases the map is tapped instead.
				boolean bSimulMode = (boolean) CoreConfigAdapter.GetInstance().Get(117, false);
				if(!bSimulMode && DrivingRC.getInstance().isGroupDriving()) {
					boolean bFirstShow = msg.isEnabled();
					boolean bIsGroupMaster = DrivingRC.getInstance().isGroupLeader();
					if((!bFirstShow) || (!bIsGroupMaster)){
						if(DrivingRC.getInstance().getFriendCount(false) > 0) {
							boolean isGroupFirstDrive = PrefManager.getInstance().getInteger("KEY_GROUP_DRIVE_FIRST", 1) == 1 ? true : false;
							if (isGroupFirstDrive ||
									DrivingRC.getInstance().hasWaitingFriends()) {
								Intent intent = new Intent(m_MainThread.GetParentActivity(), TWGroupVerifyShareLocationActivity.class);
								intent.putExtra("firstshow", bFirstShow);
								m_MainThread.GetParentActivity().startActivityForResult(intent, 149);
							} else {
								if (m_DisplayAdapter != null) {
									m_DisplayAdapter.onTab();
								}
							}
						}
					}
				}
			} else if (MSType == MainMessageType.DP_MSG_CAR_GROUP_STATE) {
				// Chooses the group icon state. With no route, the state resets to 0, config 325
				// is cleared and the method returns. Config 325 latches once state 3 is chosen,
				// and nothing below runs while it is true. Otherwise a group drive with friends
				// gives 3 on the first group drive (and clears KEY_GROUP_DRIVE_FIRST), 2 with
				// waiting friends and 1 without; any other case gives 0.
				boolean bSimulMode = (Boolean) CoreConfigAdapter.GetInstance().Get(117, Boolean.FALSE);
				if(!bSimulMode) {
					MapController mapController = m_DisplayAdapter.getMapController();
					if(mapController != null) {
						if(!DrivingRC.getInstance().hasRouteCore()) {
							mapController.setGroupState(0);
							groupState = 0;
							CoreConfigAdapter.GetInstance().Set(325, false);
							return bRet;
						}

						if (!(Boolean) CoreConfigAdapter.GetInstance().Get(325, Boolean.FALSE)) {
							if (DrivingRC.getInstance().isGroupDriving() &&
									DrivingRC.getInstance().getFriendCount(false) > 0) {
								boolean isGroupFirstDrive = PrefManager.getInstance().getInteger("KEY_GROUP_DRIVE_FIRST", 1) == 1 ? true : false;
								if (isGroupFirstDrive) {
									PrefManager.getInstance().setInteger("KEY_GROUP_DRIVE_FIRST", 0);
									CoreConfigAdapter.GetInstance().Set(325, true);
									nSetGroupState = 3;
								} else {
									if (DrivingRC.getInstance().hasWaitingFriends()) {
										nSetGroupState = 2;
									} else {
										nSetGroupState = 1;
									}
								}
							}
							// The map controller is called only on a change. For example, 1
							// followed by 2 sets an animation count of 10 and pushes 2, while a
							// repeated 2 does nothing.
							if (groupState != nSetGroupState) {
								if(nSetGroupState == 2){
									mapController.setAniCnt(10);
								}
								mapController.setGroupState(nSetGroupState);
								groupState = nSetGroupState;
							}
						}
					}
				}
			}
			break;
		case 1: // map matching
			if(m_MMCAdapter == null)
				break;
			// Toggles log drive. It is refused during simulation or while a log is being recorded.
			// A running log drive is stopped, and the map's day/night mode, view angle and car
			// type are restored. Otherwise the activity is asked to set a log file name.
			if(MSType == MainMessageType.MMC_MSG_LOGDRIVE){
				if(StatusManager.getInstance().getStatus() == AppState.SIMUL_DRIVE)
					return false;
				if(m_MMCAdapter.IsLogging()) {
					m_MainThread.GetParentActivity().SimpleMessage("Log 저장중입니다.");
					return false;
				}
				if (m_MMCAdapter.isLogDrive()) {
					m_MMCAdapter.setLogDrive(false, "");
					m_MainThread.GetParentActivity().SimpleMessage("Log Drive Stop");
					CoreConfigAdapter.GetInstance().Set(132, false);
					m_DisplayAdapter.needDayNight();
					m_DisplayAdapter.getMapController().viewAngle(0);
					m_DisplayAdapter.setCarType(m_MMCAdapter.getGPSStatus());
				} else {
					m_MainThread.GetParentActivity().SetLogFileName();
				}
			}else if(MSType == MainMessageType.MMC_MSG_LOG_LOGGING ){
				// Recording is refused during a log drive. Otherwise a yes/no dialog asks whether
				// to start or stop recording. On OK, the logging state captured in pLogging when
				// the dialog was built decides which one happens, and progress is dismissed.
				if(StatusManager.getInstance().getStatus() == AppState.SIMUL_DRIVE)
					return false;
				if(m_MMCAdapter.isLogDrive())
				{
					m_MainThread.GetParentActivity().SimpleMessage("Log 주행중입니다.");
					return false;
				}

				String strMessage ;
				boolean bLogging = m_MMCAdapter.IsLogging();

				if(bLogging)
					strMessage = "로그저장중입니다. 로그저장을 중지 할까요?";
				else
				{
					strMessage = "로그저장을 시작할까요?";
				}
				final boolean pLogging = bLogging;
				new CustomDlg(m_MainThread.GetParentActivity())
				.setContents(strMessage)
				.setBtnName("아니요", "예")
				.setOnClickListener(new View.OnClickListener() {							
					@Override
					public void onClick(View v) {
						switch(v.getId()) {
							case R.id.bt_popup_ok:{
								if(pLogging==true){
									m_MMCAdapter.EndLog();
									m_MainThread.GetParentActivity().dismissProgress();
								} else {
									m_MMCAdapter.StartLogging();
									m_MainThread.GetParentActivity().dismissProgress();
								}
							} break;
							case R.id.bt_popup_cancel:{
							} break;
						}
					}
				})
				.show();
			}else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_START){
				// Simulation start requires network access and message extras. The selected route
				// and its alternatives go into DrivingRC and are saved, and simulated guidance
				// starts. The speed is set to 60 in config 127 and in the adapter, config 117
				// marks simulation, and current-position and view-mode messages are queued. The
				// simulator starts at position 0, and the state becomes SIMUL_DRIVE last.
				if(!CommonDef.IsNetworkAvailable()){
					m_MainThread.GetParentActivity().ShowNetworkUnavailToast(null);
					return false;
				}
				Bundle xData = msg.getExtras();
				if (xData == null)
					return false;

                RouteCore xRC = xData.getParcelable(TWRouteKey.KEY_EXTRA_ROUTE_CORE);
                ArrayList<RouteCore> xSimulRC_List = xData.getParcelableArrayList(TWRouteKey.KEY_EXTRA_ROUTE_CORE_ARRAY);
                int nSelectedIdx = xData.getInt(TWRouteKey.KEY_EXTRA_ROUTE_SELECTED_IDX, 0);

				DrivingRC.getInstance().initDrivingRCSimul(xRC, xSimulRC_List, nSelectedIdx);
                DrivingRC.getInstance().saveDrivingInfo();
				FoundRouteController.guide(this, FoundRouteController.GUIDE_TYPE_SIMUL);
				
				CoreConfigAdapter.GetInstance().Set(127, 60);
				CoreConfigAdapter.GetInstance().Set(117, true);
				MainMessage msgWk = new MainMessage();

				msgWk.setMsgType(3);
				msgWk.setMsgType(MainMessageType.DP_MSG_SETCURRENT_ON);
				msgWk.setValue1(1);
				msgWk.setValue2(0);
				UIActivity.SendNaviMessage(msgWk);
				
				int dpLevel = (Integer) CoreConfigAdapter.GetInstance().Get(249, 12);
				m_DisplayAdapter.setDPLevel(dpLevel, false);

				// The view mode last saved in the main config is reapplied through a queued
				// DP_MSG_VIEWMODE message.
				int viewMode = M_NaviDataController.getConfig(AirMainDefine.AIRMAIN_CONFIG_KEY.LAST_DP_VIEW_MODE_INFO.value()).value;
				MainMessage msgViewMode = new MainMessage();
				msgViewMode.setMsgType(3);
				msgViewMode.setMsgType(MainMessageType.DP_MSG_VIEWMODE);
				msgViewMode.setValue1(viewMode);
				msgViewMode.setValue2(0);
				msgViewMode.setValue3(0);
				UIActivity.SendNaviMessage(msgViewMode);

				m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);
				
				m_MMCAdapter.setSimulatePos(0);
				m_MMCAdapter.setSimulateSpeed(60);
				m_MMCAdapter.setSimulatePercentage(100);
				m_MMCAdapter.setSimulateStartStop(true);
				StatusManager.getInstance().setStatus(AppState.SIMUL_DRIVE);
			} else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH){
				// The route core and a new ArrayList built from DrivingRC's simulation candidates
				// are read before the simulation stops and the guide is cancelled. They are then
				// passed, with the selected index, to the route screen opened with request 101.
				RouteCore xRC = DrivingRC.getInstance().getRouteCore();
				ArrayList<RouteCore> xSimulRC_List = new ArrayList(DrivingRC.getInstance().getRouteCoreSimul());
				stopSimulateDrive();
				FoundRouteController.guideCancel(M_NaviMsgHandler.this, FoundRouteController.CANCLE_TYPE_SIMUL);
				Activity activity = m_MainThread
						.GetParentActivity();
				NaviMainThread.SetNaviStatus(AppState.UI);
                Intent xIntent = TWRouteActivity.createIntent(activity);
				xIntent.putParcelableArrayListExtra(TWRouteKey.KEY_EXTRA_ROUTE_CORE_ARRAY, xSimulRC_List);
                if(xRC != null) {
                    xIntent.putExtra(TWRouteKey.KEY_EXTRA_ROUTE_CORE, (Parcelable) xRC);
                }
				xIntent.putExtra(TWRouteKey.KEY_EXTRA_ROUTE_SELECTED_IDX, DrivingRC.getInstance().getRouteSelectedIdxSimul());
				ActivityCotroller.getRollbackIntent(xIntent);
				activity.startActivityForResult(xIntent, 101);
			} else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_SPEED_DEC){
				// Both speed messages carry the new absolute speed in value1 and store it in
				// config 127, so value1 40 sets speed 40 whether it came as a decrease or an
				// increase.
				m_MMCAdapter.setSimulateSpeed(msg.getValue1());
				CoreConfigAdapter.GetInstance().Set(127, msg.getValue1());
			} else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_SPEED_INC){
				m_MMCAdapter.setSimulateSpeed(msg.getValue1());
				CoreConfigAdapter.GetInstance().Set(127, msg.getValue1());
			} else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE){
				BaseStatusObjGuide.forceUIUpdate();
				// Pause acts only when the simulation is not already paused; config 142 mirrors
				// the paused flag.
				if(!m_MMCAdapter.getSimulatePause()) {
					m_MMCAdapter.setSimulatePause(true);
					CoreConfigAdapter.GetInstance().Set(142, true);
				}
			} else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_RESUME){
				BaseStatusObjGuide.forceUIUpdate();
				m_MMCAdapter.setSimulatePause(false);
				// A position of 100 is reset to 0 before resuming, so the simulation starts over
				// from the beginning.
				if(m_MMCAdapter.getSimulatePos() == 100)
					m_MMCAdapter.setSimulatePos(0);
				CoreConfigAdapter.GetInstance().Set(142, false);
			}else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_POS_CHANGE){
				// After the simulator is moved, the current location is refreshed from the
				// adapter's new MMC and GPS info.
				m_MMCAdapter.setSimulatePos(msg.getValue1());
				MMCInfo mmcInfo = m_MMCAdapter.GetMMCInfo();
				GPSInfo gpsInfo = m_MMCAdapter.GetGPSInfo();
				CurLocationAdapter.getInstance().setCurPos(mmcInfo, gpsInfo);
			}else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_GET_PAUSE){
				boolean b = m_MMCAdapter.getSimulatePause();
				CoreConfigAdapter.GetInstance().Set(142, b);
			}else if(MSType == MainMessageType.MMC_MSG_SIMULATE_DRIVE_SET_INDEX){
				m_MMCAdapter.setSimulateIndex(msg.getValue1());
				MMCInfo mmcInfo = m_MMCAdapter.GetMMCInfo();
				GPSInfo gpsInfo = m_MMCAdapter.GetGPSInfo();
				CurLocationAdapter.getInstance().setCurPos(mmcInfo, gpsInfo);
			}
			break;
		case 6: // main
			// Loading the user config breaks out before any other main message is checked.
			if(MSType == MainMessageType.MAIN_MSG_USERCONFIG_LOAD){
				UserConfigAdapter.getInstance().InitReadConfig();
				break;
			}
			
			if(MSType == MainMessageType.MAIN_MSG_GROUP_ROUTE_PLAN_CANCEL_NEXT){
				// Config 121 receives 1 for the group route-plan cancel step and 2 for the cloud
				// check step.
				CoreConfigAdapter.GetInstance().Set(121,1);
			}else if(MSType == MainMessageType.MAIN_MSG_GROUP_CHECK_CLOUD_NEXT){
				CoreConfigAdapter.GetInstance().Set(121,2);
			}else if(MSType == MainMessageType.MAIN_MSG_SIMULATE_DRIVE_CANCEL) {
				m_MainThread.simulateCancelNoAuto();
			}
			else if(MSType == MainMessageType.MAIN_MSG_ROUTE_CANCEL) {
				// Route cancel acts only in GUIDE or MAP_MOVE state. Without a route it only tells
				// the user that no route was found.
				AppState status = StatusManager.getInstance().getStatus();
				if(status == AppState.GUIDE || status == AppState.MAP_MOVE) {
					if (DrivingRC.getInstance().hasRouteCore()) {
						m_MainThread.GetParentActivity().CancelRoutePlan();
					} else {
						m_MainThread.GetParentActivity().NotifySimpleMessage("탐색된 경로가 없습니다.");
					}
				}
			} else if(MSType == MainMessageType.MAIN_MSG_START_ROUTE_DIRECT_GOAL){
				int nSet = msg.getValue1();
				m_MainThread.GetParentActivity().startRouteDirectGoal(nSet);
			} else if(MSType == MainMessageType.MAIN_MSG_EVENT_RP){
				// Value1 is the event type and value2 the next step. Both paths clear the config
				// for type 1 (225), type 2 (244) or type 3 (309) and then dismiss progress
				// synchronously. Only next 0 with type 3 also sets config 304, so type 3 with next
				// 0 sets 309 false and 304 true.
				int type = msg.getValue1();
				int next = msg.getValue2();
				switch (next) {
					case 0:
						if(type == 1){
							CoreConfigAdapter.GetInstance().Set(225, false);
						}else if(type == 2){
							CoreConfigAdapter.GetInstance().Set(244, false);
						}else if(type == 3){
							CoreConfigAdapter.GetInstance().Set(309, false);
							CoreConfigAdapter.GetInstance().Set(304, true);
						}
						MainMessage progressMsg = new MainMessage();
						progressMsg.setMsgType(6);
						progressMsg.setMsgType(MainMessageType.MAIN_MSG_SHOW_PROGRESS);
						progressMsg.setValue1(0);
						ProcessNaviMessage(progressMsg);
						break;
					default:
						if(type == 1){
							CoreConfigAdapter.GetInstance().Set(225, false);
						}else if(type == 2){
							CoreConfigAdapter.GetInstance().Set(244, false);
						}else if(type == 3){
							CoreConfigAdapter.GetInstance().Set(309, false);
						}
						MainMessage progressMsg2 = new MainMessage();
						progressMsg2.setMsgType(6);
						progressMsg2.setMsgType(MainMessageType.MAIN_MSG_SHOW_PROGRESS);
						progressMsg2.setValue1(0);
						ProcessNaviMessage(progressMsg2);
						break;
				}
			}
			else if(MSType == MainMessageType.MAIN_MSG_NEW_ACTIVITY)
			{
				// Opening another screen cancels the return-to-guide timer and moves to UI state.
				// Nothing happens when the main thread reference is null.
				if(m_MainThread!= null)
				{
					if(NaviTimer.getInstance().IsExistTimer(TimerId.RETURN_GUIDE_MODE)){
						NaviTimer.getInstance().CancleTimer(TimerId.RETURN_GUIDE_MODE);
					}
					StatusManager.getInstance().setStatus(AppState.UI);
				}
				break;
			}else if(MSType == MainMessageType.MAIN_MSG_AUDIO_STATUS){
				int nSet = msg.getValue1();
				// Value1 1 requests audio focus; every other value abandons it.
				if(nSet == 1){
					//오디오 포커스 요청.
					m_MainThread.GetParentActivity().requestAudio();
				}else{
					//오디오 포커스 해제.
					m_MainThread.GetParentActivity().abandonAudio();
				}
			}else if(MSType == MainMessageType.MAIN_MSG_START_GUIDE_TIMER){
				if(NaviTimer.getInstance().IsExistTimer(TimerId.RETURN_GUIDE_MODE)){
					NaviTimer.getInstance().CancleTimer(TimerId.RETURN_GUIDE_MODE);
				}
				// The same five-second return-to-guide timer as in one-tap mode; the handler binds
				// to the current thread's looper.
				NaviTimer.getInstance().MakeTimer(TimerId.RETURN_GUIDE_MODE, TimerId.PERIOD_5Sec, TimerId.PERIOD_None, new Handler(new Handler.Callback() {
					
					@Override
					public boolean handleMessage(Message msg) {
						applyCurrentMapMode();
						return false;
					}
				}));
			} else if(MSType == MainMessageType.MAIN_MSG_SHOW_PROGRESS){
				int ProcessType = msg.getValue1();
				// Value1 1 shows progress and any other value dismisses it, which is why the
				// internal follow-up messages send 0.
				if(ProcessType == 1){
					m_MainThread.GetParentActivity().showProgress();
				} else {
					m_MainThread.GetParentActivity().dismissProgress();
				}
			} else if (MSType == MainMessageType.MAIN_MSG_APP_RESTART) {
				restartApplication();
			}else if(MSType == MainMessageType.MAIN_MSG_SHOW_STORE_NOT_FOUND_POPUP){
				m_MainThread.GetParentActivity().showStoreNotFoundPopup(994);
			}else if(MSType == MainMessageType.MAIN_MSG_SIMUL_TO_GUIDE){
				// Ends the simulation first, then starts user guidance from the route core in this
				// message's extras.
				stopSimulateDrive();
				startUserGuide(msg);
			} else if(MSType == MainMessageType.MAIN_MSG_REFRESH_TOP_BAR_BADGE) {
                m_adtMapUI.refreshDrawerBadge();
            }else if(MSType == MainMessageType.MAIN_MSG_CCTV_FORM_MAP_PIN) {
				if (msg.getExtras().getParcelable("cctv") == null) {
					return bRet;
				}
				CCTVObj data = msg.getExtras().getParcelable("cctv");

				if (data != null && m_MainThread != null) {
					UIActivity activity = m_MainThread.GetParentActivity();
					if(activity != null) {
						activity.showProgress();

						// The state is captured before the request, so the completion callback
						// switches from GUIDE to UI only when guidance was running at the time of
						// the tap. An empty or null result only dismisses progress.
						final AppState status = StatusManager.getInstance().getStatus();
						ArrayList<String> cctvIds = new ArrayList<String>();
						cctvIds.add(String.valueOf(data.getId()));
						CCTVAdapter.getInstance().requestDetail(data.getName(), cctvIds, new CCTVAdapter.OnCompleteListener() {
							@Override
							public void onComplete(String tittle, ArrayList<CCTVObj> cctvObjs) {
								activity.dismissProgress();
								if (cctvObjs == null || cctvObjs.size() == 0) {
									return;
								}
								Intent intent = new Intent(activity, CCTVActivity.class);
								intent.putExtra(Const.AI_EXTRA_CCTV_LIST, cctvObjs);
								if (status == AppState.GUIDE) {
									NaviMainThread.SetNaviStatus(AppState.UI);
								}
								activity.startActivityForResult(intent, XConstants.REQ_TRAFFIC);
							}
						});
					}
				}
			} else if(MSType == MainMessageType.MAIN_MSG_SHOW_RTM_POPUP) {

				// Null or empty text shows nothing, and the text is trimmed. The return timer is
				// cancelled before the popup shows, so applyCurrentMapMode doesn't run while it is
				// up. Both the button and back clear rtmDlg and restart the five-second return
				// timer.
				String strMsg = msg.getStr1();
				if(!TextUtils.isEmpty(strMsg)){
					// 이미 표시 중인 팝업이 있으면 새로 띄우지 않음
					if(rtmDlg == null) {
						rtmDlg = new CustomDlg(m_MainThread.GetParentActivity());
						strMsg = strMsg.trim();
						rtmDlg.setContents(strMsg)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								rtmDlg.dismiss();
								rtmDlg = null;
								if(NaviTimer.getInstance().IsExistTimer(TimerId.RETURN_GUIDE_MODE)){
									NaviTimer.getInstance().CancleTimer(TimerId.RETURN_GUIDE_MODE);
								}
								NaviTimer.getInstance().MakeTimer(TimerId.RETURN_GUIDE_MODE, TimerId.PERIOD_5Sec, TimerId.PERIOD_None, new Handler(new Handler.Callback() {
									
									@Override
									public boolean handleMessage(Message msg) {
										applyCurrentMapMode();
										return false;
									}
								}));
							}						
						})
						.setOnBackpressedListener(new CustomDlg.OnDialogDismissListener() {
							@Override
							public void onDismiss() {
								rtmDlg.dismiss();
								rtmDlg = null;
								if(NaviTimer.getInstance().IsExistTimer(TimerId.RETURN_GUIDE_MODE)){
									NaviTimer.getInstance().CancleTimer(TimerId.RETURN_GUIDE_MODE);
								}
								NaviTimer.getInstance().MakeTimer(TimerId.RETURN_GUIDE_MODE, TimerId.PERIOD_5Sec, TimerId.PERIOD_None, new Handler(new Handler.Callback() {
									
									@Override
									public boolean handleMessage(Message msg) {
										applyCurrentMapMode();
										return false;
									}
								}));
							}
						});
						NaviTimer.getInstance().CancleTimer(TimerId.RETURN_GUIDE_MODE);
						rtmDlg.show();
					}
				}
			} else if(MSType == MainMessageType.MAIN_MSG_EXPIRE_AGENT_AUTH_TOKEN) {
				// Marks the agent token as expired, then shows a restart dialog on the UI thread;
				// both the button and back restart the app.
				UIActivity activity = m_MainThread.GetParentActivity();
				CoreConfigHelper.expireAgentTokenStatus();
				if (activity != null) {
					activity.runOnUiThread(() -> showRetryPopup(activity, msg));
				}
			} else if (MSType == MainMessageType.MAIN_MSG_REFRESH_EXTERNAL_STORAGE) {
				UIActivity activity = m_MainThread.GetParentActivity();
				if(activity != null) {
					activity.refreshExternalStorage();
				}
			} else if (MSType == MainMessageType.MAIN_MSG_CHANGE_GPS_STATUS_SHOW_TOAST) {
				UIActivity activity = m_MainThread.GetParentActivity();
				if(activity != null) {
					// Text starting with the no-GPS-signal sentence is shown and spoken as given;
					// any other text is replaced by a fixed GPS-signal notice. The speech and
					// toast helpers are initialised with the activity on each post, before they
					// are used.
					if(!TextUtils.isEmpty(msg.getStr1())) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								SpeechAdapter.getInstance().init(activity);
								MiniToast.getInstance().init(activity);
								if(msg.getStr1().startsWith("GPS 신호를 찾을 수 없습니다.")) {
									MiniToast.getInstance().miniToastShow(msg.getStr1());
									SpeechAdapter.getInstance().speak(msg.getStr1());
								} else {
									MiniToast.getInstance().miniToastShow("GPS 신호발생 안내를 시작합니다.");
									SpeechAdapter.getInstance().speak("GPS 신호발생 안내를 시작합니다.");
								}
							}
						});
					}
				}
			} else if (MSType == MainMessageType.MAIN_MSG_CHANGE_VMS_SHOW_TOAST) {
				m_MainThread.GetParentActivity().ShowSmartToast(msg.getStr1(), "", 1);
			} else if (MSType == MainMessageType.MAIN_MSG_SHOW_VOLUME_DIALOG) {
				UIActivity activity = m_MainThread.GetParentActivity();
				// ADJUST_SAME with FLAG_SHOW_UI shows the system volume panel without changing the
				// level.
				if(activity != null && (activity instanceof UIActivity)) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
							am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
						}
					});
				}
			} else if(MSType == MainMessageType.MAIN_MSG_VOLUME_UP  || MSType == MainMessageType.MAIN_MSG_VOLUME_DOWN) {
				// 1: 볼륨 올림, -1: 볼륨 내림
				int vNum = msg.getMsgType() == MainMessageType.MAIN_MSG_VOLUME_UP ? 1 : -1;
				// vNum is 1 for up and -1 for down. It is passed as the adjust direction, matching
				// AudioManager's ADJUST_RAISE and ADJUST_LOWER, so each message moves the music
				// stream one step.
				UIActivity activity = m_MainThread.GetParentActivity();
				if(activity != null && (activity instanceof UIActivity)) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
							am.adjustStreamVolume(AudioManager.STREAM_MUSIC, vNum, AudioManager.FLAG_SHOW_UI);
						}
					});
				}
			} else if (MSType == MainMessageType.MAIN_MSG_VOLUME_SET) {
				// Value1 is an absolute music stream index, so 7 sets the stream to 7 and shows
				// the system panel.
				int vNum = msg.getValue1();
				UIActivity activity = m_MainThread.GetParentActivity();
				if(activity != null && (activity instanceof UIActivity)) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
							am.setStreamVolume(AudioManager.STREAM_MUSIC, vNum, AudioManager.FLAG_SHOW_UI);
						}
					});
				}
			} else if(MSType == MainMessageType.MAIN_MSG_AI_SET_HOME_OFTEN) {
				UIActivity activity = m_MainThread.GetParentActivity();
				if(activity != null && (activity instanceof UIActivity)) {
					Bundle xData = msg.getExtras();
					// Value1 0 passes 305 and any other value passes 306, together with the
					// extras, to setHomeOftenAI; nothing happens without extras.
					int vNum = msg.getValue1() == 0 ? 305 : 306;
					if(xData != null) {
						activity.setHomeOftenAI(xData, vNum);
					}
				}
			} else if (MSType == MainMessageType.MAIN_MSG_AI_NEAREST_CCTV) {
				requestNearestCctv(msg);
			} else if (MSType == MainMessageType.MAIN_MSG_AI_READ_TTS) {
				String aiText = msg.getStr1();
				// On the main thread, value1 1 finishes the AI dialog and any other value makes
				// the AI service read TTS.
				final boolean isFinish = msg.getValue1() == 1 ? true : false;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if(isFinish) {
							AIServiceAdapter.getInstance().finishDialog();
						} else {
							AIServiceAdapter.getInstance().readtts(null);
						}
					}
				});
			} else if(MSType == MainMessageType.MAIN_MSG_UPDATE_OTHER_INFO) {
				// Oil and map icons are refreshed on the UI thread.
				m_MainThread.GetParentActivity().runOnUiThread(() -> refreshOilAndIcons());
			}
			break;
		case 7: // external request
		{
			// External requests are refused with a toast during simulation (config 117). Every
			// external branch returns its own result instead of bRet. A missing bundle, a RUN_TYPE
			// of -1 or an unknown type returns false.
			if((Boolean) CoreConfigAdapter.GetInstance().Get(117, Boolean.FALSE)) {
				if(m_MainThread != null && m_MainThread.GetParentActivity() != null) {
					m_MainThread.GetParentActivity().showToast(m_MainThread.GetParentActivity().getString(2131755303));
				}
				return false;
			}
			Bundle xData = msg.getExtras();
			if(xData == null) {
				return false;
			}
			int nRunType = xData.getInt("RUN_TYPE", -1);
			if(nRunType == -1) {
				return false;
			}
			if(nRunType == 1001) {
				// Route request. With a goal RPoint, routing goes straight to goRoutePlanExternal,
				// and the POI's multi-point is resolved first when KEY_NEED_POIID_TO_ROUTEPOINTS
				// is set. Without a goal RPoint, startRouteFromExternal reads the request as
				// coordinates, and the direct-guide flag becomes its needFromPoint.
				RPoint startRPoint = xData.getParcelable("KEY_START_RPOINT");
				RPoint goalRPoint = xData.getParcelable("KEY_RPOINT");
				ArrayList<RPoint> viaRPoints = xData.getParcelableArrayList("KEY_VIA_RPOINTS");
				boolean bDirectGuide = xData.getBoolean("KEY_DIRECT_GUIDE_START");
				if(goalRPoint != null) {
					boolean bNeedPoiId = xData.getBoolean("KEY_NEED_POIID_TO_ROUTEPOINTS");
					if(m_MainThread != null && m_MainThread.GetParentActivity() != null) {
						UIActivity activity = m_MainThread.GetParentActivity();
						if(bNeedPoiId) {
							// The callback handler is bound to the current looper, so routing and
							// the INTR search source happen when getMultiPoint posts back, after
							// this branch has already returned true.
							activity.getMultiPoint(goalRPoint.getPoiid(), new Handler(Looper.myLooper()) {
								@Override
								public void handleMessage(Message m) {
									CoreConfigAdapter.GetInstance().Set(245, RouteCodes.SearchSource.INTR.name());
									activity.goRoutePlanExternal(goalRPoint, startRPoint, viaRPoints, bDirectGuide);
								}
							});
						} else {
							CoreConfigAdapter.GetInstance().Set(245, RouteCodes.SearchSource.INTR.name());
							activity.goRoutePlanExternal(goalRPoint, startRPoint, viaRPoints, bDirectGuide);
						}
						return true;
					}
					return false;
				}
				return startRouteFromExternal(msg, bDirectGuide);
			}
			if(nRunType == 1002) {
				Bundle xSearchData = msg.getExtras();
				if(xSearchData == null) {
					return false;
				}
				// Opens search with the keyword, entering type 2 and search type 0, using request
				// 102.
				String strKeyword = xSearchData.getString("KEYWORD");
				Intent intent = new Intent(m_MainThread.GetParentActivity(), ActySearchEntry.class);
				intent.putExtra("enteringType", 2);
				intent.putExtra("enteringKeyword", strKeyword);
				Bundle xExtras = new Bundle();
				xExtras.putInt("searchType", 0);
				intent.putExtras(xExtras);
				m_MainThread.GetParentActivity().startActivityForResult(intent, 102);
				return true;
			}
			if(nRunType == 1003) {
				if(m_MainThread != null && m_MainThread.GetParentActivity() != null) {
					m_MainThread.GetParentActivity().CloseUIActivity();
					return true;
				}
				return false;
			}
			if(nRunType == 1004) {
				if(m_MainThread != null && m_MainThread.GetParentActivity() != null) {
					Bundle xPopupData = msg.getExtras();
					if(xPopupData == null) {
						return false;
					}
					xPopupData.getString("TITLE_POPUP");
					String strContent = xPopupData.getString("CONTENTS_POPUP");
					String strLeftBtnName = xPopupData.getString("L_BUTTON_POPUP");
					String strRightBtnName = xPopupData.getString("R_BUTTON_POPUP");
					// OK on this dialog starts routing from the message's coordinates with
					// needFromPoint false; the other button only closes the dialog.
					new CustomDlg(m_MainThread.GetParentActivity()).setContents(strContent)
							.setBtnName(strRightBtnName, strLeftBtnName)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(v.getId() == R.id.bt_popup_ok) {
										startRouteFromExternal(msg, false);
									}
								}
							}).show();
					return true;
				}
				return false;
			}
			if(nRunType == 1005) {
				if(m_MainThread != null && m_MainThread.GetParentActivity() != null) {
					Bundle xPopupData = msg.getExtras();
					if(xPopupData == null) {
						return false;
					}
					xPopupData.getString("TITLE_POPUP");
					String strContent = xPopupData.getString("CONTENTS_POPUP");
					String strLeftBtnName = xPopupData.getString("L_BUTTON_POPUP");
					String strRightBtnName = xPopupData.getString("R_BUTTON_POPUP");
					String strWebUrl = xPopupData.getString("WEB_URL");
					new CustomDlg(m_MainThread.GetParentActivity()).setContents(strContent)
							.setBtnName(strRightBtnName, strLeftBtnName)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// OK opens WEB_URL in an ACTION_VIEW intent, but only when the
									// URL is not empty.
									if(v.getId() == R.id.bt_popup_ok && !TextUtils.isEmpty(strWebUrl)) {
										m_MainThread.GetParentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strWebUrl)));
									}
								}
							}).show();
					return true;
				}
				return false;
			}
			if(nRunType == 1006) {
				return showConfirmPopup(msg);
			}
			if(nRunType == 1007) {
				// Cancel goes through the route-plan cancel branch: a module-4 message is
				// processed synchronously, and its result is returned.
				MainMessage cancelMsg = new MainMessage();
				cancelMsg.setMsgType(4);
				cancelMsg.setMsgType(MainMessageType.RP_MSG_ROUTEPLAN_CANCEL);
				cancelMsg.setEnabled(false);
				return ProcessNaviMessage(cancelMsg);
			}
			if(nRunType == 1008) {
				return applyAudioMute(msg);
			}
			if(nRunType == 1009) {
				// Accepted with no action taken.
				return true;
			}
			if(nRunType == 1010) {
				return openRecentDestList(msg);
			}
			if(nRunType == 1011) {
				return openUserPointList(msg);
			}
			if(nRunType == 1012) {
				return openViewPosition(msg);
			}
			if(nRunType == 1013) {
				return goHomeRoute();
			}
			if(nRunType == 1014) {
				return goOftenRoute();
			}
			if(nRunType == 1015) {
				return openSocialLoginSetting(msg);
			}
			return false;
		}
		}
		return bRet;
	}

	/**
	 * IS_MUTE sets AudioPlayer.sStopped. A missing key reads as false from the Bundle, which
	 * unmutes playback. Returns false only when there are no extras.
	 */
	private static boolean applyAudioMute(MainMessage msg) {
        Bundle xData = msg.getExtras();
        if(xData == null) {
            return false;
        }

        boolean bIsMute = xData.getBoolean("IS_MUTE");
        if(bIsMute) {
            AudioPlayer.sStopped = true;
        } else {
            AudioPlayer.sStopped = false;
        }
        return true;
	}

	/**
	 * Opens recent destinations with the caller's extras plus request_from 8, initSize 1 and
	 * initSelectIndex 0, using request 111; returns false only without extras.
	 */
	private boolean openRecentDestList(MainMessage msg) {
        Bundle xData = msg.getExtras();
        if(xData == null) {
            return false;
        }

        Intent intent = new Intent(m_MainThread.GetParentActivity(), FragActyRecentDestList.class);
        intent.putExtras(xData);
        intent.putExtra("request_from", 8);
        intent.putExtra("initSize", 1);
        intent.putExtra("initSelectIndex", 0);
        m_MainThread.GetParentActivity().startActivityForResult(intent, 111);

        return true;
	}

	private boolean openUserPointList(MainMessage msg) {
        Bundle xData = msg.getExtras();
        if(xData == null) {
            return false;
        }


        // CALLED_FROM is written back explicitly, as -1 when missing, after the caller's extras
        // are copied; the user point list opens with request 112.
        int nCalledFrom = xData.getInt("CALLED_FROM", -1);
        Intent intent = new Intent(m_MainThread.GetParentActivity(), FragActyUserPointList.class);
        intent.putExtras(xData);
        intent.putExtra("request_from", 8);
        intent.putExtra("initSize", 1);
        intent.putExtra("initSelectIndex", 0);
        intent.putExtra("CALLED_FROM", nCalledFrom);
        m_MainThread.GetParentActivity().startActivityForResult(intent, 112);

        return true;
	}

	/**
	 * Builds the destination from an I-code when POINT_TYPE is 3004, or else from the
	 * POINT_DEST_X/Y strings converted by NaviGeo for that point type. Missing strings leave -1,
	 * -1 for the conversion, and a non-numeric string makes Float.parseFloat throw
	 * NumberFormatException. Points that fail IsCheckValidPos return false; a valid point opens
	 * ViewPositionActivity with the parking details, request 114.
	 */
	private boolean openViewPosition(MainMessage msg) {
        Bundle xData = msg.getExtras();
        if(xData == null) {
            return false;
        }

        if (m_MainThread == null)
            return false;
        UIActivity activity = m_MainThread.GetParentActivity();
        if (activity == null)
            return false;

        int nPointType = xData.getInt("POINT_TYPE", -1);
        // One-element arrays serve as out-parameters for icode2point and pointConvert, and both
        // start at 0.
        int nXPos[] = new int[1];
        int nYPos[] = new int[1];
        nXPos[0] = nYPos[0] = 0;
        if (nPointType == 3004) {
            String icode = xData.getString("I_CODE_DEST");
            AdminManager.GetInstance().icode2point(icode, nXPos, nYPos);
        } else {
            float dblX, dblY;
            dblX = dblY = -1;
            String strX = xData.getString("POINT_DEST_X");
            String strY = xData.getString("POINT_DEST_Y");
            if (strX != null && strY != null) {
                dblX = Float.parseFloat(strX);
                dblY = Float.parseFloat(strY);
            }
            NaviGeo.pointConvert(nPointType, dblX, dblY, nXPos, nYPos);
        }

        String strParkingName = xData.getString("PARKING_NM");
        int nParkingRegion = xData.getInt("PARKING_REGION");
        String strParkingID = xData.getString("PARKING_ID");

        // 목적지 좌표가 유효한지 확인
        CurLocationAdapter.getInstance();
        if (!CurLocationAdapter.IsCheckValidPos(0, nXPos[0], nYPos[0]))
            return false;

        Intent intent = new Intent(activity, ViewPositionActivity.class);
        intent.putExtra("request_from", 1);
        intent.putExtra("request_type", 310);

        intent.putExtra("INIT_POS", 1);
        intent.putExtra("DEST_POS_X", nXPos[0]);
        intent.putExtra("DEST_POS_Y", nYPos[0]);
        intent.putExtra("NAME", "");
        intent.putExtra("PARKING_NM", strParkingName);
        intent.putExtra("PARKING_REGION", nParkingRegion);
        intent.putExtra("PARKING_ID", strParkingID);
        intent.putExtra("ADDRESS_ROAD", "");
        intent.putExtra("ADDRESS_JIBUN", "");
        activity.startActivityForResult(intent, 114);
        return true;
	}

	/**
	 * The left label becomes OK and the right label cancel. Cancel sets C_NOTIFY_GPS_STATUS true,
	 * and OK only closes the dialog. Returns true once the dialog is shown, and false without an
	 * activity or extras.
	 */
	private boolean showConfirmPopup(MainMessage msg){
		if (m_MainThread == null || m_MainThread.GetParentActivity() == null)
			return false;
        Bundle xData = msg.getExtras();
        if(xData == null) {
            return false;
        }
        String strTitle, strContent, strOkBtnName, strCancelBtnName;
        strTitle = xData.getString("TITLE_POPUP");
        strContent = xData.getString("CONTENTS_POPUP");
        strOkBtnName = xData.getString("L_BUTTON_POPUP");
        strCancelBtnName = xData.getString("R_BUTTON_POPUP");

        CustomDlg dlg = new CustomDlg(m_MainThread.GetParentActivity());

        dlg.setContents(strContent)
            .setBtnName(strOkBtnName, strCancelBtnName)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch(v.getId()){
                        case R.id.bt_popup_ok:{}break;
                        case R.id.bt_popup_cancel:{
							CoreConfigAdapter.GetInstance().Set(CoreConfigAdapter.C_NOTIFY_GPS_STATUS, true);
                        }break;
                    }
                }
            }).show();

        return true;
	}

	/**
	 * The start point is read like the destination, but from I_CODE_START or POINT_START_X/Y.
	 * needFromPoint is passed to goRoutePlanExternal unchanged.
	 */
	private boolean startRouteFromExternal(MainMessage msg, boolean needFromPoint) {
        Bundle xData = msg.getExtras();
        if(xData == null) {
            return false;
        }

        if (m_MainThread == null)
            return false;
        UIActivity activity = m_MainThread.GetParentActivity();
        if (activity == null)
            return false;

        int nPointType = xData.getInt("POINT_TYPE", -1);
        int nXPos[] = new int[1];
        int nYPos[] = new int[1];

        // The same out-arrays hold the start and then the destination, so the start is copied into
        // nStartX and nStartY before the destination conversion overwrites them.
        nXPos[0] = nYPos[0] = 0;

        if (nPointType == 3004) {
            String icode = xData.getString("I_CODE_START");
            AdminManager.GetInstance().icode2point(icode, nXPos, nYPos);
        } else {
            float dblX, dblY;
            dblX = dblY = -1;
            String strX = xData.getString("POINT_START_X");
            String strY = xData.getString("POINT_START_Y");
            if (strX != null && strY != null) {
                dblX = Float.parseFloat(strX);
                dblY = Float.parseFloat(strY);
            }
            NaviGeo.pointConvert(nPointType, dblX, dblY, nXPos, nYPos);
        }

        // 출발지 좌표가 유효하지 않으면 (0, 0)으로 전달
        int nStartX, nStartY;
        CurLocationAdapter.getInstance();
        // An invalid start is sent as (0, 0) instead of failing, whereas an invalid destination
        // makes the method return false below.
        if (CurLocationAdapter.IsCheckValidPos(0, nXPos[0], nYPos[0])) {
            nStartX = nXPos[0];
            nStartY = nYPos[0];
        } else {
            nStartX = 0;
            nStartY = 0;
        }

        if (nPointType == 3004) {
            String icode = xData.getString("I_CODE_DEST");
            AdminManager.GetInstance().icode2point(icode, nXPos, nYPos);
        } else {
            float dblX, dblY;
            dblX = dblY = -1;
            String strX = xData.getString("POINT_DEST_X");
            String strY = xData.getString("POINT_DEST_Y");
            if (strX != null && strY != null) {
                dblX = Float.parseFloat(strX);
                dblY = Float.parseFloat(strY);
            }
            NaviGeo.pointConvert(nPointType, dblX, dblY, nXPos, nYPos);
        }

        // 목적지 좌표가 유효한지 확인
        CurLocationAdapter.getInstance();
        if (!CurLocationAdapter.IsCheckValidPos(0, nXPos[0], nYPos[0])) {
            return false;
        }
        int nEndX = nXPos[0];
        int nEndY = nYPos[0];

        // POI ids default to -1 when absent, and KEY_SAVE_RECENT_POINT defaults to true.
        int nEndParentId = xData.getInt("POI_PARENT_ID", -1);
        int nEndChildId = xData.getInt("POI_CHILD_ID", -1);
        int nEndPoiId = xData.getInt("POI_ID", -1);
        String strStartName = xData.getString("POI_START_NAME");
        String strEndName = xData.getString("POI_DEST_NAME");
        String strCategoryCode = xData.getString("CATEGORY_CODE");

        String pkgName = xData.getString("AIR_ACTION_PACKAGE");
        String callbackText = xData.getString("AIR_3RD_APP_NAME");
        String callbackUrl = xData.getString("AIR_EVENT_URL");

        activity.goRoutePlanExternal(air_common.air_goRouteNaviMessage(strStartName,
                nStartX,
                nStartY,
                strEndName,
                nEndX,
                nEndY,
                nEndPoiId, nEndParentId, nEndChildId, strCategoryCode
                , xData.getBoolean(TWRouteKey.KEY_SAVE_RECENT_POINT, true)), needFromPoint);
        return true;
    }

	/**
	 * With a registered home, routes to it as the goal with search source FAV. Without one, asks
	 * whether to register it and opens the user point list (request 112) on OK. Returns true after
	 * the dialog too, and false only when the stored home or the activity is null.
	 */
	private boolean goHomeRoute() {
	    if(UserPointAdapter.getInstance().IsExistHome()) {
            NUserPoint xPoint = UserPointAdapter.getInstance().getHome();
            if(xPoint == null) {
                return false;
            }

            RPoint rPoint = TWRouteCoreUtil.convToRPoint(xPoint, RPTYPE.GOAL);

            UIActivity activity = m_MainThread.GetParentActivity();
            if (activity == null) {
                return false;
            }

            CoreConfigAdapter.GetInstance().Set(245, RouteCodes.SearchSource.FAV.name());
            activity.goRoutePlanExternal(rPoint, null, null, false);

        } else {
            new CustomDlg(m_MainThread.GetParentActivity())
                    .setContents("등록된 집이 없습니다. 등록하시겠습니까?")
                    .setBtnName("취소", "등록")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch(v.getId()) {
                                case R.id.bt_popup_ok:{
                                    Intent intent = new Intent(m_MainThread.GetParentActivity(), FragActyUserPointList.class);
                                    intent.putExtra("initSize", 0);
                                    intent.putExtra("initSelectIndex", -1);
                                    m_MainThread.GetParentActivity().startActivityForResult(intent, 112);
                                }break;
                                case R.id.bt_popup_cancel:{
                                }break;
                            }
                        }
                    }).show();
        }
		return true;

	}

	/**
	 * Same flow as goHomeRoute, using the frequent place instead of home.
	 */
	private boolean goOftenRoute() {
	    if(UserPointAdapter.getInstance().IsExistOften()) {
            NUserPoint xPoint = UserPointAdapter.getInstance().getOften();
            if(xPoint == null) {
                return false;
            }

            RPoint rPoint = TWRouteCoreUtil.convToRPoint(xPoint, RPTYPE.GOAL);

            UIActivity activity = m_MainThread.GetParentActivity();
            if (activity == null) {
                return false;
            }

            CoreConfigAdapter.GetInstance().Set(245, RouteCodes.SearchSource.FAV.name());
            activity.goRoutePlanExternal(rPoint, null, null, false);

        } else {
	        new CustomDlg(m_MainThread.GetParentActivity())
                    .setContents("등록된 자주가는곳이 없습니다. 등록하시겠습니까?")
                    .setBtnName("취소", "등록")
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch(v.getId()) {
                                        case R.id.bt_popup_ok:{
                                            Intent intent = new Intent(m_MainThread.GetParentActivity(), FragActyUserPointList.class);
                                            intent.putExtra("initSize", 0);
                                            intent.putExtra("initSelectIndex", -1);
                                            m_MainThread.GetParentActivity().startActivityForResult(intent, 112);
                                        }break;
                                        case R.id.bt_popup_cancel:{
                                        }break;
                                    }
                                }
                            }).show();
        }
		return true;
	}

	/**
	 * Opens settings only when KEY_LOGIN_RESULT holds a TWUnitedLoginInfo. directSetting is 3 when
	 * the user is already logged in and 1 otherwise; both carry the caller's extras and the same
	 * expired-request toast text, request 125.
	 */
	private boolean openSocialLoginSetting(MainMessage msg) {
        if(msg == null || msg.getExtras() == null) {
            return false;
        }

        if(m_MainThread == null || m_MainThread.GetParentActivity() == null) {
            return false;
        }

        Bundle xData = msg.getExtras();
        UIActivity activity = m_MainThread.GetParentActivity();
        if(xData.getParcelable("KEY_LOGIN_RESULT") instanceof TWUnitedLoginInfo) {
            boolean bSignedState = SocialMediaManager.getInstance().isLoggedIn();
            Intent pIntent = new Intent(activity, ActySettingEntry.class);

            if(bSignedState) {
                pIntent.putExtras(xData);
                pIntent.putExtra("directSetting", 3);
                pIntent.putExtra("KEY_TOAST_MSG", "만료된 요청입니다.\n확인 후 다시 시도해주세요.");
            } else {
                pIntent.putExtras(xData);
                pIntent.putExtra("directSetting", 1);
                pIntent.putExtra("KEY_TOAST_MSG", "만료된 요청입니다.\n확인 후 다시 시도해주세요.");
            }

            activity.startActivityForResult(pIntent, 125);
        } else {
            return false;
        }
        return true;
    }

	/**
	 * Order matters here. The simulation flag (config 117) and the simulator stop first, then the
	 * route display resets and a current-position message with value1 0 is queued. After that the
	 * guide layout and the saved display level (config 249, default 12) are applied, and finally
	 * the state becomes GUIDE and config 113 is set.
	 */
	private void stopSimulateDrive() {
		CoreConfigAdapter.GetInstance().Set(117, false);
		m_MMCAdapter.setSimulateStartStop(false);
		m_DisplayAdapter.setRouteReset();
		MainMessage msgWk = new MainMessage();
		msgWk.setMsgType(3);
		msgWk.setMsgType(MainMessageType.DP_MSG_SETCURRENT_ON);
		msgWk.setValue1(0);
		msgWk.setValue2(0);
		UIActivity.SendNaviMessage(msgWk);

		m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH);

		int dpLevel = (Integer) CoreConfigAdapter.GetInstance().Get(249, 12);
		m_DisplayAdapter.setDPLevel(dpLevel, false);

		StatusManager.getInstance().setStatus(AppState.GUIDE);
		CoreConfigAdapter.GetInstance().Set(113, true);
	}
	
	/**
	 * Same reroute request as via removal, but with mode 8 in config 114.
	 */
	private static void requestRerouteStart() {
		CoreConfigAdapter.GetInstance().Set(133, true);
		CoreConfigAdapter.GetInstance().Set(114, 8);
		StatusManager.getInstance().setStatus(AppState.RE_ROUTE_PLAN_START);
		if(NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)){
			NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
		}
	}

    /**
     * Returns false without extras or a route core. The route is installed in DrivingRC and saved
     * before user guidance starts. Sound set 10 plays only when neither the social group flag
     * (isEnabled) nor the message start (value2 1) applies. Last, a DP_MSG_CAR_GROUP_ALLOW_FRIEND
     * message marked as a first show is queued so the group check runs.
     */
    private boolean startUserGuide(MainMessage msg) {
        Bundle xData = msg.getExtras();
        if(xData == null) {
            return false;
        }
        RouteCore xRC = xData.getParcelable(TWRouteKey.KEY_EXTRA_ROUTE_CORE);
        if(xRC == null) {
            return false;
        }
        DrivingRC.getInstance().initDrivingRC(xRC);
        DrivingRC.getInstance().saveDrivingInfo();
        FoundRouteController.guide(this, FoundRouteController.GUIDE_TYPE_USER);

        boolean bUseSocialGroup = msg.isEnabled();
        boolean bUseMessage;
        if(msg.getValue2() == 1) {
            bUseMessage = true;
        } else {
            bUseMessage = false;
        }

        if(!bUseSocialGroup && !bUseMessage) {
            try {
                m_MainThread.GetParentActivity().SetSoundSet(10);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        UIActivity activity = m_MainThread.GetParentActivity();
        if(activity != null) {
            activity.sendStartLog();
        }

        FBLogMgr.getInst().guideStart(DrivingRC.getInstance(), null);

        MainMessage xMsg = new MainMessage();
        xMsg.setMsgType(3);
        xMsg.setMsgType(MainMessageType.DP_MSG_CAR_GROUP_ALLOW_FRIEND);
        xMsg.setEnabled(true);
        UIActivity.SendNaviMessage(xMsg);
        return true;

	}

	/**
	 * Brings the map back to following the vehicle. It first cancels the return timer, since it
	 * can itself run as that timer's callback. The state is set to SIMUL_DRIVE or GUIDE from
	 * config 117, and the zoom-to-fit button status is updated on the main thread.
	 */
	private void applyCurrentMapMode() {
		if(NaviTimer.getInstance().IsExistTimer(TimerId.RETURN_GUIDE_MODE)){
			NaviTimer.getInstance().CancleTimer(TimerId.RETURN_GUIDE_MODE);
		}

		boolean pSimul = (boolean)CoreConfigAdapter.GetInstance().Get(117, false);
		boolean isAutoSkipTurn = (boolean) CoreConfigAdapter.GetInstance().Get(143, false);
		if (pSimul) {
			StatusManager.getInstance().setStatus(AppState.SIMUL_DRIVE);
		} else {
			StatusManager.getInstance().setStatus(AppState.GUIDE);
		}
		if (m_DisplayAdapter != null)
			m_DisplayAdapter.setMapPadding(0x191);

        // While zoom-to-fit is active, view mode 0 queues a reset of the 2D/3D mode and config 227
        // is cleared; with auto level off, config 320 is set true.
        if(CoreConfigHelper.isZoomToFit()) {
            int nViewMode = PrefManager.getInstance().getInteger("keyViewMode", 0);
			if(nViewMode == 0) {
				MainMessage msgWk = new MainMessage();
				msgWk.setMsgType(3);
				msgWk.setMsgType(MainMessageType.DP_MSG_SET_VIEW_MODE);
				msgWk.setValue1(0);
				msgWk.setValue2(0);
                UIActivity.SendNaviMessage(msgWk);
            }

			CoreConfigAdapter.GetInstance().Set(227, false);
            boolean bAutoLevel = PrefManager.getInstance().getBoolean("keyDspAutoLevel", true);
            if(!bAutoLevel) {
                CoreConfigAdapter.GetInstance().Set(320, true);
            }
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_MainThread.GetParentActivity().updatezoomToFitStatusAction();
            }
        });
		if (pSimul) {
            m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);
        } else {
            m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_GUIDE_DRIVE);
        }
		HistoryMgr.getInstance().Clear();
		boolean bValue = PrefManager.getInstance().getBoolean("keyDspAutoLevel", true);
		// With auto level on, the current link's road type is passed to ProcessTurnAutoLevel with
		// the turn info; the type defaults to 3 when no link record is found. When that call
		// returns false, the level range is reset and the saved level is applied (config 249,
		// default 12).
		if (bValue) {
            MMCInfo curMMCInfo = CurLocationAdapter.getInstance().getCurMMCInfo();
            LinkRecord linkRecord = Guidance.getLinkRecordAlloc(curMMCInfo.mapid, curMMCInfo.linkid);
            int nRoadType = 3;
            if(linkRecord != null) {
                nRoadType = linkRecord.GetRoadType();
            }
			if (!m_DisplayAdapter.ProcessTurnAutoLevel(Guidance.getTurnInfo(), nRoadType)) {
                m_DisplayAdapter.InitAutoLevelRange();
                int dpLevel = (Integer) CoreConfigAdapter.GetInstance().Get(249, 12);
                m_DisplayAdapter.setDPLevel(dpLevel, false);
            }
		}
		// A running zoom-to-fit animation is cancelled and config 241 is cleared.
		if (NaviTimer.getInstance().IsExistTimer(TimerId.ZOOM_TO_FIT_ANIMATION)) {
			NaviTimer.getInstance().CancleTimer(TimerId.ZOOM_TO_FIT_ANIMATION);
			CoreConfigAdapter.GetInstance().Set(241, false);
		}
		m_DisplayAdapter.setMapDrag(false);
        m_DisplayAdapter.moveCurrentMMCPos();
		m_DisplayAdapter.needDayNight();

		BaseStatusObjGuide.forceUIUpdate();

        // The route line color type is 2 when the traffic-colored preference is on, and 0
        // otherwise.
        int selectedRouteLineTrafficType = PrefManager.getInstance().getBoolean("keySelectedRouteLineTrafficType", false) ?
                2 : 0;
		m_DisplayAdapter.getMapController().setRouteColorType(0, selectedRouteLineTrafficType);
		// With a route, POIs along it are shown, and road-event and CCTV icons are rebuilt
		// following the traffic preference. Oil and charging icons are redrawn only while
		// isShowingGroup is true.
		if (DrivingRC.getInstance().hasRouteCore()) {
		    m_DisplayAdapter.getMapController().visiblePOIDriveRoute(true);
            m_DisplayAdapter.clearRtmMapIcon();
            m_DisplayAdapter.clearCCTVMapIcon();
            boolean rtmVisible = PrefManager.getInstance().getBoolean("keySideMenuTraffic", false);
            if(rtmVisible) {
                m_DisplayAdapter.setRtmMapIcon(DrivingRC.getInstance().getRoadEvents());
                m_DisplayAdapter.setCCTVMapIcon(DrivingRC.getInstance().getCctvList());
            }
            if(CoreConfigHelper.isShowingGroup(m_MainThread.GetParentActivity())) {
                m_DisplayAdapter.clearOilMapIcon();
                m_DisplayAdapter.setOilMapIcon(DrivingRC.getInstance().getOilInfos(), true);
                m_DisplayAdapter.setEvcStationMapIcon(DrivingRC.getInstance().getCurEvcList());
            }
        }
		m_DisplayAdapter.clearGroupIcon();
        m_DisplayAdapter.clearRouteDetail();
        // In simulation, a resume message is queued unless auto-skip-turn (config 143) is set; in
        // that case the method returns without resuming.
        if(pSimul) {
            if(isAutoSkipTurn) {
                return;
            }
            MainMessage xMMsg = new MainMessage();
            xMMsg.setMsgType(1);
            xMMsg.setMsgType(MainMessageType.MMC_MSG_SIMULATE_DRIVE_RESUME);
            UIActivity.SendNaviMessage(xMMsg);
        }
	}

    private void restartApplication() {
        m_MainThread.GetParentActivity().restartApp();
    }

    /**
     * Shows the message text, or an empty string when it is null. The single button and back both
     * restart the app.
     */
    private void showRetryPopup(UIActivity activity, MainMessage msg) {
        new CustomDlg(activity)
                .setContents(msg.getStr1() != null ? msg.getStr1() : "")
                .setOnClickListener((v) -> onRetryClick(msg, v))
                .setOnBackpressedListener(() -> onRetryBack(msg))
                .setBtnName("재시작")
                .show();
    }

    private void onRetryClick(MainMessage msg, View v) {
        restartApplication();
    }

    private void onRetryBack(MainMessage msg) {
        restartApplication();
    }

    /**
     * Oil filtering runs only when at least one station has positive display coordinates; that
     * first pass only gates the work. The second pass walks the whole list, and keySetMyOil
     * chooses the price that must be positive: 0 getGleast, 1 getHgleast, 2 getDleast, 3
     * getLleast. With setting 2, for example, stations whose getDleast is 0 or less are left out.
     * Guidance receives the list only when it is non-empty.
     */
    private void refreshOilAndIcons() {
		List<RCOilInfo> oilList = DrivingRC.getInstance().getOilInfos();
		if(oilList != null && oilList.size() > 0) {
			List<RCOilInfo> myRouteOil = new ArrayList(oilList.size());
			for(RCOilInfo info : oilList) {
				if(info.getDpx() > 0 && info.getDpy() > 0) {
					myRouteOil.add(info);
				}
			}

			if(myRouteOil.size() > 0) {
				List<RCOilInfo> filteredOilList = new ArrayList<>();

				int setMyOil = PrefManager.getInstance().getInteger("keySetMyOil", 0);

				for(RCOilInfo info : oilList) {
					if(info.getOildata() != null) {
						try {
							switch (setMyOil) {
								case 0: {
									if (info.getOildata().getGleast() > 0) {
										filteredOilList.add(info);
									}
									break;
								}
								case 1: {
									if (info.getOildata().getHgleast() > 0) {
										filteredOilList.add(info);
									}
									break;
								}
								case 2: {
									if (info.getOildata().getDleast() > 0) {
										filteredOilList.add(info);
									}
									break;
								}
								case 3 : {
									if (info.getOildata().getLleast() > 0) {
										filteredOilList.add(info);
									}
									break;
								}
							}
						} catch (Exception e) {
							// 유가 정보 오류는 무시
						}
					}
				}

				if(filteredOilList.size() > 0) {
					Guidance.setOilInfo(filteredOilList);
				}
			}
		}

		// CCTV icons follow only the traffic preference, whereas road events are also drawn in
		// MAP_MOVE state. Oil and charging icons are cleared and redrawn on every call.
		boolean rtmVisible = PrefManager.getInstance().getBoolean("keySideMenuTraffic", false);
		m_DisplayAdapter.clearCCTVMapIcon();
		if(rtmVisible) {
			m_DisplayAdapter.setCCTVMapIcon(DrivingRC.getInstance().getCctvList());
		}
		m_DisplayAdapter.clearRtmMapIcon();
		if(rtmVisible || (StatusManager.getInstance().getStatus() == AppState.MAP_MOVE)) {
			m_DisplayAdapter.setRtmMapIcon(DrivingRC.getInstance().getRoadEvents());
		}
		m_DisplayAdapter.clearOilMapIcon();
		m_DisplayAdapter.setOilMapIcon(DrivingRC.getInstance().getOilInfos(), true);
		m_DisplayAdapter.setEvcStationMapIcon(DrivingRC.getInstance().getCurEvcList());

    }

    /**
     * Guidance fills up to two ids into ret, where -1 means no camera. With no id, an AI TTS
     * message with value1 1 is queued, which ends the AI dialog. Otherwise the first id's name is
     * looked up in the list and gets the nearby-CCTV suffix when two ids were found. For example,
     * ret {17, 23} requests details for 17 and 23 under camera 17's name.
     */
    private void requestNearestCctv(MainMessage msg) {
		Bundle xData = msg.getExtras();
		if(xData == null) {
			return;
		}
		if (m_MainThread == null)
			return;
		final UIActivity activity = m_MainThread.GetParentActivity();
		if (activity == null)
			return;

		final ArrayList<CCTVObj> pList = xData.getParcelableArrayList("cctvData");
		if (pList == null || pList.isEmpty())
			return;

		ArrayList<String> targetCctv = new ArrayList<>();
		int size = pList.size();
		int ret[] = {-1, -1};
		Guidance.getNearestCCTVID(pList, ret);
		for (int i = 0; i < 2; i++) {
			int id = ret[i];
			if (id >= 0) {
				targetCctv.add(Integer.toString(id));
			}
		}

		if (targetCctv.isEmpty()) {
			MainMessage msgWk = new MainMessage();
			msgWk.setMsgType(6);
			msgWk.setMsgType(MainMessageType.MAIN_MSG_AI_READ_TTS);
			msgWk.setStrVal1(m_MainThread.GetParentActivity().getString(R.string.str_no_ccn_nearby));
			msgWk.setValue1(1);
			UIActivity.SendNaviMessage(msgWk);
			return;
		}

		activity.showProgress();
		String targetId = targetCctv.get(0);
		String cctvName = "";
		for (int i = 0; i < size; i++) {
			CCTVObj cctv = pList.get(i);
			if (cctv != null) {
				String id = cctv.getId();
				if (TextUtils.equals(id, targetId)) {
					cctvName = cctv.getName();
					break;
				}
			}
		}

		if (!TextUtils.isEmpty(cctvName) && targetCctv.size() > 1) {
			cctvName += " 주변 CCTV";
		}

		CCTVAdapter.getInstance().requestDetail(cctvName, targetCctv, new CCTVAdapter.OnCompleteListener() {
			@Override
			public void onComplete(String roadName, ArrayList<CCTVObj> cctvObjs) {
				activity.dismissProgress();
				if (cctvObjs == null || cctvObjs.size() == 0) {
					return;
				}
                // In the background with navigation running, the result goes to the mini map when
                // t exists. Otherwise CCTVActivity opens with the list, the name and the
                // AI-service flags, using request REQ_TRAFFIC.
                if(AppController.getInstance().isBackground() && AppController.getInstance().isRunningiNavi()){
                    if(activity.t != null) {
                        activity.t.drawCCTVMiniMap(roadName, cctvObjs);
                    }
                } else {
                    Intent intent = new Intent(activity, CCTVActivity.class);
                    intent.putExtra(Const.AI_EXTRA_CCTV_LIST, cctvObjs);
                    intent.putExtra(Const.AI_EXTRA_CCTV_NAME, roadName);
                    intent.putExtra(Const.AI_EXTRA_FROM_MINI_GO, true);
                    intent.putExtra(Const.AI_EXTRA_REQUEST_FROM_AIRSERVICE, true);
                    if (m_MainThread != null) {
                        intent.putExtra(XConstants.EXTRA_CALLING_MODULE_FOR_ROUTE, m_MainThread.GetParentActivity().m_curCallingModule);
                    }
                    activity.startActivityForResult(intent, XConstants.REQ_TRAFFIC);
                }
			}
		});
	}

	/**
	 * isGoal true compares the point with the stored goal, and false compares it with the stored
	 * start. The start-flag branch passes true and the goal-flag branch false, so each flag is
	 * checked against the other one. A flag at (0, 0) is handled as a clear and never reaches this
	 * check.
	 */
	private boolean isSameAsFlagPoint(boolean isGoal, int nFlagX, int nFlagY) {
		if(isGoal) {
			if(nFlagX == goalX && nFlagY == goalY)
				return true;
		} else {
			if(nFlagX == startX && nFlagY == startY)
				return true;
		}
		return false;
	}

	/**
	 * Last start and goal flags set through the flag messages; each stays (0, 0) when cleared or
	 * never set.
	 */
	private int startX, startY;
	private int goalX, goalY;

	/**
	 * Deletes each file that LoadDirFile returns for the passed_tollgate folder with the bin
	 * extension; a null or empty result deletes nothing.
	 */
	private static void deletePassedTollFiles() {
		File[] files = NaviFileUtil.LoadDirFile("passed_tollgate", "bin");
		if(files == null) return;
		if(files.length >0) {
			for(int i=0; i<files.length; ++i) {
				files[i].delete();
			}
		}
	}
}
