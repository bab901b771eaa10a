package com.pritabex.melvotor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.ActyPermClause;
import com.melvotor.activities.setting.ActySettingClause;
import com.melvotor.activities.route.TWRouteActivity;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.RouteErrorCode;
import com.melvotor.adapter.route.RouteResultListener;
import com.melvotor.adapter.route.RouteSearchClient;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.kt.PriterelHudConnector;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.Arrays;

/**
 * The app's process as Android brings it up for a component: Robolectric has already created the
 * manifest's Application (AppController); Android then starts the manifest's content providers
 * (FirebaseInitProvider among them) before any activity, service or receiver runs, which
 * Robolectric leaves to the test.
 */
public final class AppProcess {

    private AppProcess() {
    }

    /**
     * Starts the manifest's content providers and returns the Application. As on a device, starting
     * an activity no installed app declares throws ActivityNotFoundException (Robolectric does not
     * check by default): the app's own from its manifest, and Android's own (systemActivities).
     */
    public static AppController start() throws Exception {
        AppController app = ApplicationProvider.getApplicationContext();
        shadowOf(app).checkActivities(true);
        systemActivities(app);
        PackageManager pm = app.getPackageManager();
        for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return app;
    }

    /**
     * The activities every Android phone has for the intents the app hands on: the permission
     * controller's (Activity.requestPermissions), the system's share chooser and a web browser.
     */
    private static void systemActivities(Context app) throws Exception {
        PackageManager pm = app.getPackageManager();
        handles(pm, new ComponentName(pm.getPermissionControllerPackageName(), "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity"),
                new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS));
        handles(pm, new ComponentName("android", "com.android.internal.app.ChooserActivity"), new IntentFilter(Intent.ACTION_CHOOSER));
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        handles(pm, new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"), web);
    }

    private static void handles(PackageManager pm, ComponentName activity, IntentFilter filter) throws Exception {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addActivityIfNotPresent(activity);
        shadowOf(pm).addIntentFilterForActivity(activity, filter);
    }

