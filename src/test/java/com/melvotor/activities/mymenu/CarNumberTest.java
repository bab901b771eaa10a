/*
 * Types a plate into the car-number screen and confirms it with the title bar's right button,
 * first a malformed plate and then a valid one. It then reopens the screen with the same intent to
 * see the saved value loaded back.
 */
package com.melvotor.activities.mymenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The car-number screen refuses a malformed plate, saves a valid one and shows it when opened again. */
@RunWith(RobolectricTestRunner.class)
public class CarNumberTest {

    @Test
    public void plateIsCheckedSavedAndShownAgain() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActySettingSetCarNumber.class);
        ActySettingSetCarNumber screen = Robolectric.buildActivity(ActySettingSetCarNumber.class, intent).setup().get();
        EditText plate = screen.findViewById(R.id.edit_name);

        plate.setText("ABC123");
        screen.findViewById(R.id.tvRightText).performClick();
        // The error is a custom toast view, so its text is read from info_content, and the screen
        // has to stay open.
        android.widget.TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.info_content);
        assertEquals("차량번호가 올바르지 않습니다.", shown.getText().toString());
        assertFalse(screen.isFinishing());

        plate.setText("12가3456");
        screen.findViewById(R.id.tvRightText).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(202, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isChanged", false));
        // The reopened screen below must fill its field from this stored value, not start empty.
        assertEquals("12가3456", PreferenceManager2.getInstance().getString("keyMyinfoCarNumber", ""));

        ActySettingSetCarNumber again = Robolectric.buildActivity(ActySettingSetCarNumber.class, intent).setup().get();
        assertEquals("12가3456", ((EditText) again.findViewById(R.id.edit_name)).getText().toString());
    }
}
