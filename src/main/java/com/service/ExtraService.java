/*
 * Runs a foreground service that shows an ongoing notification, driven by start and stop actions
 * in the incoming Intent. onStartCommand builds the notification with buildNotification and
 * promotes the service to the foreground. onDestroy ends the whole process unless
 * UIActivity.isGuideShown is set. onTaskRemoved closes a pending car session through AppController
 * and then announces the task removal with a local broadcast.
 */
package com.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import androidx.car.app.CarContext;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

public class ExtraService extends Service {
    /**
     * Builds the ongoing notification with a fixed content text, and tapping it fires
     * pendingIntent. Both branches use the channel id noti_channel_id_app_running; the pre-O
     * branch sets it after construction.
     */
    public static Notification buildNotification(Context context, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "noti_channel_id_app_running");
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setChannelId("noti_channel_id_app_running");
        }
        builder.setSmallIcon(R.drawable.ic_statusbar)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(String.format("%s",
                        "\ub0b4\ube44\uac8c\uc774\uc158\uc774 \uc2e4\ud589 \uc911\uc785\ub2c8\ub2e4."))
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // While the guide flag is set, the process keeps running. Otherwise killProcess ends every
        // component in this process, not only this service.
        if (UIActivity.isGuideShown)
            return;
        Process.killProcess(Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent or an empty action gives nothing to serve, so the service stops itself at
        // once.
        if (intent == null) {
            stopSelf();
            return Service.START_NOT_STICKY;
        } else {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                stopSelf();
                return Service.START_NOT_STICKY;
            } else {
                if (action.equalsIgnoreCase("com.pritabex.melvotor.action.foreground.start")) {
                    // setPackage limits the activity intent to this package, and its action comes
                    // from a string resource.
                    Intent notiIntent = new Intent(getString(R.string.act_name_noti_start));
                    notiIntent.setPackage(getPackageName());
                    notiIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    PendingIntent pendingIntent;
                    // Android 12 and later require every PendingIntent to declare mutability, so
                    // this one is marked immutable there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(this, 0, notiIntent,
                                                PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, 0, notiIntent, 0);
                    }
                    // Android 14 and later need a foreground service type at start, here location.
                    // A SecurityException, such as when that type's permission is missing,
                    // switches UIActivity to full screen instead of failing, and the catch
                    // swallows any other exception.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        try {
                            // Both branches use the same notification id, so either path posts to
                            // the same notification slot.
                            startForeground(19840716,
                                    buildNotification(this, pendingIntent),
                                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                        } catch (Exception e) {
                            if (e instanceof SecurityException) {
                                UIActivity.setFullScreen(true);
                            }
                        }
                    } else {
                        startForeground(19840716, buildNotification(this, pendingIntent));
                    }
                } else if (action.equalsIgnoreCase("com.pritabex.melvotor.action.foreground.stop")) {
                    // Removes the notification before stopping. Any other action leaves the
                    // service running unchanged.
                    stopForeground(true);
                    stopSelf();
                }
            }
        }
        // Every path returns START_NOT_STICKY, so the system does not recreate the service after
        // killing it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // A car session still marked pending is finished and reset before the broadcast goes out,
        // so the car app does not outlive the removed task.
        CarContext carContext = AppController.getCarContext();
        if (AppController.carConnectionPending && carContext != null) {
            carContext.finishCarApp();
            AppController.resetCarConnection();
        }
        Context context = getApplicationContext();
        // LocalBroadcastManager delivers only to receivers in this process. The broadcast goes out
        // whether or not a car session was closed.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.pritabex.melvotor.action.task.kill"));
    }
}
