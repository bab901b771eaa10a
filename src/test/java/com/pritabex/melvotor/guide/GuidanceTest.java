package com.pritabex.melvotor.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pritabex.melvotor.start.AppProcess.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvotor.activities.map.adapter.views.TWButtonsView;
import com.melvotor.activities.map.adapter.views.TWSimulationView;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.configs.ConfigKeys;
import com.melvotor.activities.route.TWRouteActivity;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.search.routearound.PoiSearchResponse;
import com.melvotor.adapter.search.routearound.vms.VmsAdapter;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Guidance: the app starts to the map screen as AppStartTest does; a route is searched
 * on the server the way the route screen (TWRouteActivity) searches it, and handed back to UIActivity
 * as the route screen's "start guide" / "simulate" hands it (result 207), which starts guidance on
 * the navigation thread (NaviThread); GPS fixes from Android's location service move the car along
 * it. The route screen itself is not opened: its layout
 * (tw_route_main_layout) has the buttons outside TWRouteView, whose findViewById needs them inside.
 */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    /** Where the routes searched here start (a GPS fix there first), 12 km south-west of the goal. */
    private static final int START_LON = (int) (128.5300 * 360000);
    private static final int START_LAT = (int) (35.8000 * 360000);

    /** The goal of the routes searched here. */
    private static final int GOAL_LON = (int) (128.6150 * 360000);
    private static final int GOAL_LAT = (int) (35.8850 * 360000);

    /** The map screen of the running test. */
    private UIActivity main;

    @After
    public void endDrive() {
        AppProcess.endDrive(main);
    }

    /**
     * The VMS signs cached per route follow the driving events: a change of route keeps only that
     * route's signs; once the adapter disconnects, the events leave its cache alone.
     */
    @Test
    public void vmsSignsFollowTheChosenRouteUntilDisconnected() {
        VmsAdapter vms = VmsAdapter.get();
        try {
            vms.addResData("R1", new PoiSearchResponse());
            vms.addResData("R2", new PoiSearchResponse());
            DrivingRC.getInstance().notifyRouteChanged("R2");
            assertFalse(vms.isExist("R1"));
            assertTrue(vms.isExist("R2"));
            vms.disconnRPObserver();
            vms.addResData("R1", new PoiSearchResponse());
            DrivingRC.getInstance().notifyRouteChanged("R2");
            assertTrue(vms.isExist("R1"));
        } finally {
            vms.connectRPObserver();
            vms.clear();
        }
    }

    /**
     * The route the route screen hands back is guided: the drive overlay shows the arrival time
     * (keyIsArrivalTime 1, the default). GPS fixes along the route (from Android's location service,
     * through the map matcher and the guidance engine) then drive the drive overlays, showing the
     * remaining time (keyIsArrivalTime 0): the turn view shows the goal with a falling distance, the
     * remaining distance and time fall, and fixes at the goal end guidance with the map screen's
     * arrival.
     */
    @Test
    public void positionsAlongTheRouteDriveTheOverlaysToArrival() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        RouteCore route = searchRoute();
        startGuidance(main, route, false);
        awaitStatus(AppState.GUIDE);
        assertTrue(DrivingRC.getInstance().hasRouteCore());
        assertEquals(route.getRid(), DrivingRC.getInstance().getRouteId());
        idle(2);
        assertTrue(main.findViewById(R.id.cl_bottom_view_route_info).isShown());
        TextView arrival = main.findViewById(R.id.tv_bottom_view_route_info_time_first);
        assertTrue(arrival.isShown());
        assertTrue("an arrival time h:mm", arrival.getText().toString().matches("\\d{1,2}:\\d{2}"));
        PreferenceManager2.getInstance().putInt("keyIsArrivalTime", 0); // the remaining time, not the arrival time

        String[] first = driveAlong(0.25);
        String[] later = driveAlong(0.75);
        assertTrue("turn distances " + first[0] + " then " + later[0], metres(later[0]) < metres(first[0]));
        assertTrue("remaining " + first[1] + " then " + later[1], metres(later[1]) < metres(first[1]));
        assertTrue("remaining minutes " + first[2] + " then " + later[2], Integer.parseInt(later[2]) < Integer.parseInt(first[2]));

        long beforeArrival = System.currentTimeMillis();
        driveAlong(1.0);
        assertTrue("guidance ends at the goal", !DrivingRC.getInstance().hasRouteCore());
        assertTrue(!main.findViewById(R.id.cl_turn_view).isShown());
        assertTrue(!main.findViewById(R.id.cl_bottom_view_route_info).isShown());
        // the arrival is reported (UIActivity.sendRouteLog keeps the route's id) and the map screen's
        // arrival (DrivingMessageHandler.routeArrival) asks for a store review, next in a week
        assertEquals(route.getRid(), ConfigCache.getInstance().get(328, ""));
        assertTrue(PreferenceManager2.getInstance().getLong("KeyInAppReviewShowDate", 0L) > beforeArrival + 6 * 24 * 3600 * 1000L);
    }

    /**
     * The route bar beside the map places the car by the share of the route driven (its vertical
     * bias: 1 at the start, 0 at the goal): a quarter of the way along, the car stands at the share
     * the remaining distance shown leaves, and it moves up as the car drives on.
     */
    @Test
    public void routeBarShowsTheShareOfTheRouteDriven() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        RouteCore route = searchRoute();
        startGuidance(main, route, false);
        awaitStatus(AppState.GUIDE);
        View bar = main.findViewById(R.id.cl_route_status_bar);
        View car = bar.findViewById(R.id.iv_route_status_bar_car_mark);
        double total = RouteCoreUtil2.getRouteDistance(DrivingRC.getInstance().getRouteCore());

        String[] first = driveAlong(0.25);
        awaitShown(bar);
        assertTrue("the route bar shows", bar.isShown());
        float firstDriven = 1 - ((ConstraintLayout.LayoutParams) car.getLayoutParams()).verticalBias;
        assertEquals("driven with " + first[1] + " of " + total + " m left", 1 - metres(first[1]) / total, firstDriven, 0.03);

        String[] later = driveAlong(0.6);
        idle(1);
        float laterDriven = 1 - ((ConstraintLayout.LayoutParams) car.getLayoutParams()).verticalBias;
        assertEquals("driven with " + later[1] + " of " + total + " m left", 1 - metres(later[1]) / total, laterDriven, 0.03);
        assertTrue("the car moves up the bar: " + firstDriven + " then " + laterDriven, laterDriven > firstDriven + 0.2);
    }

    /** Asking for a new route while guided (the drive overlay's reroute button) gets one from the server. */
    @Test
    public void rerouteWhileGuidedTakesTheServersNewRoute() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        RouteCore route = searchRoute();
        startGuidance(main, route, false);
        awaitStatus(AppState.GUIDE);
        main.findViewById(R.id.cl_bottom_view_left_btn).performClick();
        for (int i = 0; i < 15 && route.getRid().equals(DrivingRC.getInstance().getRouteId()); i++) {
            idle(1);
        }
        assertTrue(DrivingRC.getInstance().hasRouteCore());
        assertTrue("a new route from the server", !route.getRid().equals(DrivingRC.getInstance().getRouteId()));
        awaitStatus(AppState.GUIDE);
    }

    /**
     * Token expiry: the server answers every request "token expired" (result 900) from the start of
     * the drive on; once the app has read that answer (the main cards the map screen asks for as
     * guidance starts), the map screen shows its restart prompt with the server's message, and the
     * app sends no further request: the route screen's search fails without reaching the server.
     */
    @Test
    public void anExpiredTokenStopsRequestsAndShowsTheRestartPrompt() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        RouteCore route = searchRoute();
        assertEquals("{\"expired\": true, \"refused\": 0}", server.tokenExpiry("{\"expire\": true}"));
        try {
            startGuidance(main, route, false);
            awaitStatus(AppState.GUIDE);
            driveAlong(1.0);
            idle(3);
            assertTrue("guidance ends at the goal", !DrivingRC.getInstance().hasRouteCore());
            Dialog prompt = null;
            for (int i = 0; i < 15 && prompt == null; i++) {
                idle(1);
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    TextView contents = shown.findViewById(R.id.tvContents);
                    if (shown.isShowing() && contents != null && contents.getText().toString().equals("사용자 인증이 만료되었습니다.\n앱을 다시 실행해 주세요.")) {
                        prompt = shown;
                    }
                }
            }
            assertNotNull("the restart prompt shows the server's message", prompt);
            assertEquals("재시작", ((TextView) prompt.findViewById(R.id.tvPositiveBtn)).getText().toString());

            String refused = server.tokenExpiry("{}");
            String[] failed = new String[1];
            assertEquals(null, askForRoute(failed));
            assertNotNull("the search fails", failed[0]);
            idle(2);
            assertEquals(refused, server.tokenExpiry("{}"));
        } finally {
            // the next test's app starts afresh (its in-memory config without key 322), the token renewed
            ConfigCache.getInstance().put(ConfigKeys.CONFIG_KEY_322, false);
            server.tokenExpiry("{\"expire\": false}");
        }
    }

    /**
     * GPS fixes some 350 m off the route (the map matcher and the guidance engine find them off it)
     * start the automatic reroute: the server's new route starts where the car is, and is guided.
     */
    @Test
    public void leavingTheRouteAsksTheServerForANewOneFromThere() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        RouteCore route = searchRoute();
        startGuidance(main, route, false);
        awaitStatus(AppState.GUIDE);
        double lon = (START_LON + 0.3 * (GOAL_LON - START_LON)) / 360000.0;
        double lat = (START_LAT + 0.3 * (GOAL_LAT - START_LAT)) / 360000.0 + 0.005;
        driveTo(lon, lat);
        for (int i = 0; i < 15 && route.getRid().equals(DrivingRC.getInstance().getRouteId()); i++) {
            idle(1);
        }
        assertTrue("a new route from the server", !route.getRid().equals(DrivingRC.getInstance().getRouteId()));
        Point start = DrivingRC.getInstance().getRouteCore().getRtbl().pointList.get(0);
        assertEquals("it starts off the route, where the car is", lon * 360000, start.x, 40);
        assertEquals(lat * 360000, start.y, 40);
        awaitStatus(AppState.GUIDE);
        // halfway along the new route, the turn view shows the goal half its length away
        String[] shown = driveTo((lon + GOAL_LON / 360000.0) / 2, (lat + GOAL_LAT / 360000.0) / 2);
        assertEquals(RouteCoreUtil2.getRouteDistance(DrivingRC.getInstance().getRouteCore()) / 2.0, metres(shown[0]), 150);
    }

    /**
     * The route screen's "simulate" starts a simulated drive on the route (the simulation
     * controls show); its exit panel's "start guide" stops the simulation and guides the route.
     */
    @Test
    public void simulatedDriveStartsAndStopsIntoGuidance() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        RouteCore route = searchRoute();
        startGuidance(main, route, true);
        awaitStatus(AppState.SIMUL_DRIVE);
        assertTrue(DrivingRC.getInstance().hasRouteCore());
        View simulation = main.findViewById(R.id.cl_simulation_view);
        awaitShown(simulation);
        assertTrue("the simulation controls show", simulation.isShown());

        // the simulated car drives along the route by itself, here at the controls' top speed (8x)
        android.widget.SeekBar progress = simulation.findViewById(R.id.skb_simulation_view_progress);
        TextView turnDist = main.findViewById(R.id.tv_turn_view_dist);
        String turnBefore = turnDist.getText().toString();
        int progressBefore = progress.getProgress();
        for (int i = 0; i < 3; i++) {
            simulation.findViewById(R.id.view_simulation_view_speed).performClick();
            idle(1);
        }
        assertEquals(480, ConfigCache.getInstance().get(127, 60));
        for (int i = 0; i < 20 && progress.getProgress() <= progressBefore + 1; i++) {
            idle(1);
        }
        assertTrue("simulation progress " + progressBefore + " then " + progress.getProgress(), progress.getProgress() > progressBefore + 1);
        assertTrue("turn distances " + turnBefore + " then " + turnDist.getText(), metres(turnDist.getText().toString()) < metres(turnBefore));

        simulation.findViewById(R.id.view_simulation_view_exit).performClick();
        TWButtonsView exitButtons = simulation.findViewById(R.id.cl_simulation_view_exit_panel_bottom_buttons);
        exitButtons.getItemList().get(TWSimulationView.RouteOption.GO_ROUTE.ordinal()).getSecond().performClick();
        awaitStatus(AppState.GUIDE);
        assertTrue(!ConfigFlags.isConfigKey117());
        assertEquals(route.getRid(), DrivingRC.getInstance().getRouteId());
    }

    /** With no route, the map's safe-drive button starts the safe-drive mode and stops it again. */
    @Test
    public void safeDriveModeStartsAndStopsWithoutARoute() throws Exception {
        main = AppProcess.firstStartToMapScreen();
        awaitStatus(AppState.GUIDE);
        View safeDrive = main.findViewById(R.id.cl_main_safe_view);
        awaitShown(safeDrive);
        assertTrue(safeDrive.isShown());
        assertTrue(!DrivingRC.getInstance().hasRouteCore());
        assertTrue(!ConfigFlags.isConfigKey132());
        safeDrive.performClick();
        idle(1);
        assertTrue("safe-drive mode on", ConfigFlags.isConfigKey132());
        safeDrive.performClick();
        idle(1);
        assertTrue("safe-drive mode off", !ConfigFlags.isConfigKey132());
        assertEquals(AppState.GUIDE, NaviStatusManager.getInstance().getCurrentStatus());
    }

    /**
     * GPS fixes at the given share of the way from the start to the goal; then the turn view's
     * distance (with the goal's icon shown), the remaining distance and the remaining minutes shown.
     */
    private String[] driveAlong(double share) throws InterruptedException {
        return driveTo((START_LON + share * (GOAL_LON - START_LON)) / 360000.0, (START_LAT + share * (GOAL_LAT - START_LAT)) / 360000.0);
    }

    /** GPS fixes at the given place (degrees), then what {@link #driveAlong} reads. */
    private String[] driveTo(double lon, double lat) throws InterruptedException {
        AppProcess.gpsFixesAt(main, lon, lat);
        if (!DrivingRC.getInstance().hasRouteCore()) {
            return null;
        }
        View turn = main.findViewById(R.id.cl_turn_view);
        assertTrue("the turn view shows", turn.isShown());
        assertTrue(turn.findViewById(R.id.iv_turn_view_symbol).getBackground() != null);
        return new String[]{
                ((TextView) turn.findViewById(R.id.tv_turn_view_dist)).getText().toString(),
                ((TextView) main.findViewById(R.id.tv_bottom_view_route_info_dist)).getText().toString()
                        + ((TextView) main.findViewById(R.id.tv_bottom_view_route_info_dist_unit)).getText(),
                ((TextView) main.findViewById(R.id.tv_bottom_view_route_info_time_first)).getText().toString()};
    }

    /** "1.2km" or "850m" in metres. */
    private static double metres(String shown) {
        return shown.endsWith("km") ? Double.parseDouble(shown.replace("km", "")) * 1000 : Double.parseDouble(shown.replace("m", ""));
    }

    private static void awaitStatus(AppState status) throws InterruptedException {
        for (int i = 0; i < 10 && NaviStatusManager.getInstance().getCurrentStatus() != status; i++) {
            idle(1);
        }
        assertEquals(status, NaviStatusManager.getInstance().getCurrentStatus());
    }

    /**
     * The map screen's panels follow the guidance data (whether there is a route), which the
     * navigation thread refreshes after the status changes: up to 10 s for the view to show.
     */
    private static void awaitShown(View view) throws InterruptedException {
        for (int i = 0; i < 10 && !view.isShown(); i++) {
            idle(1);
        }
    }

    /**
     * The route screen's one-route search (TWRouteActivity.requestRouteWithOption), from here to the
     * goal, "here" being the start of the drive (a GPS fix there first: the map-matching stand-in
     * keeps the last fix for the JVM, which may be another test's goal).
     */
    private RouteCore searchRoute() throws Exception {
        String[] failed = new String[1];
        RouteCore found = askForRoute(failed);
        assertEquals(null, failed[0]);
        assertNotNull("the server answers a route", found);
        return found;
    }

    /** {@link #searchRoute}'s search: the route found, or null with the error in failed[0]. */
    private RouteCore askForRoute(final String[] failed) throws Exception {
        driveAlong(0);
        RPoint goal = new RPoint(PointType.GOAL);
        goal.setName("goal");
        goal.setLon(GOAL_LON);
        goal.setLat(GOAL_LAT);
        return AppProcess.askForRoute(goal, failed);
    }

    /**
     * What TWRouteActivity.setResultData hands back to the map screen (result 207), after a GPS fix
     * at the start: the search took seconds, and after 10 s with no fix the map matcher takes the
     * app's fallback position (here its default one, far off the route) instead.
     */
    private static void startGuidance(UIActivity main, RouteCore route, boolean simulation) throws Exception {
        AppProcess.gpsFixesAt(main, START_LON / 360000.0, START_LAT / 360000.0);
        Intent result = new Intent();
        result.putExtra(RouteConstants2.extraIsSimulation, simulation);
        if (simulation) {
            result.putExtra(RouteConstants2.extraRouteAvoidSchoolFlag, false);
            result.putParcelableArrayListExtra(RouteConstants2.extraRouteAvoidSchoolCoreArray, new ArrayList<RouteCore>());
            result.putExtra(RouteConstants2.extraRouteAvoidSchoolSelectedIdx, 0);
            result.putExtra(RouteConstants2.extraRouteAvoidSchoolCandidate, new HashMap<String, RouteCore>());
            result.putExtra(RouteConstants2.extraRouteSelectedIdx, 0);
            result.putParcelableArrayListExtra(RouteConstants2.extraRouteCoreArray, new ArrayList<RouteCore>(Arrays.asList(route)));
        }
        result.putExtra(RouteConstants2.extraRouteCore, (Parcelable) route);
        main.onActivityResult(0, 207, result);
        idle(1);
    }
}
