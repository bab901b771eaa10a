/*
 * Turns phone-state broadcasts into TelephonyManager call-state codes and mutes voice output
 * through VoiceManager while a call rings or is off-hook, unmuting once the state returns to idle.
 * onReceive parses the extras and hands the code to onCallStateChanged, which compares it with
 * lastState so repeated broadcasts of the same state act only once.
 */
package com.pritabex.melvotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.melvotor.databuilder.voice.VoiceManager;

public class PhoneCallReceiver extends BroadcastReceiver {

    /**
     * Starts at -1, which matches no call-state code, so the first state received always reaches
     * the switch.
     */
    private int lastState = -1;

    public PhoneCallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String strState = bundle.getString(TelephonyManager.EXTRA_STATE);
        if (TextUtils.isEmpty(strState)) {
            return;
        }

        String incomeNumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

        // Dashes are stripped, then the whole number is blanked if any remaining character is not
        // dialable, e.g. "12-3x" becomes "123x" and then "".
        if (!TextUtils.isEmpty(incomeNumber)) {
            incomeNumber = incomeNumber.replaceAll("-", "");
            int length = incomeNumber.length();

            for (int index = 0; index < length; index++) {
                char number = incomeNumber.charAt(index);
                if (!PhoneNumberUtils.isDialable(number)) {
                    incomeNumber = "";
                    break;
                }
            }
        }

        // Any state string other than the three known ones is treated as idle, which unmutes.
        int state = strState.equals(TelephonyManager.EXTRA_STATE_IDLE) ? TelephonyManager.CALL_STATE_IDLE :
                strState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) ? TelephonyManager.CALL_STATE_OFFHOOK :
                        strState.equals(TelephonyManager.EXTRA_STATE_RINGING) ? TelephonyManager.CALL_STATE_RINGING :
                                TelephonyManager.CALL_STATE_IDLE;

        onCallStateChanged(state, incomeNumber);
    }

    public void onCallStateChanged(int state, String incomeNumber) {
        if(state == lastState) {
            return;
        }

        switch(state) {
            case TelephonyManager.CALL_STATE_IDLE:
                VoiceManager.getInstance().muteVoice(false, state);
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                VoiceManager.getInstance().muteVoice(true, state);
                break;
        }

        lastState =	state;
    }

}
