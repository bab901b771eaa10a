/*
 * Opens a saved place's detail screen with the extras My places passes and checks its name and
 * address text. It then taps share and checks that the chooser it starts wraps a send intent whose
 * text begins with the name, a line separator and a link. The service-gate notice is requested
 * first and awaited in its cache.
 */
package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A saved place's detail shows its name and address, and sharing hands a text with its link to the share chooser. */
@RunWith(RobolectricTestRunner.class)
public class PlaceDetailShareTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void placeIsShownAndShared() throws Exception {
        AppController app = AppProcess.running();
        // Requests the notice with an empty argument and a main-looper handler. The loop below
        // only sleeps and never runs the main looper while it waits for the cache field to be set.
        new ServiceGateRequester().requestNotice("", new Handler(Looper.getMainLooper()));
        // Waits at most 100 sleeps of 50 ms, about five seconds; if data is still null the test
        // goes on anyway.
        for (int i = 0; i < 100 && ServiceGateCache.getInstance().data == null; i++) {
            Thread.sleep(50);
        }
        // as My places opens it for a saved place
        Intent intent = new Intent(app, ActyUserPointDetail.class)
                .putExtra("request_type", -1).putExtra("mnID", 2).putExtra("poiID", 0)
                .putExtra("rpx", 350000).putExtra("rpy", 300000).putExtra("dpx", 350000).putExtra("dpy", 300000)
                .putExtra("name", "Cafe Alpha").putExtra("oldAddr", "1 Jungang-dong").putExtra("newAddr", "1 Jungang-daero");
        ActyUserPointDetail detail = Robolectric.buildActivity(ActyUserPointDetail.class, intent).setup().get();

        assertEquals("Cafe Alpha", ((TextView) detail.findViewById(R.id.tv_user_point_name)).getText().toString());
        // Only "1 Jungang" is checked, which both the old and the new address contain, so the
        // check holds whichever of the two the screen shows.
        assertTrue(((TextView) detail.findViewById(R.id.tv_user_point_addr)).getText().toString().contains("1 Jungang"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        detail.findViewById(R.id.cl_user_point_detail_share).performClick();
        // Polls the same way but idles the main looper each time, so a chooser start that was
        // posted gets to run.
        for (int i = 0; i < 100 && shadowOf(detail).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must begin with "Cafe Alpha", then the platform line separator, then "http"; on
        // failure the whole text is the assertion message.
        assertTrue(text, text.startsWith("Cafe Alpha" + System.getProperty("line.separator") + "http"));
    }
}
