/*
 * Runs one tick of simulated driving. It map-matches with the SIMUL_DRIVE state and draws the
 * progress bar when progress is non-negative. When progress reaches 100 and the simulation is not
 * paused, it only switches the layout to pause. Otherwise it runs the full guidance pipeline using
 * the MMC speed, saves drive info, processes display data, and limits UI messages to every fourth
 * tick through m_nUIMsgSendCnt. The map is drawn and padding 401 is set on every tick.
 */
package com.melvotor.core;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviLaneInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

public class StatusObjSimul extends BaseStatusObjGuide {
	int sendCountdown = 0;

	@Override
	public void run() {
		DrivingRC.getInstance().getTotalDistance();
		processMMC(AppState.SIMUL_DRIVE);
		int progress = m_MMCAdapter.getSimulatePos(); // 가이드 진행율
		if (progress >= 0) {
			m_adtMapUI.drawSimulProgress(progress);
		}

		boolean isExistguide = DrivingRC.getInstance().hasRouteCore();
		// At 100 while paused, the else branch still runs, so guidance keeps updating.
		if (progress == 100 && !m_MMCAdapter.getSimulatePause()) {
			// 가이드 종료
			m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE);
		} else {
			CoreConfigAdapter.GetInstance().Set(121, -1);
			GPSInfo giMMC = m_MMCAdapter.GetGPSInfo();
			MMCInfo mi = m_MMCAdapter.GetMMCInfo();

			processGuideProc(mi, giMMC);

			boolean isReroute = Guidance.isReRoute();
			NaviTurnInfo curtinfo = Guidance.getTurnInfo();
			NaviTurnInfo nexttinfo = Guidance.getNextTurnInfo();
			NaviCameraInfo camInfo = Guidance.getCamInfo();
			NaviLaneInfo naviLaneInfo = Guidance.getLaneInfo();
			NaviVvmsInfo vvmsInfo = Guidance.getVvmsInfo();
			LinkRecord miliLink = Guidance.getLinkRecordAlloc(mi.mapid, mi.linkid);

			boolean bNightMode = IsNightMode();
			// Here the speed is taken as is and clamped at 0; the tenfold division used for GPS
			// speed is not applied.
			int tmpSpeed = mi.speed_kmh <= 0 ? 0 : mi.speed_kmh;
			int curRouteTableNo = getCurRouteTableIdx(mi.mapid, mi.linkid, mi.reversed);
			processGuide(curtinfo, nexttinfo, camInfo, naviLaneInfo, mi, giMMC, isExistguide, curRouteTableNo, tmpSpeed, miliLink);

			int flag = camInfo.GetWarning();
			// Any nonzero warning bit counts as inside a camera cluster.
			boolean bVPSInCluster = flag != 0;
			viewModeCheck();
			boolean bNearGoal = processNearGoal(curtinfo, nexttinfo, isExistguide);
			saveDriveInfo(isExistguide, mi, curRouteTableNo);
			processDP(curtinfo, camInfo, naviLaneInfo, miliLink, bNightMode, tmpSpeed, bVPSInCluster, isExistguide);

			// U/I Message 전달
			if (m_nUIMsgSendCnt <= 0 || m_bForceRedraw) {
				m_nUIMsgSendCnt = 3;

				if (m_bForceRedraw) {
					m_crossViewInfo = null;
					m_vrInfo = null;
				}

				m_bForceRedraw = false;

				// False is passed for guide end because this state never calls processGuideEnd.
				processMapUI(curtinfo, nexttinfo, camInfo, naviLaneInfo, vvmsInfo, miliLink, mi, giMMC, tmpSpeed, isExistguide, isReroute, bNightMode, bNearGoal, false);

				// 고속도로 정보
				int nGuideRoadType = miliLink.GetRoadType();
				// A link whose MMC cLinkInfo is 1 is shown as road type 1, e.g. type 2 with
				// cLinkInfo 1 becomes 1.
				if (nGuideRoadType != 1 && mi.cLinkInfo == 1) {
					nGuideRoadType = 1;
				}

				showHighwayInfo(nGuideRoadType, isExistguide);
			} else {
				m_nUIMsgSendCnt--;
			}

			procExtraViaData();

			processRouteOtherInfo(isExistguide);
		}

		m_adtMapUI.drawMapUI(isExistguide);
		m_DisplayAdapter.setMapPadding(401);

	}
}
