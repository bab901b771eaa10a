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

import com.melvotor.activities.ActyPermClause;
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
 * clauses (request 997); agreeing to them leads on to the runtime permission request.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void firstStartAsksForTheClausesThenThePermissions() throws Exception {
        AppController app = AppProcess.start();
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4 * 1024 * 1024, 2 * 1024 * 1024, 2 * 1024 * 1024);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(UIActivity.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(UIActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult clauses = shadow.getNextStartedActivityForResult();
        assertNotNull(clauses);
        assertEquals(ActyPermClause.class.getName(), clauses.intent.getComponent().getClassName());
        assertEquals(997, clauses.requestCode);

        shadow.receiveResult(clauses.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
