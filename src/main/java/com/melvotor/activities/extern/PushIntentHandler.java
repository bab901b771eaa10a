/*
 * Builds a launch intent from a push-notification intent whose extras hold an FCMDataSet under
 * "pushData". The result copies the incoming intent, adds popup title and contents, and sets
 * RUN_TYPE and related extras from the push type letter (A, B, C, D, E or S, in any case). An
 * unknown type yields null. Accepted types are recorded in ConfigCache under key 329, and in test
 * mode the push status is recorded under key 326.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.firebase.FCMDataSet;
import com.pritabex.melvotor.AppConstants;

import java.util.ArrayList;

public class PushIntentHandler implements IntentParser {

	public PushIntentHandler() {
	}

	// 인자는 사용하지 않음
	public PushIntentHandler(int ignored) {
	}

	/**
	 * 푸시 Intent 처리
	 */
	@Override
	public Intent parse(Context ctx, Intent intent) {
		if (intent == null || ctx == null) {
			return null;
		}
		
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return null;
		}

		
		// Copying first keeps every incoming extra, including pushData, in the result alongside
		// the extras added below.
		Intent sendIntent = new Intent(intent);
		FCMDataSet fcmDataSet = extras.getParcelable("pushData");

		String pushTest = "";
		if(AppConstants.testFlag == true) {
			pushTest = fcmDataSet.getStatus();
			ConfigCache.getInstance().put(326, pushTest);
		}
		
		boolean isValidPush = true;
		String pushType = fcmDataSet.getType();
		
		//pushType에 따라서 밸류 세팅한다. 
		sendIntent.putExtra("TITLE_POPUP", fcmDataSet.getPt());
		sendIntent.putExtra("CONTENTS_POPUP", fcmDataSet.getPc());
		// The left button label is shared by all types; the right button is empty for A, a cancel
		// label for B through E, and not set for S.
		sendIntent.putExtra("L_BUTTON_POPUP", "확인");
		
		// Comparing from the literal side means a null push type matches no branch and reaches the
		// invalid case.
		if("A".equalsIgnoreCase(pushType)) { //팝업만
			sendIntent.putExtra("RUN_TYPE", 1006);
			sendIntent.putExtra("R_BUTTON_POPUP", "");
		}
		
		else if("B".equalsIgnoreCase(pushType)) { //팝업, 버튼(웹 URL)
			sendIntent.putExtra("RUN_TYPE", 1005);  
			sendIntent.putExtra("R_BUTTON_POPUP", "취소"); 
			sendIntent.putExtra("WEB_URL", fcmDataSet.getUrl());
			
		}
		
		else if("C".equalsIgnoreCase(pushType)) { //팝업, 버튼(길안내 icode 호출)
			sendIntent.putExtra("RUN_TYPE", 1004);
			sendIntent.putExtra("R_BUTTON_POPUP", "취소");
			
			sendIntent.putExtra("POI_DEST_NAME", "");//Icode 검색 처리를 위한 더미 정보
			// The destination is identified by the push's icode instead of coordinates.
			sendIntent.putExtra("POINT_TYPE", 3004);
			sendIntent.putExtra("I_CODE_DEST", fcmDataSet.getIcode());
		}
		
		else if("D".equalsIgnoreCase(pushType)) {
			sendIntent.putExtra("RUN_TYPE", 1016);
			sendIntent.putExtra("R_BUTTON_POPUP", "취소");
			
			sendIntent.putExtra("WEB_URL", fcmDataSet.getUrl());
		}
		
		else if("E".equalsIgnoreCase(pushType)) {
			sendIntent.putExtra("RUN_TYPE", 1017);
			sendIntent.putExtra("R_BUTTON_POPUP", "취소");
			
			sendIntent.putExtra("SUB_TYPE", fcmDataSet.getSubtype());
		}
		
		else if("S".equalsIgnoreCase(pushType)) { //출발지, 도착지, 경유지 좌표로 길안내
			sendIntent.putExtra("RUN_TYPE", 1001);
			
			// Start and goal come from separate JSON location strings, tagged as START and GOAL
			// point types.
			RPoint startRPoint = RouteCoreUtil2.parseRPointJson(fcmDataSet.getSLoc(), PointType.START);
			RPoint goalRPoint = RouteCoreUtil2.Companion.parseRPointJson(fcmDataSet.getELoc(), PointType.GOAL);
			
			if (AppConstants.testFlag) {
				// 테스트 모드: 경로 옵션 지정 후 바로 안내 시작
				Bundle box = new Bundle();
				box.putString("KEY_CHANGE_ROUTE_OPT_1", "recommendation");
				box.putString("KEY_CHANGE_ROUTE_OPT_2", "time_priority");

				// In test mode, the goal carries route option keys and KEY_DIRECT_GUIDE_START is
				// set.
				goalRPoint.setBox(box);
				sendIntent.putExtra("KEY_DIRECT_GUIDE_START", true);
			}

			// 경유지 파싱
			ArrayList<RPoint> viaRPoints = RouteCoreUtil2.Companion.parseViaPointList(fcmDataSet.getVLocs());
			
			sendIntent.putExtra("KEY_START_RPOINT", (Parcelable) startRPoint);
			sendIntent.putExtra("KEY_RPOINT", (Parcelable) goalRPoint);
			sendIntent.putParcelableArrayListExtra("KEY_VIA_RPOINTS", viaRPoints);
			
			// A positive POI id on the goal adds a flag to the intent.
			if (goalRPoint.getPoiid() > 0) {
				sendIntent.putExtra("KEY_NEED_POIID_TO_ROUTEPOINTS", true);
			}
		}
		
		else{//pushType값이 있는데 잘못 들어온 경우
			isValidPush = false;
			
		}
		// Only accepted pushes update ConfigCache key 329 with their type.
		if(isValidPush) {
			ConfigCache.getInstance().put(329, pushType);
			return sendIntent;
		}
		else
			return null;
		
	}
	
}
