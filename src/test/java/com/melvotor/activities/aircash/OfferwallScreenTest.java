package com.melvotor.activities.aircash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltetec.offerwall.contact.OfferwallPreferences;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** G3: the offerwall asks for the agreement the server names; without an advertising ID it then closes. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallScreenTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void agreementThenOffers() throws Exception {
        AppProcess.running();
        ActyCashOfferwall activity = Robolectric.buildActivity(ActyCashOfferwall.class,
                new Intent(AppProcess.start(), ActyCashOfferwall.class)).setup().get();

        Dialog agreement = null;
        for (int i = 0; i < 100 && !(agreement instanceof AlertDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            agreement = ShadowDialog.getLatestDialog();
        }
        View content = agreement.getWindow().getDecorView();
        assertTrue(find(content, "개인정보 수집 및 이용에 동의해 주세요") != null);
        findCheckBox(content).setChecked(true);
        ((AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the agreement is kept; this device has no advertising ID (no Play services), so the
        // offerwall lists nothing and closes as permission-less (201)
        assertTrue(OfferwallPreferences.getInstance().isPrivacyAgreed(activity));
        assertTrue(activity.isFinishing());
        assertEquals(201, shadowOf(activity).getResultCode());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CheckBox findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
