/*
 * Home-screen widget provider whose four buttons each send a broadcast back to this same class,
 * which then opens ActyRecvShortCutAction with the matching action. onReceive runs for every
 * broadcast. It stores the context, builds the button RemoteViews once through initUi, and starts
 * the activity when a recognised button action carries CATEGORY. It then pushes the views to every
 * widget of this provider. createPendingIntent supplies the click intents, and launchShortcut
 * relies on the context field that onReceive sets first.
 */
package com.melvotor.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.melvotor.R;
import com.melvotor.activities.extern.ActyRecvShortCutAction;

public class WidgetMain extends AppWidgetProvider {
    /**
     * Custom broadcast actions, one per widget button; onReceive matches the received action
     * against these same constants and passes the matching one on to the launched activity.
     */
    public static final String ACTION_GO_TO_APP = "android.appwidget.action.ACTION_GOTO_APP";
    public static final String ACTION_GO_TO_BOOKMARK = "android.appwidget.action.ACTION_GOTO_BOOKMARK";
    public static final String ACTION_GO_TO_RECENT = "android.appwidget.action.ACTION_GOTO_RECENT";
    public static final String ACTION_GO_TO_SEARCH = "android.appwidget.action.ACTION_GOTO_SEARCH";
    public static final String CALL_FAVORITE_DEST = "favoriteDest";

    public static final String CALL_RECENT_DEST = "recentDest";

    public static final String CATEGORY = "";
    private AppWidgetManager appWidgetManager;
    private ComponentName widgetComponent;
    private RemoteViews remoteViews = null;

    /**
     * Set at the start of onReceive and read by launchShortcut, so launchShortcut only works after
     * a broadcast has arrived on this object.
     */
    Context context = null;

    /**
     * Builds a broadcast to this provider for one button: the view id picks the action, and the
     * intent also gets CATEGORY and a viewID extra. The view id doubles as the request code, so
     * each button gets its own PendingIntent. An id outside the four cases yields an intent with
     * no action.
     */
    private static PendingIntent createPendingIntent(Context context, int viewId) {
        Intent active = new Intent(context, WidgetMain.class);
        switch (viewId) {
            case R.id.wgButtonStartApp:
                active.setAction(ACTION_GO_TO_APP);
                active.addCategory(CATEGORY);
                active.putExtra("viewID", viewId);
                break;
            case R.id.wgButtonStartBookMark:
                active.setAction(ACTION_GO_TO_BOOKMARK);
                active.addCategory(CATEGORY);
                active.putExtra("viewID", viewId);
                break;
            case R.id.wgButtonStartRecent:
                active.setAction(ACTION_GO_TO_RECENT);
                active.addCategory(CATEGORY);
                active.putExtra("viewID", viewId);
                break;
            case R.id.wgButtonStartSearch:
                active.setAction(ACTION_GO_TO_SEARCH);
                active.addCategory(CATEGORY);
                active.putExtra("viewID", viewId);
                break;
        }
        return PendingIntent.getBroadcast(context, viewId, active, 0);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept for launchShortcut, which takes no context parameter.
        this.context = context;
        // The views are built on the first broadcast this object receives; later broadcasts to the
        // same object reuse them.
        initUi(context);

        String action = intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)
                || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
                || AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)
                || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
            // widget lifecycle broadcasts need no extra handling here
        }
        // Only intents carrying CATEGORY, as made by createPendingIntent, count as button clicks;
        // any other broadcast skips straight to the refresh below.
        if (intent.hasCategory(CATEGORY)) {
            if (ACTION_GO_TO_APP.equals(action))
            {
                launchShortcut(ACTION_GO_TO_APP);
            }
            else if (ACTION_GO_TO_RECENT.equals(action))
            {
                launchShortcut(ACTION_GO_TO_RECENT);
            }
            else if (ACTION_GO_TO_BOOKMARK.equals(action))
            {
                launchShortcut(ACTION_GO_TO_BOOKMARK);
            }
            else if (ACTION_GO_TO_SEARCH.equals(action))
            {
                launchShortcut(ACTION_GO_TO_SEARCH);
            }
        }
        // Runs for every broadcast, clicked or not, so all placed widgets of this provider receive
        // the buttons and their click intents again.
        appWidgetManager = AppWidgetManager.getInstance(context);
        widgetComponent = new ComponentName(context, WidgetMain.class);
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
    }

    private void launchShortcut(String action)
    {
        Intent intent = new Intent(context, ActyRecvShortCutAction.class);
        // The context comes from a broadcast receiver, not an activity, so startActivity needs the
        // new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        context.startActivity(intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        // Uses every widget id of this provider instead of the appWidgetIds argument, so all
        // placed instances get the same views; remoteViews must already be built by initUi.
        ComponentName thisWidget = new ComponentName(context, getClass());
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        super.onUpdate(context, appWidgetManager, allWidgetIds);

        for (int widgetId : allWidgetIds) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

    }

    public void initUi(Context context) {

        if (null == remoteViews) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_main);
            remoteViews.setOnClickPendingIntent(R.id.wgButtonStartApp,
                    createPendingIntent(context, R.id.wgButtonStartApp));

            remoteViews.setOnClickPendingIntent(R.id.wgButtonStartRecent,
                    createPendingIntent(context, R.id.wgButtonStartRecent));

            remoteViews.setOnClickPendingIntent(R.id.wgButtonStartBookMark,
                    createPendingIntent(context, R.id.wgButtonStartBookMark));

            remoteViews.setOnClickPendingIntent(R.id.wgButtonStartSearch,
                    createPendingIntent(context, R.id.wgButtonStartSearch));

        }
    }
}
