package com.melvotor.activities.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.FragActySearchResult;
import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteOptions2;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Picking a search result (the search opened from the map, request_type 311) opens route
 * choice (TWRouteActivity), whose candidate routes come from the server's route search; starting
 * guidance returns the chosen route to the map screen (result 207).
 */
@RunWith(RobolectricTestRunner.class)
public class RouteChoiceTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void searchResultOpensRouteChoiceAndStartsGuidance() throws Exception {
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
        Intent routeIntent = AppStarted.await(() -> shadowOf(results).getNextStartedActivity());
        assertEquals(TWRouteActivity.class.getName(), routeIntent.getComponent().getClassName());

        TWRouteActivity route = Robolectric.buildActivity(TWRouteActivity.class, routeIntent).setup().get();
        List<?> routes = AppStarted.await(() -> {
            List<?> now = TWRouteActivity.Companion.currentRoutesOf(route);
            return now.isEmpty() ? null : now;
        });
        assertTrue(routes.size() > 1);
        // each candidate is searched with its own option: its label and time, as the top view builds
        // them, differ from the other candidates'
        java.util.Set<String> labels = new java.util.HashSet<>(), times = new java.util.HashSet<>();
        for (int i = 0; i < routes.size(); i++) {
            TWRouteTopView.RouteInfo info = route.getTopView().build(i, (com.melvotor.adapter.route.RouteCore) routes.get(i));
            labels.add(info.getOptName());
            times.add(info.getRemainTime());
        }
        assertEquals(routes.size(), labels.size());
        assertEquals(routes.size(), times.size());
        // the candidates are shown as route items on the screen's top view
        assertTrue(route.getTopView().getVisibility() == android.view.View.VISIBLE);
        // the candidates after the first are rows laid out in the top view's list, the first row named by the second route's option
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView others = route.getTopView().findViewById(R.id.rc_route_info);
        assertTrue(others.getChildCount() > 0);
        View firstOther = others.getChildAt(0);
        assertEquals(0, others.getChildAdapterPosition(firstOther));
        assertEquals(RouteOptions2.toLabel(((RouteCore) routes.get(1)).getOptiontype()),
                ((TextView) firstOther.findViewById(R.id.tv_route_item_opt_other_name)).getText().toString());

        assertEquals("안내시작", ((TextView) route.getButtonsView().findViewById(R.id.tv_guide_start)).getText().toString());
        route.getButtonsView().findViewById(R.id.cl_guide_start).performClick();
        assertTrue(route.isFinishing());
        assertEquals(207, shadowOf(route).getResultCode());
        assertTrue(routes.contains(shadowOf(route).getResultIntent().getParcelableExtra(RouteConstants2.extraRouteCore)));
    }
}
