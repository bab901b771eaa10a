package com.melvotor.activities.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficinfo.data.RoadEventObj;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The traffic screen (opened by the main layer's CCTV card, TWMainLayerAdapter, with no extras) opens on the
 * CCTV roads the server names, and a road opens the list of its CCTVs; its traffic tab lists the server's road
 * events and regions down to a district's roads, and a road marked favourite on its map page is listed again
 * under Favourites when the screen is reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficCctvListTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void roadsAndTheirCctvsAreListed() throws Exception {
        TrafficInfoListActivity screen = open(AppProcess.running());

        assertEquals(10, screen.listAdapter.getGroupCount());
        assertEquals("중앙대로", screen.listAdapter.getGroup(0).getTitle());

        screen.listView.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent cctvs = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrafficCctvListActivity.class.getName(), cctvs.getComponent().getClassName());
        assertEquals("중앙대로", cctvs.getStringExtra("title"));
        assertEquals(3, ((java.util.List<?>) cctvs.getSerializableExtra("data")).size());

        // the road's CCTV list opens and shows its first CCTV as a row laid out on screen, by name
        TrafficCctvListActivity list = Robolectric.buildActivity(TrafficCctvListActivity.class, cctvs).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.cctvList.getChildCount() > 0);
        CctvDetailObj first = (CctvDetailObj) ((java.util.List<?>) cctvs.getSerializableExtra("data")).get(0);
        assertEquals(first.getCctvName(), ((TextView) list.cctvList.getChildAt(0).findViewById(R.id.tvCctvName)).getText().toString());
        // and the time the server gives its image ("yyyyMMddHHmmss"), read as 오전/오후 hh:mm
        String time = ((TextView) list.cctvList.getChildAt(0).findViewById(R.id.tvCctvTime)).getText().toString();
        assertTrue(time, time.matches("(오전|오후) \\d\\d:\\d\\d"));
    }

    @Test
    public void trafficTabListsEventsAndRoadsAndKeepsAFavouriteRoad() throws Exception {
        Context app = AppProcess.running();
        TrafficInfoListActivity screen = open(app);
        screen.trafficInfoTab.performClick();
        waitFor(() -> "MAP_ROOT".equals(screen.listAdapter.getGroupKey()));
        // the events row counts the server's 21 road events; the provinces follow it
        assertEquals("사고/행사", screen.listAdapter.getGroup(0).getTitle());
        assertEquals(21, ((RoadEventObj) screen.listAdapter.getGroup(0)).getAccidentCount());
        assertEquals("대구광역시", screen.listAdapter.getGroup(1).getTitle());

        // province -> its districts -> the district's roads
        screen.listView.performItemClick(null, 1, 1);
        waitFor(() -> screen.listAdapter.getChildrenCount(1) > 0);
        assertEquals("중구", screen.listAdapter.getChild(1, 0).getTitle());
        screen.listView.performItemClick(null, 2, 0);
        waitFor(() -> "2711".equals(screen.listAdapter.getGroupKey()));
        assertEquals("중앙대로", screen.listAdapter.getGroup(0).getTitle());

        // the road's map page marks it favourite
        screen.listView.performItemClick(null, 0, 0);
        Intent mapPage = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrafficInfoMapActivity.class.getName(), mapPage.getComponent().getClassName());
        TrafficInfoMapActivity map = Robolectric.buildActivity(TrafficInfoMapActivity.class, mapPage).setup().get();
        map.favoriteButton.performClick();
        assertTrue(map.favoriteButton.isSelected());

        // reopened, the traffic tab's Favourites lists the events row and the road
        TrafficInfoListActivity reopened = open(app);
        reopened.trafficInfoTab.performClick();
        waitFor(() -> "MAP_ROOT".equals(reopened.listAdapter.getGroupKey()));
        reopened.radioFavorite.performClick();
        waitFor(() -> "FAVORITE_TRAFFIC_INFO".equals(reopened.listAdapter.getGroupKey()));
        assertEquals(2, reopened.listAdapter.getGroupCount());
        assertEquals("중앙대로", reopened.listAdapter.getGroup(1).getTitle());

        // the events row's "all" entry lists every event, and an event opens its map page
        reopened.listView.performItemClick(null, 0, 0);
        reopened.listView.performItemClick(null, 1, 0);
        assertEquals("RoadEvent00", reopened.listAdapter.getGroupKey());
        assertEquals(21, reopened.listAdapter.getGroupCount());
        assertEquals("중앙대로 내당동 구간 차로 통제", reopened.listAdapter.getGroup(0).getTitle());

        reopened.listView.performItemClick(null, 0, 0);
        Intent eventPage = shadowOf(reopened).getNextStartedActivity();
        assertEquals(RoadEventMapActivity.class.getName(), eventPage.getComponent().getClassName());
        assertEquals("중앙대로 내당동 구간 차로 통제", ((RoadEventObj) eventPage.getParcelableExtra("data")).getComment());
    }

    /** Opens the screen as the main layer's CCTV card does and waits for the CCTV roads it starts on. */
    private static TrafficInfoListActivity open(Context app) throws InterruptedException {
        Intent intent = new Intent(app, TrafficInfoListActivity.class);
        TrafficInfoListActivity screen = Robolectric.buildActivity(TrafficInfoListActivity.class, intent).setup().get();
        waitFor(() -> "CCTV_ROOT".equals(screen.listAdapter.getGroupKey()));
        return screen;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
