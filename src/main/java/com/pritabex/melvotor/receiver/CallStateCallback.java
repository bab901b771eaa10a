/*
 * Receives call-state changes on API level S and later, enabling voice-guide sound while ringing
 * or off-hook and disabling it when idle. Repeated reports of the same state are ignored through
 * lastCallState.
 */
package com.pritabex.melvotor.receiver;

import android.os.Build;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.melvotor.databuilder.voice.VoiceGuideManager;

@RequiresApi(api = Build.VERSION_CODES.S)
public class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener
{
    /**
     * Starting at IDLE means an initial IDLE report is dropped, so the first setSoundEnabled call
     * comes on ringing or off-hook.
     */
    public int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    @Override
    public void onCallStateChanged(int callStateVal)
    {
        if (callStateVal == lastCallState)
            return;

        switch (callStateVal)
        {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                VoiceGuideManager.getInstance().setSoundEnabled(true, callStateVal);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                VoiceGuideManager.getInstance().setSoundEnabled(false, callStateVal);
                break;
        }
        // Also recorded for states outside the switch, which otherwise cause no call.
        lastCallState = callStateVal;
    }
}
