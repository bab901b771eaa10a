package com.elrivan.carapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.car.app.model.MessageTemplate;

import com.elrivan.carapp.screen.MessageScreen;
import com.elrivan.carapp.screen.RoutePreviewScreen;
import com.elrivan.carapp.screen.SearchResultScreen;
import com.pritabex.melvotor.server.StubServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Navigate intents from the host: a geo: point opens its route preview (the session's launch
 * intent), a query opens the search results and an unusable URI shows the message screen (intents
 * reaching the running session).
 */
@RunWith(RobolectricTestRunner.class)
public class IntentRouterTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    private static Intent navigate(String uri) {
        return new Intent("androidx.car.app.action.NAVIGATE", Uri.parse(uri));
    }

    @Test
    public void navigateIntentsOpenPreviewSearchOrMessage() throws Exception {
        CarHead head = CarHead.start(navigate("geo:35.8714,128.6014?q=Centre"));
        assertTrue(head.top() instanceof RoutePreviewScreen);

        // Later intents reach the running session.
        head.session.getSession().onNewIntent(navigate("geo:0,0?q=커피하우스"));
        head.awaitRows();
        assertTrue(head.top() instanceof SearchResultScreen);
        assertTrue(CarHead.rowTitles(head.rows()).contains("성서 커피하우스"));

        head.session.getSession().onNewIntent(navigate("geo:0,0"));
        head.idleUntil(() -> head.top() instanceof MessageScreen, 10);
        assertEquals("길찾기가 불가능한 장소입니다.\n목적지를 다시 확인해 주세요.",
                String.valueOf(((MessageTemplate) head.template()).getMessage()));
    }
}
