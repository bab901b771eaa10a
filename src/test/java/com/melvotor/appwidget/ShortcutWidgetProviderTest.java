/*
 * Tests the home-screen widget in two parts. In the first, a widget-update broadcast is sent and
 * the provider's pushed RemoteViews are inflated. A tap on the recent button must then open
 * ActyRecvShortCutAction with ACTION_GOTO_RECENT, which forwards to UIActivity with RUN_TYPE 1010
 * and IS_EXTERN set. In the second, one recent place is stored as JSON in WidgetPrefs.
 * WidgetDestList then shows it as a row, and a tap on that row must start a route-plan intent with
 * the place's coordinates and name, and finish the list.
 */
package com.melvotor.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvotor.activities.extern.ActyRecvShortCutAction;
import com.melvotor.adapter.recentpositions.data.PointData;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * On a widget update the home-screen widget gets its four buttons; a tap on "recent" opens
 * the app's shortcut entry with the widget action, which asks UIActivity for the recent places
 * (RUN_TYPE 1010).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutWidgetProviderTest {

    @Test
    public void updateThenRecentButtonOpensRecentPlaces() throws Exception {
        AppController app = AppProcess.start();
        // Restricting the broadcast to the app's package delivers it only to this app's receivers.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        app.sendBroadcast(update);
        // Idling runs the receivers' handling of the update before their views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The views the provider pushed to its widgets (Robolectric's AppWidgetManager keeps only
        // per-id updates), shown as the launcher shows them.
        ShortcutWidgetProvider provider = null;
        // If several ShortcutWidgetProvider receivers match, the last one is kept. If none match,
        // provider stays null and apply below throws a NullPointerException.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(update)) {
            if (receiver instanceof ShortcutWidgetProvider) {
                provider = (ShortcutWidgetProvider) receiver;
            }
        }
        // Inflating the RemoteViews into real views lets performClick fire the PendingIntent that
        // the provider set on the button.
        View widget = provider.remoteViews.apply(app, new FrameLayout(app));
        widget.findViewById(R.id.rl_widget_go_recent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap's intent is taken from the application's queue of started activities.
        Intent shortcut = shadowOf(app).getNextStartedActivity();
        assertEquals(ActyRecvShortCutAction.class.getName(), shortcut.getComponent().getClassName());
        assertEquals(ShortcutWidgetProvider.ACTION_GOTO_RECENT, shortcut.getAction());

        // Only create() is run: the shortcut activity forwards to UIActivity while it is being
        // created.
        Robolectric.buildActivity(ActyRecvShortCutAction.class, shortcut).create();
        Intent ui = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), ui.getComponent().getClassName());
        // The default of -1 makes a missing RUN_TYPE fail the check.
        assertEquals(1010, ui.getIntExtra("RUN_TYPE", -1));
        assertTrue(ui.getBooleanExtra("IS_EXTERN", false));
    }

    /** On the widget's recent-places list, a tap on a row plans the route to that place. */
    @Test
    public void tapOnRecentPlaceRowPlansRouteThere() throws Exception {
        AppController app = AppProcess.running();
        PointData place = new PointData();
        place.x = 4123456;
        place.y = 1234567;
        place.reservedstr = "푸른 비빔밥";
        place.admName = "대구광역시 서구 범어동 60-30";
        // The recent list is stored as JSON of a one-element list under KEY_RECENT_DATA_JSON;
        // WidgetDestList reads it when LIST_TYPE is "recentDest".
        WidgetPrefs.getInstance().putString(WidgetPrefs.KEY_RECENT_DATA_JSON, new Gson().toJson(Collections.singletonList(place)));

        Intent open = new Intent(app, WidgetDestList.class).putExtra("LIST_TYPE", "recentDest");
        WidgetDestList list = Robolectric.buildActivity(WidgetDestList.class, open).setup().get();
        // The row is built straight from the adapter with no view to reuse, rather than taken from
        // the list's laid-out children.
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("푸른 비빔밥", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        list.listView.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent plan = shadowOf(app).getNextStartedActivity();
        assertNotNull("a tap on the row starts the route plan", plan);
        assertEquals(ActyRecvShortCutAction.class.getName(), plan.getComponent().getClassName());
        assertEquals("navi.action.routeplan", plan.getAction());
        // The int x of 4123456 arrives as the text "4123456", so the route plan carries its
        // coordinates as strings.
        assertEquals("4123456", plan.getStringExtra("POINT_DEST_X"));
        assertEquals("푸른 비빔밥", plan.getStringExtra("POI_DEST_NAME"));
        // After starting the route plan, the list screen closes itself.
        assertTrue(list.isFinishing());
    }
}
