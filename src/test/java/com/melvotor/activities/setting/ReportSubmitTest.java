/*
 * Two Robolectric tests of the report screens, against a class-wide stub server; each first
 * creates the data folders and fills the service gate cache. The first walks a new report end to
 * end. The draft list's last tile starts the detail screen, a dialog sets the category and a text
 * is typed. The map screen then returns a point with result 240, and sending finishes the detail
 * with 230. The stopped reports screen, once restarted, lists one report. The second saves a draft
 * through ReportManager while the default zone is UTC and checks the tile's date and category;
 * waitFor does all polling.
 */
package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.adapter.report.ReportManager;
import com.melvotor.adapter.report.ReportType;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.ServiceGateRequester;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * A new report (category "기타", a text, a point picked on the report map) is sent to the
 * server, and the report screen then lists it in the user's reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSubmitTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void reportIsSentAndListed() throws Exception {
        AppController app = AppProcess.running();
        // the data folders UIActivity registers at start (report drafts are kept there)
        com.pritabex.melvotor.PathUtils.init(app);
        String dataPath = com.pritabex.melvotor.UIActivity.getAppRootPath(app);
        new java.io.File(dataPath + "inavidata").mkdirs();
        com.pritabex.melvotor.PathUtils.initDataPaths(com.pritabex.melvotor.UIActivity.getStorageRoot(app), dataPath);
        new ServiceGateRequester().requestNotice("", new Handler(Looper.getMainLooper()));
        waitFor(() -> ServiceGateCache.getInstance().data != null);
        // The controller is kept so this screen can be paused, stopped and later restarted like a
        // screen the detail covered.
        ActivityController<ActyAirSettingReport> reportsScreen = Robolectric.buildActivity(ActyAirSettingReport.class, new Intent(app, ActyAirSettingReport.class)).setup();
        ActyAirSettingReport reports = reportsScreen.get();

        RecyclerView drafts = reports.findViewById(R.id.rc_save_report);
        RecyclerView.Adapter tiles = drafts.getAdapter();
        // The tile used to start a new report is read from the last position of the draft list.
        RecyclerView.ViewHolder newTile = tiles.createViewHolder(drafts, tiles.getItemViewType(tiles.getItemCount() - 1));
        tiles.bindViewHolder(newTile, tiles.getItemCount() - 1);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        newTile.itemView.performClick();
        Intent newReport = shadowOf(reports).getNextStartedActivity();
        reportsScreen.pause().stop(); // the detail screen covers it
        assertEquals(ReportType.NEW_REPORT.getValue(), newReport.getIntExtra("report_type", -1));
        ActyAirSettingReportDetail detail = Robolectric.buildActivity(ActyAirSettingReportDetail.class, newReport).setup().get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        detail.findViewById(R.id.cl_report_cate).performClick();
        // Idling the main looper lets the category sheet show before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView choices = sheet.findViewById(R.id.rv_component_item);
        // Position 3 of the sheet's list is the choice whose text the detail screen shows, as
        // asserted below.
        RecyclerView.ViewHolder etc = choices.getAdapter().createViewHolder(choices, choices.getAdapter().getItemViewType(3));
        choices.getAdapter().bindViewHolder(etc, 3);
        etc.itemView.performClick();
        assertEquals("기타", ((TextView) detail.findViewById(R.id.tv_report_cate)).getText().toString());
        ((EditText) detail.findViewById(R.id.et_report_detail_content)).setText("신호등 고장");

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        detail.findViewById(R.id.cl_mapview_bg).performClick();
        ShadowActivity.IntentForResult mapIntent = shadowOf(detail).getNextStartedActivityForResult();
        ActyAirSettingReportMap map = Robolectric.buildActivity(ActyAirSettingReportMap.class, mapIntent.intent).setup().get();
        TextView address = map.findViewById(R.id.tv_address);
        // Waits until the map screen has an address: text that is neither empty nor the no-address
        // text.
        waitFor(() -> address.getText().length() > 0 && !"주소정보 없음".contentEquals(address.getText()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        map.findViewById(R.id.cl_check).performClick();
        assertEquals(240, shadowOf(map).getResultCode());
        // The map's result is delivered to the detail screen by hand; the point it carries is
        // checked for next through the send button being enabled.
        shadowOf(detail).receiveResult(mapIntent.intent, 240, shadowOf(map).getResultIntent());

        assertTrue(detail.findViewById(R.id.cl_report_act).isEnabled());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        detail.findViewById(R.id.cl_report_act).performClick();
        // Sending goes through the server, so the test polls until the detail screen finishes
        // itself.
        waitFor(detail::isFinishing);
        assertEquals(230, shadowOf(detail).getResultCode());

        // The reports screen gets result 230 for the new-report request and is then restarted and
        // resumed, the path on which it lists the sent report.
        shadowOf(reports).receiveResult(newReport, 230, null);
        reportsScreen.restart().resume();
        RecyclerView history = reports.findViewById(R.id.rc_history_report);
        waitFor(() -> history.getAdapter().getItemCount() > 0);
        assertEquals(1, history.getAdapter().getItemCount());
    }

    /**
     * A report saved for later (as the map's quick-report menu saves it, GuideLayer.saveReport) is
     * dated in Korean time on the report screen's draft tile, and saving it leaves the process's
     * default time zone alone.
     */
    @Test
    public void savedReportIsDatedInKoreanTimeWithoutChangingTheDefaultZone() throws Exception {
        TimeZone before = TimeZone.getDefault();
        // With the default at UTC, Korean time is nine hours apart, so a date formatted in the
        // default zone would not match; a timestamp of 0 is "1970.01.01 00:00" in UTC but
        // "1970.01.01 09:00" in Seoul.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            AppController app = AppProcess.running();
            com.pritabex.melvotor.PathUtils.init(app);
            String dataPath = com.pritabex.melvotor.UIActivity.getAppRootPath(app);
            new java.io.File(dataPath + "inavidata").mkdirs();
            com.pritabex.melvotor.PathUtils.initDataPaths(com.pritabex.melvotor.UIActivity.getStorageRoot(app), dataPath);
            new ServiceGateRequester().requestNotice("", new Handler(Looper.getMainLooper()));
            waitFor(() -> ServiceGateCache.getInstance().data != null);
            ReportManager.obtainInstance().saveReport("대구광역시", "중구", "동인동", "공평로 88", ReportType.ROAD);
            // Saving must not have changed the process-wide default zone.
            assertEquals("UTC", TimeZone.getDefault().getID());

            ActyAirSettingReport reports = Robolectric.buildActivity(ActyAirSettingReport.class, new Intent(app, ActyAirSettingReport.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView drafts = reports.findViewById(R.id.rc_save_report);
            RecyclerView.Adapter tiles = drafts.getAdapter();
            // With one saved draft the adapter holds two tiles, and position 1 is the draft's.
            assertEquals(2, tiles.getItemCount());
            RecyclerView.ViewHolder saved = tiles.createViewHolder(drafts, tiles.getItemViewType(1));
            tiles.bindViewHolder(saved, 1);
            // The stored timestamp is read back, so the expected text is formatted from the same
            // value the tile shows.
            long timeStamp = ReportManager.obtainInstance().pruneExpiredReports().get(0).getTimeStamp();
            SimpleDateFormat seoul = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            seoul.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
            assertEquals(seoul.format(timeStamp), ((TextView) saved.itemView.findViewById(R.id.tv_date)).getText().toString());
            assertEquals("도로 문제", ((TextView) saved.itemView.findViewById(R.id.tv_cate)).getText().toString());
        } finally {
            // Restores the zone even when an assertion fails, so later tests in the same JVM do
            // not run under UTC.
            TimeZone.setDefault(before);
        }
    }

    /**
     * Checks the condition up to 100 times, 50 ms apart, idling the main looper in between, about
     * 5 s in all; the final assertTrue evaluates it once more, so a timeout fails the test here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
