/*
 * Searches two words through SearchFlow so the app stores them. It then opens the edit screen and
 * deletes one through the check, delete and confirm steps, reading the stored words straight from
 * SharedPreferences. The second test drives RecentWordAdapter alone and checks that a check mark
 * moves with its word when an earlier entry is removed.
 */
package com.melvotor.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.activities.search.view.autocomplteview.RecentWord;
import com.melvotor.activities.search.view.autocomplteview.RecentWordAdapter;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The words searched are kept as recent words; on the edit screen the checked one is deleted
 * after the confirmation, the other stays, and the screen reports the deletion (203).
 */
@RunWith(RobolectricTestRunner.class)
public class RecentWordEditTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void checkedRecentWordIsDeleted() throws Exception {
        AppStarted.running();
        SearchFlow.results("금호", 311);
        // A gap of more than a second keeps the two search times apart, so "수성" is strictly newer.
        Thread.sleep(1100); // recent words are ordered by the time they were searched
        SearchFlow.results("수성", 311);
        // Stored words are keys of the preferences file named by RECENT_WORD_PREFS, so contains
        // tells whether a word is kept.
        SharedPreferences words = ApplicationProvider.getApplicationContext()
                .getSharedPreferences(RecentWordEditActivity.RECENT_WORD_PREFS, Context.MODE_PRIVATE);
        assertTrue(words.contains("금호") && words.contains("수성"));

        RecentWordEditActivity edit = Robolectric.buildActivity(RecentWordEditActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), RecentWordEditActivity.class)).setup().get();
        ListView list = edit.findViewById(R.id.lvRecentWord);
        // Exactly two rows are expected, one for each searched word.
        assertEquals(2, list.getAdapter().getCount());
        // newest first: the row of "수성" is checked
        list.getAdapter().getView(0, null, list).findViewById(R.id.rlSingleContents).performClick();
        // Delete only opens a confirmation dialog; its positive button does the removal, and
        // idling runs the posted work before the preferences are read.
        edit.findViewById(R.id.tvDeleteRecentWord).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(words.contains("수성"));
        assertTrue(words.contains("금호"));
        assertTrue(edit.isFinishing());
        assertEquals(203, shadowOf(edit).getResultCode());
    }

    @Test
    public void checkMarkStaysWithItsWordWhenTheListNarrows() {
        Context context = ApplicationProvider.getApplicationContext();
        RecentWord first = new RecentWord(RecentWord.TYPE_ITEM_FOR_EDIT, "금호", 1L, 1);
        RecentWord second = new RecentWord(RecentWord.TYPE_ITEM_FOR_EDIT, "수성", 2L, 1);
        RecentWordAdapter adapter = new RecentWordAdapter(context, new ArrayList<>(Arrays.asList(first, second)));
        // Position 1, "수성", is checked before "금호" at position 0 is removed, so the checked word
        // moves to position 0.
        adapter.setItemChecked(1, true);
        adapter.remove(first);

        View row = adapter.getView(0, null, new ListView(context));

        // The mark must follow the word to position 0 rather than stay at the old index 1.
        assertEquals("수성", ((TextView) row.findViewById(R.id.id_7f0a04c6)).getText().toString());
        assertTrue(row.findViewById(R.id.id_7f0a01ff).isSelected());
    }
}
