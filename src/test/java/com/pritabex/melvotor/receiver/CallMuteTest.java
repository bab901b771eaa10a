/*
 * Checks that phone-state broadcasts drive the voice guide's muted flag. The line goes ringing,
 * then off hook, then idle, and muted is read after each step. callState sends one broadcast and
 * drains the main looper, so the receiver has run before each assertion.
 */
package com.pritabex.melvotor.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone-state broadcasts mute voice guidance while a call rings or is off hook and
 * unmute it when the line is idle again.
 */
@RunWith(RobolectricTestRunner.class)
public class CallMuteTest {

    /**
     * Each call sends one phone-state broadcast with the given state and a fixed incoming number,
     * then idles the main looper.
     */
    private static void callState(AppController app, String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "010-1234-5678"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guidanceIsMutedDuringCall() throws Exception {
        AppController app = AppProcess.running();
        VoiceGuideManager guide = VoiceGuideManager.getInstance();

        callState(app, TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(guide.muted);
        // Going off hook after ringing must leave guidance muted, so answering the call does not
        // unmute it.
        callState(app, TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(guide.muted);
        callState(app, TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(guide.muted);
    }
}
