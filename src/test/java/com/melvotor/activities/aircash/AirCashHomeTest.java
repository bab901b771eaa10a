/*
 * Covers two things on the Air Cash screens. The home activity must fill its balance and reward
 * month from the stub server. scaleViewTree must scale a margin nested two groups deep exactly
 * once. The first test polls the looper until the balance text is non-empty; the second builds a
 * small view tree by hand and needs no server.
 */
package com.melvotor.activities.aircash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.test.core.app.ApplicationProvider;

import java.util.Calendar;

import com.melvotor.activities.map.adapter.views.ExtensionKt;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        // Empty text means the server's answer has not been applied yet; the loop allows it about
        // 5 s.
        for (int i = 0; i < 100 && activity.binding.tvTotalCash.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("15,250", activity.binding.tvTotalCash.getText().toString());
        // the month's stamp card came with it
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "월 리워드", activity.binding.tvRewardMonth.getText().toString());
    }

    @Test
    @Config(qualifiers = "w640dp-h320dp-land")
    public void compactScreenShrinksEachMarginOnce() {
        // the screens scale their nested card layouts on a compact screen; a margin deep in the tree
        // shrinks by the factor asked for, once
        Context context = ApplicationProvider.getApplicationContext();
        ConstraintLayout card = new ConstraintLayout(context);
        ConstraintLayout row = new ConstraintLayout(context);
        View label = new View(context);
        ConstraintLayout.LayoutParams labelParams = new ConstraintLayout.LayoutParams(10, 10);
        labelParams.leftMargin = 100;
        row.addView(label, labelParams);
        card.addView(row, new ConstraintLayout.LayoutParams(100, 100));

        // The label sits two groups deep, under card and then row. With factor 0.5 its margin of
        // 100 must become 50; scaling again at the second level would give 25.
        ExtensionKt.scaleViewTree(card, 1f, 1f, 0.5f);

        assertEquals(50, ((ViewGroup.MarginLayoutParams) label.getLayoutParams()).leftMargin);
    }
}
