package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The settings hub lists its rows; the guidance row opens the guidance settings, the version row the version screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void guidanceAndVersionRowsOpenTheirScreens() throws Exception {
        // the app as it runs after its first start (data folders, service gate, first map data)
        UIActivity main = AppProcess.firstStartToMapScreen();
        ActyAirSettingMain hub = Robolectric.buildActivity(ActyAirSettingMain.class, new Intent(main, ActyAirSettingMain.class)).setup().get();
        TextView guidanceName = hub.binding.navigationGuideItem.getRoot().findViewById(R.id.tv_item_name);
        assertEquals("안내 설정", guidanceName.getText().toString());
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // the screens the first start opened
        }

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        hub.binding.navigationGuideItem.getRoot().performClick();

        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActyAirSettingGuidance.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ActyAirSettingGuidance.class, next).setup();

        // the version row shows the app's version and the map data's, with the version file's two lines read at start
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        hub.binding.otherVersionItem.getRoot().performClick();
        next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActySettingVersion.class.getName(), next.getComponent().getClassName());
        ActySettingVersion version = Robolectric.buildActivity(ActySettingVersion.class, next).setup().get();
        assertEquals("03.05.63", version.binding.appVersion2.getText().toString());
        assertEquals("26.12a", version.binding.mapVersion2.getText().toString());
        assertEquals("지도 데이터 26.12a", version.binding.simsafilData.getText().toString());
        assertEquals("26.12a.AIR", version.binding.dasiData.getText().toString());
    }
}
