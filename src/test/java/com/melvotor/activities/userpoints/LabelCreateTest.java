package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.melvotor.adapter.userpoints.UserPointManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.tw.cynebex.NUserLabel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E4: a new label, named and coloured on the label screen, is made on the server and kept in the store. */
@RunWith(RobolectricTestRunner.class)
public class LabelCreateTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void newLabelIsSaved() throws Exception {
        Intent intent = new Intent(AppProcess.running(), LabelCreateNEditActivity.class).putExtra("create_edit_flag", 1);
        LabelCreateNEditActivity screen = Robolectric.buildActivity(LabelCreateNEditActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.etLabelName)).setText("Weekend");
        screen.findViewById(R.id.ivLabelImage3).performClick();
        screen.findViewById(R.id.tvRightText).performClick();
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
}
