/*
 * Opens the category screen for code C0100 with a saved last position and follows the Intent it
 * starts to the result screen. It then reads every row's visible text into one string per row.
 * Each non-empty row must name a station, show a distance and carry a gasoline price no lower than
 * the row before.
 */
package com.melvotor.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fuel category (주유소, C0100) opened on the category screen lists the stations around
 * with their fuel prices, cheapest gasoline first (the default fuel).
 */
@RunWith(RobolectricTestRunner.class)
public class FuelCategoryTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void fuelCategoryListsStationsWithPrices() throws Exception {
        AppStarted.running();
        // the position the app saved last (as CurLocationAdapter keeps it): the city the server's
        // data lies in, 128.6014 E 35.8714 N
        PathUtils.saveGpsPoint(PrefKeys.PreferenceKey.LAST_GPS_POINT.getValue(), "", 46296504, 12913704, (short) 0, 128.6014, 35.8714);
        // The two ints saved just above are those coordinates times 360000: 128.6014 × 360000 =
        // 46296504 and 35.8714 × 360000 = 12913704.
        ActyCateEntry entry = Robolectric.buildActivity(ActyCateEntry.class,
                new Intent(ApplicationProvider.getApplicationContext(), ActyCateEntry.class)
                        .putExtra("flag", 1).putExtra("title", "주유소").putExtra("code", "C0100")).setup().get();
        // flag, title and code are enough for the category screen to start the search; it launches
        // the result screen by itself, so the test only waits for that Intent.
        Intent resultIntent = AppStarted.await(() -> shadowOf(entry).getNextStartedActivity());
        assertEquals(FragActySearchResult.class.getName(), resultIntent.getComponent().getClassName());

        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
        SearchResultFragment2 list = SearchFlow.list(results);
        // Waits on the fragment's rows list, which fills once the server answers.
        AppStarted.await(() -> list.rows.isEmpty() ? null : true);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.resultAdapter.getCount(); i++) {
            rows.add(texts(list.resultAdapter.getView(i, null, list.listView)));
        }
        // previous starts at 0 and the pattern takes only digits and commas, so the first price
        // always passes; each later price must not drop, and group commas such as in 1,689 are
        // removed before parsing.
        int previous = 0;
        for (String row : rows) {
            if (row.isEmpty()) {
                continue; // the sheet's empty filler row
            }
            assertTrue(row, row.contains("주유소") && row.contains("km"));
            Matcher gasoline = Pattern.compile("휘발유:([0-9,]+)").matcher(row);
            assertTrue(row, gasoline.find());
            int price = Integer.parseInt(gasoline.group(1).replace(",", ""));
            assertTrue(row, price >= previous);
            previous = price;
        }
        // At least one priced row must have been seen, since a list of filler rows alone would
        // leave previous at 0.
        assertTrue(previous > 0);
    }

    private static String texts(View view) {
        // A text view adds its text and a bar separator only when visible, so a price in a hidden
        // view cannot satisfy the match.
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "|" : "";
        }
        StringBuilder all = new StringBuilder();
        // Groups are walked depth-first in child order; any other kind of view adds an empty
        // string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
