/*
 * Picks an IntentParser implementation for an incoming intent, by its action string or by its URI
 * scheme. Each call builds a fresh parser and returns null for a null context, an empty key, or a
 * key that no branch matches.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.text.TextUtils;

import com.pritabex.melvotor.R;

public class IntentParserFactory {

    /**
     * Branches are tried in order and the first match wins. Every comparison ignores case except
     * the one for com.lguplus.navi.action.NAVI_EXTERNAL_SERVICE. Two separate action groups both
     * yield IntentParserWidget.
     */
    public static IntentParser createIntentParserByAction(Context context, String action) {
        if ( context == null )
            return null;

        if (TextUtils.isEmpty(action))
            return null;

        // This is the same literal as IntentParserAir.ACTION_AIR_EXTERNAL, the action
        // IntentParserAir sets when it rewrites an intent.
        if (action.equalsIgnoreCase("melvotor.external.action.EXTERNAL")) {
            return new IntentParserAir();
        }
        else if (action.equalsIgnoreCase("one.navi.action.NAVI_EXTERNAL_SERVICE")
                || action.equalsIgnoreCase("one.navi.action.EXIT_REQ")
                || action.equalsIgnoreCase("one.navi.action.CANCEL_NAVIGATION")) {
            return new IntentParserOneNavi();
        }
        else if (action.equalsIgnoreCase("com.lguplus.navi.MAPPYSMART_EXTERNAL_SERVICE")
                || action.equalsIgnoreCase("com.lguplus.navi.action.EXIT_REQ")
                || action.equalsIgnoreCase("com.lguplus.navi.action.CANCEL_NAVIGATION")
                || action.equalsIgnoreCase("com.lguplus.navi.action.AUDIO_CONTROL")) {
            return new IntentParserLG();
        }
        else if (action.equals("com.lguplus.navi.action.NAVI_EXTERNAL_SERVICE")) {
            return new IntentParserUplusNavi();
        }
        else if (action.equalsIgnoreCase("navi.action.routeplan")) {
            return new IntentParserWidget();
        }
        else if (action.equalsIgnoreCase(context.getString(R.string.ACTION_PUSH_ROUTE_PLAN))) {
            return new IntentParserPush();
        }
        else if (action.equalsIgnoreCase("android.appwidget.action.ACTION_GOTO_RECENT") ||
                 action.equalsIgnoreCase("android.appwidget.action.ACTION_GOTO_BOOKMARK") ||
                 action.equalsIgnoreCase("android.appwidget.action.ACTION_GOTO_SEARCH")) {
            return new IntentParserWidget();
        }

        return null;
    }

    /**
     * All schemes except geo come from string resources. Both air schemes map to IntentParserAir,
     * which checks the scheme again against its own SCHEME and SCHEME_TMONEY constants.
     */
    public static IntentParser createIntentParserByScheme(Context context, String scheme) {
        if ( context == null )
            return null;

        if (TextUtils.isEmpty(scheme))
            return null;

        if (scheme.equalsIgnoreCase(context.getString(R.string.scheme_air))
                || (scheme.equalsIgnoreCase(context.getString(R.string.scheme_air_tmoney)))) {
            return new IntentParserAir();
        }
        else if (scheme.equalsIgnoreCase("geo")) {
            return new IntentParserGeo();
        }
        else if (scheme.equalsIgnoreCase(context.getString(R.string.scheme_oleh_navi))) {
            return new IntentParserOllehNavi();
        }

        return null;
    }
}
