package com.elrivan.carapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;

import androidx.car.app.ScreenManager;
import androidx.car.app.model.Distance;
import androidx.car.app.model.DistanceSpan;
import androidx.car.app.model.DurationSpan;
import androidx.car.app.model.MessageTemplate;
import androidx.car.app.model.Row;

import com.elrivan.carapp.screen.MainScreen;
import com.elrivan.carapp.screen.MessageScreen;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.utils.GeoCoordinateConverter;
import com.pritabex.melvotor.server.StubServerRule;
import com.tw.cynebex.NUserPoint;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The host starts AirCarAppService's session; its start chain (AirAutoInit) runs against the
 * server, the first-run volume notice is confirmed, and MainScreen lists recent places, my places,
 * nearby search and free drive (no home/office saved). With home and office saved, each row shows
 * its own route's time and distance, and keeps it when the routes are looked at again.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void firstScreenListsTheStartRows() throws Exception {
        CarHead head = CarHead.start(new Intent());

        assertTrue(head.top() instanceof MessageScreen);
        MessageTemplate notice = (MessageTemplate) head.template();
        assertTrue(String.valueOf(notice.getMessage()).contains("음악 볼륨 자동 조절"));
        head.click(notice.getActions().get(0).getOnClickDelegate());

        assertTrue(head.top() instanceof MainScreen);
        assertEquals(Arrays.asList("최근 장소", "내 장소", "주변검색", "안전운전 시작"), CarHead.rowTitles(head.rows()));
    }

    @Test
    public void homeAndOfficeKeepTheirOwnRoutesOnTheNextRefresh() throws Exception {
        CarHead head = CarHead.startOnMainScreen(new Intent());
        // home and office saved on the phone, at different distances from the car
        UserPointManager points = UserPointManager.getInstance();
        points.getNativeUserpoint().nativeSetHomepoint(savedPlace("집", 128.6114, 35.8814));
        points.getNativeUserpoint().nativeSetFavoritepoint(savedPlace("회사", 128.6514, 35.9214));
        points.reload(UserPointManager.TYPE_ALL);
        try {
            MainScreen main = (MainScreen) head.top();
            main.refreshLocation();
            head.idleUntil(() -> routeText(head, "집") != null && routeText(head, "회사") != null);
            String home = routeText(head, "집");
            String office = routeText(head, "회사");
            assertNotEquals(home, office);

            // the driver opens the recent places and comes back: the routes are looked at again
            head.click(head.row("최근 장소").getOnClickDelegate());
            head.carContext.getCarService(ScreenManager.class).pop();
            head.idleUntil(() -> false, 20);

            assertEquals(home, routeText(head, "집"));
            assertEquals(office, routeText(head, "회사"));
        } finally {
            // the saved-place store lives as long as the process: the other test starts with none
            points.getNativeUserpoint().nativeDeleteHomepoint();
            points.getNativeUserpoint().nativeDeleteFavoritepoint();
            points.reload(UserPointManager.TYPE_ALL);
        }
    }

    private static NUserPoint savedPlace(String name, double longitude, double latitude) {
        int[] point = GeoCoordinateConverter.degreesToCoordPair(longitude, latitude);
        NUserPoint place = new NUserPoint();
        place.m_nName = name;
        place.m_nDpX = point[0];
        place.m_nDpY = point[1];
        place.m_nRpX = point[0];
        place.m_nRpY = point[1];
        return place;
    }

    /** The second line of the place's row: its route's time and distance (null without one). */
    private static String routeText(CarHead head, String title) {
        for (Row row : head.rows()) {
            if (!title.equals(String.valueOf(row.getTitle()))) continue;
            if (row.getTexts().isEmpty()) return null;
            Spanned text = (Spanned) row.getTexts().get(0).toCharSequence();
            DurationSpan time = text.getSpans(0, text.length(), DurationSpan.class)[0];
            Distance distance = text.getSpans(0, text.length(), DistanceSpan.class)[0].getDistance();
            return time.getDurationSeconds() + " s, " + distance.getDisplayDistance() + " " + distance.getDisplayUnit();
        }
        return null;
    }
}
