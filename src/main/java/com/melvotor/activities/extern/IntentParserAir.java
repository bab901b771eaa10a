/*
 * Turns an incoming intent into a new launch intent that carries RUN_TYPE and point extras, or
 * returns null when no stage applies. parse runs its stages in order on the same objects. First,
 * an autorunair or autoruntmoney URI has its query values copied into extras of the incoming
 * intent, whose action and package are then rewritten. Next, a web URI is tried through
 * TWRouteCoreUtil.parseWebUri, and then the action is dispatched on its KIND extra. Last, a URI
 * with an i query value becomes a POI destination request. The first stage must run before the
 * action check, because that check reads what the first stage wrote.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.melvotor.activities.map.adapter.views.BonaLog;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.TWRouteCoreUtil;
import com.melvotor.utils.NaviGeo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class IntentParserAir implements IntentParser {
    public static final String SCHEME = "autorunair";
    public static final String SCHEME_TMONEY = "autoruntmoney"; //티머니 앱 요청시
    public static final String AUTHORITY = "pritabex.com";
    public static final String PATH = "/navigation.req";

    public static final String KEY_QUERY_METHOD = "method";
    public static final String METHOD_ROUTE_SEARCH = "routesearch";

    public static final String KEY_QUERY_DEST_COORDINATES = "destCoordinates";
    public static final String KEY_QUERY_DEST_NAME = "destName";
    public static final String KEY_QUERY_START_COORDINATES = "startCoordinates";
    public static final String KEY_QUERY_START_NAME = "startName";
    public static final String KEY_QUERY_DEST_APP_OS = "appos";
    public static final String KEY_QUERY_DEST_APP_ID = "appid";
    public static final String KEY_QUERY_DEST_APP_SCHEME = "appscheme";

    /**
     * The same literal is matched in IntentParserFactory.createIntentParserByAction, and parse
     * sets it on intents it rewrites in its first stage.
     */
    public static final String ACTION_AIR_EXTERNAL = "melvotor.external.action.EXTERNAL";
    public static final String EXTRA_AIR_EXTERNAL_DEST_COORDINATES = "melvotor.external.extra.DEST_COORDINATES";
    public static final String EXTRA_AIR_EXTERNAL_DEST_NAME = "melvotor.external.extra.DEST_NAME";
    public static final String EXTRA_AIR_EXTERNAL_START_COORDINATES = "melvotor.external.extra.START_COORDINATES";
    public static final String EXTRA_AIR_EXTERNAL_START_NAME = "melvotor.external.extra.START_NAME";
    public static final String EXTRA_AIR_EXTERNAL_APP_OS = "melvotor.external.extra.APP_OS";
    public static final String EXTRA_AIR_EXTERNAL_APP_ID = "melvotor.external.extra.APP_ID";
    public static final String EXTRA_AIR_EXTERNAL_APP_SCHEME = "melvotor.external.extra.APP_SCHEME";

    /**
     * Holds EXTERNAL_TYPE_ROUTE_SEARCH or EXTERNAL_TYPE_APP_LAUNCHING; the action branch returns
     * null for any other value.
     */
    public static final String EXTRA_AIR_EXTERNAL_KIND = "melvotor.external.extra.KIND";
    public static final String EXTERNAL_TYPE_ROUTE_SEARCH = "ROUTE_SEARCH";
    public static final String EXTERNAL_TYPE_APP_LAUNCHING = "APP_LAUNCHING";

    @Override
    public Intent parse(Context context, Intent intent) {
        if ((intent == null) || (context == null)) return null;

        // data may be null here; the scheme check guards it, and the final stage returns null for
        // it.
        Uri data = intent.getData();
        // 티머니 앱 요청일때
        if (data != null && (SCHEME.equalsIgnoreCase(data.getScheme())
                || (SCHEME_TMONEY.equalsIgnoreCase(data.getScheme())))) {
            // 외부에서 길찾기 및 앱을 실행하는 경우
            if (METHOD_ROUTE_SEARCH.equalsIgnoreCase(data.getQueryParameter(KEY_QUERY_METHOD))) {
                // 목적지 정보
                double[] destCoordinates = IntentParserOllehNavi.getPointDouble(data.getQueryParameter(KEY_QUERY_DEST_COORDINATES));
                // Extras are written onto the caller's own intent object, not a copy, so the later
                // action branch in this same call can read them back.
                intent.putExtra(EXTRA_AIR_EXTERNAL_DEST_COORDINATES, destCoordinates);
                intent.putExtra(EXTRA_AIR_EXTERNAL_DEST_NAME, data.getQueryParameter(KEY_QUERY_DEST_NAME));

                // 출발지정보
                double[] startCoordinates = IntentParserOllehNavi.getPointDouble(data.getQueryParameter(KEY_QUERY_START_COORDINATES));
                intent.putExtra(EXTRA_AIR_EXTERNAL_START_COORDINATES, startCoordinates);
                intent.putExtra(EXTRA_AIR_EXTERNAL_START_NAME, data.getQueryParameter(KEY_QUERY_START_NAME));

                // The action and package are rewritten in place, which sends this same intent into
                // the ACTION_AIR_EXTERNAL branch below.
                intent.setAction(ACTION_AIR_EXTERNAL);
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_AIR_EXTERNAL_KIND, EXTERNAL_TYPE_ROUTE_SEARCH);
            } else {
                if (TextUtils.isEmpty(data.getAuthority())) {
                    intent.setAction(ACTION_AIR_EXTERNAL);
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(EXTRA_AIR_EXTERNAL_KIND, EXTERNAL_TYPE_APP_LAUNCHING);
                }
            }
        }

        // A non-null point here wins over every later stage, even over an action the first stage
        // just rewrote.
        RPoint rpoint = TWRouteCoreUtil.parseWebUri(data);
        if (rpoint != null) {
            Intent new_intent = new Intent();
            new_intent.addCategory(Intent.CATEGORY_DEFAULT);
            new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new_intent.putExtra("RUN_TYPE", 1001);
            new_intent.putExtra("KEY_RPOINT", (Parcelable) rpoint);

            String logMessage = "IntentParserAir: " + rpoint.toString();
            BonaLog.log(logMessage);
            return new_intent;
        }

        // Check other actions
        String action = intent.getAction();
        if (ACTION_AIR_EXTERNAL.equalsIgnoreCase(action)) {
            String kind = intent.getStringExtra(EXTRA_AIR_EXTERNAL_KIND);
            // Matching ignores case, so a kind of route_search is accepted too.
            if (!TextUtils.isEmpty(kind) && EXTERNAL_TYPE_APP_LAUNCHING.equalsIgnoreCase(kind)) {
                Intent new_intent = new Intent();
                new_intent.addCategory(Intent.CATEGORY_DEFAULT);
                new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return new_intent;
            } else if (!TextUtils.isEmpty(kind) && EXTERNAL_TYPE_ROUTE_SEARCH.equalsIgnoreCase(kind)) {
                String destName;
                // One-element out-parameters for the converted x and y; the start point reuses
                // them after the destination's values have been stored.
                int[] aryX = new int[1];
                int[] aryY = new int[1];

                // 목적지 정보
                double[] destCoordinates = intent.getDoubleArrayExtra(EXTRA_AIR_EXTERNAL_DEST_COORDINATES);
                destName = intent.getStringExtra(EXTRA_AIR_EXTERNAL_DEST_NAME);
                RPoint dest_rpoint = new RPoint(PointType.GOAL);
                // With fewer than two coordinates, dest_rpoint stays a bare GOAL point but is
                // still attached below. With {a, b}, b is passed first and a second.
                if ( (destCoordinates!=null) && (destCoordinates.length>=2) ) {
                    NaviGeo.WGS84_LongLati2TWNor(destCoordinates[1], destCoordinates[0], aryX, aryY);
                    dest_rpoint.setRegSrchRpX(aryX[0]);
                    dest_rpoint.setRegSrchRpY(aryY[0]);

                    if (!TextUtils.isEmpty(destName))
                        dest_rpoint.setName(destName);

                    // This runs only after the converted X and Y have been set, so it works from
                    // those values.
                    TWRouteCoreUtil.fillRegSrchCoords(dest_rpoint);
                }

                Intent new_intent = new Intent();
                new_intent.addCategory(Intent.CATEGORY_DEFAULT);
                new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new_intent.putExtra("RUN_TYPE", 1001);
                new_intent.putExtra("KEY_RPOINT", (Parcelable) dest_rpoint);


                // 출발지 정보
                double[] startCoordinates = intent.getDoubleArrayExtra(EXTRA_AIR_EXTERNAL_START_COORDINATES);
                if ( (startCoordinates!=null) && (startCoordinates.length>=2) ) {
                    RPoint start_rpoint = new RPoint(PointType.START);
                    NaviGeo.WGS84_LongLati2TWNor(startCoordinates[1], startCoordinates[0], aryX, aryY);
                    start_rpoint.setRegSrchRpX(aryX[0]);
                    start_rpoint.setRegSrchRpY(aryY[0]);

                    // destName is reused here to hold the start name.
                    destName = intent.getStringExtra(EXTRA_AIR_EXTERNAL_START_NAME);
                    if (!TextUtils.isEmpty(destName))
                        start_rpoint.setName(destName);

                    TWRouteCoreUtil.fillRegSrchCoords(start_rpoint);
                    // KEY_START_RPOINT is added only when the start extra has at least two values;
                    // otherwise the result carries only the destination.
                    new_intent.putExtra("KEY_START_RPOINT", (Parcelable) start_rpoint);
                }

                return new_intent;
            }

            return null;
        }

        // A missing URI leaves nothing for the POI stage to read.
        if (data == null) {
            return null;
        }

        // 기타 경우
        String destName = data.getQueryParameter("name");
        // The i value is required; a name alone returns null.
        String iCodeDest = data.getQueryParameter("i");

        if ( TextUtils.isEmpty(iCodeDest) ) {
            return null;
        }

        try {
            if ( destName != null ) {
                // getQueryParameter has already decoded once, so name=%2541 arrives as "%41" and
                // becomes "A" here, and a "+" becomes a space.
                destName = URLDecoder.decode(destName, "UTF-8");
            } else {
                destName= "";
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A name that does not decode a second time rejects the request, as in
            // ExternalIntentParser.
            return null;
        }

        Intent new_intent = new Intent();
        new_intent.addCategory(Intent.CATEGORY_DEFAULT);
        new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        new_intent.putExtra("RUN_TYPE", 1001);
        // This POI-code request is tagged 3004, set apart from the coordinate requests of the
        // other parsers.
        new_intent.putExtra("POINT_TYPE", 3004);
        new_intent.putExtra("I_CODE_DEST", iCodeDest);
        if ( !TextUtils.isEmpty(destName) ) {
            new_intent.putExtra("POI_DEST_NAME", destName);
        }

        return new_intent;
    }
}
