package com.zenrovel.pointhome.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melvotor.activities.aircash.ActyAirCash;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;
import com.zenrovel.pointhome.view.PointHomeActivityPresenter;
import com.zenrovel.pointhome.webview.js.JsBridgeInterface;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Air Cash home's point-home button gets the app settings (with the credentials the app's own start gave the SDK), signs in as the device's guest and opens the dashboard page. */
@RunWith(RobolectricTestRunner.class)
public class PointHomeDashboardTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void buttonOpensDashboard() throws Exception {
        Intent dashboard = dashboardFromTheButton();
        assertEquals(PointHomeActivityPresenter.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getStringExtra("serviceKey").startsWith(server.url()));

        PointHomeActivityPresenter page = Robolectric.buildActivity(PointHomeActivityPresenter.class, dashboard).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals(server.url() + "/stub/pointhome/dashboard", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The dashboard page asks for a 300x250 banner and opens it centred across the screen, 20 dp
     * from the bottom: the banner is 300 dp wide and sits at the bottom, centred horizontally.
     */
    @Test
    public void pageOpensA300By250BannerCentredAtTheBottom() throws Exception {
        PointHomeActivityPresenter page = Robolectric.buildActivity(PointHomeActivityPresenter.class, dashboardFromTheButton()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JsBridgeInterface bridge = (JsBridgeInterface) shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("NativeInterface");
        bridge.postMessage(bannerMessage("request", new JSONObject().put("placementID", "p1").put("size", "250")));
        bridge.postMessage(bannerMessage("open", new JSONObject().put("xPosition", -1).put("yPosition", 20).put("width", 300).put("height", 250)));
        View content = page.findViewById(R.id.banner_content);
        View banner = (View) content.getParent();
        // the bridge reads each message off the main thread; the page then sizes and places the banner on it
        for (int i = 0; i < 100 && (content.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                || ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        float density = page.getResources().getDisplayMetrics().density;
        assertEquals((int) (300 * density), content.getLayoutParams().width);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    /** A banner the page hides and then opens again shows again. */
    @Test
    public void hiddenBannerShowsWhenOpenedAgain() throws Exception {
        PointHomeActivityPresenter page = Robolectric.buildActivity(PointHomeActivityPresenter.class, dashboardFromTheButton()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JsBridgeInterface bridge = (JsBridgeInterface) shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("NativeInterface");
        JSONObject place = new JSONObject().put("xPosition", -1).put("yPosition", 20).put("width", 300).put("height", 250);
        View banner = (View) page.findViewById(R.id.banner_content).getParent();
        bridge.postMessage(bannerMessage("open", place));
        waitFor(() -> banner.getLayoutParams() instanceof FrameLayout.LayoutParams
                && ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY);
        bridge.postMessage(bannerMessage("hide", new JSONObject()));
        waitFor(() -> banner.getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        bridge.postMessage(bannerMessage("open", place));
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** Lets the bridge's work run on the main thread until the condition holds (at most 5 s). */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A message the page posts to NativeInterface about its banner (the parameter as JSON text). */
    private static String bannerMessage(String type, JSONObject parameter) throws Exception {
        return new JSONObject().put("type", type).put("subject", "advertise").put("subType", "banner")
                .put("parameter", parameter.toString()).put("callback", "cb").toString();
    }

    /** Taps the Air Cash home's point-home button; the intent of the page it starts (or null after 5 s). */
    private static Intent dashboardFromTheButton() throws Exception {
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
        return dashboard;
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
