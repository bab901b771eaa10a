package com.melvotor.activities.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.melvotor.activities.AppStarted;
import com.melvotor.adapter.search.data.address.ViewAddress;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C4: the search screen's address button opens FragActyAddr; picking province, district and road
 * from the server's lists and typing the building number lists that address on the result screen,
 * and picking it returns it (request_type 301) with its road address and coordinates.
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
        entry.findViewById(R.id.tvAddrSearch).performClick();
        Intent addrIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(FragActyAddr.class.getName(), addrIntent.getComponent().getClassName());

        FragActyAddr addr = Robolectric.buildActivity(FragActyAddr.class, addrIntent).setup().get();
        pick(addr, 0, "대구광역시");
        pick(addr, 1, "서구");
        pick(addr, 2, "대구광역시 서구 명덕로");
        AddressInputFragment number = AppStarted.await(() ->
                (AddressInputFragment) addr.getSupportFragmentManager().findFragmentByTag("3"));
        EditText input = number.getView().findViewById(R.id.etAddrInput);
        input.setText("275");
        number.getView().findViewById(R.id.ivAddrSearch).performClick();
        Intent resultIntent = AppStarted.await(() -> shadowOf(addr).getNextStartedActivity());
        assertEquals(FragActySearchResult.class.getName(), resultIntent.getComponent().getClassName());

        FragActySearchResult results = Robolectric.buildActivity(FragActySearchResult.class, resultIntent).setup().get();
        SearchResultFragment2 list = SearchFlow.list(results);
        AppStarted.await(() -> list.resultAdapter == null || list.resultAdapter.getCount() == 0 ? null : true);
        list.resultAdapter.getView(0, null, list.listView).findViewById(R.id.ivRightImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(203, shadowOf(results).getResultCode());
        Intent place = shadowOf(results).getResultIntent();
        assertTrue(String.valueOf(place.getExtras()),
                String.valueOf(place.getCharSequenceExtra("ADDRESS_ROAD")).contains("명덕로 275"));
        // the spot at that address in the server's data (128.628568 E, 35.811541 N) in the search's
        // coordinates: x = (lon x 360000 - 45000000) / 4.5, y = (lat x 360000 - 11910000) / 3
        assertEquals(290285, place.getIntExtra("DP_X", 0));
        assertEquals(327384, place.getIntExtra("DP_Y", 0));
    }

    /** Taps the row named name in the list the screen shows for level (once it has come). */
    private static void pick(FragActyAddr addr, int level, String name) throws Exception {
        AddressListFragment shown = AppStarted.await(() -> {
            AddressListFragment list = (AddressListFragment) addr.getSupportFragmentManager()
                    .findFragmentByTag(Integer.toString(level));
            return list != null && list.listView != null && list.adapter.getCount() > 0 ? list : null;
        });
        ListView rows = shown.listView;
        for (int i = 0; i < shown.adapter.getCount(); i++) {
            if (name.equals(((ViewAddress) shown.adapter.getItem(i)).getAdminName())) {
                rows.performItemClick(rows.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not in level " + level);
    }
}
