/*
 * Checks that the auto-answer overlay broadcasts, sent to the running app, are turned into exactly
 * one on-call and one end-call broadcast, and that the end-call one carries the number from the
 * hide broadcast. All three broadcasts are sent first, the main looper is drained so every
 * receiver runs, and then the sent helper filters what Robolectric recorded by action.
 */
package com.pritabex.melvotor.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.pritabex.melvotor.start.AppProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-answer app's overlay broadcasts reach the receiver the manifest registers, which
 * relays them once as the app's own on-call / end-call broadcasts (with the caller's number).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoAnswerRelayTest {

    @Test
    public void overlayBroadcastsAreRelayedOnce() throws Exception {
        // The relay runs while the app runs.
        Application app = AppProcess.running();

        app.sendBroadcast(new Intent("com.shhphone.autoanswer.show_call_overlay")
                .putExtra("is_auto_answer_on", true));
        app.sendBroadcast(new Intent("com.shhphone.autoanswer.hide_call_overlay")
                .putExtra("is_auto_answer_on", true).putExtra("incoming_number", "01012345678"));
        // A second show broadcast without the is_auto_answer_on extra; the assertion of one
        // on-call below means it must not add a second relay.
        app.sendBroadcast(new Intent("com.shhphone.autoanswer.show_call_overlay"));
        // Runs the queued deliveries, and any relays they send, before anything is counted.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> onCall = sent(app, "com.shhphone.autoanswer.UIActivity.on_call");
        List<Intent> endCall = sent(app, "com.shhphone.autoanswer.UIActivity.end_call");
        assertEquals(1, onCall.size());
        assertEquals(1, endCall.size());
        assertEquals("01012345678", endCall.get(0).getStringExtra("autoanswer_call_number_key"));
    }

    /**
     * Collects, in send order, every recorded broadcast with the given action, including the
     * test's own sends; returns an empty list when none match.
     */
    private static List<Intent> sent(Application app, String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Calling equals on the argument keeps intents with no action from throwing.
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }
}
