/*
 * Keeps guidance running while a UI screen is active. Map matching runs only when
 * UIActivity.CUR_STATUS is nonzero. The guidance pipeline (turn and camera info, camera sounds,
 * near-goal and guide-end checks, driving processing) runs on one tick in six and ends with a
 * GPS-mode broadcast. No map drawing or UI message is sent here.
 */
package com.melvotor.core;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviLaneInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

public class StatusObjUI extends BaseStatusObjGuide {
	/**
	 * Starts at 5, so the first five ticks only count down and the sixth runs the pipeline.
	 */
	int broadcastCountdown = 5;

	@Override
	public void run() {
		if (UIActivity.CUR_STATUS != 0) {
			processMMC(AppState.UI);
		}

		if (broadcastCountdown <= 0) {
			broadcastCountdown = 5;

			GPSInfo giMMC = m_MMCAdapter.GetGPSInfo();

			MMCInfo mi = m_MMCAdapter.GetMMCInfo();

			processGuideProc(mi, giMMC);

			boolean isExistguide = DrivingRC.getInstance().hasRouteCore();
			boolean isReroute = Guidance.isReRoute();

			NaviTurnInfo curtinfo = Guidance.getTurnInfo();
			NaviTurnInfo nexttinfo = Guidance.getNextTurnInfo();
			NaviCameraInfo camInfo = Guidance.getCamInfo();
			NaviLaneInfo naviLaneInfo = Guidance.getLaneInfo();
			LinkRecord camLink = Guidance.getLinkRecordAlloc(camInfo.GetMapID(), camInfo.GetLinkID());
			LinkRecord miliLink = Guidance.getLinkRecordAlloc(mi.mapid, mi.linkid);

			// Same derivation as the map-move state: e.g. SpeedK 523 gives 52, and a value of zero
			// or less gives 0.
			int tmpSpeed = giMMC.SpeedK <= 0 ? 0 : giMMC.SpeedK / 10;
			int curRouteTableNo = getCurRouteTableIdx(mi.mapid, mi.linkid, mi.reversed);
			processGuide(curtinfo, nexttinfo, camInfo, naviLaneInfo, mi, giMMC, isExistguide, curRouteTableNo, tmpSpeed, miliLink);

			boolean isPassedCam = Guidance.isPassedCam(camInfo, camLink.GetRoadType());
			int flag = camInfo.GetWarning();
			// Two cluster tests are kept: any warning bit for the broadcast, and checkFlag(flag,
			// 4) for the camera sound.
			boolean isCamClusterIn = flag != 0;
			boolean bVPSInCluster = checkFlag(flag, 4);

			playCamSound(miliLink.GetRoadSpec(), isPassedCam, bVPSInCluster);
			viewModeCheck();

			// The near-goal result is not used in this state.
			processNearGoal(curtinfo, nexttinfo, isExistguide);
			boolean bGuideEnd = processGuideEnd(isExistguide);
			if (!bGuideEnd) {
				processForDriving(curtinfo, miliLink, mi, giMMC, isExistguide, isReroute, tmpSpeed);
			}

			// The broadcast runs even after guidance has ended, unlike driving processing.
			broadCastGPSModeInfo(curtinfo, camInfo, miliLink, isCamClusterIn, tmpSpeed);
		} else {
			broadcastCountdown--;
		}
	}
}
