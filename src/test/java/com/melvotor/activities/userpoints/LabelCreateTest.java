/*
 * Robolectric tests of the label screens against the stub server. A new label is named, given the
 * third colour and saved, then looked up by name in the shared point manager. Three labels and two
 * places are also written straight into the store, and the set-label screen opened on both places
 * must keep each place's own list when Done is tapped unchanged. A third test makes the server
 * report an expired token for one save and checks that a second tap then succeeds.
 */
package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melvotor.adapter.userpoints.UserPointManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.tw.cynebex.NUserLabel;
import com.tw.cynebex.NUserPoint;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A new label, named and coloured on the label screen, is made on the server and kept in the store. */
@RunWith(RobolectricTestRunner.class)
public class LabelCreateTest {

    /**
     * All three tests share this one server, so a switch changed through it stays changed until it
     * is set back.
     */
    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void newLabelIsSaved() throws Exception {
        Intent intent = new Intent(AppProcess.running(), LabelCreateNEditActivity.class).putExtra("create_edit_flag", 1);
        LabelCreateNEditActivity screen = Robolectric.buildActivity(LabelCreateNEditActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.etLabelName)).setText("Weekend");
        // Tapping the third colour image is what the colour id 3 asserted below comes from.
        screen.findViewById(R.id.ivLabelImage3).performClick();
        screen.findViewById(R.id.tvRightText).performClick();
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all, and runs the main
        // looper after each sleep so results posted back by the save are handled. The loop stops
        // as soon as the screen is finishing.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
        NUserLabel label = UserPointManager.getInstance().findLabelByName("Weekend");
        assertNotNull(label);
        assertEquals(3, label.getColorId());
    }

    /** Done with the preselected labels untouched leaves each of two places with its own labels. */
    @Test
    public void doneWithoutChangeKeepsEachPlacesLabels() throws Exception {
        AppProcess.running();
        // The databuilder store writes labels and points directly. The adapter-side
        // UserPointManager, used for the lookups, is reloaded after writes before it is queried.
        com.melvotor.databuilder.userpoints.UserPointManager store = new com.melvotor.databuilder.userpoints.UserPointManager();
        // Deleting the native file first leaves only what this test writes, whatever earlier tests
        // put in the shared manager.
        UserPointManager.getInstance().getNativeUserpoint().nativeDeleteFile();
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) {
            NUserLabel label = new NUserLabel();
            label.setLabelName("Tag" + i);
            label.setColorId(i + 1);
            assertEquals(0, store.insertLabel(label));
            UserPointManager.getInstance().reload(0);
            ids[i] = UserPointManager.getInstance().findLabelByName("Tag" + i).getLabelId();
        }
        // Place 0 gets labels 0 and 1, and place 1 gets labels 1 and 2. Because the lists share
        // ids[1] but differ otherwise, a list copied or merged from one place onto the other shows
        // up as a mismatch.
        int[][] labels = {{ids[0], ids[1]}, {ids[1], ids[2]}};
        for (int i = 0; i < 2; i++) {
            NUserPoint point = new NUserPoint();
            point.setName("Place " + i);
            // The chained assignments give the road and lot address the same text, and the RP and
            // DP coordinates the same values: 350000/300000 for place 0 and 351000/301000 for
            // place 1.
            point.m_nRoadAddress = point.m_nJibunAddress = (i + 1) + " Jungang-daero";
            point.m_nRpX = point.m_nDpX = 350000 + 1000 * i;
            point.m_nRpY = point.m_nDpY = 300000 + 1000 * i;
            point.m_cType = 30;
            point.m_nLabelIDList = labels[i];
            assertEquals(0, store.insertPoint(30, point, false));
        }
        UserPointManager.getInstance().reload(0);
        NUserPoint[] places = UserPointManager.getInstance().getAllPoints();
        int[] pointIds = {places[0].m_nID, places[1].m_nID};

        Intent intent = new Intent(AppProcess.running(), UserPointSetLabelActivity.class).putExtra("userpoint_id", pointIds);
        UserPointSetLabelActivity screen = Robolectric.buildActivity(UserPointSetLabelActivity.class, intent).setup().get();
        screen.findViewById(R.id.tvRightText).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(screen.isFinishing());
        UserPointManager.getInstance().reload(0);
        for (NUserPoint kept : UserPointManager.getInstance().findPointsByIds(pointIds)) {
            // Each returned place is matched to its list by name, so the order findPointsByIds
            // returns them in does not matter.
            int[] own = labels[kept.getName().equals("Place 0") ? 0 : 1];
            assertEquals(kept.getName(), Arrays.toString(own), Arrays.toString(kept.getLabelIdList()));
        }
        assertEquals(202, shadowOf(screen).getResultCode());
    }

    /** After the server refuses a new label (agent token expired), save once the token is renewed makes it. */
    @Test
    public void saveAfterServerErrorCanBeTappedAgain() throws Exception {
        Intent intent = new Intent(AppProcess.running(), LabelCreateNEditActivity.class).putExtra("create_edit_flag", 1);
        LabelCreateNEditActivity screen = Robolectric.buildActivity(LabelCreateNEditActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.etLabelName)).setText("Errands");
        // The finally turns the expiry switch back off even if an assertion fails; otherwise later
        // tests sharing the server would get the error too.
        try {
            server.tokenExpiry("{\"expire\": true}");
            screen.findViewById(R.id.tvRightText).performClick();
            // Waits for the first toast rather than for the screen to finish, since the refused
            // save leaves the screen open for the second tap below.
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.info_content);
            assertEquals(screen.getString(R.string.common_agent_server_error) + " (900)", shown.getText().toString());
        } finally {
            server.tokenExpiry("{\"expire\": false}");
        }

        screen.findViewById(R.id.tvRightText).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("a second save after the error makes the label", screen.isFinishing());
        assertEquals(100, shadowOf(screen).getResultCode());
        assertNotNull(UserPointManager.getInstance().findLabelByName("Errands"));
    }
}
