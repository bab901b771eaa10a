/*
 * Starts and stops route guidance on a navigation map. guide() reads the searched route from the
 * DrivingRC singleton, loads its guide buffer into Guidance, draws the route line and turn points
 * through MapAdapter, and hands the route table to MMCAdapter. It then rebuilds driving info,
 * restarts the auto-reroute timer and sends UI messages that reset and re-register the start,
 * goal, goal-around and via pins. guideCancel() undoes this state, with the steps chosen by cancel
 * type. The two methods share state only through singletons (DrivingRC, Guidance,
 * CoreConfigAdapter, NaviTimer, PrefManager) and the adapters held by the handler.
 */
package com.melvotor.databuilder;

import android.graphics.Point;

import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.melvotor.activities.map.adapter.TimeManager;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.congestion.CongestionAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MMCAdapter;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.data.RouteLink;
import com.melvotor.core.BaseStatusObjGuide;
import com.melvotor.core.NaviMainThread;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.AirMainDefine;
import com.pritabex.melvotor.AppDefine;
import com.pritabex.melvotor.M_NaviDataController;
import com.pritabex.melvotor.M_NaviMsgHandler;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.inavidata.ConfigData;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; the int constants pick the path taken through guide() and guideCancel().
 */
public class FoundRouteController {
	/**
	 * Values 0 to 8 passed as guideTyp to guide(); only SIMUL, USER and SMART_OPTIMAL are tested
	 * by name, and every other value takes the reroute path.
	 */
	public static int GUIDE_TYPE_SIMUL = 0;				// 시뮬레이션 안내
	public static int GUIDE_TYPE_USER = 1;				// 사용자 안내
	public static int GUIDE_TYPE_ESCAPE = 2;			// 빠른길 안내
	public static int GUIDE_TYPE_SMART = 3;				// 스마트 안내
	public static int GUIDE_TYPE_SMART_OPTIMAL = 4;		// 스마트 최적길 안내
	public static int GUIDE_TYPE_REMOVE_VIA = 5;
	public static int GUIDE_TYPE_CHANGE_OPTION = 6;
	public static int GUIDE_TYPE_AVOID = 7;				// 회피길 안내
	public static int GUIDE_TYPE_PREV_CONTINUE = 8;		// 재검색없이 바로 경로안내
	
	/**
	 * Cancel types reuse the guide numbering: SIMUL=0, GUIDE=1, GUIDE_ARRIVAL=2,
	 * GUIDE_CLOSE_ARRIVAL=3, so GUIDE_ARRIVAL equals GUIDE_TYPE_ESCAPE numerically but is only
	 * read by guideCancel().
	 */
	public static int CANCLE_TYPE_SIMUL = GUIDE_TYPE_SIMUL;					// 시뮬레이션 중지
	public static int CANCLE_TYPE_GUIDE = GUIDE_TYPE_USER;					// 사용자 길안내
	public static int CANCLE_TYPE_GUIDE_ARRIVAL = GUIDE_TYPE_USER + 1;			// 길안내 도착 시 업데이트
	public static int CANCLE_TYPE_GUIDE_CLOSE_ARRIVAL = GUIDE_TYPE_USER + 2;	// 도착지 근처 진입 메시지
	
