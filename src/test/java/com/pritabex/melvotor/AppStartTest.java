package com.pritabex.melvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.melvotor.activities.ActyPermClause;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.setting.ActySettingClause;
import com.melvotor.kt.PriterelHudConnector;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.Arrays;

/**
 * A1: the app starts as Android starts it, from its manifest: AppController, then the launcher
 * activity from the package's launch intent. On a first start UIActivity opens the permission
 * clauses (request 997), then asks for the runtime permissions, then the terms (ActySettingClause,
 * request 124); with those agreed it fetches the first map data from the server and reaches the map
 * screen with its main layer (B1: its home card opens the search for a home).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void firstStartGoesThroughTheClausesToTheMapScreen() throws Exception {
        AppController app = AppProcess.start();
        // a phone with its storage mounted and free, the overlay permission, and no HUD app
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 * 1024 * 1024, 2 * 1024 * 1024, 2 * 1024 * 1024);
        for (String action : PriterelHudConnector.ACTION_NAMES) {
            shadowOf(app).declareActionUnbindable(action);
        }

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
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainLayer).getVisibility());
        assertTrue(!main.isFinishing());

        // B1: the home card of the main layer, with no home saved yet, opens the search for one
        View home = main.findViewById(R.id.cl_main_layer_card_v2_favorite_home);
        assertNotNull("the home card is shown", home);
        home.performClick();
        idle(1);
        ShadowActivity.IntentForResult search = shadow.getNextStartedActivityForResult();
        assertNotNull(search);
        assertEquals(ActySearchEntry.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(305, search.intent.getIntExtra("request_type", 0));
    }

    /** Real time for the requests to the replacement server, then the app's timers. */
    private static void idle(int seconds) throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
