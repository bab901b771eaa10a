package com.melvotor.activities.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.pritabex.melvotor.R;

import org.robolectric.Robolectric;

/** The way to a result screen as a user goes: a keyword typed on the search screen. */
public final class SearchFlow {

    private SearchFlow() {
    }

    /** Searches keyword on ActySearchEntry (opened with requestType) and opens the result screen it starts. */
    static FragActySearchResult results(String keyword, int requestType) throws Exception {
        ActySearchEntry entry = searched(new Intent(ApplicationProvider.getApplicationContext(), ActySearchEntry.class)
                .putExtra("request_type", requestType), keyword);
        Intent resultIntent = AppStarted.await(() -> shadowOf(entry).getNextStartedActivity());
        return Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
    }

    /** Opens ActySearchEntry from entryIntent and searches keyword there (the result screen is then being started). */
    public static ActySearchEntry searched(Intent entryIntent, String keyword) {
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class, entryIntent).setup().get();
        EditText field = entry.findViewById(R.id.etKeyword);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return entry;
    }

    public static SearchResultFragment2 list(FragActySearchResult results) {
        return (SearchResultFragment2) results.getFragmentManager().findFragmentByTag("0");
    }
}
