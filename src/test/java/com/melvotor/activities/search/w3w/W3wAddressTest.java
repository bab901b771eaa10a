/*
 * Drives the search screen in via mode with a keyword that starts with "///". It waits for the
 * suggestion list the stub server fills, binds its first row by hand and clicks it, then builds
 * the three-word entry screen from the intent that click starts. The entry screen's title and
 * address must match the row. Its route-start button must finish it with result 203 and an RPoint
 * named after the words, with positive coordinates.
 */
package com.melvotor.activities.search.w3w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.adapter.route.RPoint;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A three-word address typed on the search screen ("///" first) brings the server's
 * suggestions; the one picked opens ActyW3wEntry with its address, and taking it as a via
 * (request_type 341) returns the placed point.
 */
@RunWith(RobolectricTestRunner.class)
public class W3wAddressTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void threeWordAddressIsPlaced() throws Exception {
        AppStarted.running();
        // setup() takes the screen through create, start and resume before the keyword is typed.
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class,
                new Intent(ApplicationProvider.getApplicationContext(), ActySearchEntry.class)
                        .putExtra("request_type", 341)).setup().get();
        ((EditText) entry.findViewById(R.id.etKeyword)).setText("///푸른");
        RecyclerView suggestions = entry.findViewById(R.id.rc_w3w_recommend);
        RecyclerView.Adapter<?> adapter = suggestions.getAdapter();
        // The supplier yields null until the adapter has a first row whose view type differs from
        // the type it reports for a position past its end, so a list holding only that fallback
        // type keeps the wait going.
        AppStarted.await(() -> adapter.getItemCount() > 0 && adapter.getItemViewType(0) != adapter.getItemViewType(adapter.getItemCount() + 1) ? true : null);
        // The row is built and bound straight from the adapter, so the texts read below are what
        // binding position 0 writes, with no layout pass needed.
        RecyclerView.ViewHolder row = adapter.createViewHolder(suggestions, adapter.getItemViewType(0));
        bind(adapter, row);
        String words = ((TextView) row.itemView.findViewById(R.id.tv_w3w_recommend_title)).getText().toString();
        String rowAddress = ((TextView) row.itemView.findViewById(R.id.tv_w3w_recommend_address)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads the list
        row.itemView.findViewById(R.id.cl_w3w_recommend_view).performClick();
        // The intent the click starts is taken from the shadow rather than launched, and is used
        // to build the entry screen below.
        Intent w3wIntent = AppStarted.await(() -> shadowOf(entry).getNextStartedActivity());

        ActyW3wEntry w3w = Robolectric.buildActivity(ActyW3wEntry.class, w3wIntent).setup().get();
        assertEquals("///" + words, ((TextView) w3w.findViewById(R.id.tv_info_title)).getText().toString());
        String address = ((TextView) w3w.findViewById(R.id.tv_info_address)).getText().toString();
        assertTrue(address, !address.isEmpty());
        assertEquals(rowAddress, address);
        // in portrait only the portrait search bar shows
        assertEquals(View.VISIBLE, w3w.findViewById(R.id.cl_w3w_search_bar).getVisibility());
        assertEquals(View.GONE, w3w.findViewById(R.id.cl_w3w_land_search_bar).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        w3w.findViewById(R.id.cl_w3w_bottom_route_start).performClick();
        // Finishing is the sign the point was taken, so the result code and the "poi" extra are
        // read only after it.
        AppStarted.await(() -> w3w.isFinishing() ? true : null);
        assertEquals(203, shadowOf(w3w).getResultCode());
        RPoint placed = shadowOf(w3w).getResultIntent().getParcelableExtra("poi");
        assertEquals("///" + words, placed.getName());
        assertTrue(placed.getRegSrchRpX() > 0 && placed.getRegSrchRpY() > 0);
    }

    /**
     * A wildcard-typed adapter cannot take a holder directly, so the unchecked cast lets
     * bindViewHolder run with the holder createViewHolder returned; it always binds position 0.
     */
    @SuppressWarnings("unchecked")
    private static void bind(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter).bindViewHolder(holder, 0);
    }
}