	/**
	 * Returns 0 on success, -1 after the smart-optimal traffic refresh, -3 if there is no main
	 * route buffer, -4 if there is no guide buffer, and -6 if Guidance rejects the route file; the
	 * -3, -4 and -6 exits come after the map and Guidance route data have already been cleared.
	 */
	public static int guide(M_NaviMsgHandler handler, int guideTyp) {
		NaviMainThread mainTh = handler.m_MainThread;
		MMCAdapter mmcAdapter = handler.m_MMCAdapter;
		MapAdapter mapAdapter = handler.m_DisplayAdapter;
		MapUIAdapter uiAdapter = handler.m_adtMapUI;
		
		// 스마트 최적길 안내일 경우 다른 처리를 해준다
		if(guideTyp == GUIDE_TYPE_SMART_OPTIMAL) {
			// Smart-optimal only refreshes traffic data and line colors on the route already
			// shown, and returns before any route, pin or timer state is touched.
			Guidance.setTrafficInfo(DrivingRC.getInstance().getTrafficData());
			mapAdapter.setRouteLineColor(DrivingRC.getInstance().getTrafficColors());

			// The side-menu traffic preference sets the same two config entries here and on the
			// normal path below.
			if(PrefManager.getInstance().getBoolean("keySideMenuTraffic", false)){
				CoreConfigAdapter.GetInstance().Set(238, true);
				CoreConfigAdapter.GetInstance().Set(239, true);
			}
			return -1;
		}
		
		CoreConfigAdapter.GetInstance().Set(219, true);
		if(PrefManager.getInstance().getBoolean("keySideMenuTraffic", false)){
			CoreConfigAdapter.GetInstance().Set(238, true);
			CoreConfigAdapter.GetInstance().Set(239, true);
		}
		
		// 안내 UI data 정리
		uiAdapter.clearGuideUIData();
		
		// 시뮬레이션이 아닐경우
		if (guideTyp != GUIDE_TYPE_SIMUL) {
			// Only real guidance resets these four entries to -1; a simulation keeps their current
			// values.
			CoreConfigAdapter.GetInstance().Set(104, -1);
			CoreConfigAdapter.GetInstance().Set(105, -1);
			CoreConfigAdapter.GetInstance().Set(111, -1);
			CoreConfigAdapter.GetInstance().Set(106, -1);
		}

		// map line clear
		mapAdapter.removeAllRouteLine();
		// Old icons and route detail are cleared before the new route is drawn so nothing from the
		// previous route stays on the map.
		mapAdapter.clearOilMapIcon();
		mapAdapter.clearCCTVMapIcon();
		mapAdapter.clearRtmMapIcon();
		mapAdapter.clearGroupIcon();
		mapAdapter.clearRouteDetail();

		// 보조데이터
		Guidance.clearRouteFile();
		
		// 버퍼를 가져온다
		byte[] mainRouteBuffer = null;
		// Both buffers are required: the main route buffer feeds the map line and the MMC route
		// table, while the guide buffer built from the route core feeds Guidance.
		mainRouteBuffer = DrivingRC.getInstance().getRouteData();
		byte[] dwrBuffer = RouteCoreUtil2.getGuideBuffer(DrivingRC.getInstance().getRouteCore());
		if(mainRouteBuffer == null)
			return -3;
		
		if(dwrBuffer == null)
			return -4;
		
		// 추천 옵션이 아닐 경우에만 1을 넘긴다
		int isEscape = 1;
		// isEscape is 0 only when the route code equals "recommendation" ignoring case; any other
		// code passes 1. getRouteCode() must not return null here.
		if(DrivingRC.getInstance().getRouteCode().equalsIgnoreCase("recommendation"))
			isEscape = 0;
		
		if(!Guidance.setRouteFile(dwrBuffer, DrivingRC.getInstance().getTrafficData(), false, isEscape))
			return -6;

		Guidance.setSmartVvmsInfo(DrivingRC.getInstance().getSmartVvms());
		
		mapAdapter.setRouteLine(mainRouteBuffer, DrivingRC.getInstance().getTrafficColors());
		// Turn indexes are read from Guidance, so this must follow the successful setRouteFile
		// call above.
		mapAdapter.setRouteTurnIndex(Guidance.getTurnRtblIndexes());
		
		
		// 길안내 update
		int routeLen = mainRouteBuffer.length;
		
		// 전달 부분
		mmcAdapter.ClearRouteTbl();
		// The whole buffer is passed, so routeLen is simply the array length.
		mmcAdapter.setRouteTable(mainRouteBuffer, routeLen);
		
		if(guideTyp != GUIDE_TYPE_SIMUL) {
			// Only real guidance keeps this route core as the previous one; guideCancel() deletes
			// it again.
			DrivingRC.getInstance().savePrevRouteCore();
		}
		// 경로 DrivingInfo update
		ArrayList<RouteLink> linktable = DrivingRC.getInstance().getRouteLinks();
		
		// 처음 안내 할 경우 DrivingInfo 를 초기화 한다
		if(guideTyp == GUIDE_TYPE_USER || guideTyp == GUIDE_TYPE_SIMUL) {
			// A first start (USER or SIMUL) resets per-trip state and records the start time;
			// every other type keeps the trip and only resets reroute driving info.
			mapAdapter.clearOilPinSelectedState();
			Guidance.deletePassedTollgateFile();
			DrivingRC.getInstance().saveStartTime(); // 경로안내 출발시간 임시저장
		}
		else {
			// 스마트 안내, 경유지제거
			DrivingRC.getInstance().initRerouteDrivingInfo();
		}
		
		// Driving info is rebuilt from the new route's link table after the reset chosen above.
		DrivingRC.getInstance().makeDrivingInfo(0, linktable, null, false, 0);
		
		// Forces route info and UI refresh so the new route is shown at once.
		BaseStatusObjGuide.forceRouteInfoUpdate();
		BaseStatusObjGuide.forceUIUpdate();

		// 남은시간 되도록 설정
		TimeManager.getInstance().SetRemainTimeInit();

		CongestionAdapter.getInstance().Init();
		
		if (guideTyp != GUIDE_TYPE_SIMUL) {
			// After real guidance starts, these flags are cleared and the route search option
			// config is written back.
			CoreConfigAdapter.GetInstance().Set(101, false);
			CoreConfigAdapter.GetInstance().Set(130, false);
			CoreConfigAdapter.GetInstance().Set(220, false);
			CoreConfigAdapter.GetInstance().Set(221, -1);
			CoreConfigAdapter.GetInstance().Set(222, -1);

			ConfigData option  = M_NaviDataController.getConfig(AirMainDefine.AIRMAIN_CONFIG_KEY.ROUTE_SEARCH_OPTION.value());
			M_NaviDataController.setConfig(AirMainDefine.AIRMAIN_CONFIG_KEY.ROUTE_SEARCH_OPTION.value(),option );
			
		}
		
		// A pending reroute timer is cancelled first so that at most one exists; it is then
		// recreated only for real guidance, with PERIOD_REROUTE_MINUTE as both first delay and
		// period.
		if (NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)) {
			NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
		}
		// 스마트대응 타이머 재설정 ( 길안내일 경우만)
		if(guideTyp != GUIDE_TYPE_SIMUL) {
			NaviTimer.getInstance().MakeTimer(TimerId.AUTO_REROUTE_START, 
					TimerId.PERIOD_REROUTE_MINUTE, TimerId.PERIOD_REROUTE_MINUTE, mainTh.getTimerHandler());
		}
		
