/*
 * Reaches the result screen through SearchFlow with request type 311 and waits for the first row's
 * detail. It then calls the row's long-click handler directly and builds the detail activity from
 * the Intent that handler starts. Every adapter row's contents text is collected, and rows without
 * one are skipped.
 */
package com.melvotor.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melvotor.activities.AppStarted;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A search result's detail (the row's detail action) opens PoiDetailInfoActivity, which
 * lists the place's address and phone number as the server's detail gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void detailShowsAddressAndPhone() throws Exception {
        AppStarted.running();
        FragActySearchResult results = SearchFlow.results("푸른 비빔밥", 311);
        SearchResultFragment2 list = SearchFlow.list(results);
        // the first row is opened on arrival and its detail read from the server
        AppStarted.await(() -> list.rows.isEmpty() || list.rows.get(0).getDetailViewInfo() == null ? null : true);

        // The handler is called directly on position 0 with a fresh row view, instead of through a
        // touch event.
        list.onRowLongClick(list.resultAdapter.getView(0, null, list.listView), 0, 2);
        Intent detailIntent = shadowOf(results).getNextStartedActivity();
        assertEquals(PoiDetailInfoActivity.class.getName(), detailIntent.getComponent().getClassName());

        PoiDetailInfoActivity detail = Robolectric.buildActivity(PoiDetailInfoActivity.class, detailIntent).setup().get();
        ListView infos = detail.findViewById(R.id.lvDetailInfo);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < infos.getAdapter().getCount(); i++) {
            TextView contents = infos.getAdapter().getView(i, null, infos).findViewById(R.id.tvContents);
            if (contents != null) {
                shown.add(contents.getText().toString());
            }
        }
        // Either address form of the place is accepted, but the phone number must match a whole
        // row exactly.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("범어동 60-30") || s.contains("명덕로 275")));
        assertTrue(shown.toString(), shown.contains("053-719-3517"));
    }
}
