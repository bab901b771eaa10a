/*
 * Converts intents sent by other apps into internal launch intents, keyed by an int "RUN_TYPE"
 * extra. parse first matches the action: the external-service action is handled by its string
 * "kind" extra (favorite, recent, poi, lonlat, move, parking, parking_busan), with the value and
 * names read from EXTRA_VALUE and the two EXTRA_ADD_VALUE extras. The exit and cancel actions need
 * a live AppController instance. The audio action maps a mute flag. Favorites read stored JSON
 * from WidgetPrefs. Any request that matches no branch, or whose data is unusable, yields null.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.appwidget.WidgetPrefs;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.ToastUtil;
import com.tw.cynebex.NUserPoint;

public class ExternalIntentHandler implements IntentParser {
	/**
	 * Only this action uses the extras below; kind selects the branch, and value holds an int, a
	 * keyword or a coordinate array depending on kind.
	 */
	public static final String ACTION_NAVI_EXTERNAL_SERVICE = "one.navi.action.NAVI_EXTERNAL_SERVICE";
	public static final String EXTRA_KIND = "one.navi.extra.NAVI_EXTRA_KIND";
	public static final String EXTRA_VALUE = "one.navi.extra.NAVI_EXTRA_VALUE";
	public static final String EXTRA_ADD_VALUE_1 = "one.navi.extra.NAVI_EXTRA_ADD_VALUE_1";
	public static final String EXTRA_ADD_VALUE_2 = "one.navi.extra.NAVI_EXTRA_ADD_VALUE_2";
	public static final String ACTION_EXIT_REQ = "one.navi.action.EXIT_REQ";
	public static final String ACTION_CANCEL_NAVIGATION = "one.navi.action.CANCEL_NAVIGATION";
	public static final String ACTION_AUDIO_CONTROL = "one.navi.action.AUDIO_CONTROL";

	/**
	 * Accepted int values of EXTRA_VALUE for kind "favorite"; any other value, including the -1
	 * default when absent, takes the pass-through branch with RUN_TYPE 1011.
	 */
	public static final int FAVORITE_TYPE_HOME = 0;
	public static final int FAVORITE_TYPE_OFTEN = 1;

	public ExternalIntentHandler() {
	}

	// 인자는 사용하지 않음
	public ExternalIntentHandler(int ignored) {
	}

	/**
	 * 외부 요청 Intent 처리
	 */
	@Override
	public Intent parse(Context ctx, Intent intent) {
		// A null intent or context ends processing with null before any extra is read.
		if (intent == null || ctx == null) {
			return null;
		}

		String action = intent.getAction();
		if (TextUtils.equals(action, ACTION_NAVI_EXTERNAL_SERVICE)) {
			// Without extras no kind can be present, so control falls to the final return null.
			if (intent.getExtras() != null) {
				String kind = intent.getStringExtra(EXTRA_KIND);
				if (!TextUtils.isEmpty(kind)) {
					if (TextUtils.equals(kind, "favorite")) {
						int favoriteType = intent.getIntExtra(EXTRA_VALUE, -1);
						if (favoriteType != FAVORITE_TYPE_HOME && favoriteType != FAVORITE_TYPE_OFTEN) {
							// Any favorite type other than home or often is forwarded as a copy of
							// the incoming intent, keeping its extras, with only RUN_TYPE added.
							Intent sendIntent = new Intent(intent);
							sendIntent.putExtras(intent);
							sendIntent.putExtra("RUN_TYPE", 1011);
							return sendIntent;
						}
						
						// Picks the WidgetPrefs key for the stored point, for example type 0 reads
						// "keyHomeDataJson".
						String prefKey = "";
						if (favoriteType == FAVORITE_TYPE_OFTEN) {
							prefKey = "keyOftenDataJson";
						} else if (favoriteType == FAVORITE_TYPE_HOME) {
							prefKey = "keyHomeDataJson";
						}
						String dataJson = WidgetPrefs.getInstance().getString(prefKey, "");

						// A stored point becomes a direct destination launch; with nothing stored,
						// the else branch forwards the request with CALLED_FROM instead.
						if (!TextUtils.isEmpty(dataJson)) {
							// If the JSON gives no NUserPoint, no branch returns here and parse
							// ends with null.
							NUserPoint userPoint = NUserPoint.class.cast(JsonHelper.fromJson2(dataJson, NUserPoint.class));
							if (userPoint != null) {
								// Coordinates are passed on as strings, as in every other branch
								// that sets POINT_DEST_X/Y.
								String destX = String.valueOf(userPoint.getX());
								String destY = String.valueOf(userPoint.getY());
								
								// Unlike the other branches, this intent names its target
								// component; NEW_TASK is set because the context may not be an
								// Activity.
								Intent sendIntent = new Intent(ctx, ActyRecvShortCutAction.class);
								sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								sendIntent.putExtra("RUN_TYPE", 1001);
								sendIntent.putExtra("POI_DEST_NAME", userPoint.getStrName());
								try {
									// A POI id that is null or not an integer throws
									// NumberFormatException here, and the whole request returns
									// null rather than an intent missing POI_ID.
									sendIntent.putExtra("POI_ID", Integer.parseInt(userPoint.getPoidId()));
								} catch (NumberFormatException e) {
									e.printStackTrace();
									return null;
								}
								sendIntent.putExtra("POINT_TYPE", 3002);
								sendIntent.putExtra("POINT_DEST_X", destX);
								sendIntent.putExtra("POINT_DEST_Y", destY);
								sendIntent.putExtra("ADDRESS_ROAD", userPoint.getRoadAddress());
								sendIntent.putExtra("ADDRESS_JIBUN", userPoint.getJibunAddress());
								sendIntent.putExtra(RouteConstants2.saveRecentPoint, false);
								return sendIntent;
							}
						} else {
							// No stored data: the original intent is forwarded, and CALLED_FROM
							// carries the favorite type (0 or 1) to tell the receiver which
							// favorite was asked for.
							Intent sendIntent = new Intent(intent);
							sendIntent.putExtras(intent);
							sendIntent.putExtra("RUN_TYPE", 1011);
							sendIntent.putExtra("CALLED_FROM", favoriteType);
							return sendIntent;
						}
					} else if (TextUtils.equals(kind, "recent")) {
						// Recent list requests carry no value; the copy keeps all incoming extras.
						Intent sendIntent = new Intent(intent);
						sendIntent.putExtras(intent);
						sendIntent.putExtra("RUN_TYPE", 1010);
						return sendIntent;
					} else if (TextUtils.equals(kind, "poi")) {
						String keyword = intent.getStringExtra(EXTRA_VALUE);
						// An empty or missing keyword skips this return, so parse ends with null.
						if (!TextUtils.isEmpty(keyword)) {
							// No action or component is set; all incoming extras are copied and
							// KEYWORD repeats the search term.
							Intent sendIntent = new Intent();
							sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
							sendIntent.putExtras(intent.getExtras());
							sendIntent.putExtra("RUN_TYPE", 1002);
							sendIntent.putExtra("KEYWORD", keyword);
							return sendIntent;
						}
					} else if (TextUtils.equals(kind, "lonlat")) {
						// Both array types are read from the same key; the double array wins, and
						// the float array is used only when no double array is present.
						double[] lonlat = intent.getDoubleArrayExtra(EXTRA_VALUE);
						float[] lonlat2 = intent.getFloatArrayExtra(EXTRA_VALUE);
						if (lonlat != null) {
							// Arrays hold latitude first: {37.5, 127.0} gives POINT_DEST_X "127.0"
							// and POINT_DEST_Y "37.5". A 4-element array is {startLat, startLon,
							// destLat, destLon}. Any other length returns null.
							if (lonlat.length == 2) {
								Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1001);
								sendIntent.putExtra("POINT_TYPE", 3003);
								sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat[1]));
								sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat[0]));

								String destName = intent.getStringExtra(EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(destName)) {
									sendIntent.putExtra("POI_DEST_NAME", destName);
								}
								return sendIntent;
							} else if (lonlat.length == 4) {
								Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1001);
								sendIntent.putExtra("POINT_TYPE", 3003);
								double startLon = lonlat[1];
								double startLat = lonlat[0];
								// A start point is sent only when both start values are positive;
								// for {0, 0, 37.5, 127.0} only the destination extras are set.
								if (startLon > 0 && startLat > 0) {
									sendIntent.putExtra("POINT_START_X", Double.toString(startLon));
									sendIntent.putExtra("POINT_START_Y", Double.toString(startLat));
								}
								sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat[3]));
								sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat[2]));

								// With four values, ADD_VALUE_1 names the start and ADD_VALUE_2
								// the destination; with two values, ADD_VALUE_1 names the
								// destination.
								String startName = intent.getStringExtra(EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(startName)) {
									sendIntent.putExtra("POI_START_NAME", startName);
								}
								String destName = intent.getStringExtra(EXTRA_ADD_VALUE_2);
								if (!TextUtils.isEmpty(destName)) {
									sendIntent.putExtra("POI_DEST_NAME", destName);
								}
								return sendIntent;
							}
						} else if (lonlat2 != null) {
							// Float values are widened to double before Double.toString, so the
							// string can show digits the float could not hold exactly, for example
							// 0.1f becomes "0.10000000149011612".
							if (lonlat2.length == 2) {
								Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1001);
								sendIntent.putExtra("POINT_TYPE", 3003);
								sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat2[1]));
								sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat2[0]));

								String destName = intent.getStringExtra(EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(destName)) {
									sendIntent.putExtra("POI_DEST_NAME", destName);
								}
								return sendIntent;
							} else if (lonlat2.length == 4) {
								Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1001);
								sendIntent.putExtra("POINT_TYPE", 3003);
								double startLon = lonlat2[1];
								double startLat = lonlat2[0];
								if (startLon > 0 && startLat > 0) {
									sendIntent.putExtra("POINT_START_X", Double.toString(startLon));
									sendIntent.putExtra("POINT_START_Y", Double.toString(startLat));
								}
								sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat2[3]));
								sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat2[2]));

								String startName = intent.getStringExtra(EXTRA_ADD_VALUE_1);
								if (!TextUtils.isEmpty(startName)) {
									sendIntent.putExtra("POI_START_NAME", startName);
								}
								String destName = intent.getStringExtra(EXTRA_ADD_VALUE_2);
								if (!TextUtils.isEmpty(destName)) {
									sendIntent.putExtra("POI_DEST_NAME", destName);
								}
								return sendIntent;
							}
						}
					} else if (TextUtils.equals(kind, "move")) {
						// Move accepts only 2-element arrays, sends no names, and uses RUN_TYPE
						// 1012 instead of 1001.
						double[] lonlat = intent.getDoubleArrayExtra(EXTRA_VALUE);
						float[] lonlat2 = intent.getFloatArrayExtra(EXTRA_VALUE);
						if (lonlat != null && lonlat.length == 2) {
							Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1012);
							sendIntent.putExtra("POINT_TYPE", 3003);
							sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat[1]));
							sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat[0]));

							return sendIntent;
						} else if (lonlat2 != null && lonlat2.length == 2) {
							Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1012);
							sendIntent.putExtra("POINT_TYPE", 3003);
							sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat2[1]));
							sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat2[0]));

							return sendIntent;
						}
					} else if (TextUtils.equals(kind, "parking")) {
						double[] lonlat = intent.getDoubleArrayExtra(EXTRA_VALUE);
						float[] lonlat2 = intent.getFloatArrayExtra(EXTRA_VALUE);
						// Both strings may be null; they are stored as given without an emptiness
						// check.
						String name = intent.getStringExtra(EXTRA_ADD_VALUE_1);
						String carNum = intent.getStringExtra(EXTRA_ADD_VALUE_2);
						if (lonlat != null && lonlat.length == 2) {
							Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1012);
							sendIntent.putExtra("POINT_TYPE", 3003);
							sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat[1]));
							sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat[0]));

							// The cast selects the CharSequence overload of putExtra; the stored
							// object is still the same String.
							sendIntent.putExtra("PARKING_NM", (CharSequence) name);
							// PARKING_REGION is the only difference from the parking_busan branch,
							// which sends 1.
							sendIntent.putExtra("PARKING_REGION", 0);
							sendIntent.putExtra("PARKING_ID", (CharSequence) carNum);

							return sendIntent;
						} else if (lonlat2 != null && lonlat2.length == 2) {
							Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1012);
							sendIntent.putExtra("POINT_TYPE", 3003);
							sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat2[1]));
							sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat2[0]));

							sendIntent.putExtra("PARKING_NM", (CharSequence) name);
							sendIntent.putExtra("PARKING_REGION", 0);
							sendIntent.putExtra("PARKING_ID", (CharSequence) carNum);

							return sendIntent;
						}
					} else if (TextUtils.equals(kind, "parking_busan")) {
						double[] lonlat = intent.getDoubleArrayExtra(EXTRA_VALUE);
						float[] lonlat2 = intent.getFloatArrayExtra(EXTRA_VALUE);
						String name = intent.getStringExtra(EXTRA_ADD_VALUE_1);
						String carNum = intent.getStringExtra(EXTRA_ADD_VALUE_2);
						if (lonlat != null && lonlat.length == 2) {
							Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1012);
							sendIntent.putExtra("POINT_TYPE", 3003);
							sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat[1]));
							sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat[0]));

							sendIntent.putExtra("PARKING_NM", (CharSequence) name);
							sendIntent.putExtra("PARKING_REGION", 1);
							sendIntent.putExtra("PARKING_ID", (CharSequence) carNum);

							return sendIntent;
						} else if (lonlat2 != null && lonlat2.length == 2) {
							Intent sendIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT, Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1012);
							sendIntent.putExtra("POINT_TYPE", 3003);
							sendIntent.putExtra("POINT_DEST_X", Double.toString(lonlat2[1]));
							sendIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat2[0]));

							sendIntent.putExtra("PARKING_NM", (CharSequence) name);
							sendIntent.putExtra("PARKING_REGION", 1);
							sendIntent.putExtra("PARKING_ID", (CharSequence) carNum);

							return sendIntent;
						}
					}
				}
			}
		} else if (TextUtils.equals(action, ACTION_EXIT_REQ) || TextUtils.equals(action, ACTION_CANCEL_NAVIGATION)) {
			// Exit and cancel are acted on only when an AppController instance exists and is not
			// destroyed; otherwise the user sees a toast and no intent is returned.
			if (AppController.getInstance() == null || AppController.getInstance().isDestroyed()) {
				ToastUtil.makeToast(ctx, "아이나비AIR가 실행되어 있지 않습니다.").show();
				return null;
			} else {
				// The outer condition admits only these two actions, so one of the inner branches
				// always returns.
				if (TextUtils.equals(action, ACTION_EXIT_REQ)) {
					Intent sendIntent = new Intent();
					sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
					sendIntent.putExtra("RUN_TYPE", 1003);
					return sendIntent;
				} else if (TextUtils.equals(action, ACTION_CANCEL_NAVIGATION)) {
					Intent sendIntent = new Intent();
					sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
					sendIntent.putExtra("RUN_TYPE", 1007);
					return sendIntent;
				}
			}
		} else if (TextUtils.equals(action, ACTION_AUDIO_CONTROL)) {
			Intent sendIntent = new Intent();
			// Only the value 1 means mute; an absent extra (default 0) or any other number gives
			// IS_MUTE false.
			int muteState = intent.getIntExtra("tts_mute", 0);
			boolean isMute = muteState == 1;

			sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
			sendIntent.putExtra("RUN_TYPE", 1008);
			sendIntent.putExtra("IS_MUTE", isMute);
			return sendIntent;
		}
		// Reached for unknown actions, missing or unknown kinds, empty keywords, absent favorite
		// points, and coordinate arrays of an unsupported length.
		return null;
	}
}
