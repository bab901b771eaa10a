/*
 * Translates intents sent by an outside navigation client into an internal intent tagged with an
 * integer RUN_TYPE extra. parse branches first on the action and then, for the external-service
 * action, on the string extra KIND. Each branch builds a fresh intent whose extras carry
 * destination coordinates, names, parking fields or a search keyword. Favorite requests also read
 * a saved point as JSON from WidgetPrefManager, and Gson decodes it into an NUserPoint. An
 * unrecognized action or kind, or a malformed payload, leaves the result null, so a null result
 * means there is nothing to run.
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

// 외부앱에서 제공하는 intent 스펙을 내부용 업무 호출 intent로 반환한다.
public class IntentParserOneNavi implements IntentParser {
	//--------------------------------------------------------------------------------------------------------------------
	public static final String ACTION_NAVI_MUTE  = "one.navi.action.AUDIO_CONTROL";

	/**
	 * Actions parse accepts. The external-service action carries its request in the extras below.
	 * Exit and cancel are honoured only while AppController reports a live instance.
	 */
	public static final String ACTION_NAVI_EXTERNAL_SERVICE = "one.navi.action.NAVI_EXTERNAL_SERVICE";
	public static final String ACTION_NAVI_CANCEL_NAVIGATION = "one.navi.action.CANCEL_NAVIGATION";
	public static final String ACTION_NAVI_EXIT_REQ = "one.navi.action.EXIT_REQ";

	/**
	 * Extra keys of the external-service action. KIND selects the branch and VALUE holds the
	 * payload, whose type depends on the kind (int, String, double[] or float[]). ADD_VALUE_1 and
	 * ADD_VALUE_2 hold optional names or parking fields.
	 */
	public static final String ACTION_NAVI_EXTERNAL_EXTRA_VALUE   = "one.navi.extra.NAVI_EXTRA_VALUE";
	public static final String ACTION_NAVI_EXTERNAL_EXTRA_KIND    = "one.navi.extra.NAVI_EXTRA_KIND" ;
	public static final String ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_1 = "one.navi.extra.NAVI_EXTRA_ADD_VALUE_1";
	public static final String ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_2 = "one.navi.extra.NAVI_EXTRA_ADD_VALUE_2";

	/**
	 * Values of the VALUE extra for kind "favorite". They also choose which saved-point preference
	 * key is read.
	 */
	public static final int NAVI_EXTERNAL_EXTRA_VALUE_GO_HOME = 0;
	public static final int NAVI_EXTERNAL_EXTRA_VALUE_GO_OFTEN = 1;

	//--------------------------------------------------------------------------------------------------------------------

	@Override
	public Intent parse(Context context, Intent intentInput) {
		// A null context or input gives null before any extra is read.
		if(intentInput == null || context == null)
			return null;

		// Stays null unless a branch builds an intent, so unmatched input falls through to the
		// final return as null.
		Intent intent = null;
		String strAction = intentInput.getAction();
		if(TextUtils.equals(strAction, ACTION_NAVI_EXTERNAL_SERVICE)){
			// Without extras no kind can be read, so the service action yields null.
			if(intentInput.getExtras() != null) {
				String kindOfAction = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_KIND);
				if (!TextUtils.isEmpty(kindOfAction)) {
					if (TextUtils.equals(kindOfAction, "favorite")) {
						// A missing or non-int value reads as the default -1, which falls to the
						// else branch below.
						int kindOf = intentInput.getIntExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE, -1);

						if(kindOf == NAVI_EXTERNAL_EXTRA_VALUE_GO_HOME || kindOf == NAVI_EXTERNAL_EXTRA_VALUE_GO_OFTEN) {
							boolean isHome = kindOf == NAVI_EXTERNAL_EXTRA_VALUE_GO_HOME;
							// Kind 0 reads keyHomeDataJson and kind 1 reads keyOftenDataJson.
							String strKeyData = isHome ? "keyHomeDataJson" : "keyOftenDataJson";
							String strPoint = WidgetPrefManager.getInstance().getString(strKeyData, "");
							// With no saved point, hand back a copy of the input tagged RUN_TYPE
							// 1011, with CALLED_FROM set to 0 or 1. The method returns at once, so
							// the JSON path is skipped.
							if (TextUtils.isEmpty(strPoint)) {
								intent = new Intent(intentInput);
								intent.putExtras(intentInput);
								intent.putExtra("RUN_TYPE", 1011);
								intent.putExtra("CALLED_FROM", kindOf);
								return 	intent;
							}
							// Gson builds the point from the saved JSON. If it yields null, the
							// result stays null.
							NUserPoint preFavoratiePoint = new Gson().fromJson(strPoint, NUserPoint.class);
							if (preFavoratiePoint != null) {
								String preX = String.valueOf(preFavoratiePoint.getX());
								String preY = String.valueOf(preFavoratiePoint.getY());
								// Unlike the other branches, this intent names its target activity
								// explicitly.
								intent = new Intent(context, ActyRecvShortCutAction.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("RUN_TYPE", 1001);
								intent.putExtra("POI_DEST_NAME", preFavoratiePoint.getStrName());
								int nPoiId = 0;
								// The stored poi id is a string. A non-numeric or null value
								// throws NumberFormatException and aborts the whole parse with
								// null, rather than sending id 0.
								try{
									nPoiId = Integer.parseInt(preFavoratiePoint.getPoidId());
								}catch (NumberFormatException e){
									e.printStackTrace();
									return null;
								}
								intent.putExtra("POI_ID", nPoiId);
								intent.putExtra("POINT_TYPE", 3002);
								intent.putExtra("POINT_DEST_X", preX);
								intent.putExtra("POINT_DEST_Y", preY);
								intent.putExtra("ADDRESS_ROAD", preFavoratiePoint.getRoadAddress());
								intent.putExtra("ADDRESS_JIBUN", preFavoratiePoint.getJibunAddress());
								// Sets the recent-point key to false for this favorite trip.
								intent.putExtra(TWRouteKey.KEY_SAVE_RECENT_POINT, false);
							}
						}else{
							// Any other favorite value, such as the default -1, is passed on as a
							// copy of the input tagged RUN_TYPE 1011, without CALLED_FROM.
							intent = new Intent(intentInput);
							intent.putExtras(intentInput);
							intent.putExtra("RUN_TYPE", 1011);
						}
					} else if (TextUtils.equals(kindOfAction, "recent")) {
						// Recent requests get no payload check; the input is copied and tagged
						// RUN_TYPE 1010.
						intent = new Intent(intentInput);
						intent.putExtras(intentInput);
						intent.putExtra("RUN_TYPE", 1010);
					} else if (TextUtils.equals(kindOfAction, "poi")) {
						String strName = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						// An empty or missing name leaves the result null.
						if (!TextUtils.isEmpty(strName)) {
							intent = new Intent();
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							// All input extras, including KIND and VALUE, are carried along with
							// KEYWORD.
							intent.putExtras(intentInput.getExtras());
							intent.putExtra("RUN_TYPE", 1002);
							intent.putExtra("KEYWORD", strName);
						}
					} else if (TextUtils.equals(kindOfAction, "lonlat")) {
						// The same VALUE key is read as both array types. Only the lookup matching
						// the stored type returns an array and the other returns null; double[] is
						// checked first.
						double[] dXYList = intentInput.getDoubleArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						float[] axisList = intentInput.getFloatArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						if(dXYList != null){ // axis type은 double[]
							// Array order is [y, x], so {37.5, 127.0} gives POINT_DEST_X "127.0"
							// and POINT_DEST_Y "37.5". Lengths other than 2 or 4 leave the result
							// null.
							if(dXYList.length == 2) {
								intent = new Intent();
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("RUN_TYPE", 1001);
								intent.putExtra("POINT_TYPE", 3003);
								intent.putExtra("POINT_DEST_X", Double.toString(dXYList[1]));
								intent.putExtra("POINT_DEST_Y", Double.toString(dXYList[0]));
								String strName = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(strName)) {
									intent.putExtra("POI_DEST_NAME", strName);
								}
							}else if(dXYList.length == 4){
								intent = new Intent();
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("RUN_TYPE", 1001);
								intent.putExtra("POINT_TYPE", 3003);
								double startX = dXYList[1];
								double startY = dXYList[0];
								// Start fields are added only when both start values are positive,
								// so {0, 0, 37.5, 127.0} puts only the destination fields in the
								// intent.
								if(startX > 0 && startY > 0) {
									intent.putExtra("POINT_START_X", Double.toString(dXYList[1]));
									intent.putExtra("POINT_START_Y", Double.toString(dXYList[0]));
								}
								intent.putExtra("POINT_DEST_X", Double.toString(dXYList[3]));
								intent.putExtra("POINT_DEST_Y", Double.toString(dXYList[2]));
								String strName1 = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(strName1)) {
									intent.putExtra("POI_START_NAME", strName1);
								}
								String strName2 = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_2);
								if (!TextUtils.isEmpty(strName2)) {
									intent.putExtra("POI_DEST_NAME", strName2);
								}
							}
						}else if(axisList != null){ // axis type은 float[]
							if(axisList.length == 2) {
								intent = new Intent();
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("RUN_TYPE", 1001);
								intent.putExtra("POINT_TYPE", 3003);
								intent.putExtra("POINT_DEST_X", Double.toString((double) axisList[1]));
								intent.putExtra("POINT_DEST_Y", Double.toString((double) axisList[0]));
								String strName = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(strName)) {
									intent.putExtra("POI_DEST_NAME", strName);
								}
							}else if(axisList.length == 4){
								intent = new Intent();
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("RUN_TYPE", 1001);
								intent.putExtra("POINT_TYPE", 3003);
								double startX = (double)axisList[1];
								double startY = (double)axisList[0];
								if(startX > 0 && startY > 0) {
									intent.putExtra("POINT_START_X", Double.toString((double) axisList[1]));
									intent.putExtra("POINT_START_Y", Double.toString((double) axisList[0]));
								}
								intent.putExtra("POINT_DEST_X", Double.toString((double) axisList[3]));
								intent.putExtra("POINT_DEST_Y", Double.toString((double) axisList[2]));
								String strName1 = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(strName1)) {
									intent.putExtra("POI_START_NAME", strName1);
								}
								String strName2 = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_2);
								if (!TextUtils.isEmpty(strName2)) {
									intent.putExtra("POI_DEST_NAME", strName2);
								}
							}
						}
					}else if(TextUtils.equals(kindOfAction, "move")){
						// Move accepts only a two-value [y, x] destination and tags it RUN_TYPE
						// 1012, with no names.
						double[] dXYList = intentInput.getDoubleArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						float[] axisList = intentInput.getFloatArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						if(dXYList != null && dXYList.length == 2) {
							intent = new Intent();
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("RUN_TYPE", 1012);
							intent.putExtra("POINT_TYPE", 3003);
							intent.putExtra("POINT_DEST_X", Double.toString(dXYList[1]));
							intent.putExtra("POINT_DEST_Y", Double.toString(dXYList[0]));
						}else if(axisList != null && axisList.length == 2){
							intent = new Intent();
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("RUN_TYPE", 1012);
							intent.putExtra("POINT_TYPE", 3003);
							intent.putExtra("POINT_DEST_X", Double.toString((double) axisList[1]));
							intent.putExtra("POINT_DEST_Y", Double.toString((double) axisList[0]));
						}
					}else if(TextUtils.equals(kindOfAction, "parking")){
						double[] dXYList = intentInput.getDoubleArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						float[] axisList = intentInput.getFloatArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						// Name and id are read up front and copied even when null.
						String parkingNm = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
						String parkingId = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_2);

						if(dXYList != null && dXYList.length == 2) {
							intent = new Intent();
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("RUN_TYPE", 1012);
							intent.putExtra("POINT_TYPE", 3003);
							intent.putExtra("POINT_DEST_X", Double.toString(dXYList[1]));
							intent.putExtra("POINT_DEST_Y", Double.toString(dXYList[0]));
							// The CharSequence casts select putExtra's CharSequence overload for
							// these strings.
							intent.putExtra("PARKING_NM",(CharSequence) parkingNm);
							// Region 0 here; the "parking_busan" branch differs only by sending 1.
							intent.putExtra("PARKING_REGION",0);
							intent.putExtra("PARKING_ID",(CharSequence) parkingId);
						}else if(axisList != null && axisList.length == 2){
							intent = new Intent();
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("RUN_TYPE", 1012);
							intent.putExtra("POINT_TYPE", 3003);
							intent.putExtra("POINT_DEST_X", Double.toString((double) axisList[1]));
							intent.putExtra("POINT_DEST_Y", Double.toString((double) axisList[0]));
							intent.putExtra("PARKING_NM",(CharSequence) parkingNm);
							intent.putExtra("PARKING_REGION",0);
							intent.putExtra("PARKING_ID",(CharSequence) parkingId);
						}
					}else if(TextUtils.equals(kindOfAction, "parking_busan")){
						double[] dXYList = intentInput.getDoubleArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						float[] axisList = intentInput.getFloatArrayExtra(ACTION_NAVI_EXTERNAL_EXTRA_VALUE);
						String parkingNm = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
						String parkingId = intentInput.getStringExtra(ACTION_NAVI_EXTERNAL_EXTRA_ADD_VALUE_2);

						if(dXYList != null && dXYList.length == 2) {
							intent = new Intent();
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("RUN_TYPE", 1012);
							intent.putExtra("POINT_TYPE", 3003);
							intent.putExtra("POINT_DEST_X", Double.toString(dXYList[1]));
							intent.putExtra("POINT_DEST_Y", Double.toString(dXYList[0]));
							intent.putExtra("PARKING_NM",(CharSequence) parkingNm);
							// Region 1 is the only difference from the "parking" branch.
							intent.putExtra("PARKING_REGION",1);
							intent.putExtra("PARKING_ID",(CharSequence) parkingId);
						}else if(axisList != null && axisList.length == 2){
							intent = new Intent();
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("RUN_TYPE", 1012);
							intent.putExtra("POINT_TYPE", 3003);
							intent.putExtra("POINT_DEST_X", Double.toString((double) axisList[1]));
							intent.putExtra("POINT_DEST_Y", Double.toString((double) axisList[0]));
							intent.putExtra("PARKING_NM",(CharSequence) parkingNm);
							intent.putExtra("PARKING_REGION",1);
							intent.putExtra("PARKING_ID",(CharSequence) parkingId);
						}
					}
				}
			}
		}else
		if(TextUtils.equals(strAction, ACTION_NAVI_EXIT_REQ) || TextUtils.equals(strAction, ACTION_NAVI_CANCEL_NAVIGATION)){
			// Exit and cancel need a live, undestroyed AppController. Otherwise a toast is shown
			// and null is returned, because intent is still unset.
			if(AppController.getInstance() == null || AppController.getInstance().isDestroyed()){
				ToastUtil.makeToast(context, "아이나비AIR가 실행되어 있지 않습니다.").show();
				return intent;
			}

			// Exit maps to RUN_TYPE 1003 and cancel maps to 1007.
			if(TextUtils.equals(strAction, ACTION_NAVI_EXIT_REQ)){
				intent = new Intent();
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.putExtra("RUN_TYPE", 1003);
			}else{
				intent = new Intent();
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.putExtra("RUN_TYPE", 1007);
			}
		}else if(TextUtils.equals(strAction, ACTION_NAVI_MUTE)) {
			intent = new Intent();
			// Only tts_mute == 1 mutes. A missing extra reads as 0, and any other value gives
			// false.
			boolean isMuted = intentInput.getIntExtra("tts_mute", 0) == 1;
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.putExtra("RUN_TYPE", 1008);
			intent.putExtra("IS_MUTE", isMuted);
		}
		return intent;
	}
}
