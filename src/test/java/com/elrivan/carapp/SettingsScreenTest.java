/*
 * Drives the car app's settings under Robolectric through CarHead. Each test starts on the main
 * screen and opens the settings with strip action 1. Rows are clicked by title, and the top
 * screen's rows and template are read back. The first test walks three settings screens in turn:
 * in each round it changes the first setting to another choice, then leaves and re-enters to see
 * the choice kept. The second test puts a group-drive route into the DrivingRC singleton before
 * the settings open and removes it afterwards.
 */
package com.elrivan.carapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.car.app.OnDoneCallback;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Row;

import com.elrivan.carapp.screen.ConfigOptionsScreen;
import com.elrivan.carapp.screen.ConfigScreen;
import com.elrivan.carapp.screen.EnvironmentSettingsScreen;
import com.elrivan.carapp.screen.RouteSettingsScreen;
import com.elrivan.carapp.screen.SettingsScreenOtherRoute;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.GroupShortLink;
import com.melvotor.adapter.route.RouteCore;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * From the car's settings, each settings screen (주행 설정, 지도 설정, 볼륨 설정) takes another
 * choice for its first setting, shows it on its row, and keeps it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Static class rule, so one stub server serves both tests of the class; the group link below
     * points at it.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void eachSettingsScreenChangesAndKeepsAChoice() throws Exception {
        CarHead head = CarHead.startOnMainScreen(new Intent());
        head.clickStripAction(1);
        assertTrue(head.top() instanceof EnvironmentSettingsScreen);

        // Paired by index with types: screens[s][0] is the row title clicked on the settings
        // screen, and types[s] is the screen class that click must open.
        String[][] screens = {{"주행 설정", "경로선 색상"}, {"지도 설정", null}, {"볼륨 설정", null}};
        Class<?>[] types = {RouteSettingsScreen.class, ConfigOptionsScreen.class, ConfigScreen.class};
        for (int s = 0; s < screens.length; s++) {
            head.click(head.row(screens[s][0]).getOnClickDelegate());
            assertTrue(types[s].isInstance(head.top()));
            // The first row of the opened screen is the setting under test; its first text is the
            // choice currently shown.
            Row setting = head.allRows().get(0);
            String before = String.valueOf(setting.getTexts().get(0));

            head.click(setting.getOnClickDelegate());
            ItemList choices = CarHead.firstList((ListTemplate) head.template());
            // Takes the choice after the selected one, wrapping round: with 3 items and index 2
            // selected, (2 + 1) % 3 = 0, so the pick differs from the selected index whenever
            // there are at least 2 items.
            int other = (choices.getSelectedIndex() + 1) % choices.getItems().size();
            String picked = String.valueOf(((Row) choices.getItems().get(other)).getTitle());
            // Selects as the host would; the callback does nothing with the result.
            choices.getOnSelectedDelegate().sendSelected(other, new OnDoneCallback() { });
            // types[0] is RouteSettingsScreen.class and never null, so the condition never holds
            // and the looper runs for the whole bound of 5 while the screen returns and refreshes.
            head.idleUntil(() -> types[0] == null, 5);

            assertTrue(types[s].isInstance(head.top()));
            String after = String.valueOf(head.allRows().get(0).getTexts().get(0));
            assertNotEquals(before, after);
            assertEquals(picked, after);

            // Back to the settings, and in again: the choice is kept.
            head.top().finish();
            // Again a condition that is never true, used to let the pop finish before the row is
            // clicked again.
            head.idleUntil(() -> false, 5);
            head.click(head.row(screens[s][0]).getOnClickDelegate());
            assertEquals(picked, String.valueOf(head.allRows().get(0).getTexts().get(0)));
            head.top().finish();
            head.idleUntil(() -> false, 5);
        }
    }

    /**
     * During a group drive (a route with a group) the settings open with a 경로 section
     * whose 다른경로 lists the route options other than the route's own.
     */
    @Test
    public void groupDriveOffersTheOtherRoutes() throws Exception {
        CarHead head = CarHead.startOnMainScreen(new Intent());
        RouteCore drive = new RouteCore();
        drive.setOptiontype("recommendation");
        drive.setGroupDriveInfo(new GroupShortLink("G00001", server.url() + "/stub/group/G00001"));
        // The route is applied before the settings open, so the settings screen sees a group
        // drive.
        DrivingRC.getInstance().applyRouteCore(drive);
        try {
            head.clickStripAction(1);
            head.click(head.row("다른경로").getOnClickDelegate());
            assertTrue(head.top() instanceof SettingsScreenOtherRoute);
            assertEquals(Arrays.asList("가장 빠름", "무료도로", "큰길 위주", "고속도로 위주", "최단거리"),
                    CarHead.rowTitles(head.allRows()));
        } finally {
            // DrivingRC is a process-wide singleton; clearing it in finally keeps this route out
            // of later tests even when an assertion fails.
            DrivingRC.getInstance().clearRouteCore();
        }
    }
}
