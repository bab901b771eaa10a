/*
 * Starts a session with a NAVIGATE geo intent and waits for the route preview's rows. It starts
 * guidance through the template's navigate action and ends it through the "안내 종료" strip action,
 * checking that the TestNavigationManager's started and ended counts each become 1. In between, it
 * checks the view mode while config 132 is set, and checks that a RouteData without a step builds
 * a loading template.
 */
package com.elrivan.carapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.car.app.model.Action;
import androidx.car.app.model.CarColor;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate;
import androidx.car.app.navigation.model.RoutingInfo;
import androidx.car.app.testing.navigation.TestNavigationManager;

import com.elrivan.carapp.model.CarAppState;
import com.elrivan.carapp.model.RouteData;
import com.elrivan.carapp.screen.BaseScreen;
import com.elrivan.carapp.screen.NavigationScreen;
import com.elrivan.carapp.screen.RoutePreviewScreen;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigKeys;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The route preview lists the server's route options; "안내시작" opens guidance
 * (NavigationScreen, the host told navigation started) and "안내 종료" ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePreviewScreenTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void previewStartsGuidanceWhichEndsOnEnd() throws Exception {
        // The launch intent itself decides the first screen, so start is used rather than
        // startOnMainScreen.
        CarHead head = CarHead.start(new Intent("androidx.car.app.action.NAVIGATE", Uri.parse("geo:35.8714,128.6014?q=Centre")));
        assertTrue(head.top() instanceof RoutePreviewScreen);
        head.awaitRows();
        assertFalse(head.rows().isEmpty());

        head.click(((RoutePreviewNavigationTemplate) head.template()).getNavigateAction().getOnClickDelegate());
        assertTrue(head.top() instanceof NavigationScreen);
        TestNavigationManager navigation = head.carContext.getCarService(TestNavigationManager.class);
        // A count of exactly 1 shows the host was told once that guidance started.
        assertEquals(1, navigation.getNavigationStartedCount());

        // during a log drive (config 132) the view mode the engine toggles goes to the car's map
        CarAppState state = ((BaseScreen) head.top()).getAppState();
        // The finally block puts the flag back to false even if the assertion fails, so later
        // tests sharing the cache start without it.
        ConfigCache.getInstance().put(ConfigKeys.CONFIG_KEY_132, true);
        try {
            // Arguments are evaluated left to right, so getStatus runs before getCurViewMode and
            // the check reads the map's mode after the toggle.
            assertEquals(state.getNavInterface().getStatus(), state.getMapAdapter().getCurViewMode());
            state.getNavInterface().getStatus(); // back to the stored mode
        } finally {
            ConfigCache.getInstance().put(ConfigKeys.CONFIG_KEY_132, false);
        }

        // before the first turn arrives (no step, not rerouting, not arrived) guidance shows its loading state
        NavigationTemplate shown = (NavigationTemplate) head.template();
        // Everything but the color is null or false; the strips are copied from the shown
        // template, and the panning listener does nothing.
        NavigationTemplate waiting = new RouteData(null, false, null, null, null, null, null, CarColor.BLUE, null)
                .buildNavigationTemplate(shown.getActionStrip().getActions(), shown.getMapActionStrip().getActions(), isPanning -> { });
        assertTrue(((RoutingInfo) waiting.getNavigationInfo()).isLoading());

        // The loop stops at the first action titled "안내 종료", and untitled actions are skipped. If
        // none matches, nothing is clicked and the checks below fail.
        for (Action action : ((NavigationTemplate) head.template()).getActionStrip().getActions()) {
            if (action.getTitle() != null && "안내 종료".equals(action.getTitle().toString())) {
                head.click(action.getOnClickDelegate());
                break;
            }
        }
        assertFalse(head.top() instanceof NavigationScreen);
        // The ended count of 1 confirms the host was told once that guidance stopped.
        assertEquals(1, navigation.getNavigationEndedCount());
    }
}
