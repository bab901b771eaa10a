/*
 * Starts a reroute after leaving the route. It map-matches, and if a reroute is already under way
 * it returns after resuming guidance. Otherwise it reads the reroute option from config 114
 * (default 3), plays a toast or sound for some options, and asks DrivingRC to reroute. A result of
 * 0 sends a finish message. Codes 120 and 2009 send their own messages, and every nonzero result
 * resets the option to 3 and switches the state. Config 133 and 310 are then cleared and guidance
 * resumes.
 */
package com.melvotor.core;

import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.route.RouteCodeDef;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;

import java.io.IOException;

/**
 * 재경로계산을 위한 탐색 시작 상태
 */
public class StatusObjReRPStart extends BaseStatusObjRP {
	@Override
	public void run() {
		processMMC(AppState.RE_ROUTE_PLAN_START);
		DrivingRC dc = DrivingRC.getInstance();

		// Returning here leaves configs 109, 114, 133 and 310 unchanged for a later run.
		if (dc.isReRouting()) {
			// 이미 재탐색 중이면
			Guidance.skipGuidance(false);
			return;
		}

		int opt = (Integer) CoreConfigAdapter.GetInstance().Get(114, 3);
		CoreConfigAdapter.GetInstance().Set(109, false);
		// Option 3 shows a toast with sound set 3. Options 2 and 10 play sound set 7 only when 133
		// is on and 310 is off. Other options stay silent.
		if (opt == 3) {
			try {
				m_actyParent.ShowSmartToast("경로를 벗어나", "새로운 경로를 재탐색합니다.", 1);
				m_actyParent.SetSoundSet(3);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (opt == 2 || opt == 10) {
			try {
				boolean bAutoWVM = (Boolean) CoreConfigAdapter.GetInstance().Get(133, false);
                boolean isCarLoadedMode = (Boolean) CoreConfigAdapter.GetInstance().Get(310, false);
				if (bAutoWVM && !isCarLoadedMode)
				     m_actyParent.SetSoundSet(7);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// DrivingModule에 재경로 계산을 요청한다
		int nRet = dc.requestReRoute(opt);
		if (nRet == 0) {
			// 정상적으로 재경로 계산이 수행됨
			if (opt != 6) {
				if (opt == 9) {
					CoreConfigAdapter.GetInstance().Set(304, true);
				}
			}

			MainMessage msg = new MainMessage();
			msg.setMsgType(4);
			msg.setMsgType(MainMessageType.RP_MSG_RE_ROUTEPLAN_FINISH);
			msg.setValue1(nRet);
			msg.setValue2(opt);
			UIActivity.SendNaviMessage(msg);
		} else {
			// Codes 120 and 2009 send a message; any other nonzero code sends none but still
			// resets the option and changes the state below.
			if (nRet == 120) {
				MainMessage msg = new MainMessage();
				msg.setMsgType(4);
				msg.setValue2(opt);
				msg.setMsgType(MainMessageType.RP_MSG_RE_ROUTEPLAN_OPTIMAL);
				UIActivity.SendNaviMessage(msg);
			} else if (nRet == 2009) {
				MainMessage msg = new MainMessage();
				msg.setMsgType(4);
				msg.setMsgType(MainMessageType.RP_MSG_RE_ROUTEPLAN_FINISH);
				msg.setValue1(nRet);
				msg.setValue2(opt);
				UIActivity.SendNaviMessage(msg);
				RouteCodeDef.setLastSelectedOpt(dc.GetRouteOptionName());
			}

			GuideLayer li = m_actyParent.getM_layerGuide();
			boolean bRouteMenuShown = false;
			if (li != null) {
				bRouteMenuShown = li.isRouteMenuVisible();
			}
			// Only failure paths reset the option to 3; after success, 114 keeps its value.
			CoreConfigAdapter.GetInstance().Set(114, 3);

			// A visible route menu keeps the app in MAP_MOVE; otherwise it returns to GUIDE.
			StatusManager.getInstance().setStatus((!bRouteMenuShown) ? AppState.GUIDE : AppState.MAP_MOVE);
		}

		// Runs after both success and failure, and the message carries the reroute result.
		if (((Boolean) CoreConfigAdapter.GetInstance().Get(133, false))) {
			CoreConfigAdapter.GetInstance().Set(133, false);
			MainMessage msgWVM = new MainMessage();
			msgWVM.setMsgType(3);
			msgWVM.setMsgType(MainMessageType.DP_MSG_CHANGE_FORCE_REROUTE);
			msgWVM.setValue1(nRet);
			UIActivity.SendNaviMessage(msgWVM);
		}

		CoreConfigAdapter.GetInstance().Set(310, false);
		// The extra sound plays only for option 10 combined with result 120.
		if (opt == 10 && nRet == 120) {
			try {
				m_actyParent.SetSoundSet(9);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Guidance.skipGuidance(false);
	}
}
