/*
 * Builds the popup activity with a call-status push as its extras and checks what it shows and
 * what confirm does. The push data map is wrapped in FCMDataSet and sent as the "pushData" extra.
 * Confirm must pass that same extra on to ActyRecvShortCutAction under the same action, and then
 * finish the popup.
 */
package com.melvotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvotor.activities.extern.ActyRecvShortCutAction;
import com.melvotor.firebase.FCMDataSet;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The call-status push popup (as FBMessagingService.showPushPopup opens it) shows the push's
 * destination and, on confirm, hands the push on to the shortcut entry for routing.
 */
@RunWith(RobolectricTestRunner.class)
public class ActyPushPopupTest {

    @Test
    public void popupShowsDestinationAndConfirmRoutes() throws Exception {
        AppController app = AppProcess.running();
        Map<String, String> data = new HashMap<>();
        // This type and status pair is the one the assertions below expect to produce the "승객 목적지
        // 까지 길안내" line.
        data.put("type", "S");
        data.put("status", "2");
        // endLoc is a JSON string inside the string map; only its name is checked, at the end of
        // tvContents2.
        data.put("endLoc", "{\"x\":\"126970000\",\"y\":\"37550000\",\"name\":\"Seoul Station\"}");
        Intent push = new Intent(app, ActyPushPopup.class)
                .setAction(app.getString(R.string.act_name_push_start))
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("pushData", new FCMDataSet(data));

        // setup() takes the activity through create, start and resume, so the views are filled
        // before they are read.
        ActyPushPopup popup = Robolectric.buildActivity(ActyPushPopup.class, push).setup().get();

        TextView title = popup.findViewById(R.id.tvTitle);
        TextView contents1 = popup.findViewById(R.id.tvContents1);
        TextView contents2 = popup.findViewById(R.id.tvContents2);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());
        assertEquals("승객 목적지 까지 길안내", contents1.getText().toString());
        // endsWith is used because tvContents2 carries text before the destination name.
        assertTrue(contents2.getText().toString().endsWith("Seoul Station"));
        // While shown, the popup is the static instance.
        assertEquals(popup, ActyPushPopup.getInstance());

        popup.findViewById(R.id.tvPositiveBtn).performClick();
        // The next started activity comes from the application's record; confirm is expected to
        // have started this one.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActyRecvShortCutAction.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getString(R.string.act_name_push_start), started.getAction());
        // The push is checked as handed on by reading its type back from the parcelable extra.
        assertEquals("S", ((FCMDataSet) started.getParcelableExtra("pushData")).getType());
        assertTrue(popup.isFinishing());
    }
}
