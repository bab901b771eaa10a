package com.melvotor.activities.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.map.adapter.views.TWButtonItem;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.FragActySearchResult;
import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.adapter.guide.RoadInfo;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.utils.ConvertUtil;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Route choice's whole-route button opens TWRouteTotalActivity with the chosen route, whose
 * road sections (read back from the route's guide buffer) it lists in its bottom sheet; its route
 * detail button opens TWRouteDetailActivity, which lists the same sections by road name. Opened
 * without a route, the whole-route view shows an error dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTotalTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void wholeRouteViewShowsTheChosenRoute() throws Exception {
        TWRouteActivity route = routeChoice();
        RouteCore chosen = chosenRoute(route);

        route.getButtonsView().findViewById(R.id.cl_total_route).performClick();
        Intent totalIntent = shadowOf(route).getNextStartedActivity();
        assertEquals(TWRouteTotalActivity.class.getName(), totalIntent.getComponent().getClassName());
        TWRouteTotalActivity total = Robolectric.buildActivity(TWRouteTotalActivity.class, totalIntent).setup().get();
        // the chosen route's road sections are listed in the bottom sheet
        RecyclerView sections = total.findViewById(R.id.rc_bottom_sheet_route_detail);
        assertTrue(sections.getAdapter().getItemCount() >= chosen.getRoadInfos().length);
        // the rows laid out on screen: the start, the road sections by name, the goal
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sections.getChildCount() >= 2);
        RoadInfo[] roads = chosen.getRoadInfos();
        for (int i = 0; i < sections.getChildCount(); i++) {
            View row = sections.getChildAt(i);
            int position = sections.getChildAdapterPosition(row);
            String expected = position == 0 ? (chosen.getStart() == null ? "출발지" : chosen.getStart().getName())
                    : position <= roads.length ? roads[position - 1].getRoadName() : "푸른 비빔밥";
            assertEquals(expected, ((TextView) row.findViewById(R.id.tv_bottom_sheet_road_name)).getText().toString());
        }
    }

    @Test
    public void detailViewListsTheChosenRoutesSections() throws Exception {
        TWRouteActivity route = routeChoice();
        RouteCore chosen = chosenRoute(route);

        route.getButtonsView().getListener().onButtonSelected(new TWButtonItem(RouteMenuType.ROUTE_INFO.ordinal(), "경로상세", true));
        Intent detailIntent = shadowOf(route).getNextStartedActivity();
        assertEquals(TWRouteDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TWRouteDetailActivity detail = Robolectric.buildActivity(TWRouteDetailActivity.class, detailIntent).setup().get();
        // the current-position row, then one row per road section with its length; the goal row names the goal
        RecyclerView sections = detail.findViewById(R.id.rcv_route_detail);
        AppStarted.await(() -> sections.getAdapter().getItemCount() > 0 ? true : null);
        RoadInfo[] roads = chosen.getRoadInfos();
        assertEquals(roads.length + 1, sections.getAdapter().getItemCount());
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) sections.getAdapter();
        for (int i = 0; i < roads.length; i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(sections, rows.getItemViewType(i + 1));
            rows.bindViewHolder(row, i + 1);
            TextView length = row.itemView.findViewById(R.id.tv_route_detail_item_dist);
            TextView unit = row.itemView.findViewById(R.id.tv_route_detail_item_dist_unit);
            assertEquals(ConvertUtil.convDistStr(Math.max(roads[i].getDistance(), 10), false) + ConvertUtil.convDistUnit(roads[i].getDistance()),
                    length.getText().toString() + unit.getText());
        }
        TextView goal = detail.findViewById(R.id.tv_route_detail_item_goal_name);
        assertEquals("푸른 비빔밥", goal.getText().toString());
    }

    /** Opened without a route, the whole-route view says so in a dialog whose confirm closes it. */
    @Test
    public void wholeRouteViewWithoutARouteShowsTheError() throws Exception {
        AppStarted.running();
        TWRouteTotalActivity total = Robolectric.buildActivity(TWRouteTotalActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), TWRouteTotalActivity.class)).setup().get();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing());
        assertEquals("경로가 올바르지 않습니다.", ((TextView) error.findViewById(R.id.tvContents)).getText().toString());
        error.findViewById(R.id.tvPositiveBtn).performClick();
        assertTrue(total.isFinishing());
    }

    /** Route choice as a search result's route button opens it (푸른 비빔밥 as goal). */
    private static TWRouteActivity routeChoice() throws Exception {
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
        return Robolectric.buildActivity(TWRouteActivity.class,
                AppStarted.await(() -> shadowOf(results).getNextStartedActivity())).setup().get();
    }

    /** The first route once the server's routes have come with their road sections. */
    private static RouteCore chosenRoute(TWRouteActivity route) throws Exception {
        return AppStarted.await(() -> {
            List<RouteCore> now = TWRouteActivity.Companion.currentRoutesOf(route);
            return now.isEmpty() || now.get(0).getRoadInfos() == null ? null : now.get(0);
        });
    }
}
