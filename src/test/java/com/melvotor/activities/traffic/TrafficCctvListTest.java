package com.melvotor.activities.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H1: the traffic screen opens on the CCTV roads the server names, and a road opens the list of its CCTVs. */
@RunWith(RobolectricTestRunner.class)
public class TrafficCctvListTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void roadsAndTheirCctvsAreListed() throws Exception {
        Intent intent = new Intent(AppProcess.running(), TrafficInfoListActivity.class);
        TrafficInfoListActivity screen = Robolectric.buildActivity(TrafficInfoListActivity.class, intent).setup().get();
        waitFor(() -> screen.listAdapter.getGroupCount() > 0);

        assertEquals(10, screen.listAdapter.getGroupCount());
        assertEquals("중앙대로", screen.listAdapter.getGroup(0).getTitle());

        screen.listView.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent cctvs = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrafficCctvListActivity.class.getName(), cctvs.getComponent().getClassName());
        assertEquals("중앙대로", cctvs.getStringExtra("title"));
        assertEquals(3, ((java.util.List<?>) cctvs.getSerializableExtra("data")).size());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
