/*
 * Sends debug messages to both Android Logcat and FileLog, but only while logging is switched on.
 * The switch is either forced through forceLogEnabled or derived from whether certain paths exist
 * on external storage. That check is cached for 30 minutes in static fields shared by every
 * caller. init should run first so that the periodic refresh can re-initialize FileLog with a
 * stored context. The tag-and-message overloads prepend a fixed prefix to the tag. The sub-tag
 * overloads join tag and sub-tag with a colon, and only one of them also adds the prefix.
 */
package com.skplanet.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class C3Log {
    /**
     * When true, isLogOut returns true at once, skipping both the cache and the storage checks.
     */
    private static boolean forced;
    /**
     * Result of the last storage check, returned unchanged until the cache window has passed.
     */
    private static boolean debugEnabled;
    /**
     * Time in milliseconds of the last storage check; it starts at 0, so the first isLogOut call
     * always runs the check.
     */
    private static long lastCheckTime;
    /**
     * Stored by init and reused when the cache expires to re-initialize FileLog; stays null if
     * init was never given a context.
     */
    private static Context appContext;

    /**
     * Example: tag "Ad" becomes "SKPAdLog1.14.9:Ad".
     */
    private static String prefixTag(String tag) {
        return "SKPAdLog1.14.9:" + tag;
    }
    
    public static void init(Context context) {
        // A null context is ignored, leaving any earlier context and FileLog setup in place.
        if (context == null) return;
        appContext = context;
        FileLog.init(context);
    }

    // Logging is enabled when a marker file exists on external storage
    private static boolean isDebugFlagSet(String packageName) {
        // For the proximity debug package the checked path is a fixed file in the Download folder;
        // for any other package it is the path ending in the package name under Android/data.
        try {
            String debugFlagFileName = "c3po_debug.txt";
            File extL = Environment.getExternalStorageDirectory();
            String debugFlagFilePath = extL.getAbsolutePath() + "/Android/data/" + packageName;

            if ("com.skplanet.proximity.debug".equals(packageName)) {
                debugFlagFilePath = extL.getAbsolutePath() + "/Download/" + debugFlagFileName;
            }

            File debugFlag = new File(debugFlagFilePath);
            if (debugFlag.exists()) {
                return true;
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns whether log output is on, re-reading the storage flags at most once per cache
     * window.
     */
    public static boolean isLogOut() {
    	if(forced) return true;

    	// Cache check (cache TTL - 30 minutes)
    	if(System.currentTimeMillis() - lastCheckTime < 30 * 60 * 1000) {
    		return debugEnabled;
    	} else {
    		// On expiry FileLog is re-initialized before the flags are re-read, and lastCheckTime
    		// is updated even if both checks then find nothing.
    		if(appContext != null) {
    			FileLog.init(appContext);
    		}
    		lastCheckTime = System.currentTimeMillis();
    	}
    	
    	// The second package is checked only when the first path is absent; either one existing
    	// turns logging on.
    	debugEnabled = isDebugFlagSet("com.skplanet.proximity.debug");
    	if (!debugEnabled) {
    		debugEnabled = isDebugFlagSet("com.skplanet.app.proximonitor");
    	}
    	
        return debugEnabled;
    }

    /**
     * Every logging method checks isLogOut first, so disabled logging costs one time comparison,
     * plus a storage check when the cache has expired.
     */
    public static void i(String tag, String msg) {
    	if (!isLogOut()) return;
        Log.i(prefixTag(tag), msg);
        FileLog.i(prefixTag(tag), msg);
    }

    public static void d(String tag, String msg) {
    	if (!isLogOut()) return;
        Log.d(prefixTag(tag), msg);
        FileLog.d(prefixTag(tag), msg);
    }

    public static void w(String tag, String msg) {
    	if (!isLogOut()) return;
        Log.w(prefixTag(tag), msg);
        FileLog.w(prefixTag(tag), msg);
    }

    public static void e(String tag, String msg) {
    	if (!isLogOut()) return;
        Log.e(prefixTag(tag), msg);
        FileLog.e(prefixTag(tag), msg);
    }

    public static void v(String tag, String msg) {
    	if (!isLogOut()) return;
        Log.v(prefixTag(tag), msg);
        FileLog.v(prefixTag(tag), msg);
    }

    public static void d(String tag, String subTag, String msg) {
        // The tag is joined before the check, and unlike the two-argument forms no prefix is
        // added, so d("A", "B", m) logs under "A:B".
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.d(tag, msg);
        FileLog.d(tag, msg);
    }

    public static void i(String tag, String subTag, String msg) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.i(tag, msg);
        FileLog.i(tag, msg);
    }

    public static void w(String tag, String subTag, String msg) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.w(tag, msg);
        FileLog.w(tag, msg);
    }

    public static void e(String tag, String subTag, String msg) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.e(tag, msg);
        FileLog.e(tag, msg);
    }

    public static void v(String tag, String subTag, String msg) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.v(tag, msg);
        FileLog.v(tag, msg);
    }

    /**
     * The throwable goes to Logcat only; FileLog receives just the message.
     */
    public static void d(String tag, String msg, Throwable t) {
    	if (!isLogOut()) return;
        Log.d(prefixTag(tag), msg, t);
        FileLog.d(prefixTag(tag), msg);
    }

    /**
     * Error logs with a throwable are not written to FileLog.
     */
    public static void e(String tag, String msg, Throwable t) {
        if (!isLogOut()) return;
        Log.e(prefixTag(tag), msg, t);
    }

    public static void i(String tag, String msg, Throwable t) {
    	if (!isLogOut()) return;
        Log.i(prefixTag(tag), msg, t);
        FileLog.i(prefixTag(tag), msg);
    }

    public static void v(String tag, String msg, Throwable t) {
    	if (!isLogOut()) return;
        Log.v(prefixTag(tag), msg, t);
        FileLog.v(prefixTag(tag), msg);
    }

    public static void w(String tag, String msg, Throwable t) {
    	if (!isLogOut()) return;
        Log.w(prefixTag(tag), msg, t);
        FileLog.w(prefixTag(tag), msg);
    }

    /**
     * Error logs with a throwable are not written to FileLog.
     */
    public static void e(String tag, String subTag, String msg, Throwable t) {
        // This is the one sub-tag overload that also applies the prefix, giving
        // "SKPAdLog1.14.9:A:B" for tag A and sub-tag B.
        tag = tag + ":" + subTag;
        if (!isLogOut()) return;
        Log.e(prefixTag(tag), msg, t);
    }

    /**
     * No prefix is added here; the throwable reaches Logcat only, and FileLog gets the message
     * under "tag:subTag".
     */
    public static void d(String tag, String subTag, String msg, Throwable t) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.d(tag, msg, t);
        FileLog.d(tag, msg);
    }

    public static void i(String tag, String subTag, String msg, Throwable t) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.i(tag, msg, t);
        FileLog.i(tag, msg);
    }

    public static void v(String tag, String subTag, String msg, Throwable t) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.v(tag, msg, t);
        FileLog.v(tag, msg);
    }

    public static void w(String tag, String subTag, String msg, Throwable t) {
        tag = tag + ":" + subTag;
    	if (!isLogOut()) return;
        Log.w(tag, msg, t);
        FileLog.w(tag, msg);
    }

    /**
     * Figures are bytes reported by the Java runtime; the block goes through d, so it is written
     * only when logging is on.
     */
    public static void printMemoryStat() {
        StringBuilder sb = new StringBuilder();

        sb.append("********************************************************"); sb.append("\n");
        sb.append("Total memory: "); sb.append(Runtime.getRuntime().totalMemory()); sb.append("\n");
        sb.append("Free memory: "); sb.append(Runtime.getRuntime().freeMemory()); sb.append("\n");
        sb.append("Max memory: "); sb.append(Runtime.getRuntime().maxMemory()); sb.append("\n");
        sb.append("********************************************************"); sb.append("\n\n");

        d("R2D2_MOMORY_LOG", "Memory State:" + sb.toString());
    }
    
    /**
     * Passing true turns logging on regardless of storage; passing false hands control back to the
     * cached storage check.
     */
    public static void forceLogEnabled(boolean forced) {
    	C3Log.forced = forced;
    }

    public static void showDebugNotificationMessage(Context context, String type, String title, String logMessage) {
        // Long.valueOf(1001L).intValue() is 1001, so every call of this overload reuses one
        // notification id and replaces a previous notification that is still showing.
        showDebugNotificationMessage(context, type, title, logMessage, Long.valueOf(1001L).intValue());
    }

    public static void showDebugNotificationMessage(Context context, String type, String title, String logMessage, int notificationId) {
        // The notification is shown only while logging is on, and the message is also logged
        // through d with the type as tag. context must be non-null, since it supplies the system
        // service and icon.
        if (!isLogOut()) return;

        d(type, logMessage);

        NotificationManager notificationManager;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        // On API 26 and later the channel is registered before notify, because a notification
        // posted to an unregistered channel is not shown; the channel name is taken from the
        // title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH);
            notification = new Notification.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle("Proximity SDK Event : " + title)
                    .setContentText(logMessage)
                    .setAutoCancel(true)
                    .setChannelId(channelId)
                    .setStyle(new Notification.BigTextStyle().bigText(logMessage))
                    .build();
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(notificationId, notification);
        } else {
            // Older versions have no channels, and the title gets a slightly different prefix.
            notification = new Notification.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle("Proximity SDK : " + title)
                    .setContentText(logMessage)
                    .setStyle(new Notification.BigTextStyle().bigText(logMessage))
                    .setAutoCancel(true)
                    .build();
            notificationManager.notify(notificationId, notification);
        }
    }

    public static void stat(String... params) {
        // Parameters are joined with colons, e.g. ("click", "ad1", "3") gives "click:ad1:3", and
        // no parameters give an empty message. The string is built before the isLogOut check.
        StringBuilder statMessage = new StringBuilder();
        for (int pos = 0; pos < params.length; pos++) {
            statMessage.append(params[pos]);
            statMessage.append(pos < params.length - 1 ? ":" : "");
        }
        if (!isLogOut()) return;

        // Goes through d, so the final tag is "SKPAdLog1.14.9:stat".
        d("stat", statMessage.toString());
    }
}
