/*
 * Checks how external intents become UIActivity requests. Each test starts the app process and
 * feeds an intent the way the system would, either as an activity launch or as a broadcast drained
 * with the main looper. It then reads the started intents from the application shadow's queue.
 * uiRequest is the shared step; the last test reads the manifest's filters and checks each
 * declared action and scheme against ExternalIntentRouter.
 */
package com.melvotor.activities.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.receiver.NaviReceiver;
import com.pritabex.melvotor.start.AppProcess;
import com.melvotor.appwidget.ExternalReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

/**
 * External requests (geo: URIs, the app's external action from other apps, the widget's
 * route plan) reach UIActivity as route or search requests with their RUN_TYPE codes; the manifest
 * declares for them only the actions and schemes the app's router (ExternalIntentRouter) handles.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalRequestTest {

    /**
     * Creating ActyRecvShortCutAction is enough for it to start UIActivity. getNextStartedActivity
     * removes the intent it returns from the queue, so each call takes one start and later calls
     * don't see it again.
     */
    private static Intent uiRequest(AppController app, Intent external) {
        Robolectric.buildActivity(ActyRecvShortCutAction.class, external).create();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("IS_EXTERN", false));
        return started;
    }

    @Test
    public void geoUriBecomesRouteOrSearch() throws Exception {
        AppController app = AppProcess.start();

        // A geo: URI gives latitude first, so 37.5665 comes back as POINT_DEST_Y and 126.978 as
        // POINT_DEST_X.
        Intent route = uiRequest(app, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:37.5665,126.978")));
        assertEquals(1001, route.getIntExtra("RUN_TYPE", -1));
        assertEquals(3003, route.getIntExtra("POINT_TYPE", -1));
        assertEquals("126.978", route.getStringExtra("POINT_DEST_X"));
        assertEquals("37.5665", route.getStringExtra("POINT_DEST_Y"));

        // A zero coordinate: the place is in q=.
        Intent inQuery = uiRequest(app, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=35.1,129.04")));
        // With 0,0 as the point, the q= pair 35.1,129.04 is read instead, again with the second
        // number as X.
        assertEquals("129.04", inQuery.getStringExtra("POINT_DEST_X"));

        // Outside Korea: the q= keyword is searched.
        Intent search = uiRequest(app, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=cafe")));
        // A q= that isn't coordinates becomes RUN_TYPE 1002, carried as KEYWORD instead of a
        // destination.
        assertEquals(1002, search.getIntExtra("RUN_TYPE", -1));
        assertEquals("cafe", search.getStringExtra("KEYWORD"));
    }

    @Test
    public void externalActionBroadcastIsRoutedThroughShortcutAction() throws Exception {
        AppController app = AppProcess.start();
        // The overlay permission picks the path: when granted the broadcast leads to an activity
        // start, and when denied (below) to a notification.
        ShadowSettings.setCanDrawOverlays(true);
        Intent request = new Intent(ExternalIntentParser.ACTION_EXTERNAL)
                .putExtra(ExternalIntentParser.EXTRA_KIND, ExternalIntentParser.KIND_ROUTE_SEARCH)
                .putExtra(ExternalIntentParser.EXTRA_DEST_COORDINATES, new double[]{37.5665, 126.978})
                .putExtra(ExternalIntentParser.EXTRA_DEST_NAME, "City Hall");

        // The broadcast is only delivered when the main looper is drained, so the queue is read
        // after idle().
        app.sendBroadcast(request);
        shadowOf(Looper.getMainLooper()).idle();

        Intent launch = shadowOf(app).getNextStartedActivity();
        // The broadcast relaunches ActyRecvShortCutAction with the same action rather than opening
        // UIActivity itself, and the null check after it shows that was the only start.
        assertEquals(ActyRecvShortCutAction.class.getName(), launch.getComponent().getClassName());
        assertEquals(ExternalIntentParser.ACTION_EXTERNAL, launch.getAction());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Run back through the activity, the extras become a route request whose destination is
        // the parcelable KEY_RPOINT, not POINT_DEST strings.
        Intent route = uiRequest(app, launch);
        assertEquals(1001, route.getIntExtra("RUN_TYPE", -1));
        assertNotNull(route.getParcelableExtra("KEY_RPOINT"));

        // Without the overlay permission the launch waits in a notification.
        ShadowSettings.setCanDrawOverlays(false);
        app.sendBroadcast(request);
        shadowOf(Looper.getMainLooper()).idle();
        // The notification count of one also shows that the granted broadcast above posted none,
        // since every notification posted so far is counted.
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void widgetRoutePlanBroadcastStartsUIActivityOnce() throws Exception {
        AppController app = AppProcess.start();
        ShadowSettings.setCanDrawOverlays(true);

        // The widget's broadcast starts UIActivity directly, passing the coordinate strings
        // through unchanged, with POINT_TYPE 3002 where geo: gives 3003.
        app.sendBroadcast(new Intent(ExternalReceiver.ACTION_ROUTE_PLAN)
                .putExtra("POINT_DEST_X", "1000").putExtra("POINT_DEST_Y", "2000"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1001, started.getIntExtra("RUN_TYPE", -1));
        assertEquals(3002, started.getIntExtra("POINT_TYPE", -1));
        assertEquals("1000", started.getStringExtra("POINT_DEST_X"));
        assertEquals("2000", started.getStringExtra("POINT_DEST_Y"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Every action and scheme the manifest sends to ActyRecvShortCutAction and NaviReceiver has a
     * parser in ExternalIntentRouter (the two start actions bring the app up); NaviReceiver passes
     * no data on, so it declares no schemes.
     */
    @Test
    public void declaredFiltersAreTheOnesTheRouterHandles() throws Exception {
        AppController app = AppProcess.start();
        List<IntentFilter> shortcut = shadowOf(app.getPackageManager()).getIntentFiltersForActivity(new ComponentName(app, ActyRecvShortCutAction.class));
        List<IntentFilter> receiver = shadowOf(app.getPackageManager()).getIntentFiltersForReceiver(new ComponentName(app, NaviReceiver.class));
        assertEquals(2, shortcut.size());
        assertEquals(1, receiver.size());
        int actions = 0;
        int schemes = 0;
        // Each assert's message is the action or scheme being checked, so a failure names the
        // manifest entry that has no parser.
        for (IntentFilter filter : shortcut) {
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                // These three only bring the app up or carry their data by scheme, so they have no
                // action parser; ACTION_VIEW's schemes are still checked below.
                if (action.equals(app.getString(R.string.act_name_noti_start)) || action.equals("android.appwidget.action.ACTION_GOTO_APP")
                        || action.equals(Intent.ACTION_VIEW)) {
                    continue;
                }
                assertNotNull(action, ExternalIntentRouter.resolveActionParser(app, action));
                actions++;
            }
            for (int i = 0; i < filter.countDataSchemes(); i++) {
                assertNotNull(filter.getDataScheme(i), ExternalIntentRouter.resolveSchemeParser(app, filter.getDataScheme(i)));
                schemes++;
            }
        }
        // The counts pin the manifest: adding or removing an entry fails here until these numbers
        // change with it.
        assertEquals(14, actions);
        assertEquals(4, schemes);
        IntentFilter broadcasts = receiver.get(0);
        assertEquals(0, broadcasts.countDataSchemes());
        for (int i = 0; i < broadcasts.countActions(); i++) {
            assertNotNull(broadcasts.getAction(i), ExternalIntentRouter.resolveActionParser(app, broadcasts.getAction(i)));
        }
        assertEquals(10, broadcasts.countActions());
    }
}
