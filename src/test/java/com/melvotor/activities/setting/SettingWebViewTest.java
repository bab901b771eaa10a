/*
 * Two Robolectric tests of the settings web screen, each opening it on a stub server URL that
 * already carries a query. The first reads the URL the WebView loaded and calls the registered
 * JavaScript bridge directly with "gomap". The second asks the screen's WebViewClient about a
 * market link and checks that the screen keeps its page.
 */
package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web screen loads its page with the app's key and position, and the page's "gomap" call sends the user to the map. */
@RunWith(RobolectricTestRunner.class)
public class SettingWebViewTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void pageLoadsAndGomapReturnsToTheMap() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActySettingWebView.class).putExtra("url", server.url() + "/stub/event?id=7");
        ActySettingWebView screen = Robolectric.buildActivity(ActySettingWebView.class, intent).setup().get();

        WebView web = screen.findViewById(R.id.wvUrl);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The URL already holds "?id=7", so the screen's own parameters follow after "&", starting
        // with PD.
        assertTrue(loaded, loaded.startsWith(server.url() + "/stub/event?id=7&PD="));
        assertTrue(loaded, loaded.contains("&xpos="));

        // The bridge is looked up under the name the screen registered it with, so calling it is
        // the call the page's script would make.
        ActySettingWebView.JsBridge bridge = (ActySettingWebView.JsBridge) shadowOf(web).getJavascriptInterface("JSClickMessageInterface");
        bridge.ollehInaviOnClickMessage("gomap");

        // "gomap" must finish the screen with result 201.
        assertTrue(screen.isFinishing());
        assertEquals(201, shadowOf(screen).getResultCode());
    }

    /** A page's store link on a phone with no store app is taken by the screen, which stays on its page. */
    @Test
    public void marketLinkWithoutStoreAppKeepsTheScreen() throws Exception {
        Intent intent = new Intent(AppProcess.running(), ActySettingWebView.class).putExtra("url", server.url() + "/stub/event?id=7");
        ActySettingWebView screen = Robolectric.buildActivity(ActySettingWebView.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.wvUrl);
        String page = shadowOf(web).getLastLoadedUrl();

        // A true return means the client handled the link itself and the WebView does not load it.
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=x");

        assertTrue(taken);
        // Comparing with the URL read before the call shows that no load was started for the
        // market link.
        assertEquals("the web view stays on its page", page, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertFalse(screen.isFinishing());
    }
}
