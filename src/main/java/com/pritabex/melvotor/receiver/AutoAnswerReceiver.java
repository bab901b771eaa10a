/*
 * Turns overlay show and hide requests into call start and end broadcasts, but only when the
 * incoming intent carries the auto-answer flag set to true. A show request becomes ON_CALL_ACTION
 * with no extras. A hide request becomes END_CALL_ACTION carrying the caller number under
 * CALL_NUMBER_KEY, limited to this app's package. No state is kept between calls.
 */
package com.pritabex.melvotor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class AutoAnswerReceiver extends BroadcastReceiver
{
    /**
     * 전화 시작/종료를 알리기 위해 보내는 인텐트 액션
     */
    public final static String ON_CALL_ACTION = "com.shhphone.autoanswer.UIActivity.on_call";
    public final static String END_CALL_ACTION = "com.shhphone.autoanswer.UIActivity.end_call";
    /**
     * 통화 오버레이 표시/숨김 요청으로 수신하는 인텐트 액션
     */
    public final static String SHOW_CALL_OVERLAY_ACTION = "com.shhphone.autoanswer.show_call_overlay";
    public final static String HIDE_CALL_OVERLAY_ACTION = "com.shhphone.autoanswer.hide_call_overlay";
    /**
     * 액션별로 부가적인 정보를 담기 위한 인텐트 Extra
     */
    public final static String CALL_NUMBER_KEY = "autoanswer_call_number_key";
    public final static String AUTO_ANSWER_ON_KEY = "is_auto_answer_on";
    public final static String INCOMING_NUMBER_KEY = "incoming_number";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (context == null)
            return;

        if (intent == null)
            return;

        String action = intent.getAction();
        if(TextUtils.isEmpty(action))
            return;

        // The flag defaults to false, so a sender that omits AUTO_ANSWER_ON_KEY gets no output
        // broadcast at all, whichever action it used.
        boolean isAutoAnswerOn = intent.getBooleanExtra(AUTO_ANSWER_ON_KEY, false);

        if(!isAutoAnswerOn)
            return;

        if(SHOW_CALL_OVERLAY_ACTION.equals(action))
        {
            // Unlike the end-call intent below, no package is set here, so this broadcast is
            // implicit.
            Intent outIntent = new Intent();
            outIntent.setAction(ON_CALL_ACTION);
            context.sendBroadcast(outIntent);
        }
        else if(HIDE_CALL_OVERLAY_ACTION.equals(action))
        {
            String incomeNumber = intent.getStringExtra(INCOMING_NUMBER_KEY);
            if(TextUtils.isEmpty(incomeNumber))
            {
                // A null or empty number becomes "", so listeners of the end broadcast always find
                // a non-null string under CALL_NUMBER_KEY.
                incomeNumber = "";
            }

            Intent outIntent = new Intent();
            outIntent.setAction(END_CALL_ACTION);
            outIntent.putExtra(CALL_NUMBER_KEY, incomeNumber);
            outIntent.setPackage(context.getPackageName());
            context.sendBroadcast(outIntent);
        }
    }
}