		// 안내 UI drawing
		uiAdapter.drawArrivalInfo(false);
		
		// 메인 레이아웃 안내 변경
		uiAdapter.changeLayout(MainMessageType.MMC_MSG_GUIDE_DRIVE);
		
		// 실행시 현재위치 상태로 변경
		MainMessage msg = new MainMessage();
		msg.setMsgType(3);
		// Puts the map into current-position mode.
		msg.setMsgType(MainMessageType.DP_MSG_SETCURRENT_ON);
		msg.setValue1(0);
		msg.setValue2(0);
		UIActivity.SendNaviMessage(msg);
				
		// 안내 시점에 시점 변경 
		ConfigData viewModeConfig = M_NaviDataController.getConfig(
				AirMainDefine.AIRMAIN_CONFIG_KEY.LAST_DP_VIEW_MODE_INFO.value());
		// The view mode last saved in config is reapplied when guidance starts.
		int viewMode = viewModeConfig.value;
		
		msg = new MainMessage();
		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_VIEWMODE);
		msg.setValue1(viewMode);
		msg.setValue2(0);
		msg.setValue3(0);
		UIActivity.SendNaviMessage(msg);
		
		// 시작 핀 멸종
		msg = new MainMessage();
		// Every pin is first reset with zero coordinates and then re-registered below from the
		// route positions.
		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_START_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		msg.setValue3(1);
		UIActivity.SendNaviMessage(msg);
		
		// 이후 핀 초기화는 같은 메시지 객체를 다시 사용한다
		msg.setMsgType(3);
		// The same message object is reused, so value3 is still 1 from the start-flag message when
		// the goal flag is sent.
		msg.setMsgType(MainMessageType.DP_MSG_SET_GOAL_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		UIActivity.SendNaviMessage(msg);

		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		msg.setValue3(1);
		UIActivity.SendNaviMessage(msg);

		msg.setMsgType(3);
		// Via slots 0 to 4 are cleared one by one through value4; the loop below fills slots by
		// via index.
		msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		msg.setValue4(0);
		UIActivity.SendNaviMessage(msg);

		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		msg.setValue4(1);
		UIActivity.SendNaviMessage(msg);

		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		msg.setValue4(2);
		UIActivity.SendNaviMessage(msg);

		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		msg.setValue4(3);
		UIActivity.SendNaviMessage(msg);

		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
		msg.setValue1(0);
		msg.setValue2(0);
		msg.setValue4(4);
		UIActivity.SendNaviMessage(msg);


		// A null position leaves its coordinates at 0, so the pin is sent at 0,0.
		Point ptOrg = DrivingRC.getInstance().getStartPosition();
		Point ptDst = DrivingRC.getInstance().getLastPosition();
		Point ptDstAround = DrivingRC.getInstance().getDestAroundVertex();
		
		int intorgX = 0;
		int intorgY = 0;
		int dstX = 0;
		int dstY = 0;
		
		int intorgRegX  = 0;
		int intorgRegY = 0;
		int dstRegX = 0;
		int dstRegY = 0;
		
		// 목적지 주변 핀이 등록되었으면 1
		int goalAroundFlag = 0;
		
		if(ptOrg != null){
			intorgX = ptOrg.x;
			intorgY = ptOrg.y;
			// Longitude/latitude values are converted to map coordinates and truncated to int.
			intorgRegX = (int) NaviGeo.lonlat2RegX(intorgX);
			intorgRegY = (int) NaviGeo.lonlat2RegY(intorgY);
		}
		
		
	
		// 출발지 핀 등록
		msg = new MainMessage();
		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_START_FLAG);
		msg.setValue1(intorgRegX);
		msg.setValue2(intorgRegY);
		msg.setValue3(0);
		UIActivity.SendNaviMessage(msg);
							

		// 목적지 주변 핀 등록
		if(ptDstAround != null && ptDstAround.x >0 && ptDstAround.y >0){
			// The int cast drops the fraction before the value is stored as double, so lineTo gets
			// whole numbers.
			double aroundRegX = (int) NaviGeo.lonlat2RegX(ptDstAround.x);
			double aroundRegY = (int) NaviGeo.lonlat2RegY(ptDstAround.y);
			
			msg = new MainMessage();
			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG);
			msg.setValue1((int) aroundRegX);
			msg.setValue2((int) aroundRegY);
			msg.setValue3(0);
			UIActivity.SendNaviMessage(msg);
			mapAdapter.getMapController().lineTo(aroundRegX, aroundRegY);
			mapAdapter.getMapController().lineVisible(true);
			goalAroundFlag = 1;
		}
		
		// 목적지 핀 등록
		if(ptDst != null){
			dstX = ptDst.x;
			dstY = ptDst.y;
			dstRegX = (int) NaviGeo.lonlat2RegX(dstX);
			dstRegY = (int) NaviGeo.lonlat2RegY(dstY);
		}
		
		
		msg = new MainMessage();
		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_SET_GOAL_FLAG);
		msg.setValue1(dstRegX);
		msg.setValue2(dstRegY);
		msg.setValue3(goalAroundFlag);
		UIActivity.SendNaviMessage(msg);			

		// The guide line goes to the destination only when no goal-around pin was drawn.
		if (goalAroundFlag == 0) {
			mapAdapter.getMapController().lineTo(dstRegX, dstRegY);
			mapAdapter.getMapController().lineVisible(true);
		}

		// 경유지 핀 등록
		List<RPoint> rpoint = DrivingRC.getInstance().getViaPoints(true);

		if(rpoint != null && !rpoint.isEmpty()){
			// Index i is sent as value4, which selects the via pin slot.
			for(int i=0; i<rpoint.size(); i++){
				RPoint rpt = rpoint.get(i);
				msg = new MainMessage();
				msg.setMsgType(3);
				msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
				msg.setValue1((int)(rpt.getRegSrchRpX() * 1.2));
				msg.setValue2(rpt.getRegSrchRpY());
				msg.setValue4(i);
				UIActivity.SendNaviMessage(msg);
			}
		}
		
		// 차량상태 체크후 그룹탭 활성화 여부 설정
		msg = new MainMessage();
		msg.setMsgType(3);
		// Asks the UI to recheck vehicle state for the group tab.
		msg.setMsgType(MainMessageType.DP_MSG_CAR_GROUP_STATE);
		UIActivity.SendNaviMessage(msg);

		// 볼륨 버튼 활성화 여부 UI에 통보하여 업데이트
		msg = new MainMessage();
		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_UPDATE_VOLUME_BTN);
		UIActivity.SendNaviMessage(msg);
		
		return 0;
	}
	
	/**
	 * Cases: SIMUL and GUIDE run both blocks, GUIDE_ARRIVAL only the first, GUIDE_CLOSE_ARRIVAL
	 * only the second; any other value skips both blocks and only sends the group-state message at
	 * the end.
	 */
	public static void guideCancel(M_NaviMsgHandler handler, int cancleType) {
		CoreConfigAdapter configAdapter = CoreConfigAdapter.GetInstance();
				
		// T money 서비스일 경우 주행료 값을 초기화한다
		if(AppDefine.SERVICE_TMONEY 
				&& (cancleType == FoundRouteController.CANCLE_TYPE_GUIDE 
						|| cancleType == FoundRouteController.CANCLE_TYPE_GUIDE_ARRIVAL 
						|| cancleType == FoundRouteController.CANCLE_TYPE_GUIDE_CLOSE_ARRIVAL)) {
			// With the T-money service, types 1 to 3 reset the toll value, stored as the string
			// "0".
			configAdapter.Set(326, "0");
		}
		
		// 사용자, 시뮬레이션간 공통
		if(cancleType == FoundRouteController.CANCLE_TYPE_SIMUL
				|| cancleType == FoundRouteController.CANCLE_TYPE_GUIDE
				|| cancleType == FoundRouteController.CANCLE_TYPE_GUIDE_ARRIVAL) {
			// route clear 
			MMCAdapter mmcAdapter = handler.m_MMCAdapter;
			// Route tables and turn info are dropped before driving stops; stopDriving is told
			// whether this is a simulation and whether it ends on arrival.
			mmcAdapter.ClearRouteTbl();
			Guidance.clearRouteFile();
			Guidance.clearTurnInfo();
			DrivingRC.getInstance().stopDriving(true,
							cancleType == FoundRouteController.CANCLE_TYPE_SIMUL,
							cancleType == FoundRouteController.CANCLE_TYPE_GUIDE_ARRIVAL);
			// Deletes the previous route core saved by guide().
			DrivingRC.getInstance().deletePrevRouteCore();
			
			// 스마트 타이머 삭제
			if (NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START)) {
				NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
			}
			
			// config clear
			configAdapter.Set(102, false);
			configAdapter.Set(104, -1);
			configAdapter.Set(105, -1);
			configAdapter.Set(111, -1);
			configAdapter.Set(106, -1);
			configAdapter.Set(114, 3);
			configAdapter.Set(115, false);
			configAdapter.Set(116, false);
			configAdapter.Set(151, -1);
			configAdapter.Set(150, "");
			configAdapter.Set(152, 0);
			
			ConfigData viewModeConfig = M_NaviDataController.getConfig(
					AirMainDefine.AIRMAIN_CONFIG_KEY.LAST_DP_VIEW_MODE_INFO.value());
			int viewMode = viewModeConfig.value;
			
			MainMessage msg = new MainMessage();
			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SETCURRENT_ON);
			msg.setValue1(0);
			msg.setValue2(0);
			UIActivity.SendNaviMessage(msg);
			
			// 시점 설정
			int curDpLevel = (Integer)CoreConfigAdapter.GetInstance().Get(249, 12);
			handler.m_DisplayAdapter.setDPLevel(curDpLevel,false);
			
			msg = new MainMessage();
			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_VIEWMODE);
			msg.setValue1(viewMode);
			msg.setValue2(0);
			msg.setValue3(0);
			UIActivity.SendNaviMessage(msg);
			
			// map clear
			handler.m_DisplayAdapter.removeAllRouteLine();
			handler.m_DisplayAdapter.clearOilMapIcon();
			handler.m_DisplayAdapter.clearCCTVMapIcon();
			handler.m_DisplayAdapter.clearRtmMapIcon();
			handler.m_DisplayAdapter.clearGroupIcon();
			handler.m_DisplayAdapter.clearRouteDetail();
			handler.m_DisplayAdapter.needDayNight();
			
			// GPS 상태에 따라 차량 아이콘 설정
			char gpsState = handler.m_MMCAdapter.getGPSStatus();							
			// The car icon follows the current GPS status.
			handler.m_DisplayAdapter.setCarType(gpsState);
			
			// line clear
			handler.m_DisplayAdapter.getMapController().lineVisible(false);
		
			handler.m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_GUIDE_DRIVE);
			// Navigation status returns to AppState.GUIDE.
			NaviMainThread.SetNaviStatus(AppState.GUIDE);	
			
			// 출발,도착 예상시간 삭제
			PrefManager.getInstance().remove("keyGuideStartTime");
			PrefManager.getInstance().remove("keyGuideEndTime");
			PrefManager.getInstance().remove("keyGuideArrivalTime");
			
			// On arrival, config 132 and the view angle are left as they are; SIMUL and GUIDE
			// reset them here and CLOSE_ARRIVAL does so in the next block, so only GUIDE_ARRIVAL
			// keeps the angle.
			if(cancleType != FoundRouteController.CANCLE_TYPE_GUIDE_ARRIVAL) {
				configAdapter.Set(132, false);
				handler.m_DisplayAdapter.getMapController().viewAngle(0);
			}	
		}
		
		// 사용자, 시뮬레이션간, 도착지 접근 시점  공통
		if(cancleType == FoundRouteController.CANCLE_TYPE_SIMUL
				|| cancleType == FoundRouteController.CANCLE_TYPE_GUIDE 
				|| cancleType == FoundRouteController.CANCLE_TYPE_GUIDE_CLOSE_ARRIVAL) {
			// Runs for SIMUL, GUIDE and GUIDE_CLOSE_ARRIVAL, so a close-arrival cancel clears
			// driving info and pins but keeps the route tables.
			DrivingRC.getInstance().initDrivingInfo();			
			CoreConfigAdapter.GetInstance().Set(130, false);
			handler.m_adtMapUI.drawArrivalInfo(false);
			
			// 실행시 핀 clear
			MainMessage msg = new MainMessage();
			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_START_FLAG);
			// These pin messages are processed directly by the handler and carry only the type
			// and, for via pins, the slot index.
			handler.ProcessNaviMessage(msg);
			
			
			msg = new MainMessage();
			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_GOAL_FLAG);
			handler.ProcessNaviMessage(msg);

			// 경로안내 종료할때 목적지 핀 추가 삭제 
			msg = new MainMessage();
			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG);
			handler.ProcessNaviMessage(msg);
			
			// 경유지 핀 삭제는 같은 메시지 객체를 다시 사용한다
			msg = new MainMessage();
			// Via slots 0 to 4 are cleared, the same five slots guide() resets.
			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
			msg.setValue4(0);
			handler.ProcessNaviMessage(msg);

			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
			msg.setValue4(1);
			handler.ProcessNaviMessage(msg);

			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
			msg.setValue4(2);
			handler.ProcessNaviMessage(msg);


			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
			msg.setValue4(3);
			handler.ProcessNaviMessage(msg);


			msg.setMsgType(3);
			msg.setMsgType(MainMessageType.DP_MSG_SET_VIA_FLAG);
			msg.setValue4(4);
			handler.ProcessNaviMessage(msg);


			// Sets config 323 after the pins are cleared.
			CoreConfigAdapter.GetInstance().Set(323, true);
			
			if(cancleType == FoundRouteController.CANCLE_TYPE_GUIDE_CLOSE_ARRIVAL) {
				CoreConfigAdapter.GetInstance().Set(132, false);
				handler.m_DisplayAdapter.getMapController().viewAngle(0);
			}
			
			if(handler.m_adtMapUI != null) {
				// Close arrival hides the main layer; SIMUL and GUIDE show it again.
				if(cancleType == FoundRouteController.CANCLE_TYPE_GUIDE_CLOSE_ARRIVAL) {
					handler.m_adtMapUI.showMainLayer(false, false);
				}
				else {
					handler.m_adtMapUI.showMainLayer(true, true);
				}
			}
		}		
		
		// 그룹탭 활성화 여부 설정
		MainMessage msg = new MainMessage();
		// Sent for every cancel type, including values that match neither block.
		msg.setMsgType(3);
		msg.setMsgType(MainMessageType.DP_MSG_CAR_GROUP_STATE);
		UIActivity.SendNaviMessage(msg);
	}
}
