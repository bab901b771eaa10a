/*
 * Runs the keyword search the way a user does: it sets the text in the keyword field, fires the
 * keyboard's search action, then builds the result screen from the Intent that action starts.
 * titles reads only place rows and returns null until it has one, so it can feed AppStarted.await
 * directly. The sort test compares two such snapshots. The last test checks that a route-set row
 * survives a Parcel round trip, without any screen.
 */
package com.melvotor.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.search.view.ViewDataAiRpSet;
import com.melvotor.activities.search.view.ViewDataPOI;
import com.melvotor.common.component.popup.bottom.items.TitledBottomItem;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyword typed on the search screen lists the matching places on the result screen, the
 * distance sort changes their order, and picking a row returns the place to the screen that asked
 * (request_type 301); an empty keyword is refused on the spot.
 */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void keywordListsSortsAndReturnsPickedPlace() throws Exception {
        AppStarted.running();
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class,
                new Intent(ApplicationProvider.getApplicationContext(), ActySearchEntry.class)
                        .putExtra("request_type", 301)).setup().get();
        EditText keyword = entry.findViewById(R.id.etKeyword);
        keyword.setText("수성");
        // Firing the editor action stands in for the keyboard's search key and is what starts the
        // search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent resultIntent = AppStarted.await(() -> shadowOf(entry).getNextStartedActivity());
        assertEquals(FragActySearchResult.class.getName(), resultIntent.getComponent().getClassName());

        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
        SearchResultFragment2 list = (SearchResultFragment2) results.getFragmentManager().findFragmentByTag("0");
        // The first snapshot is the default order; every title must contain the keyword, and more
        // than two are needed for a reordering to show.
        List<String> byAccuracy = AppStarted.await(() -> titles(list));
        assertTrue(byAccuracy.size() > 2);
        for (String title : byAccuracy) {
            assertTrue(title, title.contains("수성"));
        }

        results.findViewById(R.id.rlRadioSortDistance).performClick();
        // The distance sort reloads asynchronously, so the wait ends only when the titles differ
        // from the first snapshot.
        List<String> byDistance = AppStarted.await(() -> {
            List<String> now = titles(list);
            return now != null && !now.equals(byAccuracy) ? now : null;
        });
        assertNotEquals(byAccuracy, byDistance);

        View firstRow = list.resultAdapter.getView(0, null, list.listView);
        // Picking row 0 finishes the screen with result 203 and the place name in NAME.
        firstRow.findViewById(R.id.ivRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isFinishing());
        assertEquals(203, shadowOf(results).getResultCode());
        assertEquals(byDistance.get(0), shadowOf(results).getResultIntent().getStringExtra("NAME"));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        AppStarted.running();
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class,
                new Intent(ApplicationProvider.getApplicationContext(), ActySearchEntry.class)).setup().get();
        EditText keyword = entry.findViewById(R.id.etKeyword);
        // Spaces alone count as empty: the toast appears and no activity is started.
        keyword.setText("   ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper lets the posted toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.info_content);
        assertEquals("검색어를 입력하세요.", toast.getText().toString());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** The place rows' titles the result list shows, or null while it has none. */
    private static List<String> titles(SearchResultFragment2 list) {
        if (list.resultAdapter == null || list.resultAdapter.getCount() == 0) {
            return null;
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.resultAdapter.getCount(); i++) {
            // rows runs parallel to the adapter's positions, so the type of row i's item decides
            // whether it is a place.
            if (!(list.rows.get(i).getM_objItem() instanceof ViewDataPOI)) {
                continue; // sub-places and addresses
            }
            TextView title = list.resultAdapter.getView(i, null, list.listView).findViewById(R.id.tvTitle);
            if (title != null && title.getVisibility() == View.VISIBLE && title.getText().length() > 0) {
                titles.add(title.getText().toString());
            }
        }
        // Returning null rather than an empty list keeps await polling.
        return titles.isEmpty() ? null : titles;
    }

    @Test
    public void routeSetRowKeepsItsTextThroughAParcel() {
        TitledBottomItem.Builder builder = new TitledBottomItem.Builder();
        builder.title = "출발지로 설정";
        builder.subtitle = "수성 전망대";
        Parcel parcel = Parcel.obtain();
        new ViewDataAiRpSet(new TitledBottomItem(builder)).writeToParcel(parcel, 0);
        // The read position must go back to 0, or the CREATOR would start reading past the written
        // data.
        parcel.setDataPosition(0);

        ViewDataAiRpSet row = ViewDataAiRpSet.CREATOR.createFromParcel(parcel);

        assertEquals("출발지로 설정", row.getMainTitle().toString());
        assertEquals("수성 전망대", row.getSubTitle().toString());
        // Built from a bottom item with no place, the row carries POI id 0.
        assertEquals(0, row.getPOIID());
    }
}
