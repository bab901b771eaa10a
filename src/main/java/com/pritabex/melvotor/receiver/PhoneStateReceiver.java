/*
 * Reads the phone-state broadcast and converts its state string to a TelephonyManager call-state
 * constant. That constant is passed to updateCallState, which enables voice-guide sound for
 * ringing or off-hook and disables it for idle. lastCallState starts at -1, so the first state of
 * any kind is acted on; after that, repeats of the previous state are ignored.
 */
package com.pritabex.melvotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melvotor.databuilder.voice.VoiceGuideManager;

public class PhoneStateReceiver extends BroadcastReceiver
{
    public int lastCallState = -1;

    public void updateCallState(int callState, String phoneNumber)
    {
        if (callState == lastCallState)
            return;

        switch(callState)
        {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_IDLE:
                // The three cases share one body; any other value skips the switch without a call
                // but still updates lastCallState.
                if (callState == TelephonyManager.CALL_STATE_RINGING || callState == TelephonyManager.CALL_STATE_OFFHOOK)
                {
                    VoiceGuideManager.getInstance().setSoundEnabled(true, callState);
                }
                else if (callState == TelephonyManager.CALL_STATE_IDLE)
                {
                    VoiceGuideManager.getInstance().setSoundEnabled(false, callState);
                }
        }
        lastCallState = callState;

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null)
            return;

        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;

        String callState = bundle.getString(TelephonyManager.EXTRA_STATE);
        if (TextUtils.isEmpty(callState))
            return;

        String callNumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // A missing or empty number is left as it is.
        if (!TextUtils.isEmpty(callNumber))
        {
            // Example: "12-34" becomes "1234". Any remaining character that
            // PhoneNumberUtils.isDialable rejects, such as a space or parenthesis, blanks the
            // whole number.
            callNumber = callNumber.replaceAll("-", "");
            int i;
            final int length = callNumber.length();
            for (i = 0; i < length; i++)
            {
                if (!PhoneNumberUtils.isDialable(callNumber.charAt(i)))
                {
                    callNumber = "";
                    break;
                }
            }
        }

        // An unrecognized state string falls back to IDLE, which disables sound unless the last
        // state was already IDLE.
        int callStateVal = TelephonyManager.CALL_STATE_IDLE;
        if (callState.equals(TelephonyManager.EXTRA_STATE_IDLE))
            callStateVal = TelephonyManager.CALL_STATE_IDLE;
        else if (callState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
            callStateVal = TelephonyManager.CALL_STATE_OFFHOOK;
        else if (callState.equals(TelephonyManager.EXTRA_STATE_RINGING))
            callStateVal = TelephonyManager.CALL_STATE_RINGING;

        updateCallState(callStateVal, callNumber);
    }
}
