package com.melvotor.activities.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.FragActySearchResult;
import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.adapter.route.RouteCore;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * D3: route choice's whole-route button opens TWRouteTotalActivity with the chosen route, whose
 * road sections (read back from the route's guide buffer) it lists in its bottom sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTotalTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void wholeRouteViewShowsTheChosenRoute() throws Exception {
        AppStarted.running();
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class,
                new Intent(ApplicationProvider.getApplicationContext(), ActySearchEntry.class)).setup().get();
        EditText field = entry.findViewById(R.id.etKeyword);
        field.setText("푸른 비빔밥");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent resultIntent = AppStarted.await(() -> shadowOf(entry).getNextStartedActivity());
        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
        SearchResultFragment2 list = (SearchResultFragment2) results.getFragmentManager().findFragmentByTag("0");
        AppStarted.await(() -> list.rows.isEmpty() ? null : true);
        list.resultAdapter.getView(0, null, list.listView).findViewById(R.id.ivRightImage).performClick();
        TWRouteActivity route = Robolectric.buildActivity(TWRouteActivity.class,
                AppStarted.await(() -> shadowOf(results).getNextStartedActivity())).setup().get();
        RouteCore chosen = AppStarted.await(() -> {
            List<RouteCore> now = TWRouteActivity.Companion.currentRoutesOf(route);
            return now.isEmpty() || now.get(0).getRoadInfos() == null ? null : now.get(0);
        });

        route.getButtonsView().findViewById(R.id.cl_total_route).performClick();
        Intent totalIntent = shadowOf(route).getNextStartedActivity();
        assertEquals(TWRouteTotalActivity.class.getName(), totalIntent.getComponent().getClassName());
        TWRouteTotalActivity total = Robolectric.buildActivity(TWRouteTotalActivity.class, totalIntent).setup().get();
        // the chosen route's road sections are listed in the bottom sheet
        RecyclerView sections = total.findViewById(R.id.rc_bottom_sheet_route_detail);
        assertTrue(sections.getAdapter().getItemCount() >= chosen.getRoadInfos().length);
    }
}
