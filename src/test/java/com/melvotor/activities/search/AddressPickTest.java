/*
 * Drives the address search end to end under Robolectric against the stub server, which is started
 * once for the class. Each activity is built by hand from the Intent the previous one started,
 * since the shadows only record starts. Lists fill in from the server later, so every step waits
 * through AppStarted.await with a lambda that yields null until the wanted fragment, adapter row
 * or Intent exists, then goes on with that value. pick and row find a list entry by its exact
 * admin name in the fragment tagged with its level number. The last test uses the request object
 * alone, with no screen.
 */
package com.melvotor.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.adapter.search.data.address.ViewAddress;
import com.melvotor.adapter.search.rsearch.ReqSearchPoiNumber;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search screen's address button opens FragActyAddr; picking province, district and road
 * from the server's lists and typing the building number lists that address on the result screen,
 * and picking it returns it (request_type 301) with its road address and coordinates. With the
 * lot-address toggle, a neighbourhood and a lot number do the same through the lot-address search.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void provinceDistrictRoadNumberGivesPlace() throws Exception {
        AppStarted.running();
        ActySearchEntry entry = Robolectric.buildActivity(ActySearchEntry.class,
                new Intent(ApplicationProvider.getApplicationContext(), ActySearchEntry.class)
                        .putExtra("request_type", 301)).setup().get();
        // The address button only starts the next activity; the started Intent is read from the
        // shadow and checked before it is used to build FragActyAddr.
        entry.findViewById(R.id.tvAddrSearch).performClick();
        Intent addrIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(FragActyAddr.class.getName(), addrIntent.getComponent().getClassName());

        FragActyAddr addr = Robolectric.buildActivity(FragActyAddr.class, addrIntent).setup().get();
        // Levels 0, 1 and 2 must be picked in this order, since each list is offered only once the
        // level above is chosen; the road level expects the full name exactly as the server lists
        // it.
        pick(addr, 0, "대구광역시");
        pick(addr, 1, "서구");
        pick(addr, 2, "대구광역시 서구 명덕로");
        // Once a road is picked, the fragment tagged "3" is the building-number input rather than
        // a list.
        AddressInputFragment number = AppStarted.await(() ->
                (AddressInputFragment) addr.getSupportFragmentManager().findFragmentByTag("3"));
        EditText input = number.getView().findViewById(R.id.etAddrInput);
        input.setText("275");
        number.getView().findViewById(R.id.ivAddrSearch).performClick();
        // The search icon starts the result screen asynchronously, so the test waits for the
        // started Intent.
        Intent resultIntent = AppStarted.await(() -> shadowOf(addr).getNextStartedActivity());
        assertEquals(FragActySearchResult.class.getName(), resultIntent.getComponent().getClassName());

        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
        SearchResultFragment2 list = SearchFlow.list(results);
        // Rows come from the server, so this waits until the adapter exists and holds at least one
        // row.
        AppStarted.await(() -> list.resultAdapter == null || list.resultAdapter.getCount() == 0 ? null : true);
        // getView builds a fresh view for row 0, and clicking its right image picks that place;
        // the main looper is then idled so the work the click posts runs before the result is
        // read.
        list.resultAdapter.getView(0, null, list.listView).findViewById(R.id.ivRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(203, shadowOf(results).getResultCode());
        Intent place = shadowOf(results).getResultIntent();
        assertTrue(String.valueOf(place.getExtras()),
                String.valueOf(place.getCharSequenceExtra("ADDRESS_ROAD")).contains("명덕로 275"));
        // the spot at that address in the server's data (128.628568 E, 35.811541 N) in the search's
        // coordinates: x = (lon x 360000 - 45000000) / 4.5, y = (lat x 360000 - 11910000) / 3
        assertEquals(290285, place.getIntExtra("DP_X", 0));
        // Traced: 35.811541 × 360000 = 12892154.76, less 11910000 is 982154.76, over 3 is
        // 327384.92, and 327384 keeps only the whole part; x gives 290285.44 the same way, hence
        // 290285.
        assertEquals(327384, place.getIntExtra("DP_Y", 0));
    }

    @Test
    public void lotAddressInANeighbourhoodGivesPlace() throws Exception {
        AppStarted.running();
        // Here FragActyAddr is opened directly with request_type 301 instead of through the search
        // screen.
        FragActyAddr addr = Robolectric.buildActivity(FragActyAddr.class,
                new Intent(ApplicationProvider.getApplicationContext(), FragActyAddr.class)
                        .putExtra("request_type", 301)).setup().get();
        pick(addr, 0, "대구광역시");
        pick(addr, 1, "서구");
        // The toggle is pressed only after the level-2 fragment exists, so it switches that level
        // to neighbourhoods before one is picked.
        AppStarted.await(() -> addr.getSupportFragmentManager().findFragmentByTag("2"));
        addr.findViewById(R.id.tvJibunOrBunji).performClick(); // lot addresses instead of roads
        pick(addr, 2, "범어동");
        // The second press waits until the indicator row holds more than three children, so it
        // acts on the level after the neighbourhood.
        AppStarted.await(() -> addr.indicatorLayout.getChildCount() > 3 ? true : null);
        addr.findViewById(R.id.tvJibunOrBunji).performClick(); // lot number instead of apartments
        // Unlike the road test, this wait also requires the fragment's view, because the view is
        // read right away.
        AddressInputFragment number = AppStarted.await(() -> {
            Object shown = addr.getSupportFragmentManager().findFragmentByTag("3");
            return shown instanceof AddressInputFragment && ((AddressInputFragment) shown).getView() != null
                    ? (AddressInputFragment) shown : null;
        });
        ((EditText) number.getView().findViewById(R.id.etAddrInput)).setText("60-30");
        number.getView().findViewById(R.id.ivAddrSearch).performClick();
        Intent resultIntent = AppStarted.await(() -> shadowOf(addr).getNextStartedActivity());

        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
        SearchResultFragment2 list = SearchFlow.list(results);
        AppStarted.await(() -> list.resultAdapter == null || list.resultAdapter.getCount() == 0 ? null : true);
        list.resultAdapter.getView(0, null, list.listView).findViewById(R.id.ivRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(203, shadowOf(results).getResultCode());
        Intent place = shadowOf(results).getResultIntent();
        assertTrue(String.valueOf(place.getExtras()),
                String.valueOf(place.getCharSequenceExtra("ADDRESS_JIBUN")).contains("범어동 60-30"));
        // Lot 60-30 in 범어동 resolves to the same spot as 명덕로 275, so the coordinates match the
        // first test.
        assertEquals(290285, place.getIntExtra("DP_X", 0));
        assertEquals(327384, place.getIntExtra("DP_Y", 0));
    }

    /** A POI-number request reused for a second dong (cleared, then its own fields set) sends none of the first's. */
    @Test
    public void clearedPoiNumberRequestSendsOnlyTheNextSearch() throws Exception {
        AppStarted.running();
        ReqSearchPoiNumber request = new ReqSearchPoiNumber("https", "localhost", "api", 443, "POST");
        request.setQuery("pharmacy");
        request.setAdm("2711051700");
        // clear() sits between the two searches; the assertFalse below fails if the first query is
        // still in the body.
        request.clear();
        request.setAdm("2726060000");
        String body = request.makeParam();
        // The body must carry the second adm code and no trace of the cleared query.
        assertTrue(body, body.contains("2726060000"));
        assertFalse(body, body.contains("pharmacy"));
    }

    /** Taps the row named name in the list the screen shows for level, once it shows it. */
    private static void pick(FragActyAddr addr, int level, String name) throws Exception {
        // Waits until the fragment tagged with the level is an AddressListFragment whose list view
        // exists and whose adapter already holds the name, because the server's reply fills it
        // later.
        AddressListFragment shown = AppStarted.await(() -> {
            Object list = addr.getSupportFragmentManager().findFragmentByTag(Integer.toString(level));
            return list instanceof AddressListFragment && ((AddressListFragment) list).listView != null
                    && row(((AddressListFragment) list), name) >= 0 ? (AddressListFragment) list : null;
        });
        int i = row(shown, name);
        // The found index serves as the child view index, the position and the id of the click.
        shown.listView.performItemClick(shown.listView.getChildAt(i), i, i);
    }

    private static int row(AddressListFragment list, String name) {
        // Linear scan comparing the exact admin name; the first match wins, and -1 means none,
        // which keeps pick waiting.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (name.equals(((ViewAddress) list.adapter.getItem(i)).getAdminName())) {
                return i;
            }
        }
        return -1;
    }
}