    /** What a phone gives the app: the overlay permission, storage mounted with 8 GB free, no HUD app. */
    public static void onAPhone(AppController app) {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 * 1024 * 1024, 2 * 1024 * 1024, 2 * 1024 * 1024);
        for (String action : PriterelHudConnector.ACTION_NAMES) {
            shadowOf(app).declareActionUnbindable(action);
        }
    }

    /**
     * The first start as Android starts it, on a phone: AppController, then the launcher
     * activity from the package's launch intent. UIActivity opens the permission clauses (request
     * 997), then asks for the runtime permissions, then the terms (ActySettingClause, request 124);
     * with those agreed it fetches the first map data from the server and reaches the map screen.
     * Needs the replacement server (StubServerRule).
     */
    public static UIActivity firstStartToMapScreen() throws Exception {
        AppController app = start();
        onAPhone(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(UIActivity.class.getName(), launch.getComponent().getClassName());
        UIActivity main = Robolectric.buildActivity(UIActivity.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(main);
        idle(1);

        ShadowActivity.IntentForResult clauses = shadow.getNextStartedActivityForResult();
        assertEquals(ActyPermClause.class.getName(), clauses.intent.getComponent().getClassName());
        assertEquals(997, clauses.requestCode);
        shadow.receiveResult(clauses.intent, Activity.RESULT_OK, new Intent());
        idle(1);

        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        ShadowActivity.IntentForResult terms = null;
        for (int i = 0; i < 20 && terms == null; i++) {
            idle(1);
            terms = shadow.getNextStartedActivityForResult();
            if (terms != null && !ActySettingClause.class.getName().equals(terms.intent.getComponent() == null ? null : terms.intent.getComponent().getClassName())) {
                terms = null;
            }
        }
        assertNotNull("the terms screen opens", terms);
        assertEquals(124, terms.requestCode);
        ActySettingClause termsScreen = Robolectric.buildActivity(ActySettingClause.class, terms.intent).setup().get();
        ((EditText) termsScreen.findViewById(R.id.edtPhoneNumber)).setText("010-1234-5678");
        termsScreen.findViewById(R.id.clauseAllAgree).performClick();
        termsScreen.findViewById(R.id.rlOk).performClick();
        idle(1);
        assertTrue(termsScreen.isFinishing());
        shadow.receiveResult(terms.intent, shadowOf(termsScreen).getResultCode(), shadowOf(termsScreen).getResultIntent());

        for (int i = 0; i < 40 && !main.isMapsReady(); i++) {
            idle(1);
        }
        assertTrue("the map screen is ready", main.isMapsReady());
        return main;
    }

    /**
     * Ends a drive a test started from the map screen: the navigation thread and DrivingRC outlive
     * a test in this JVM (statics), so the thread stops and the route is dropped, and the next test
     * starts with none, and, as a new process would, with no simulation and the status READY.
     */
    public static void endDrive(UIActivity main) {
        if (main != null && main.coreController != null) {
            main.coreController.stop();
        }
        DrivingRC.getInstance().stopDriving(true, false, true);
        if (main != null && main.mmcAdapter != null) {
            main.mmcAdapter.setSimulating(false); // the map matcher's simulation is the JVM's
        }
        ConfigCache.getInstance().put(117, Boolean.FALSE);
        NaviStatusManager.getInstance().reset();
    }

    /** The time of the last GPS fix given (each fix a second later at least). */
    private static long gpsTime;

    /** Three GPS fixes at the given place (degrees), a second apart, from Android's location service. */
    public static void gpsFixesAt(Context context, double lon, double lat) throws InterruptedException {
        LocationManager android = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(android).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setAccuracy(5f);
        fix.setSpeed(14f);
        fix.setBearing(45f);
        for (int second = 0; second < 3; second++) { // the GPS reports once a second
            gpsTime = Math.max(gpsTime + 1000, System.currentTimeMillis());
            fix.setTime(gpsTime);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(android).simulateLocation(new Location(fix));
            idle(1);
        }
    }

    /** Signed in earlier: what SocialMediaManager keeps after a login, with the server's agent key. */
    public static void signedIn(String agentKey) {
        PreferenceManager2 prefs = PreferenceManager2.getInstance();
        prefs.putString("keySocialMediaType", "kakao");
        prefs.putString("keySocialMediaToken", "token-1");
        prefs.putString("keySocialMediaUid", "uid-1");
        prefs.putString("keySocialMediaDisplayNameMask", "dri***");
        prefs.putString("keySocialMediaAgentKey", agentKey);
    }

    /**
     * The route screen's one-route search (TWRouteActivity.requestRouteWithOption) on the server,
     * from the current position to the goal: the route found, or null with the error in failed[0].
     */
    public static RouteCore askForRoute(RPoint goal, final String[] failed) throws InterruptedException {
        final RouteCore[] found = new RouteCore[1];
        new RouteSearchClient().requestRoute(false,
                new TWRouteActivity.RouteRequest(RouteCoreUtil2.getCurrentLocationPoint(), goal, null, "recommendation", false, null, null, null), null,
                new RouteResultListener() {
                    @Override
                    public void onError(RouteErrorCode code, String message) {
                        failed[0] = code + " " + message;
                    }

                    @Override
                    public void onRoute(RouteCore route) {
                        found[0] = route;
                    }
                });
        for (int i = 0; i < 20 && found[0] == null && failed[0] == null; i++) {
            idle(1);
        }
        return found[0];
    }

    /** Real time for the requests to the replacement server, then the app's timers. */
    public static void idle(int seconds) throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The process while the app runs: as start(), then the services UIActivity sets up on the
     * application when it is created (AppController.initServices), which the other screens and
     * receivers rely on (without it AppController.getInstance() is null and BaseActivity ends the
     * process).
     */
    public static AppController running() throws Exception {
        AppController app = start();
        app.initServices();
        return app;
    }
}
