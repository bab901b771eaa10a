/*
 * Drives ViewPositionActivity under Robolectric against a stub server. The activity is opened as a
 * request of type 301 for one named spot, and then the right-hand image in its detail area is
 * clicked. The test then checks that the activity finishes with result code 203 and hands back the
 * spot's name, road address and coordinates. The coordinates go in as DEST_POS_X and DEST_POS_Y
 * and are read back as DP_X and DP_Y, so the test also pins that change of keys between request
 * and result.
 */
package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melvotor.activities.AppStarted;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A spot shown on the map is picked as the destination and handed back with its name, addresses and coordinates. */
@RunWith(RobolectricTestRunner.class)
public class SpotOnMapTest {

    /**
     * As a class rule, the stub server is started once around the whole class, before the test
     * starts the app.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void spotIsPicked() throws Exception {
        AppController app = AppStarted.running();
        // The coordinates are put as int extras, so the activity must read them as ints for them
        // to reach the result unchanged.
        Intent intent = new Intent(app, ViewPositionActivity.class)
                .putExtra("request_type", 301).putExtra("INIT_POS", 1)
                .putExtra("DEST_POS_X", 350000).putExtra("DEST_POS_Y", 300000).putExtra("NAME", "Cafe Alpha")
                .putExtra("ADDRESS_ROAD", "1 Jungang-daero").putExtra("ADDRESS_JIBUN", "1 Jungang-dong");
        ViewPositionActivity spot = Robolectric.buildActivity(ViewPositionActivity.class, intent).setup().get();
        // Runs the work that setup posted to the main looper, so the detail area is in place
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();

        // findViewById on llDetailArea searches only that view's subtree, so the button taken is
        // the one in the detail area even if ivRightImage is used elsewhere in the layout.
        spot.findViewById(R.id.llDetailArea).findViewById(R.id.ivRightImage).performClick();
        // Runs what the click posted, so the result is set before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(spot.isFinishing());
        assertEquals(203, shadowOf(spot).getResultCode());
        Intent picked = shadowOf(spot).getResultIntent();
        assertEquals("Cafe Alpha", picked.getStringExtra("NAME"));
        assertEquals("1 Jungang-daero", picked.getStringExtra("ADDRESS_ROAD"));
        // The default of -1 makes a missing DP_X, or one put under another type, fail the check
        // instead of passing as zero.
        assertEquals(350000, picked.getIntExtra("DP_X", -1));
        assertEquals(300000, picked.getIntExtra("DP_Y", -1));
    }
}
