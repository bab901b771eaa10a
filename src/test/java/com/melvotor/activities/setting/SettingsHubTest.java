package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** F1: the settings hub lists its rows and the guidance row opens the guidance settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void guidanceRowOpensGuidanceSettings() throws Exception {
        AppController app = AppProcess.running();
        // the data folders UIActivity registers at start (the hub counts the report drafts kept there)
        com.pritabex.melvotor.PathUtils.init(app);
        String dataPath = com.pritabex.melvotor.UIActivity.getAppRootPath(app);
        new java.io.File(dataPath + "inavidata").mkdirs();
        com.pritabex.melvotor.PathUtils.initDataPaths(com.pritabex.melvotor.UIActivity.getStorageRoot(app), dataPath);
        // the service gate UIActivity asks for at start, which the hub's notice and report rows read
        new ServiceGateRequester().requestNotice("", new Handler(Looper.getMainLooper()));
        for (int i = 0; i < 100 && ServiceGateCache.getInstance().data == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(ServiceGateCache.getInstance().data);

        ActyAirSettingMain hub = Robolectric.buildActivity(ActyAirSettingMain.class, new Intent(app, ActyAirSettingMain.class)).setup().get();
        TextView guidanceName = hub.binding.navigationGuideItem.getRoot().findViewById(R.id.tv_item_name);
        assertEquals("안내 설정", guidanceName.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        hub.binding.navigationGuideItem.getRoot().performClick();

        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActyAirSettingGuidance.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ActyAirSettingGuidance.class, next).setup();
    }
}
