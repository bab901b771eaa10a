/*
 * Creates ShortcutDummyActivity with an intent shaped like a pinned destination shortcut. It
 * checks that each route extra is forwarded unchanged in a main-action start of UIActivity, and
 * that the activity finishes.
 */
package com.pritabex.melvotor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A destination shortcut (as BaseActivity.createShortcut pins it) opens ShortcutDummyActivity,
 * which hands the route request on to UIActivity and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutDummyActivityTest {

    @Test
    public void shortcutHandsRouteRequestToUIActivity() throws Exception {
        AppController app = AppProcess.start();
        // NEW_TASK and CLEAR_TASK match a launch from the home screen; the destination rides as
        // extras, with its coordinates as strings.
        Intent shortcut = new Intent(Intent.ACTION_VIEW)
                .setClass(app, ShortcutDummyActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("RUN_TYPE", 1001)
                .putExtra("POI_DEST_NAME", "City Hall")
                .putExtra("POINT_TYPE", 3002)
                .putExtra("POINT_DEST_X", "1000")
                .putExtra("POINT_DEST_Y", "2000")
                .putExtra("SAVE_RECENT_POINT", true);

        // Only create() runs, so the forward and the finish are expected to happen during
        // creation.
        ShortcutDummyActivity activity = Robolectric.buildActivity(ShortcutDummyActivity.class, shortcut).create().get();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        // Each extra is read with a default unlike the value sent, so a dropped extra fails the
        // check.
        assertEquals(1001, started.getIntExtra("RUN_TYPE", -1));
        assertEquals(3002, started.getIntExtra("POINT_TYPE", -1));
        assertEquals("City Hall", started.getStringExtra("POI_DEST_NAME"));
        assertEquals("1000", started.getStringExtra("POINT_DEST_X"));
        assertEquals("2000", started.getStringExtra("POINT_DEST_Y"));
        assertTrue(started.getBooleanExtra("SAVE_RECENT_POINT", false));
        assertTrue(activity.isFinishing());
    }
}
