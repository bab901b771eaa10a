package com.melvotor.activities.map.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.utils.Date;
import com.melvotor.utils.TimeUtil;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.start.AppProcess;
import com.tw.cydavan.remote.mapmatch.GPSInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

/**
 * The places driven to are listed on the recent-places screen; picking one (here for the
 * "set as start" request, and for a user point) hands it back to the caller; the edit screen
 * removes the selected ones.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentPlaceListPickRemoveTest {

    @Test
    public void recentPlaceIsListedPickedAndRemoved() throws Exception {
        AppController app = AppProcess.running();
        // a device has been up a while (the screens ignore taps within 500 ms of boot time 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the data folders UIActivity registers at start, and the recent places it loads
        PathUtils.init(app);
        String dataPath = UIActivity.getAppRootPath(app);
        new File(dataPath + "inavidata").mkdirs();
        PathUtils.initDataPaths(UIActivity.getStorageRoot(app), dataPath);
        RecentDestinations recent = RecentDestinations.getInstance();
        recent.load();
        // as a started route records its goal (RouteCoreUtil2.saveRecentPosition; the app's scaled coordinates)
        recent.addRecent("0102", 1001, 345600, 334568, 345610, 334578, "브루카페 동성로점",
                "대구 중구 동성로 10", "대구 중구 삼덕동 1-1", Calendar.getInstance());
        // the route's goal is dated by the GPS time, which is the clock's now before any fix
        recent.addRecent("0401", 1002, 346133, 335235, 346143, 335245, "한빛내과의원",
                "대구 중구 중앙대로 20", "대구 중구 동인동 2-2",
                TimeUtil.toCalendar(LocationManager2.getInstance().getMapMatchState()));
        assertTrue(recent.getByKey("한빛내과의원").getTime() <= System.currentTimeMillis());

        Intent pick = new Intent(app, ActyRecentPlace.class).putExtra("request_type", 313);
        ActyRecentPlace list = Robolectric.buildActivity(ActyRecentPlace.class, pick).setup().get();
        RecyclerView places = list.findViewById(R.id.rc_recent_place);
        layout(places);
        assertEquals(View.VISIBLE, places.getVisibility());
        View first = places.getChildAt(0);
        assertTrue(hasText(first, "한빛내과의원"));
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        assertEquals(230, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("한빛내과의원", picked.getStringExtra("NAME"));
        assertEquals(346143, picked.getIntExtra("RP_X", 0));
        // picked for a user point (301), the place's own name is handed back, not the screen's title
        ActyRecentPlace forPoint = Robolectric.buildActivity(ActyRecentPlace.class,
                new Intent(app, ActyRecentPlace.class).putExtra("request_type", 301)).setup().get();
        RecyclerView pointPlaces = forPoint.findViewById(R.id.rc_recent_place);
        layout(pointPlaces);
        pointPlaces.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(203, shadowOf(forPoint).getResultCode());
        assertEquals("한빛내과의원", shadowOf(forPoint).getResultIntent().getStringExtra("NAME"));

        ActivityController<ActyRecentPlaceEdit> editing = Robolectric.buildActivity(ActyRecentPlaceEdit.class).setup();
        ActyRecentPlaceEdit edit = editing.get();
        layout(edit.findViewById(R.id.rc_recent_place_edit));
        edit.findViewById(R.id.cl_recent_place_edit_all_click).performClick();
        edit.findViewById(R.id.cl_recent_place_edit_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvPositiveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, recent.getCount());
        assertTrue(edit.isFinishing());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A place taken over from the old recent list is dated now (no GPS fix yet), and a fix's
     * month (1 to 12) is the calendar's month, so the stamp keeps its place among the others.
     */
    @Test
    public void takenOverPlaceIsDatedNow() {
        assertEquals(System.currentTimeMillis(), Date.getDateNTime(null).getTimeInMillis(), 60_000);
        GPSInfo fix = new GPSInfo();
        fix.Date_mm = 3;
        fix.Date_dd = 31;
        fix.UTC_hh = 1;
        assertEquals(Calendar.MARCH, Date.getDateNTime(fix).get(Calendar.MONTH));
        assertEquals(31, Date.getDateNTime(fix).get(Calendar.DAY_OF_MONTH));
    }
}
