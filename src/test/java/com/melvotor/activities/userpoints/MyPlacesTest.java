/*
 * One Robolectric test walks the add-a-place flow across the My places, search entry, result list
 * and place editor screens. My places starts the search for a result, the entry starts the result
 * list, a result's right-hand button starts the editor, and its save finishes the editor. Each
 * screen's result code and intent are then handed by hand to the screen that started it, up to My
 * places. The stored place and the listed row are checked against the picked result, and the row
 * is checked to start the detail screen.
 */
package com.melvotor.activities.userpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.FragActySearchResult;
import com.melvotor.activities.search.SearchFlow;
import com.melvotor.activities.search.SearchResultFragment2;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.tw.cynebex.NUserPoint;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * On My places the add button opens the search (request type 308); the result picked opens
 * the place editor, whose save stores the place with the result's name, address and coordinates;
 * the screens close back to My places, which lists it after home and office; the row opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPlacesTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void placeAddedThroughSearchIsListedAndOpensItsDetail() throws Exception {
        Intent intent = new Intent(AppStarted.running(), ActyUserPoint.class);
        // a fresh install: the saved-place store (one per process) holds nothing yet
        UserPointManager.getInstance().getNativeUserpoint().nativeDeleteFile();
        // Reloads after the file is deleted so the in-memory list also starts empty, which the
        // count of 1 below depends on.
        UserPointManager.getInstance().reload(0);
        ActyUserPoint screen = Robolectric.buildActivity(ActyUserPoint.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // With the paused clock, this puts a one-second gap between setup and the tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.iv_bottom_sheet_top_plus).performClick();
        IntentForResult toSearch = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActySearchEntry.class.getName(), toSearch.intent.getComponent().getClassName());
        // SearchFlow.searched is given the started intent and the query text and returns the entry
        // screen; the result-list start made from it is awaited next.
        ActySearchEntry entry = SearchFlow.searched(toSearch.intent, "수성 전망대");
        IntentForResult toResults = AppStarted.await(() -> shadowOf(entry).getNextStartedActivityForResult());
        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, toResults.intent).setup().get();
        SearchResultFragment2 list = SearchFlow.list(results);
        // The lambda returns null until rows is non-null and non-empty, and AppStarted.await keeps
        // waiting while it gets null.
        AppStarted.await(() -> list.rows == null || list.rows.isEmpty() ? null : true);
        PoiSearchItem picked = list.getRowAt(0).getMainDataInfo();

        list.resultAdapter.getView(0, null, list.listView).findViewById(R.id.ivRightImage).performClick();
        IntentForResult toEditor = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(UserPointCreateNEditActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        UserPointCreateNEditActivity editor = Robolectric.buildActivity(UserPointCreateNEditActivity.class, toEditor.intent).setup().get();
        editor.findViewById(R.id.tvRightText).performClick();
        AppStarted.await(() -> editor.isFinishing() ? true : null);
        // Results travel back in the reverse order of the starts: editor to results, results to
        // entry, entry to My places. Each earlier screen is asserted finishing before its result
        // is passed on.
        shadowOf(results).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(results.isFinishing());
        shadowOf(entry).receiveResult(toResults.intent, shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());
        assertTrue(entry.isFinishing());
        shadowOf(screen).receiveResult(toSearch.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        NUserPoint[] saved = UserPointManager.getInstance().getAllPoints();
        assertEquals(1, saved.length);
        assertEquals("수성 전망대", saved[0].getName());
        assertEquals(picked.getNewAddr().toString(), saved[0].getNewAddr().toString());
        // The picked coordinates are strings and the stored ones ints, so they are parsed first; a
        // non-numeric value fails the test with NumberFormatException.
        assertEquals(Integer.parseInt(picked.getDPX()), saved[0].getDpX());
        assertEquals(Integer.parseInt(picked.getDPY()), saved[0].getDpY());
        assertEquals(Integer.parseInt(picked.getRPX()), saved[0].getRpX());
        assertEquals(Integer.parseInt(picked.getRPY()), saved[0].getRpY());

        RecyclerView places = screen.findViewById(R.id.rc_bottom_sheet_user_point);
        RecyclerView.Adapter adapter = places.getAdapter();
        assertEquals(3, adapter.getItemCount()); // home and office slots, then the place
        // Position 2 holds the place, after the two fixed slots. The row is created and bound
        // through the adapter itself rather than taken from the laid-out list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(places, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        View row = holder.itemView;
        assertEquals("수성 전망대", ((TextView) row.findViewById(R.id.tv_main_text)).getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActyUserPointDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("수성 전망대", detail.getStringExtra("name"));
    }
}
