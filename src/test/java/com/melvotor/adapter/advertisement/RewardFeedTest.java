package com.melvotor.adapter.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;

import com.melvotor.activities.aircash.ActyAirCash;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.skplanet.skpad.benefit.presentation.feed.FeedFullscreenActivity;
import com.skplanet.skpad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The reward ads. From the app's first start, where the server's service gate opens the
 * ad-benefit service and UIActivity sets up the ad SDK (initAdvertising), the preloaded native ads
 * (and the Air Cash home's own slot) get no fill: nothing is kept and no main ad is ready. The map
 * screen's cash tab opens the Air Cash home, whose reward button, shown as the gate allows, opens
 * the feed screen, which lists what the server serves for the feed unit (no ads: the error view).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardFeedTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void noFillKeepsNothing() throws Exception {
        // the first start: the server's service gate says the ad-benefit service is open, so
        // UIActivity keeps that and sets up the ad SDK (initAdvertising) with its preloads
        UIActivity main = AppProcess.firstStartToMapScreen();
        AppController app = AppController.getInstance();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone the user taps
        assertTrue(PreferenceManager2.getInstance().getBoolean("keySkpOpen", false));
        assertTrue(AirAdSkpManager.isInitialized());

        // signed in (what SocialMediaManager keeps after a login), the map screen's cash tab
        // opens the Air Cash home in full, not as a preview
        AppProcess.signedIn("agent-g7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.cl_main_bottom_air_cash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult cash = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ActyAirCash.class.getName(), cash.intent.getComponent().getClassName());
        assertFalse(cash.intent.getBooleanExtra("isPreview", true));
        ActyAirCash home = Robolectric.buildActivity(ActyAirCash.class, cash.intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the preloaded native ads (and the home's own slot) got no fill: nothing is kept
        assertTrue(AirAdSkpManager.getNativeAds().isEmpty());
        assertFalse(AirAdSkpManager.isMainAdReady());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_reward).getVisibility());

        // the reward button opens the feed of the feed unit (the server's unit 100001)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.cl_reward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent feed = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedFullscreenActivity.class.getName(), feed.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(FeedFullscreenActivity.class, feed).setup().get();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the feed's tabs are laid out, and the ad tab, which the server serves no ad for, shows
        // the app's error view in place of rows
        TabLayout tabs = page.findViewById(R.id.feedTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(app.getString(R.string.skpad_feed_tab_ad), tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.skpad_feed_tab_shopping), tabs.getTabAt(1).getText().toString());
        assertTrue(tabs.getWidth() > 0);
        ViewGroup adTab = (ViewGroup) ((ViewGroup) page.findViewById(R.id.feedViewPager)).getChildAt(0);
        RecyclerView rows = adTab.findViewById(R.id.feed_list_view);
        assertEquals(1, rows.getChildCount()); // no ad rows, only the privacy-policy banner
        assertTrue(rows.getChildAt(0) instanceof FeedPrivacyPolicyBanner);
        View error = adTab.findViewById(R.id.feed_error_view_frame);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getHeight() > 0);
        assertTrue(error.findViewById(R.id.iv_error_view) instanceof ImageView);
    }
}
