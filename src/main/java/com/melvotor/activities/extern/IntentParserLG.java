/*
 * Turns an external request intent into an internal Intent whose RUN_TYPE extra, together with
 * destination, keyword or mute extras, tells the receiver what to do, or returns null when the
 * request cannot be served. The branch is chosen by action and, for the service action, by an
 * integer request extra and a kind string. Favorite kinds 0 and 1 read a stored place as JSON from
 * WidgetPrefManager and target ActyRecvShortCutAction. Exit and cancel are forwarded only while
 * the AppController instance is alive.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.route.TWRouteKey;
import com.melvotor.appwidget.WidgetPrefManager;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserPoint;

/**
 * @brief LG 외부 요청 처리
 *
 */
public class IntentParserLG implements IntentParser {
	
	// 검색 및 경로 요청
	public static final String ACTION_NAVI_EXTERNAL_REQUEST 		= "com.lguplus.navi.action.REQUEST_TO_MAPPYSMART";
	public static final String ACTION_NAVI_EXTERNAL_SERVICE 		= "com.lguplus.navi.MAPPYSMART_EXTERNAL_SERVICE";
	public static final String ACTION_NAVI_EXTERNAL_EXTRA_KIND 		= "com.lguplus.navi.extra.EXTRA_KIND";
	/**
	 * Key of the value extra, read as an int for favorite, a String for poi and a double or float
	 * array for lonlat.
	 */
	public static final String ACTION_NAVI_EXTERNAL_EXTRA_VALUE 	= "com.lguplus.navi.extra.EXTRA_VALUE";
	// 종료 요청
	public static final String ACTION_NAVI_EXIT_REQ 				= "com.lguplus.navi.action.EXIT_REQ";
	// 경로 삭제
	public static final String ACTION_NAVI_CANCEL_NAVIGATION		= "com.lguplus.navi.action.CANCEL_NAVIGATION";
	// TTS 
	public static final String ACTION_NAVI_MUTE						= "com.lguplus.navi.action.AUDIO_CONTROL";
	

	@Override
	public Intent parse(Context context, Intent intent) {
		if ( (intent == null) || (context == null) )
			return null;
		
		String action = intent.getAction();
		
		if ( TextUtils.equals(action, ACTION_NAVI_EXTERNAL_SERVICE) ) {
			if (intent.getExtras() == null) return null;
			
			// The request code is stored under the request action name; when it is absent the
			// default -10 fails the 0x10000 test and parse ends with null.
			int type = intent.getIntExtra(ACTION_NAVI_EXTERNAL_REQUEST, -10);
			double[] arrDouble = null;
			float[] arrFloat = null;
			if (type == 0x10000) {
				String kind = intent.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_KIND); // 검색종류
				if (TextUtils.isEmpty(kind)) return null;
				
				if (TextUtils.equals(kind, "favorite")) {	// 즐겨찾기 검색
					int favoriteType = intent.getIntExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE, -1);	// 0: 집, 1: 자주 가는 곳
					if (favoriteType == 0 || favoriteType == 1) {
						boolean isHome = (favoriteType == 0) ? true : false;
				 		WidgetPrefManager pref = WidgetPrefManager.getInstance();
				 		// Value 0 selects the home entry and 1 the often-visited entry; the empty
				 		// default means nothing is stored, which shows a toast and falls through
				 		// to the final null.
				 		String jsonData = pref.getString(isHome? "keyHomeDataJson":"keyOftenDataJson", "");
				 		if (!TextUtils.isEmpty(jsonData)) {
				 	        Gson gson = new Gson();
	                        NUserPoint pt = gson.fromJson(jsonData, NUserPoint.class);
	                        if (pt == null) return null;
	                        
	                        String x = String.valueOf(pt.getX());
				 			String y = String.valueOf(pt.getY());
	                        
	                        Intent newIntent = new Intent(context, ActyRecvShortCutAction.class);
	    					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    					newIntent.putExtra("RUN_TYPE", 1001);
	    					newIntent.putExtra("POI_DEST_NAME", pt.getStrName());
	    					try {
	    						// A null or non-numeric stored id makes parseInt throw, so the
	    						// whole request is dropped instead of sending a destination
	    						// without an id.
	    						newIntent.putExtra("POI_ID", Integer.parseInt(pt.getPoidId()));
	                                newIntent.putExtra("POINT_TYPE", 3002);
	    					} catch (NumberFormatException e) {
	    						e.printStackTrace();
	    						return null;
	    					}
	    					newIntent.putExtra("POINT_DEST_X", x);
	    					newIntent.putExtra("POINT_DEST_Y", y);
							newIntent.putExtra("ADDRESS_ROAD", pt.getRoadAddress());
							newIntent.putExtra("ADDRESS_JIBUN", pt.getJibunAddress());
	    					newIntent.putExtra(TWRouteKey.KEY_SAVE_RECENT_POINT, false);
	    					return newIntent;
				 		}
				 		else {
				 			ToastUtil.makeToast(context, "등록된 내 장소가 없습니다.").show();
				 		}
					}
					else {
						// Any favorite value other than 0 or 1, including the missing-value
						// default -1, forwards a copy of the original intent with RUN_TYPE 1011.
						Intent newIntent = new Intent(intent);
						newIntent.putExtras(intent);
						newIntent.putExtra("RUN_TYPE", 1011);
						return newIntent;
					}
				} else if (TextUtils.equals(kind, "recent")) {		// 최근 출발/도착지 
					Intent newIntent = new Intent(intent);
					newIntent.putExtras(intent);
					newIntent.putExtra("RUN_TYPE", 1010);
					return newIntent;
				} else if (TextUtils.equals(kind, "poi")) {	//통합검색 출력
					String extratValue = intent.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);	// 검색어
					if (TextUtils.isEmpty(extratValue)) return null;
					
					Intent newIntent = new Intent();
					newIntent.addCategory(Intent.CATEGORY_DEFAULT);
					// getExtras() cannot be null here because of the earlier check; every incoming
					// extra is carried over before KEYWORD is added.
					newIntent.putExtras(intent.getExtras());
					newIntent.putExtra("RUN_TYPE", 1002);
					newIntent.putExtra("KEYWORD", extratValue);
					return newIntent;
				} else if (TextUtils.equals(kind, "lonlat")) { // 좌표주행
					// 좌표 배열은 double, float 두 가지 형태로 체크
					arrDouble	= intent.getDoubleArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
					// Both typed reads are tried on the same key because the array may arrive as
					// either type; a read with the wrong array type yields null.
					arrFloat	= intent.getFloatArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);

