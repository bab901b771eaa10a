/*
 * Tracks whether Bluetooth A2DP audio is on and forwards the value to Guidance only when it
 * changes. It checks once at construction and again on every broadcast received, whatever the
 * intent holds.
 */
package com.pritabex.melvotor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.melvotor.adapter.guide.Guidance
import com.pritabex.melvotor.AppController

class BluetoothReceiver : BroadcastReceiver() {
    /**
     * Starts false, so an A2DP state that is already off at construction triggers no Guidance
     * call.
     */
    private var lastA2dpState = false

    init {
        updateA2dpState()
    }

    private fun updateA2dpState() {
        val audioManager =
            AppController.getInstance().applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val a2dpState = audioManager?.isBluetoothA2dpOn ?: false
        if (lastA2dpState != a2dpState) {
            lastA2dpState = a2dpState
            Guidance.setAppOtherInfo(a2dpState)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        updateA2dpState()
    }
}
