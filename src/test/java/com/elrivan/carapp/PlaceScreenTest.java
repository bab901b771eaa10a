package com.elrivan.carapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrivan.carapp.model.Poi;
import com.elrivan.carapp.screen.PlaceScreen;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.utils.GeoCoordinateConverter;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/**
 * Recent places show six to a page, with their markers on the map; "더보기" turns to the next page
 * with the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceScreenTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void recentPlacesPageThrough() throws Exception {
        CarHead head = CarHead.startOnMainScreen(new Intent());
        // Eight destinations driven to from the phone, around the city centre (map coordinates).
        RecentDestinations recent = RecentDestinations.getInstance();
        for (int i = 1; i <= 8; i++) {
            int[] point = GeoCoordinateConverter.degreesToCoordPair(128.6014 + i * 0.001, 35.8714 + i * 0.001);
            int x = point[0];
            int y = point[1];
            Calendar when = Calendar.getInstance();
            when.add(Calendar.MINUTE, i);
            recent.addRecent("0101", 0, x, y, x, y, recent.buildKey(x, y, "최근 장소 " + i), "", "", when);
        }

        head.click(head.row("최근 장소").getOnClickDelegate());
        assertTrue(head.top() instanceof PlaceScreen);
        assertEquals(6, head.rows().size());
        // the rows all fit on the head unit, so the place list itself puts their markers on the map
        List<Poi> markers = ((PlaceScreen) head.top()).getAppState().getMapAdapter().getPoiMarkers();
        assertTrue(CarHead.rowTitles(head.rows()).get(0).contains(markers.get(0).getPoiName()));

        head.clickStripAction(0);
        head.idleUntil(() -> head.top() instanceof PlaceScreen, 30);
        assertEquals(2, head.rows().size());
    }
}
