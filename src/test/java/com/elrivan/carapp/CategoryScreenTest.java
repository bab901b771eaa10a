/*
 * Starts from MainScreen, opens nearby search and taps the grid item titled "주차장". It then waits
 * for the result screen's rows and checks that there is at least one row and that every title
 * contains that word. The stub server rule answers the app's requests for the whole class.
 */
package com.elrivan.carapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.car.app.model.GridItem;
import androidx.car.app.model.GridTemplate;
import androidx.car.app.model.Item;

import com.elrivan.carapp.screen.CategoryGridScreen;
import com.elrivan.carapp.screen.CategoryResultScreen;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Nearby search's parking category lists the parking places the server has near the car. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void categoryListsNearbyPlaces() throws Exception {
        CarHead head = CarHead.startOnMainScreen(new Intent());
        head.click(head.row("주변검색").getOnClickDelegate());
        assertTrue(head.top() instanceof CategoryGridScreen);

        // Grid items are compared by title and only a match is clicked; if none matches, the next
        // assertion fails.
        for (Item item : ((GridTemplate) head.template()).getSingleList().getItems()) {
            if (String.valueOf(((GridItem) item).getTitle()).equals("주차장")) {
                head.click(((GridItem) item).getOnClickDelegate());
            }
        }
        assertTrue(head.top() instanceof CategoryResultScreen);
        // Results come from the server after the screen opens, so the test idles until rows appear
        // before reading titles.
        head.awaitRows();
        List<String> titles = CarHead.rowTitles(head.rows());
        assertFalse(titles.isEmpty());
        for (String title : titles) {
            assertTrue(titles.toString(), title.contains("주차장"));
        }
    }
}
