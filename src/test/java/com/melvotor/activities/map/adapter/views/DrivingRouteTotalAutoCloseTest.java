package com.melvotor.activities.map.adapter.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * B8: the whole-route screen opened while driving shows the route and closes itself after seven
 * seconds without a touch.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingRouteTotalAutoCloseTest {

    @Test
    public void opensAndClosesItselfAfterSevenSeconds() throws Exception {
        AppController app = AppProcess.running();
        Intent intent = new Intent(app, TWDrivingRouteTotalActivity.class).putExtra("logDrive", false);

        TWDrivingRouteTotalActivity activity = Robolectric.buildActivity(TWDrivingRouteTotalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }
}
