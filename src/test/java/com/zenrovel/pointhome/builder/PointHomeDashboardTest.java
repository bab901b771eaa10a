package com.zenrovel.pointhome.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melvotor.activities.aircash.ActyAirCash;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.zenrovel.pointhome.view.PointHomeActivityPresenter;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G6: the Air Cash home's point-home button gets the app settings (with the credentials the app's own start gave the SDK), signs in as the device's guest and opens the dashboard page. */
@RunWith(RobolectricTestRunner.class)
public class PointHomeDashboardTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void buttonOpensDashboard() throws Exception {
        AppController app = AppProcess.running();
        // a device has an ANDROID_ID (the guest key the point-home account signs in with)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0e12ab34cd");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone the user taps
        ActyAirCash home = Robolectric.buildActivity(ActyAirCash.class,
                new Intent(AppProcess.start(), ActyAirCash.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps count after 500 ms of uptime

        home.findViewById(R.id.cl_zenrovel_cash_button).performClick();
        Intent dashboard = null;
        for (int i = 0; i < 100 && dashboard == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dashboard = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(PointHomeActivityPresenter.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getStringExtra("serviceKey").startsWith(server.url()));

        PointHomeActivityPresenter page = Robolectric.buildActivity(PointHomeActivityPresenter.class, dashboard).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals(server.url() + "/stub/pointhome/dashboard", shadowOf(web).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
