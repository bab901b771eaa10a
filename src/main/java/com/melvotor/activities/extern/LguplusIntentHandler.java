/*
 * Maps intents sent under a fixed set of external actions to internal command intents carrying a
 * RUN_TYPE code. The service action carries a request marker and an EXTRA_KIND string. That string
 * selects a saved home or frequent place (1001), the recent-route list (1010), a POI keyword
 * search (1002) or a raw coordinate pair (1001). The exit, cancel-navigation and audio-control
 * actions map to 1003, 1007 and 1008. Saved places are read as JSON from WidgetPrefs and decoded
 * into an NUserPoint. Anything unmatched or unusable returns null.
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


public class LguplusIntentHandler implements IntentParser {
    public static final String externalServiceName = "com.lguplus.navi.MAPPYSMART_EXTERNAL_SERVICE";
    public static final String requestAction = "com.lguplus.navi.action.REQUEST_TO_MAPPYSMART";
    public static final String extraKind = "com.lguplus.navi.extra.EXTRA_KIND";
    public static final String extraValue = "com.lguplus.navi.extra.EXTRA_VALUE";
    public static final String exitRequestAction = "com.lguplus.navi.action.EXIT_REQ";
    public static final String cancelNavigationAction = "com.lguplus.navi.action.CANCEL_NAVIGATION";
    public static final String audioControlAction = "com.lguplus.navi.action.AUDIO_CONTROL";
    public static final int valueZero = 0;
    public static final int valueOne = 1;;

    public LguplusIntentHandler() {}

    @Override
    public Intent parse(Context context, Intent intent) {
        if (context == null || intent == null) {
            return null;
        }

        String action = intent.getAction();

        if(TextUtils.equals(action, externalServiceName)) {
            // The extra named by requestAction must hold exactly 0x10000 (65536). A missing extra
            // reads as -10 and the request is ignored, as is an intent with no extras at all.
            if(intent.getExtras() == null || intent.getIntExtra(requestAction, -10) != 0x10000) {
                return null;
            }

            String extraKindStr = intent.getStringExtra(extraKind);
            if (!TextUtils.isEmpty(extraKindStr)) {
                if(TextUtils.equals(extraKindStr, "favorite")) {
                    //집 or 자주 가는 곳
                    int valueInt = intent.getIntExtra(extraValue, -1);

                    // Value 0 picks the home entry and 1 the frequent-place entry from widget
                    // preferences. Any other value, including a missing one (-1), is passed on
                    // with RUN_TYPE 1011.
                    if(valueInt == valueZero || valueInt == valueOne) {
                        boolean isHome = valueInt == valueZero;
                        String key = isHome ? "keyHomeDataJson" : "keyOftenDataJson";

                        String homeJson = WidgetPrefs.getInstance().getString(key, "");

                        // An empty or missing entry shows a toast and falls through to the final
                        // null, and a JSON string that decodes to null also ends in null.
                        if(!TextUtils.isEmpty(homeJson)) {
                            NUserPoint nPoi = JsonHelper.fromJson2(homeJson, NUserPoint.class);
                            if(nPoi != null) {
                                String xS = String.valueOf(nPoi.getX());
                                String yS = String.valueOf(nPoi.getY());
                                
                                // Unlike the other branches, this intent names
                                // ActyRecvShortCutAction explicitly as its target.
                                Intent newIntent = new Intent(context, ActyRecvShortCutAction.class);
								newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								newIntent.putExtra("RUN_TYPE", 1001);
								newIntent.putExtra("POI_DEST_NAME", nPoi.getStrName());

								int poi_id = 0;
								// The saved POI id is stored as a string. A non-numeric value
								// drops the whole request rather than sending POI_ID 0.
								try {
									poi_id = Integer.parseInt(nPoi.getPoidId());
								}catch (NumberFormatException e){
									e.printStackTrace();
									return null;
								}

								newIntent.putExtra("POI_ID", poi_id);
								newIntent.putExtra("POINT_TYPE", 3002); 
                                newIntent.putExtra("POINT_DEST_X", xS);
                                newIntent.putExtra("POINT_DEST_Y", yS);
                                newIntent.putExtra("ADDRESS_ROAD", nPoi.getRoadAddress());
                                newIntent.putExtra("ADDRESS_JIBUN", nPoi.getJibunAddress());
                                // Routes started from a saved place are flagged so that they are
                                // not saved as a recent point.
                                newIntent.putExtra(RouteConstants2.saveRecentPoint, false);

                                return newIntent;
                            }
                        } else {
                            ToastUtil.makeToast(context, "등록된 내 장소가 없습니다.").show();
                        }
                    } else {
                        //유효하지 않은 값
                        Intent newIntent = new Intent(intent);
                        newIntent.putExtras(intent);
                        newIntent.putExtra("RUN_TYPE", 1011);

                        return newIntent;
                    }
                } else if(TextUtils.equals(extraKindStr, "recent")) {
                    //최근 경로
                    Intent newIntent = new Intent(intent);
                    newIntent.putExtras(intent);
                    newIntent.putExtra("RUN_TYPE", 1010);

                    return newIntent;
                } else if(TextUtils.equals(extraKindStr, "poi")) {
                    //검색
                    String keyword = intent.getStringExtra(extraValue);
                    // An empty keyword falls through to the final null.
                    if(!TextUtils.isEmpty(keyword)) {
                        Intent newIntent = new Intent();
                        newIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        newIntent.putExtras(intent.getExtras());
                        newIntent.putExtra("RUN_TYPE", 1002);
                        newIntent.putExtra("KEYWORD", keyword);

                        return newIntent;
                    }
                } else if(TextUtils.equals(extraKindStr, "lonlat")) {
                    // Both typed reads use the same key. A Bundle getter returns null when the
                    // stored value has another type, so at most one of the two matches, and the
                    // double array is tried first.
                    double[] lonlat = intent.getDoubleArrayExtra(extraValue);
                    float[] lonlatFloat = intent.getFloatArrayExtra(extraValue);
                    if (lonlat != null && lonlat.length == 2) {
                        Intent newIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                                , Intent.FLAG_ACTIVITY_NEW_TASK
                                , "RUN_TYPE", 1001);

                        newIntent.putExtra("POINT_TYPE", 3003);
                        // Element 1 becomes X and element 0 becomes Y, so {a, b} gives X = b and Y
                        // = a. These unconverted values are sent with POINT_TYPE 3003.
                        newIntent.putExtra("POINT_DEST_X", Double.toString(lonlat[1]));
                        newIntent.putExtra("POINT_DEST_Y", Double.toString(lonlat[0]));

                        return newIntent;
                    } else if(lonlatFloat != null && lonlatFloat.length == 2) {
                        Intent newIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                                , Intent.FLAG_ACTIVITY_NEW_TASK
                                , "RUN_TYPE", 1001);

                        newIntent.putExtra("POINT_TYPE", 3003);
                        // Float values are widened to double before formatting, so 0.1f is written
                        // as 0.10000000149011612 rather than 0.1.
                        newIntent.putExtra("POINT_DEST_X", Double.toString(lonlatFloat[1]));
                        newIntent.putExtra("POINT_DEST_Y", Double.toString(lonlatFloat[0]));

                        return newIntent;
                    }
                }
            }
        } else if(TextUtils.equals(action, exitRequestAction) || TextUtils.equals(action, cancelNavigationAction)) {
            // Exit and cancel are refused with a toast when the app controller is missing or
            // destroyed.
            if(AppController.getInstance() == null || AppController.getInstance().isDestroyed()) {
                ToastUtil.makeToast(context, "아이나비AIR가 실행되어 있지 않습니다.").show();
                return null;
            } else if(TextUtils.equals(action, exitRequestAction)) {
                Intent newIntent = new Intent();
                newIntent.addCategory(Intent.CATEGORY_DEFAULT);
                newIntent.putExtra("RUN_TYPE", 1003);

                return newIntent;
            } else if(TextUtils.equals(action, cancelNavigationAction)) {
                Intent newIntent = new Intent();
                newIntent.addCategory(Intent.CATEGORY_DEFAULT);
                newIntent.putExtra("RUN_TYPE", 1007);

                return newIntent;
            }
        } else if(TextUtils.equals(action, audioControlAction)) {
            Intent newIntent = new Intent();
            // Only a tts_mute value of 1 mutes; 0, a missing extra or any other number leaves
            // sound on.
            boolean isMute;

            //tts_mute가 0이면 소리켬, 1이면 소리끔
            isMute = intent.getIntExtra("tts_mute", 0) == 1;
			
		    newIntent.addCategory(Intent.CATEGORY_DEFAULT);
		    newIntent.putExtra("RUN_TYPE", 1008);
			newIntent.putExtra("IS_MUTE", isMute);
            return newIntent;
        }

        // Reached for unknown actions, and for service requests whose kind is empty or unknown or
        // whose data was unusable.
        return null;
    }

    /**
     * Ignores its argument and builds the same handler as the no-argument constructor.
     */
    public LguplusIntentHandler(int i) {}

}
