package com.pritabex.melvotor;

import static com.pritabex.melvotor.start.AppProcess.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.melvotor.activities.search.ActySearchEntry;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app starts as Android starts it, from its manifest: AppController, then the launcher
 * activity from the package's launch intent. On a first start UIActivity opens the permission
 * clauses (request 997), then asks for the runtime permissions, then the terms (ActySettingClause,
 * request 124); with those agreed it fetches the first map data from the server and reaches the map
 * screen with its main layer (its home card opens the search for a home). The steps and their
 * checks are AppProcess.firstStartToMapScreen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void firstStartGoesThroughTheClausesToTheMapScreen() throws Exception {
        UIActivity main = AppProcess.firstStartToMapScreen();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainLayer).getVisibility());
        assertTrue(!main.isFinishing());

        // The home card of the main layer, with no home saved yet, opens the search for one
        View home = main.findViewById(R.id.cl_main_layer_card_v2_favorite_home);
        assertNotNull("the home card is shown", home);
        home.performClick();
        idle(1);
        ShadowActivity.IntentForResult search = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(search);
        assertEquals(ActySearchEntry.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(305, search.intent.getIntExtra("request_type", 0));
    }
}
