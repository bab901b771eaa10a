package com.melvotor.activities.aircash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Air Cash home shows the user's balance as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class AirCashHomeTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void showsBalanceFromServer() throws Exception {
        AppProcess.running();
        Intent intent = new Intent(AppProcess.start(), ActyAirCash.class);

        ActyAirCash activity = Robolectric.buildActivity(ActyAirCash.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.binding.tvTotalCash.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("15,250", activity.binding.tvTotalCash.getText().toString());
        // the month's stamp card came with it
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "월 리워드", activity.binding.tvRewardMonth.getText().toString());
    }
}
