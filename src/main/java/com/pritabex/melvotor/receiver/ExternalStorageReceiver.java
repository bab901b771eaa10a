/*
 * Reacts to media mount and unmount broadcasts. Either one posts a refresh-external-storage
 * message to UIActivity listeners, and an unmount also clears the stored SD-card selection flags.
 * Afterwards, the received intent is forwarded to UIActivity with request_type 325 in two cases:
 * the top activity of the app's first task is a settings screen, or it is a BBX screen while the
 * SD card is the selected storage. lastAction suppresses an action equal to the previous one.
 */
package com.pritabex.melvotor.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;

import java.util.List;

public class ExternalStorageReceiver extends BroadcastReceiver
{
    public String lastAction = "";

	@Override
    public void onReceive(Context context, Intent intent)
	{
        // Read before the unmount branch resets this key, so the BBX check below still uses the
        // selection in effect when the broadcast arrived.
        boolean bExistExternalSdCard = (PreferenceManager2.getInstance().getInt("keyBbxSelectedSD", 0) == 1);//BBX 저장소로 SD카드가 선택되어 있는지 여부
        String action = intent.getAction();

        // Only consecutive duplicates are dropped: mounted, unmounted, mounted is handled three
        // times.
        if(lastAction.equals(action))//중복 방지
            return;

        switch(action)
        {
            case Intent.ACTION_MEDIA_MOUNTED:
            {
                MainMessage message = new MainMessage();
                message.msgType = MainMessage.MSG_MAIN;
                message.code = MainMessageType.MAIN_MSG_REFRESH_EXTERNAL_STORAGE;

                UIActivity.notifyListeners(message);
            }
            break;
            case Intent.ACTION_MEDIA_UNMOUNTED:
            {
                // Resetting the selection to 0 makes later reads treat the SD card as not
                // selected.
                PreferenceManager2.getInstance().putInt2("keyBbxSelectedSD", 0);
                PreferenceManager2.getInstance().putBoolean2("keyBbxExistExternalSD", false);

                MainMessage message = new MainMessage();
                message.msgType = MainMessage.MSG_MAIN;
                message.code = MainMessageType.MAIN_MSG_REFRESH_EXTERNAL_STORAGE;
                UIActivity.notifyListeners(message);
            }
            break;
        }

        boolean activityName = false; //true = Setting or Bbx activity
        //최상위 액티비티가 Setting 또는 Bbx 액티비티일 때만 UIActivity로 전달한다
        ComponentName componentName = null;
        {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> as = am.getAppTasks();
            // Only the first app task is checked; with no tasks, componentName stays null and
            // nothing is forwarded.
            ActivityManager.RecentTaskInfo rti = as.isEmpty() ? null : as.get(0).getTaskInfo();
            componentName = (null != rti) ? rti.topActivity : null;

            if(null != componentName)
            {
                String className = componentName.getClassName();
                if(!TextUtils.isEmpty(className))
                {
                    // Example: "a.b.ActySettingMain" gives "ActySettingMain"; a name with no dot
                    // gives index 0 and the whole name.
                    int index = className.lastIndexOf('.') + 1;
                    if(index >= 0)
                    {
                        String subClsName = className.substring(index);
                        if (subClsName.startsWith("ActySetting") || (bExistExternalSdCard && subClsName.startsWith("BBX")))
                            activityName = true;
                    }
                }
            }
        }

        if(activityName)
        {
            // The received intent object itself is reused, so its action and extras reach
            // UIActivity; setFlags replaces any flags it had.
            intent.setClass(context, UIActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("request_type", 325);
            context.startActivity(intent);
        }

        // Recorded even when the action matched neither case.
        lastAction = action;
    }
}
