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

/**
 * Handles the app's own external action and share-point schemes. Autorun URIs are first rewritten
 * in place into the external action with extras, and then converted below.
 */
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
    public final String partnerPackage = "kr.happycall.rider.app.real";
    public final int partnerFlag = 0;

    /**
     * Returns 0 when either the extra or the appid query parameter matches, ignoring case, and -1
     * otherwise.
     */
    public final int matchPartnerApp(String str, String str2) {
        return (this.partnerPackage.equalsIgnoreCase(str) || this.partnerPackage.equalsIgnoreCase(str2)) ? 0 : -1;
    }

    /**
     * Stores car image 15 in preferences before broadcasting it, so the saved setting and what
     * listeners receive stay the same.
     */
    public final void sendCarImageSetting() {
        PreferenceManager2 preferenceManager2 = PreferenceManager2.getInstance();
        preferenceManager2.putInt2("keyMySetCarImage", 15);
        MainMessage appMessage = new MainMessage();
        appMessage.msgType = 3;
        appMessage.code = MainMessageType.DP_MSG_SET_CAR_IMAGE;
        appMessage.value1 = 15;
        UIActivity.notifyListeners(appMessage);
    }

    @Override // com.melvotor.activities.extern.IntentParser
    public Intent parse(Context context, Intent intent) {
        Intent intent2;
        if (intent == null || context == null) {
            return null;
        }
        Uri data = intent.getData();
        String stringExtra = intent.getStringExtra(EXTRA_APP_ID);
        String appIdParam = data != null ? data.getQueryParameter(PARAM_APP_ID) : "";
        // Non-zero when the request comes from the partner app and the partner mode is enabled
        int partnerApp;
        if (AppConstants.debugFlag && matchPartnerApp(stringExtra, appIdParam) == 0) {
            partnerApp = 1;
        } else {
            partnerApp = 0;
        }
        // Changes the caller's intent so the ACTION_EXTERNAL branch below reads the query values
        // back as extras.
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
        // A URI that the route core can read as a point wins over every other path, including the
        // autorun rewrite above.
        RPoint parseRPointFromUri = RouteCoreUtil2.parseRPointFromUri(data);
        if (parseRPointFromUri != null) {
            Intent buildIntent = IntentFactory.buildIntent("android.intent.category.DEFAULT", 268435456, "RUN_TYPE", 1001);
            buildIntent.putExtra("KEY_RPOINT", (Parcelable) parseRPointFromUri);
            MessageLogger.log(String.format("IntentParserAir: " + parseRPointFromUri.toString()));
            return buildIntent;
        }
        // Non-external intents need an "i" parameter. "name" is optional and gets URL-decoded
        // again, and a decode failure rejects the whole request.
        if (!ACTION_EXTERNAL.equalsIgnoreCase(intent.getAction())) {
            if (data == null) {
                return null;
            }
            String queryParameter2 = data.getQueryParameter("name");
            String queryParameter3 = data.getQueryParameter("i");
            if (TextUtils.isEmpty(queryParameter3)) {
                return null;
            }
            String str = "";
            if (queryParameter2 != null) {
                try {
                    str = URLDecoder.decode(queryParameter2, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return null;
                }
            }
            Intent buildIntent2 = IntentFactory.buildIntent("android.intent.category.DEFAULT", 268435456, "RUN_TYPE", 1001);
            buildIntent2.putExtra("POINT_TYPE", 3004);
            buildIntent2.putExtra("I_CODE_DEST", queryParameter3);
            // Both branches return the same intent; the name is added only when it is non-empty.
            if (!TextUtils.isEmpty(str)) {
                buildIntent2.putExtra("POI_DEST_NAME", str);
                return buildIntent2;
            }
            return buildIntent2;
        }
        String stringExtra2 = intent.getStringExtra(EXTRA_KIND);
        if (!TextUtils.isEmpty(stringExtra2) && KIND_APP_LAUNCHING.equalsIgnoreCase(stringExtra2)) {
            if (partnerApp != 0) {
                sendCarImageSetting();
            }
            intent2 = new Intent();
            intent2.addCategory("android.intent.category.DEFAULT");
            intent2.setFlags(268435456);
        } else {
            // Unknown or missing kinds give null.
            if (TextUtils.isEmpty(stringExtra2) || !KIND_ROUTE_SEARCH.equalsIgnoreCase(stringExtra2)) {
                return null;
            }
            if (partnerApp != 0) {
                sendCarImageSetting();
            }
            int[] iArr = new int[1];
            int[] iArr2 = new int[1];
            // Coordinates may arrive as a double or a float array, and doubles are tried first.
            // Element 1 is passed to the converter first, element 0 second.
            double[] doubleArrayExtra = intent.getDoubleArrayExtra(EXTRA_DEST_COORDINATES);
            if (doubleArrayExtra == null) {
                float[] floatArrayExtra = intent.getFloatArrayExtra(EXTRA_DEST_COORDINATES);
                doubleArrayExtra = floatArrayExtra != null && floatArrayExtra.length >= 2 ? new double[]{floatArrayExtra[0], floatArrayExtra[1]} : null;
            }
            String stringExtra3 = intent.getStringExtra(EXTRA_DEST_NAME);
            RPoint rPoint = new RPoint(PointType.GOAL);
            // Without at least two values the goal keeps only its type, and its name is not set
            // either.
            if (doubleArrayExtra != null && doubleArrayExtra.length >= 2) {
                GeoCoordinateConverter.degreesToCoords(doubleArrayExtra[1], doubleArrayExtra[0], iArr, iArr2);
                rPoint.setRegSrchRpX(iArr[0]);
                rPoint.setRegSrchRpY(iArr2[0]);
                if (!TextUtils.isEmpty(stringExtra3)) {
                    rPoint.setName(stringExtra3);
                }
                RouteCoreUtil2.fillRPointCoordinates(rPoint);
            }
            // Partner requests get motorcycle and shortest-distance routing options attached to
            // the goal point.
            if (partnerApp != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CHANGE_ROUTE_OPT_1", "motorcycle");
                bundle.putString("KEY_CHANGE_ROUTE_OPT_2", "short_distance_priority");
                bundle.putInt("KEY_CAHNGE_CAR_TYPE", 6);
                rPoint.setBox(bundle);
            }
            intent2 = IntentFactory.buildIntent("android.intent.category.DEFAULT", 268435456, "RUN_TYPE", 1001);
            intent2.putExtra("KEY_RPOINT", (Parcelable) rPoint);
            // The start point is optional and is attached only when two coordinates are present.
            double[] doubleArrayExtra2 = intent.getDoubleArrayExtra(EXTRA_START_COORDINATES);
            if (doubleArrayExtra2 == null) {
                float[] floatArrayExtra2 = intent.getFloatArrayExtra(EXTRA_START_COORDINATES);
                doubleArrayExtra2 = floatArrayExtra2 != null && floatArrayExtra2.length >= 2 ? new double[]{floatArrayExtra2[0], floatArrayExtra2[1]} : null;
            }
            if (doubleArrayExtra2 != null && doubleArrayExtra2.length >= 2) {
                RPoint rPoint2 = new RPoint(PointType.START);
                GeoCoordinateConverter.degreesToCoords(doubleArrayExtra2[1], doubleArrayExtra2[0], iArr, iArr2);
                rPoint2.setRegSrchRpX(iArr[0]);
                rPoint2.setRegSrchRpY(iArr2[0]);
                String stringExtra4 = intent.getStringExtra(EXTRA_START_NAME);
                if (!TextUtils.isEmpty(stringExtra4)) {
                    rPoint2.setName(stringExtra4);
                }
                RouteCoreUtil2.fillRPointCoordinates(rPoint2);
                intent2.putExtra("KEY_START_RPOINT", (Parcelable) rPoint2);
            }
        }
        return intent2;
    }
}
