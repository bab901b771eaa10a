/*
 * Accepts navigation requests by broadcast and waits for the guidance and admin-search modules to
 * finish initializing. It then resolves the request through ExternalIntentRouter's parsers. A
 * parsed result with RUN_TYPE 1008 only sets the audio mute flag. Any other result launches an
 * activity: either an intent for the same action within this package, or ActyRecvShortCutAction.
 * On Android 10 and later without overlay permission, the launch is offered through a notification
 * instead of being started directly.
 */
package com.pritabex.melvotor.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melvotor.activities.extern.ActyRecvShortCutAction;
import com.melvotor.activities.extern.ExternalIntentRouter;
import com.melvotor.activities.extern.IntentParser;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.activity.ActivityInitializer;
import com.pritabex.melvotor.activity.ModuleId;

public class NaviReceiver extends BroadcastReceiver
{
    public static final String PARTNER_NAVI_PACKAGE = "com.lguplus.navi";

    /**
     * Tries the action-based parser first, then the scheme-based one; returns null for null input,
     * no matching parser, or a parser exception, which is printed and not rethrown.
     */
    public Intent resolveExternalIntent(Context context, Intent intent)
    {
        if(null == intent)
            return null;

        Intent newIntent = null;
        IntentParser parser = ExternalIntentRouter.resolveActionParser(context, intent.getAction());
        if(null == parser)
            parser = ExternalIntentRouter.resolveSchemeParser(context, intent.getScheme());

        try
        {
            if (null != parser)
                newIntent = parser.parse(context, intent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return newIntent;
    }

    public final void showLaunchNotification(Context context, Intent launchIntent)
    {
        NotificationCompat.Builder builder = null;

        // Older releases use the constructor without a channel and set the same channel id through
        // the setter.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder = new NotificationCompat.Builder(context, "noti_channel_receiver");
        else
            builder = new NotificationCompat.Builder(context).setChannelId("noti_channel_receiver");

        if(null == builder)
            return;

        String appName = context.getString(R.string.app_name);
        String text = appName + "\uc5d0\uc11c \uc2e4\ud589 \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
        PendingIntent pIntent;
        // From API level S a mutability flag is required, so FLAG_IMMUTABLE is added there;
        // FLAG_UPDATE_CURRENT with request code 0 makes a later notification replace the extras of
        // the earlier pending intent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.ic_statusbar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.nf_shortcut_97f_n))
                .setContentTitle(appName)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pIntent);

        // A fixed id means a new launch notification replaces the previous one instead of
        // stacking.
        int notificationId = 0;
        NotificationManagerCompat nm = NotificationManagerCompat.from(context);
        nm.notify(notificationId, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(null == intent)
            return;

        String action = intent.getAction();
        if(null == action)
            return;

        // 모듈 초기화가 끝날 때까지 대기
        while(!ActivityInitializer.isInitDone(ModuleId.GUIDANCE) || !ActivityInitializer.isInitDone(ModuleId.ADMIN_SRCH))
        {
            try
            {
                // Polls every 100 ms until both modules finish; an interrupt ends the wait early
                // and leaves the decision to the success check below.
                Thread.sleep(100);
            }
            catch(InterruptedException e)
            {
                break;
            }
        }

        // The request is dropped unless both modules report success.
        if(!ActivityInitializer.isInitSuccess(ModuleId.GUIDANCE) || !ActivityInitializer.isInitSuccess(ModuleId.ADMIN_SRCH))
        {
            return;
        }

        boolean isPartnerNavi = false;
        Intent parseIntent;
        // Both branches build an intent holding only the action plus, below, the extras; they
        // differ only in setting isPartnerNavi.
        if(action.contains("one.navi") || action.contains(PARTNER_NAVI_PACKAGE))
        {
            isPartnerNavi = true;
            parseIntent = new Intent(action);
        }
        else
        {
            parseIntent = new Intent(action);
        }

        Bundle bundle = intent.getExtras();
        if(null != bundle)
            parseIntent.putExtras(bundle);

        Intent newIntent = resolveExternalIntent(context, parseIntent);
        if(null == newIntent)
            return;

        // RUN_TYPE comes from the parsed intent and is -1 when absent; the parsed intent serves
        // only this check, and the launch below is built from the received intent.
        int runType = newIntent.getIntExtra("RUN_TYPE", -1);
        if(1008 == runType)
        {
            AudioPlayer.sStopped = newIntent.getBooleanExtra("IS_MUTE", false);
            return;
        }

        // Example: an action containing PARTNER_NAVI_PACKAGE, or RUN_TYPE 1003 or 1007, goes to
        // ActyRecvShortCutAction; an unrelated action with RUN_TYPE -1 keeps isNewType true.
        boolean isNewType = true;
        if(isPartnerNavi || action.contains(PARTNER_NAVI_PACKAGE) ||
                runType == 1003 || runType == 1007
                || "melvotor.external.action.EXTERNAL".equalsIgnoreCase(intent.getAction()))
        {
            isNewType = false;
        }

        Intent launchIntent;
        if(isNewType)
        {
            launchIntent = new Intent(action);
            // Restricting the implicit intent to this package keeps another app's activity from
            // resolving the same action.
            launchIntent.setPackage(context.getPackageName());
        }
        else
        {
            launchIntent = new Intent(context, ActyRecvShortCutAction.class);
            launchIntent.setAction(intent.getAction());

        }
        launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Extras are copied from the received intent, not from the parsed one.
        bundle = intent.getExtras();
        if(null != bundle)
            launchIntent.putExtras(bundle);

        // setFlags replaces any flags set earlier on launchIntent.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        // Greater than P means Android 10 or later.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
        {
            //오버레이 권한이 없으면 바로 실행하지 않고 알림으로 실행을 유도한다.
            if(!Settings.canDrawOverlays(context))
            {
                //알림 띄우기
                showLaunchNotification(context, launchIntent);
            }
            else
            {
                context.startActivity(launchIntent);
            }
        }
        else
        {
            context.startActivity(launchIntent);
        }
    }
}
