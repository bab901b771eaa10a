/*
 * Two Robolectric tests of the time-prediction editing screens. One builds the menu bar from a
 * made-up attribute set and reads the texts of its buttons. The other opens the point editor on
 * two alarms given as JSON and checks the first row. It then deletes that row through the confirm
 * dialog and reads the alarm list the screen stored in preferences.
 */
package com.melvotor.activities.timeprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;

import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Of two reserved time-prediction alarms, the one checked and deleted leaves the stored list. */
@RunWith(RobolectricTestRunner.class)
public class PointEditDeleteTest {

    /**
     * Holds two alarms, Home to Office and then Office to Gym. "Office" is in both, so the check
     * after deleting the first looks for "Home", found only in the first, and "Gym", found only in
     * the second.
     */
    private static final String ALARMS = "["
            + "{\"startRp\":{\"m_strName\":\"Home\",\"m_nLon\":46296504,\"m_nLat\":12913704},"
            + "\"goalRp\":{\"m_strName\":\"Office\",\"m_nLon\":46300000,\"m_nLat\":12920000},"
            + "\"startTimeMilis\":1798000000000,\"endTimeMillis\":1798001800000},"
            + "{\"startRp\":{\"m_strName\":\"Office\",\"m_nLon\":46300000,\"m_nLat\":12920000},"
            + "\"goalRp\":{\"m_strName\":\"Gym\",\"m_nLon\":46310000,\"m_nLat\":12930000},"
            + "\"startTimeMilis\":1798030000000,\"endTimeMillis\":1798031200000}]";

    /** The menu bar laid out from XML shows its buttons, with the texts its attributes give. */
    @Test
    public void menuBarShowsItsButtonsWithTheAttributeTexts() {
        // A bare Activity is enough as the context the menu layout is built on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RlMenuLayout menu = new RlMenuLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rlMenuLayoutLeftText, "Cancel")
                .addAttribute(R.attr.rlMenuLayoutRightText, "Save").build());
        TextView left = menu.findViewById(R.id.tvBtnLeft);
        assertEquals("Cancel", left.getText().toString());
        assertEquals("Save", ((TextView) menu.findViewById(R.id.tvBtnMiddle)).getText().toString());
    }

    @Test
    public void checkedAlarmIsDeleted() throws Exception {
        // The two entries in ALARMS match the adapter count of 2 asserted next.
        Intent intent = new Intent(AppProcess.running(), PointEditActivity.class).putExtra("type", 9).putExtra("data", ALARMS);
        PointEditActivity edit = Robolectric.buildActivity(PointEditActivity.class, intent).setup().get();
        assertEquals(2, edit.adapter.getCount());

        // Row 0 is built through the adapter directly, and clicking it checks that alarm; the
        // delete button is asserted enabled only after that click.
        View first = edit.adapter.getView(0, null, edit.listView);
        first.performClick();
        assertTrue(edit.deleteButton.isEnabled());
        edit.deleteButton.performClick();
        // Runs any work the delete tap posted, so the confirm dialog exists before its positive
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String stored = PreferenceManager2.getInstance().getString("keyTimePredictAlarmDatas", "");
        // Passing stored as the message prints the stored JSON if the check fails.
        assertTrue(stored, stored.contains("Gym") && !stored.contains("Home"));
    }
}
