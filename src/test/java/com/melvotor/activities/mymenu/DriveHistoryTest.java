package com.melvotor.activities.mymenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melvotor.adapter.log.LogAdapter;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F9: a drive the app uploaded shows in the driving history (total, its day and its month). */
@RunWith(RobolectricTestRunner.class)
public class DriveHistoryTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void uploadedDriveIsListed() throws Exception {
        AppController app = AppProcess.running();
        byte[] log = new byte[64];
        LogAdapter.getInstance().uploadOneSecondLog(log, log.length, "20261217100000", true, 12500f, 600, "1");
        for (int i = 0; i < 100 && !uploadedLogs().contains("20261217100000"); i++) {
            Thread.sleep(50);
        }

        ActySettingDriveHistory history = Robolectric.buildActivity(ActySettingDriveHistory.class, new Intent(app, ActySettingDriveHistory.class)).setup().get();
        for (int i = 0; i < 100 && history.adapter.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, history.adapter.getCount());
        history.driveHistoryList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        history.driveHistoryList.layout(0, 0, 1080, 1920);
        assertEquals(3, history.driveHistoryList.getChildCount());
        assertEquals(View.VISIBLE, history.titleView.findViewById(com.pritabex.melvotor.R.id.tvRightText).getVisibility());
    }

    /** The driving logs the server has received (its log-download list). */
    private static String uploadedLogs() throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(server.url() + "/sdteam/loglist.php").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
