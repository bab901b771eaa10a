package com.melvotor.activities.aircash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import air.component.NoticeDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A full round of stamps gives one roulette ticket; the spin pays out the server's prize and uses the ticket. */
@RunWith(RobolectricTestRunner.class)
public class StampRouletteTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void spinUsesTheTicketAndShowsThePrize() throws Exception {
        AppProcess.running();
        // a phone the user taps is in touch mode (the screen's progress overlay takes no focus)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActyCashRouletteReward activity = Robolectric.buildActivity(ActyCashRouletteReward.class,
                new Intent(AppProcess.start(), ActyCashRouletteReward.class)).setup().get();
        TextView tickets = activity.findViewById(R.id.tv_roulette_ticket_count);
        awaitText(tickets, "이용권 : 1");

        // the screen ignores taps within 500 ms of the clock's start (Robolectric's clock starts at 0.1 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_cash_general_roulette_start).performClick();
        awaitText(tickets, "이용권 : 0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the wheel turns for 5 s

        NoticeDialog result = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertTrue(result.getTwoLineText().getText().toString().endsWith("캐시에 당첨되었습니다!"));
    }

    private static void awaitText(TextView view, String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.contentEquals(view.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, view.getText().toString());
    }
}
