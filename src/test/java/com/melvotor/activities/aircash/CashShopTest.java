/*
 * Walks the cash shop, a product's detail and the history screen against the stub server. Each
 * screen is set up, then awaitText polls the main looper until a view shows the server's value.
 * The detail screen is built from the exact intent the shop started, so the product code it
 * carries links the two steps.
 */
package com.melvotor.activities.aircash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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

/** The cash shop lists the server's products with the balance, opens a product's detail, and the history shows the server's entries. */
@RunWith(RobolectricTestRunner.class)
public class CashShopTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void shopDetailAndHistory() throws Exception {
        AppProcess.running();
        // Touch mode is set before the activity is built, so the activity starts in it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone the user taps
        ActyCashShopping shop = Robolectric.buildActivity(ActyCashShopping.class,
                new Intent(AppProcess.start(), ActyCashShopping.class)).setup().get();
        awaitText(shop.findViewById(R.id.tv_useable_cash), "15,250");

        // the second product (카페라떼, on sale) opens its detail
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps count after 500 ms of uptime
        RecyclerView list = shop.findViewById(R.id.rv_shopping_item);
        // A measure spec of 0 is UNSPECIFIED with no size; the layout call then gives 1080 by
        // 1920, so the list creates holders for its first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is the second product.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detailIntent = shadowOf(shop).getNextStartedActivity();
        assertEquals(ActyCashShoppingDetail.class.getName(), detailIntent.getComponent().getClassName());
        // The product code travels under the key the service's companion defines; P0002 is the
        // stub server's code for the second product.
        assertEquals("P0002", detailIntent.getStringExtra(AirCashService.Companion.getShoppingCodeKey()));

        // Built from the shop's own intent, so the detail loads the product that code names.
        ActyCashShoppingDetail detail = Robolectric.buildActivity(ActyCashShoppingDetail.class, detailIntent).setup().get();
        awaitText(detail.findViewById(R.id.tv_item_name), "카페라떼");
        assertEquals("4,500", ((TextView) detail.findViewById(R.id.tv_item_price)).getText().toString());
        assertEquals("5,000", ((TextView) detail.findViewById(R.id.tv_item_before_sale_price)).getText().toString());

        ActyCashHistory history = Robolectric.buildActivity(ActyCashHistory.class,
                new Intent(AppProcess.start(), ActyCashHistory.class)).setup().get();
        awaitText(history.findViewById(R.id.tv_useable_cash), "15,250");
        RecyclerView rows = history.findViewById(R.id.rv_cash_history);
        assertEquals(5, rows.getAdapter().getItemCount()); // the server's 4 entries and the notice
    }

    /**
     * Retries up to 100 times, 50 ms apart (about 5 s), running the main looper each time;
     * contentEquals compares the shown CharSequence by its characters. If the text never matches,
     * the final assertEquals reports what was actually shown.
     */
    private static void awaitText(TextView view, String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.contentEquals(view.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, view.getText().toString());
    }
}
