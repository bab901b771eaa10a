/*
 * Turns an app-widget intent into a copy of itself tagged with a RUN_TYPE. The recent, bookmark
 * and search widget actions give 1010, 1011 and 1002, and every other action gives 1001 with the
 * default category and FLAG_ACTIVITY_NEW_TASK. A null context or intent gives null.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;

/**
 * MainWidget으로 부터 Route를 검색하는 Intent로 변환시켜주기~~~
 */
public class WidgetIntentConverter implements IntentParser {

    public WidgetIntentConverter() {}

    @Override
    public Intent parse(Context oBaseContext, Intent oArgIntent) {
        if (oArgIntent != null && oBaseContext != null) {

            // equalsIgnoreCase returns false for a null action, so an intent without one reaches
            // the 1001 default.
            if("android.appwidget.action.ACTION_GOTO_RECENT".equalsIgnoreCase(oArgIntent.getAction())) {
                Intent result = new Intent(oArgIntent);
                result.putExtras(oArgIntent);
                result.putExtra("RUN_TYPE", 1010);
                return result;
            }
            else if("android.appwidget.action.ACTION_GOTO_BOOKMARK".equalsIgnoreCase(oArgIntent.getAction())){
                Intent result = new Intent(oArgIntent);
                result.putExtras(oArgIntent);
                result.putExtra("RUN_TYPE", 1011);
                return result;
            }
            else if("android.appwidget.action.ACTION_GOTO_SEARCH".equalsIgnoreCase(oArgIntent.getAction())) {
                Intent result = new Intent(oArgIntent);
                result.putExtras(oArgIntent);
                result.putExtra("RUN_TYPE", 1002);
                return result;
            }

            Intent result = new Intent(oArgIntent);
            result.addCategory(Intent.CATEGORY_DEFAULT);
            // setFlags replaces any flags copied from the incoming intent instead of adding to
            // them.
            result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.putExtra("RUN_TYPE", 1001);
            return result;
        }
        return null;
    }

    public WidgetIntentConverter(int i) {}

}
