/*
 * Home-screen widget that turns taps on four buttons into launches of ActyRecvShortCutAction.
 * ensureRemoteViews builds the widget layout once and gives each button a broadcast PendingIntent
 * addressed back to this provider. onReceive matches that broadcast by its action and the empty
 * category, starts the activity with the same action string, and then pushes the layout to every
 * instance of the widget. The context and layout are kept in fields between calls.
 */
package com.melvotor.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.melvotor.activities.extern.ActyRecvShortCutAction;
import com.pritabex.melvotor.R;

public class ShortcutWidgetProvider  extends AppWidgetProvider {

	public RemoteViews remoteViews = null;
	/**
	 * Set on each onReceive; launchShortcut relies on it being set first.
	 */
	public Context context = null;
	public AppWidgetManager appWidgetManager;
	public ComponentName componentName;

	/**
	 * Each action string is sent back to this provider by a button tap and is then passed on
	 * unchanged as the action for the launched activity.
	 */
	public static final String ACTION_GOTO_APP = "android.appwidget.action.ACTION_GOTO_APP";
	public static final String ACTION_GOTO_RECENT = "android.appwidget.action.ACTION_GOTO_RECENT";
	public static final String ACTION_GOTO_BOOKMARK = "android.appwidget.action.ACTION_GOTO_BOOKMARK";
	public static final String ACTION_GOTO_SEARCH = "android.appwidget.action.ACTION_GOTO_SEARCH";
	public static final String RECENT_DEST_KEY = "recentDest";
	public static final String FAVORITE_DEST_KEY = "favoriteDest";

	/**
	 * Added as a category to every button intent and checked in onReceive, so only broadcasts
	 * built by createPendingIntent start an activity.
	 */
	public static final String EMPTY_CATEGORY = "";

	public final void launchShortcut(String actionString) {
		Intent intent = new Intent(context, ActyRecvShortCutAction.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(actionString);
		context.startActivity(intent);
	}

	/**
	 * The view id doubles as the PendingIntent request code, so the four buttons get four separate
	 * PendingIntents instead of one shared one. An unknown view id falls to the default case and
	 * yields a broadcast with no action or category.
	 */
	public final PendingIntent createPendingIntent(Context context, int viewId) {
		PendingIntent pendingIntent = null;
		Intent intent = new Intent(context, ShortcutWidgetProvider.class);
		switch (viewId) {
			case R.id.rl_widget_go_app:
				intent.setAction(ACTION_GOTO_APP);
				intent.addCategory(EMPTY_CATEGORY);
				intent.putExtra("viewID", viewId);
				break;
			case R.id.rl_widget_go_recent:
				intent.setAction(ACTION_GOTO_RECENT);
				intent.addCategory(EMPTY_CATEGORY);
				intent.putExtra("viewID", viewId);
				break;
			case R.id.rl_widget_go_bookmark:
				intent.setAction(ACTION_GOTO_BOOKMARK);
				intent.addCategory(EMPTY_CATEGORY);
				intent.putExtra("viewID", viewId);
				break;
			case R.id.rl_widget_go_search:
				intent.setAction(ACTION_GOTO_SEARCH);
				intent.addCategory(EMPTY_CATEGORY);
				intent.putExtra("viewID", viewId);
				break;
			default:
				break;
		}

		// On Android 12 and later a PendingIntent must declare its mutability; older versions use
		// flags 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context, viewId, intent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context, viewId, intent, 0);
		}
		return pendingIntent;
	}

	/**
	 * Builds the layout and the four click bindings only on the first call in this provider
	 * object; later calls reuse them.
	 */
	public void ensureRemoteViews(Context context) {
		if (remoteViews == null) {
			remoteViews = new RemoteViews(context.getPackageName(), R.layout.rl_widget_nav_1x1_layout);

			remoteViews.setOnClickPendingIntent(R.id.rl_widget_go_app, createPendingIntent(context, R.id.rl_widget_go_app));
			remoteViews.setOnClickPendingIntent(R.id.rl_widget_go_recent, createPendingIntent(context, R.id.rl_widget_go_recent));
			remoteViews.setOnClickPendingIntent(R.id.rl_widget_go_bookmark, createPendingIntent(context, R.id.rl_widget_go_bookmark));
			remoteViews.setOnClickPendingIntent(R.id.rl_widget_go_search, createPendingIntent(context, R.id.rl_widget_go_search));
		}
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onReceive(Context context, android.content.Intent intent) {
		// onReceive does not call super.onReceive, so the base class does not dispatch to onUpdate
		// or the other callbacks from here; all handling happens in this method.
		this.context = context;
		ensureRemoteViews(context);

		String action = intent.getAction();

		if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {

		} else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
		} else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
		} else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
		}

		// A button broadcast carries both a known action and the empty category; system widget
		// broadcasts fall through to the refresh below.
		if (intent.hasCategory(EMPTY_CATEGORY)) {
			if (ACTION_GOTO_APP.equals(action)) {
				launchShortcut(ACTION_GOTO_APP);
			} else if (ACTION_GOTO_RECENT.equals(action)) {
				launchShortcut(ACTION_GOTO_RECENT);
			} else if (ACTION_GOTO_BOOKMARK.equals(action)) {
				launchShortcut(ACTION_GOTO_BOOKMARK);
			} else if (ACTION_GOTO_SEARCH.equals(action)) {
				launchShortcut(ACTION_GOTO_SEARCH);
			}
		}

		// Every receive ends by pushing the current layout to all widget instances of this
		// provider, which also re-binds the click intents.
		appWidgetManager = AppWidgetManager.getInstance(context);
		componentName = new ComponentName(context, ShortcutWidgetProvider.class);
		appWidgetManager.updateAppWidget(componentName, remoteViews);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		ComponentName componentName = new ComponentName(context, getClass());
		// The ids passed in are replaced with every id registered for this provider, so every
		// instance is refreshed, not only the ones named in the call.
		appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

		super.onUpdate(context, appWidgetManager, appWidgetIds);

		for (int appWidgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}
}
