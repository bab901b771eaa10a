/*
 * Tracks whether audio is routed over Bluetooth A2DP and reports changes to
 * Guidance.setAppOtherInfo. The constructor takes a first reading, and every broadcast received,
 * whatever its action or extras, triggers a fresh reading through the same method.
 */
package com.pritabex.melvotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.melvotor.adapter.guide.Guidance;
import com.pritabex.melvotor.AppController;

import org.jetbrains.annotations.Nullable;

public final class BluetoothStateReceiver extends BroadcastReceiver
{
    public boolean a2dpConnected = false;

    public BluetoothStateReceiver()
    {
        super();
        updateBluetoothState();
    }

    public final void updateBluetoothState()
    {
        // If the audio service is unavailable, the state is read as disconnected.
        AudioManager audioManager = (AudioManager) AppController.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        boolean curConnected = false;
        if (audioManager != null)
        {
            curConnected = audioManager.isBluetoothA2dpOn();
        }

        // Guidance is told only on a change; since the field starts false, the constructor reports
        // only when A2DP is already on.
        if (a2dpConnected != curConnected)
        {
            a2dpConnected = curConnected;
            Guidance.setAppOtherInfo(curConnected);
        }
    }

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent)
    {
        updateBluetoothState();
    }
}
