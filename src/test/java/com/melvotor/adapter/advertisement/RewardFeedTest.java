package com.melvotor.adapter.advertisement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melvotor.activities.aircash.ActyAirCash;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * G7: the reward ads. With the ad SDK set up as UIActivity does at start, the preloaded native ads
 * (and the Air Cash home's own slot) get no fill: nothing is kept and no main ad is ready.
 * (Opening the feed itself stops in FeedRemoteConfig: the feed unit id in AirAdSkpManager is a
 * placeholder, "YOUR_FEED_UNIT_ID", which the SDK reads as a number.)
 */
@RunWith(RobolectricTestRunner.class)
public class RewardFeedTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void noFillKeepsNothing() throws Exception {
        AppController app = AppProcess.running();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone the user taps
        // UIActivity.initAdvertising
        AirAdSkpManager.initSdk();
        AirAdSkpManager.preloadAds(false);

        ActyAirCash home = Robolectric.buildActivity(ActyAirCash.class,
                new Intent(app, ActyAirCash.class)).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AirAdSkpManager.getNativeAds().isEmpty());
        assertFalse(AirAdSkpManager.isMainAdReady());

    }
}
