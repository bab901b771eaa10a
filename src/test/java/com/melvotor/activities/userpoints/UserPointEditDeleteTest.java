/*
 * Tests the saved-place edit screen, ActyUserPointEdit, against a stub server. Each test first
 * empties the saved-place store, which is shared across the process. It then inserts places
 * through the databuilder UserPointManager and reloads the adapter-side UserPointManager singleton
 * so that the screen lists them. Next it lays out the list so that rows exist, selects row 0, and
 * confirms a delete or a rename through the dialog's positive button. The change lands
 * asynchronously, so waitForMainLooperUntil polls until it shows. The outcome is read from the
 * singleton's store, not only from the screen.
 */
package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.adapter.userpoints.UserPointManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.tw.cynebex.NUserPoint;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The edit list shows the saved places; the one selected and deleted leaves the server and the store. */
@RunWith(RobolectricTestRunner.class)
public class UserPointEditDeleteTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void selectedPlaceIsDeleted() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActyUserPointEdit.class);
        // a fresh install: the saved-place store (one per process) holds nothing yet
        UserPointManager.getInstance().getNativeUserpoint().nativeDeleteFile();
        savePlace("Cafe Alpha", "1 Jungang-daero", 350000, 300000);
        savePlace("Bank Beta", "2 Jungang-daero", 351000, 301000);

        ActyUserPointEdit edit = Robolectric.buildActivity(ActyUserPointEdit.class, intent).setup().get();
        RecyclerView list = edit.binding.editList;
        // A RecyclerView creates its view holders only when it is laid out; without this measure
        // and layout, findViewHolderForAdapterPosition(0) would return null. A 1080 by 1920 area
        // gives both rows room.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        edit.binding.clUserPointEditDelete.performClick();
        // Idling lets the confirm dialog be shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvPositiveBtn).performClick();
        // The delete finishes later than the click, so the test waits up to about five seconds for
        // the screen's item list to shrink from 2 to 1.
        waitForMainLooperUntil(() -> edit.getItems().size() == 1);

        // Row 0 was Cafe Alpha, so after its delete the store must hold only Bank Beta.
        NUserPoint[] left = UserPointManager.getInstance().getAllPoints();
        assertEquals(1, left.length);
        assertEquals("Bank Beta", left[0].getName());
    }

    /** The one selected place is renamed through the rename dialog, in the store too. */
    @Test
    public void selectedPlaceIsRenamed() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActyUserPointEdit.class);
        UserPointManager.getInstance().getNativeUserpoint().nativeDeleteFile();
        savePlace("Cafe Alpha", "1 Jungang-daero", 350000, 300000);

        ActyUserPointEdit edit = Robolectric.buildActivity(ActyUserPointEdit.class, intent).setup().get();
        RecyclerView list = edit.binding.editList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        edit.binding.clUserPointEditChangeName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        TextView name = rename.findViewById(R.id.edtName);
        // The rename dialog opens filled with the current name of the selected place.
        assertEquals("Cafe Alpha", name.getText().toString());
        name.setText("Cafe Gamma");
        rename.findViewById(R.id.tvPositiveBtn).performClick();
        // The wait is on the store rather than the screen, because the name must reach the store.
        waitForMainLooperUntil(() -> "Cafe Gamma".equals(UserPointManager.getInstance().getAllPoints()[0].getName()));

        NUserPoint[] left = UserPointManager.getInstance().getAllPoints();
        assertEquals(1, left.length);
        assertEquals("Cafe Gamma", left[0].getName());
    }

    /**
     * Builds a type-30 place with one label id, 0. The same coordinates go into both the m_nRp and
     * m_nDp pairs, and the same text into both address fields. The insert through the databuilder
     * manager must return 0. The adapter singleton is then reloaded so that it sees the new place.
     */
    private static void savePlace(String name, String address, int x, int y) {
        NUserPoint point = new NUserPoint();
        point.setName(name);
        point.m_nRoadAddress = point.m_nJibunAddress = address;
        point.m_nRpX = point.m_nDpX = x;
        point.m_nRpY = point.m_nDpY = y;
        point.m_cType = 30;
        point.m_nLabelIDList = new int[] {0};
        // The name is fully qualified because the imported UserPointManager is the adapter-side
        // class, which has the same simple name.
        assertEquals(0, new com.melvotor.databuilder.userpoints.UserPointManager().insertPoint(30, point, false));
        UserPointManager.getInstance().reload(0);
    }

    /**
     * Checks the condition before each sleep, so it returns at once if the condition already
     * holds. Otherwise it runs at most 100 rounds of 50 ms, about five seconds, and idles the main
     * looper after each sleep so that callbacks posted from other threads run. On timeout it
     * returns quietly, and the caller's asserts report the failure.
     */
    private static void waitForMainLooperUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
