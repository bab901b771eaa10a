package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melvotor.adapter.ai.AIAlarmMgr;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

/**
 * A voice memo alarm came due (as VoiceMemoAlarm handles it): the memo text is read out by TTS
 * ("...라고 메모하셨습니다.") when the app is in front and in special mode; the memo data is reset
 * either way. An empty memo is ignored.
 */
public class AIAlarmReceiver extends BroadcastReceiver {

    private final AIAlarmMgr manager;

    public AIAlarmReceiver(AIAlarmMgr manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("userTExt");
        if (TextUtils.isEmpty(content))
            return;
        AppController app = AppController.getInstance();
        if (!app.isInBackground() && UIActivity.isSpecialMode()) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_MAIN;
            msg.code = MainMessageType.MAIN_MSG_AI_READ_TTS;
            msg.str1 = content + "라고 메모하셨습니다.";
            msg.value1 = 1;
            UIActivity.notifyListeners(msg);
        }
        manager.initCheckData();
    }
}
