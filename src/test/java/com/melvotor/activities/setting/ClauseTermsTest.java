/*
 * Two Robolectric tests of the terms screens, both against a class-wide stub server. The first
 * prepares the data folders and the service gate cache the settings hub reads, then clicks the
 * hub's terms link and waits for the terms screen to be started. It then checks that every row
 * from TERMS_AGREEMENT_A opens the web screen with a URL of its own. The second fetches the
 * clause-check data itself, opens the first-start clause screen with it, confirms the page of row
 * 5 and compares the rows' checks before and after. Each test polls in 50 ms steps for at most 100
 * rounds for work that ends on another thread or on the main looper.
 */
package com.melvotor.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.melvotor.adapter.clause.ClauseCheckLoader;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.ServiceGateRequester;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.server.StubServerRule;
import com.pritabex.melvotor.start.AppProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The hub's terms link fetches the terms from the server, lists them, and a term opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ClauseTermsTest {

    @ClassRule
    public static final StubServerRule server = new StubServerRule();

    @Test
    public void termsAreListedAndOpen() throws Exception {
        AppController app = AppProcess.running();
        // the data folders UIActivity registers at start (the hub counts the report drafts kept there)
        com.pritabex.melvotor.PathUtils.init(app);
        String dataPath = com.pritabex.melvotor.UIActivity.getAppRootPath(app);
        // The "inavidata" folder is made under the app root before initDataPaths is given that
        // root.
        new java.io.File(dataPath + "inavidata").mkdirs();
        com.pritabex.melvotor.PathUtils.initDataPaths(com.pritabex.melvotor.UIActivity.getStorageRoot(app), dataPath);
        new ServiceGateRequester().requestNotice("", new Handler(Looper.getMainLooper()));
        // Polls for about 5 s at most until the gate data arrives; the loop does not fail on
        // timeout, and the hub is built either way.
        for (int i = 0; i < 100 && ServiceGateCache.getInstance().data == null; i++) {
            Thread.sleep(50);
        }
        ActyAirSettingMain hub = Robolectric.buildActivity(ActyAirSettingMain.class, new Intent(app, ActyAirSettingMain.class)).setup().get();

        // Moving the clock a second on keeps the click past the rows' click debounce.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        hub.binding.tvAdditionalClause.performClick();
        // The link starts the terms screen only after work that ends later, so each round idles
        // the main looper to run what was posted there.
        for (int i = 0; i < 100 && shadowOf(hub).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent termsIntent = shadowOf(hub).getNextStartedActivity();
        assertNotNull(termsIntent);
        assertEquals(ActyAirSettingClause.class.getName(), termsIntent.getComponent().getClassName());

        ActyAirSettingClause terms = Robolectric.buildActivity(ActyAirSettingClause.class, termsIntent).setup().get();
        assertFalse(terms.isFinishing());
        TextView first = terms.getItemViews().get(0).findViewById(R.id.tv_item_name);
        assertEquals(SettingConstants.TERMS_AGREEMENT_A[0], first.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        terms.getItemViews().get(0).performClick();
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals(ActySettingWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("&env=Y"));

        // each of the six terms shown opens a page of its own
        java.util.Set<String> pages = new java.util.HashSet<>();
        // Row 0 is clicked again here; the intent from its earlier click was already taken by
        // getNextStartedActivity, so each round reads only its own row's intent.
        for (int i = 0; i < SettingConstants.TERMS_AGREEMENT_A.length; i++) {
            TextView row = terms.getItemViews().get(i).findViewById(R.id.tv_item_name);
            assertEquals(SettingConstants.TERMS_AGREEMENT_A[i], row.getText().toString());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            terms.getItemViews().get(i).performClick();
            Intent opened = shadowOf(terms).getNextStartedActivity();
            assertNotNull(SettingConstants.TERMS_AGREEMENT_A[i], opened);
            pages.add(opened.getStringExtra("url"));
        }
        // A HashSet drops repeated URLs, so six means each of the six rows opened a different
        // page; two rows sharing one URL would leave five.
        assertEquals(6, pages.size());
    }

    /** On the first-start terms screen, confirming the page of the arrow row (row 5) keeps the screen and its checks. */
    @Test
    public void confirmedArrowRowPageKeepsTermsOpen() throws Exception {
        AppController app = AppProcess.running();
        // A one-slot array lets the anonymous handler store the response, since a local it
        // captures must be effectively final.
        ResClauseCheck[] fetched = new ResClauseCheck[1];
        new ClauseCheckLoader().requestCheck(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                fetched[0] = (ResClauseCheck) msg.obj;
            }
        });
        // handleMessage runs on the main looper, which the test has to idle before the posted
        // message is handled, so each round idles it before checking.
        for (int i = 0; i < 100 && fetched[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fetched[0]);
        // as UIActivity opens the terms on a first start
        Intent intent = new Intent(app, ActySettingClause.class).putExtra("from", 0).putExtra("data", fetched[0]);
        ActySettingClause terms = Robolectric.buildActivity(ActySettingClause.class, intent).setup().get();
        // The first row's right image is clicked before the snapshot, so whatever it changes is
        // part of what must survive the page result.
        terms.clauseViews.get(0).findViewById(R.id.rlRightImage).performClick();
        String checksBefore = checks(terms);

        terms.contentsLayout.getChildAt(5).performClick();
        ShadowActivity.IntentForResult page = shadowOf(terms).getNextStartedActivityForResult();
        assertEquals(5, page.intent.getIntExtra("clauseIndex", -1));
        ActySettingWebView web = Robolectric.buildActivity(ActySettingWebView.class, page.intent).setup().get();
        web.okButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        // receiveResult hands the web screen's code and intent to the terms screen as the answer
        // to the request it made.
        shadowOf(terms).receiveResult(page.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        assertFalse(terms.isFinishing());
        assertEquals(checksBefore, checks(terms));
    }

    /**
     * Builds "title=selected " for each clause row in order, for example "A=true B=false ", so one
     * string comparison covers every row's title and check.
     */
    private static String checks(ActySettingClause terms) {
        StringBuilder shown = new StringBuilder();
        for (android.view.ViewGroup row : terms.clauseViews) {
            shown.append(((TextView) row.findViewById(R.id.tvTitle)).getText()).append('=')
                    .append(row.findViewById(R.id.ivRightImage).isSelected()).append(' ');
        }
        return shown.toString();
    }
}
