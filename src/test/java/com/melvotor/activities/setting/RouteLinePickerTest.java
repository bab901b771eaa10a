/*
 * Opens the route-line picker and clicks row 3, then checks that AppPrefs stores 3. A second
 * picker opened with the same intent must show only row 3's arrow selected.
 */
package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.melvotor.utils.AppPrefs;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.List;

/** The route-line colour picker saves the row chosen and shows it checked when opened again. */
@RunWith(RobolectricTestRunner.class)
public class RouteLinePickerTest {

    @Test
    public void chosenColourIsSavedAndShownAgain() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActyAirSettingRouteLine.class);
        ActyAirSettingRouteLine picker = Robolectric.buildActivity(ActyAirSettingRouteLine.class, intent).setup().get();

        // a device's clock has run for longer than the rows' 0.5 s click debounce
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        picker.getItemViews().get(3).performClick();

        // The stored value is the row's position, 3 for the fourth row.
        assertEquals(3, AppPrefs.getRouteLineColor());
        ActyAirSettingRouteLine again = Robolectric.buildActivity(ActyAirSettingRouteLine.class, intent).setup().get();
        List<View> rows = again.getItemViews();
        for (int i = 0; i < rows.size(); i++) {
            // Every row is checked, so any row other than 3 left selected fails with its index in
            // the message.
            assertEquals("row " + i, i == 3, rows.get(i).findViewById(R.id.iv_item_arrow).isSelected());
        }
    }
}
