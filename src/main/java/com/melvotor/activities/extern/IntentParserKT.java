/*
 * Converts an external request, identified by extras rather than a URI, into a launch intent with
 * a RUN_TYPE extra, or returns null. parse needs a non-blank caller package name, then switches on
 * the link-type int. Unified search, app kill, route cancel and sound mute each map to their own
 * RUN_TYPE, and every other value, including a missing one read as -1, is handled as navigation.
 * Navigation reads WGS84 doubles or KATEC ints, converts the destination through NaviGeo, and
 * returns string x and y only for an array length it accepts. Kill and cancel need AppController
 * to report a live app; otherwise they show a toast and return null.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvotor.adapter.userpoints.UserPointAdapter;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.StringUtils;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;

public class IntentParserKT implements IntentParser {
    public static final String KEY_CALLER_PACKAGE_NAME = "CALLER_PACKAGE_NAME";
    public static final String KEY_EXTERN_LINK_TYPE = "EXTERN_LINK_TYPE";
    public static final String KEY_LINK_SEARCH_WORD = "LINK_SEARCH_WORD";
    public static final String KEY_SEARCH_OPTION = "SEARCH_OPTION_NAME";
    public static final String KEY_ROUTE_POINT = "ROUTE_POINT_NAME";
    public static final String KEY_VIA_POINT = "VIA_POINT_NAME";
    public static final String KEY_ROUTE_WGS84_POINT = "ROUTE_WGS84_POINT_NAME";
    public static final String KEY_VIA_WGS84_POINT = "VIA_WGS84_POINT_NAME";
    public static final String KEY_SOUND_MUTE = "SOUND_MUTE";
    public static final String KEY_COORDINATE_WGS84 = "COORDINATE_WGS84";
    public static final String KEY_RESTORE_CALLER_APP = "RESTORE_CALLER_APP";

    /**
     * parse tests only 1, 15, 17 and 18 by name. Any other value, including 0, the URL variants
     * and 16, falls into the navigation branch.
     */
    public static final int TYPE_NAVIGATION = 0;  //경로안내
    public static final int TYPE_UNIFIED_SEARCH = 1;
    public static final int TYPE_NAVIGATION_HOME = 2;
    public static final int TYPE_RECENT_LISTS = 3;
    public static final int TYPE_FAVORITE_LISTS = 4;
    public static final int TYPE_NAVIGATION_OFFICE = 5;
    public static final int TYPE_NAVIGATION_BY_WORD = 6;
    public static final int TYPE_NAVIGATION_URL = 7;
    public static final int TYPE_UNIFIED_SEARCH_URL = 8;
    public static final int TYPE_NAVIGATION_HOME_URL = 9;
    public static final int TYPE_RECENT_LISTS_URL = 10;
    public static final int TYPE_FAVORITE_LISTS_URL = 11;
    public static final int TYPE_NAVIGATION_OFFICE_URL = 12;
    public static final int TYPE_NAVIGATION_BY_WORD_URL = 13;
    public static final int TYPE_NAVIGATION_CALL_URL = 14;
    public static final int TYPE_APP_KILL = 15;
    public static final int TYPE_ROUTE_CANCEL = 17;
    public static final int TYPE_SOUND_MUTE = 18;

    public static final int RESTORE_APP = 1;

    @Override
    public Intent parse(Context context, Intent intent) {
        if ((intent == null) || (context == null)) return null;

        // The caller value is trimmed first, so a name of only spaces counts as empty and the
        // request is rejected.
        String caller = StringUtils.trimString(intent.getStringExtra(KEY_CALLER_PACKAGE_NAME));
        if (TextUtils.isEmpty(caller))
            return null;

        // A missing type reads as -1, which takes the navigation branch.
        int run_type = intent.getIntExtra(KEY_EXTERN_LINK_TYPE, -1);
        if (run_type == TYPE_UNIFIED_SEARCH) {
            Bundle intent_data = intent.getExtras();
            if (intent_data == null) return null;

            String keyword = intent_data.getString(KEY_LINK_SEARCH_WORD);

            if (keyword != null) {
                keyword = keyword.trim();
            }

            Intent new_intent = new Intent();
            new_intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The whole incoming bundle is copied, including the caller and link-type keys, before
            // RUN_TYPE and KEYWORD are added. KEYWORD is null when the search word is absent.
            // Unlike the navigation result, no NEW_TASK flag is set.
            new_intent.putExtras(intent_data);
            new_intent.putExtra("RUN_TYPE", 1002);
            new_intent.putExtra("KEYWORD", keyword);

            return new_intent;
        }
        else if (run_type == TYPE_APP_KILL) {
            // When the app is not live, the toast is shown and control falls through to the final
            // return null.
            if (AppController.getInstance() == null || AppController.getInstance().isDestroyed()) {
                ToastUtil.makeToast(context, "아이나비AIR가 실행되어 있지 않습니다.").show();
            } else {
                Intent new_intent = new Intent();
                new_intent.addCategory(Intent.CATEGORY_DEFAULT);
                new_intent.putExtra("RUN_TYPE", 1003);
                return new_intent;
            }
        }
        else if (run_type == TYPE_ROUTE_CANCEL) {
            if (AppController.getInstance() == null || AppController.getInstance().isDestroyed()) {
                ToastUtil.makeToast(context, "아이나비AIR가 실행되어 있지 않습니다.").show();
            } else {
                Intent new_intent = new Intent();
                new_intent.addCategory(Intent.CATEGORY_DEFAULT);
                // This uses the same liveness check as app kill, but the intent it returns carries
                // 1007.
                new_intent.putExtra("RUN_TYPE", 1007);
                return new_intent;
            }
        } else if (run_type == TYPE_SOUND_MUTE) {
            Intent new_intent = new Intent();
            new_intent.addCategory(Intent.CATEGORY_DEFAULT);
            new_intent.putExtra("RUN_TYPE", 1008);
            // A missing mute flag reads as false, so this request unmutes by default.
            new_intent.putExtra("IS_MUTE", intent.getBooleanExtra(KEY_SOUND_MUTE, false));
            return new_intent;
        } else {
//-------------------------------------------------------------------------
            //  경로안내
            String x = "0";
            String y = "0";
            boolean isValid = false;

            // 1. WGS84 좌표인 경우
            boolean isWGS84 = intent.getBooleanExtra(KEY_COORDINATE_WGS84, false);
            // The flag defaults to false, so the KATEC integer list is the default input.
            if (isWGS84) {
                double[] coord = intent.getDoubleArrayExtra(KEY_ROUTE_WGS84_POINT);
                if (coord != null) {
                    int[] xy = new int[1];
                    int[] yy = new int[1];
                    // For length 4, only the destination pair at indexes 2 and 3 is used, and the
                    // higher index is passed first. The float cast rounds: near 127 a float step
                    // is 2^-17, about 7.6e-6 degrees. Any length other than 2 or 4 leaves isValid
                    // false.
                    if (coord.length == 4) {
                        // 경로 안내 > coord[0], coord[1] : 출발지 경/위도 , coord[2], coord[3] : 목적지 경/위도
                        // DAT 기본적으로 경도가 앞에 있음
                        NaviGeo.WGS84_LongLati2TWLonLat((float) coord[3], (float) coord[2], xy, yy);
                        x = String.valueOf(xy[0]);
                        y = String.valueOf(yy[0]);
                        isValid = true;
                    } else if (coord.length == 2) {
                        // 목적지 안내
                        // DAT 기본적으로 경도가 앞에 있음
                        NaviGeo.WGS84_LongLati2TWLonLat((float) coord[1], (float) coord[0], xy, yy);
                        x = String.valueOf(xy[0]);
                        y = String.valueOf(yy[0]);
                        isValid = true;
                    }
                }
            }
            // 2. KATEC 좌표인 경우
            else {
                ArrayList<Integer> points = intent.getIntegerArrayListExtra(KEY_ROUTE_POINT);
                if (points != null) {
                    int getX = 0;
                    int getY = 0;

                    //  경로안내
                    if (points.size() == 4) {
                        // 경로 안내 > 0, 1 : 출발지 x,y좌표 , 2,3 : 목적지 x,y좌표
                        getX = points.get(2);
                        getY = points.get(3);
                        isValid = true;
                    } else if (points.size() == 2) {
                        // 목적지 안내
                        getX = points.get(0);
                        getY = points.get(1);
                        isValid = true;
                    }

                    // KATEC > WGS84 좌표로 변환
                    double[] destWGSPoint = UserPointAdapter.getInstance().getNativeObj().nativeConvertKATECToWGS84(getX, getY);
                    // DAT 기본적으로 경도가 앞에 있음
                    int[] xy = new int[1];
                    int[] yy = new int[1];
                    NaviGeo.WGS84_LongLati2TWLonLat((float) destWGSPoint[0], (float) destWGSPoint[1], xy, yy);
                    x = String.valueOf(xy[0]);
                    y = String.valueOf(yy[0]);
                }
            }

            // 실제 좌표를 인식하여 RUN_TYPE_SHARE_NAVI로 처리
            if (isValid) {
                Intent new_intent = new Intent();
                new_intent.addCategory(Intent.CATEGORY_DEFAULT);
                new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new_intent.putExtra("RUN_TYPE", 1001);
                // The converted destination is sent as decimal strings under the 3001 point type.
                new_intent.putExtra("POINT_TYPE", 3001);
                new_intent.putExtra("POINT_DEST_X", x);  //KATEC_DEST type : 'x'
                new_intent.putExtra("POINT_DEST_Y", y);  //KATEC_DEST type : 'y'

                return new_intent;
            }
//-------------------------------------------------------------------------
        }

        // Reached after a toasted kill or cancel request, or after a navigation request whose
        // point array was missing or had an unaccepted length.
        return null;
    }

}
