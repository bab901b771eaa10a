package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** F5: the hub's terms link fetches the terms from the server, lists them, and a term opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ClauseTermsTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void termsAreListedAndOpen() throws Exception {
        AppController app = AppProcess.running();
        // the data folders UIActivity registers at start (the hub counts the report drafts kept there)
        com.pritabex.melvotor.PathUtils.init(app);
        String dataPath = com.pritabex.melvotor.UIActivity.getAppRootPath(app);
        new java.io.File(dataPath + "inavidata").mkdirs();
        com.pritabex.melvotor.PathUtils.initDataPaths(com.pritabex.melvotor.UIActivity.getStorageRoot(app), dataPath);
        new ServiceGateRequester().requestNotice("", new Handler(Looper.getMainLooper()));
        for (int i = 0; i < 100 && ServiceGateCache.getInstance().data == null; i++) {
            Thread.sleep(50);
        }
        ActyAirSettingMain hub = Robolectric.buildActivity(ActyAirSettingMain.class, new Intent(app, ActyAirSettingMain.class)).setup().get();

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        hub.binding.tvAdditionalClause.performClick();
        for (int i = 0; i < 100 && shadowOf(hub).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent termsIntent = shadowOf(hub).getNextStartedActivity();
        assertNotNull(termsIntent);
        assertEquals(ActyAirSettingClause.class.getName(), termsIntent.getComponent().getClassName());

        ActyAirSettingClause terms = Robolectric.buildActivity(ActyAirSettingClause.class, termsIntent).setup().get();
        assertFalse(terms.isFinishing());
        TextView first = terms.getItemViews().get(0).findViewById(R.id.tv_item_name);
        assertEquals(SettingConstants.TERMS_AGREEMENT_A[0], first.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        terms.getItemViews().get(0).performClick();
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals(ActySettingWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("&env=Y"));

        // each of the six terms shown opens a page of its own
        java.util.Set<String> pages = new java.util.HashSet<>();
        for (int i = 0; i < SettingConstants.TERMS_AGREEMENT_A.length; i++) {
            TextView row = terms.getItemViews().get(i).findViewById(R.id.tv_item_name);
            assertEquals(SettingConstants.TERMS_AGREEMENT_A[i], row.getText().toString());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            terms.getItemViews().get(i).performClick();
            Intent opened = shadowOf(terms).getNextStartedActivity();
            assertNotNull(SettingConstants.TERMS_AGREEMENT_A[i], opened);
            pages.add(opened.getStringExtra("url"));
        }
        assertEquals(6, pages.size());
    }
}
