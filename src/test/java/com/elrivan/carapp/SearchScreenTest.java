/*
 * Opens the search screen through MainScreen's first strip action and submits "커피하우스" through the
 * search template's callback. After waiting for results, it checks that "성서 커피하우스" is listed and
 * taps it to reach the route preview.
 */
package com.elrivan.carapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.car.app.model.SearchTemplate;

import com.elrivan.carapp.screen.RoutePreviewScreen;
import com.elrivan.carapp.screen.SearchResultScreen;
import com.elrivan.carapp.screen.SearchScreen;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A query typed on the search screen lists the server's places; a place opens its route preview. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void typedQueryListsPlacesAndOpensThePreview() throws Exception {
        CarHead head = CarHead.startOnMainScreen(new Intent());
        head.clickStripAction(0);
        assertTrue(head.top() instanceof SearchScreen);

        ((SearchTemplate) head.template()).getSearchCallbackDelegate().sendSearchSubmitted("커피하우스", new androidx.car.app.OnDoneCallback() { });
        // Submitting only starts the search; awaitRows idles until the top screen changes or shows
        // rows, which covers the switch to SearchResultScreen.
        head.awaitRows();
        assertTrue(head.top() instanceof SearchResultScreen);
        // The message holds every title, so a failure shows what the server returned.
        assertTrue(CarHead.rowTitles(head.rows()).toString(), CarHead.rowTitles(head.rows()).contains("성서 커피하우스"));

        head.click(head.row("성서 커피하우스").getOnClickDelegate());
        assertTrue(head.top() instanceof RoutePreviewScreen);
    }
}
