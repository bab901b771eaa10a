/*
 * Runs the lucky-box and coupon screens against a stub server shared by the class. The first test
 * signs in, opens a box and reads the new point balance, then follows the first coupon from the
 * list into its detail screen. Server answers arrive later than setup, so that test polls while
 * draining the main looper. The second test checks only that the exit button closes the box screen
 * with result 201.
 */
package com.melvotor.activities.luckybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.melvotor.activities.aircash.AirCashService;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user opens a lucky box for its price in points, then finds the coupons in the coupon box and opens one. */
@RunWith(RobolectricTestRunner.class)
public class LuckyBoxCouponTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void openBoxThenCoupons() throws Exception {
        AppProcess.running();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone the user taps
        // signed in earlier (what SocialMediaManager keeps after a login)
        AppProcess.signedIn("agent-g5");

        ActyLuckyBox box = Robolectric.buildActivity(ActyLuckyBox.class,
                new Intent(AppProcess.start(), ActyLuckyBox.class)).setup().get();
        TextView notice = box.findViewById(R.id.tvNotice);
        // The balance comes from the server, so the notice is polled rather than read right after
        // setup.
        await(() -> notice.getText().toString().startsWith("나의 에어마일 : 15,250P"));

        assertTrue("the open button shows", box.findViewById(R.id.btnLuckyTry).isShown());
        box.findViewById(R.id.btnLuckyTry).performClick();
        TextView remain = box.findViewById(R.id.tvRemainMile);
        // Up to 160 rounds of 50 ms, about 8 s, to outlast the shaking; the loop stops as soon as
        // the remaining-points text is filled.
        for (int i = 0; i < 160 && remain.getText().length() == 0; i++) { // the box shakes 3-5 s (a real timer)
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The balance drops from 15,250P to 15,150P, so opening the box cost 100 points.
        assertEquals("남은 에어마일 : 15,150P\n", remain.getText().toString());
        assertTrue("the result shows", remain.isShown());

        ActyCouponList coupons = Robolectric.buildActivity(ActyCouponList.class,
                new Intent(AppProcess.start(), ActyCouponList.class)).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rvCouponList);
        await(() -> list.getAdapter().getItemCount() >= 3);
        // findViewHolderForAdapterPosition finds only holders that are laid out, so the list is
        // measured first (a spec of 0 is UNSPECIFIED) and then laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // taps within 500 ms of the last one are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(coupons).getNextStartedActivity();
        // Only the coupon's transaction id is handed on; the detail screen's item name shows
        // later, hence the wait below.
        assertEquals("T000001", detailIntent.getStringExtra(AirCashService.Companion.getCouponTrIdKey()));

        ActyCouponDetail detail = Robolectric.buildActivity(ActyCouponDetail.class, detailIntent).setup().get();
        TextView name = detail.findViewById(R.id.tv_item_name);
        await(() -> "아메리카노".contentEquals(name.getText()));
    }

    @Test
    public void exitButtonClosesBox() throws Exception {
        AppProcess.running();
        ActyLuckyBox box = Robolectric.buildActivity(ActyLuckyBox.class,
                new Intent(AppProcess.start(), ActyLuckyBox.class)).setup().get();
        View exit = box.findViewById(R.id.llSearchBar).findViewById(R.id.ivExit);
        assertTrue("the exit button shows", exit.isShown());
        exit.performClick();
        assertTrue("the screen closes", box.isFinishing());
        assertEquals(201, shadowOf(box).getResultCode());
    }

    /**
     * Polls up to 100 times 50 ms, about 5 s, draining the main looper between checks so posted
     * callbacks run; the last assert fails if the condition never holds.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
