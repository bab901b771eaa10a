/*
 * Relays auto-answer overlay broadcasts as call-state broadcasts. Only intents whose
 * EXTRA_IS_AUTO_ANSWER_ON extra is true are handled: the show action is answered with
 * AUTOANSER_ACTION_ON_CALL, the hide action with AUTOANSER_ACTION_END_CALL carrying the incoming
 * number, and any other action is ignored.
 */
package com.pritabex.melvotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class ShhCallReceiver extends BroadcastReceiver {
    public static final String ACTION_SHOW_CALL_OVERLAY = "com.shhphone.autoanswer.show_call_overlay";
    public static final String ACTION_HIDE_CALL_OVERLAY = "com.shhphone.autoanswer.hide_call_overlay";
    public static final String EXTRA_INCOMING_NUMBER = "incoming_number";
    public static final String EXTRA_IS_AUTO_ANSWER_ON = "is_auto_answer_on";
    public static final String AUTOANSWER_CALL_NUMBER_KEY = "autoanswer_call_number_key";
    public static final String AUTOANSER_ACTION_END_CALL = "com.shhphone.autoanswer.UIActivity.end_call";
    public static final String AUTOANSER_ACTION_ON_CALL = "com.shhphone.autoanswer.UIActivity.on_call";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // A missing extra defaults to false, so intents without it are dropped before the action
        // is examined.
        boolean isAutoAnswerOn = intent.getBooleanExtra(EXTRA_IS_AUTO_ANSWER_ON, false);
        if (!isAutoAnswerOn) {
            return;
        }
        if (ACTION_SHOW_CALL_OVERLAY.equals(action)) {
            // The relayed intents set only an action, with no package or component.
            Intent onCallIntent = new Intent();
            onCallIntent.setAction(AUTOANSER_ACTION_ON_CALL);
            context.sendBroadcast(onCallIntent);
        } else if (ACTION_HIDE_CALL_OVERLAY.equals(action)) {
            String incomingCallNumber = intent.getStringExtra(EXTRA_INCOMING_NUMBER);
            // A missing or empty number is sent as an empty string, so receivers of the end-call
            // broadcast always find a non-null value under AUTOANSWER_CALL_NUMBER_KEY.
            if (TextUtils.isEmpty(incomingCallNumber)) {
                incomingCallNumber = "";
            }
            Intent onCallIntent = new Intent();
            onCallIntent.setAction(AUTOANSER_ACTION_END_CALL);
            onCallIntent.putExtra(AUTOANSWER_CALL_NUMBER_KEY, incomingCallNumber);
            context.sendBroadcast(onCallIntent);
        }

    }
}
