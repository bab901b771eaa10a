/*
 * Turns an intent carrying the external navigation service action into an internal request intent
 * for the navigation screen, or returns null when it cannot. Input passes a chain of guards
 * (non-null context and intent, matching action, present extras, non-empty KIND) and then one
 * branch per KIND value. "poi" builds a keyword search with RUN_TYPE 1002, "lonlat" a
 * start-to-destination route with RUN_TYPE 1001, and "move", "parking" and "parking_busan" a
 * single destination with RUN_TYPE 1012. Coordinate branches accept a double or a float array
 * under the VALUE key, try the double array first, and write each coordinate as a decimal string;
 * a KIND not listed yields null.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * file name : IntentParserUplusNavi.java <br>
 * 유플러스 내비 인텐트 정의<br>
 * Action="com.lguplus.navi.action.NAVI_EXTERNAL_SERVICE"<br>
 * KIND : poi, lonlat, move, parking, parking_busan
 */
public class IntentParserUplusNavi implements IntentParser {

	///////////////////////////////////////////////////////////////////////////////
	// 유플러스 내비 인텐트 정의
	// action{
	public static final String NAVI_EXTERNAL_SERVICE = "com.lguplus.navi.action.NAVI_EXTERNAL_SERVICE";
	//}
    
	// extra{
	public static final String NAVI_EXTERNAL_EXTRA_KIND = "com.lguplus.navi.extra.NAVI_EXTRA_KIND";
	/**
	 * Holds a payload whose type depends on KIND: a search keyword string for "poi", a 4-element
	 * coordinate array for "lonlat", and a 2-element latitude/longitude array for the other
	 * coordinate kinds.
	 */
	public static final String NAVI_EXTERNAL_EXTRA_VALUE = "com.lguplus.navi.extra.NAVI_EXTRA_VALUE";

	/**
	 * The two ADD_VALUE keys change meaning by KIND: for "lonlat" they carry the start and
	 * destination names, and for the parking kinds the parking name and the value passed on as
	 * PARKING_ID.
	 */
	public static final String NAVI_EXTERNAL_EXTRA_ADD_VALUE_1 = "com.lguplus.navi.extra.NAVI_EXTRA_ADD_VALUE_1";//장소명
	public static final String NAVI_EXTERNAL_EXTRA_ADD_VALUE_2 = "com.lguplus.navi.extra.NAVI_EXTRA_ADD_VALUE_2";//장소아이디
	//}

	@Override
	public Intent parse(Context current, Intent intent) {
		
		// Stays null on every rejected path, so each early return below hands the caller null
		// rather than a partly built intent.
		Intent requestIntent = null;
		
		if(intent==null || current == null)
			return requestIntent;
		
		String action = intent.getAction();
		
		// TextUtils.equals treats a null action as unequal, so an intent without an action is
		// rejected here.
		if( TextUtils.equals(action, NAVI_EXTERNAL_SERVICE)==false/*유플러스지원내비인텐트*/)
			return requestIntent;
		
		// getExtras returns null when the intent has no extras at all; the bundle serves only as
		// this presence check, and values below are read through the intent's own getters.
		Bundle bundle = intent.getExtras();
		
		if(bundle == null)
			return requestIntent;

		// 필수.
		String kind = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_KIND);
		
		// Null and empty KIND both fail here; the matching below is case-sensitive, so "POI"
		// reaches the final null return.
		if(TextUtils.isEmpty(kind))
			return requestIntent;

		// Declared once for all branches; each branch fills only the variables it needs.
		double[] dValue = null;
		float[] fValue = null;
		String poiStartName = null, poiDestName = null, poiDestAddress = null, value = null;

		if(TextUtils.equals(kind, "poi"))/*poi안내*/{
			// 필수.
			value = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_VALUE);

			if(TextUtils.isEmpty(value))
				return requestIntent;

