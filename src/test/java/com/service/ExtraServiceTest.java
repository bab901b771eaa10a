/*
 * Drives the service through Robolectric: the controller runs onCreate and then onStartCommand
 * with the start intent, and the ShadowService records the foreground call for the checks that
 * follow. The stop intent then goes through the same controller, so it reaches the same service
 * instance that went to the foreground.
 */
package com.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/**
 * The "navigation running" service goes to the foreground with its ongoing notification on
 * the start action (its tap opens the app's NOTI_START entry) and leaves it on the stop action.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtraServiceTest {

    @Test
    public void foregroundStartAndStop() throws Exception {
        AppController app = AppProcess.running();
        // Flags 0 and start id 1; the stop command later uses start id 2.
        ServiceController<ExtraService> controller = Robolectric.buildService(ExtraService.class,
                new Intent("com.pritabex.melvotor.action.foreground.start")).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());

        Notification notification = service.getLastForegroundNotification();
        assertEquals(19840716, service.getLastForegroundNotificationId());
        assertEquals("noti_channel_id_app_running", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // getSavedIntent reads the intent wrapped by the PendingIntent without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.pritabex.melvotor.action.NOTI_START", tap.getAction());
        // If no activity declares the action, resolveActivity gives null and this line throws
        // instead of failing the assertion.
        assertEquals("com.melvotor.activities.extern.ActyRecvShortCutAction",
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);

        // withIntent swaps the intent on the existing controller rather than building a new
        // service.
        controller.withIntent(new Intent("com.pritabex.melvotor.action.foreground.stop")).startCommand(0, 2);
        assertTrue(service.isForegroundStopped());
        // Passes only if the service called stopSelf itself.
        assertTrue(service.isStoppedBySelf());
    }
}
