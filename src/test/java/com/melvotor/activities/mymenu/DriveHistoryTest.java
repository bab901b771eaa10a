/*
 * Uploads one driving log through LogAdapter to the stub server and waits until the server's log
 * list contains it. It then opens the driving-history screen, checks the rows built from the
 * server's answer, and checks the single drive that the day row opens. A second test checks that
 * an event-log request body carries the current position. The upload and the history loads finish
 * after the calls that start them, so the tests poll with short sleeps.
 */
package com.melvotor.activities.mymenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.EventLogRequest;
import com.melvotor.adapter.log.LogAdapter;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A drive the app uploaded shows in the driving history (total, its day and its month). */
@RunWith(RobolectricTestRunner.class)
public class DriveHistoryTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void uploadedDriveIsListed() throws Exception {
        AppController app = AppProcess.running();
        byte[] log = new byte[64];
        // a drive that ended at 2025-03-05 10:00 in Korea, stamped as MMCAdapter stamps it (epoch seconds)
        LogAdapter.getInstance().uploadOneSecondLog(log, log.length, "1741136400", true, 12500f, 600, "1");
        // Polls the server's list up to 100 times 50 ms, about 5 s, for the stamp; no looper is
        // drained here, so the upload must finish without the main thread's help.
        for (int i = 0; i < 100 && !uploadedLogs().contains("1741136400"); i++) {
            Thread.sleep(50);
        }

        ActySettingDriveHistory history = Robolectric.buildActivity(ActySettingDriveHistory.class, new Intent(app, ActySettingDriveHistory.class)).setup().get();
        // The history arrives from the server after setup, so the adapter is polled with the main
        // looper drained until it has rows.
        for (int i = 0; i < 100 && history.adapter.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, history.adapter.getCount());
        // A ListView creates its child rows only when measured and laid out, so this comes before
        // the children are counted and read.
        history.driveHistoryList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        history.driveHistoryList.layout(0, 0, 1080, 1920);
        assertEquals(3, history.driveHistoryList.getChildCount());
        assertEquals(View.VISIBLE, history.titleView.findViewById(com.pritabex.melvotor.R.id.tvRightText).getVisibility());
        // the total, the drive's month and its day, as the rows show them
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < history.driveHistoryList.getChildCount(); i++) {
            titles.add(((android.widget.TextView) history.driveHistoryList.getChildAt(i).findViewById(com.pritabex.melvotor.R.id.tvTitle)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("총 주행거리", "03.05", "03월"), titles);

        // the day opens its drive: started 09:50 and ended 10:00
        int day = titles.indexOf("03.05");
        // Clicking the day row replaces the adapter's rows with that day's drives, so the count is
        // polled until it becomes 1.
        history.driveHistoryList.performItemClick(history.driveHistoryList.getChildAt(day), day, day);
        for (int i = 0; i < 100 && history.adapter.getCount() != 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, history.adapter.getCount());
        // getView with no view to reuse builds the row fresh, so it can be read without laying the
        // list out again.
        View drive = history.adapter.getView(0, null, history.driveHistoryList);
        assertEquals("오전 09:50", ((android.widget.TextView) drive.findViewById(com.pritabex.melvotor.R.id.tvDrivingStartTime)).getText().toString());
        assertEquals("오전 10:00", ((android.widget.TextView) drive.findViewById(com.pritabex.melvotor.R.id.tvDrivingEndTime)).getText().toString());
    }

    /** An event log (as a started route or the app's entry sends it) carries the current position. */
    @Test
    public void eventLogCarriesThePosition() throws Exception {
        AppProcess.running();
        LocationInfo here = LocationManager2.getInstance().getCurrentLocation(0);
        String body = new EventLogRequest().makeParam();
        // The JSON body carries the coordinates as quoted strings, so the exact key-and-value text
        // is matched.
        assertTrue(body, body.contains("\"cur_x\":\"" + here.x + "\""));
        assertTrue(body, body.contains("\"cur_y\":\"" + here.y + "\""));
    }

    /** The driving logs the server has received (its log-download list). */
    private static String uploadedLogs() throws java.io.IOException {
        // Reads the whole response as UTF-8 and closes the stream; an IOException fails the test
        // that is polling.
        try (java.io.InputStream in = new java.net.URL(server.url() + "/sdteam/loglist.php").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
