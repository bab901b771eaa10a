/*
 * Checks that the Bluetooth receiver registered by UIActivity tracks A2DP state. Before each A2DP
 * broadcast the test sets the AudioManager's A2DP flag, then drains the main looper and reads the
 * receiver's a2dpConnected field. The broadcasts carry no extras, so the expected state can only
 * come from that flag.
 */
package com.pritabex.melvotor.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The receiver UIActivity registers follows the Bluetooth A2DP audio state from the A2DP
 * broadcasts and hands each change to the guidance engine (Guidance.setAppOtherInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothStateTest {

    @Test
    public void a2dpStateFollowsBroadcasts() throws Exception {
        AppController app = AppProcess.running();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Built without running its lifecycle, so the receiver exists only through the explicit
        // registration call below.
        UIActivity ui = Robolectric.buildActivity(UIActivity.class).get();
        ui.registerBluetoothReceiver();
        // The receiver starts out disconnected before any broadcast.
        assertFalse(ui.bluetoothReceiver.a2dpConnected);

        audio.setBluetoothA2dpOn(true);
        app.sendBroadcast(new Intent("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ui.bluetoothReceiver.a2dpConnected);

        audio.setBluetoothA2dpOn(false);
        // A different A2DP action from the connect step, so both actions must make the receiver
        // re-read the state.
        app.sendBroadcast(new Intent("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ui.bluetoothReceiver.a2dpConnected);
    }
}
