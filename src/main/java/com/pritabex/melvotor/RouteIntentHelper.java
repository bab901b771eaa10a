/*
 * Builds route-request payloads. putDestinationExtras writes a chosen destination into a caller's
 * Intent. buildRouteSearchMessage and cancelRouteMessage each create a MainMessage with msgType
 * MSG_EXT_APP. isAppLinkUri checks a Uri against the scheme and authority in AppConstants. The
 * static string fields are the Intent extra and Bundle keys, so code that reads these payloads
 * must use the same fields.
 */
package com.pritabex.melvotor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 경로 검색 요청시 사용되는 Intent 생성 유틸 클래스
 */
public class RouteIntentHelper {

	/**
	 * Unlike the final keys below, these five are not final and so are not compile-time constants;
	 * assigning a new value changes the key that putDestinationExtras writes on every later call.
	 */
	public static String selectedDestPosDpx = "SELECTED_DESTINATION_POS_DPX";	//DP좌표
	public static String selectedDestPosDpy ="SELECTED_DESTINATION_POS_DPY";
	
	public static String selectedDestPosQtx = "SELECTED_DESTINATION_POS_QTX";	//Quad 좌표
	public static String selectedDestPosQty = "SELECTED_DESTINATION_POS_QTY";
	
	public static String selectedDestTitle = "SELECTED_DESTINATION_TITLE";
	
	public static final String isDirectRouteSearch = "IS_DIRECT_ROUTE_SEARCH";
	
	
	public static final String showPositionFrom = "SHOW_POSITION_FROM";
	//시작 위치 정보
	public static final String routeStartName = "ROUTE_START_NAME";
	public static final String routeStartX = "ROUTE_START_X";
	public static final String routeStartY = "ROUTE_START_Y";
	public static final String routeStartAddress = "ROUTE_START_ADDRESS";
	
	//도착 위치 정보
	public static final String routeGoalName = "ROUTE_GOAL_NAME";
	public static final String routeGoalX = "ROUTE_GOAL_X";
	public static final String routeGoalY = "ROUTE_GOAL_Y";
	public static final String routeGoalAddress = "ROUTE_GOAL_ADDRESS";
	
	public static final String routeGoalPoiId = "ROUTE_GOAL_POI_ID";
	public static final String routeGoalParentPoiId = "ROUTE_GOAL_PARENT_POI_ID";
	public static final String routeGoalChildPoiId = "ROUTE_GOAL_CHILD_POI_ID";
	public static final String routeGoalCateCode = "ROUTE_GOAL_CATECODE";
	public static final String routeSaveRecentDest = "ROUTE_SAVE_RECENT_DEST";
	
	public RouteIntentHelper() {	
		
	}

	/**
	 * Returns its argument unchanged, so a null intent gives null.
	 */
	public static Intent returnIntent(Intent intent){
		
		return intent;
	}

	
	/**
	 * Writes into the given Intent and returns that same object, so calls can be chained. A null
	 * intent throws NullPointerException at the first putExtra.
	 */
	public static Intent putDestinationExtras(Intent intent,
			int posQuadX,
			int posDpX, int posDpY, 
			String destinationTitle,
			String cateCode, 
			int poiID, 
			int parentPoiID, 
			int childPoiID
		){
		intent.putExtra(selectedDestPosDpx, posDpX);
		intent.putExtra(selectedDestPosDpy, posDpY);
		intent.putExtra(selectedDestTitle, destinationTitle); 
		// These three keys are inline literals rather than class fields, and they differ from the
		// ROUTE_GOAL_* keys that buildRouteSearchMessage uses.
		intent.putExtra("CATEGORY_CODE", cateCode);
		intent.putExtra("POI_ID", poiID);
		intent.putExtra("PARENT_POI_ID", parentPoiID);
		intent.putExtra("CHILD_POI_ID", childPoiID);
			
		// Both quad coordinates are written as -1 on every call, next to the real DP coordinates
		// above.
		intent.putExtra(selectedDestPosQtx, -1);
		intent.putExtra(selectedDestPosQty, -1);
		
		
		// A later putExtra with the same key on this Intent replaces this false.
		intent.putExtra(isDirectRouteSearch, false);
	
		return intent;
	}	
	
	public static MainMessage cancelRouteMessage(){

		MainMessage messge = new MainMessage();
		messge.msgType = MainMessage.MSG_EXT_APP;
		// The cancel message carries only a type and a code; it sets no extras.
		messge.code = MainMessageType.MAIN_MSG_ROUTE_CANCEL;
		
		return messge;
	}

	public static MainMessage buildRouteSearchMessage(
				String startName, int startX, int startY,
				String goalName, int goalX, int goalY,
				int goalPoiId, int goalParentPoiId, int goalChildPoiId, String goalCateCode,
				boolean isSaveRecentDest) {
		
		MainMessage messge = new MainMessage();
		messge.msgType = MainMessage.MSG_EXT_APP;
		
		// Start and goal data go into a new Bundle under the routeStart and routeGoal keys. Unlike
		// cancelRouteMessage, this method sets no message code.
		Bundle extra = new Bundle();
		extra.putString( RouteIntentHelper.routeStartName,	startName);
		extra.putInt( RouteIntentHelper.routeStartX,		startX);
		extra.putInt( RouteIntentHelper.routeStartY,		startY);
		
		extra.putString( RouteIntentHelper.routeGoalName, goalName);
		extra.putInt( RouteIntentHelper.routeGoalX, goalX);
		extra.putInt( RouteIntentHelper.routeGoalY, goalY);
	
		extra.putInt( RouteIntentHelper.routeGoalPoiId, goalPoiId);
		extra.putInt( RouteIntentHelper.routeGoalParentPoiId, goalParentPoiId);
		extra.putInt( RouteIntentHelper.routeGoalChildPoiId, goalChildPoiId);

		extra.putString( RouteIntentHelper.routeGoalCateCode,goalCateCode);
		extra.putBoolean(RouteIntentHelper.routeSaveRecentDest, isSaveRecentDest);
		
		messge.extras = extra;
		return messge;
	}

	/**
	 * 앱 링크 URL Scheme 주소인지 확인
	 */
	public static boolean isAppLinkUri(Uri data) {
		// getScheme and getAuthority return null when the URI lacks that part, and compareTo on
		// null throws NullPointerException. So a URI lacking either part returns false.
		String appName = data.getScheme();
		String companyName = data.getAuthority();
		// Returns true only when both parts are present and exactly equal to the AppConstants
		// values. A null data argument throws at getScheme before any check runs.
		if ( appName == null || companyName == null || appName.compareTo(AppConstants.appLinkScheme) != 0 ||  companyName.compareTo(AppConstants.appLinkAuthority) != 0) {
			return false;
		}
		return true;
	}
}
