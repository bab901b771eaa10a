/*
 * Requests and releases long-term music audio focus through AudioManager, and forwards focus
 * changes to the one AudioFocusListener given with the request. Gain maps to onGain, permanent and
 * transient loss map to onLose, and ducking maps to onDuck; any other change is ignored.
 */
package com.skplanet.video.util

import android.content.Context
import android.media.AudioManager
import javax.inject.Inject

class AudioFocusChecker @Inject constructor(context: Context) {
    private var listener: AudioFocusListener? = null

    private val audioManager: AudioManager? =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                listener?.onGain()
            }
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                listener?.onLose()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                listener?.onDuck()
            }
        }
    }

    /**
     * A new request replaces the stored listener. The grant result is ignored, so onGain fires
     * only on a later focus change, not for this request.
     */
    fun requestAudioFocus(listener: AudioFocusListener?) {
        audioManager?.apply {
            this@AudioFocusChecker.listener = listener
            requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN,
            )
        }
    }

    fun abandonAudioFocus() {
        // Abandoning matches by listener object, so it must be the same focusChangeListener that
        // was passed to the request.
        audioManager?.abandonAudioFocus(focusChangeListener)
    }


    interface AudioFocusListener {
        fun onGain()
        fun onLose()
        fun onDuck()
    }
}
