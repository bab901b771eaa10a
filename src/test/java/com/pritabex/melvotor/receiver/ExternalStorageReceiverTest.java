package com.pritabex.melvotor.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/**
 * When the SD card is removed while a settings screen is on top, the SD-card storage choice
 * is dropped and UIActivity is told to refresh its storage (request_type 325).
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalStorageReceiverTest {

    @Test
    public void unmountDropsSdChoiceAndNotifiesUi() throws Exception {
        AppController app = AppProcess.running();
        PreferenceManager2 prefs = PreferenceManager2.getInstance();
        prefs.putInt2("keyBbxSelectedSD", 1);
        prefs.putBoolean2("keyBbxExistExternalSD", true);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.topActivity = new ComponentName(app, "com.melvotor.activities.setting.ActySettingMapDown");
        ReflectionHelpers.setField(Shadow.extract(task), "recentTaskInfo", info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(task));

        // Delivered as Android delivers it to the manifest's receiver (Robolectric's manifest
        // receivers match actions only, not the file: data this broadcast carries).
        Intent unmounted = new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///storage/sdcard1"));
        assertEquals(ExternalStorageReceiver.class.getName(), app.getPackageManager()
                .queryBroadcastReceivers(unmounted, 0).get(0).activityInfo.name);
        new ExternalStorageReceiver().onReceive(app, unmounted);

        assertEquals(0, prefs.getInt("keyBbxSelectedSD", -1));
        assertFalse(prefs.getBoolean("keyBbxExistExternalSD", true));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UIActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MEDIA_UNMOUNTED, started.getAction());
        assertEquals(325, started.getIntExtra("request_type", -1));
    }

    /** With no app task (nothing of the app on screen), unmount still drops the SD choice and starts nothing. */
    @Test
    public void unmountWithNoTaskDropsSdChoiceOnly() throws Exception {
        AppController app = AppProcess.running();
        PreferenceManager2 prefs = PreferenceManager2.getInstance();
        prefs.putInt2("keyBbxSelectedSD", 1);
        prefs.putBoolean2("keyBbxExistExternalSD", true);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.emptyList());

        new ExternalStorageReceiver().onReceive(app,
                new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///storage/sdcard1")));

        assertEquals(0, prefs.getInt("keyBbxSelectedSD", -1));
        assertFalse(prefs.getBoolean("keyBbxExistExternalSD", true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
