/*
 * Maps widget launch intents to a RUN_TYPE by action: go-to-recent gives 1010, go-to-bookmark
 * 1011, go-to-search 1002, and every other action 1001. Each result is a copy of the incoming
 * intent, so its action, data and extras carry over.
 */
package com.melvotor.activities.extern;

import android.content.Context;
import android.content.Intent;

/**
 * file name : IntentParserWidget.java <br>
 * description : widget intent parser
 */
public class IntentParserWidget implements IntentParser {

	@Override
	public Intent parse(Context current, Intent intent) {
		Intent reIntent = null;
		
		if( intent==null || current == null) return reIntent;
		
		// Calling equalsIgnoreCase on the constant tolerates a null action, which then falls
		// through to the last branch.
		if ("android.appwidget.action.ACTION_GOTO_RECENT".equalsIgnoreCase(intent.getAction())) {		
			reIntent = new Intent(intent);
			reIntent.putExtras(intent);
			reIntent.putExtra("RUN_TYPE", 1010);
		} else if ("android.appwidget.action.ACTION_GOTO_BOOKMARK".equalsIgnoreCase(intent.getAction())) {
			reIntent = new Intent(intent);
			reIntent.putExtras(intent);
			reIntent.putExtra("RUN_TYPE", 1011);
		} else if ("android.appwidget.action.ACTION_GOTO_SEARCH".equalsIgnoreCase(intent.getAction())) {
			reIntent = new Intent(intent);
			reIntent.putExtras(intent);
			reIntent.putExtra("RUN_TYPE", 1002);
		} else {
			reIntent = new Intent(intent);
			reIntent.addCategory(Intent.CATEGORY_DEFAULT);
			// setFlags replaces whatever flags were copied from the incoming intent with NEW_TASK
			// alone.
			reIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			reIntent.putExtra("RUN_TYPE", 1001);
		}
		
		return reIntent;
	}
}