					// Element 0 goes to Y and element 1 to X, e.g. {37.5, 127.0} gives
					// POINT_DEST_X "127.0" and POINT_DEST_Y "37.5"; any other length falls through
					// to null.
					if (arrDouble != null && arrDouble.length == 2) {
						Intent newIntent = new Intent();
						newIntent.addCategory(Intent.CATEGORY_DEFAULT);
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						newIntent.putExtra("RUN_TYPE", 1001);
						newIntent.putExtra("POINT_TYPE", 3003);  
						newIntent.putExtra("POINT_DEST_X", Double.toString(arrDouble[1]));
						newIntent.putExtra("POINT_DEST_Y", Double.toString(arrDouble[0]));
						return newIntent;
					} else if (arrFloat != null && arrFloat.length == 2) {
						Intent newIntent = new Intent();
						newIntent.addCategory(Intent.CATEGORY_DEFAULT);
						newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						newIntent.putExtra("RUN_TYPE", 1001);
						newIntent.putExtra("POINT_TYPE", 3003);
						// Widening a float keeps its binary value, so 0.1f becomes
						// "0.10000000149011612".
						newIntent.putExtra("POINT_DEST_X", Double.toString(arrFloat[1]));
						newIntent.putExtra("POINT_DEST_Y", Double.toString(arrFloat[0]));
						return newIntent;
					}
				}
			}
		} else if (TextUtils.equals(action, ACTION_NAVI_EXIT_REQ) || TextUtils.equals(action, ACTION_NAVI_CANCEL_NAVIGATION)) {
			// Without a live AppController a toast is shown and nothing is returned.
			if (AppController.getInstance() == null || AppController.getInstance().isDestroyed()) {
				ToastUtil.makeToast(context, "아이나비AIR가 실행되어 있지 않습니다.").show();
				return null;
			}
			
			if (TextUtils.equals(action, ACTION_NAVI_EXIT_REQ)) {
				Intent newIntent = new Intent();
				newIntent.addCategory(Intent.CATEGORY_DEFAULT);
				newIntent.putExtra("RUN_TYPE", 1003);
				return newIntent;
			} else if (TextUtils.equals(action, ACTION_NAVI_CANCEL_NAVIGATION)) {
	            Intent newIntent = new Intent();
	            newIntent.addCategory(Intent.CATEGORY_DEFAULT);
				newIntent.putExtra("RUN_TYPE", 1007);
				return newIntent;
			}
		} else if (TextUtils.equals(action, ACTION_NAVI_MUTE)) {	// tts 설정
			Intent newIntent = new Intent();
			// Only 1 means muted; a missing extra defaults to 0, which unmutes.
			int tts = intent.getIntExtra("tts_mute", 0);	// 1: 음소거
			boolean isMute = (tts == 1)? true:false;
			newIntent.addCategory(Intent.CATEGORY_DEFAULT);
			newIntent.putExtra("RUN_TYPE", 1008);
			newIntent.putExtra("IS_MUTE", isMute);
			return newIntent;
		}
		
		// Reached for an unknown action, a request code other than 0x10000, an unknown kind, a
		// favorite with no stored data, or lonlat without a two-element array.
		return null;
	}
}
