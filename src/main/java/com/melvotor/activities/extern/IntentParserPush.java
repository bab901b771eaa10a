/*
 * Turns a push payload, an FCMDataSet stored under extras key "pushData", into an internal intent.
 * The result is a copy of the input with popup title, text and button labels added, plus a
 * RUN_TYPE chosen by the payload's type letter. Type A adds only popup fields, B adds a web URL, C
 * adds a destination code, and S adds start, goal and via route points parsed from JSON by
 * TWRouteCoreUtil.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.TWRouteCoreUtil;
import com.melvotor.firebase.FCMDataSet;
import com.pritabex.melvotor.AppDefine;

import java.util.ArrayList;

// push로 받은 data를 파싱하여 업무 호출 intent로 반환한다.
public class IntentParserPush implements IntentParser {
	/**
	 * Returns null for null arguments, missing extras or an unknown type letter. The letter match
	 * is case-insensitive, so "s" and "S" both build a route.
	 */
	@Override
	public Intent parse(Context context, Intent intentInput) {
		if(intentInput == null || context == null)
			return null;

		Bundle extras = intentInput.getExtras();
		if(extras == null) {
			return null;
		}
		Intent intent = new Intent(intentInput);
		FCMDataSet pushData = (FCMDataSet) extras.getParcelable("pushData");
		// When the SERVICE_TMONEY flag is set, the push status is stored in core config slot 326
		// before the intent is filled.
		if(AppDefine.SERVICE_TMONEY){
			String sStatus = pushData.getStatus();
			CoreConfigAdapter.GetInstance().Set(326, sStatus);
		}

		String strAlertType = pushData.getType();

		intent.putExtra("TITLE_POPUP", pushData.getPt());
		intent.putExtra("CONTENTS_POPUP",pushData.getPc());
		intent.putExtra("L_BUTTON_POPUP", "확인");


		// A gets an empty right button, while B and C get a cancel-labelled one.
		if("A".equalsIgnoreCase(strAlertType)){
			intent.putExtra("RUN_TYPE", 1006);
			intent.putExtra("R_BUTTON_POPUP",  "");
		}else if("B".equalsIgnoreCase(strAlertType)) {
			intent.putExtra("RUN_TYPE", 1005);
			intent.putExtra("R_BUTTON_POPUP",  "취소");
			intent.putExtra("WEB_URL", pushData.getUrl());
		} else if ("C".equalsIgnoreCase(strAlertType)) {
			intent.putExtra("RUN_TYPE", 1004);
			intent.putExtra("R_BUTTON_POPUP",  "취소");
			intent.putExtra("POI_DEST_NAME", "");
			intent.putExtra("POINT_TYPE", 3004);
			intent.putExtra("I_CODE_DEST", pushData.getIcode());
		}else if("S".equalsIgnoreCase(strAlertType)){
			intent.putExtra("RUN_TYPE", 1001);
			RPoint rStartPoint = TWRouteCoreUtil.parseJsonPoint(pushData.getSLoc(), PointType.START);
			RPoint rGoalPoint = TWRouteCoreUtil.parseJsonPoint(pushData.getELoc(), PointType.GOAL);

			ArrayList<RPoint> arrVias = TWRouteCoreUtil.parseJsonPointsVia(pushData.getVLocs());

			// The casts select putExtra's Parcelable overload.
			intent.putExtra("KEY_START_RPOINT", (Parcelable) rStartPoint);
			intent.putExtra("KEY_RPOINT", (Parcelable) rGoalPoint);
			intent.putParcelableArrayListExtra("KEY_VIA_RPOINTS", arrVias);
			intent.putExtra("KEY_DIRECT_GUIDE_START", true);
			// The extra is set only for a goal with a positive poi id; an id of 0 leaves it
			// absent.
			if(rGoalPoint.getPoiid() > 0){
				intent.putExtra("KEY_NEED_POIID_TO_ROUTEPOINTS", true);
			}
		}else{
			return null;
		}
		return intent;
	}
}
