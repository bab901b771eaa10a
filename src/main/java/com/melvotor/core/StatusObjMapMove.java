/*
 * Runs one tick of the map-move state. It map-matches, then reads turn, next-turn, lane and VVMS
 * info only while a route core exists; camera info and link records are read on every tick. These
 * feed guidance processing, camera sounds, near-goal and guide-end checks, and then either driving
 * processing or an arrival message. The shared counters m_nUIMsgSendCnt and broadcastCountdown
 * limit how often UI messages and GPS-mode broadcasts go out. The tick ends by re-centering the
 * map on the current position when needed and drawing the map UI.
 */
package com.melvotor.core;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.configs.CoreConfigHelper;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviLaneInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.utils.NaviGeo;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

/**
 * 맵무브 중 상태
 */
public class StatusObjMapMove extends BaseStatusObjGuide {
	/**
	 * Starts at 0, so the first tick with option 119 on broadcasts at once. After that it is reset
	 * to 5 and counted down, so a broadcast goes out on one tick in every six.
	 */
	private int broadcastCountdown = 0;

	@Override
	public void run() {
		// Map matching runs with the MAP_MOVE state before the MMC and GPS info below are read.
		processMMC(AppState.MAP_MOVE);

		MMCInfo mi = m_MMCAdapter.GetMMCInfo();
		boolean isExistguide = DrivingRC.getInstance().hasRouteCore();
		GPSInfo giMMC = m_MMCAdapter.GetGPSInfo();

		processGuideProc(mi, giMMC);

		boolean isReroute = Guidance.isReRoute();
		NaviTurnInfo curtinfo = null;
		NaviTurnInfo nexttinfo = null;
		NaviLaneInfo naviLaneInfo = null;
		// Without a route core these four stay null, and they are passed as null to processGuide,
		// processNearGoal and processMapUI.
		NaviVvmsInfo vvmsInfo = null;
		// 경로 가이드 중이면
		if (isExistguide) {
			curtinfo = Guidance.getTurnInfo();
			nexttinfo = Guidance.getNextTurnInfo();
			naviLaneInfo = Guidance.getLaneInfo();
			vvmsInfo = Guidance.getVvmsInfo();
		}

		NaviCameraInfo camInfo = Guidance.getCamInfo();
		LinkRecord miliLink = Guidance.getLinkRecordAlloc(mi.mapid, mi.linkid);
		LinkRecord camLink = Guidance.getLinkRecordAlloc(camInfo.GetMapID(), camInfo.GetLinkID());

		boolean bNightMode = IsNightMode();
		int miliRoadSpec = miliLink.GetRoadSpec();
		int curRouteTableNo = getCurRouteTableIdx(mi.mapid, mi.linkid, mi.reversed);

		// A zero or negative SpeedK gives 0; otherwise integer division drops the last digit, e.g.
		// 523 becomes 52.
		int guideSpeed = giMMC.SpeedK <= 0 ? 0 : giMMC.SpeedK / 10;
		processGuide(curtinfo, nexttinfo, camInfo, naviLaneInfo, mi, giMMC, isExistguide, curRouteTableNo, guideSpeed, miliLink);

		boolean isPassedCam = Guidance.isPassedCam(camInfo, camLink.GetRoadType());
		int flag = camInfo.GetWarning();
		boolean bVPSInCluster = checkFlag(flag, 4);

		playCamSound(miliRoadSpec, isPassedCam, bVPSInCluster);
		viewModeCheck();
		boolean bNearGoal = processNearGoal(curtinfo, nexttinfo, isExistguide);
		boolean bGuideEnd = processGuideEnd(isExistguide);

		// Driving processing runs only while guidance has not ended; at the end an arrival message
		// goes to the UI instead.
		if (!bGuideEnd) {
			processForDriving(curtinfo, miliLink, mi, giMMC, isExistguide, isReroute, guideSpeed);
		} else {
			MainMessage msg = new MainMessage();
			msg.setMsgType(4);
			msg.setMsgType(MainMessageType.RP_MSG_ROUTEPLAN_ARRIVAL);
			UIActivity.SendNaviMessage(msg);
		}

		// U/I Message 전달
		if (m_nUIMsgSendCnt <= 0 || m_bForceRedraw) {
			// Resetting to 3 means the next three ticks only count down and the fourth sends
			// again, unless m_bForceRedraw cuts the wait short.
			m_nUIMsgSendCnt = 3;

			// A forced redraw also clears the cached cross-view and VR info before processMapUI is
			// called.
			if (m_bForceRedraw) {
				m_crossViewInfo = null;
				m_vrInfo = null;
			}

			m_bForceRedraw = false;
			processMapUI(curtinfo, nexttinfo, camInfo, naviLaneInfo, vvmsInfo, miliLink, mi, giMMC, guideSpeed, isExistguide, isReroute, bNightMode, bNearGoal, bGuideEnd);
		} else {
			m_nUIMsgSendCnt--;
		}

		if (((Boolean) CoreConfigAdapter.GetInstance().Get(119, false))) {
			if (broadcastCountdown <= 0) {
				broadcastCountdown = 5;
				// Here any nonzero warning value counts as inside a camera cluster, not just the
				// bit that checkFlag tests.
				broadCastGPSModeInfo(curtinfo, camInfo, miliLink, flag != 0, guideSpeed);
			} else {
				broadcastCountdown--;
			}
		}

		if (m_DisplayAdapter.getMapMoveProcessStatus() != 0) {
			// 현재 위치를 지도 중심으로 설정
			double[] reg_x = new double[1];
			// lonlat2Reg writes its results into these one-element arrays; the rest fractions are
			// added to the whole coordinates first.
			double[] reg_y = new double[1];
			reg_x[0] = 0;
			reg_y[0] = 0;
			CurLocPoint clp = CurLocationAdapter.getInstance().getCurPosition(2);
			NaviGeo.lonlat2Reg(clp.x + clp.restlon, clp.y + clp.restlat, reg_x, reg_y);
			m_DisplayAdapter.setCenterAngle(reg_x[0], reg_y[0], MapAdapter.transformAngleToRegularAngle(clp.heading), 1, clp.mapid, clp.linkid, clp.reversed, clp.ir, clp.segment);
		}
		
		if (CoreConfigHelper.isZoomToFit()) {
			// Padding is applied on every tick while zoom-to-fit is on.
			m_DisplayAdapter.setMapPadding(404);
		}
		m_adtMapUI.drawMapUI(isExistguide);
	}
}
