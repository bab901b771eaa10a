/*
 * Tests that saved places come back from a stub server into an emptied local store. The test runs
 * the start-up sync, UIActivity.loadUserPoints, on the account first. It then saves two places
 * straight into the store through the databuilder UserPointManager. Next it deletes the local file
 * and reloads the singleton, proving the store is empty. Finally it runs the sync again and
 * compares the names it gets back, sorted, with the two saved.
 */
package com.melvotor.adapter.userpoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.tw.cynebex.NUserPoint;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The saved places kept on the server come back into an emptied local store through the sync
 * UIActivity runs at start (loadUserPoints).
 */
@RunWith(RobolectricTestRunner.class)
public class UserPointSyncTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void placesOnTheServerFillTheLocalStore() throws Exception {
        AppController app = AppProcess.running();
        // The first sync runs before any place is saved.
        UIActivity.loadUserPoints(app);
        savePlace("Cafe Alpha", "1 Jungang-daero", 350000, 300000);
        savePlace("Bank Beta", "2 Jungang-daero", 351000, 301000);

        // a new install: the local store is gone, the server keeps the account's places
        UserPointManager.getInstance().getNativeUserpoint().nativeDeleteFile();
        // Reloading drops the points the singleton still held from before the file was deleted;
        // only then does a count of 0 show that the store is empty.
        UserPointManager.getInstance().reload(0);
        assertEquals(0, UserPointManager.getInstance().getAllPoints().length);

        UIActivity.loadUserPoints(app);

        // Sorting makes the check independent of the order the store returns. A duplicated place
        // would show up as a third name and fail the check.
        String[] names = Arrays.stream(UserPointManager.getInstance().getAllPoints()).map(NUserPoint::getName).sorted().toArray(String[]::new);
        assertArrayEquals(new String[] {"Bank Beta", "Cafe Alpha"}, names);
    }

    /**
     * Unlike the start of the test, this helper inserts into the store without reloading the
     * adapter singleton; the reload happens later in the test.
     */
    private static void savePlace(String name, String address, int x, int y) {
        NUserPoint point = new NUserPoint();
        point.setName(name);
        point.m_nRoadAddress = point.m_nJibunAddress = address;
        point.m_nRpX = point.m_nDpX = x;
        point.m_nRpY = point.m_nDpY = y;
        point.m_cType = 30;
        point.m_nLabelIDList = new int[] {0};
        assertEquals(0, new com.melvotor.databuilder.userpoints.UserPointManager().insertPoint(30, point, false));
    }
}