			// All caller extras, including the KIND and VALUE keys, are copied before RUN_TYPE and
			// KEYWORD are put, so those two override any caller extras with the same names. Unlike
			// the coordinate branches, this one sets no FLAG_ACTIVITY_NEW_TASK.
			requestIntent = new Intent();
			requestIntent.addCategory("android.intent.category.DEFAULT");
			// 추가 번들.
			requestIntent.putExtras(intent.getExtras()/*번들포함*/);
			requestIntent.putExtra("RUN_TYPE", 1002);
			requestIntent.putExtra("KEYWORD", value);

			return requestIntent;
		}
		else if(TextUtils.equals(kind, "lonlat")/*길안내*/) {
			// 필수.
			dValue = intent.getDoubleArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);
			// Reading the same key both ways detects the element type: a typed getter returns null
			// when the stored value is the other array type, so at most one of the two arrays is
			// non-null.
			fValue = intent.getFloatArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);

			poiStartName = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
			poiDestName = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_ADD_VALUE_2);

			// Only exactly 4 elements are accepted; any other length falls through to the float
			// check and then to the null return.
			if(dValue != null && dValue.length == 4){

				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1001);

				//start x,y,start type, dest x,y type
				requestIntent.putExtra("POINT_TYPE", 3003);
				// Index 1 goes to X and index 0 to Y, so latitude becomes Y and longitude X. For
				// example, {37.5, 127.0, 35.1, 129.0} gives START_X "127.0", START_Y "37.5",
				// DEST_X "129.0" and DEST_Y "35.1".
				requestIntent.putExtra("POINT_START_X", Double.toString(dValue[1]));
				requestIntent.putExtra("POINT_START_Y", Double.toString(dValue[0]));
				requestIntent.putExtra("POINT_DEST_X", Double.toString(dValue[3]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(dValue[2]));

				// Null or empty names are left out entirely, so the receiver sees those keys as
				// absent rather than blank.
				if(!TextUtils.isEmpty(poiStartName))
					requestIntent.putExtra("POI_START_NAME", poiStartName);
				if(!TextUtils.isEmpty(poiDestName))
					requestIntent.putExtra("POI_DEST_NAME", poiDestName);

				return requestIntent;
			}
			else if(fValue != null && fValue.length == 4) {
				// Builds the same output as the double case; only the source array type differs.
				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1001);

				//start x,y,start type, dest x,y type
				requestIntent.putExtra("POINT_TYPE", 3003);
				// Double.toString widens the float first, so the string keeps float rounding: 0.1f
				// is written as "0.10000000149011612", not "0.1".
				requestIntent.putExtra("POINT_START_X", Double.toString(fValue[1]));
				requestIntent.putExtra("POINT_START_Y", Double.toString(fValue[0]));
				requestIntent.putExtra("POINT_DEST_X", Double.toString(fValue[3]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(fValue[2]));

				if(!TextUtils.isEmpty(poiStartName))
					requestIntent.putExtra("POI_START_NAME", poiStartName);
				if(!TextUtils.isEmpty(poiDestName))
					requestIntent.putExtra("POI_DEST_NAME", poiDestName);

				return requestIntent;
			}
			// Reached when VALUE is missing, has another type, or is not exactly 4 elements long.
			return requestIntent;
		}
		else if(TextUtils.equals(kind, "move")) {
			//타겟형식 값.[double][0]==lat,[1]==lon [float][0]==lat,[1]==lon
			dValue = intent.getDoubleArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);
			fValue = intent.getFloatArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);

			// Destination only: the ADD_VALUE extras are not read for "move" and no POINT_START
			// keys are set. For example, {37.5, 127.0} gives DEST_X "127.0" and DEST_Y "37.5".
			if(dValue != null && dValue.length == 2){

				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1012);
				//x,y,type
				requestIntent.putExtra("POINT_TYPE", 3003);
				requestIntent.putExtra("POINT_DEST_X", Double.toString(dValue[1]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(dValue[0]));

				return requestIntent;
			}
			else if(fValue != null && fValue.length == 2) {
				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1012);
				//x,y,type
				requestIntent.putExtra("POINT_TYPE", 3003);
				requestIntent.putExtra("POINT_DEST_X", Double.toString(fValue[1]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(fValue[0]));

				return requestIntent;
			}
			return requestIntent;
		}
		else if(TextUtils.equals(kind, "parking")) {
			//타겟형식 값.[double][0]==lat,[1]==lon [float][0]==lat,[1]==lon
			dValue = intent.getDoubleArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);
			fValue = intent.getFloatArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);
			// Name and id are passed on as they are, even when null or empty, unlike the name
			// checks in the "lonlat" branch; the CharSequence cast selects the putExtra(String,
			// CharSequence) overload.
			poiDestName = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
			poiDestAddress = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_ADD_VALUE_2);

			if(dValue != null && dValue.length == 2){

				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1012);
				//x,y,type
				requestIntent.putExtra("POINT_TYPE", 3003);
				requestIntent.putExtra("POINT_DEST_X", Double.toString(dValue[1]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(dValue[0]));
				requestIntent.putExtra("PARKING_NM", (CharSequence) poiDestName);
				// PARKING_REGION is 0 here and 1 in the "parking_busan" branch, and that value is
				// the only difference between the two branches.
				requestIntent.putExtra("PARKING_REGION", 0);
				requestIntent.putExtra("PARKING_ID", (CharSequence) poiDestAddress);

				return requestIntent;
			}
			else if(fValue != null && fValue.length == 2) {
				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1012);
				//x,y,type
				requestIntent.putExtra("POINT_TYPE", 3003);
				requestIntent.putExtra("POINT_DEST_X", Double.toString(fValue[1]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(fValue[0]));
				requestIntent.putExtra("PARKING_NM", (CharSequence) poiDestName);
				requestIntent.putExtra("PARKING_REGION", 0);
				requestIntent.putExtra("PARKING_ID", (CharSequence) poiDestAddress);

				return requestIntent;
			}
			// Null when VALUE is missing, has another type, or is not exactly 2 elements long.
			return requestIntent;
		}
		else if(TextUtils.equals(kind, "parking_busan")) {
			//타겟형식 값.[double][0]==lat,[1]==lon [float][0]==lat,[1]==lon
			dValue = intent.getDoubleArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);
			fValue = intent.getFloatArrayExtra(NAVI_EXTERNAL_EXTRA_VALUE);
			poiDestName = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_ADD_VALUE_1);
			poiDestAddress = intent.getStringExtra(NAVI_EXTERNAL_EXTRA_ADD_VALUE_2);

			if(dValue != null && dValue.length == 2){

				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1012);
				//x,y,type
				requestIntent.putExtra("POINT_TYPE", 3003);
				requestIntent.putExtra("POINT_DEST_X", Double.toString(dValue[1]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(dValue[0]));
				requestIntent.putExtra("PARKING_NM", (CharSequence) poiDestName);
				requestIntent.putExtra("PARKING_REGION", 1);
				requestIntent.putExtra("PARKING_ID", (CharSequence) poiDestAddress);

				return requestIntent;
			}
			else if(fValue != null && fValue.length == 2) {
				requestIntent = new Intent();
				requestIntent.addCategory("android.intent.category.DEFAULT");
				requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				requestIntent.putExtra("RUN_TYPE", 1012);
				//x,y,type
				requestIntent.putExtra("POINT_TYPE", 3003);
				requestIntent.putExtra("POINT_DEST_X", Double.toString(fValue[1]));
				requestIntent.putExtra("POINT_DEST_Y", Double.toString(fValue[0]));
				requestIntent.putExtra("PARKING_NM", (CharSequence) poiDestName);
				requestIntent.putExtra("PARKING_REGION", 1);
				requestIntent.putExtra("PARKING_ID", (CharSequence) poiDestAddress);

				return requestIntent;
			}
			return requestIntent;
		}
		
		// Unrecognised KIND values end here with null.
		return requestIntent;
	}
}
