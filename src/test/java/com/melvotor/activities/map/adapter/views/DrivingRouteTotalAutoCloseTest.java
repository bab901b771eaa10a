/*
 * Runs a drive against a stub server and checks the whole-route screen it opens. The map screen is
 * started fresh, and startDrive gets a GPS fix, asks the server for a route to a fixed goal and
 * hands that route in as a 207 result. The test then taps the driving menu's whole-route button,
 * picks out the activity it started and runs that screen on its own. After each test the @After
 * hook ends the drive through AppProcess.
 */
package com.melvotor.activities.map.adapter.views;

import static com.pritabex.melvotor.start.AppProcess.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.core.NaviStatusManager;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * During a drive (started as GuidanceTest starts one: a route from the server handed to the
 * map screen, result 207), the driving menu's whole-route button opens the whole-route screen,
 * which shows the drive's route and closes itself after seven seconds without a touch.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingRouteTotalAutoCloseTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static final double START_LON = 128.5300;
    private static final double START_LAT = 35.8000;
    private static final double GOAL_LON = 128.6150;
    private static final double GOAL_LAT = 35.8850;

    private UIActivity main;

    @After
    public void endDrive() {
        AppProcess.endDrive(main);
    }

    @Test
    public void wholeRouteButtonOfTheDriveOpensTheScreenThatClosesItselfAfterSevenSeconds() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        startDrive();

        main.findViewById(R.id.view_bottom_view_right_btn).performClick();
        idle(1);
        View wholeRoute = main.findViewById(R.id.cl_bottom_view_1tap_line2_zoomtofit);
        assertTrue("the driving menu shows the whole-route button", wholeRoute.isShown());
        assertTrue("the whole-route button has a size to tap", wholeRoute.getWidth() > 0 && wholeRoute.getHeight() > 0);
        TextView word = wholeRoute.findViewById(R.id.tv_bottom_item_text_line2_zoomtofit);
        assertEquals("전체경로", word.getText().toString());
        assertTrue("the word is laid out on screen", word.isShown() && word.getWidth() > 0 && word.getHeight() > 0);
        wholeRoute.performClick();
        idle(1);

        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // Other activities may also be started for result, so entries are skipped until the
        // whole-route screen's appears; null means it never was.
        while (opened != null && !TWDrivingRouteTotalActivity.class.getName().equals(opened.intent.getComponent().getClassName())) {
            opened = shadowOf(main).getNextStartedActivityForResult();
        }
        assertNotNull("the whole-route screen opens", opened);
        assertEquals(102, opened.requestCode);
        // The default passed is true, so a false result shows the extra was set to false.
        assertFalse(opened.intent.getBooleanExtra("logDrive", true));

        TWDrivingRouteTotalActivity screen = Robolectric.buildActivity(TWDrivingRouteTotalActivity.class, opened.intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_bottom_sheet_top_title);
        assertTrue(title.isShown());
        assertEquals("Dongdaegu", title.getText().toString());
        // the sheet's top: the drive's remaining time and distance (some 12 km to the goal)
        String time = ((TextView) screen.findViewById(R.id.tv_bottom_sheet_top_time)).getText().toString();
        // The hour part is optional: both 25분 and 1시간5분 match.
        assertTrue(time, time.matches("(\\d+시간)?\\d+분"));
        String km = ((TextView) screen.findViewById(R.id.tv_bottom_sheet_top_km)).getText().toString();
        assertTrue(km, km.matches("\\d+(\\.\\d)?km"));
        // Start and goal differ by 0.085° in both latitude and longitude, about 9.4 km north and
        // 7.7 km east, or some 12 km in a straight line.
        assertEquals(12, Double.parseDouble(km.replace("km", "")), 1.5);

        // Six seconds is short of the seven-second close and eight is past it, so the check
        // doesn't depend on the exact tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    /**
     * A GPS fix at the start, the route screen's one-route search from there to the goal on the
     * server, and the route handed to the map screen as the route screen's "start guide" hands it.
     */
    private void startDrive() throws Exception {
        AppProcess.gpsFixesAt(main, START_LON, START_LAT);
        RPoint goal = new RPoint(PointType.GOAL);
        goal.setName("Dongdaegu");
        // Degrees are scaled by 360000 and truncated to int: 128.6150 becomes about 46,301,400 and
        // 35.8850 about 12,918,600.
        goal.setLon((int) (GOAL_LON * 360000));
        goal.setLat((int) (GOAL_LAT * 360000));
        // One-element slot that askForRoute writes a failure message into; null means the search
        // didn't fail.
        final String[] failed = new String[1];
        RouteCore found = AppProcess.askForRoute(goal, failed);
        assertEquals(null, failed[0]);
        assertNotNull("the server answers a route", found);

        Intent result = new Intent().putExtra(RouteConstants2.extraIsSimulation, false)
                .putExtra(RouteConstants2.extraRouteCore, (Parcelable) found);
        // Result 207 with the route core is the hand-over the route screen's start guide uses, and
        // extraIsSimulation false asks for real guidance rather than a simulation.
        main.onActivityResult(0, 207, result);
        // Guidance starts after the result is handled, so the status is polled for up to ten
        // rounds before asserting GUIDE.
        for (int i = 0; i < 10 && NaviStatusManager.getInstance().getCurrentStatus() != AppState.GUIDE; i++) {
            idle(1);
        }
        assertEquals(AppState.GUIDE, NaviStatusManager.getInstance().getCurrentStatus());
        assertTrue(DrivingRC.getInstance().hasRouteCore());
        idle(2);
    }
}
