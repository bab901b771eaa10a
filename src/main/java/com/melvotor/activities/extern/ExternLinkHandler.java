/*
 * Translates an intent from another app into an internal command intent that carries a RUN_TYPE
 * code. The codes are keyword search (1002), exit (1003), guidance cancel (1007), mute change
 * (1008) or a route to a destination (1001). The caller package name must be present, and then
 * EXTERN_LINK_TYPE picks the branch. Route requests take the last coordinate pair from either a
 * WGS84 double array or a grid integer list and turn it into grid X/Y strings through
 * GeoCoordinateConverter. Any unusable input yields null.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.TextHelper;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.ToastUtil;

import java.util.ArrayList;

public class ExternLinkHandler implements IntentParser {
    public static final String callerPackageName = "CALLER_PACKAGE_NAME";	//호출한 앱의 패키지 이름

    //Key - Object - Description
    //LINK_SEARCH_WORD - String - 검색어
    //COORDINATE_WGS84 - Boolean - GRID가 아닌 WGS84 좌표를 사용하려는 경우 true로 지정.(디폴트 : false)
    //ROUTE_POINT_NAME - ArrayList<Integer> - WGS84 좌표를 사용하지 않는 경우, GRID 좌표값들을 Integer 배열로 지정.
    //ROUTE_WGS84_POINT_NAME - double[] - WGS84 좌표를 사용하는 경우, 좌표값들을 double 배열로 지정.
    public static final int linkTypeSearch = 1;
    public static final String externLinkType = "EXTERN_LINK_TYPE";				//호출한 작업이 무엇인지 상수로 지정. ex) linkTypeSearch, 1
    public static final String searchWordKey = "LINK_SEARCH_WORD";					//검색어
    public static final String coordinateWgs84 = "COORDINATE_WGS84";
    public static final String routePointName = "ROUTE_POINT_NAME";
    public static final String viaPointName = "VIA_POINT_NAME";
    public static final String routeWgs84PointName = "ROUTE_WGS84_POINT_NAME";
    public static final String viaWgs84PointName = "VIA_WGS84_POINT_NAME";
    public static final String searchOptionName = "SEARCH_OPTION_NAME";
    public static final String restoreCallerApp = "RESTORE_CALLER_APP";
    public static final String soundMute = "SOUND_MUTE";						//음소거 설정
    public static final int linkCode0 = 0;
    public static final int linkCode1 = 1;
    public static final int linkCode2 = 2;
    public static final int linkCode3 = 3;
    public static final int linkCode4 = 4;
    public static final int linkCode5 = 5;
    public static final int linkCode6 = 6;
    public static final int linkCode7 = 7;
    public static final int linkCode8 = 8;
    public static final int linkCode9 = 9;
    public static final int linkCode10 = 10;
    public static final int linkCode11 = 11;
    public static final int linkCode12 = 12;
    public static final int linkCode13 = 13;
    public static final int linkCode14 = 14;
	public static final int linkCodeExit = 15;			//종료 명령 요청
	public static final int linkCodeCancel = 17;		//안내 종료
	public static final int linkCodeAudio = 18;			//음소거 설정 변경


	@Override
	public Intent parse(Context context, Intent intent) {
		if (context == null || intent == null) {
			return null;
		}

        // Requests without a caller package name are dropped. The value is trimmed first, so a
        // whitespace-only name is rejected too.
        String callerPackageNameStr = TextHelper.trimOrNull(intent.getStringExtra(callerPackageName));
        if (TextUtils.isEmpty(callerPackageNameStr)) {
            return null;
        }

        // A missing type reads as -1. Every value other than the search, exit, cancel and audio
        // codes, including -1, falls through to the route branch at the end.
        int externLinkTypeValue = intent.getIntExtra(externLinkType, -1);
        if(externLinkTypeValue == linkTypeSearch) {
            // The caller's whole bundle is copied onto the new intent, so every original extra
            // travels along. KEYWORD is then set to the trimmed search word, which stays null when
            // none was sent.
            Bundle bundle = intent.getExtras();

            if(bundle == null) {
                return null;
            }

            String searchKeyword = bundle.getString(searchWordKey);

            if(searchKeyword != null) {
                searchKeyword = searchKeyword.trim();
            }

            Intent newIntent = new Intent();
            newIntent.addCategory(Intent.CATEGORY_DEFAULT);
            newIntent.putExtras(bundle);
            newIntent.putExtra("RUN_TYPE", 1002);
            newIntent.putExtra("KEYWORD", searchKeyword);

            return newIntent;
        } else if(externLinkTypeValue == linkCodeExit || externLinkTypeValue == linkCodeCancel){
			// Exit and cancel are only honoured while the app controller exists and is not
			// destroyed. Otherwise a toast is shown and null is returned, so nothing is launched.
			if(AppController.getInstance() == null || AppController.getInstance().isDestroyed()) {
				ToastUtil.makeToast(context, "아이나비AIR가 실행되어 있지 않습니다.").show();
				return null;
			} else {
				if(externLinkTypeValue == linkCodeExit) {
					Intent newIntent = new Intent();
					newIntent.addCategory(Intent.CATEGORY_DEFAULT);
					newIntent.putExtra("RUN_TYPE", 1003);

					return newIntent;
				} else if(externLinkTypeValue == linkCodeCancel) {
					Intent newIntent = new Intent();
					newIntent.addCategory(Intent.CATEGORY_DEFAULT);
					newIntent.putExtra("RUN_TYPE", 1007);

					return newIntent;
				}
			}
		} else if(externLinkTypeValue == linkCodeAudio) {
			Intent newIntent = new Intent();
			newIntent.addCategory(Intent.CATEGORY_DEFAULT);
			newIntent.putExtra("RUN_TYPE", 1008);
			// A missing SOUND_MUTE extra means unmute (false).
			newIntent.putExtra("IS_MUTE", intent.getBooleanExtra(soundMute, false));

			return newIntent;
		} else {
            // These defaults hold until a coordinate is converted. checkLinkResult turns false on
            // any unusable input, and then the method returns null instead of a route intent.
            String desX = "0";
            String desY = "0";
            boolean checkLinkResult = true;

            boolean coordinateWgs84Bool = intent.getBooleanExtra(coordinateWgs84, false);
            // With WGS84 input the array holds one pair or two pairs, and the last pair is used as
            // the destination. For a length-4 array, elements 3 and 2 are passed to degreesToGrid
            // in that order; for length 2, elements 1 and 0. Any other length, or a missing array,
            // rejects the request.
            if (coordinateWgs84Bool) {
                double[] wgs84polyline = intent.getDoubleArrayExtra(routeWgs84PointName);
                if (wgs84polyline != null) {
                    // These single-element arrays act as out-parameters that degreesToGrid fills
                    // with the grid X and Y.
                    int[] kateXs = new int[1];
                    int[] kateYs = new int[1];
                    if (wgs84polyline.length == 4) {
                        GeoCoordinateConverter.degreesToGrid((float) wgs84polyline[3], (float) wgs84polyline[2], kateXs ,kateYs);
                        desX = String.valueOf(kateXs[0]);
                        desY = String.valueOf(kateYs[0]);
                    } else if (wgs84polyline.length == 2) {
                        GeoCoordinateConverter.degreesToGrid((float) wgs84polyline[1], (float) wgs84polyline[0], kateXs ,kateYs);
                        desX = String.valueOf(kateXs[0]);
                        desY = String.valueOf(kateYs[0]);
                    } else {
                        checkLinkResult = false;
                    }
                } else {
                    checkLinkResult = false;
                }
            } else {
                // Grid input follows the same rule. With four integers the destination is elements
                // 2 and 3, and with two it is elements 0 and 1, so [100, 200, 300, 400] gives 300
                // and 400.
                ArrayList<Integer> routePoint = intent.getIntegerArrayListExtra(routePointName);
                if (routePoint != null) {
                    int kateStartX;
                    int kateStartY;
                    if (routePoint.size() == 4) {
                        kateStartX = routePoint.get(2);
                        kateStartY = routePoint.get(3);
                    } else if (routePoint.size() == 2) {
                        kateStartX = routePoint.get(0);
                        kateStartY = routePoint.get(1);
                    } else {
                        // The conversion below still runs with (0, 0) here, but the cleared flag
                        // makes the method return null.
                        kateStartX = 0;
                        kateStartY = 0;
                        checkLinkResult = false;
                    }

                    // The grid pair is converted to WGS84 by the native user-point code and then
                    // back to grid by degreesToGrid, using result elements 0 and 1 in that order.
                    // As a result, grid output comes from the same converter as in the WGS84
                    // branch.
                    double[] wgs84Des = UserPointManager.getInstance().getNativeUserpoint()
                            .nativeConvertKATECToWGS84(kateStartX, kateStartY);

                    int[] kateXs = new int[1];
                    int[] kateYs = new int[1];
                    GeoCoordinateConverter.degreesToGrid((float) wgs84Des[0], (float) wgs84Des[1], kateXs ,kateYs);
                    desX = String.valueOf(kateXs[0]);
                    desY = String.valueOf(kateYs[0]);
                } else {
                    checkLinkResult = false;
                }
            }

            // The route intent is built with FLAG_ACTIVITY_NEW_TASK and carries the destination as
            // decimal strings with POINT_TYPE 3001.
            if (checkLinkResult) {
                Intent newIntent = IntentFactory.buildIntent(Intent.CATEGORY_DEFAULT
                        , Intent.FLAG_ACTIVITY_NEW_TASK
                        , "RUN_TYPE", 1001);

                newIntent.putExtra("POINT_TYPE", 3001);
                newIntent.putExtra("POINT_DEST_X", desX);
                newIntent.putExtra("POINT_DEST_Y", desY);

                return newIntent;
            }
        }
		
		// Reached only when a route request failed validation, since the search, audio and
		// exit/cancel branches return earlier in every case.
		return null;
	}
}
