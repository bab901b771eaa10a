/*
 * Turns external navigation requests into the intent UIActivity runs. URIs with the autorun
 * schemes are first rewritten into the same extras an explicit ACTION_EXTERNAL intent carries, so
 * both share one path. A route point encoded directly in the URI wins. Otherwise a non-external
 * action needs an i code in the query, and an external action is handled by its kind extra: either
 * a bare app launch, or a route search that converts degree coordinates into goal and optional
 * start RPoints. Partner requests made while the debug flag is on also get a car image setting and
 * motorcycle route options.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.map.adapter.views.MessageLogger;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppConstants;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ExternalIntentParser implements IntentParser {
    public static final String ACTION_EXTERNAL = "melvotor.external.action.EXTERNAL";
    public static final String EXTRA_APP_ID = "melvotor.external.extra.APP_ID";
    public static final String EXTRA_APP_OS = "melvotor.external.extra.APP_OS";
    public static final String EXTRA_APP_SCHEME = "melvotor.external.extra.APP_SCHEME";
    public static final String EXTRA_DEST_COORDINATES = "melvotor.external.extra.DEST_COORDINATES";
    public static final String EXTRA_DEST_NAME = "melvotor.external.extra.DEST_NAME";
    public static final String EXTRA_KIND = "melvotor.external.extra.KIND";
    public static final String EXTRA_START_COORDINATES = "melvotor.external.extra.START_COORDINATES";
    public static final String EXTRA_START_NAME = "melvotor.external.extra.START_NAME";
    public static final String KIND_APP_LAUNCHING = "APP_LAUNCHING";
    public static final String KIND_ROUTE_SEARCH = "ROUTE_SEARCH";
    public static final String SCHEME_AUTORUN_AIR = "autorunair";
    public static final String SCHEME_AUTORUN_TMONEY = "autoruntmoney";
    public static final String HOST_NAVIGATION = "navimaker.example";
    public static final String METHOD_ROUTE_SEARCH = "routesearch";
    public static final String PARAM_APP_ID = "appid";
    public static final String PARAM_APP_OS = "appos";
    public static final String PARAM_APP_SCHEME = "appscheme";
    public static final String PARAM_DEST_COORDINATES = "destCoordinates";
    public static final String PARAM_DEST_NAME = "destName";
    public static final String PARAM_METHOD = "method";
    public static final String PARAM_START_COORDINATES = "startCoordinates";
    public static final String PARAM_START_NAME = "startName";
    public static final String PATH_NAVIGATION_REQ = "/navigation.req";
    /**
     * Package name that matchPartnerApp compares the app ids against.
     */
    public final String partnerPackage = "kr.happycall.rider.app.real";
    public final int partnerFlag = 0;

    /**
     * Returns 0 when either app id, from the extra or from the appid query parameter, equals the
     * partner package ignoring case, and -1 otherwise. A null id simply fails the comparison.
     */
    public final int matchPartnerApp(String extraAppId, String queryAppId) {
        return (this.partnerPackage.equalsIgnoreCase(extraAppId) || this.partnerPackage.equalsIgnoreCase(queryAppId)) ? 0 : -1;
    }

    /**
     * Saves car image 15 under keyMySetCarImage and also sends value 15 to UIActivity listeners as
     * a display message.
     */
    public final void sendCarImageSetting() {
        PreferenceManager2 preferenceManager2 = PreferenceManager2.getInstance();
        preferenceManager2.putInt2("keyMySetCarImage", 15);
        MainMessage appMessage = new MainMessage();
        appMessage.msgType = MainMessage.MSG_DISPLAY;
        appMessage.code = MainMessageType.DP_MSG_SET_CAR_IMAGE;
        appMessage.value1 = 15;
        UIActivity.notifyListeners(appMessage);
    }

    /**
     * Returns null for a null context or intent, for an unknown kind, and for a non-external
     * request without an i code. It may add extras to the intent it is given and change that
     * intent's action and package.
     */
    @Override // com.melvotor.activities.extern.IntentParser
    public Intent parse(Context context, Intent intent) {
        Intent intent2;
        if (intent == null || context == null) {
            return null;
        }
        Uri data = intent.getData();
        String appIdExtra = intent.getStringExtra(EXTRA_APP_ID);
        // Without a data URI the query app id is the empty string, so only the extra can match.
        String appIdParam = data != null ? data.getQueryParameter(PARAM_APP_ID) : "";
        // Non-zero when the request comes from the partner app and the partner mode is enabled
        int partnerApp;
        if (AppConstants.debugFlag && matchPartnerApp(appIdExtra, appIdParam) == 0) {
            partnerApp = 1;
        } else {
            partnerApp = 0;
        }
        // For the autorun schemes the incoming intent is changed in place. A routesearch method
        // copies destination and start values from the query into EXTRA_* extras, and a URI
        // without an authority becomes an app-launch request. Both set ACTION_EXTERNAL so the kind
        // dispatch below handles them.
        if (data != null && (SCHEME_AUTORUN_AIR.equalsIgnoreCase(data.getScheme()) || SCHEME_AUTORUN_TMONEY.equalsIgnoreCase(data.getScheme()))) {
            String queryParameter = data.getQueryParameter(PARAM_METHOD);
            if (METHOD_ROUTE_SEARCH.equalsIgnoreCase(queryParameter)) {
                intent.putExtra(EXTRA_DEST_COORDINATES, UriIntentHandler.parseCoordinates(data.getQueryParameter(PARAM_DEST_COORDINATES)));
                intent.putExtra(EXTRA_DEST_NAME, data.getQueryParameter(PARAM_DEST_NAME));
                intent.putExtra(EXTRA_START_COORDINATES, UriIntentHandler.parseCoordinates(data.getQueryParameter(PARAM_START_COORDINATES)));
                intent.putExtra(EXTRA_START_NAME, data.getQueryParameter(PARAM_START_NAME));
                intent.setAction(ACTION_EXTERNAL);
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_KIND, KIND_ROUTE_SEARCH);
            } else if (TextUtils.isEmpty(data.getAuthority())) {
                intent.setAction(ACTION_EXTERNAL);
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_KIND, KIND_APP_LAUNCHING);
            }
        }
        // A route point parsed from the URI takes priority over everything below, including the
        // extras just added.
        RPoint uriPoint = RouteCoreUtil2.parseRPointFromUri(data);
        if (uriPoint != null) {
            Intent pointIntent = IntentFactory.buildIntent("android.intent.category.DEFAULT", Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1001);
            pointIntent.putExtra("KEY_RPOINT", (Parcelable) uriPoint);
            MessageLogger.log(String.format("IntentParserAir: " + uriPoint.toString()));
            return pointIntent;
        }
        // Any action other than ACTION_EXTERNAL is treated as a code-based destination request.
        if (!ACTION_EXTERNAL.equalsIgnoreCase(intent.getAction())) {
            if (data == null) {
                return null;
            }
            String nameParam = data.getQueryParameter("name");
            String iCode = data.getQueryParameter("i");
            // The i parameter is required; if it is missing or empty the request is rejected.
            if (TextUtils.isEmpty(iCode)) {
                return null;
            }
            String destName = "";
            if (nameParam != null) {
                // A malformed percent escape, such as a trailing lone %, throws
                // IllegalArgumentException and rejects the whole request instead of just dropping
                // the name.
                try {
                    destName = URLDecoder.decode(nameParam, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return null;
                }
            }
            // Carries the code as I_CODE_DEST with point type 3004. The decoded name is attached
            // only when it is non-empty, and both paths return the same intent.
            Intent codeIntent = IntentFactory.buildIntent("android.intent.category.DEFAULT", Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1001);
            codeIntent.putExtra("POINT_TYPE", 3004);
            codeIntent.putExtra("I_CODE_DEST", iCode);
            if (!TextUtils.isEmpty(destName)) {
                codeIntent.putExtra("POI_DEST_NAME", destName);
                return codeIntent;
            }
            return codeIntent;
        }
        String kind = intent.getStringExtra(EXTRA_KIND);
        // An app-launch request gets a bare intent with only the default category and NEW_TASK,
        // and no RUN_TYPE extra.
        if (!TextUtils.isEmpty(kind) && KIND_APP_LAUNCHING.equalsIgnoreCase(kind)) {
            if (partnerApp != 0) {
                sendCarImageSetting();
            }
            intent2 = new Intent();
            intent2.addCategory("android.intent.category.DEFAULT");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Any other kind, or no kind at all, yields null.
            if (TextUtils.isEmpty(kind) || !KIND_ROUTE_SEARCH.equalsIgnoreCase(kind)) {
                return null;
            }
            if (partnerApp != 0) {
                sendCarImageSetting();
            }
            // One-element arrays serve as output slots for degreesToCoords and are reused for the
            // start point once the goal values are copied out.
            int[] iArr = new int[1];
            int[] iArr2 = new int[1];
            double[] destCoordinates = intent.getDoubleArrayExtra(EXTRA_DEST_COORDINATES);
            if (destCoordinates == null) {
                // Coordinates may arrive as double[] or float[]; a float array with fewer than two
                // entries counts as missing.
                float[] destFloatCoordinates = intent.getFloatArrayExtra(EXTRA_DEST_COORDINATES);
                destCoordinates = destFloatCoordinates != null && destFloatCoordinates.length >= 2 ? new double[]{destFloatCoordinates[0], destFloatCoordinates[1]} : null;
            }
            String destName = intent.getStringExtra(EXTRA_DEST_NAME);
            RPoint rPoint = new RPoint(PointType.GOAL);
            // Without usable coordinates the goal point is still sent, but with no position or
            // name set.
            if (destCoordinates != null && destCoordinates.length >= 2) {
                // The arguments are passed swapped: an array {a, b} calls degreesToCoords(b, a,
                // ...).
                GeoCoordinateConverter.degreesToCoords(destCoordinates[1], destCoordinates[0], iArr, iArr2);
                rPoint.setRegSrchRpX(iArr[0]);
                rPoint.setRegSrchRpY(iArr2[0]);
                if (!TextUtils.isEmpty(destName)) {
                    rPoint.setName(destName);
                }
                RouteCoreUtil2.fillRPointCoordinates(rPoint);
            }
            // Partner requests carry route options and a car type in the goal point's bundle.
            if (partnerApp != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CHANGE_ROUTE_OPT_1", "motorcycle");
                bundle.putString("KEY_CHANGE_ROUTE_OPT_2", "short_distance_priority");
                bundle.putInt("KEY_CAHNGE_CAR_TYPE", 6);
                rPoint.setBox(bundle);
            }
            intent2 = IntentFactory.buildIntent("android.intent.category.DEFAULT", Intent.FLAG_ACTIVITY_NEW_TASK, "RUN_TYPE", 1001);
            intent2.putExtra("KEY_RPOINT", (Parcelable) rPoint);
            double[] startCoordinates = intent.getDoubleArrayExtra(EXTRA_START_COORDINATES);
            if (startCoordinates == null) {
                float[] startFloatCoordinates = intent.getFloatArrayExtra(EXTRA_START_COORDINATES);
                startCoordinates = startFloatCoordinates != null && startFloatCoordinates.length >= 2 ? new double[]{startFloatCoordinates[0], startFloatCoordinates[1]} : null;
            }
            // The start point is optional and is attached only when start coordinates are present.
            // It is converted the same way as the goal, and its name comes from EXTRA_START_NAME.
            if (startCoordinates != null && startCoordinates.length >= 2) {
                RPoint startPoint = new RPoint(PointType.START);
                GeoCoordinateConverter.degreesToCoords(startCoordinates[1], startCoordinates[0], iArr, iArr2);
                startPoint.setRegSrchRpX(iArr[0]);
                startPoint.setRegSrchRpY(iArr2[0]);
                String startName = intent.getStringExtra(EXTRA_START_NAME);
                if (!TextUtils.isEmpty(startName)) {
                    startPoint.setName(startName);
                }
                RouteCoreUtil2.fillRPointCoordinates(startPoint);
                intent2.putExtra("KEY_START_RPOINT", (Parcelable) startPoint);
            }
        }
        return intent2;
    }
}
