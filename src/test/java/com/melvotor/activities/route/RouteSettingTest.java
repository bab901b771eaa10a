package com.melvotor.activities.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.FragActySearchResult;
import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.adapter.route.RPoint;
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
 * Route choice's setting button opens TWRouteSettingActivity; its start, goal and via rows are
 * each set through the search (request types 340, 341, 342); confirming returns them (203) and route
 * choice asks the server for routes over the new points.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteSettingTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void editedStartGoalAndViaAreRoutedAgain() throws Exception {
        AppStarted.running();
        TWRouteActivity route = Robolectric.buildActivity(TWRouteActivity.class,
                search(new Intent(ApplicationProvider.getApplicationContext(), ActySearchEntry.class), "푸른 비빔밥"))
                .setup().get();
        RouteCore first = AppStarted.await(() -> {
            List<RouteCore> now = TWRouteActivity.Companion.currentRoutesOf(route);
            return now.isEmpty() ? null : now.get(0);
        });

        route.findViewById(R.id.cl_route_main_routeSetting).performClick();
        Intent settingIntent = shadowOf(route).getNextStartedActivity();
        TWRouteSettingActivity setting = Robolectric.buildActivity(TWRouteSettingActivity.class, settingIntent).setup().get();
        pick(setting, setting.getStartRowMain(), "동산 박물관");
        pick(setting, setting.getGoalRowMain(), "금호 주유소");
        pick(setting, setting.findViewById(R.id.via0).findViewById(R.id.rlMain), "달빛 편의점");

        setting.getBottomButtons().performClick();
        assertEquals(203, shadowOf(setting).getResultCode());
        shadowOf(route).receiveResult(settingIntent, 203, shadowOf(setting).getResultIntent());
        // the route list is emptied and filled again with the server's answer to the new points
        RouteCore core = AppStarted.await(() -> {
            List<RouteCore> now = TWRouteActivity.Companion.currentRoutesOf(route);
            return now.isEmpty() || now.get(0) == first ? null : now.get(0);
        });
        assertEquals("동산 박물관", core.getStart().getName());
        assertEquals("금호 주유소", core.getGoal().getName());
        assertEquals("달빛 편의점", core.getVia()[0].getName());
    }

    /** Clicks a row of the setting screen, searches the word and picks the first result, as a user does. */
    private static void pick(TWRouteSettingActivity setting, View row, String word) throws Exception {
        row.performClick();
        Intent searchIntent = shadowOf(setting).getNextStartedActivity();
        Intent result = search(searchIntent, word);
        shadowOf(setting).receiveResult(searchIntent, 203, result);
    }

    /** Runs the search from the entry intent and picks the first result: the intent it starts or returns. */
    private static Intent search(Intent entryIntent, String word) throws Exception {
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class, entryIntent).setup().get();
        EditText field = entry.findViewById(R.id.etKeyword);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent resultIntent = AppStarted.await(() -> shadowOf(entry).getNextStartedActivity());
        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
        SearchResultFragment2 list = (SearchResultFragment2) results.getFragmentManager().findFragmentByTag("0");
        AppStarted.await(() -> list.rows.isEmpty() ? null : true);
        list.resultAdapter.getView(0, null, list.listView).findViewById(R.id.ivRightImage).performClick();
        return AppStarted.await(() -> {
            Intent started = shadowOf(results).getNextStartedActivity();
            return started != null ? started : results.isFinishing() ? shadowOf(results).getResultIntent() : null;
        });
    }
}
