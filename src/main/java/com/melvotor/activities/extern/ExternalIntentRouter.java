/*
 * Chooses the IntentParser for an incoming external intent, either by action or by URI scheme.
 * Each call builds a new parser instance, and null means no parser applies.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.text.TextUtils;

import com.pritabex.melvotor.R;

public class ExternalIntentRouter {
    /**
     * Action matching ignores case apart from one entry. A null context or an empty action gives
     * null.
     */
    public static IntentParser resolveActionParser(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.equalsIgnoreCase("melvotor.external.action.EXTERNAL")) {
            return new ExternalIntentParser();
        }
        // The three one.navi actions skip this block and reach ExternalIntentHandler at the end.
        if (!str.equalsIgnoreCase("one.navi.action.NAVI_EXTERNAL_SERVICE") && !str.equalsIgnoreCase("one.navi.action.EXIT_REQ") && !str.equalsIgnoreCase("one.navi.action.CANCEL_NAVIGATION")) {
            if (str.equalsIgnoreCase("com.lguplus.navi.MAPPYSMART_EXTERNAL_SERVICE") || str.equalsIgnoreCase("com.lguplus.navi.action.EXIT_REQ") || str.equalsIgnoreCase("com.lguplus.navi.action.CANCEL_NAVIGATION") || str.equalsIgnoreCase("com.lguplus.navi.action.AUDIO_CONTROL")) {
                return new LguplusIntentHandler(0);
            }
            // Only this comparison is case-sensitive, so a differently cased spelling of this
            // action matches nothing and ends as null.
            if (str.equals("com.lguplus.navi.action.NAVI_EXTERNAL_SERVICE")) {
                return new ExternalIntentConverter(0);
            }
            // The routeplan action and the three widget actions below all map to
            // WidgetIntentConverter.
            if (str.equalsIgnoreCase("navi.action.routeplan")) {
                return new WidgetIntentConverter(0);
            }
            if (str.equalsIgnoreCase(context.getString(R.string.act_name_push_start))) {
                return new PushIntentHandler(0);
            }
            return (str.equalsIgnoreCase("android.appwidget.action.ACTION_GOTO_RECENT") || str.equalsIgnoreCase("android.appwidget.action.ACTION_GOTO_BOOKMARK") || str.equalsIgnoreCase("android.appwidget.action.ACTION_GOTO_SEARCH")) ? new WidgetIntentConverter(0) : null;
        }
        return new ExternalIntentHandler(0);
    }

    /**
     * ActyRecvShortCutAction consults this only when the action gave no parser. The share-point
     * schemes reuse ExternalIntentParser, and geo goes to GeoIntentParser.
     */
    public static IntentParser resolveSchemeParser(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.equalsIgnoreCase(context.getString(R.string.scheme_name_share_point)) || str.equalsIgnoreCase(context.getString(R.string.scheme_name_share_point_air))) {
            return new ExternalIntentParser();
        }
        if (str.equalsIgnoreCase("geo")) {
            return new GeoIntentParser();
        }
        if (str.equalsIgnoreCase(context.getString(R.string.scheme_name_external_app))) {
            return new UriIntentHandler(0);
        }
        return null;
    }
}
