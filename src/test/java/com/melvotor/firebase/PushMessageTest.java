/*
 * Delivers a data-only push of type C straight to the messaging service and checks the
 * notification it posts, whose title and text come from the "nt" and "pc" fields. The
 * notification's content intent is then replayed by creating the shortcut activity with it. The
 * UIActivity start that activity requests must carry the run type, the i-code, the popup title
 * from "pt" and the external flag.
 */
package com.melvotor.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.melvotor.activities.extern.ActyRecvShortCutAction;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A push message becomes a notification; its tap goes through the shortcut entry to
 * UIActivity with the push's RUN_TYPE (type C: popup with a route to an i-code destination).
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void pushNotificationTapRequestsRoute() throws Exception {
        AppController app = AppProcess.running();
        // Building the service through Robolectric gives it its lifecycle and context;
        // onMessageReceived is then called directly instead of through Firebase delivery.
        FBMessagingService service = Robolectric.buildService(FBMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "C").addData("nt", "Air").addData("pt", "Event")
                .addData("pc", "Drive to the fair").addData("icode", "1234567").build());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // The notification may be posted after onMessageReceived returns, so this polls up to 100
        // times, about 5 s, sleeping and draining the main looper each round.
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            posted = shadowOf(nm).getAllNotifications();
        }
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Air", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Drive to the fair", notification.extras.getString(Notification.EXTRA_TEXT));

        // The PendingIntent's saved intent is the one a tap on the notification would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActyRecvShortCutAction.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(ActyRecvShortCutAction.class, tap).create();

        Intent ui = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), ui.getComponent().getClassName());
        // Type C is expected to map to run type 1004.
        assertEquals(1004, ui.getIntExtra("RUN_TYPE", -1));
        assertEquals("1234567", ui.getStringExtra("I_CODE_DEST"));
        assertEquals("Event", ui.getStringExtra("TITLE_POPUP"));
        assertTrue(ui.getBooleanExtra("IS_EXTERN", false));
    }
}
